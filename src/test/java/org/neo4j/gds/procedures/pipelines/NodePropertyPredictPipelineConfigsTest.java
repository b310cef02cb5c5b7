/*
 * Checks the node classification and regression predict configs: how targetNodeLabels becomes
 * nodeLabels, the optional predictedProbabilityProperty, the stream and write options, and
 * validation against a store where label A already has class and probabilities and the write mode
 * is NONE. Each config needs graphName and modelName, which input supplies, and a user name passed
 * to of. Round trips through toMap and the generated builders are expected to keep every key.
 * Validation is run once with a label set that passes and once with one that fails.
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
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.loading.Capabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NodePropertyPredictPipelineConfigsTest {

    /**
     * The properties class and probabilities exist only on A, so validating over B passes, while
     * validating over A or over all labels finds them.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of("class", "probabilities"), "B", Set.of()),
        Map.of("R", Set.of()),
        Capabilities.WriteMode.NONE
    );

    private static final List<NodeLabel> B = List.of(NodeLabel.of("B"));
    private static final List<RelationshipType> R = List.of(RelationshipType.of("R"));

    /**
     * Pairs of key and value are laid over graphName and modelName; a later pair with the same key
     * replaces an earlier one.
     */
    private static Map<String, Object> input(Object... keysAndValues) {
        var map = new HashMap<String, Object>(Map.of("graphName", "graph", "modelName", "model"));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    void classificationMutatePredictsForTheTargetNodesAndRoundTrips() {
        var config = NodeClassificationPredictPipelineMutateConfig.of("alice", CypherMapWrapper.create(input(
            "mutateProperty", "predicted",
            "predictedProbabilityProperty", "probabilities",
            "targetNodeLabels", List.of("B")
        )));

        // relationshipTypes defaults to the wildcard, and modelUser is the user name passed to of,
        // not a map key.
        assertEquals("probabilities", config.predictedProbabilityProperty().orElseThrow());
        assertEquals(List.of("B"), config.nodeLabels());
        assertEquals(List.of("*"), config.relationshipTypes());
        assertEquals("alice", config.modelUser());

        var map = config.toMap();
        assertEquals(map, NodeClassificationPredictPipelineMutateConfig.of("alice", CypherMapWrapper.create(map)).toMap());
        assertEquals(map, NodeClassificationPredictPipelineMutateConfigImpl.Builder.from(config).build().toMap());
        // Over label B neither property exists yet, so no exception is thrown.
        config.graphStoreValidation(GRAPH, B, R);

        // Over all labels, probabilities exists on A, and the message names it by the key it came
        // from.
        var exists = assertThrows(IllegalArgumentException.class, () -> config.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), R));
        assertEquals(
            "Node property `probabilities` given as `predictedProbabilityProperty` already exists in the in-memory graph.",
            exists.getMessage()
        );
    }

    @Test
    void predictedClassesAndProbabilitiesNeedTwoProperties() {
        // Predicted classes and their probabilities go to two properties, so giving both the same
        // name is rejected at parse time, for mutate and write alike.
        var mutate = assertThrows(IllegalArgumentException.class, () -> NodeClassificationPredictPipelineMutateConfig.of(
            "alice",
            CypherMapWrapper.create(input("mutateProperty", "p", "predictedProbabilityProperty", "p"))
        ));
        assertEquals("`mutateProperty` and `predictedProbabilityProperty` must differ, but both were `p`.", mutate.getMessage());

        var write = assertThrows(IllegalArgumentException.class, () -> NodeClassificationPredictPipelineWriteConfig.of(
            "alice",
            CypherMapWrapper.create(input("writeProperty", "p", "predictedProbabilityProperty", "p"))
        ));
        assertEquals("`writeProperty` and `predictedProbabilityProperty` must differ, but both were `p`.", write.getMessage());
    }

    @Test
    void classificationStreamAndWriteReadTheirOwnKeys() {
        var stream = NodeClassificationPredictPipelineStreamConfig.of("alice", CypherMapWrapper.create(input()));
        // includePredictedProbabilities defaults to false.
        assertFalse(stream.includePredictedProbabilities());
        var withProbabilities = NodeClassificationPredictPipelineStreamConfigImpl.Builder.from(stream).includePredictedProbabilities(true).build();
        assertTrue(withProbabilities.includePredictedProbabilities());
        // The builder copies jobId, so the changed copy keeps the original job's id.
        assertEquals(stream.jobId(), withProbabilities.jobId());

        // Without writeConcurrency, the write concurrency follows the concurrency key, here 2.
        var write = NodeClassificationPredictPipelineWriteConfig.of("alice", CypherMapWrapper.create(input("writeProperty", "class", "concurrency", 2)));
        assertEquals(new Concurrency(2), write.writeConcurrency());
        assertTrue(write.predictedProbabilityProperty().isEmpty());
        assertEquals(write.toMap(), NodeClassificationPredictPipelineWriteConfigImpl.Builder.from(write).build().toMap());
        // The store's write mode is NONE, so write validation fails and the message holds only
        // that error.
        var readOnly = assertThrows(IllegalArgumentException.class, () -> write.graphStoreValidation(GRAPH, B, R));
        assertEquals("The provided graph does not support `write` execution mode.", readOnly.getMessage());
    }

    @Test
    void regressionAndPropertyBaseConfigsPredictForTheTargetNodes() {
        // For the base config, nodeLabels comes from targetNodeLabels.
        var base = NodePropertyPredictPipelineBaseConfig.of("alice", CypherMapWrapper.create(input("targetNodeLabels", List.of("A"))));
        assertEquals(List.of("A"), base.nodeLabels());
        assertEquals(base.toMap(), NodePropertyPredictPipelineBaseConfigImpl.Builder.from(base).build().toMap());

        var regression = NodeRegressionPredictPipelineBaseConfig.of("alice", CypherMapWrapper.create(input()));
        // Without targetNodeLabels, nodeLabels is the wildcard.
        assertEquals(List.of("*"), regression.nodeLabels());
        assertEquals(regression.toMap(), NodeRegressionPredictPipelineBaseConfig.of("alice", CypherMapWrapper.create(regression.toMap())).toMap());
        // Validating with label C, which the store lacks, fails and lists the labels the store
        // holds.
        var unknown = assertThrows(IllegalArgumentException.class, () -> regression.graphStoreValidation(GRAPH, List.of(NodeLabel.of("C")), R));
        assertEquals("Could not find the specified `nodeLabels` of [C]. Available labels are [A, B].", unknown.getMessage());

        var mutate = NodeRegressionPredictPipelineMutateConfig.of("alice", CypherMapWrapper.create(input("mutateProperty", "class")));
        assertEquals(mutate.toMap(), NodeRegressionPredictPipelineMutateConfigImpl.Builder.from(mutate).build().toMap());
        // class exists only on A, so mutating over B passes and mutating over A fails.
        mutate.graphStoreValidation(GRAPH, B, R);
        var exists = assertThrows(IllegalArgumentException.class, () -> mutate.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), R));
        assertEquals("Node property `class` already exists in the in-memory graph.", exists.getMessage());
    }
}
