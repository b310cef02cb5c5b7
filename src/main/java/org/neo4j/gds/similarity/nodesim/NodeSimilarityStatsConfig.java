/*
 * Stats-mode node similarity configuration, which adds no keys to those of
 * NodeSimilarityBaseConfig.
 */
package org.neo4j.gds.similarity.nodesim;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface NodeSimilarityStatsConfig extends NodeSimilarityBaseConfig {

    static NodeSimilarityStatsConfig of(CypherMapWrapper config) {
        return new NodeSimilarityStatsConfigImpl(config);
    }
}
