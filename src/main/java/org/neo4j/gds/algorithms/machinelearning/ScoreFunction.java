package org.neo4j.gds.algorithms.machinelearning;

import org.neo4j.gds.config.EnumValues;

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
        return EnumValues.parse("scoringFunction", ScoreFunction.class, input);
    }

    public static String toString(ScoreFunction function) {
        return function.name();
    }
}
