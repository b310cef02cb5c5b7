package org.neo4j.gds.ml.pipeline.nodePipeline;

import java.util.List;

import org.neo4j.gds.config.GraphNameConfig;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.config.TargetNodePropertyConfig;
import org.neo4j.gds.ml.training.TrainBaseConfig;

/**
 * The keys of training a pipeline that predicts a node property.
 */
public interface NodePropertyPipelineBaseTrainConfig extends TrainBaseConfig, GraphNameConfig, RandomSeedConfig,
    TargetNodePropertyConfig {

    /**
     * The name of the pipeline to train.
     */
    String pipeline();

    /**
     * The labels of the nodes to learn from; {@code "*"} stands for all labels.
     */
    default List<String> targetNodeLabels() {
        return List.of(ALL);
    }

    /**
     * The training runs on the target nodes.
     */
    @Override
    default List<String> nodeLabels() {
        return targetNodeLabels();
    }
}
