package org.neo4j.gds.ml.pipeline.linkPipeline.train;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.core.utils.paged.HugeIntArray;
import org.neo4j.gds.ml.models.Features;

/**
 * The features of the training examples with a label for each.
 */
@ValueClass
interface FeaturesAndLabels {

    Features features();

    HugeIntArray labels();
}
