package org.neo4j.gds.api.properties.nodes;

/**
 * The node properties of a graph by key.
 */
public interface NodePropertyStore {
}
