/*
 * Checks that ScalerFactory parses a scaler name in any case, renders it back upper-cased, passes
 * an already parsed scaler through unchanged, and lists the known names when a name is unknown.
 */
package org.neo4j.gds.scaling;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ScalerFactoryTest {

    @Test
    void aScalerIsParsedByNameInAnyCaseAndRenderedByName() {
        var stdScore = ScalerFactory.parse("stdScore");

        assertEquals("STDSCORE", ScalerFactory.toString(stdScore));
        // Parsing a scaler object returns the same instance.
        assertSame(stdScore, ScalerFactory.parse(stdScore));
        assertEquals(
            "Unrecognized scaler specified: `zscore`. Expected one of: [NONE, MINMAX, MAX, MEAN, LOG, CENTER, STDSCORE, L1NORM, L2NORM].",
            assertThrows(IllegalArgumentException.class, () -> ScalerFactory.parse("zscore")).getMessage()
        );
    }
}
