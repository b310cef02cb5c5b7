package org.neo4j.gds.ml.pipeline.nodePipeline.regression;

/**
 * What a trained node regression model reports about itself.
 */
public final class NodeRegressionPipelineModelInfo {
}
