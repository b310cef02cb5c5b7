package org.neo4j.gds.ml.decisiontree;

import org.neo4j.gds.annotation.ValueClass;

public final class DecisionTreeTrainer {

    private DecisionTreeTrainer() {}

    /**
     * Divides the examples of a node by the value of one feature.
     */
    @ValueClass
    interface Split {

        /**
         * Feature index of that split.
         */
        int index();

        double value();

        /**
         * Groups of the Split.
         */
        Groups groups();
    }

    /**
     * A tree node with the split found for it and its depth in the tree.
     */
    @ValueClass
    interface StackRecord<PREDICTION extends Number> {

        TreeNode<PREDICTION> node();

        Split split();

        int depth();
    }
}
