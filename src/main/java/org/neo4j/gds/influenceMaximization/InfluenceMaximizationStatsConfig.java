/*
 * Stats-mode settings of influence maximization. These are the shared keys alone, with no property
 * to store, built from a map.
 */
package org.neo4j.gds.influenceMaximization;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface InfluenceMaximizationStatsConfig extends InfluenceMaximizationBaseConfig {

    static InfluenceMaximizationStatsConfig of(CypherMapWrapper config) {
        return new InfluenceMaximizationStatsConfigImpl(config);
    }
}
