package org.neo4j.gds.ml.models.automl.hyperparameter;

import java.util.List;
import java.util.Map;

import org.neo4j.gds.annotation.ValueClass;

/**
 * A hyper-parameter given as a range of numbers to search, from {@code min} to {@code max}.
 */
@ValueClass
public interface NumericalRangeParameter<T extends Number> {

    T min();

    T max();

    /**
     * The range as a user gives it: {@code {range: [min, max]}}.
     */
    default Map<String, Object> toMap() {
        return Map.of("range", List.of(min(), max()));
    }
}
