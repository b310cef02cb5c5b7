package org.neo4j.gds.ml.metrics.regression;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The measures by which the models of a node regression pipeline are compared.
 */
public enum RegressionMetrics {
    MEAN_SQUARED_ERROR,
    ROOT_MEAN_SQUARED_ERROR,
    MEAN_ABSOLUTE_ERROR;

    /**
     * Accepts metrics as they are, or their names in any case.
     */
    public static List<RegressionMetrics> parseList(List<?> input) {
        return input.stream().map(RegressionMetrics::parse).toList();
    }

    public static List<String> toString(List<RegressionMetrics> metrics) {
        return metrics.stream().map(RegressionMetrics::name).toList();
    }

    private static RegressionMetrics parse(Object input) {
        if (input instanceof RegressionMetrics) {
            return (RegressionMetrics) input;
        }
        if (input instanceof String) {
            for (RegressionMetrics metric : values()) {
                if (metric.name().equalsIgnoreCase(((String) input).trim())) {
                    return metric;
                }
            }
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Unrecognized regression metric specified in `metrics`: `%s`. Expected one of: %s.",
            input,
            Arrays.toString(values())
        ));
    }
}
