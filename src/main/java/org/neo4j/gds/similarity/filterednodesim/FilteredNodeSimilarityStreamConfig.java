/*
 * Declares the keys for streaming filtered node similarity results: the source and target filters
 * with the node similarity keys.
 */
package org.neo4j.gds.similarity.filterednodesim;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface FilteredNodeSimilarityStreamConfig extends FilteredNodeSimilarityBaseConfig {

    static FilteredNodeSimilarityStreamConfig of(CypherMapWrapper config) {
        return new FilteredNodeSimilarityStreamConfigImpl(config);
    }
}
