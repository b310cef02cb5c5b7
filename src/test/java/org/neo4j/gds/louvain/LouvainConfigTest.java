/*
 * Checks the Louvain stream, stats and write configs: their defaults and round trip, the rule that
 * intermediate communities and consecutive ids cannot be used together, and write validation
 * against a read-only graph store. Configuration errors are gathered into one `Multiple errors`
 * message instead of being raised one by one.
 */
package org.neo4j.gds.louvain;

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
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LouvainConfigTest {

    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of("seed")),
        Map.of("R", Set.of("weight")),
        Capabilities.WriteMode.LOCAL
    );

    @Test
    void parsesStreamConfigWithDefaultsAndRoundTrips() {
        // Seed and weight properties that exist in `GRAPH` are given, together with a minimum
        // community size passed as a long.
        var config = LouvainStreamConfig.of(CypherMapWrapper.create(Map.of(
            "maxLevels", 3,
            "seedProperty", "seed",
            "relationshipWeightProperty", "weight",
            "minCommunitySize", 2L
        )));

        assertEquals(3, config.maxLevels());
        // These defaults apply when the options are not given: 10 iterations, tolerance 1E-4, and
        // both community flags off.
        assertEquals(10, config.maxIterations());
        assertEquals(1E-4, config.tolerance());
        assertFalse(config.includeIntermediateCommunities());
        assertFalse(config.consecutiveIds());
        // `minCommunitySize` is optional and is present here with the value 2.
        assertEquals(2L, config.minCommunitySize().orElseThrow());

        var map = config.toMap();
        // Default values are written into `toMap` too, so `maxIterations` appears even though it
        // was not given.
        assertEquals(10, map.get("maxIterations"));
        assertEquals(map, LouvainStreamConfig.of(CypherMapWrapper.create(map)).toMap());
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")));
    }

    @Test
    void intermediateCommunitiesExcludeConsecutiveIds() {
        // Three problems are given at once: the two flags that cannot be combined and an iteration
        // count of 0.
        var error = assertThrows(IllegalArgumentException.class, () -> LouvainStatsConfig.of(CypherMapWrapper.create(Map.of(
            "includeIntermediateCommunities", true,
            "consecutiveIds", true,
            "maxIterations", 0
        ))));

        var message = error.getMessage();
        // When more than one problem is found, the message starts with a `Multiple errors` header
        // followed by each problem.
        assertTrue(message.startsWith("Multiple errors in configuration arguments:"), message);
        assertTrue(message.contains("`includeIntermediateCommunities` and the `consecutiveIds` options cannot be used at the same time"), message);
        assertTrue(message.contains("Value for `maxIterations` was `0`"), message);

        // Each flag on its own is accepted; only the two together are rejected.
        LouvainStatsConfig.of(CypherMapWrapper.create(Map.of("includeIntermediateCommunities", true)));
        LouvainStatsConfig.of(CypherMapWrapper.create(Map.of("consecutiveIds", true)));
    }

    @Test
    void writeConfigRejectsWhatTheGraphLacks() {
        var config = LouvainWriteConfig.of(CypherMapWrapper.create(Map.of(
            "writeProperty", "community",
            "seedProperty", "missingSeed",
            "relationshipWeightProperty", "missingWeight"
        )));
        // The store does not allow writing, and it lacks both properties that the config names.
        var readOnly = new TestGraphStore(Map.of("A", Set.of("seed")), Map.of("R", Set.of("weight")), Capabilities.WriteMode.NONE);

        var error = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(readOnly, List.of(NodeLabel.ALL_NODES), List.of(RelationshipType.ALL_RELATIONSHIPS))
        );

        var message = error.getMessage();
        assertTrue(message.contains("Seed property `missingSeed` not found"), message);
        assertTrue(message.contains("Relationship weight property `missingWeight` not found"), message);
        // The missing seed, the missing weight and the unsupported write mode are all reported in
        // one exception.
        assertTrue(message.contains("The provided graph does not support `write` execution mode."), message);
    }
}
