/*
 * Answers every typed read from the wrapped map through getChecked. A missing or null entry
 * returns the default; any other value goes to typed for conversion and type checking. The
 * primitive getters pass their boxed defaults down this path. getOptional and requireChecked call
 * it with a null default, then wrap the result or reject a null, and the require getters build on
 * requireChecked.
 */
package org.neo4j.gds.core;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;

/**
 * {@link CypherMapAccess} over a plain map. A key mapped to {@code null} counts as absent. Integral numbers are
 * taken where an {@code int} or a {@code long} is asked when they fit, and any number where a {@code double} is.
 */
public final class CypherMapWrapper implements CypherMapAccess {

    /**
     * Held as given, not copied, and only read. create substitutes an empty map for null, so the
     * field is never null.
     */
    private final Map<String, Object> config;

    private CypherMapWrapper(Map<String, Object> config) {
        this.config = config;
    }

    public static CypherMapWrapper create(Map<String, Object> config) {
        // A null map reads as empty, so every getter returns its default and every require call
        // fails.
        return new CypherMapWrapper(config == null ? Map.of() : config);
    }

    @Override
    public boolean getBool(String key, boolean defaultValue) {
        return getChecked(key, defaultValue, Boolean.class);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        // The boxed default keeps the result non-null, so unboxing to int cannot throw here; the
        // same holds for the other primitive getters.
        return getChecked(key, defaultValue, Integer.class);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return getChecked(key, defaultValue, Long.class);
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        return getChecked(key, defaultValue, Double.class);
    }

    @Override
    public Number getNumber(String key, Number defaultValue) {
        return getChecked(key, defaultValue, Number.class);
    }

    @Override
    public @Nullable String getString(String key, @Nullable String defaultValue) {
        return getChecked(key, defaultValue, String.class);
    }

    @Override
    public <V> Optional<V> getOptional(String key, Class<V> type) {
        // The null default turns an absent key into an empty Optional instead of an error.
        return Optional.ofNullable(getChecked(key, null, type));
    }

    @Override
    public <V> V getChecked(String key, @Nullable V defaultValue, Class<V> type) {
        Object value = config.get(key);
        // A key mapped to null gives the default, just as a missing key does.
        return value == null ? defaultValue : typed(key, value, type);
    }

    @Override
    public String requireString(String key) {
        return requireChecked(key, String.class);
    }

    @Override
    public int requireInt(String key) {
        return requireChecked(key, Integer.class);
    }

    @Override
    public double requireDouble(String key) {
        return requireChecked(key, Double.class);
    }

    @Override
    public <V> V requireChecked(String key, Class<V> type) {
        // A null from getChecked means absent, which failOnNull turns into the mandatory-key
        // error.
        return CypherMapAccess.failOnNull(key, getChecked(key, null, type));
    }

    private static <V> V typed(String key, Object value, Class<V> type) {
        // Conversion runs only for a number not already of the asked type. Double takes any
        // number, Long takes integral ones, and Integer takes integral ones that fit.
        if (value instanceof Number && !type.isInstance(value)) {
            Number number = (Number) value;
            boolean integral = value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte;
            if (type == Double.class) {
                // A Long 3 read as Double becomes 3.0; longs beyond 2^53 lose precision.
                return type.cast(number.doubleValue());
            }
            if (type == Long.class && integral) {
                return type.cast(number.longValue());
            }
            // The round trip tests the fit: 5000000000L gives a different int, so it falls through
            // and fails the type check below.
            if (type == Integer.class && integral && number.longValue() == number.intValue()) {
                return type.cast(number.intValue());
            }
        }
        // Reached by non-numbers of the wrong type and by numbers that no rule converted, such as
        // 2.5 asked as Integer. The message names the key, the asked type and the actual type.
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "The value of `%s` must be of type `%s` but was `%s`.",
                key,
                type.getSimpleName(),
                value.getClass().getSimpleName()
            ));
        }
        return type.cast(value);
    }
}
