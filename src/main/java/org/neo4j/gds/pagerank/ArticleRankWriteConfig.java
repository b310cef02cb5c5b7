/*
 * Declares ArticleRank's keys for writing scores to the database: the damping factor and rank keys
 * plus the node property written to.
 */
package org.neo4j.gds.pagerank;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface ArticleRankWriteConfig extends DampingFactorConfig, WritePropertyConfig {

    static ArticleRankWriteConfig of(CypherMapWrapper config) {
        return new ArticleRankWriteConfigImpl(config);
    }
}
