package org.neo4j.gds.ml.decisiontree;

/**
 * Measures how mixed the labels of a group of training examples are.
 */
public interface ImpurityCriterion {

    /**
     * The figures a criterion keeps about one group.
     */
    interface ImpurityData {
    }
}
