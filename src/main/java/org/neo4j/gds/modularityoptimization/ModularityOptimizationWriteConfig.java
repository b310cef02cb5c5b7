/*
 * Declares the keys for writing modularity optimization results back to the database: the shared
 * modularity keys, the node property written to and the community size keys, built from a Cypher
 * map by of.
 */
package org.neo4j.gds.modularityoptimization;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.CommunitySizeConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface ModularityOptimizationWriteConfig extends ModularityOptimizationBaseConfig, WritePropertyConfig, CommunitySizeConfig {

    static ModularityOptimizationWriteConfig of(CypherMapWrapper config) {
        return new ModularityOptimizationWriteConfigImpl(config);
    }
}
