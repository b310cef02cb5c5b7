package org.neo4j.gds.beta.pregel;

import java.util.Arrays;
import java.util.Locale;

/**
 * How the nodes of a computation are split among the threads.
 */
public enum Partitioning {
    /**
     * Consecutive ranges of node ids of equal size.
     */
    RANGE,
    /**
     * Ranges that hold about the same number of relationships.
     */
    DEGREE,
    /**
     * The computation picks one of the others.
     */
    AUTO;

    /**
     * Accepts a partitioning as it is, or its name in any case.
     */
    public static Partitioning parse(Object input) {
        if (input instanceof Partitioning) {
            return (Partitioning) input;
        }
        if (input instanceof String) {
            for (Partitioning partitioning : values()) {
                if (partitioning.name().equalsIgnoreCase((String) input)) {
                    return partitioning;
                }
            }
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Unrecognized partitioning specified: `%s`. Expected one of: %s.",
            input,
            Arrays.toString(values())
        ));
    }

    public static String toString(Partitioning partitioning) {
        return partitioning.name();
    }
}
