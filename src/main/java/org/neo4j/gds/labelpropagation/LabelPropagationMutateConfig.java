/*
 * Mutate-mode settings of label propagation: the shared iteration, weight and id keys plus the
 * node property added to the in-memory graph.
 */
package org.neo4j.gds.labelpropagation;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface LabelPropagationMutateConfig extends LabelPropagationBaseConfig, MutateNodePropertyConfig {

    static LabelPropagationMutateConfig of(CypherMapWrapper config) {
        return new LabelPropagationMutateConfigImpl(config);
    }
}
