package org.neo4j.gds.ml.pipeline.nodePipeline.classification.train;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.collections.LongMultiSet;
import org.neo4j.gds.ml.core.subgraph.LocalIdMap;
import org.neo4j.gds.ml.models.Classifier;
import org.neo4j.gds.ml.training.TrainingStatistics;

/**
 * The classifier a node classification training produced, with the scores of its training and the classes it saw.
 */
@ValueClass
public interface NodeClassificationTrainResult {

    Classifier classifier();

    TrainingStatistics trainingStatistics();

    LocalIdMap classIdMap();

    LongMultiSet classCounts();
}
