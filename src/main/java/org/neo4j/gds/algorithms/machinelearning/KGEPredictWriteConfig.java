/*
 * Config of the knowledge-graph-embedding prediction that writes the predicted relationships, each
 * with its score under writeProperty.
 */
package org.neo4j.gds.algorithms.machinelearning;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WriteRelationshipConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface KGEPredictWriteConfig extends KGEPredictBaseConfig, WriteRelationshipConfig {

    /**
     * The property of the written relationships that takes their score.
     */
    default String writeProperty() {
        return "score";
    }

    static KGEPredictWriteConfig of(CypherMapWrapper config) {
        // The user's map goes to the Impl, which parses and validates it as @Configuration marks.
        return new KGEPredictWriteConfigImpl(config);
    }
}
