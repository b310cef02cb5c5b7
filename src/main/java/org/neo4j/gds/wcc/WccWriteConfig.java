package org.neo4j.gds.wcc;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.CommunitySizeConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

/**
 * Write-mode configuration; its minimum community size is read from the key {@code "minComponentSize"}.
 */
@Configuration
public interface WccWriteConfig extends WccBaseConfig, WritePropertyConfig, CommunitySizeConfig {

    static WccWriteConfig of(CypherMapWrapper config) {
        return new WccWriteConfigImpl(config);
    }
}
