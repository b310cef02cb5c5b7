/*
 * Checks the influence maximization stream, stats, mutate and write configs. The stream config is
 * tested for defaults and round trips, errors from one parse are collected into a single message,
 * and mutate and write are validated against a store that does not allow writing. Each variant
 * must also render the same map after a copy through its generated builder.
 */
package org.neo4j.gds.influenceMaximization;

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

class InfluenceMaximizationConfigTest {

    @Test
    void parsesWithDefaultsAndRoundTrips() {
        // `randomSeed` is given as an int and comes back as a present optional long.
        var config = InfluenceMaximizationStreamConfig.of(CypherMapWrapper.create(Map.of("seedSetSize", 3, "randomSeed", 42)));

        assertEquals(3, config.seedSetSize());
        // `propagationProbability` and `monteCarloSimulations` were not given, so their defaults
        // of 0.1 and 100 apply.
        assertEquals(0.1, config.propagationProbability());
        assertEquals(100, config.monteCarloSimulations());
        assertEquals(42L, config.randomSeed().orElseThrow());
        assertEquals(config.toMap(), InfluenceMaximizationStreamConfig.of(CypherMapWrapper.create(config.toMap())).toMap());
        assertEquals(config.toMap(), InfluenceMaximizationStreamConfigImpl.Builder.from(config).build().toMap());

        // The stats variant needs only `seedSetSize`.
        var stats = InfluenceMaximizationStatsConfig.of(CypherMapWrapper.create(Map.of("seedSetSize", 1)));
        assertEquals(stats.toMap(), InfluenceMaximizationStatsConfigImpl.Builder.from(stats).build().toMap());
    }

    @Test
    void rejectsAMissingSeedSetSizeAndAProbabilityOutOfRange() {
        // Both the missing `seedSetSize` and the probability 0.001, which is below 0.01, are
        // reported together from one parse.
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> InfluenceMaximizationStatsConfig.of(CypherMapWrapper.create(Map.of("propagationProbability", 0.001)))
        );
        var message = error.getMessage();
        assertTrue(message.contains("No value specified for the mandatory configuration parameter `seedSetSize`"), message);
        assertTrue(message.contains("Value for `propagationProbability` was `0.001`, but must be within the range [0.01, 1.0]."), message);
    }

    @Test
    void mutateAndWriteCheckTheirTargets() {
        // The store has write mode NONE, and `A` already has the property `spread`, so both
        // targets below are in conflict.
        var graph = new TestGraphStore(Map.of("A", Set.of("spread")), Map.of("R", Set.of()), Capabilities.WriteMode.NONE);
        var labels = List.of(NodeLabel.of("A"));
        var types = List.of(RelationshipType.of("R"));

        var mutate = InfluenceMaximizationMutateConfig.of(CypherMapWrapper.create(Map.of("seedSetSize", 2, "mutateProperty", "spread")));
        // Mutate fails because its target property already exists.
        var error = assertThrows(IllegalArgumentException.class, () -> mutate.graphStoreValidation(graph, labels, types));
        assertEquals("Node property `spread` already exists in the in-memory graph.", error.getMessage());
        assertEquals(mutate.toMap(), InfluenceMaximizationMutateConfigImpl.Builder.from(mutate).build().toMap());

        var write = InfluenceMaximizationWriteConfig.of(CypherMapWrapper.create(Map.of("seedSetSize", 2, "writeProperty", "spread")));
        // Write fails with exactly the write-mode message, so the existing `spread` property does
        // not cause a second error for the write config.
        var writeError = assertThrows(IllegalArgumentException.class, () -> write.graphStoreValidation(graph, labels, types));
        assertEquals("The provided graph does not support `write` execution mode.", writeError.getMessage());
        assertEquals(write.toMap(), InfluenceMaximizationWriteConfigImpl.Builder.from(write).build().toMap());
    }
}
