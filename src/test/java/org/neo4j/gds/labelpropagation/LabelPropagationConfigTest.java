/*
 * Checks the label propagation mutate and stream configs: their defaults and round trip, the
 * iteration bound, and graph-store validation of the node weight and mutate properties. Each test
 * reads the shared `GRAPH` without changing it.
 */
package org.neo4j.gds.labelpropagation;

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
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LabelPropagationConfigTest {

    /**
     * Label `A` has `weight`, used as a valid node weight, and `existing`, used as a mutate target
     * that clashes.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of("weight", "existing")),
        Map.of("R", Set.of()),
        Capabilities.WriteMode.LOCAL
    );

    @Test
    void parsesMutateConfigWithDefaultsAndRoundTrips() {
        var config = LabelPropagationMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "community",
            "nodeWeightProperty", "weight"
        )));

        // The node weight property is read as given, and `maxIterations` defaults to 10.
        assertEquals("weight", config.nodeWeightProperty());
        assertEquals(10, config.maxIterations());
        // The seed property is null when it is not given, not an empty string.
        assertNull(config.seedProperty());

        var map = config.toMap();
        assertEquals(map, LabelPropagationMutateConfig.of(CypherMapWrapper.create(map)).toMap());
        // Passes because `weight` exists and `community` is not yet a property.
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")));
    }

    @Test
    void rejectsNoIterations() {
        var error = assertThrows(IllegalArgumentException.class, () -> LabelPropagationStreamConfig.of(CypherMapWrapper.create(Map.of(
            "maxIterations", 0
        ))));
        // `maxIterations` of 0 is out of range; only the start of the message is checked.
        assertTrue(error.getMessage().startsWith("Value for `maxIterations` was `0`"), error.getMessage());
    }

    @Test
    void rejectsAMissingNodeWeightAndAnExistingMutateProperty() {
        // Sets up two graph conflicts at once: a missing weight property and a mutate target that
        // already exists.
        var config = LabelPropagationMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "existing",
            "nodeWeightProperty", "missingWeight"
        )));

        var error = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")))
        );

        var message = error.getMessage();
        // Both problems are collected into one exception instead of stopping at the first.
        assertTrue(message.contains("Node weight property `missingWeight` not found"), message);
        assertTrue(message.contains("Node property `existing` already exists"), message);
    }
}
