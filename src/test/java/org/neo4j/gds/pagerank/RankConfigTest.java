/*
 * Checks how the PageRank, Eigenvector and ArticleRank configs parse a user map, fill in defaults,
 * render back through toMap and the generated builders, and validate against a small in-memory
 * graph store. Each test parses a map through CypherMapWrapper and reads the typed values. It then
 * rebuilds the config from toMap or Builder.from to show the round trip keeps every key.
 * Validation failures are expected to gather several problems into one message rather than stop at
 * the first.
 */
package org.neo4j.gds.pagerank;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.TestGraphStore;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.loading.Capabilities;
import org.neo4j.gds.scaling.ScalerFactory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RankConfigTest {

    /**
     * Node ids follow the order given to withNodes, so nodes 0 and 2 carry label A and node 1
     * carries B. Label A already has a rank property and the write mode is NONE, which the mutate
     * and write checks below rely on.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of("rank"), "B", Set.of()),
        Map.of("R", Set.of("weight")),
        Capabilities.WriteMode.NONE
    ).withNodes("A", "B", "A");

    private static final List<NodeLabel> A = List.of(NodeLabel.of("A"));
    private static final List<RelationshipType> R = List.of(RelationshipType.of("R"));

    @Test
    void pageRankParsesWithDefaultsAndRoundTrips() {
        // The list mixes Integer 0 and Long 2 to show both number types come back as longs; the
        // scaler name is given in lower case.
        var config = PageRankStreamConfig.of(CypherMapWrapper.create(Map.of("sourceNodes", List.of(0, 2L), "scaler", "minmax")));

        assertEquals(0.85, config.dampingFactor());
        assertEquals(1E-7, config.tolerance());
        assertEquals(20, config.maxIterations());
        assertEquals(List.of(0L, 2L), config.sourceNodes());
        // The scaler type comes back upper-cased, so matching the scaler name ignores case.
        assertEquals("MINMAX", config.scaler().type());

        var map = config.toMap();
        // toMap stores the scaler as its rendered name rather than as the scaler object, which
        // lets the map be parsed again on the next line.
        assertEquals(ScalerFactory.toString(config.scaler()), map.get("scaler"));
        assertEquals(map, PageRankStreamConfig.of(CypherMapWrapper.create(map)).toMap());
        assertEquals(map, PageRankStreamConfigImpl.Builder.from(config).build().toMap());
        // Source nodes 0 and 2 both carry label A, so validation passes without throwing.
        config.graphStoreValidation(GRAPH, A, R);
    }

    @Test
    void eigenvectorAndRankTakeTheDefaultScalerAndASingleSourceNode() {
        // A single number for sourceNodes is accepted and wrapped into a one-element list.
        var config = EigenvectorConfig.of(CypherMapWrapper.create(Map.of("sourceNodes", 1)));
        var stats = EigenvectorStatsConfig.of(CypherMapWrapper.create(Map.of()));

        assertEquals(List.of(1L), config.sourceNodes());
        assertEquals("NONE", config.scaler().type());
        assertEquals(List.of(), stats.sourceNodes());
        // RankConfig parses the stats config's map, so the shared base reads back the same scaler
        // key that its subtypes write.
        assertEquals(stats.toMap().get("scaler"), RankConfig.of(CypherMapWrapper.create(stats.toMap())).toMap().get("scaler"));
        assertEquals(config.toMap(), EigenvectorConfigImpl.Builder.from(config).build().toMap());
    }

    @Test
    void articleRankRejectsADampingFactorOfOne() {
        // ArticleRank's damping factor range is half-open: 1.0 is rejected, while 0 is accepted
        // further below.
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> ArticleRankStatsConfig.of(CypherMapWrapper.create(Map.of("dampingFactor", 1.0)))
        );
        assertEquals("Value for `dampingFactor` was `1.0`, but must be within the range [0.0, 1.0).", error.getMessage());

        // Three faults in one map are reported together in a single exception, so each is checked
        // with contains rather than with an exact message.
        var many = assertThrows(
            IllegalArgumentException.class,
            () -> ArticleRankStreamConfig.of(CypherMapWrapper.create(Map.of("maxIterations", 0, "scaler", "cubic", "sourceNodes", "a")))
        );
        assertTrue(many.getMessage().contains("`maxIterations` was `0`"), many.getMessage());
        assertTrue(many.getMessage().contains("Unrecognized scaler specified: `cubic`"), many.getMessage());
        assertTrue(many.getMessage().contains("Expected `sourceNodes` as an integer, but got `a` of type `String`."), many.getMessage());
    }

    @Test
    void articleRankModesCheckTheGraph() {
        var mutate = ArticleRankMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "rank",
            "sourceNodes", List.of(1, 3),
            "relationshipWeightProperty", "cost"
        )));
        // Relationship type R only has the property weight, node 1 has label B, node 3 does not
        // exist, and label A already holds rank; all three failures must appear in one message.
        var error = assertThrows(IllegalArgumentException.class, () -> mutate.graphStoreValidation(GRAPH, A, R));
        var message = error.getMessage();
        assertTrue(message.contains("Relationship weight property `cost` not found"), message);
        assertTrue(message.contains("Source nodes [1, 3] do not exist in the graph with the labels [A]."), message);
        assertTrue(message.contains("Node property `rank` already exists"), message);
        assertEquals(mutate.toMap(), ArticleRankMutateConfigImpl.Builder.from(mutate).build().toMap());

        // An integer 0 is accepted for dampingFactor and read back as 0.0.
        var write = ArticleRankWriteConfig.of(CypherMapWrapper.create(Map.of("writeProperty", "rank", "dampingFactor", 0)));
        assertEquals(0.0, write.dampingFactor());
        // The store was built with write mode NONE, so a write-mode config fails validation.
        var readOnly = assertThrows(IllegalArgumentException.class, () -> write.graphStoreValidation(GRAPH, A, R));
        assertEquals("The provided graph does not support `write` execution mode.", readOnly.getMessage());
        assertEquals(write.toMap(), ArticleRankWriteConfigImpl.Builder.from(write).build().toMap());
    }
}
