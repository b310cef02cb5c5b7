package org.neo4j.gds.api.schema;

/**
 * The schema of one relationship type.
 */
public final class MutableRelationshipSchemaEntry {
}
