package org.neo4j.gds.embeddings.graphsage;

import org.neo4j.gds.config.EnumValues;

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
        return EnumValues.parse("activationFunction", ActivationFunction.class, input);
    }

    public static String toString(ActivationFunction function) {
        return function.name();
    }
}
