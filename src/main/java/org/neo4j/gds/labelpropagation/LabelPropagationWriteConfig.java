/*
 * Write-mode settings of label propagation: the shared keys, the community size keys of
 * CommunitySizeConfig and the property written back to the database.
 */
package org.neo4j.gds.labelpropagation;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.CommunitySizeConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface LabelPropagationWriteConfig extends LabelPropagationBaseConfig, WritePropertyConfig, CommunitySizeConfig {

    static LabelPropagationWriteConfig of(CypherMapWrapper config) {
        return new LabelPropagationWriteConfigImpl(config);
    }
}
