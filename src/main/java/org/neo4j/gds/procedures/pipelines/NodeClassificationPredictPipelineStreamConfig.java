package org.neo4j.gds.procedures.pipelines;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface NodeClassificationPredictPipelineStreamConfig extends NodePropertyPredictPipelineBaseConfig {

    /**
     * Whether each node's probabilities of all classes are given besides its predicted class.
     */
    default boolean includePredictedProbabilities() {
        return false;
    }

    static NodeClassificationPredictPipelineStreamConfig of(String modelUser, CypherMapWrapper config) {
        return new NodeClassificationPredictPipelineStreamConfigImpl(modelUser, config);
    }
}
