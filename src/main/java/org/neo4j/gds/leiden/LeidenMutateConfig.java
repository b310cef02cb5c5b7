/*
 * Mutate-mode settings of Leiden: the shared resolution and refinement keys plus the node property
 * to add in memory.
 */
package org.neo4j.gds.leiden;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface LeidenMutateConfig extends LeidenBaseConfig, MutateNodePropertyConfig {

    static LeidenMutateConfig of(CypherMapWrapper config) {
        return new LeidenMutateConfigImpl(config);
    }
}
