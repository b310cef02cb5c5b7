/*
 * Tests the KNN mutate and write configs. Parsing a user map fills unset keys with defaults, and
 * nodeProperties accepts a bare name or a map from name to metric. The toMap output must parse
 * back, and rebuild through the generated builder, to the same map. Further tests check the
 * messages for an unknown metric, an unknown sampler and a random seed without single-threaded
 * concurrency, and exercise the standalone node property parser.
 */
package org.neo4j.gds.similarity.knn;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.core.CypherMapWrapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KnnConfigTest {

    @Test
    void mutateConfigParsesANameWithTheDefaultsAndRendersItBack() {
        // A bare string is accepted for nodeProperties, and the mixed-case sampler name
        // "randomWalk" is accepted too, parsing to RANDOMWALK.
        var config = KnnMutateConfig.of(CypherMapWrapper.create(Map.of(
            "nodeProperties", "age",
            "mutateProperty", "score",
            "mutateRelationshipType", "SIMILAR",
            "initialSampler", "randomWalk"
        )));

        assertEquals(List.of(new KnnNodePropertySpec("age", SimilarityMetric.DEFAULT)), config.nodeProperties());
        assertEquals(KnnSampler.SamplerType.RANDOMWALK, config.initialSampler());
        assertEquals(10, config.topK());
        assertEquals(0.5, config.sampleRate());
        assertEquals(0.0, config.perturbationRate());
        assertEquals(0.001, config.deltaThreshold());
        assertEquals(0.0, config.similarityCutoff());
        assertEquals(100, config.maxIterations());
        assertEquals(10, config.randomJoins());
        assertTrue(config.randomSeed().isEmpty());

        // toMap renders a DEFAULT-metric property as a plain list of names and the sampler as its
        // upper-case enum name, and that map must reproduce itself through both of and the
        // builder.
        var map = config.toMap();
        assertEquals(List.of("age"), map.get("nodeProperties"));
        assertEquals("RANDOMWALK", map.get("initialSampler"));
        assertEquals(map, KnnMutateConfig.of(CypherMapWrapper.create(map)).toMap());
        assertEquals(map, KnnMutateConfigImpl.Builder.from(config).build().toMap());
    }

    @Test
    void writeConfigParsesNamesWithMetricsAndRendersThemBack() {
        // Concurrency 1 is set because a randomSeed with any other concurrency is rejected, as a
        // later test shows; the int 42 is read back as the long 42.
        var config = KnnWriteConfig.of(CypherMapWrapper.create(Map.of(
            "nodeProperties", Map.of("embedding", "cosine"),
            "writeProperty", "score",
            "writeRelationshipType", "SIMILAR",
            "randomSeed", 42,
            "concurrency", 1
        )));

        assertEquals(List.of(new KnnNodePropertySpec("embedding", SimilarityMetric.COSINE)), config.nodeProperties());
        assertEquals(42L, config.randomSeed().orElseThrow());
        var map = config.toMap();
        // A property with a non-default metric renders as a name-to-metric map, with the metric in
        // upper case.
        assertEquals(Map.of("embedding", "COSINE"), map.get("nodeProperties"));
        assertEquals(map, KnnWriteConfig.of(CypherMapWrapper.create(map)).toMap());
        assertEquals(map, KnnWriteConfigImpl.Builder.from(config).build().toMap());
    }

    @Test
    void rejectsAnUnknownMetricOrSampler() {
        var error = assertThrows(IllegalArgumentException.class, () -> KnnWriteConfig.of(CypherMapWrapper.create(Map.of(
            "nodeProperties", Map.of("embedding", "manhattan"),
            "writeProperty", "score",
            "writeRelationshipType", "SIMILAR"
        ))));
        assertEquals(
            "Unrecognized metric `manhattan` for the node property `embedding` in `nodeProperties`. "
                + "Expected one of: [DEFAULT, JACCARD, OVERLAP, COSINE, EUCLIDEAN, PEARSON].",
            error.getMessage()
        );
        assertEquals(
            "Unrecognized `initialSampler` specified: `grid`. Expected one of: [UNIFORM, RANDOMWALK].",
            assertThrows(IllegalArgumentException.class, () -> KnnSampler.SamplerType.parse("grid")).getMessage()
        );
    }

    @Test
    void aRandomSeedNeedsASingleThread() {
        // No concurrency key is given, so the config takes its default, which the message reports
        // as 4.
        var error = assertThrows(IllegalArgumentException.class, () -> KnnMutateConfig.of(CypherMapWrapper.create(Map.of(
            "nodeProperties", "age",
            "mutateProperty", "score",
            "mutateRelationshipType", "SIMILAR",
            "randomSeed", 42L
        ))));
        assertEquals(
            "A `randomSeed` needs a `concurrency` of 1 to give repeatable results, but `concurrency` was `4`.",
            error.getMessage()
        );
    }

    @Test
    void nodePropertiesMixNamesAndMetrics() {
        // Plain names get the DEFAULT metric; a single-entry map supplies the metric, matched
        // regardless of case ("Pearson" becomes PEARSON).
        var specs = KnnNodePropertySpecParser.parse(List.of("age", Map.of("embedding", "Pearson")));
        assertEquals(
            List.of(new KnnNodePropertySpec("age", SimilarityMetric.DEFAULT), new KnnNodePropertySpec("embedding", SimilarityMetric.PEARSON)),
            specs
        );
        assertEquals(specs, KnnNodePropertySpecParser.parse(KnnNodePropertySpecParser.render(specs)));
        // Passing already parsed specs back into the parser yields an equal list.
        assertEquals(specs, KnnNodePropertySpecParser.parse(specs));

        // An empty list, a blank string, a number and a nested list each throw, with the input's
        // text as the failure message.
        for (Object input : List.of(List.of(), " ", 5, List.of(List.of("age")))) {
            assertThrows(IllegalArgumentException.class, () -> KnnNodePropertySpecParser.parse(input), String.valueOf(input));
        }
    }
}
