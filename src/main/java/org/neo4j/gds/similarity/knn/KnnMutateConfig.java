/*
 * Mutate-mode KNN configuration: the KNN keys of KnnBaseConfig plus those of
 * MutateRelationshipPropertyConfig, read from a CypherMapWrapper.
 */
package org.neo4j.gds.similarity.knn;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateRelationshipPropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface KnnMutateConfig extends KnnBaseConfig, MutateRelationshipPropertyConfig {

    static KnnMutateConfig of(CypherMapWrapper config) {
        return new KnnMutateConfigImpl(config);
    }
}
