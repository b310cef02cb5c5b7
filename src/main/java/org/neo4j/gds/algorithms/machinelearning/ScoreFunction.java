package org.neo4j.gds.algorithms.machinelearning;

import java.util.Arrays;
import java.util.Locale;

/**
 * How a knowledge-graph embedding scores a relationship from the embeddings of its two nodes and of its type.
 */
public enum ScoreFunction {
    TRANSE,
    DISTMULT;

    /**
     * Accepts a function as it is, or its name in any case.
     */
    public static ScoreFunction parse(Object input) {
        if (input instanceof ScoreFunction) {
            return (ScoreFunction) input;
        }
        if (input instanceof String) {
            for (ScoreFunction function : values()) {
                if (function.name().equalsIgnoreCase((String) input)) {
                    return function;
                }
            }
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Unrecognized scoring function specified: `%s`. Expected one of: %s.",
            input,
            Arrays.toString(values())
        ));
    }

    public static String toString(ScoreFunction function) {
        return function.name();
    }
}
