/*
 * Write-mode KNN configuration: the KNN keys of KnnBaseConfig plus the keys of WritePropertyConfig
 * and WriteRelationshipConfig, read from a CypherMapWrapper.
 */
package org.neo4j.gds.similarity.knn;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.config.WriteRelationshipConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface KnnWriteConfig extends KnnBaseConfig, WritePropertyConfig, WriteRelationshipConfig {

    static KnnWriteConfig of(CypherMapWrapper config) {
        return new KnnWriteConfigImpl(config);
    }
}
