/*
 * Mutate-mode settings of influence maximization: the seed set size, propagation probability and
 * simulation count, plus the node property to add.
 */
package org.neo4j.gds.influenceMaximization;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface InfluenceMaximizationMutateConfig extends InfluenceMaximizationBaseConfig, MutateNodePropertyConfig {

    static InfluenceMaximizationMutateConfig of(CypherMapWrapper config) {
        return new InfluenceMaximizationMutateConfigImpl(config);
    }
}
