/*
 * Tests the Steiner tree mutate and write configs: parsing with defaults, and round trips through
 * toMap and the generated builder. It checks that an invalid delta and a blank mutate property are
 * reported together in one error. It also covers graph store validation of the relationship type
 * to be created, of the target node ids and of write support.
 */
package org.neo4j.gds.steiner;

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

class SteinerTreeConfigTest {

    /**
     * Three nodes under label A, so the valid ids are 0 to 2. TREE already exists as a
     * relationship type, and WriteMode NONE makes the write execution mode unsupported.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of()),
        Map.of("R", Set.of("cost"), "TREE", Set.of()),
        Capabilities.WriteMode.NONE
    ).withNodes("A", "A", "A");

    private static final List<NodeLabel> ALL = List.of(NodeLabel.ALL_NODES);
    private static final List<RelationshipType> R = List.of(RelationshipType.of("R"));

    @Test
    void mutateParsesWithDefaultsAndChecksItsTarget() {
        var config = SteinerTreeMutateConfig.of(CypherMapWrapper.create(Map.of(
            "sourceNode", 0,
            "targetNodes", List.of(1, 2),
            "relationshipWeightProperty", "cost",
            "mutateRelationshipType", "TREE",
            "mutateProperty", "cost"
        )));

        // Unset keys default to applyRerouting false and delta 2.0; the integer target ids are
        // read as longs.
        assertFalse(config.applyRerouting());
        assertEquals(2.0, config.delta());
        assertEquals(List.of(1L, 2L), config.targetNodes());
        assertEquals(config.toMap(), SteinerTreeMutateConfig.of(CypherMapWrapper.create(config.toMap())).toMap());
        assertEquals(config.toMap(), SteinerTreeMutateConfigImpl.Builder.from(config).build().toMap());

        // The mutate relationship type TREE is already in GRAPH, so validation rejects it.
        var error = assertThrows(IllegalArgumentException.class, () -> config.graphStoreValidation(GRAPH, ALL, R));
        assertEquals("Relationship type `TREE` already exists in the in-memory graph.", error.getMessage());
    }

    @Test
    void rejectsAZeroDeltaAndABlankMutateProperty() {
        var error = assertThrows(IllegalArgumentException.class, () -> SteinerTreeMutateConfig.of(CypherMapWrapper.create(Map.of(
            "sourceNode", 0,
            "delta", 0,
            "mutateRelationshipType", "T",
            "mutateProperty", ""
        ))));
        var message = error.getMessage();
        // delta has an open lower bound of 0, so the given 0 (read as 0.0) fails. The check stops
        // before the upper bound, and the blank mutateProperty is reported in the same message.
        assertTrue(message.contains("Value for `delta` was `0.0`, but must be within the range (0.0, "), message);
        assertTrue(message.contains("`mutateProperty` must not be blank"), message);
    }

    @Test
    void writeChecksTargetsAndTheGraph() {
        var config = SteinerTreeWriteConfig.of(CypherMapWrapper.create(Map.of(
            "sourceNode", 0,
            "targetNodes", 9,
            "applyRerouting", true,
            "writeRelationshipType", "TREE",
            "writeProperty", "cost"
        )));
        assertTrue(config.applyRerouting());
        assertEquals(config.toMap(), SteinerTreeWriteConfigImpl.Builder.from(config).build().toMap());

        // Node 9 lies beyond the three nodes, and the graph cannot be written; both faults appear
        // in one message.
        var error = assertThrows(IllegalArgumentException.class, () -> config.graphStoreValidation(GRAPH, ALL, R));
        var message = error.getMessage();
        assertTrue(message.contains("Target nodes [9] do not exist"), message);
        assertTrue(message.contains("does not support `write` execution mode"), message);
    }
}
