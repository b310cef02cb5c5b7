/*
 * Declares eigenvector centrality's keys for stats mode, adding nothing to EigenvectorConfig; of
 * builds them from a Cypher map.
 */
package org.neo4j.gds.pagerank;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface EigenvectorStatsConfig extends EigenvectorConfig {

    static EigenvectorStatsConfig of(CypherMapWrapper config) {
        return new EigenvectorStatsConfigImpl(config);
    }
}
