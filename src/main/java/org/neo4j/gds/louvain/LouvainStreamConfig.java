/*
 * Stream-mode settings of Louvain: the shared keys plus the community size keys of
 * CommunitySizeConfig, built from a map.
 */
package org.neo4j.gds.louvain;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.CommunitySizeConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface LouvainStreamConfig extends LouvainBaseConfig, CommunitySizeConfig {

    static LouvainStreamConfig of(CypherMapWrapper config) {
        return new LouvainStreamConfigImpl(config);
    }
}
