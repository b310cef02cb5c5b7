package org.neo4j.gds.applications.graphstorecatalog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The node properties to write, each under its own name or under a new one.
 */
public class UserInputWriteProperties {

    protected UserInputWriteProperties() {}

    /**
     * Reads a property name, a map from property names to the names to write them under, a spec, or a list of these.
     */
    public static List<PropertySpec> parse(Object userInput, String configParameterName) {
        var specs = new ArrayList<PropertySpec>();
        if (userInput instanceof Collection) {
            for (Object element : (Collection<?>) userInput) {
                addSpecs(element, configParameterName, specs);
            }
        } else {
            addSpecs(userInput, configParameterName, specs);
        }
        return specs;
    }

    private static void addSpecs(Object input, String configParameterName, List<PropertySpec> specs) {
        if (input instanceof PropertySpec) {
            specs.add((PropertySpec) input);
        } else if (input instanceof String) {
            specs.add(new PropertySpec(nonBlank((String) input, configParameterName), (String) input));
        } else if (input instanceof Map) {
            for (var entry : ((Map<?, ?>) input).entrySet()) {
                if (!(entry.getKey() instanceof String) || !(entry.getValue() instanceof String)) {
                    throw invalid(input, configParameterName);
                }
                specs.add(new PropertySpec(
                    nonBlank((String) entry.getKey(), configParameterName),
                    nonBlank((String) entry.getValue(), configParameterName)
                ));
            }
        } else {
            throw invalid(input, configParameterName);
        }
    }

    private static String nonBlank(String name, String configParameterName) {
        if (name.isBlank()) {
            throw invalid(name, configParameterName);
        }
        return name;
    }

    private static IllegalArgumentException invalid(Object input, String configParameterName) {
        return new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Expected `%s` as a property name, a map from property names to new names, or a list of these, but got `%s`.",
            configParameterName,
            input
        ));
    }

    /**
     * A node property and the name it is written under.
     */
    public record PropertySpec(String nodeProperty, String renamedNodeProperty) {
    }
}
