package org.neo4j.gds.ml.pipeline.nodePipeline.regression;

import org.neo4j.gds.core.model.TypedModel;
import org.neo4j.gds.ml.models.Regressor;
import org.neo4j.gds.ml.training.TrainingStatistics;

/**
 * Result object for a Node Regression Pipeline Train job
 *
 * @param model              the model object that was produced by the job
 * @param trainingStatistics training statistics containing the trained model evaluation scores
 */
public record NodeRegressionModelResult(
    TypedModel<Regressor.RegressorData, NodeRegressionPipelineTrainConfig, NodeRegressionPipelineModelInfo> model,
    TrainingStatistics trainingStatistics
) {
}
