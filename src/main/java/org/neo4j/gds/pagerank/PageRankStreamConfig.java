/*
 * Declares PageRank's keys for streaming scores, which are just the damping factor and rank keys
 * from DampingFactorConfig.
 */
package org.neo4j.gds.pagerank;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface PageRankStreamConfig extends DampingFactorConfig {

    static PageRankStreamConfig of(CypherMapWrapper config) {
        return new PageRankStreamConfigImpl(config);
    }
}
