/*
 * Checks the K-Means stream, mutate, stats and write configs: their defaults, how the sampler enum
 * is read, the round trips and `toParameters`. The tests also check how the clustered node
 * property is validated against the graph store. Seed centroids given as nested lists pass through
 * to the parameters and mark them as seeded.
 */
package org.neo4j.gds.kmeans;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.TestGraphStore;
import org.neo4j.gds.api.nodeproperties.ValueType;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.loading.Capabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KmeansConfigTest {

    private static final List<NodeLabel> ALL = List.of(NodeLabel.ALL_NODES);

    /**
     * Builds a fresh store for each call. `position` is a double array, `name` has an unknown
     * value type, and `existing` is already taken, so it is used in the mutate conflict test.
     */
    private static TestGraphStore graph() {
        return new TestGraphStore(
            Map.of("A", Set.of("position", "name", "existing")),
            Map.of("R", Set.of()),
            Capabilities.WriteMode.LOCAL
        ).withPropertyType("position", ValueType.DOUBLE_ARRAY).withPropertyType("name", ValueType.UNKNOWN);
    }

    @Test
    void parsesStreamConfigWithDefaultsAndRoundTrips() {
        // `kmeansPP` is written in mixed case and still becomes `SamplerType.KMEANSPP`.
        var config = KmeansStreamConfig.of(CypherMapWrapper.create(Map.of(
            "nodeProperty", "position",
            "k", 3,
            "initialSampler", "kmeansPP"
        )));

        assertEquals(3, config.k());
        // These defaults apply when the options are not given: 10 iterations, delta 0.05, 1
        // restart, no silhouette, and no seed centroids.
        assertEquals(10, config.maxIterations());
        assertEquals(0.05, config.deltaThreshold());
        assertEquals(1, config.numberOfRestarts());
        assertFalse(config.computeSilhouette());
        assertEquals(KmeansSampler.SamplerType.KMEANSPP, config.initialSampler());
        assertEquals(List.of(), config.seedCentroids());

        var map = config.toMap();
        // The sampler is rendered by its upper-case enum name, which parses back in the round
        // trip.
        assertEquals("KMEANSPP", map.get("initialSampler"));
        assertEquals(map, KmeansStreamConfig.of(CypherMapWrapper.create(map)).toMap());
        assertEquals(map, KmeansStreamConfigImpl.Builder.from(config).build().toMap());
        // `position` exists and holds doubles, so validation passes.
        config.graphStoreValidation(graph(), ALL, List.of(RelationshipType.of("R")));

        var parameters = config.toParameters();
        assertEquals(3, parameters.k());
        assertEquals(KmeansSampler.SamplerType.KMEANSPP, parameters.samplerType());
        // Without seed centroids, the parameters are not seeded.
        assertFalse(parameters.isSeeded());
    }

    @Test
    void parametersAreSeededByTheParsedCentroids() {
        // Two centroids of two coordinates each, matching k = 2.
        var centroids = List.of(List.of(1.0, 2.0), List.of(3.0, 4.0));
        var config = KmeansMutateConfig.of(CypherMapWrapper.create(Map.of(
            "nodeProperty", "position",
            "mutateProperty", "cluster",
            "k", 2,
            "seedCentroids", centroids
        )));

        assertTrue(config.toParameters().isSeeded());
        // The centroids reach the parameters unchanged as nested lists.
        assertEquals(centroids, config.toParameters().seedCentroids());
    }

    @Test
    void rejectsAnUnknownSamplerAndNoClusters() {
        // The unknown sampler and k = 0 are reported together in one message.
        var error = assertThrows(IllegalArgumentException.class, () -> KmeansStatsConfig.of(CypherMapWrapper.create(Map.of(
            "nodeProperty", "position",
            "initialSampler", "random",
            "k", 0
        ))));

        var message = error.getMessage();
        assertTrue(message.contains("Unrecognized `initialSampler` specified: `random`. Expected one of: [UNIFORM, KMEANSPP]."), message);
        assertTrue(message.contains("Value for `k` was `0`"), message);
    }

    @Test
    void nodePropertyMustExistAndHoldNumbers() {
        var missing = KmeansWriteConfig.of(CypherMapWrapper.create(Map.of("nodeProperty", "height", "writeProperty", "cluster")));
        var error = assertThrows(IllegalArgumentException.class, () -> missing.graphStoreValidation(graph(), ALL, List.of()));
        // The expected message lists the graph's node properties in alphabetical order, even
        // though they come from a `Set`.
        assertEquals("Node property `height` not found in graph with node properties: [existing, name, position]", error.getMessage());

        var text = KmeansWriteConfig.of(CypherMapWrapper.create(Map.of("nodeProperty", "name", "writeProperty", "cluster")));
        // `name` exists, but its value type is `UNKNOWN`, so it is rejected as a K-Means input.
        error = assertThrows(IllegalArgumentException.class, () -> text.graphStoreValidation(graph(), ALL, List.of()));
        assertTrue(error.getMessage().contains("Node property `name` has the value type `UNKNOWN`"), error.getMessage());
    }

    @Test
    void mutateConfigRejectsAnExistingProperty() {
        // The clustering input is valid, but the mutate target `existing` is already taken, so
        // only that conflict is reported.
        var config = KmeansMutateConfig.of(CypherMapWrapper.create(Map.of("nodeProperty", "position", "mutateProperty", "existing")));

        var error = assertThrows(IllegalArgumentException.class, () -> config.graphStoreValidation(graph(), ALL, List.of()));
        assertEquals("Node property `existing` already exists in the in-memory graph.", error.getMessage());
    }
}
