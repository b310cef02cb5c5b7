/*
 * Declares the keys for streaming modularity optimization results: the shared modularity keys plus
 * the community size keys, and of builds them from a Cypher map.
 */
package org.neo4j.gds.modularityoptimization;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.CommunitySizeConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface ModularityOptimizationStreamConfig extends ModularityOptimizationBaseConfig, CommunitySizeConfig {

    static ModularityOptimizationStreamConfig of(CypherMapWrapper config) {
        return new ModularityOptimizationStreamConfigImpl(config);
    }
}
