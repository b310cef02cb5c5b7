package org.neo4j.gds.beta.pregel;

import org.neo4j.gds.config.EnumValues;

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
        return EnumValues.parse("partitioning", Partitioning.class, input);
    }

    public static String toString(Partitioning partitioning) {
        return partitioning.name();
    }
}
