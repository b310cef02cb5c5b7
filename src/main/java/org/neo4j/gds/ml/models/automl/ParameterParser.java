package org.neo4j.gds.ml.models.automl;

import java.util.Map;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.ml.models.automl.hyperparameter.DoubleRangeParameter;
import org.neo4j.gds.ml.models.automl.hyperparameter.IntegerRangeParameter;

public final class ParameterParser {

    private ParameterParser() {}

    /**
     * The hyper-parameters given as ranges, by name, in the order they were given.
     */
    @ValueClass
    interface RangeParameters {
        Map<String, DoubleRangeParameter> doubleRanges();

        Map<String, IntegerRangeParameter> integerRanges();
    }
}
