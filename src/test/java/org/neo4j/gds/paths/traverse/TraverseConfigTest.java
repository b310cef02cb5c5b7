/*
 * Checks the BFS and DFS mutate configs: defaults, the mandatory sourceNode, builder and toMap
 * round trips, and validation against a store with two nodes of label A and the relationship types
 * R and PATH. Validation is expected to report a missing source node and a relationship type that
 * the mutation would overwrite together in one message.
 */
package org.neo4j.gds.paths.traverse;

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

class TraverseConfigTest {

    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of()),
        Map.of("R", Set.of(), "PATH", Set.of()),
        Capabilities.WriteMode.LOCAL
    ).withNodes("A", "A");

    private static final List<NodeLabel> ALL = List.of(NodeLabel.ALL_NODES);
    private static final List<RelationshipType> R = List.of(RelationshipType.of("R"));

    @Test
    void bfsParsesWithDefaultsAndRoundTrips() {
        // Only sourceNode, targetNodes and the new relationship type are given, so maxDepth takes
        // its default.
        var config = BfsMutateConfig.of(CypherMapWrapper.create(Map.of("sourceNode", 0, "targetNodes", List.of(1), "mutateRelationshipType", "BFS")));

        // -1 is the value maxDepth takes when it is not given.
        assertEquals(-1L, config.maxDepth());
        assertEquals(List.of(1L), config.targetNodes());
        assertEquals(config.toMap(), BfsMutateConfig.of(CypherMapWrapper.create(config.toMap())).toMap());
        assertEquals(config.toMap(), BfsMutateConfigImpl.Builder.from(config).build().toMap());
        // Node 0 exists and BFS is not yet a relationship type, so validation passes.
        config.graphStoreValidation(GRAPH, ALL, R);
    }

    @Test
    void dfsNeedsASourceNodeAndAFreeRelationshipType() {
        // Without sourceNode, parsing fails before any graph check can run.
        var missing = assertThrows(IllegalArgumentException.class, () -> DfsMutateConfig.of(CypherMapWrapper.create(Map.of("mutateRelationshipType", "DFS"))));
        assertEquals("No value specified for the mandatory configuration parameter `sourceNode`", missing.getMessage());

        // Integer values for maxDepth and sourceNode are read as longs; node 5 lies beyond the two
        // nodes of the store.
        var config = DfsMutateConfig.of(CypherMapWrapper.create(Map.of("sourceNode", 5, "maxDepth", 3, "mutateRelationshipType", "PATH")));
        assertEquals(3L, config.maxDepth());
        assertEquals(config.toMap(), DfsMutateConfigImpl.Builder.from(config).build().toMap());
        // Validation runs over all labels, yet node 5 is still missing and PATH already exists, so
        // both faults show.
        var error = assertThrows(IllegalArgumentException.class, () -> config.graphStoreValidation(GRAPH, ALL, R));
        var message = error.getMessage();
        assertTrue(message.contains("Source nodes [5] do not exist"), message);
        assertTrue(message.contains("Relationship type `PATH` already exists in the in-memory graph."), message);
    }
}
