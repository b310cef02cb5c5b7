package org.neo4j.gds.ml.linkmodels.pipeline.predict;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

/**
 * The older name of {@link org.neo4j.gds.procedures.pipelines.LinkPredictionPredictPipelineMutateConfig}, with the same
 * keys and rules.
 */
@Configuration
public interface LinkPredictionPredictPipelineMutateConfig extends org.neo4j.gds.procedures.pipelines.LinkPredictionPredictPipelineMutateConfig {

    static LinkPredictionPredictPipelineMutateConfig of(String modelUser, CypherMapWrapper config) {
        return new LinkPredictionPredictPipelineMutateConfigImpl(modelUser, config);
    }
}
