/*
 * Checks the Dijkstra write config: parsing sourceNode, targetNode and targetNodes, the defaults
 * of the write flags, copying through the generated builder, and validation against a store whose
 * nodes 0 and 1 carry label A and whose node 2 carries B. targetNode and targetNodes exclude each
 * other, exactly one of them must be present, and parse errors are gathered into one message. The
 * store allows LOCAL writes, so validation here only fails over node ids.
 */
package org.neo4j.gds.paths.dijkstra.config;

import java.util.List;
import java.util.Map;
import java.util.Optional;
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

class ShortestPathDijkstraWriteConfigTest {

    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of(), "B", Set.of()),
        Map.of("R", Set.of("cost")),
        Capabilities.WriteMode.LOCAL
    ).withNodes("A", "A", "B");

    @Test
    void parsesWithDefaultsAndRoundTrips() {
        // Integer and Long ids are both accepted and read as long.
        var config = ShortestPathDijkstraWriteConfig.of(CypherMapWrapper.create(Map.of(
            "sourceNode", 0,
            "targetNode", 1L,
            "writeRelationshipType", "PATH",
            "relationshipWeightProperty", "cost"
        )));

        assertEquals(0L, config.sourceNode());
        // A single target comes back as an Optional while the list form stays empty, so callers
        // can tell which kind was given.
        assertEquals(Optional.of(1L), config.targetNode());
        assertEquals(List.of(), config.targetNodes());
        assertFalse(config.writeNodeIds());
        assertFalse(config.writeCosts());
        // Parsing toMap's output must give the same map again, so the rendered map must not trip
        // the rule that only one of targetNode and targetNodes is given.
        assertEquals(config.toMap(), ShortestPathDijkstraWriteConfig.of(CypherMapWrapper.create(config.toMap())).toMap());
        // Source 0 and target 1 both have label A, and R has the property cost, so no exception is
        // expected.
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")));
    }

    @Test
    void builderCarriesAnAbsentTargetNodeOver() {
        // The list form of targets is used here, with writeCosts turned on.
        var config = ShortestPathDijkstraWriteConfig.of(CypherMapWrapper.create(Map.of(
            "sourceNode", 0,
            "targetNodes", List.of(1, 2),
            "writeRelationshipType", "PATH",
            "writeCosts", true
        )));
        // Builder.from copies every field, including the empty Optional for targetNode.
        var copy = ShortestPathDijkstraWriteConfigImpl.Builder.from(config).build();

        assertEquals(Optional.empty(), copy.targetNode());
        assertEquals(List.of(1L, 2L), copy.targetNodes());
        assertTrue(copy.writeCosts());
        assertEquals(config.toMap(), copy.toMap());
    }

    @Test
    void needsExactlyOneKindOfTarget() {
        // A bare 2 for targetNodes is read as the list [2], as the expected message shows.
        var both = assertThrows(IllegalArgumentException.class, () -> ShortestPathDijkstraWriteConfig.of(CypherMapWrapper.create(Map.of(
            "sourceNode", 0,
            "targetNode", 1,
            "targetNodes", 2,
            "writeRelationshipType", "PATH"
        ))));
        assertEquals(
            "Only one of `targetNode` and `targetNodes` may be given, but got `targetNode` 1 and `targetNodes` [2].",
            both.getMessage()
        );

        // A fractional source id is an error, and it is reported together with the missing target.
        var neither = assertThrows(IllegalArgumentException.class, () -> ShortestPathDijkstraWriteConfig.of(CypherMapWrapper.create(Map.of(
            "sourceNode", 0.5,
            "writeRelationshipType", "PATH"
        ))));
        var message = neither.getMessage();
        assertTrue(message.contains("Expected `sourceNode` as an integer, but got `0.5` of type `Double`."), message);
        assertTrue(message.contains("One of `targetNode` and `targetNodes` must be given."), message);
    }

    @Test
    void rejectsSourceAndTargetsOutsideTheSelectedLabels() {
        // Node 2 carries label B and node 7 does not exist, so neither lies within label A.
        var config = ShortestPathDijkstraWriteConfig.of(CypherMapWrapper.create(Map.of(
            "sourceNode", 2,
            "targetNode", 7,
            "writeRelationshipType", "PATH"
        )));

        var error = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")))
        );
        var message = error.getMessage();
        // Both id problems are reported in one message.
        assertTrue(message.contains("Target nodes [7] do not exist in the graph with the labels [A]."), message);
        assertTrue(message.contains("Source nodes [2] do not exist in the graph with the labels [A]."), message);
    }
}
