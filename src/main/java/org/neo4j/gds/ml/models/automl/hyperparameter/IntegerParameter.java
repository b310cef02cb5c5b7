package org.neo4j.gds.ml.models.automl.hyperparameter;

import org.neo4j.gds.annotation.ValueClass;

/**
 * A hyper-parameter given as one integer.
 */
@ValueClass
public interface IntegerParameter {
    Integer value();
}
