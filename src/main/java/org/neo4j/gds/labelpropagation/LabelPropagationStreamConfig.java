/*
 * Stream-mode settings of label propagation: the shared keys plus the community size keys of
 * CommunitySizeConfig, built from a user map.
 */
package org.neo4j.gds.labelpropagation;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.CommunitySizeConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface LabelPropagationStreamConfig extends LabelPropagationBaseConfig, CommunitySizeConfig {

    static LabelPropagationStreamConfig of(CypherMapWrapper config) {
        return new LabelPropagationStreamConfigImpl(config);
    }
}
