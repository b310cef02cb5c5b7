/*
 * Checks the link prediction predict configs. sampleRate chooses between the exhaustive search
 * (1.0, the default) and the approximate search (below 1.0), and each search accepts only its own
 * options. The tests also cover range checks, the rule tying a seed to concurrency, and that the
 * source and target labels exist in the store. Every config needs graphName and modelName and is
 * created with a user name, which the stream helper fills in. Most tests rebuild a config through
 * toMap or Builder.from to show the round trip keeps every key.
 */
package org.neo4j.gds.procedures.pipelines;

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

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LinkPredictionPredictPipelineConfigsTest {

    /**
     * There is no withNodes call here, so the checks below concern labels and relationship types
     * only.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of(), "B", Set.of()),
        Map.of("R", Set.of()),
        Capabilities.WriteMode.NONE
    );

    /**
     * Arguments alternate key and value and are laid over the required graphName and modelName, so
     * a pair with the same key replaces them. An odd count fails on the last index.
     */
    private static LinkPredictionPredictPipelineStreamConfig stream(Object... keysAndValues) {
        var map = new HashMap<String, Object>(Map.of("graphName", "graph", "modelName", "model"));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return LinkPredictionPredictPipelineStreamConfig.of("alice", CypherMapWrapper.create(map));
    }

    @Test
    void mutateConfigDefaultsToTheExhaustiveSearchAndRoundTrips() {
        var config = LinkPredictionPredictPipelineMutateConfig.of("alice", CypherMapWrapper.create(Map.of(
            "graphName", "graph",
            "modelName", "model",
            "mutateRelationshipType", "PREDICTED",
            "topN", 5,
            "sourceNodeLabel", "A",
            "targetNodeLabel", "B"
        )));

        // Without sampleRate the config picks the exhaustive search at 1.0, and mutateProperty
        // defaults to probability.
        assertEquals(1.0, config.sampleRate());
        assertEquals("probability", config.mutateProperty());
        assertEquals(5, config.topN().orElseThrow());
        // nodeLabels is derived from the source and target labels, in that order.
        assertEquals(List.of("A", "B"), config.nodeLabels());

        var map = config.toMap();
        assertEquals(map, LinkPredictionPredictPipelineMutateConfig.of("alice", CypherMapWrapper.create(map)).toMap());
        assertEquals(map, LinkPredictionPredictPipelineMutateConfigImpl.Builder.from(config).build().toMap());
        // Both labels exist and PREDICTED is a new type, so validation passes.
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A"), NodeLabel.of("B")), List.of(RelationshipType.of("R")));

        // Rebuilding with the existing type R shows that the builder can override one field of a
        // copied config.
        var exists = LinkPredictionPredictPipelineMutateConfigImpl.Builder.from(config).mutateRelationshipType("R").build();
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> exists.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of(RelationshipType.of("R")))
        );
        assertEquals("Relationship type `R` already exists in the in-memory graph.", error.getMessage());
    }

    @Test
    void eachSearchTakesOnlyItsOwnOptions() {
        // sampleRate 0.5 selects the approximate search, so topK, randomJoins and initialSampler
        // are accepted. With no labels given, nodeLabels is the wildcard.
        var approximate = stream("sampleRate", 0.5, "topK", 3, "randomJoins", 0, "initialSampler", "randomWalk");
        assertEquals(List.of("*"), approximate.nodeLabels());
        assertEquals(approximate.toMap(), LinkPredictionPredictPipelineStreamConfigImpl.Builder.from(approximate).build().toMap());
        // topN and threshold belong to the exhaustive search and pass with the default sampleRate.
        stream("topN", 10, "threshold", 0.5);

        // Under the default sampleRate of 1.0, topK and maxIterations are options of the
        // approximate search only, so they are rejected together in one message.
        var mixed = assertThrows(IllegalArgumentException.class, () -> stream("topN", 10, "topK", 3, "maxIterations", 5));
        assertEquals(
            "The options [maxIterations, topK] belong to the approximate search, but `sampleRate` was `1.0`, "
                + "which chooses the exhaustive search.",
            mixed.getMessage()
        );
        // threshold belongs to the exhaustive search only, so it is rejected once sampleRate 0.5
        // picks the approximate search.
        var exhaustiveOnly = assertThrows(IllegalArgumentException.class, () -> stream("sampleRate", 0.5, "threshold", 0.9));
        assertEquals(
            "The options [threshold] belong to the exhaustive search, but `sampleRate` was `0.5`, which chooses the approximate search.",
            exhaustiveOnly.getMessage()
        );
    }

    @Test
    void rejectsValuesOutOfRangeAndAnUnrepeatableSeed() {
        // Three out-of-range values are reported in one message; the range for sampleRate excludes
        // 0 but includes 1.
        var error = assertThrows(IllegalArgumentException.class, () -> stream("sampleRate", 0.0, "topN", 0, "deltaThreshold", 1.5));
        var message = error.getMessage();
        assertTrue(message.contains("Value for `sampleRate` was `0.0`, but must be within the range (0.0, 1.0]."), message);
        assertTrue(message.contains("Value for `topN` was `0`"), message);
        assertTrue(message.contains("Value for `deltaThreshold` was `1.5`"), message);

        // A seed under the approximate search needs concurrency 1, and the message shows that the
        // default concurrency is 4.
        var seeded = assertThrows(IllegalArgumentException.class, () -> stream("sampleRate", 0.5, "randomSeed", 7L));
        assertEquals(
            "A `randomSeed` needs a `concurrency` of 1 to give repeatable results, but `concurrency` was `4`.",
            seeded.getMessage()
        );
        stream("sampleRate", 0.5, "randomSeed", 7L, "concurrency", 1);
        // With the exhaustive search, a seed is accepted at the default concurrency.
        stream("randomSeed", 7L);
    }

    @Test
    void sourceAndTargetLabelsMustBeInTheGraph() {
        // The base config names label C, which the store lacks.
        var base = LinkPredictionPredictPipelineBaseConfig.of("alice", CypherMapWrapper.create(Map.of(
            "graphName", "graph",
            "modelName", "model",
            "sourceNodeLabel", "A",
            "targetNodeLabel", "C"
        )));
        assertEquals(base.toMap(), LinkPredictionPredictPipelineBaseConfigImpl.Builder.from(base).build().toMap());

        var error = assertThrows(
            IllegalArgumentException.class,
            () -> base.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")))
        );
        // Only the missing target label is reported, and the message lists the labels the store
        // holds.
        assertEquals("Could not find the specified `targetNodeLabel` of `C`. Available labels are [A, B].", error.getMessage());
        // The wildcard as source label passes validation.
        stream("sourceNodeLabel", "*").graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of(RelationshipType.of("R")));
    }
}
