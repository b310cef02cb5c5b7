package org.neo4j.gds.ml.pipeline.nodePipeline.regression;

import java.util.List;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.ml.metrics.regression.RegressionMetrics;
import org.neo4j.gds.ml.pipeline.nodePipeline.NodePropertyPipelineBaseTrainConfig;

/**
 * The config a node regression pipeline is trained with.
 */
@Configuration
public interface NodeRegressionPipelineTrainConfig extends NodePropertyPipelineBaseTrainConfig {

    /**
     * The measures by which the trained models are compared.
     */
    List<RegressionMetrics> metrics();

    default void validateMetrics() {
        if (metrics().isEmpty()) {
            throw new IllegalArgumentException("`metrics` must hold at least one metric, but was `[]`.");
        }
    }

    static NodeRegressionPipelineTrainConfig of(String modelUser, CypherMapWrapper config) {
        return new NodeRegressionPipelineTrainConfigImpl(modelUser, config);
    }
}
