/*
 * Checks that linear-regression model data reports a feature dimension taken from its weight
 * matrix and always names the linear-regression training method. Replacing the weights through
 * `withWeights` yields a copy whose dimension follows the new matrix, from 3 to 5.
 */
package org.neo4j.gds.ml.models.linearregression;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.ml.api.TrainingMethod;
import org.neo4j.gds.ml.core.functions.Weights;
import org.neo4j.gds.ml.core.tensor.Matrix;
import org.neo4j.gds.ml.core.tensor.Scalar;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LinearRegressionDataTest {

    @Test
    void reportsFeatureDimensionAndTrainingMethodFromItsWeights() {
        var data = ImmutableLinearRegressionData.builder()
            .weights(new Weights<>(new Matrix(3)))
            .bias(new Weights<>(new Scalar()))
            .build();

        assertEquals(3, data.featureDimension());
        assertEquals(TrainingMethod.LINEAR_REGRESSION, data.trainerMethod());

        // The cast gives access to `withWeights`; the dimension is read from the new `Matrix(5)`
        // and not kept from before.
        var wider = ((ImmutableLinearRegressionData) data).withWeights(new Weights<>(new Matrix(5)));
        assertEquals(5, wider.featureDimension());
    }
}
