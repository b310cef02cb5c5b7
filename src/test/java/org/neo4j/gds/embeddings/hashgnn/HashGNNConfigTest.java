/*
 * Checks that the HashGNN stream, mutate and write configurations read their feature options from
 * Cypher-style maps and turn them back into maps, and that they reject bad feature combinations.
 * Nested maps under `binarizeFeatures` and `generateFeatures` become small config records, and
 * errors inside them carry an `Invalid \`…\`:` prefix. One write config is also checked against a
 * test graph store. The generated `ImmutableHashTriple` value type is covered at the end.
 */
package org.neo4j.gds.embeddings.hashgnn;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.api.TestGraphStore;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.loading.Capabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

class HashGNNConfigTest {

    @Test
    void featureSettingsGivenAsMapsParseAndRenderBack() {
        // Nested maps are accepted as feature settings: here `binarizeFeatures` has dimension 16
        // and threshold 0.5, with `age` as the property that gets binarized.
        var binarized = HashGNNStreamConfig.of(CypherMapWrapper.create(Map.of(
            "iterations", 3,
            "embeddingDensity", 8,
            "featureProperties", List.of("age"),
            "binarizeFeatures", Map.of("dimension", 16, "threshold", 0.5)
        )));
        var generated = HashGNNMutateConfig.of(CypherMapWrapper.create(Map.of(
            "iterations", 2,
            "embeddingDensity", 4,
            "mutateProperty", "hash",
            "generateFeatures", Map.of("dimension", 32, "densityLevel", 2)
        )));

        assertEquals(new BinarizeFeaturesConfig(16, 0.5), binarized.binarizeFeatures().orElseThrow());
        assertEquals(new GenerateFeaturesConfig(32, 2), generated.generateFeatures().orElseThrow());
        // `neighborInfluence` was not given, so this checks its default of 1.0.
        assertEquals(1.0, binarized.neighborInfluence());
        assertFalse(generated.heterogeneous());
        // `toMap` turns the `GenerateFeaturesConfig` record back into a plain map, so the rendered
        // config can be parsed again.
        assertEquals(Map.of("dimension", 32, "densityLevel", 2), generated.toMap().get("generateFeatures"));
        // Round trip: parse, render, parse the rendered map and render again; both maps must be
        // equal, so no option is lost or changed when it is rendered.
        assertEquals(binarized.toMap(), HashGNNStreamConfig.of(CypherMapWrapper.create(binarized.toMap())).toMap());
        // Copying through the generated builder must keep every option, including the nested
        // feature record.
        assertEquals(generated.toMap(), HashGNNMutateConfigImpl.Builder.from(generated).build().toMap());

        // A `densityLevel` of 5 with dimension 4 fails; the message gives the allowed range as [1,
        // 4], and the nested error is prefixed with the option name.
        var error = assertThrows(IllegalArgumentException.class, () -> HashGNNWriteConfig.of(CypherMapWrapper.create(Map.of(
            "iterations", 2,
            "embeddingDensity", 4,
            "writeProperty", "hash",
            "generateFeatures", Map.of("dimension", 4, "densityLevel", 5)
        ))));
        assertEquals(
            "Invalid `generateFeatures`: Value for `densityLevel` was `5`, but must be within the range [1, 4].",
            error.getMessage()
        );
    }

    @Test
    void featuresAreEitherReadOrGeneratedAndOnlyReadOnesAreBinarized() {
        // Gives both feature sources at once, which is not allowed.
        var both = Map.<String, Object>of(
            "iterations", 1,
            "embeddingDensity", 1,
            "featureProperties", List.of("age"),
            "generateFeatures", Map.of("dimension", 4, "densityLevel", 1)
        );
        // Gives no feature source at all, which is also rejected.
        var neither = Map.<String, Object>of("iterations", 1, "embeddingDensity", 1);
        // `binarizeFeatures` together with generated features fails, because only features read
        // from properties are binarized.
        var binarizeGenerated = Map.<String, Object>of(
            "iterations", 1,
            "embeddingDensity", 1,
            "generateFeatures", Map.of("dimension", 4, "densityLevel", 1),
            "binarizeFeatures", Map.of("dimension", 4)
        );

        assertEquals(
            "`generateFeatures` cannot be used together with the `featureProperties` [age].",
            assertThrows(IllegalArgumentException.class, () -> HashGNNStreamConfig.of(CypherMapWrapper.create(both))).getMessage()
        );
        assertEquals(
            "Either `featureProperties` or `generateFeatures` must be given.",
            assertThrows(IllegalArgumentException.class, () -> HashGNNStreamConfig.of(CypherMapWrapper.create(neither))).getMessage()
        );
        assertEquals(
            "`binarizeFeatures` needs `featureProperties` to binarize.",
            assertThrows(IllegalArgumentException.class, () -> HashGNNStreamConfig.of(CypherMapWrapper.create(binarizeGenerated))).getMessage()
        );
    }

    @Test
    void featureSettingsRejectMissingKeys() {
        // The nested parser is called directly. With `densityLevel` missing, the usual
        // mandatory-parameter message is wrapped in the `generateFeatures` prefix.
        var missing = assertThrows(IllegalArgumentException.class, () -> HashGNNConfig.parseGenerateFeaturesConfig(Map.of("dimension", 4)));
        assertEquals("Invalid `generateFeatures`: No value specified for the mandatory configuration parameter `densityLevel`", missing.getMessage());
        // `threshold` is optional in the binarization settings and defaults to 0.0 when only the
        // dimension is given.
        assertEquals(new BinarizeFeaturesConfig(4, 0.0), HashGNNConfig.parseBinarizationConfig(Map.of("dimension", 4)));
    }

    @Test
    void writeModeChecksTheFeaturePropertiesOnTheGraph() {
        var config = HashGNNWriteConfig.of(CypherMapWrapper.create(Map.of(
            "iterations", 1,
            "embeddingDensity", 1,
            "writeProperty", "hash",
            "featureProperties", List.of("age")
        )));
        // Label `A` has only the property `name`, so the requested feature property `age` is
        // missing.
        var graph = new TestGraphStore(Map.of("A", Set.of("name")), Map.of(), Capabilities.WriteMode.LOCAL);

        var error = assertThrows(IllegalArgumentException.class, () -> config.graphStoreValidation(graph, List.of(NodeLabel.of("A")), List.of()));
        // The message names the missing features and also lists the properties that are present on
        // every selected label.
        assertEquals("Feature properties [age] are missing on some of the node labels [A]. Properties present on all of them: [name]", error.getMessage());
    }

    @Test
    void hashTripleIsBuiltAndReadBack() {
        // The builder and the static `of` factory must produce equal triples from the same three
        // values.
        var triple = ImmutableHashTriple.builder().a(3).b(5).c(7).build();

        assertEquals(List.of(3, 5, 7), List.of(triple.a(), triple.b(), triple.c()));
        assertEquals(ImmutableHashTriple.of(3, 5, 7), triple);
        // Building without `c` fails with `IllegalStateException`, and the message lists exactly
        // the attributes that were not set.
        assertEquals(
            "Cannot build HashTriple, some of required attributes are not set [c]",
            assertThrows(IllegalStateException.class, () -> ImmutableHashTriple.builder().a(1).b(2).build()).getMessage()
        );
    }
}
