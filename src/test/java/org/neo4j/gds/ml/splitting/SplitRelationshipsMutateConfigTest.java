/*
 * Parses the mutate config for splitting relationships into a holdout set and a remaining set. The
 * `input` helper supplies the four required keys, and each test overrides or adds pairs. The first
 * test covers parsing, label merging, defaults, the `toMap()` round trip and a passing validation.
 * The second covers range errors on the two fractions. The third shows several graph faults
 * collected into one exception, each also attached as a suppressed exception.
 */
package org.neo4j.gds.ml.splitting;

import java.util.HashMap;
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

class SplitRelationshipsMutateConfigTest {

    /**
     * Type `R` carries `weight` and `KNOWN` has no properties; the validation outcomes in the
     * tests depend on this.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of(), "B", Set.of()),
        Map.of("R", Set.of("weight"), "KNOWN", Set.of()),
        Capabilities.WriteMode.NONE
    );

    /**
     * The arguments are read as key, value pairs. An odd count would reach past the end of the
     * array at `keysAndValues[i + 1]`.
     */
    private static Map<String, Object> input(Object... keysAndValues) {
        // The defaults are copied into a `HashMap` because `Map.of` cannot take the later `put`
        // calls.
        var map = new HashMap<String, Object>(Map.of(
            "holdoutFraction", 0.2,
            "negativeSamplingRatio", 1.0,
            "holdoutRelationshipType", "TEST",
            "remainingRelationshipType", "TRAIN"
        ));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // A pair whose key matches a default replaces it; for example, `"holdoutFraction",
            // 5.0` turns 0.2 into 5.0.
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    void parsesTheSplitAndRoundTrips() {
        var config = SplitRelationshipsMutateConfig.of(CypherMapWrapper.create(input(
            "sourceNodeLabels", List.of("A"),
            "targetNodeLabels", List.of("B", "A"),
            "nonNegativeRelationshipTypes", List.of("KNOWN"),
            "relationshipWeightProperty", "weight"
        )));

        assertEquals(RelationshipType.of("TEST"), config.holdoutRelationshipType());
        assertEquals(RelationshipType.of("TRAIN"), config.remainingRelationshipType());
        // Source label `A` and target labels `B, A` merge without duplicates into `[A, B]`.
        assertEquals(List.of("A", "B"), config.nodeLabels());
        // Relationship types were not given, so they default to the wildcard.
        assertEquals(List.of("*"), config.relationshipTypes());
        assertTrue(config.randomSeed().isEmpty());

        var map = config.toMap();
        // The relationship types are written back as their plain names, so the map parses again.
        assertEquals("TEST", map.get("holdoutRelationshipType"));
        assertEquals(map, SplitRelationshipsMutateConfig.of(CypherMapWrapper.create(map)).toMap());
        assertEquals(map, SplitRelationshipsMutateConfigImpl.Builder.from(config).build().toMap());
        // Passes without throwing: `TEST` and `TRAIN` are new, `KNOWN` exists and `R` carries
        // `weight`.
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A"), NodeLabel.of("B")), List.of(RelationshipType.of("R")));

        var defaults = SplitRelationshipsMutateConfig.of(CypherMapWrapper.create(input("sourceNodeLabels", List.of("A"))));
        // With only the source label `A` given, the merged node labels are just `[*]`, not `[A,
        // *]`.
        assertEquals(List.of("*"), defaults.nodeLabels());
        assertEquals(List.of(), defaults.nonNegativeRelationshipTypes());
    }

    @Test
    void rejectsFractionsOutOfRange() {
        // Both out-of-range values are reported in one message.
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> SplitRelationshipsMutateConfig.of(CypherMapWrapper.create(input("holdoutFraction", 0.0, "negativeSamplingRatio", -1.0)))
        );
        var message = error.getMessage();
        // `holdoutFraction` has an open lower bound, so 0.0 is refused, while
        // `negativeSamplingRatio` has a closed lower bound at 0.0 and fails only for -1.0.
        assertTrue(message.contains("Value for `holdoutFraction` was `0.0`, but must be within the range (0.0, "), message);
        assertTrue(message.contains("Value for `negativeSamplingRatio` was `-1.0`, but must be within the range [0.0, "), message);

        var aboveOne = assertThrows(
            IllegalArgumentException.class,
            () -> SplitRelationshipsMutateConfig.of(CypherMapWrapper.create(input("holdoutFraction", 5.0)))
        );
        // The upper bound 1.0 is also open for `holdoutFraction`, and 5.0 lies beyond it.
        assertTrue(aboveOne.getMessage().contains("Value for `holdoutFraction` was `5.0`, but must be within the range (0.0, 1.0)."), aboveOne.getMessage());
    }

    @Test
    void newTypesMustBeNewAndListedTypesMustExist() {
        // Both new types name existing types, `MISSING` does not exist, and `R` has no `cost`
        // property, giving four separate faults.
        var config = SplitRelationshipsMutateConfig.of(CypherMapWrapper.create(input(
            "holdoutRelationshipType", "R",
            "remainingRelationshipType", "KNOWN",
            "nonNegativeRelationshipTypes", List.of("KNOWN", "MISSING"),
            "relationshipWeightProperty", "cost"
        )));

        var error = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of(RelationshipType.of("R")))
        );
        var message = error.getMessage();
        assertTrue(message.contains("The `remainingRelationshipType` `KNOWN` already exists in the in-memory graph."), message);
        assertTrue(message.contains("The `holdoutRelationshipType` `R` already exists in the in-memory graph."), message);
        assertTrue(message.contains("Could not find the specified `nonNegativeRelationshipTypes` of [MISSING]. Available types are [KNOWN, R]."), message);
        assertTrue(message.contains("Relationship weight property `cost` not found"), message);
        // Each of the four faults is also attached as a suppressed exception, besides appearing in
        // the combined message.
        assertEquals(4, error.getSuppressed().length);
    }
}
