/*
 * An integer search range; min, max and toMap come unchanged from NumericalRangeParameter.
 */
package org.neo4j.gds.ml.models.automl.hyperparameter;

import org.neo4j.gds.annotation.ValueClass;

@ValueClass
public interface IntegerRangeParameter extends NumericalRangeParameter<Integer> {
}
