/*
 * Combines the shared approximate max-k-cut settings with node-property mutate settings into one
 * configuration type.
 */
package org.neo4j.gds.approxmaxkcut.config;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@ValueClass
@Configuration
public interface ApproxMaxKCutMutateConfig extends ApproxMaxKCutConfig, MutateNodePropertyConfig {

    /**
     * Builds an instance by handing the wrapped map to ApproxMaxKCutMutateConfigImpl.
     */
    static ApproxMaxKCutMutateConfig of(CypherMapWrapper config) {
        return new ApproxMaxKCutMutateConfigImpl(config);
    }
}
