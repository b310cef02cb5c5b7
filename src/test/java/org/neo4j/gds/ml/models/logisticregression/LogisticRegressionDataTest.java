/*
 * Checks that logistic-regression model data keeps the number of classes it was given apart from
 * the feature dimension, which comes from its weight matrix. It always names the
 * logistic-regression training method.
 */
package org.neo4j.gds.ml.models.logisticregression;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.ml.api.TrainingMethod;
import org.neo4j.gds.ml.core.functions.Weights;
import org.neo4j.gds.ml.core.tensor.Matrix;
import org.neo4j.gds.ml.core.tensor.Vector;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LogisticRegressionDataTest {

    @Test
    void reportsFeatureDimensionAndTrainingMethodFromItsWeights() {
        // `of()` takes the class count, weights and bias in that order. The count 3 and the matrix
        // size 4 differ, so the asserts show that each value has its own source.
        var data = ImmutableLogisticRegressionData.of(3, new Weights<>(new Matrix(4)), new Weights<>(new Vector()));

        assertEquals(3, data.numberOfClasses());
        assertEquals(4, data.featureDimension());
        assertEquals(TrainingMethod.LOGISTIC_REGRESSION, data.trainerMethod());
    }
}
