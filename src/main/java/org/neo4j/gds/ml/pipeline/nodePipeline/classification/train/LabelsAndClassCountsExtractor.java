package org.neo4j.gds.ml.pipeline.nodePipeline.classification.train;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.collections.LongMultiSet;
import org.neo4j.gds.core.utils.paged.HugeIntArray;

public final class LabelsAndClassCountsExtractor {

    private LabelsAndClassCountsExtractor() {}

    /**
     * The class label of each training node, and how many nodes each class has.
     */
    @ValueClass
    interface LabelsAndClassCounts {

        HugeIntArray labels();

        LongMultiSet classCounts();
    }
}
