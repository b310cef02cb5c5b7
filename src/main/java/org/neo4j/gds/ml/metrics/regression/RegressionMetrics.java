package org.neo4j.gds.ml.metrics.regression;

import java.util.List;

import org.neo4j.gds.config.EnumValues;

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
        return input.stream().map(metric -> EnumValues.parse("metrics", RegressionMetrics.class, metric)).toList();
    }

    public static List<String> toString(List<RegressionMetrics> metrics) {
        return metrics.stream().map(RegressionMetrics::name).toList();
    }
}
