package org.neo4j.gds.ml.splitting;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.core.utils.paged.ReadOnlyHugeLongArray;

/**
 * Training examples divided into a set to train on and a set to test with.
 */
@ValueClass
public interface TrainingExamplesSplit {

    ReadOnlyHugeLongArray trainSet();

    ReadOnlyHugeLongArray testSet();
}
