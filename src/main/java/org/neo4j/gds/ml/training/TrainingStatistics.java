package org.neo4j.gds.ml.training;

/**
 * The evaluation scores gathered while a model was trained.
 */
public final class TrainingStatistics {
}
