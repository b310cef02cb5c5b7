package org.neo4j.gds.ml.linkmodels.pipeline.predict;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

/**
 * The older name of {@link org.neo4j.gds.procedures.pipelines.LinkPredictionPredictPipelineStreamConfig}, with the same
 * keys and rules.
 */
@Configuration
public interface LinkPredictionPredictPipelineStreamConfig extends org.neo4j.gds.procedures.pipelines.LinkPredictionPredictPipelineStreamConfig {

    static LinkPredictionPredictPipelineStreamConfig of(String modelUser, CypherMapWrapper config) {
        return new LinkPredictionPredictPipelineStreamConfigImpl(modelUser, config);
    }
}
