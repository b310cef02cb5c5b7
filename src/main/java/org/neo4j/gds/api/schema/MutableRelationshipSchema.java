package org.neo4j.gds.api.schema;

/**
 * The relationship schema of a graph that is still being built.
 */
public final class MutableRelationshipSchema implements RelationshipSchema {
}
