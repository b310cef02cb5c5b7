/*
 * Stream-mode settings of Leiden: the shared keys plus the community size keys of
 * CommunitySizeConfig, built from a map.
 */
package org.neo4j.gds.leiden;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.CommunitySizeConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface LeidenStreamConfig extends LeidenBaseConfig, CommunitySizeConfig {

    static LeidenStreamConfig of(CypherMapWrapper config) {
        return new LeidenStreamConfigImpl(config);
    }
}
