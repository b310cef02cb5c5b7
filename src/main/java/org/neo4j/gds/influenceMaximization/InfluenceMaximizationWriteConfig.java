/*
 * Write-mode settings of influence maximization: the shared seed-set and simulation keys plus the
 * property written back to the database.
 */
package org.neo4j.gds.influenceMaximization;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface InfluenceMaximizationWriteConfig extends InfluenceMaximizationBaseConfig, WritePropertyConfig {

    static InfluenceMaximizationWriteConfig of(CypherMapWrapper config) {
        return new InfluenceMaximizationWriteConfigImpl(config);
    }
}
