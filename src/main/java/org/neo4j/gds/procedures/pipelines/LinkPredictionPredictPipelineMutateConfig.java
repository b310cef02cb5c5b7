/*
 * Declares the keys for adding predicted relationships to the in-memory graph: the link prediction
 * keys plus the relationship property that takes each score.
 */
package org.neo4j.gds.procedures.pipelines;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateRelationshipPropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface LinkPredictionPredictPipelineMutateConfig extends LinkPredictionPredictPipelineBaseConfig, MutateRelationshipPropertyConfig {

    /**
     * The property of the new relationships that takes their predicted probability.
     */
    @Override
    default String mutateProperty() {
        return "probability";
    }

    /**
     * Like the other pipeline configs, takes the model's user apart from the map rather than as
     * one of its keys.
     */
    static LinkPredictionPredictPipelineMutateConfig of(String modelUser, CypherMapWrapper config) {
        return new LinkPredictionPredictPipelineMutateConfigImpl(modelUser, config);
    }
}
