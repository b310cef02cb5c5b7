/*
 * The stored form of a trained linear regression: its weights and a scalar bias. The training
 * method and the feature count are derived from them.
 */
package org.neo4j.gds.ml.models.linearregression;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.ml.api.TrainingMethod;
import org.neo4j.gds.ml.core.functions.Weights;
import org.neo4j.gds.ml.core.tensor.Matrix;
import org.neo4j.gds.ml.core.tensor.Scalar;
import org.neo4j.gds.ml.models.Regressor;

@ValueClass
public interface LinearRegressionData extends Regressor.RegressorData {

    /**
     * One column for each feature.
     */
    Weights<Matrix> weights();

    Weights<Scalar> bias();

    default TrainingMethod trainerMethod() {
        return TrainingMethod.LINEAR_REGRESSION;
    }

    /**
     * Counts the columns of the weight matrix, so a matrix with 5 columns gives 5.
     */
    default int featureDimension() {
        return weights().data().cols();
    }
}
