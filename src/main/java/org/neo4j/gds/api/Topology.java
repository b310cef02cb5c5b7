package org.neo4j.gds.api;

/**
 * The relationships of one type as adjacency lists, one per node.
 */
public interface Topology {
}
