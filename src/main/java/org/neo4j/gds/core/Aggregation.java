package org.neo4j.gds.core;

/**
 * How parallel relationships between the same two nodes are merged while a graph is loaded.
 * {@link #DEFAULT} is not a rule of its own: it stands for {@link #NONE} until it is resolved.
 */
public enum Aggregation {
    DEFAULT,
    NONE,
    SINGLE,
    SUM,
    MIN,
    MAX,
    COUNT;

    /**
     * The aggregation that applies: {@link #NONE} for {@link #DEFAULT}, any other as it is.
     */
    public static Aggregation resolve(Aggregation aggregation) {
        return aggregation == DEFAULT ? NONE : aggregation;
    }
}
