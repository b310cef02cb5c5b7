package org.neo4j.gds.api;

/**
 * The graph that a computation runs on: a view of a {@link GraphStore} for the selected labels and types.
 */
public interface Graph {
}
