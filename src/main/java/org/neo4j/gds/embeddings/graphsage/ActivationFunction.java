package org.neo4j.gds.embeddings.graphsage;

import java.util.Arrays;
import java.util.Locale;

/**
 * The non-linear function that each layer applies to its output.
 */
public enum ActivationFunction {
    SIGMOID,
    RELU;

    /**
     * Accepts a function as it is, or its name in any case.
     */
    public static ActivationFunction parse(Object input) {
        if (input instanceof ActivationFunction) {
            return (ActivationFunction) input;
        }
        if (input instanceof String) {
            for (ActivationFunction function : values()) {
                if (function.name().equalsIgnoreCase((String) input)) {
                    return function;
                }
            }
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Unrecognized activation function specified: `%s`. Expected one of: %s.",
            input,
            Arrays.toString(values())
        ));
    }

    public static String toString(ActivationFunction function) {
        return function.name();
    }
}
