/*
 * Mutate-mode Steiner tree configuration: the source, target and weight keys of
 * SteinerTreeBaseConfig plus those of MutateRelationshipPropertyConfig.
 */
package org.neo4j.gds.steiner;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateRelationshipPropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface SteinerTreeMutateConfig extends SteinerTreeBaseConfig, MutateRelationshipPropertyConfig {

    static SteinerTreeMutateConfig of(CypherMapWrapper config) {
        return new SteinerTreeMutateConfigImpl(config);
    }
}
