/*
 * Checks how hyperparameter range values render as maps: the double range adds a `logScale` flag,
 * while the integer and numerical ranges give only their `range` pair. It also checks that the
 * generated `with` methods return changed copies and leave the original alone.
 */
package org.neo4j.gds.ml.models.automl.hyperparameter;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class RangeParameterTest {

    @Test
    void rangeParametersRenderTheirMaps() {
        var doubleRange = ImmutableDoubleRangeParameter.builder().min(0.1).max(2.0).logScale(true).build();

        assertEquals(Map.of("range", List.of(0.1, 2.0), "logScale", true), doubleRange.toMap());
        // Key order is fixed, `range` first and then `logScale`; comparing the key set as a list
        // makes that order part of the check.
        assertEquals(List.of("range", "logScale"), List.copyOf(doubleRange.toMap().keySet()));
        // Integer and numerical ranges have no log-scale flag, so their maps hold the single
        // `range` key.
        assertEquals(Map.of("range", List.of(1, 5)), ImmutableIntegerRangeParameter.of(1, 5).toMap());
        assertEquals(Map.of("range", List.of(1L, 9L)), ImmutableNumericalRangeParameter.of(1L, 9L).toMap());
    }

    @Test
    void aChangedRangeRendersItsNewValues() {
        // The cast gives access to the `with` methods of the generated class.
        var range = (ImmutableDoubleRangeParameter) ImmutableDoubleRangeParameter.of(0.1, 2.0, false);

        // Each `with` call returns a new instance, so the chain yields a copy with max 4.0 and log
        // scale on.
        var wider = range.withMax(4.0).withLogScale(true);

        assertEquals(Map.of("range", List.of(0.1, 4.0), "logScale", true), wider.toMap());
        // The original still renders max 2.0 and no log scale, so `with` did not change it.
        assertEquals(Map.of("range", List.of(0.1, 2.0), "logScale", false), range.toMap());
        assertNotEquals(range, wider);
        // Equality is by value: a fresh instance with the same three attributes equals the copy.
        assertEquals(ImmutableDoubleRangeParameter.of(0.1, 4.0, true), wider);
    }
}
