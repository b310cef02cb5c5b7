/*
 * Combines the shared approximate max-k-cut settings with community-size settings into one
 * streaming configuration type.
 */
package org.neo4j.gds.approxmaxkcut.config;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.config.CommunitySizeConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@ValueClass
@Configuration
public interface ApproxMaxKCutStreamConfig extends ApproxMaxKCutConfig, CommunitySizeConfig {

    /**
     * Builds an instance by handing the wrapped map to ApproxMaxKCutStreamConfigImpl.
     */
    static ApproxMaxKCutStreamConfig of(CypherMapWrapper config) {
        return new ApproxMaxKCutStreamConfigImpl(config);
    }
}
