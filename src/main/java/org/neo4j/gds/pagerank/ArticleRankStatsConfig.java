/*
 * Declares ArticleRank's keys for stats mode, which are just the damping factor and rank keys from
 * DampingFactorConfig.
 */
package org.neo4j.gds.pagerank;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface ArticleRankStatsConfig extends DampingFactorConfig {

    static ArticleRankStatsConfig of(CypherMapWrapper config) {
        return new ArticleRankStatsConfigImpl(config);
    }
}
