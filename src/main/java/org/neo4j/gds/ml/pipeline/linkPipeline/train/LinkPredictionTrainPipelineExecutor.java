/*
 * Holds only a value type that pairs a stored link prediction model with its training statistics.
 * The private constructor keeps the outer class from being instantiated.
 */
package org.neo4j.gds.ml.pipeline.linkPipeline.train;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.core.model.Model;
import org.neo4j.gds.ml.models.Classifier;
import org.neo4j.gds.ml.pipeline.linkPipeline.LinkPredictionModelInfo;
import org.neo4j.gds.ml.training.TrainingStatistics;

public final class LinkPredictionTrainPipelineExecutor {

    private LinkPredictionTrainPipelineExecutor() {}

    /**
     * The model a link prediction pipeline produced, with the scores of its training.
     */
    @ValueClass
    public interface LinkPredictionTrainPipelineResult {

        /**
         * The model is typed by its classifier data, its train config and its model info.
         */
        Model<Classifier.ClassifierData, LinkPredictionTrainConfig, LinkPredictionModelInfo> model();

        TrainingStatistics trainingStatistics();
    }
}
