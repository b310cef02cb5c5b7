/*
 * Covers GraphSage configs for training and for the modes that apply a trained model, plus the
 * model and result value types. Parsing a training config matches aggregator and activation names
 * regardless of case, converts sample sizes to ints and fills in defaults. It gathers several
 * input errors into one exception, with the others attached as suppressed. Graph validation checks
 * that the chosen labels have nodes and carry the feature properties, and the mutate mode refuses
 * a property that already exists.
 */
package org.neo4j.gds.embeddings.graphsage.algo;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.TestGraphStore;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.loading.Capabilities;
import org.neo4j.gds.core.utils.paged.HugeObjectArray;
import org.neo4j.gds.embeddings.graphsage.ActivationFunction;
import org.neo4j.gds.embeddings.graphsage.Aggregator;
import org.neo4j.gds.embeddings.graphsage.Layer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GraphSageConfigTest {

    /**
     * A has age and embedding while B has only age, and R has no properties; withNodes is given A
     * and B, and the tests below expect label C to have no nodes.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of("age", "embedding"), "B", Set.of("age")),
        Map.of("R", Set.of()),
        Capabilities.WriteMode.LOCAL
    ).withNodes("A", "B");

    @Test
    void trainConfigParsesLayerSettingsByNameAndRoundTrips() {
        var config = GraphSageTrainConfig.of("alice", CypherMapWrapper.create(Map.of(
            "modelName", "sage",
            "featureProperties", List.of("age"),
            "aggregator", "pool",
            "activationFunction", "ReLu",
            "sampleSizes", List.of(5L, 3),
            "batchSamplingRatio", 0.5
        )));

        assertEquals("sage", config.modelName());
        assertEquals("alice", config.modelUser());
        assertEquals(Aggregator.AggregatorType.POOL, config.aggregator());
        assertEquals(ActivationFunction.RELU, config.activationFunction());
        assertEquals(List.of(5, 3), config.sampleSizes());
        assertEquals(0.5, config.maybeBatchSamplingRatio().orElseThrow());
        // Defaults for the settings not given: embedding dimension 64, one epoch, batch size 100
        // and 10 iterations.
        assertEquals(64, config.embeddingDimension());
        assertEquals(1, config.epochs());
        assertEquals(100, config.batchSize());
        assertEquals(10, config.maxIterations());

        var map = config.toMap();
        // toMap writes the enum names in upper case, and parsing them back yields the same map.
        assertEquals("POOL", map.get("aggregator"));
        assertEquals("RELU", map.get("activationFunction"));
        assertEquals(map, GraphSageTrainConfig.of("alice", CypherMapWrapper.create(map)).toMap());
        assertEquals(map, GraphSageTrainConfigImpl.Builder.from(config).build().toMap());
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of(RelationshipType.of("R")));

        var error = assertThrows(IllegalArgumentException.class, () -> GraphSageTrainConfig.of("alice", CypherMapWrapper.create(Map.of(
            "modelName", "sage",
            "featureProperties", List.of("age"),
            "aggregator", "max"
        ))));
        // The error lists the accepted aggregator names.
        assertEquals("Unrecognized `aggregator` specified: `max`. Expected one of: [MEAN, POOL].", error.getMessage());
    }

    @Test
    void trainConfigRejectsUnknownActivationsMissingFeaturesAndEmptyLayers() {
        // This input breaks four rules at once: it has no featureProperties, an unknown
        // activation, a blank model name and an empty sampleSizes list.
        var error = assertThrows(IllegalArgumentException.class, () -> GraphSageTrainConfig.of("alice", CypherMapWrapper.create(Map.of(
            "modelName", " ",
            "activationFunction", "tanh",
            "sampleSizes", List.of()
        ))));

        var message = error.getMessage();
        assertTrue(message.contains("mandatory configuration parameter `featureProperties`"), message);
        assertTrue(message.contains("Unrecognized `activationFunction` specified: `tanh`. Expected one of: [SIGMOID, RELU]."), message);
        assertTrue(message.contains("`modelName` must not be blank"), message);
        assertTrue(message.contains("`sampleSizes` must hold one entry for each layer"), message);
        // All four failures appear in the message, and the error also carries four suppressed
        // exceptions.
        assertEquals(4, error.getSuppressed().length);

        // convertToIntSamples refuses 2.5 rather than rounding it.
        var fractional = assertThrows(IllegalArgumentException.class, () -> GraphSageTrainConfig.convertToIntSamples(List.of(2, 2.5)));
        assertEquals("The value of `sampleSizes` must be a list of integers, but it holds `2.5`.", fractional.getMessage());
    }

    @Test
    void trainingNeedsNodesAndTheirFeatures() {
        var config = GraphSageTrainConfig.of("alice", CypherMapWrapper.create(Map.of("modelName", "sage", "featureProperties", List.of("embedding"))));

        // Label C has no nodes and lacks embedding, so both problems are reported in one message.
        var error = assertThrows(IllegalArgumentException.class, () -> config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("C")), List.of()));
        var message = error.getMessage();
        assertTrue(message.contains("The graph has no node with the node labels [C] to train on."), message);
        assertTrue(message.contains("Feature properties [embedding] are missing"), message);
        // Label A has embedding, so validation passes.
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of());
    }

    @Test
    void modesThatApplyAModelReadItsName() {
        // The apply modes take the given user name as the model user and need only modelName plus
        // their output property.
        var mutate = GraphSageMutateConfig.of("bob", CypherMapWrapper.create(Map.of("modelName", "sage", "mutateProperty", "embedding", "batchSize", 10)));
        var stream = GraphSageStreamConfig.of("bob", CypherMapWrapper.create(Map.of("modelName", "sage")));
        var write = GraphSageWriteConfig.of("bob", CypherMapWrapper.create(Map.of("modelName", "sage", "writeProperty", "embedding")));

        assertEquals(10, mutate.batchSize());
        // batchSize defaults to 100 when not given, as it does in training.
        assertEquals(100, stream.batchSize());
        assertEquals("sage", write.modelName());
        assertEquals("bob", stream.modelUser());
        assertEquals(write.toMap(), GraphSageWriteConfigImpl.Builder.from(write).build().toMap());

        // A already carries embedding, so mutating into that property is refused.
        var exists = assertThrows(IllegalArgumentException.class, () -> mutate.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of()));
        assertEquals("Node property `embedding` already exists in the in-memory graph.", exists.getMessage());
        var noModel = assertThrows(IllegalArgumentException.class, () -> GraphSageStreamConfig.of("bob", CypherMapWrapper.create(Map.of())));
        assertEquals("No value specified for the mandatory configuration parameter `modelName`", noModel.getMessage());
    }

    @Test
    void modelAndResultAreBuiltAndReadBack() {
        var config = GraphSageTrainConfig.of("alice", CypherMapWrapper.create(Map.of("modelName", "sage", "featureProperties", List.of("age"))));
        Layer layer = new Layer() {};

        // layers accepts Layer varargs, and both the builder and the positional of factory produce
        // equal models.
        var model = ImmutableGraphSageModel.builder().layers(layer).config(config).build();

        assertArrayEquals(new Layer[]{layer}, model.layers());
        assertSame(config, model.config());
        assertEquals(model, ImmutableGraphSageModel.of(new Layer[]{layer}, config));
        var missing = assertThrows(IllegalStateException.class, () -> ImmutableGraphSageModel.builder().layers(layer).build());
        // config is required, and building without it fails with a message naming the missing
        // attribute.
        assertEquals("Cannot build GraphSageModel, some of required attributes are not set [config]", missing.getMessage());

        // The result returns the same embeddings array instance it was given, and building it
        // without embeddings fails.
        var embeddings = new HugeObjectArray<double[]>();
        assertSame(embeddings, ImmutableGraphSageResult.builder().embeddings(embeddings).build().embeddings());
        assertThrows(IllegalStateException.class, () -> ImmutableGraphSageResult.builder().build());
    }
}
