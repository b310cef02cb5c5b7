package org.neo4j.gds.ml.models.automl.hyperparameter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.neo4j.gds.annotation.ValueClass;

@ValueClass
public interface DoubleRangeParameter extends NumericalRangeParameter<Double> {

    /**
     * Whether the range is searched on a logarithmic scale.
     */
    boolean logScale();

    /**
     * The range as {@code {range: [min, max], logScale: logScale}}.
     */
    @Override
    default Map<String, Object> toMap() {
        var map = new LinkedHashMap<>(NumericalRangeParameter.super.toMap());
        map.put("logScale", logScale());
        return Collections.unmodifiableMap(map);
    }
}
