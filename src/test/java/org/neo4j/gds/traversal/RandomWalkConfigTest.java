/*
 * Tests the random walk stats and mutate configs: defaults and round trips, the lower bound on
 * walkLength, and the strictly positive bounds on returnFactor and inOutFactor. It also covers
 * graph store validation of the source nodes, the weight property and the mutate property, with
 * all three faults reported in one message.
 */
package org.neo4j.gds.traversal;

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

class RandomWalkConfigTest {

    @Test
    void parsesWithDefaultsAndRoundTrips() {
        // Only returnFactor and randomSeed are given; every other value checked below is a
        // default.
        var config = RandomWalkStatsConfig.of(CypherMapWrapper.create(Map.of("returnFactor", 0.5, "randomSeed", 7L)));

        assertEquals(80, config.walkLength());
        assertEquals(10, config.walksPerNode());
        assertEquals(1000, config.walkBufferSize());
        assertEquals(1.0, config.inOutFactor());
        assertEquals(0.5, config.returnFactor());
        // With no sourceNodes given, the list is empty.
        assertEquals(List.of(), config.sourceNodes());
        assertEquals(config.toMap(), RandomWalkStatsConfig.of(CypherMapWrapper.create(config.toMap())).toMap());
        assertEquals(config.toMap(), RandomWalkStatsConfigImpl.Builder.from(config).build().toMap());
    }

    @Test
    void rejectsAWalkOfOneNode() {
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> RandomWalkStatsConfig.of(CypherMapWrapper.create(Map.of("walkLength", 1)))
        );
        // walkLength has a lower bound of 2, so a walk of a single node fails.
        assertEquals("Value for `walkLength` was `1`, but must be within the range [2, 2147483647].", error.getMessage());
    }

    @Test
    void rejectsAZeroFactorInEveryMode() {
        var stats = assertThrows(
            IllegalArgumentException.class,
            () -> RandomWalkStatsConfig.of(CypherMapWrapper.create(Map.of("returnFactor", 0)))
        );
        // The integer 0 is read as 0.0 and fails the open lower bound; only the message prefix is
        // checked, leaving out the upper bound.
        assertTrue(stats.getMessage().startsWith("Value for `returnFactor` was `0.0`, but must be within the range (0.0, "), stats.getMessage());

        var mutate = assertThrows(
            IllegalArgumentException.class,
            () -> RandomWalkMutateConfig.of(CypherMapWrapper.create(Map.of("mutateProperty", "walks", "inOutFactor", 0)))
        );
        assertTrue(mutate.getMessage().startsWith("Value for `inOutFactor` was `0.0`, but must be within the range (0.0, "), mutate.getMessage());
    }

    @Test
    void mutateChecksSourcesWeightAndTarget() {
        // One node, id 0, labelled A, which already carries the property walks; R has no
        // relationship properties.
        var graph = new TestGraphStore(Map.of("A", Set.of("walks")), Map.of("R", Set.of()), Capabilities.WriteMode.LOCAL).withNodes("A");
        var config = RandomWalkMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "walks",
            "sourceNodes", List.of(0, 1),
            "relationshipWeightProperty", "weight"
        )));
        assertEquals(config.toMap(), RandomWalkMutateConfigImpl.Builder.from(config).build().toMap());

        // Three faults are expected together: weight is absent on R, node 1 is beyond the single
        // node, and walks already exists.
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(graph, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")))
        );
        var message = error.getMessage();
        assertTrue(message.contains("Relationship weight property `weight` not found"), message);
        assertTrue(message.contains("Source nodes [1] do not exist"), message);
        assertTrue(message.contains("Node property `walks` already exists"), message);
    }
}
