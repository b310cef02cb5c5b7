/*
 * Mutate-mode node similarity configuration: the keys and checks of NodeSimilarityBaseConfig plus
 * those of MutateRelationshipPropertyConfig, read from a CypherMapWrapper.
 */
package org.neo4j.gds.similarity.nodesim;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateRelationshipPropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface NodeSimilarityMutateConfig extends NodeSimilarityBaseConfig, MutateRelationshipPropertyConfig {

    static NodeSimilarityMutateConfig of(CypherMapWrapper config) {
        return new NodeSimilarityMutateConfigImpl(config);
    }
}
