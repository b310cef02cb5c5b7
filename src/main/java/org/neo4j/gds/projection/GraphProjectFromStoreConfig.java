package org.neo4j.gds.projection;

import org.neo4j.gds.NodeProjections;
import org.neo4j.gds.RelationshipProjections;
import org.neo4j.gds.config.GraphProjectConfig;

/**
 * What a native projection reads from the database; the catalog's
 * {@link org.neo4j.gds.config.GraphProjectFromStoreConfig} is the config that callers build.
 */
public interface GraphProjectFromStoreConfig extends GraphProjectConfig {

    NodeProjections nodeProjections();

    RelationshipProjections relationshipProjections();
}
