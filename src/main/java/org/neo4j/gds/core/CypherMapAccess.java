/*
 * Declares the typed getters and mandatory readers over a configuration map, together with static
 * helpers for implementations. failOnNull turns an absent mandatory value into an error. The three
 * range validators delegate to one generic comparison that reports the allowed interval in bracket
 * notation.
 */
package org.neo4j.gds.core;

import java.util.Locale;
import java.util.Optional;

import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;

/**
 * Typed reads of a user's configuration map. A wrong type, a missing mandatory key and a value out of range
 * each give an {@link IllegalArgumentException} that names the key and the value.
 */
public interface CypherMapAccess {

    boolean getBool(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    double getDouble(String key, double defaultValue);

    Number getNumber(String key, Number defaultValue);

    @Nullable
    String getString(String key, @Nullable String defaultValue);

    <V> Optional<V> getOptional(String key, Class<V> type);

    <V> V getChecked(String key, @Nullable V defaultValue, Class<V> type);

    String requireString(String key);

    int requireInt(String key);

    double requireDouble(String key);

    <V> V requireChecked(String key, Class<V> type);

    /**
     * Returns the value unchanged when present, so a lookup can be wrapped inline, as
     * CypherMapWrapper.requireChecked does.
     */
    static <T> T failOnNull(String key, T value) {
        if (value == null) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "No value specified for the mandatory configuration parameter `%s`",
                key
            ));
        }
        return value;
    }

    /**
     * The int arguments are autoboxed to Integer so that the generic check can compare them; the
     * long and double variants work the same way.
     */
    static void validateIntegerRange(String key, int value, int min, int max, boolean minInclusive, boolean maxInclusive) {
        validateRange(key, value, min, max, minInclusive, maxInclusive);
    }

    static void validateLongRange(String key, long value, long min, long max, boolean minInclusive, boolean maxInclusive) {
        validateRange(key, value, min, max, minInclusive, maxInclusive);
    }

    static void validateDoubleRange(String key, double value, double min, double max, boolean minInclusive, boolean maxInclusive) {
        validateRange(key, value, min, max, minInclusive, maxInclusive);
    }

    /**
     * The bound N extends Number & Comparable<N> lets one method compare boxed ints, longs and
     * doubles through compareTo.
     */
    private static <N extends Number & Comparable<N>> void validateRange(
        String key,
        N value,
        N min,
        N max,
        boolean minInclusive,
        boolean maxInclusive
    ) {
        // The flags choose strict or inclusive bounds, so an exclusive minimum of 0 rejects 0
        // while an inclusive one accepts it. Double.compareTo orders NaN above every other value,
        // so NaN fails any finite upper bound.
        boolean aboveMin = minInclusive ? value.compareTo(min) >= 0 : value.compareTo(min) > 0;
        boolean belowMax = maxInclusive ? value.compareTo(max) <= 0 : value.compareTo(max) < 0;
        if (!aboveMin || !belowMax) {
            // The brackets follow the flags: value 11 for key k with bounds 1 exclusive and 10
            // inclusive reports the range (1, 10].
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Value for `%s` was `%s`, but must be within the range %s%s, %s%s.",
                key,
                value,
                minInclusive ? "[" : "(",
                min,
                max,
                maxInclusive ? "]" : ")"
            ));
        }
    }
}
