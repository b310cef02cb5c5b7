/*
 * Checks parsing, defaults and validation for the random-walk-with-restarts sampling config, and
 * the proc config that stores a sample under a new graph name. The config is parsed from
 * Cypher-style maps, and the tests check that its rendered map parses back unchanged. Range,
 * start-node and graph-store checks each raise `IllegalArgumentException` with the messages
 * asserted here.
 */
package org.neo4j.gds.graphsampling.config;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.NodeProjections;
import org.neo4j.gds.RelationshipProjections;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.TestGraphStore;
import org.neo4j.gds.config.GraphSampleProcConfig;
import org.neo4j.gds.config.ImmutableGraphProjectFromStoreConfig;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.loading.Capabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class RandomWalkWithRestartsConfigTest {

    @Test
    void samplesFromStartNodesWithProbabilitiesInRange() {
        var config = RandomWalkWithRestartsConfig.of(CypherMapWrapper.create(Map.of("startNodes", List.of(0L, 2L), "samplingRatio", 1.0)));

        assertEquals(List.of(0L, 2L), config.startNodes());
        assertEquals(1.0, config.samplingRatio());
        // `restartProbability` was not given, so its default of 0.1 applies.
        assertEquals(0.1, config.restartProbability());
        assertEquals(config.toMap(), RandomWalkWithRestartsConfig.of(CypherMapWrapper.create(config.toMap())).toMap());
        // A single number for `startNodes` is accepted and becomes a one-element list, so 3
        // becomes [3].
        assertEquals(List.of(3L), RandomWalkWithRestartsConfig.of(CypherMapWrapper.create(Map.of("startNodes", 3))).startNodes());

        var error = assertThrows(
            IllegalArgumentException.class,
            () -> RandomWalkWithRestartsConfig.of(CypherMapWrapper.create(Map.of("restartProbability", 1.0)))
        );
        // The range is open, so 1.0 is rejected, and so would 0.0 be.
        assertEquals("Value for `restartProbability` was `1.0`, but must be within the range (0.0, 1.0).", error.getMessage());
        var negative = assertThrows(
            IllegalArgumentException.class,
            () -> RandomWalkWithRestartsConfig.of(CypherMapWrapper.create(Map.of("startNodes", List.of(-1L))))
        );
        // Node ids must be at least 0, and the message lists the bad ids, here [-1].
        assertEquals("`startNodes` must be node ids of at least 0, but got [-1].", negative.getMessage());

        // Relationship type `R` has no properties, so the weight property `w` cannot be found and
        // validation fails.
        var graph = new TestGraphStore(Map.of("A", Set.of()), Map.of("R", Set.of()), Capabilities.WriteMode.LOCAL);
        var weighted = RandomWalkWithRestartsConfig.of(CypherMapWrapper.create(Map.of("relationshipWeightProperty", "w")));
        assertThrows(
            IllegalArgumentException.class,
            () -> weighted.graphStoreValidation(graph, List.of(NodeLabel.ALL_NODES), List.of(RelationshipType.of("R")))
        );
    }

    @Test
    void theSamplingProcedureStoresTheSampleUnderANewName() {
        // The original projection is named `g` and has an empty username.
        var original = ImmutableGraphProjectFromStoreConfig.of("", "g", NodeProjections.all(), RelationshipProjections.of());
        var algoConfig = RandomWalkWithRestartsConfig.of(CypherMapWrapper.create(Map.of()));
        // The arguments are the original projection config, the original graph name, the algorithm
        // config, the username, the name for the sample, and the user's own map.
        var config = GraphSampleProcConfig.of(original, "g", algoConfig, "alice", "sample", CypherMapWrapper.create(Map.of("readConcurrency", 2)));

        assertEquals(new Concurrency(2), config.readConcurrency());
        // No node count is taken from the original projection here; the sample config reports -1.
        assertEquals(-1, config.nodeCount());
        // The sample is stored under the new name `sample`, not under `g`.
        assertEquals("sample", config.graphName());
    }
}
