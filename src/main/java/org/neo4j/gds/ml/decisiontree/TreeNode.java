package org.neo4j.gds.ml.decisiontree;

/**
 * A node of a decision tree.
 */
public final class TreeNode<PREDICTION extends Number> {
}
