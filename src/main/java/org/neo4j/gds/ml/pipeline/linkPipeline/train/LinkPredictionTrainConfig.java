package org.neo4j.gds.ml.pipeline.linkPipeline.train;

/**
 * The config a link prediction pipeline is trained with.
 */
public interface LinkPredictionTrainConfig {
}
