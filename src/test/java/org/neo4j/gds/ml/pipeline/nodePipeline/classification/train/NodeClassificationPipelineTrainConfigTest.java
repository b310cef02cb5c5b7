/*
 * Parses the training config of the node-classification pipeline, with the metric list as the one
 * part that varies. The first test shows metric names read leniently and rendered back in a
 * canonical form, target labels reused as node labels, and a round trip through `toMap()`. The
 * second collects the errors for unknown metrics, wrong use of a class, malformed entries and an
 * empty list. The third shows that validation needs the target property on every requested label.
 */
package org.neo4j.gds.ml.pipeline.nodePipeline.classification.train;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.TestGraphStore;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.loading.Capabilities;
import org.neo4j.gds.ml.metrics.classification.ClassificationMetricSpecification;
import org.neo4j.gds.ml.metrics.classification.ClassificationMetricSpecification.Metric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NodeClassificationPipelineTrainConfigTest {

    /**
     * Labels `A` and `B` carry `class` and `C` lacks it; the tests rely on that difference.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of("class"), "B", Set.of("class"), "C", Set.of()),
        Map.of("R", Set.of()),
        Capabilities.WriteMode.NONE
    );

    /**
     * Fixes every key except `metrics`, so each test varies only the metric input; it returns the
     * parsed config or throws the parse error.
     */
    private static NodeClassificationPipelineTrainConfig parse(Object metrics) {
        return NodeClassificationPipelineTrainConfig.of("alice", CypherMapWrapper.create(Map.of(
            "modelName", "model",
            "pipeline", "pipe",
            "graphName", "graph",
            "targetProperty", "class",
            "targetNodeLabels", List.of("A", "B"),
            "metrics", metrics
        )));
    }

    @Test
    void parsesMetricsByNameAndTrainsOnTheTargetNodes() {
        // Names are matched without regard to case, and spaces around the name, parentheses,
        // `class`, `=` and the number are ignored. So `" F1 ( class = 2 )"` becomes F1 for class
        // 2.
        var config = parse(List.of("accuracy", " F1 ( class = 2 )", "f1_macro"));

        // Metrics over all classes carry a null class, and the per-class F1 holds its class as the
        // long `2L`.
        assertEquals(
            List.of(
                new ClassificationMetricSpecification(Metric.ACCURACY, null),
                new ClassificationMetricSpecification(Metric.F1, 2L),
                new ClassificationMetricSpecification(Metric.F1_MACRO, null)
            ),
            config.metrics()
        );
        // `nodeLabels` was not given, yet it equals the target labels `[A, B]`.
        assertEquals(List.of("A", "B"), config.nodeLabels());
        // `randomSeed` is absent from the input, so it stays empty.
        assertTrue(config.randomSeed().isEmpty());

        var map = config.toMap();
        // Metrics render in upper case with no spaces, so `" F1 ( class = 2 )"` comes back as
        // `F1(class=2)`. Parsing that string again gives the same map.
        assertEquals(List.of("ACCURACY", "F1(class=2)", "F1_MACRO"), map.get("metrics"));
        assertEquals(map, NodeClassificationPipelineTrainConfig.of("alice", CypherMapWrapper.create(map)).toMap());
        assertEquals(map, NodeClassificationPipelineTrainConfigImpl.Builder.from(config).build().toMap());
        // Passes without throwing because both `A` and `B` carry `class`.
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A"), NodeLabel.of("B")), List.of(RelationshipType.of("R")));
    }

    @Test
    void rejectsUnknownMetricsMissingClassesAndAnEmptyList() {
        // An unknown name is rejected with the full list of accepted metric names.
        assertEquals(
            "Unrecognized metric specified in `metrics`: `AUC`. Expected one of: [ACCURACY, F1_WEIGHTED, F1_MACRO, F1, PRECISION, RECALL].",
            assertThrows(IllegalArgumentException.class, () -> parse(List.of("AUC"))).getMessage()
        );
        // `RECALL` without a class fails, while `ACCURACY` with a class fails the other way:
        // per-class metrics need a class and the rest must not take one.
        assertEquals(
            "The metric `RECALL` needs a class, as in `RECALL(class=1)`.",
            assertThrows(IllegalArgumentException.class, () -> parse(List.of("recall"))).getMessage()
        );
        assertEquals(
            "The metric `ACCURACY` is over all classes and takes none.",
            assertThrows(IllegalArgumentException.class, () -> parse(List.of("ACCURACY(class=1)"))).getMessage()
        );
        // A class that is not a number makes the whole entry invalid, and the message shows the
        // expected form.
        assertEquals(
            "Invalid metric specified in `metrics`: `F1(class=x)`. Expected a metric name, with a class as in `F1(class=1)`.",
            assertThrows(IllegalArgumentException.class, () -> parse(List.of("F1(class=x)"))).getMessage()
        );
        // An empty list is rejected, so at least one metric must be given.
        assertEquals(
            "`metrics` must hold at least one metric, but was `[]`.",
            assertThrows(IllegalArgumentException.class, () -> parse(List.of())).getMessage()
        );
    }

    @Test
    void needsTheTargetPropertyOnEveryTargetLabel() {
        var config = parse(List.of("ACCURACY"));

        // The wildcard label covers `C`, which lacks `class`, so the properties shared by all
        // labels come out as `[]`.
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of(RelationshipType.ALL_RELATIONSHIPS))
        );
        assertEquals("Target property `class` is missing on some of the node labels [*]. Properties present on all of them: []", error.getMessage());
    }
}
