package org.neo4j.gds.ml.pipeline;

/**
 * The steps a model is trained by, for feature steps of the given type.
 */
public interface TrainingPipeline<FEATURE_STEP> {
}
