package org.neo4j.gds.procedures.pipelines;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.GraphNameConfig;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.model.ModelConfig;

/**
 * The keys of predicting new relationships with a trained link prediction pipeline. A {@code sampleRate} of 1 scores
 * every pair of nodes (the exhaustive search, bounded by {@code topN} and {@code threshold}); a lower one compares
 * sampled neighbours as KNN does (the approximate search, tuned by {@code topK}, {@code deltaThreshold},
 * {@code maxIterations}, {@code randomJoins} and {@code initialSampler}).
 */
@Configuration
public interface LinkPredictionPredictPipelineBaseConfig extends AlgoBaseConfig, GraphNameConfig, RandomSeedConfig, ModelConfig {

    default double sampleRate() {
        return 1.0;
    }

    /**
     * The label of the nodes the new relationships start at; all nodes when absent.
     */
    Optional<String> sourceNodeLabel();

    /**
     * The label of the nodes the new relationships end at; all nodes when absent.
     */
    Optional<String> targetNodeLabel();

    /**
     * The number of best-scored relationships that the exhaustive search keeps.
     */
    Optional<Integer> topN();

    /**
     * The least probability a relationship needs in the exhaustive search.
     */
    Optional<Double> threshold();

    Optional<Integer> topK();

    Optional<Double> deltaThreshold();

    Optional<Integer> maxIterations();

    Optional<Integer> randomJoins();

    Optional<String> initialSampler();

    /**
     * The prediction runs on the source and target nodes.
     */
    @Override
    default List<String> nodeLabels() {
        if (sourceNodeLabel().isEmpty() || targetNodeLabel().isEmpty()) {
            return List.of(ALL);
        }
        return Stream.of(sourceNodeLabel().get(), targetNodeLabel().get()).distinct().toList();
    }

    /**
     * The options of one search must not be given to the other.
     */
    default void validateParameterCombinations() {
        boolean approximate = approximate();
        Map<String, Optional<?>> otherOptions = approximate
            ? Map.of("topN", topN(), "threshold", threshold())
            : Map.of(
                "topK", topK(),
                "deltaThreshold", deltaThreshold(),
                "maxIterations", maxIterations(),
                "randomJoins", randomJoins(),
                "initialSampler", initialSampler()
            );
        var misplaced = otherOptions.entrySet().stream()
            .filter(option -> option.getValue().isPresent())
            .map(Map.Entry::getKey)
            .sorted()
            .toList();
        if (!misplaced.isEmpty()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "The options %s belong to the %s search, but `sampleRate` was `%s`, which chooses the %s search.",
                misplaced,
                approximate ? "exhaustive" : "approximate",
                sampleRate(),
                approximate ? "approximate" : "exhaustive"
            ));
        }
    }

    /**
     * The approximate search repeats its results for a seed only when one thread computes them.
     */
    default void validate() {
        if (approximate() && randomSeed().isPresent() && concurrency().value() != 1) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "A `randomSeed` needs a `concurrency` of 1 to give repeatable results, but `concurrency` was `%d`.",
                concurrency().value()
            ));
        }
    }

    default void validateSourceNodeLabel(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        requireLabelInGraph("sourceNodeLabel", sourceNodeLabel(), graphStore);
    }

    default void validateTargetNodeLabel(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        requireLabelInGraph("targetNodeLabel", targetNodeLabel(), graphStore);
    }

    private static void requireLabelInGraph(String key, Optional<String> label, GraphStore graphStore) {
        label.map(NodeLabel::of)
            .filter(nodeLabel -> !nodeLabel.equals(NodeLabel.ALL_NODES) && !graphStore.nodeLabels().contains(nodeLabel))
            .ifPresent(nodeLabel -> {
                throw new IllegalArgumentException(String.format(
                    Locale.ENGLISH,
                    "Could not find the specified `%s` of `%s`. Available labels are %s.",
                    key,
                    nodeLabel.name(),
                    graphStore.nodeLabels().stream().map(NodeLabel::name).sorted().toList()
                ));
            });
    }

    private boolean approximate() {
        return sampleRate() < 1;
    }

    static LinkPredictionPredictPipelineBaseConfig of(String modelUser, CypherMapWrapper config) {
        return new LinkPredictionPredictPipelineBaseConfigImpl(modelUser, config);
    }
}
