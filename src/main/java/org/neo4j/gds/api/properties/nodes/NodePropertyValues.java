package org.neo4j.gds.api.properties.nodes;

/**
 * The values of one node property, one a node.
 */
public interface NodePropertyValues {
}
