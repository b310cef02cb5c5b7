package org.neo4j.gds.ml.pipeline.nodePipeline.classification.train;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.core.model.Model;
import org.neo4j.gds.ml.models.Classifier;
import org.neo4j.gds.ml.training.TrainingStatistics;

/**
 * The model a node classification pipeline produced, with the scores of its training.
 */
@ValueClass
public interface NodeClassificationModelResult {

    Model<Classifier.ClassifierData, NodeClassificationPipelineTrainConfig, NodeClassificationPipelineModelInfo> model();

    TrainingStatistics trainingStatistics();
}
