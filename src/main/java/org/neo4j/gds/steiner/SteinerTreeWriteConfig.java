/*
 * Write-mode Steiner tree configuration: the source, target and weight keys of
 * SteinerTreeBaseConfig plus those of WriteRelationshipConfig and WritePropertyConfig.
 */
package org.neo4j.gds.steiner;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.config.WriteRelationshipConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface SteinerTreeWriteConfig extends SteinerTreeBaseConfig, WriteRelationshipConfig, WritePropertyConfig {

    static SteinerTreeWriteConfig of(CypherMapWrapper config) {
        return new SteinerTreeWriteConfigImpl(config);
    }
}
