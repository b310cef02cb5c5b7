package org.neo4j.gds.scaling;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ScalerFactoryTest {

    @Test
    void everyFormParsesToTheScalerItsStringFormReadsBackAs() {
        var log = ScalerFactory.parse(Map.of("type", "log", "offset", 2.5));

        assertEquals("LOG{offset: 2.5}", ScalerFactory.toString(log));
        assertEquals(log, ScalerFactory.parse(ScalerFactory.toString(log)));
        assertEquals(log, ScalerFactory.parse(" Log { offset : 2.5 } "));
        assertSame(log, ScalerFactory.parse(log));
        assertEquals("LOG{offset: 0.0}", ScalerFactory.toString(ScalerFactory.parse("log")));
        assertNotEquals(log, ScalerFactory.parse("log"));
        assertEquals("NONE", ScalerFactory.toString(ScalerFactory.parse("None")));
        assertEquals(ScalerFactory.parse("STDSCORE"), ScalerFactory.parse(Map.of("type", "stdScore")));
    }

    @Test
    void rejectsUnknownParametersBadValuesAndMapsWithoutAType() {
        assertEquals(
            "The scaler `MINMAX` has no parameter `offset`. Its parameters are [].",
            assertThrows(IllegalArgumentException.class, () -> ScalerFactory.parse(Map.of("type", "minmax", "offset", 1))).getMessage()
        );
        assertEquals(
            "The parameter `offset` of the scaler `LOG` must be a finite number, but was `one`.",
            assertThrows(IllegalArgumentException.class, () -> ScalerFactory.parse("LOG{offset: one}")).getMessage()
        );
        assertThrows(IllegalArgumentException.class, () -> ScalerFactory.parse(Map.of("type", "log", "offset", Double.NaN)));
        assertThrows(IllegalArgumentException.class, () -> ScalerFactory.parse("LOG{offset}"));
        assertEquals(
            "A scaler given as a map needs its `type` as a string, but got `{offset=1}`.",
            assertThrows(IllegalArgumentException.class, () -> ScalerFactory.parse(Map.of("offset", 1))).getMessage()
        );
        assertThrows(IllegalArgumentException.class, () -> ScalerFactory.parse(3));
    }
}
