/*
 * Declares the keys for adding filtered node similarity results to the in-memory graph: the source
 * and target filters, the similarity keys, and the new relationship property.
 */
package org.neo4j.gds.similarity.filterednodesim;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateRelationshipPropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface FilteredNodeSimilarityMutateConfig extends FilteredNodeSimilarityBaseConfig, MutateRelationshipPropertyConfig {

    static FilteredNodeSimilarityMutateConfig of(CypherMapWrapper config) {
        return new FilteredNodeSimilarityMutateConfigImpl(config);
    }
}
