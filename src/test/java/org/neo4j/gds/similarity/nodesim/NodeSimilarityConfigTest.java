/*
 * Tests the node similarity configs in the base, mutate, stats, stream and write modes. userMap
 * builds the shared user input, and assertParsedWithDefaults checks the parsed values and the
 * defaults of unset keys. It also checks that a builder copy and a reparsed copy render the same
 * map. Other tests cover errors combined into one message, validation of a component property
 * against a graph store, and the parsers for the metric and for useComponents.
 */
package org.neo4j.gds.similarity.nodesim;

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
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NodeSimilarityConfigTest {

    /**
     * Label A has the node property community and B has none; the component property checks look
     * names up in this store.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of("community"), "B", Set.of()),
        Map.of("R", Set.of("weight")),
        Capabilities.WriteMode.LOCAL
    );

    /**
     * Starts from four shared keys and overlays alternating key and value arguments, so an extra
     * key such as topK replaces the base value. The arguments must come in pairs, because an odd
     * count indexes past the array end.
     */
    private static Map<String, Object> userMap(Object... extraKeysAndValues) {
        // The keys are copied into a HashMap because the Map.of result is immutable and put would
        // fail on it.
        var map = new HashMap<String, Object>(Map.of("similarityMetric", "overlap", "topK", 3, "similarityCutoff", 0.25, "degreeCutoff", 2));
        for (int i = 0; i < extraKeysAndValues.length; i += 2) {
            map.put((String) extraKeysAndValues[i], extraKeysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Receives the config together with a builder-rebuilt copy and a copy reparsed from its own
     * map; all three must render equal maps.
     */
    private static void assertParsedWithDefaults(NodeSimilarityBaseConfig config, NodeSimilarityBaseConfig rebuilt, NodeSimilarityBaseConfig reparsed) {
        assertEquals(NodeSimilarityMetric.OVERLAP, config.similarityMetric().metric());
        assertEquals(3, config.topK());
        assertEquals(0.25, config.similarityCutoff());
        assertEquals(2, config.degreeCutoff());
        // These keys are absent from userMap: upperDegreeCutoff defaults to Integer.MAX_VALUE,
        // topN and bottomN to 0, bottomK to 10, and useComponents to UNUSED.
        assertEquals(Integer.MAX_VALUE, config.upperDegreeCutoff());
        assertEquals(0, config.topN());
        assertEquals(10, config.bottomK());
        assertEquals(0, config.bottomN());
        assertSame(ComponentSpec.UNUSED, config.useComponents());

        var map = config.toMap();
        assertEquals("OVERLAP", map.get("similarityMetric"));
        // UNUSED renders as the boolean false, and the metric renders as its upper-case name.
        assertEquals(false, map.get("useComponents"));
        assertEquals(map, rebuilt.toMap());
        assertEquals(map, reparsed.toMap());
    }

    @Test
    void everyModeParsesAMetricTopKAndCutoffsWithTheDefaultsAndRoundTrips() {
        var base = NodeSimilarityBaseConfig.of(CypherMapWrapper.create(userMap()));
        assertParsedWithDefaults(
            base,
            NodeSimilarityBaseConfigImpl.Builder.from(base).build(),
            NodeSimilarityBaseConfig.of(CypherMapWrapper.create(base.toMap()))
        );
        // Mutate and write need their target property and relationship type; base, stats and
        // stream parse the shared map alone.
        var mutate = NodeSimilarityMutateConfig.of(CypherMapWrapper.create(userMap("mutateProperty", "score", "mutateRelationshipType", "SIMILAR")));
        assertParsedWithDefaults(
            mutate,
            NodeSimilarityMutateConfigImpl.Builder.from(mutate).build(),
            NodeSimilarityMutateConfig.of(CypherMapWrapper.create(mutate.toMap()))
        );
        var stats = NodeSimilarityStatsConfig.of(CypherMapWrapper.create(userMap()));
        assertParsedWithDefaults(
            stats,
            NodeSimilarityStatsConfigImpl.Builder.from(stats).build(),
            NodeSimilarityStatsConfig.of(CypherMapWrapper.create(stats.toMap()))
        );
        var stream = NodeSimilarityStreamConfig.of(CypherMapWrapper.create(userMap()));
        assertParsedWithDefaults(
            stream,
            NodeSimilarityStreamConfigImpl.Builder.from(stream).build(),
            NodeSimilarityStreamConfig.of(CypherMapWrapper.create(stream.toMap()))
        );
        var write = NodeSimilarityWriteConfig.of(CypherMapWrapper.create(userMap("writeProperty", "score", "writeRelationshipType", "SIMILAR")));
        assertParsedWithDefaults(
            write,
            NodeSimilarityWriteConfigImpl.Builder.from(write).build(),
            NodeSimilarityWriteConfig.of(CypherMapWrapper.create(write.toMap()))
        );
    }

    @Test
    void rejectsABadMapWithTheKeysMessages() {
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> NodeSimilarityStreamConfig.of(CypherMapWrapper.create(userMap("topK", 0)))
        );
        // topK has a lower bound of 1, so 0 fails with the range message.
        assertEquals("Value for `topK` was `0`, but must be within the range [1, 2147483647].", error.getMessage());

        error = assertThrows(
            IllegalArgumentException.class,
            () -> NodeSimilarityStatsConfig.of(CypherMapWrapper.create(userMap("upperDegreeCutoff", 1, "similarityMetric", "dice")))
        );
        var message = error.getMessage();
        assertTrue(message.contains("Unrecognized `similarityMetric`: `dice`. Expected one of: [JACCARD, OVERLAP, COSINE]."), message);
        assertTrue(message.contains("The value of `upperDegreeCutoff` must be at least `degreeCutoff` (2), but was `1`."), message);
    }

    @Test
    void aComponentPropertyMustBeInTheGraph() {
        var labels = List.of(NodeLabel.of("A"));
        var types = List.of(RelationshipType.of("R"));
        var write = NodeSimilarityWriteConfig.of(CypherMapWrapper.create(
            userMap("writeProperty", "score", "writeRelationshipType", "SIMILAR", "useComponents", "community")
        ));
        // A property name given for useComponents renders back as that name, not as a boolean.
        assertEquals("community", write.toMap().get("useComponents"));
        // Passes without throwing because label A carries community.
        write.graphStoreValidation(GRAPH, labels, types);

        var mutate = NodeSimilarityMutateConfig.of(CypherMapWrapper.create(
            userMap("mutateProperty", "score", "mutateRelationshipType", "SIMILAR", "useComponents", "missing")
        ));
        var error = assertThrows(IllegalArgumentException.class, () -> mutate.graphStoreValidation(GRAPH, labels, types));
        // The message lists the graph's node properties, here only community from label A.
        assertEquals("Component property `missing` not found in graph with node properties: [community]", error.getMessage());
    }

    @Test
    void tverskyIndexSpecPrintsItsMetricWithAlphaAndBeta() {
        // The spec prints the metric name followed by its alpha and beta in braces.
        assertEquals("TVERSKY_INDEX{alpha: 0.3, beta: 0.7}", new TverskyIndexSpec(0.3, 0.7).toString());
    }

    @Test
    void metricNamesComeFromTheOneEnumAndRoundTrip() {
        for (NodeSimilarityMetric metric : List.of(NodeSimilarityMetric.JACCARD, NodeSimilarityMetric.OVERLAP, NodeSimilarityMetric.COSINE)) {
            // The lower-case enum name parses to a builder for that metric; its rendering reparses
            // to an equal builder, and parsing a builder returns the same instance.
            var builder = MetricSimilarityComputer.parse(metric.name().toLowerCase());
            assertEquals(metric, builder.metric());
            assertEquals(builder, MetricSimilarityComputer.parse(MetricSimilarityComputer.render(builder)));
            assertSame(builder, MetricSimilarityComputer.parse(builder));
        }
        // A bare tversky_index name is rejected because that metric takes parameters, and a number
        // is not accepted as a metric at all.
        var error = assertThrows(IllegalArgumentException.class, () -> MetricSimilarityComputer.parse("tversky_index"));
        assertTrue(error.getMessage().startsWith("The metric `TVERSKY_INDEX` takes parameters"), error.getMessage());
        assertThrows(IllegalArgumentException.class, () -> MetricSimilarityComputer.parse(1));
    }

    @Test
    void componentSpecTakesABooleanOrAPropertyName() {
        // The booleans map to the two shared constants and a string becomes a property spec; each
        // form reparses from its rendering to an equal spec.
        assertSame(ComponentSpec.COMPUTED, ComponentSpec.parse(true));
        assertSame(ComponentSpec.UNUSED, ComponentSpec.parse(false));
        for (ComponentSpec spec : List.of(ComponentSpec.COMPUTED, ComponentSpec.UNUSED, ComponentSpec.parse("community"))) {
            assertEquals(spec, ComponentSpec.parse(ComponentSpec.render(spec)));
        }
        // A blank string and an integer are both rejected.
        assertEquals("`useComponents` must not be blank, but was ` `.", assertThrows(IllegalArgumentException.class, () -> ComponentSpec.parse(" ")).getMessage());
        assertThrows(IllegalArgumentException.class, () -> ComponentSpec.parse(1));
    }
}
