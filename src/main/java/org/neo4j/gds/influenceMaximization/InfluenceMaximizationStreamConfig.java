/*
 * Stream-mode settings of influence maximization. It adds no keys to the shared ones and is built
 * from a map.
 */
package org.neo4j.gds.influenceMaximization;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface InfluenceMaximizationStreamConfig extends InfluenceMaximizationBaseConfig {

    static InfluenceMaximizationStreamConfig of(CypherMapWrapper config) {
        return new InfluenceMaximizationStreamConfigImpl(config);
    }
}
