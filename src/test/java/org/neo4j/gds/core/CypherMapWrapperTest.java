/*
 * Exercises how CypherMapWrapper reads typed values out of a user map and how CypherMapAccess
 * checks numeric bounds. A number converts only when nothing is lost: a small long becomes an int
 * and an integer widens to double or long, but an out-of-range long or a fraction fails with a
 * message naming the expected and actual types. A null entry behaves as if the key were missing.
 */
package org.neo4j.gds.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CypherMapWrapperTest {

    @Test
    void convertsNumbersOnlyWhereTheyFit() {
        // The keys mix Long, Integer and Double values, so the getters see both convertible and
        // non-convertible inputs.
        var config = CypherMapWrapper.create(Map.of("small", 3L, "large", Long.MAX_VALUE, "fraction", 0.5, "int", 2));

        assertEquals(3, config.getInt("small", 0));
        assertEquals(2.0, config.getDouble("int", 0.0));
        assertEquals(2L, config.getLong("int", 0L));
        // Long.MAX_VALUE does not fit in an int, so getInt reports the Long type instead of
        // truncating.
        assertEquals(
            "The value of `large` must be of type `Integer` but was `Long`.",
            assertThrows(IllegalArgumentException.class, () -> config.getInt("large", 0)).getMessage()
        );
        assertEquals(
            "The value of `fraction` must be of type `Long` but was `Double`.",
            assertThrows(IllegalArgumentException.class, () -> config.getLong("fraction", 0L)).getMessage()
        );
    }

    @Test
    void rejectsWrongTypesAndTreatsNullAsAbsent() {
        // A HashMap is used because Map.of rejects the null value this test needs.
        var input = new HashMap<String, Object>();
        input.put("name", null);
        input.put("flag", "yes");
        input.put("list", List.of(1));
        var config = CypherMapWrapper.create(input);

        // The null name falls back to the default, which matches the empty Optional checked below.
        assertEquals("fallback", config.getString("name", "fallback"));
        assertTrue(config.getOptional("name", String.class).isEmpty());
        assertEquals(List.of(1), config.getChecked("list", List.of(), List.class));
        assertEquals(
            "The value of `flag` must be of type `Boolean` but was `String`.",
            assertThrows(IllegalArgumentException.class, () -> config.getBool("flag", false)).getMessage()
        );
        // A required key whose value is null is reported as not specified.
        assertEquals(
            "No value specified for the mandatory configuration parameter `name`",
            assertThrows(IllegalArgumentException.class, () -> config.requireString("name")).getMessage()
        );
        assertThrows(IllegalArgumentException.class, () -> config.requireChecked("list", String.class));
    }

    @Test
    void checksRangesWithTheirBounds() {
        // With both bounds inclusive, 2 sits on the lower edge of [2, 127] and passes.
        CypherMapAccess.validateIntegerRange("k", 2, 2, 127, true, true);
        CypherMapAccess.validateDoubleRange("ratio", 1.0, 0.0, 1.0, false, true);

        // The two flags set the brackets in the message: an exclusive lower bound shows `(` and an
        // inclusive upper bound shows `]`.
        assertEquals(
            "Value for `k` was `2`, but must be within the range (2, 127].",
            assertThrows(IllegalArgumentException.class, () -> CypherMapAccess.validateIntegerRange("k", 2, 2, 127, false, true)).getMessage()
        );
        assertEquals(
            "Value for `ratio` was `1.0`, but must be within the range (0.0, 1.0).",
            assertThrows(IllegalArgumentException.class, () -> CypherMapAccess.validateDoubleRange("ratio", 1.0, 0.0, 1.0, false, false)).getMessage()
        );
        // -1 lies below the inclusive lower bound 0 of the long range.
        assertThrows(IllegalArgumentException.class, () -> CypherMapAccess.validateLongRange("depth", -1L, 0L, 10L, true, true));
    }
}
