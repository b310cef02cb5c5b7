/*
 * Declares ArticleRank's keys for mutating the in-memory graph: the damping factor and rank keys
 * plus the node property to add, read from a Cypher map by of.
 */
package org.neo4j.gds.pagerank;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface ArticleRankMutateConfig extends DampingFactorConfig, MutateNodePropertyConfig {

    static ArticleRankMutateConfig of(CypherMapWrapper config) {
        return new ArticleRankMutateConfigImpl(config);
    }
}
