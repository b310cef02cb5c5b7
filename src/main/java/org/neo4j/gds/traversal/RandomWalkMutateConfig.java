/*
 * Mutate-mode random walk configuration: the walk keys of RandomWalkBaseConfig plus the node
 * property keys of MutateNodePropertyConfig.
 */
package org.neo4j.gds.traversal;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface RandomWalkMutateConfig extends RandomWalkBaseConfig, MutateNodePropertyConfig {

    static RandomWalkMutateConfig of(CypherMapWrapper config) {
        return new RandomWalkMutateConfigImpl(config);
    }
}
