/*
 * Mutate-mode settings of k-means: the shared clustering keys plus the node property to add to the
 * in-memory graph.
 */
package org.neo4j.gds.kmeans;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface KmeansMutateConfig extends KmeansBaseConfig, MutateNodePropertyConfig {

    static KmeansMutateConfig of(CypherMapWrapper config) {
        return new KmeansMutateConfigImpl(config);
    }
}
