/*
 * The stored form of a trained logistic regression classifier: its weights and a vector bias. The
 * training method and the feature count are derived from them.
 */
package org.neo4j.gds.ml.models.logisticregression;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.ml.api.TrainingMethod;
import org.neo4j.gds.ml.core.functions.Weights;
import org.neo4j.gds.ml.core.tensor.Matrix;
import org.neo4j.gds.ml.core.tensor.Vector;
import org.neo4j.gds.ml.models.Classifier;

@ValueClass
public interface LogisticRegressionData extends Classifier.ClassifierData {

    /**
     * One column for each feature.
     */
    Weights<Matrix> weights();

    Weights<Vector> bias();

    default TrainingMethod trainerMethod() {
        return TrainingMethod.LOGISTIC_REGRESSION;
    }

    /**
     * Reads the column count of the weight matrix, so 3 columns means 3 features.
     */
    default int featureDimension() {
        return weights().data().cols();
    }
}
