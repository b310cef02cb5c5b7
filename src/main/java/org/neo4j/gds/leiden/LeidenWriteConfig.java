/*
 * Write-mode settings of Leiden: the shared keys, the community size keys of CommunitySizeConfig
 * and the property written back to the database.
 */
package org.neo4j.gds.leiden;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.CommunitySizeConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface LeidenWriteConfig extends LeidenBaseConfig, WritePropertyConfig, CommunitySizeConfig {

    static LeidenWriteConfig of(CypherMapWrapper config) {
        return new LeidenWriteConfigImpl(config);
    }
}
