package org.neo4j.gds.ml.pipeline.nodePipeline.classification.train;

/**
 * The config a node classification pipeline is trained with.
 */
public interface NodeClassificationPipelineTrainConfig {
}
