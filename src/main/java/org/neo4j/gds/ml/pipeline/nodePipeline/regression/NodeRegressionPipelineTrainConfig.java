package org.neo4j.gds.ml.pipeline.nodePipeline.regression;

/**
 * The config a node regression pipeline is trained with.
 */
public interface NodeRegressionPipelineTrainConfig {
}
