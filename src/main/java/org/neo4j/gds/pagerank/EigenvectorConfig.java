/*
 * Declares eigenvector centrality's keys: the rank keys with no damping factor, built from a
 * Cypher map.
 */
package org.neo4j.gds.pagerank;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface EigenvectorConfig extends RankConfig {

    static EigenvectorConfig of(CypherMapWrapper config) {
        return new EigenvectorConfigImpl(config);
    }
}
