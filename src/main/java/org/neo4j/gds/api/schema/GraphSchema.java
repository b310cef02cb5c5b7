package org.neo4j.gds.api.schema;

import java.util.Map;

/**
 * The schema of a graph: its node labels, relationship types and graph properties with their property schemas.
 */
public interface GraphSchema {

    NodeSchema nodeSchema();

    RelationshipSchema relationshipSchema();

    Map<String, PropertySchema> graphProperties();
}
