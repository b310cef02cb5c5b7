/*
 * Tests the local clustering coefficient mutate config. The user key triangleCountProperty is
 * exposed as seedProperty and rendered back under its user key, and blank values are rejected.
 * Graph store validation must report a missing triangle count property, directed relationship
 * types among the selected ones, and a mutate property that already exists.
 */
package org.neo4j.gds.triangle;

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
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LocalClusteringCoefficientConfigTest {

    /**
     * Only R is made undirected, so S and T stay directed; label A carries triangles and existing.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of("triangles", "existing")),
        Map.of("R", Set.of(), "S", Set.of(), "T", Set.of()),
        Capabilities.WriteMode.LOCAL
    ).withUndirected("R");

    @Test
    void readsTheTriangleCountPropertyAndRoundTrips() {
        var config = LocalClusteringCoefficientMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "coefficient",
            "triangleCountProperty", "triangles"
        )));

        // The value given under triangleCountProperty is read through seedProperty.
        assertEquals("triangles", config.seedProperty());
        var map = config.toMap();
        assertEquals("triangles", map.get("triangleCountProperty"));
        assertEquals(map, LocalClusteringCoefficientMutateConfig.of(CypherMapWrapper.create(map)).toMap());
        // Passes: triangles exists, R is undirected and coefficient is a new property.
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")));

        // Without the key, seedProperty is null, and the map still round-trips.
        var unseeded = LocalClusteringCoefficientMutateConfig.of(CypherMapWrapper.create(Map.of("mutateProperty", "coefficient")));
        assertNull(unseeded.seedProperty());
        assertEquals(unseeded.toMap(), LocalClusteringCoefficientMutateConfig.of(CypherMapWrapper.create(unseeded.toMap())).toMap());
    }

    @Test
    void rejectsABlankTriangleCountProperty() {
        var error = assertThrows(IllegalArgumentException.class, () -> LocalClusteringCoefficientMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "coefficient",
            "triangleCountProperty", " "
        ))));
        assertEquals("`triangleCountProperty` must not be blank, but was ` `.", error.getMessage());
    }

    @Test
    void rejectsDirectedTypesAMissingTriangleCountAndAnExistingProperty() {
        var config = LocalClusteringCoefficientMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "existing",
            "triangleCountProperty", "missing"
        )));

        // Selecting all relationship types checks every type, so both directed types, S and T, are
        // reported alongside the property faults.
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of(RelationshipType.ALL_RELATIONSHIPS))
        );

        var message = error.getMessage();
        assertTrue(message.contains("Triangle count property `missing` not found in graph with node properties: [existing, triangles]"), message);
        assertTrue(message.contains("needs undirected relationships, but the relationship types [S, T] are directed"), message);
        assertTrue(message.contains("Node property `existing` already exists"), message);

        // Only the selected types are checked: choosing R and T reports T alone.
        var selected = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R"), RelationshipType.of("T")))
        );
        assertTrue(selected.getMessage().contains("the relationship types [T] are directed"), selected.getMessage());
    }
}
