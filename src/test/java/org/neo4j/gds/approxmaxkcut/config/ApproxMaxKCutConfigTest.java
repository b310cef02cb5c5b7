/*
 * Tests parsing and validation of the approximate max-k-cut configs against a small
 * TestGraphStore. Parsing fills defaults and must survive a round trip through toMap, and a k
 * outside [2, 127] must give the range error alone. Graph validation must report a missing weight
 * property and an already existing mutate property together in one message. The minCommunitySizes
 * checks cover negative values, a count that does not match k, and a sum larger than the number of
 * selected nodes.
 */
package org.neo4j.gds.approxmaxkcut.config;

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
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ApproxMaxKCutConfigTest {

    /**
     * Label A carries the property existing and type R carries weight; withNodes gives ids 0 and 1
     * the label A and id 2 the label B, so there are 3 nodes in all and 2 with label A.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of("existing"), "B", Set.of()),
        Map.of("R", Set.of("weight")),
        Capabilities.WriteMode.LOCAL
    ).withNodes("A", "A", "B");

    @Test
    void parsesMutateConfigWithDefaultsAndRoundTrips() {
        var config = ApproxMaxKCutMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "community",
            "k", 3L,
            "relationshipWeightProperty", "weight"
        )));

        // k is passed as a long and read back as 3; iterations and vnsMaxNeighborhoodOrder are not
        // set, so these are their defaults.
        assertEquals(3, config.k());
        assertEquals(10, config.iterations());
        assertEquals(0, config.vnsMaxNeighborhoodOrder());
        assertTrue(config.randomSeed().isEmpty());

        var map = config.toMap();
        // Parsing the map form again must give the same map, so every parsed value has to survive
        // toMap.
        assertEquals(map, ApproxMaxKCutMutateConfig.of(CypherMapWrapper.create(map)).toMap());
        // Passes because weight exists on R and community is not yet a property of A.
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")));
    }

    @Test
    void aKOutsideItsRangeGivesOnlyItsRangeError() {
        // -1 is below the lower bound 2, and the message quotes the value as given.
        var negative = assertThrows(IllegalArgumentException.class, () -> ApproxMaxKCutStreamConfig.of(CypherMapWrapper.create(Map.of(
            "k", -1L
        ))));
        assertEquals("Value for `k` was `-1`, but must be within the range [2, 127].", negative.getMessage());

        // 200 is above the upper bound 127.
        var tooLarge = assertThrows(IllegalArgumentException.class, () -> ApproxMaxKCutMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "community",
            "k", 200L
        ))));
        assertEquals("Value for `k` was `200`, but must be within the range [2, 127].", tooLarge.getMessage());

        // 258 is also above 127 and must be reported with its own value.
        var wrapsToTwo = assertThrows(IllegalArgumentException.class, () -> ApproxMaxKCutStreamConfig.of(CypherMapWrapper.create(Map.of(
            "k", 258L
        ))));
        assertEquals("Value for `k` was `258`, but must be within the range [2, 127].", wrapsToTwo.getMessage());
    }

    @Test
    void rejectsWhatTheGraphLacksAndAnExistingMutateProperty() {
        // existing is already a property of A and missingWeight is not a property of R, so
        // validation meets two problems.
        var config = ApproxMaxKCutMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "existing",
            "relationshipWeightProperty", "missingWeight"
        )));

        var error = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of(RelationshipType.of("R")))
        );

        var message = error.getMessage();
        // Both problems must appear in the same message, not only the first one found.
        assertTrue(message.contains("Relationship weight property `missingWeight` not found"), message);
        assertTrue(message.contains("Node property `existing` already exists"), message);
    }

    @Test
    void minCommunitySizesFitKAndTheSelectedNodes() {
        // A negative size must be rejected with the whole list quoted.
        var negative = assertThrows(IllegalArgumentException.class, () -> withMinSizes(1L, -1L).validateMinCommunitySizes());
        assertEquals("The values of `minCommunitySizes` must not be negative, but were [1, -1].", negative.getMessage());

        // withMinSizes leaves k at its default of 2, so three sizes must fail through validate.
        var tooMany = assertThrows(IllegalArgumentException.class, () -> withMinSizes(1L, 1L, 1L).validate());
        assertTrue(tooMany.getMessage().contains("one value for each of the `k` = 2 communities, but has 3"), tooMany.getMessage());

        // The sum 1 + 2 = 3 fits the 3 nodes of all labels, so this passes.
        withMinSizes(1L, 2L).validateMinCommunitySizesSum(GRAPH, List.of(NodeLabel.ALL_NODES), List.of());
        // With only label A there are 2 nodes, fewer than the sum 3, so this must fail.
        var tooLarge = assertThrows(
            IllegalArgumentException.class,
            () -> withMinSizes(1L, 2L).validateMinCommunitySizesSum(GRAPH, List.of(NodeLabel.of("A")), List.of())
        );
        assertEquals(
            "The sum of `minCommunitySizes` [1, 2] is 3, but the graph has only 2 nodes with the labels [A].",
            tooLarge.getMessage()
        );
    }

    /**
     * Builds a config whose minCommunitySizes is the given list; the other three overridden
     * members all return empty.
     */
    private static ApproxMaxKCutConfig withMinSizes(Long... sizes) {
        return new ApproxMaxKCutConfig() {
            @Override
            public Optional<String> usernameOverride() {
                return Optional.empty();
            }

            @Override
            public Optional<String> relationshipWeightProperty() {
                return Optional.empty();
            }

            @Override
            public Optional<Long> randomSeed() {
                return Optional.empty();
            }

            @Override
            public List<Long> minCommunitySizes() {
                return List.of(sizes);
            }
        };
    }
}
