/*
 * Parses the base config shared by model training from a model name and labels, with the user
 * passed separately. It checks the defaults for disk storage, relationship types and concurrency,
 * and a round trip through `toMap()` that leaves the user out of the map. Graph validation passes
 * for an existing label and fails with a message naming a missing one and listing the available
 * labels.
 */
package org.neo4j.gds.ml.training;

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

class TrainBaseConfigTest {

    @Test
    void parsesTheKeysOfEveryTrainingAndRoundTrips() {
        // The user comes from the first argument, not from the map, and `modelUser()` returns it.
        var config = TrainBaseConfig.of("alice", CypherMapWrapper.create(Map.of("modelName", "model", "nodeLabels", List.of("A"))));

        assertEquals("model", config.modelName());
        assertEquals("alice", config.modelUser());
        assertFalse(config.storeModelToDisk());
        assertEquals(List.of("A"), config.nodeLabels());
        assertEquals(List.of("*"), config.relationshipTypes());
        // Concurrency was not given, and the default shown here is 4.
        assertEquals(new Concurrency(4), config.concurrency());

        var map = config.toMap();
        // The user is not written into the map, so the second parse passes the same user again to
        // match.
        assertFalse(map.containsKey("modelUser"));
        assertEquals(map, TrainBaseConfig.of("alice", CypherMapWrapper.create(map)).toMap());
        assertEquals(map, TrainBaseConfigImpl.Builder.from(config).build().toMap());

        var graph = new TestGraphStore(Map.of("A", Set.of()), Map.of("R", Set.of()), Capabilities.WriteMode.NONE);
        // Passes without throwing: label `A` and type `R` both exist.
        config.graphStoreValidation(graph, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")));
        var missing = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(graph, List.of(NodeLabel.of("B")), List.of(RelationshipType.of("R")))
        );
        // Requesting `B` fails with a message listing the labels that do exist.
        assertEquals("Could not find the specified `nodeLabels` of [B]. Available labels are [A].", missing.getMessage());
    }
}
