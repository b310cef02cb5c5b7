/*
 * Checks that the HITS config parses with its defaults, turns the `partitioning` enum into a
 * string and back, and validates relationship direction and score property names against the graph
 * store. `mutateProperty` is used as a prefix, and `hub` and `auth` are added to it to form the
 * names of the two score properties.
 */
package org.neo4j.gds.hits;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.TestGraphStore;
import org.neo4j.gds.beta.pregel.Partitioning;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.loading.Capabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HitsConfigTest {

    /**
     * Selects every node label in the graph-store checks.
     */
    private static final List<NodeLabel> ALL = List.of(NodeLabel.ALL_NODES);

    @Test
    void parsesWithDefaultsAndRoundTrips() {
        // `degree` is given in lower case and still becomes `Partitioning.DEGREE`.
        var config = HitsConfig.of(CypherMapWrapper.create(Map.of("hitsIterations", 5, "partitioning", "degree")));

        assertEquals(5, config.hitsIterations());
        assertEquals("hub", config.hubProperty());
        assertEquals("auth", config.authProperty());
        assertEquals(Partitioning.DEGREE, config.partitioning());
        // Write and mutate properties default to the empty string.
        assertEquals("", config.writeProperty());
        assertEquals("", config.mutateProperty());
        assertEquals(Partitioning.AUTO, HitsConfig.of(CypherMapWrapper.create(Map.of())).partitioning());

        var map = config.toMap();
        // `toMap` writes the enum by its upper-case name, which `of` parses back in the round trip
        // below.
        assertEquals("DEGREE", map.get("partitioning"));
        assertEquals(map, HitsConfig.of(CypherMapWrapper.create(map)).toMap());
        assertEquals(map, HitsConfigImpl.Builder.from(config).build().toMap());
    }

    @Test
    void rejectsABlankScorePropertyAndAnUnknownPartitioning() {
        // A blank `authProperty` and an unknown partitioning are both reported in one exception.
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> HitsConfig.of(CypherMapWrapper.create(Map.of("authProperty", " ", "partitioning", "random")))
        );
        var message = error.getMessage();
        assertTrue(message.contains("`authProperty` must not be blank"), message);
        assertTrue(message.contains("Unrecognized `partitioning` specified: `random`. Expected one of: [RANGE, DEGREE, AUTO]."), message);
    }

    @Test
    void needsDirectedTypesAndFreePropertyNames() {
        // `R` is marked undirected and `S` stays directed, so validation depends on which types
        // are selected.
        var graph = new TestGraphStore(
            Map.of("A", Set.of("hub")),
            Map.of("R", Set.of(), "S", Set.of()),
            Capabilities.WriteMode.LOCAL
        ).withUndirected("R");
        var config = HitsConfig.of(CypherMapWrapper.create(Map.of("mutateProperty", "scores")));

        // Selecting only the directed type `S` passes without an exception.
        config.graphStoreValidation(graph, ALL, List.of(RelationshipType.of("S")));
        // Selecting all relationship types includes the undirected `R`, which HITS refuses.
        var error = assertThrows(IllegalArgumentException.class, () -> config.graphStoreValidation(graph, ALL, List.of(RelationshipType.ALL_RELATIONSHIPS)));
        var message = error.getMessage();
        assertTrue(message.contains("HITS requires directed relationships, but the relationship types [R] are undirected."), message);

        // With prefix `scores`, the auth score would be stored as `scores` + `auth` =
        // `scoresauth`, which already exists on `A`.
        var clash = new TestGraphStore(Map.of("A", Set.of("scoresauth")), Map.of("R", Set.of()), Capabilities.WriteMode.LOCAL);
        var clashError = assertThrows(IllegalArgumentException.class, () -> config.graphStoreValidation(clash, ALL, List.of(RelationshipType.ALL_RELATIONSHIPS)));
        assertEquals(
            "Node properties [scoresauth] already exist in the in-memory graph; choose another `mutateProperty` prefix than `scores`.",
            clashError.getMessage()
        );
    }
}
