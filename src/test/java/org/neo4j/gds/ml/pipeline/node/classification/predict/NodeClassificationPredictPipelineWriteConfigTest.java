/*
 * Parses the write config of the node-classification predict pipeline and checks several
 * behaviours. An integer concurrency is read and reused as write concurrency, a nested connection
 * map is parsed, and the target labels default to `*`. The config round-trips through `toMap()`,
 * and it validates against a graph that allows remote writes. The second test shows that several
 * input or graph faults are collected into one exception message instead of stopping at the first.
 */
package org.neo4j.gds.ml.pipeline.node.classification.predict;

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

class NodeClassificationPredictPipelineWriteConfigTest {

    @Test
    void readsConcurrencyAsAnIntAndRoundTripsWithAConnection() {
        // Concurrency is given as a plain int 3 and `writeConcurrency` is left out, so the write
        // value has to come from it.
        var config = NodeClassificationPredictPipelineWriteConfig.of("alice", CypherMapWrapper.create(Map.of(
            "graphName", "graph",
            "modelName", "model",
            "writeProperty", "class",
            "concurrency", 3,
            "arrowConnectionInfo", Map.of("hostname", "db", "port", 8491, "bearerToken", "token")
        )));

        assertEquals(3, config.concurrency());
        // With no `writeConcurrency` key, the write concurrency takes the value of `concurrency`,
        // here 3.
        assertEquals(3, config.writeConcurrency());
        // The nested map is parsed into a connection-info object that is present, so
        // `orElseThrow()` does not fail.
        assertEquals("db", config.arrowConnectionInfo().orElseThrow().hostname());
        // No target labels were given, so they default to the wildcard `*`.
        assertEquals(List.of("*"), config.targetNodeLabels());

        var map = config.toMap();
        // The round trip must also carry the nested connection map back in a form that parses
        // again.
        assertEquals(map, NodeClassificationPredictPipelineWriteConfig.of("alice", CypherMapWrapper.create(map)).toMap());
        assertEquals(map, NodeClassificationPredictPipelineWriteConfigImpl.Builder.from(config).build().toMap());
        var remote = new TestGraphStore(Map.of("A", Set.of()), Map.of("R", Set.of()), Capabilities.WriteMode.REMOTE);
        // No assert follows: the check passes if validation returns without throwing, which needs
        // existing label `A`, type `R` and a graph in remote write mode.
        config.graphStoreValidation(remote, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")));
    }

    @Test
    void rejectsSharedPropertiesBadConcurrencyAndWhatTheGraphLacks() {
        // Two faults are placed in one input, the same name for both output properties and a write
        // concurrency of 0, and both are reported together.
        var error = assertThrows(IllegalArgumentException.class, () -> NodeClassificationPredictPipelineWriteConfig.of(
            "alice",
            CypherMapWrapper.create(Map.of(
                "graphName", "graph",
                "modelName", "model",
                "writeProperty", "class",
                "predictedProbabilityProperty", "class",
                "writeConcurrency", 0
            ))
        ));
        var message = error.getMessage();
        // The messages are checked with `contains` because both sit in one combined message whose
        // order the test does not fix.
        assertTrue(message.contains("`writeProperty` and `predictedProbabilityProperty` must differ, but both were `class`."), message);
        assertTrue(message.contains("`writeConcurrency` must be at least 1, but was `0`."), message);

        // A valid minimal config is parsed first so that only the graph checks below can fail.
        var config = NodeClassificationPredictPipelineWriteConfig.of(
            "alice",
            CypherMapWrapper.create(Map.of("graphName", "graph", "modelName", "model", "writeProperty", "class"))
        );
        // The graph has write mode `NONE`, and the requested label `B` and type `S` do not exist,
        // giving three faults at once.
        var readOnly = new TestGraphStore(Map.of("A", Set.of()), Map.of("R", Set.of()), Capabilities.WriteMode.NONE);
        var graphError = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(readOnly, List.of(NodeLabel.of("B")), List.of(RelationshipType.of("S")))
        );
        message = graphError.getMessage();
        assertTrue(message.contains("Could not find the specified `nodeLabels` of [B]. Available labels are [A]."), message);
        assertTrue(message.contains("Could not find the specified `relationshipTypes` of [S]. Available types are [R]."), message);
        // The write-mode fault is reported next to the missing label and type, so validation keeps
        // going after the first fault.
        assertTrue(message.contains("The provided graph does not support `write` execution mode."), message);
    }
}
