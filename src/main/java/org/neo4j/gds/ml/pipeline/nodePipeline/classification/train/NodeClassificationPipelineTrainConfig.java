package org.neo4j.gds.ml.pipeline.nodePipeline.classification.train;

import java.util.List;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.ml.metrics.classification.ClassificationMetricSpecification;
import org.neo4j.gds.ml.pipeline.nodePipeline.NodePropertyPipelineBaseTrainConfig;

/**
 * The config a node classification pipeline is trained with.
 */
@Configuration
public interface NodeClassificationPipelineTrainConfig extends NodePropertyPipelineBaseTrainConfig {

    /**
     * The measures by which the trained models are compared.
     */
    List<ClassificationMetricSpecification> metrics();

    static NodeClassificationPipelineTrainConfig of(String modelUser, CypherMapWrapper config) {
        return new NodeClassificationPipelineTrainConfigImpl(modelUser, config);
    }
}
