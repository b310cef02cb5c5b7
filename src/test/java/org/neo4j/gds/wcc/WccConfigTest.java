/*
 * Tests the WCC mutate and write configs: parsing with defaults and type coercion, and round trips
 * through toMap and the builder. A missing mandatory key is reported on its own, while several
 * faults in one map are gathered into one exception with suppressed causes. It also covers graph
 * store validation of labels, types and properties, and the write-mode check, which
 * writeToResultStore lifts.
 */
package org.neo4j.gds.wcc;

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
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WccConfigTest {

    /**
     * Label A has seed and existing, B has none; R carries weight, and LOCAL write mode allows
     * writing.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of("seed", "existing"), "B", Set.of()),
        Map.of("R", Set.of("weight")),
        Capabilities.WriteMode.LOCAL
    );

    @Test
    void parsesMutateConfigWithDefaultsAndRoundTrips() {
        // The long 2L becomes Concurrency(2), the int threshold 1 becomes 1.0, and the padded
        // username is trimmed.
        var config = WccMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "component",
            "concurrency", 2L,
            "relationshipWeightProperty", "weight",
            "threshold", 1,
            "username", " alice "
        )));

        assertEquals("component", config.mutateProperty());
        assertEquals(new Concurrency(2), config.concurrency());
        assertEquals(1.0, config.threshold());
        // nodeLabels and relationshipTypes are not given and default to the wildcard "*".
        assertEquals(List.of("*"), config.nodeLabels());
        assertEquals(List.of("*"), config.relationshipTypes());
        assertEquals("alice", config.usernameOverride().orElseThrow());
        assertNull(config.seedProperty());
        assertFalse(config.consecutiveIds());
        assertFalse(config.sudo());
        assertTrue(config.logProgress());

        var map = config.toMap();
        // Concurrency renders as the plain int 2, not as a Concurrency object.
        assertEquals(2, map.get("concurrency"));
        assertEquals(map, WccMutateConfig.of(CypherMapWrapper.create(map)).toMap());
        assertEquals(map, WccMutateConfigImpl.Builder.from(config).build().toMap());
        // A builder copy keeps the same jobId as the config it came from.
        assertEquals(config.jobId(), WccMutateConfigImpl.Builder.from(config).build().jobId());
        // Passes: A and R exist, R has weight, and component is not yet a node property.
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")));
    }

    @Test
    void reportsAMissingKeyAlone() {
        // With an empty map, only the mandatory-key message appears, without the multiple-errors
        // header.
        var error = assertThrows(IllegalArgumentException.class, () -> WccMutateConfig.of(CypherMapWrapper.create(Map.of())));
        assertEquals("No value specified for the mandatory configuration parameter `mutateProperty`", error.getMessage());
    }

    @Test
    void collectsEveryErrorOfAMap() {
        // Three faults: a threshold without a weight property, a concurrency of 0, and a seed
        // combined with consecutiveIds. Each becomes a suppressed exception of the combined one.
        var error = assertThrows(IllegalArgumentException.class, () -> WccMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "component",
            "seedProperty", "seed",
            "consecutiveIds", true,
            "concurrency", 0,
            "threshold", 0.5
        ))));

        var message = error.getMessage();
        assertTrue(message.startsWith("Multiple errors in configuration arguments:"), message);
        assertTrue(message.contains("`threshold` of `0.5` requires a `relationshipWeightProperty`"), message);
        assertTrue(message.contains("`concurrency` must be at least 1, but was `0`"), message);
        assertTrue(message.contains("Seeding and the `consecutiveIds` option cannot be used at the same time"), message);
        assertEquals(3, error.getSuppressed().length);
    }

    @Test
    void rejectsWhatTheGraphLacks() {
        var config = WccMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "existing",
            "seedProperty", "missingSeed",
            "relationshipWeightProperty", "missingWeight"
        )));

        // Five faults are expected in one message: C is not a label, S is not a type, missingSeed
        // and missingWeight are absent, and existing is already a property.
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A"), NodeLabel.of("C")), List.of(RelationshipType.of("S")))
        );

        var message = error.getMessage();
        assertTrue(message.contains("Could not find the specified `nodeLabels` of [C]. Available labels are [A, B]."), message);
        assertTrue(message.contains("Could not find the specified `relationshipTypes` of [S]. Available types are [R]."), message);
        assertTrue(message.contains("Seed property `missingSeed` not found in graph with node properties: [existing, seed]"), message);
        assertTrue(message.contains("Relationship weight property `missingWeight` not found"), message);
        assertTrue(message.contains("Node property `existing` already exists"), message);
    }

    @Test
    void writeConfigReadsItsOwnKeysAndNeedsAWritableGraph() {
        // A mutable HashMap is used because writeToResultStore is added to this input later.
        var input = new HashMap<String, Object>(Map.of("writeProperty", "component", "minComponentSize", 3, "writeConcurrency", 3));
        var config = WccWriteConfig.of(CypherMapWrapper.create(input));

        // minComponentSize is read through minCommunitySize as a long.
        assertEquals(3L, config.minCommunitySize().orElseThrow());
        assertEquals(new Concurrency(3), config.writeConcurrency());
        assertEquals(config.toMap(), WccWriteConfigImpl.Builder.from(config).build().toMap());

        // A graph with WriteMode NONE and no relationship types, so write mode is unsupported.
        var readOnly = new TestGraphStore(Map.of("A", Set.of()), Map.of(), Capabilities.WriteMode.NONE);
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(readOnly, List.of(NodeLabel.ALL_NODES), List.of())
        );
        assertEquals("The provided graph does not support `write` execution mode.", error.getMessage());

        // With writeToResultStore set to true, the same input validates against the read-only
        // graph without throwing.
        input.put("writeToResultStore", true);
        WccWriteConfig.of(CypherMapWrapper.create(input)).graphStoreValidation(readOnly, List.of(NodeLabel.ALL_NODES), List.of());
    }
}
