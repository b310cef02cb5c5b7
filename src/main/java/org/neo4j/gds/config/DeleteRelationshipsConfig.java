package org.neo4j.gds.config;

import org.neo4j.gds.annotation.ValueClass;

/**
 * The relationships of one type to delete from a graph in the catalog.
 */
@ValueClass
public interface DeleteRelationshipsConfig {

    String graphName();

    String relationshipType();
}
