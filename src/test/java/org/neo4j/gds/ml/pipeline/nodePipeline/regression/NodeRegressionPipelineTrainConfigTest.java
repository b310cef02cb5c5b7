/*
 * Parses the training config of the node-regression pipeline with a fixed seed and a varying
 * metric list. It checks that metric names are read without regard to case and render back in
 * upper case, that the target labels default to `*` and are reused as node labels, and that the
 * config round-trips. It also shows unknown or empty metric lists rejected, and graph validation
 * reporting a missing target property and a missing relationship type together.
 */
package org.neo4j.gds.ml.pipeline.nodePipeline.regression;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.TestGraphStore;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.loading.Capabilities;
import org.neo4j.gds.ml.metrics.regression.RegressionMetrics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NodeRegressionPipelineTrainConfigTest {

    /**
     * Only `metrics` varies; the seed 42 is always set, so `randomSeed()` is present in every
     * config built here.
     */
    private static NodeRegressionPipelineTrainConfig parse(Object metrics) {
        return NodeRegressionPipelineTrainConfig.of("alice", CypherMapWrapper.create(Map.of(
            "modelName", "model",
            "pipeline", "pipe",
            "graphName", "graph",
            "targetProperty", "price",
            "randomSeed", 42L,
            "metrics", metrics
        )));
    }

    @Test
    void parsesMetricsByNameAndRoundTrips() {
        // The lower-case and upper-case names both map to the same enum constants.
        var config = parse(List.of("mean_squared_error", "MEAN_ABSOLUTE_ERROR"));

        assertEquals(List.of(RegressionMetrics.MEAN_SQUARED_ERROR, RegressionMetrics.MEAN_ABSOLUTE_ERROR), config.metrics());
        assertEquals(List.of("*"), config.targetNodeLabels());
        // `nodeLabels` is not given, so it takes the target labels, which default to `[*]`.
        assertEquals(config.targetNodeLabels(), config.nodeLabels());
        assertEquals(42L, config.randomSeed().orElseThrow());

        var map = config.toMap();
        // `toMap()` writes the metric names in upper case whatever case the input used.
        assertEquals(List.of("MEAN_SQUARED_ERROR", "MEAN_ABSOLUTE_ERROR"), map.get("metrics"));
        assertEquals(map, NodeRegressionPipelineTrainConfig.of("alice", CypherMapWrapper.create(map)).toMap());
        assertEquals(map, NodeRegressionPipelineTrainConfigImpl.Builder.from(config).build().toMap());
    }

    @Test
    void rejectsUnknownAndMissingMetrics() {
        // An unknown name is rejected with the list of the three accepted metric names.
        assertEquals(
            "Unrecognized `metrics` specified: `R2`. "
                + "Expected one of: [MEAN_SQUARED_ERROR, ROOT_MEAN_SQUARED_ERROR, MEAN_ABSOLUTE_ERROR].",
            assertThrows(IllegalArgumentException.class, () -> parse(List.of("R2"))).getMessage()
        );
        assertEquals(
            "`metrics` must hold at least one metric, but was `[]`.",
            assertThrows(IllegalArgumentException.class, () -> parse(List.of())).getMessage()
        );
    }

    @Test
    void rejectsWhatTheGraphLacks() {
        // `A` carries `price` and `B` does not, so validation passes or fails on which label is
        // asked for.
        var graph = new TestGraphStore(Map.of("A", Set.of("price"), "B", Set.of()), Map.of("R", Set.of()), Capabilities.WriteMode.NONE);
        var config = parse(List.of("MEAN_SQUARED_ERROR"));

        // Passes without throwing: `A` has `price` and the type `R` exists.
        config.graphStoreValidation(graph, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")));
        // Label `B` lacks `price` and type `S` does not exist; both faults appear in one message.
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(graph, List.of(NodeLabel.of("B")), List.of(RelationshipType.of("S")))
        );
        var message = error.getMessage();
        assertTrue(message.contains("Target property `price` is missing on some of the node labels [B]"), message);
        assertTrue(message.contains("Could not find the specified `relationshipTypes` of [S]"), message);
    }
}
