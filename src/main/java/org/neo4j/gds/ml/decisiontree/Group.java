package org.neo4j.gds.ml.decisiontree;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.core.utils.paged.HugeLongArray;

/**
 * The training examples on one side of a split: {@code size} entries of {@code array} from {@code startIdx} on.
 */
@ValueClass
interface Group {

    HugeLongArray array();

    /**
     * Defines the startIdx of the group.
     */
    long startIdx();

    /**
     * Defines the size of the group.
     */
    long size();

    ImpurityCriterion.ImpurityData impurityData();
}
