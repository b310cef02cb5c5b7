/*
 * Checks the articulation points write config: it parses writeProperty, must survive both a toMap
 * round trip and a Builder.from copy, and rejects selected relationship types that are not
 * undirected, naming them in the error.
 */
package org.neo4j.gds.articulationpoints;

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

class ArticulationPointsWriteConfigTest {

    /**
     * Of the three types only R is marked undirected; S and T stay directed.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of()),
        Map.of("R", Set.of(), "S", Set.of(), "T", Set.of()),
        Capabilities.WriteMode.REMOTE
    ).withUndirected("R");

    @Test
    void parsesAndNeedsAnUndirectedGraph() {
        var config = ArticulationPointsWriteConfig.of(CypherMapWrapper.create(Map.of("writeProperty", "cut")));

        assertEquals("cut", config.writeProperty());
        assertEquals(config.toMap(), ArticulationPointsWriteConfig.of(CypherMapWrapper.create(config.toMap())).toMap());
        assertEquals(config.toMap(), ArticulationPointsWriteConfigImpl.Builder.from(config).build().toMap());
        // Selecting only R passes.
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of(RelationshipType.of("R")));

        // Selecting all relationships takes in R, S and T, so validation must fail and list just S
        // and T.
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of(RelationshipType.ALL_RELATIONSHIPS))
        );
        assertEquals(
            "Articulation points require undirected relationships, but the relationship types [S, T] are directed.",
            error.getMessage()
        );
    }

    @Test
    void rejectsAMissingWriteProperty() {
        // writeProperty is mandatory, so empty options must fail.
        var error = assertThrows(IllegalArgumentException.class, () -> ArticulationPointsWriteConfig.of(CypherMapWrapper.create(Map.of())));
        assertEquals("No value specified for the mandatory configuration parameter `writeProperty`", error.getMessage());
    }
}
