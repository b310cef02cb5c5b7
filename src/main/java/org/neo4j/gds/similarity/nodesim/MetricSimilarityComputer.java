package org.neo4j.gds.similarity.nodesim;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Parses and renders the value of the {@code similarityMetric} key: the name of a {@link NodeSimilarityMetric}, in
 * any case.
 */
public final class MetricSimilarityComputer {

    /**
     * The metrics that a name alone sets up; the others take parameters that only a {@link NodeSimilaritySpec} holds.
     */
    private static final List<NodeSimilarityMetric> NAMED_METRICS = Arrays.stream(NodeSimilarityMetric.values())
        .filter(metric -> metric != NodeSimilarityMetric.TVERSKY_INDEX)
        .toList();

    private MetricSimilarityComputer() {}

    /**
     * The metric that the similarity computation is set up with.
     */
    public record MetricSimilarityComputerBuilder(NodeSimilarityMetric metric) {

        public MetricSimilarityComputerBuilder {
            Objects.requireNonNull(metric, "metric");
            if (!NAMED_METRICS.contains(metric)) {
                throw new IllegalArgumentException(String.format(
                    Locale.ENGLISH,
                    "The metric `%s` takes parameters, so `similarityMetric` cannot name it. Expected one of: %s.",
                    metric,
                    NAMED_METRICS
                ));
            }
        }
    }

    /**
     * Accepts a {@link MetricSimilarityComputerBuilder} as it is, or a metric's name.
     */
    public static MetricSimilarityComputerBuilder parse(Object input) {
        if (input instanceof MetricSimilarityComputerBuilder) {
            return (MetricSimilarityComputerBuilder) input;
        }
        if (input instanceof String) {
            for (NodeSimilarityMetric metric : NodeSimilarityMetric.values()) {
                if (metric.name().equalsIgnoreCase((String) input)) {
                    return new MetricSimilarityComputerBuilder(metric);
                }
            }
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Unrecognized `similarityMetric`: `%s`. Expected one of: %s.",
            input,
            NAMED_METRICS
        ));
    }

    public static Object render(MetricSimilarityComputerBuilder builder) {
        return builder.metric().name();
    }
}
