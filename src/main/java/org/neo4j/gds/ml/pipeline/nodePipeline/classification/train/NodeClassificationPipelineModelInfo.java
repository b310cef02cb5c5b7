package org.neo4j.gds.ml.pipeline.nodePipeline.classification.train;

/**
 * What a trained node classification model reports about itself.
 */
public final class NodeClassificationPipelineModelInfo {
}
