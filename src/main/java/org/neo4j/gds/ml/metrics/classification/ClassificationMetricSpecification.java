/*
 * Names a classification metric, optionally tied to one class, and converts between that record
 * and its written form. The compact constructor rejects two mismatches: a per-class metric without
 * a class id, and an overall metric with one. Every instance therefore keeps the rule that classId
 * is set exactly when the metric is per-class. Parser turns a list of records or strings into
 * records. toString writes the form that the parser reads back.
 */
package org.neo4j.gds.ml.metrics.classification;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;

/**
 * A measure by which the models of a node classification pipeline are compared: one over all classes, as in
 * {@code ACCURACY}, or one for a single class, as in {@code F1(class=1)}.
 */
public record ClassificationMetricSpecification(Metric metric, @Nullable Long classId) {

    public enum Metric {
        ACCURACY(false),
        F1_WEIGHTED(false),
        F1_MACRO(false),
        F1(true),
        PRECISION(true),
        RECALL(true);

        /**
         * True for metrics that need a class id; the compact constructor compares classId against
         * this flag.
         */
        private final boolean perClass;

        Metric(boolean perClass) {
            this.perClass = perClass;
        }
    }

    public ClassificationMetricSpecification {
        // Both mismatches fail here: F1 with a null classId, and ACCURACY with classId 1.
        if (metric.perClass != (classId != null)) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "The metric `%s` %s.",
                metric,
                metric.perClass ? "needs a class, as in `" + metric + "(class=1)`" : "is over all classes and takes none"
            ));
        }
    }

    /**
     * The form that {@link Parser#parse} reads.
     */
    @Override
    public String toString() {
        return classId == null ? metric.name() : String.format(Locale.ENGLISH, "%s(class=%d)", metric.name(), classId);
    }

    public static List<String> specificationsToString(List<ClassificationMetricSpecification> specifications) {
        return specifications.stream().map(ClassificationMetricSpecification::toString).toList();
    }

    public static final class Parser {

        /**
         * Group 1 captures the metric name and group 2 the optional signed class id. Whitespace is
         * allowed around each part, so " f1 ( class = -2 ) " matches with f1 and -2.
         */
        private static final Pattern FORM = Pattern.compile("\\s*(\\w+)\\s*(?:\\(\\s*class\\s*=\\s*(-?\\d+)\\s*\\)\\s*)?");

        private Parser() {}

        /**
         * Accepts specifications as they are, or their written forms with the metric's name in any case; at least one.
         */
        public static List<ClassificationMetricSpecification> parse(List<?> input) {
            // An empty list fails here rather than giving an empty result.
            if (input.isEmpty()) {
                throw new IllegalArgumentException("`metrics` must hold at least one metric, but was `[]`.");
            }
            return input.stream().map(Parser::parseOne).toList();
        }

        private static ClassificationMetricSpecification parseOne(Object input) {
            if (input instanceof ClassificationMetricSpecification) {
                return (ClassificationMetricSpecification) input;
            }
            // Inputs that are not strings get no matcher. They fall into the same error as strings
            // that do not match the pattern.
            var matcher = input instanceof String ? FORM.matcher((String) input) : null;
            if (matcher == null || !matcher.matches()) {
                throw new IllegalArgumentException(String.format(
                    Locale.ENGLISH,
                    "Invalid metric specified in `metrics`: `%s`. Expected a metric name, with a class as in `F1(class=1)`.",
                    input
                ));
            }
            // The name is compared ignoring case, so f1 and F1 both select F1. A word that matches
            // the pattern but names no metric fails here.
            var metric = Arrays.stream(Metric.values())
                .filter(candidate -> candidate.name().equalsIgnoreCase(matcher.group(1)))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException(String.format(
                    Locale.ENGLISH,
                    "Unrecognized metric specified in `metrics`: `%s`. Expected one of: %s.",
                    matcher.group(1),
                    Arrays.toString(Metric.values())
                )));
            // A class id that does not fit in a long makes Long.valueOf throw. Otherwise the
            // constructor then checks the class id against the metric.
            return new ClassificationMetricSpecification(metric, matcher.group(2) == null ? null : Long.valueOf(matcher.group(2)));
        }
    }
}
