/*
 * Tests the KGE prediction configs of the mutate, stream and write modes. The tests cover parsing
 * of the node filters and the scoring function, and rendering back to a map that reparses to the
 * same map. They also cover graphStoreValidation rejecting unknown filters, read-only stores and
 * existing relationship types. Each case starts from input(), a valid map holding the keys every
 * mode needs, and overrides or removes keys.
 */
package org.neo4j.gds.algorithms.machinelearning;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.TestGraphStore;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.loading.Capabilities;
import org.neo4j.gds.similarity.filtering.NodeFilterSpec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KGEPredictConfigsTest {

    /**
     * Labels A and B both carry an embedding property, and R is the only relationship type; LOCAL
     * write mode lets write-mode validation pass.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of("embedding"), "B", Set.of("embedding")),
        Map.of("R", Set.of()),
        Capabilities.WriteMode.LOCAL
    ).withNodes("A", "B");

    private static Map<String, Object> input(Object... keysAndValues) {
        // Copied into a HashMap because Map.of is immutable and the tests put and remove keys.
        var map = new HashMap<String, Object>(Map.of(
            "nodeEmbeddingProperty", "embedding",
            "relationshipTypeEmbedding", List.of(0.5, 1.0),
            "scoringFunction", "transe",
            "topK", 3
        ));
        // Arguments alternate key and value; an odd count reads past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    void mutateConfigParsesFiltersAndTheScoringFunctionAndRoundTrips() {
        var config = KGEPredictMutateConfig.of(CypherMapWrapper.create(input(
            "mutateRelationshipType", "PREDICTED",
            "sourceNodeFilter", "A",
            "targetNodeFilter", List.of(1L)
        )));

        // The lower-case "transe" resolves to TRANSE, so scoring function names match regardless
        // of case.
        assertEquals(ScoreFunction.TRANSE, config.scoringFunction());
        assertEquals(new NodeFilterSpec.LabelFilter("A"), config.sourceNodeFilter());
        assertEquals(new NodeFilterSpec.NodeIdFilter(List.of(1L)), config.targetNodeFilter());
        // Left unset, mutateProperty defaults to "score" and nodeLabels to ["*"].
        assertEquals("score", config.mutateProperty());
        assertEquals(List.of("*"), config.nodeLabels());

        var map = config.toMap();
        // The map shows the enum name, and both reparsing it and copying through the builder must
        // give the same map back.
        assertEquals("TRANSE", map.get("scoringFunction"));
        assertEquals(map, KGEPredictMutateConfig.of(CypherMapWrapper.create(map)).toMap());
        assertEquals(map, KGEPredictMutateConfigImpl.Builder.from(config).build().toMap());
        // Expected to pass: label A and node 1 are found, and PREDICTED is not yet a relationship
        // type.
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of(RelationshipType.of("R")));
    }

    @Test
    void rejectsAnUnknownScoringFunctionAndAMissingTopK() {
        var map = input("scoringFunction", "rotate");
        map.remove("topK");

        // One message holds both problems, so parsing reports every error it finds, not just the
        // first.
        var error = assertThrows(IllegalArgumentException.class, () -> KGEPredictStreamConfig.of(CypherMapWrapper.create(map)));
        var message = error.getMessage();
        assertTrue(message.contains("Unrecognized `scoringFunction` specified: `rotate`. Expected one of: [TRANSE, DISTMULT]."), message);
        assertTrue(message.contains("mandatory configuration parameter `topK`"), message);
    }

    @Test
    void filtersMustSelectNodesOfTheGraphAndNewTypesMustBeNew() {
        var stream = KGEPredictStreamConfig.of(CypherMapWrapper.create(input("sourceNodeFilter", "C", "targetNodeFilter", 7L)));
        // With no filter given, the source filter is the shared ALL_NODES instance itself.
        assertSame(NodeFilterSpec.ALL_NODES, KGEPredictStreamConfig.of(CypherMapWrapper.create(input())).sourceNodeFilter());
        // One exception reports both filters: label C is not in GRAPH and node 7 is not found.
        var filters = assertThrows(
            IllegalArgumentException.class,
            () -> stream.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of(RelationshipType.of("R")))
        );
        assertTrue(filters.getMessage().contains("Invalid `sourceNodeFilter`: the label `C`"), filters.getMessage());
        assertTrue(filters.getMessage().contains("Invalid `targetNodeFilter`: the nodes [7]"), filters.getMessage());

        var write = KGEPredictWriteConfig.of(CypherMapWrapper.create(input("writeRelationshipType", "R", "writeConcurrency", 2)));
        assertEquals("score", write.writeProperty());
        assertEquals(write.toMap(), KGEPredictWriteConfigImpl.Builder.from(write).build().toMap());
        // Writing to the existing type R passes, unlike mutate mode below.
        write.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")));
        var readOnly = new TestGraphStore(Map.of("A", Set.of()), Map.of(), Capabilities.WriteMode.NONE);
        // A store with WriteMode.NONE fails on write mode alone; the message holds nothing else.
        var notWritable = assertThrows(IllegalArgumentException.class, () -> write.graphStoreValidation(readOnly, List.of(NodeLabel.ALL_NODES), List.of()));
        assertEquals("The provided graph does not support `write` execution mode.", notWritable.getMessage());

        var mutate = KGEPredictMutateConfig.of(CypherMapWrapper.create(input("mutateRelationshipType", "R")));
        // Mutate mode must add a new type, so naming the existing R fails.
        var exists = assertThrows(IllegalArgumentException.class, () -> mutate.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of()));
        assertEquals("Relationship type `R` already exists in the in-memory graph.", exists.getMessage());
    }
}
