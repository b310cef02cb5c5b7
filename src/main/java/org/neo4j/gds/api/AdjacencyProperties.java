package org.neo4j.gds.api;

/**
 * The property values of the relationships of an adjacency list, in the same order.
 */
public interface AdjacencyProperties {
}
