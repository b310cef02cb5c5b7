package org.neo4j.gds.api;

import org.neo4j.gds.api.schema.RelationshipPropertySchema;

/**
 * The values of one relationship property together with its schema.
 */
public interface RelationshipProperty {

    Properties values();

    RelationshipPropertySchema propertySchema();
}
