package org.neo4j.gds.config;

import java.util.Map;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.api.GraphStoreFactory;

/**
 * A graph projected from another graph in the catalog through a node and a relationship filter.
 */
@ValueClass
public interface GraphProjectFromGraphConfig extends GraphProjectConfig {

    String fromGraphName();

    String nodeFilter();

    String relationshipFilter();

    /**
     * The config the other graph was projected with.
     */
    GraphProjectConfig originalConfig();

    default int concurrency() {
        return ConcurrencyConfig.DEFAULT_CONCURRENCY;
    }

    /**
     * The parameters of both filters.
     */
    default Map<String, Object> parameters() {
        return Map.of();
    }

    @Override
    default GraphStoreFactory.Supplier graphStoreFactory() {
        return new GraphStoreFactory.Supplier("graph");
    }
}
