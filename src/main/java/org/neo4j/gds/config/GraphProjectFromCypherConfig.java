package org.neo4j.gds.config;

import java.util.Map;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.api.GraphStoreFactory;

/**
 * A graph projected from the rows of a node query and a relationship query.
 */
@ValueClass
public interface GraphProjectFromCypherConfig extends GraphProjectConfig {

    String nodeQuery();

    String relationshipQuery();

    /**
     * The parameters of both queries.
     */
    default Map<String, Object> parameters() {
        return Map.of();
    }

    @Override
    default GraphStoreFactory.Supplier graphStoreFactory() {
        return new GraphStoreFactory.Supplier("cypher");
    }
}
