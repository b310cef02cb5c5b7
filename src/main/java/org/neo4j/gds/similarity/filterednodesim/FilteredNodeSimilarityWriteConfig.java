/*
 * Declares the keys for writing filtered node similarity results to the database: the source and
 * target filters, the similarity keys, and both the written relationship type and its property.
 */
package org.neo4j.gds.similarity.filterednodesim;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.config.WriteRelationshipConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface FilteredNodeSimilarityWriteConfig extends FilteredNodeSimilarityBaseConfig, WritePropertyConfig, WriteRelationshipConfig {

    static FilteredNodeSimilarityWriteConfig of(CypherMapWrapper config) {
        return new FilteredNodeSimilarityWriteConfigImpl(config);
    }
}
