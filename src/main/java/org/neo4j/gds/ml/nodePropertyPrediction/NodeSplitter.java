package org.neo4j.gds.ml.nodePropertyPrediction;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.core.utils.paged.ReadOnlyHugeLongArray;
import org.neo4j.gds.ml.splitting.TrainingExamplesSplit;

public final class NodeSplitter {

    private NodeSplitter() {}

    /**
     * The nodes to learn from, and their outer division into training and test nodes.
     */
    @ValueClass
    public interface NodeSplits {

        ReadOnlyHugeLongArray allTrainingExamples();

        TrainingExamplesSplit outerSplit();
    }
}
