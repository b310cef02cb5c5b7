/*
 * Checks the Leiden mutate and stream configs: their defaults, the widening of number types, round
 * trips through `toMap` and the builder, the tolerance range, and graph-store validation.
 * Validation collects missing types, missing seed properties and mutate conflicts into one
 * message.
 */
package org.neo4j.gds.leiden;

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

class LeidenConfigTest {

    /**
     * `A` has a seed property and a property that is already taken, and `R` carries a `weight`
     * property.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of("seed", "existing")),
        Map.of("R", Set.of("weight")),
        Capabilities.WriteMode.LOCAL
    );

    @Test
    void parsesMutateConfigWithDefaultsAndRoundTrips() {
        // `gamma` is given as the int 2 and is read as the double 2.0; `randomSeed` is passed as a
        // long.
        var config = LeidenMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "community",
            "gamma", 2,
            "randomSeed", 42L,
            "includeIntermediateCommunities", true
        )));

        assertEquals(2.0, config.gamma());
        // These defaults apply when the options are not given: theta 0.01, 10 levels, tolerance
        // 1E-4, and no consecutive ids.
        assertEquals(0.01, config.theta());
        assertEquals(10, config.maxLevels());
        assertEquals(1E-4, config.tolerance());
        assertEquals(42L, config.randomSeed().orElseThrow());
        assertTrue(config.includeIntermediateCommunities());
        assertFalse(config.consecutiveIds());

        var map = config.toMap();
        assertEquals(map, LeidenMutateConfig.of(CypherMapWrapper.create(map)).toMap());
        assertEquals(map, LeidenMutateConfigImpl.Builder.from(config).build().toMap());
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")));
    }

    @Test
    void rejectsANegativeTolerance() {
        var error = assertThrows(IllegalArgumentException.class, () -> LeidenStreamConfig.of(CypherMapWrapper.create(Map.of(
            "tolerance", -0.5
        ))));
        // The tolerance must be at least 0.0; the upper bound printed is `Double.MAX_VALUE`, so in
        // effect there is no upper limit.
        assertEquals("Value for `tolerance` was `-0.5`, but must be within the range [0.0, 1.7976931348623157E308].", error.getMessage());
    }

    @Test
    void rejectsWhatTheGraphLacksAndAnExistingMutateProperty() {
        // Sets up three conflicts: an unknown relationship type `S`, a missing seed property, and
        // a mutate target that already exists.
        var config = LeidenMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "existing",
            "seedProperty", "missingSeed"
        )));

        var error = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("S")))
        );

        var message = error.getMessage();
        // All three conflicts appear in the same message.
        assertTrue(message.contains("Could not find the specified `relationshipTypes` of [S]"), message);
        assertTrue(message.contains("Seed property `missingSeed` not found"), message);
        assertTrue(message.contains("Node property `existing` already exists"), message);
    }
}
