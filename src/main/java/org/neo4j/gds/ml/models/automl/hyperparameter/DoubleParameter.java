package org.neo4j.gds.ml.models.automl.hyperparameter;

import org.neo4j.gds.annotation.ValueClass;

/**
 * A hyper-parameter given as one double.
 */
@ValueClass
public interface DoubleParameter {
    Double value();
}
