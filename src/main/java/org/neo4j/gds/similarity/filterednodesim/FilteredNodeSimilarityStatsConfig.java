/*
 * Declares the keys for filtered node similarity in stats mode: the source and target filters with
 * the node similarity keys.
 */
package org.neo4j.gds.similarity.filterednodesim;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface FilteredNodeSimilarityStatsConfig extends FilteredNodeSimilarityBaseConfig {

    static FilteredNodeSimilarityStatsConfig of(CypherMapWrapper config) {
        return new FilteredNodeSimilarityStatsConfigImpl(config);
    }
}
