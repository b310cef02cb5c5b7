package org.neo4j.gds.api.schema;

/**
 * The relationship types of a graph with the property schemas of each.
 */
public interface RelationshipSchema {
}
