package org.neo4j.gds.api.schema;

/**
 * The node labels of a graph with the property schemas of each.
 */
public interface NodeSchema {
}
