/*
 * Parses FastRP configs for each mode from user maps and checks their defaults, round trips and
 * validation. Each parsed config is turned back into a map with toMap, then reparsed or rebuilt
 * through the generated builder, and the maps must match. graphStoreValidation runs against a
 * fixture graph where label A has age and score but label B has only age, so a feature property is
 * accepted only if every selected label carries it.
 */
package org.neo4j.gds.embeddings.fastrp;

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
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FastRPConfigTest {

    /**
     * A carries age and score, B carries only age, and R carries weight; this split drives the
     * missing-feature checks.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of("age", "score"), "B", Set.of("age")),
        Map.of("R", Set.of("weight")),
        Capabilities.WriteMode.LOCAL
    );

    /**
     * Builds a mutable input map from alternating key and value arguments, always starting with
     * embeddingDimension 128, which a later pair may overwrite. Each key is read together with the
     * argument after it, so the arguments come in pairs.
     */
    private static Map<String, Object> input(Object... entries) {
        // The entries are copied into a HashMap so more can be added, because the map from Map.of
        // is immutable.
        var map = new HashMap<String, Object>(Map.of("embeddingDimension", 128));
        for (int i = 0; i < entries.length; i += 2) {
            map.put((String) entries[i], entries[i + 1]);
        }
        return map;
    }

    @Test
    void streamConfigParsesWithDefaultsAndRoundTrips() {
        var config = FastRPStreamConfig.of(CypherMapWrapper.create(input(
            "iterationWeights", List.of(0.5, 1),
            "featureProperties", List.of("age"),
            "propertyRatio", 0.25,
            "randomSeed", 42,
            "resultAsVector", true
        )));

        assertEquals(128, config.embeddingDimension());
        assertEquals(List.of(0.5, 1), config.iterationWeights());
        assertEquals(List.of("age"), config.featureProperties());
        // The Integer 42 comes back as a long seed.
        assertEquals(42L, config.randomSeed().orElseThrow());
        assertTrue(config.resultAsVector());
        // When not given, nodeSelfInfluence is 0 and normalizationStrength is 0.0f.
        assertEquals(0, config.nodeSelfInfluence());
        assertEquals(0.0f, config.normalizationStrength());

        var map = config.toMap();
        assertEquals(map, FastRPStreamConfig.of(CypherMapWrapper.create(map)).toMap());
        assertEquals(map, FastRPStreamConfigImpl.Builder.from(config).build().toMap());
        // Selecting all nodes passes because age is present on both A and B.
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of(RelationshipType.of("R")));

        var error = assertThrows(IllegalArgumentException.class, () -> FastRPStreamConfig.of(CypherMapWrapper.create(input("embeddingDimension", 0))));
        // The accepted range shown is [1, Integer.MAX_VALUE].
        assertEquals("Value for `embeddingDimension` was `0`, but must be within the range [1, 2147483647].", error.getMessage());
    }

    @Test
    void writeConfigFillsTheDefaultsAndNeedsTheFeaturePropertiesOnTheGraph() {
        var config = FastRPWriteConfig.of(CypherMapWrapper.create(input("writeProperty", "embedding", "featureProperties", List.of("score"), "propertyRatio", 0.5)));

        // Without iterationWeights, the default list is 0.0, 1.0, 1.0.
        assertEquals(List.of(0.0, 1.0, 1.0), config.iterationWeights());
        assertEquals(0.5, config.propertyRatio());
        assertFalse(config.resultAsVector());
        assertEquals(config.toMap(), FastRPWriteConfigImpl.Builder.from(config).build().toMap());
        // Only label A is selected and A has score, so validation passes.
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of());

        // Selecting all labels includes B, which lacks score, and the message lists age as the one
        // property shared by all labels.
        var error = assertThrows(IllegalArgumentException.class, () -> config.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of()));
        assertEquals(
            "Feature properties [score] are missing on some of the node labels [*]. Properties present on all of them: [age]",
            error.getMessage()
        );
    }

    @Test
    void validateNeedsNumericIterationWeightsAndFeaturesForAPropertyRatio() {
        // The checks are exercised through different mode parsers: mutate, stats and the base
        // config.
        var empty = assertThrows(IllegalArgumentException.class, () -> FastRPMutateConfig.of(CypherMapWrapper.create(input(
            "mutateProperty", "embedding",
            "iterationWeights", List.of()
        ))));
        // contains is used because the message holds more than this phrase.
        assertTrue(empty.getMessage().contains("`iterationWeights` must be a non-empty list"), empty.getMessage());

        var notNumbers = assertThrows(IllegalArgumentException.class, () -> FastRPStatsConfig.of(CypherMapWrapper.create(input("iterationWeights", List.of(1, "x")))));
        assertEquals("The value of `iterationWeights` must be a list of numbers, but it holds `x`.", notNumbers.getMessage());

        // A propertyRatio of 0.5 without featureProperties is refused.
        var noFeatures = assertThrows(IllegalArgumentException.class, () -> FastRPBaseConfig.of(CypherMapWrapper.create(input("propertyRatio", 0.5))));
        assertEquals("A `propertyRatio` of `0.5` requires `featureProperties`.", noFeatures.getMessage());
    }
}
