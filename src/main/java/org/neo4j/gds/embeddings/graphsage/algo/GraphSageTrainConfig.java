package org.neo4j.gds.embeddings.graphsage.algo;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.LongStream;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.EmbeddingDimensionConfig;
import org.neo4j.gds.config.FeaturePropertiesConfig;
import org.neo4j.gds.config.IterationsConfig;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;
import org.neo4j.gds.config.ToleranceConfig;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.embeddings.graphsage.ActivationFunction;
import org.neo4j.gds.embeddings.graphsage.Aggregator;

/**
 * The keys of GraphSage training; the user that owns the trained model is given apart from the map.
 */
@Configuration
public interface GraphSageTrainConfig extends GraphSageBaseConfig, RelationshipWeightConfig, FeaturePropertiesConfig,
    EmbeddingDimensionConfig, RandomSeedConfig, ToleranceConfig, IterationsConfig {

    /**
     * The node properties the model learns from; required.
     */
    @Override
    List<String> featureProperties();

    @Override
    default int embeddingDimension() {
        return 64;
    }

    /**
     * The number of neighbours sampled in each layer, one layer for each entry.
     */
    default List<Integer> sampleSizes() {
        return List.of(25, 10);
    }

    default Aggregator.AggregatorType aggregator() {
        return Aggregator.AggregatorType.MEAN;
    }

    default ActivationFunction activationFunction() {
        return ActivationFunction.SIGMOID;
    }

    default double learningRate() {
        return 0.1;
    }

    /**
     * The number of passes over the training nodes.
     */
    default int epochs() {
        return 1;
    }

    /**
     * The share of the nodes sampled for each batch, from the key {@code "batchSamplingRatio"}; all of them when absent.
     */
    Optional<Double> maybeBatchSamplingRatio();

    /**
     * The weight of the L2 penalty on the model's weights.
     */
    default double penaltyL2() {
        return 0.0;
    }

    /**
     * The length of the random walks that pick the positive examples.
     */
    default int searchDepth() {
        return 5;
    }

    /**
     * The weight of the negative examples in the loss.
     */
    default int negativeSampleWeight() {
        return 20;
    }

    /**
     * The dimension to which each label's features are projected first, so that labels may have different features.
     */
    Optional<Integer> projectedFeatureDimension();

    default boolean storeModelToDisk() {
        return false;
    }

    /**
     * Takes the sample sizes as whole numbers of any integral type.
     */
    static List<Integer> convertToIntSamples(List<?> sampleSizes) {
        return sampleSizes.stream().map(size -> {
            boolean integral = size instanceof Integer || size instanceof Long || size instanceof Short || size instanceof Byte;
            if (!integral || ((Number) size).longValue() != ((Number) size).intValue()) {
                throw new IllegalArgumentException(String.format(
                    Locale.ENGLISH,
                    "The value of `sampleSizes` must be a list of integers, but it holds `%s`.",
                    size
                ));
            }
            return ((Number) size).intValue();
        }).toList();
    }

    /**
     * A model needs at least one layer.
     */
    default void validate() {
        if (sampleSizes().isEmpty()) {
            throw new IllegalArgumentException("The value of `sampleSizes` must hold one entry for each layer, but was `[]`.");
        }
    }

    default void validateNonEmptyGraph(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        if (LongStream.range(0, graphStore.nodeCount()).noneMatch(nodeId -> graphStore.containsNode(nodeId, selectedLabels))) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "The graph has no node with the node labels %s to train on.",
                selectedLabels
            ));
        }
    }

    static GraphSageTrainConfig of(String modelUser, CypherMapWrapper config) {
        return new GraphSageTrainConfigImpl(modelUser, config);
    }
}
