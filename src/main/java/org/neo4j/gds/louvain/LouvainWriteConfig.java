/*
 * Write-mode settings of Louvain: the shared keys, the community size keys of CommunitySizeConfig
 * and the property written back to the database.
 */
package org.neo4j.gds.louvain;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.CommunitySizeConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface LouvainWriteConfig extends LouvainBaseConfig, WritePropertyConfig, CommunitySizeConfig {

    static LouvainWriteConfig of(CypherMapWrapper config) {
        return new LouvainWriteConfigImpl(config);
    }
}
