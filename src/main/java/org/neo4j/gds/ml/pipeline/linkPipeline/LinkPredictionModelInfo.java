package org.neo4j.gds.ml.pipeline.linkPipeline;

/**
 * What a trained link prediction model reports about itself.
 */
public final class LinkPredictionModelInfo {
}
