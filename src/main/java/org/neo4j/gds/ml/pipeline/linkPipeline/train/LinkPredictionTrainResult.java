package org.neo4j.gds.ml.pipeline.linkPipeline.train;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.ml.models.Classifier;
import org.neo4j.gds.ml.training.TrainingStatistics;

/**
 * The classifier a link prediction training produced, with the scores of its training.
 */
@ValueClass
public interface LinkPredictionTrainResult {

    Classifier classifier();

    TrainingStatistics trainingStatistics();
}
