package org.neo4j.gds.similarity.knn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.neo4j.gds.config.NameValidation;

/**
 * Parses and renders the {@code nodeProperties} of KNN: a property name, a list of names, a map from names to
 * metric names, or a list mixing names and such maps. A name without a metric gets {@link SimilarityMetric#DEFAULT}.
 */
public final class KnnNodePropertySpecParser {

    private static final String KEY = "nodeProperties";

    private KnnNodePropertySpecParser() {}

    /**
     * Also accepts the parsed list as it is.
     */
    public static List<KnnNodePropertySpec> parse(Object input) {
        var specs = new ArrayList<KnnNodePropertySpec>();
        if (input instanceof Collection) {
            ((Collection<?>) input).forEach(element -> addSpecs(element, specs));
        } else {
            addSpecs(input, specs);
        }
        if (specs.isEmpty()) {
            throw new IllegalArgumentException("`nodeProperties` must name at least one node property.");
        }
        return List.copyOf(specs);
    }

    /**
     * The list of names when no property has a metric of its own, otherwise the map from names to metric names.
     */
    public static Object render(List<KnnNodePropertySpec> specs) {
        if (specs.stream().allMatch(spec -> spec.metric() == SimilarityMetric.DEFAULT)) {
            return specs.stream().map(KnnNodePropertySpec::name).toList();
        }
        var rendered = new LinkedHashMap<String, Object>();
        specs.forEach(spec -> rendered.put(spec.name(), spec.metric().name()));
        return rendered;
    }

    private static void addSpecs(Object element, List<KnnNodePropertySpec> specs) {
        if (element instanceof KnnNodePropertySpec) {
            specs.add((KnnNodePropertySpec) element);
        } else if (element instanceof String) {
            specs.add(new KnnNodePropertySpec(NameValidation.requireNonBlank(KEY, (String) element), SimilarityMetric.DEFAULT));
        } else if (element instanceof Map) {
            ((Map<?, ?>) element).forEach((name, metric) -> {
                if (!(name instanceof String)) {
                    throw invalid(element);
                }
                specs.add(new KnnNodePropertySpec(NameValidation.requireNonBlank(KEY, (String) name), metric((String) name, metric)));
            });
        } else {
            throw invalid(element);
        }
    }

    private static SimilarityMetric metric(String property, Object input) {
        if (input instanceof SimilarityMetric) {
            return (SimilarityMetric) input;
        }
        if (input instanceof String) {
            for (SimilarityMetric metric : SimilarityMetric.values()) {
                if (metric.name().equalsIgnoreCase((String) input)) {
                    return metric;
                }
            }
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Unrecognized metric `%s` for the node property `%s` in `nodeProperties`. Expected one of: %s.",
            input,
            property,
            Arrays.toString(SimilarityMetric.values())
        ));
    }

    private static IllegalArgumentException invalid(Object element) {
        return new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Expected `nodeProperties` as property names or a map from property names to metrics, but got `%s` of type `%s`.",
            element,
            element == null ? "null" : element.getClass().getSimpleName()
        ));
    }
}
