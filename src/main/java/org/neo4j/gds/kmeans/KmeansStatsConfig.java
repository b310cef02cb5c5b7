/*
 * Stats-mode settings of k-means. It adds nothing to the shared keys and is built from a map.
 */
package org.neo4j.gds.kmeans;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface KmeansStatsConfig extends KmeansBaseConfig {

    static KmeansStatsConfig of(CypherMapWrapper config) {
        return new KmeansStatsConfigImpl(config);
    }
}
