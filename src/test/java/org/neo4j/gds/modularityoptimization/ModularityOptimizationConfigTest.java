/*
 * Parses the write and stream configs of modularity optimization. It checks the defaults for
 * iterations and tolerance, that concurrency is reused as write concurrency, and a `toMap()` round
 * trip. Validation passes on a graph in remote write mode. A missing write property and the mix of
 * seeding with consecutive ids are reported together, and the stream config rejects an unknown
 * label.
 */
package org.neo4j.gds.modularityoptimization;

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
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModularityOptimizationConfigTest {

    @Test
    void parsesWriteConfigWithDefaultsAndRoundTrips() {
        // Only the write property, batch size and concurrency are given; the rest comes from
        // defaults.
        var config = ModularityOptimizationWriteConfig.of(CypherMapWrapper.create(Map.of(
            "writeProperty", "community",
            "batchSize", 100,
            "concurrency", 2
        )));

        assertEquals(100, config.batchSize());
        assertEquals(10, config.maxIterations());
        assertEquals(1E-4, config.tolerance());
        // With no `writeConcurrency` key, write concurrency takes the given concurrency, 2.
        assertEquals(new Concurrency(2), config.writeConcurrency());

        var map = config.toMap();
        assertEquals(map, ModularityOptimizationWriteConfig.of(CypherMapWrapper.create(map)).toMap());
        var graph = new TestGraphStore(Map.of("A", Set.of()), Map.of("R", Set.of()), Capabilities.WriteMode.REMOTE);
        // Passes without throwing: label `A` and type `R` exist, and remote write mode allows the
        // write config.
        config.graphStoreValidation(graph, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")));
    }

    @Test
    void rejectsSeedingWithConsecutiveIdsAndAMissingWriteProperty() {
        // The write property is missing, and a seed property is combined with `consecutiveIds`;
        // both faults come in one exception.
        var error = assertThrows(IllegalArgumentException.class, () -> ModularityOptimizationWriteConfig.of(CypherMapWrapper.create(Map.of(
            "seedProperty", "seed",
            "consecutiveIds", true
        ))));

        var message = error.getMessage();
        assertTrue(message.contains("No value specified for the mandatory configuration parameter `writeProperty`"), message);
        assertTrue(message.contains("Seeding and the `consecutiveIds` option cannot be used at the same time."), message);
    }

    @Test
    void streamConfigRejectsAnUnknownLabel() {
        // An empty map is a valid stream config, since nothing is required for it here.
        var config = ModularityOptimizationStreamConfig.of(CypherMapWrapper.create(Map.of()));
        var graph = new TestGraphStore(Map.of("A", Set.of()), Map.of(), Capabilities.WriteMode.NONE);

        var error = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(graph, List.of(NodeLabel.of("B")), List.of())
        );
        assertEquals("Could not find the specified `nodeLabels` of [B]. Available labels are [A].", error.getMessage());
    }
}
