/*
 * Write-mode settings of k-means: the shared clustering keys plus the property written back to the
 * database, built from a map.
 */
package org.neo4j.gds.kmeans;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface KmeansWriteConfig extends KmeansBaseConfig, WritePropertyConfig {

    static KmeansWriteConfig of(CypherMapWrapper config) {
        return new KmeansWriteConfigImpl(config);
    }
}
