package org.neo4j.gds.core.io;

import java.util.Map;

import org.neo4j.gds.api.schema.NodeSchema;
import org.neo4j.gds.api.schema.PropertySchema;
import org.neo4j.gds.api.schema.RelationshipSchema;
import org.neo4j.gds.core.io.file.GraphInfo;

/**
 * What an export writes about a graph besides its elements: its info and its schemas.
 */
public interface MetaDataStore {

    GraphInfo graphInfo();

    NodeSchema nodeSchema();

    RelationshipSchema relationshipSchema();

    Map<String, PropertySchema> graphPropertySchema();
}
