/*
 * Config of the knowledge-graph-embedding prediction that adds the predicted relationships, with
 * each one's score held in mutateProperty.
 */
package org.neo4j.gds.algorithms.machinelearning;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateRelationshipPropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface KGEPredictMutateConfig extends KGEPredictBaseConfig, MutateRelationshipPropertyConfig {

    /**
     * The property of the new relationships that takes their score.
     */
    @Override
    default String mutateProperty() {
        return "score";
    }

    static KGEPredictMutateConfig of(CypherMapWrapper config) {
        // The user's map goes to KGEPredictMutateConfigImpl, the Impl that the @Configuration
        // marker says parses and validates it.
        return new KGEPredictMutateConfigImpl(config);
    }
}
