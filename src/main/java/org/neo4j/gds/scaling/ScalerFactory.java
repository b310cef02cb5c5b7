package org.neo4j.gds.scaling;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * A scaler: its type and the parameters that type takes. It is given by name in any case ({@code "minmax"}),
 * as a map of its type and parameters ({@code {type: "log", offset: 1.0}}), or in the form that
 * {@link #toString(ScalerFactory)} writes ({@code "LOG{offset: 1.0}"}).
 */
public final class ScalerFactory {

    private static final String TYPE_KEY = "type";

    /**
     * Each type with its parameters and their defaults; a log scaler adds the offset before taking the logarithm.
     */
    private static final Map<String, Map<String, Double>> TYPES = new LinkedHashMap<>();

    static {
        for (String name : new String[]{"NONE", "MINMAX", "MAX", "MEAN", "LOG", "CENTER", "STDSCORE", "L1NORM", "L2NORM"}) {
            TYPES.put(name, Map.of());
        }
        TYPES.put("LOG", Map.of("offset", 0.0));
    }

    private static final Pattern STRING_FORM = Pattern.compile("\\s*(\\w+)\\s*(?:\\{(.*)\\})?\\s*", Pattern.DOTALL);

    private final String type;
    private final Map<String, Double> parameters;

    private ScalerFactory(String type, Map<String, Double> parameters) {
        this.type = type;
        this.parameters = parameters;
    }

    /**
     * The upper-case name of the scaler's type, such as {@code "MINMAX"}.
     */
    public String type() {
        return type;
    }

    /**
     * Accepts a scaler as it is, its name or string form, or a map of its type and parameters.
     */
    public static ScalerFactory parse(Object input) {
        if (input instanceof ScalerFactory) {
            return (ScalerFactory) input;
        }
        if (input instanceof String) {
            return parseString((String) input);
        }
        if (input instanceof Map) {
            return parseMap((Map<?, ?>) input);
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Expected a scaler as a name or a map, but got `%s` of type `%s`.",
            input,
            input == null ? "null" : input.getClass().getSimpleName()
        ));
    }

    /**
     * The type's name, followed by the parameters in braces for a type that takes any; {@link #parse} reads it back.
     */
    public static String toString(ScalerFactory scaler) {
        if (scaler.parameters.isEmpty()) {
            return scaler.type;
        }
        return scaler.parameters.entrySet().stream()
            .map(parameter -> parameter.getKey() + ": " + parameter.getValue())
            .collect(Collectors.joining(", ", scaler.type + "{", "}"));
    }

    private static ScalerFactory parseString(String input) {
        Matcher matcher = STRING_FORM.matcher(input);
        if (!matcher.matches()) {
            throw unknownType(input);
        }
        var given = new LinkedHashMap<String, Object>();
        String parameters = matcher.group(2);
        if (parameters != null && !parameters.isBlank()) {
            for (String parameter : parameters.split(",")) {
                String[] keyAndValue = parameter.split(":", 2);
                if (keyAndValue.length != 2) {
                    throw new IllegalArgumentException(String.format(
                        Locale.ENGLISH,
                        "Expected the scaler parameter `%s` of `%s` as `name: value`.",
                        parameter.trim(),
                        input
                    ));
                }
                given.put(keyAndValue[0].trim(), keyAndValue[1].trim());
            }
        }
        return create(matcher.group(1), given);
    }

    private static ScalerFactory parseMap(Map<?, ?> input) {
        Object type = input.get(TYPE_KEY);
        if (!(type instanceof String)) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "A scaler given as a map needs its `%s` as a string, but got `%s`.",
                TYPE_KEY,
                input
            ));
        }
        var given = new LinkedHashMap<String, Object>();
        input.forEach((key, value) -> {
            if (!TYPE_KEY.equals(key)) {
                given.put(String.valueOf(key), value);
            }
        });
        return create((String) type, given);
    }

    private static ScalerFactory create(String name, Map<String, Object> given) {
        String type = name.toUpperCase(Locale.ENGLISH);
        var defaults = TYPES.get(type);
        if (defaults == null) {
            throw unknownType(name);
        }
        var parameters = new TreeMap<>(defaults);
        for (var entry : given.entrySet()) {
            if (!defaults.containsKey(entry.getKey())) {
                throw new IllegalArgumentException(String.format(
                    Locale.ENGLISH,
                    "The scaler `%s` has no parameter `%s`. Its parameters are %s.",
                    type,
                    entry.getKey(),
                    defaults.keySet()
                ));
            }
            parameters.put(entry.getKey(), parameterValue(type, entry.getKey(), entry.getValue()));
        }
        return new ScalerFactory(type, Collections.unmodifiableMap(parameters));
    }

    private static double parameterValue(String type, String key, Object value) {
        try {
            double number = value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
            if (Double.isFinite(number)) {
                return number;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "The parameter `%s` of the scaler `%s` must be a finite number, but was `%s`.",
            key,
            type,
            value
        ));
    }

    private static IllegalArgumentException unknownType(String name) {
        return new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Unrecognized scaler specified: `%s`. Expected one of: %s.",
            name,
            TYPES.keySet()
        ));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScalerFactory
            && type.equals(((ScalerFactory) other).type)
            && parameters.equals(((ScalerFactory) other).parameters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, parameters);
    }

    @Override
    public String toString() {
        return toString(this);
    }
}
