package org.neo4j.gds.ml.pipeline.nodePipeline.regression;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.ml.models.Regressor;
import org.neo4j.gds.ml.training.TrainingStatistics;

/**
 * The regressor a node regression training produced, with the scores of its training.
 */
@ValueClass
public interface NodeRegressionTrainResult {

    Regressor regressor();

    TrainingStatistics trainingStatistics();
}
