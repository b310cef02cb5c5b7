/*
 * Write-mode node similarity configuration: the keys and checks of NodeSimilarityBaseConfig plus
 * the write keys of WritePropertyConfig and WriteRelationshipConfig, read from a CypherMapWrapper.
 */
package org.neo4j.gds.similarity.nodesim;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.config.WriteRelationshipConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface NodeSimilarityWriteConfig extends NodeSimilarityBaseConfig, WritePropertyConfig, WriteRelationshipConfig {

    static NodeSimilarityWriteConfig of(CypherMapWrapper config) {
        return new NodeSimilarityWriteConfigImpl(config);
    }
}
