package org.neo4j.gds.api;

/**
 * Maps the original ids of the nodes seen so far to their ids in the graph.
 */
public interface PartialIdMap {
}
