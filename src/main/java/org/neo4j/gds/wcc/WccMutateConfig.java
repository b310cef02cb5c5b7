/*
 * Mutate-mode WCC configuration; it keeps the base rule that a nonzero threshold needs a
 * relationshipWeightProperty.
 */
package org.neo4j.gds.wcc;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface WccMutateConfig extends WccBaseConfig, MutateNodePropertyConfig {

    static WccMutateConfig of(CypherMapWrapper config) {
        return new WccMutateConfigImpl(config);
    }
}
