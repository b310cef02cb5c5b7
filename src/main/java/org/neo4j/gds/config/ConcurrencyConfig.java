/*
 * Defines the concurrency key: a default of four threads, a parser from user input, a renderer
 * back to a plain number, and a check that the count is at least one.
 */
package org.neo4j.gds.config;

import java.util.Locale;

import org.neo4j.gds.core.concurrency.Concurrency;

public interface ConcurrencyConfig {

    int DEFAULT_CONCURRENCY = 4;

    default Concurrency concurrency() {
        return new Concurrency(DEFAULT_CONCURRENCY);
    }

    default void validateConcurrency() {
        requirePositive("concurrency", concurrency());
    }

    /**
     * Accepts a {@link Concurrency} as it is, or an integral number of threads.
     */
    static Concurrency parse(Object input) {
        if (input instanceof Concurrency) {
            return (Concurrency) input;
        }
        // Only integral boxed types pass, so a Double 4.0 or the String "4" reaches the exception.
        if (input instanceof Integer || input instanceof Long || input instanceof Short || input instanceof Byte) {
            long value = ((Number) input).longValue();
            // A long outside int range, such as 5000000000L, differs from its int cast and is
            // rejected rather than wrapped.
            if (value == (int) value) {
                return new Concurrency((int) value);
            }
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Expected a concurrency as an integer, but got `%s` of type `%s`.",
            input,
            input == null ? "null" : input.getClass().getSimpleName()
        ));
    }

    static Object render(Concurrency concurrency) {
        return concurrency.value();
    }

    /**
     * Rejects a thread count below one under the given key.
     */
    static void requirePositive(String key, Concurrency concurrency) {
        // parse does not check the sign, so a Concurrency of 0 from parse fails only here.
        if (concurrency.value() < 1) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "The value of `%s` must be at least 1, but was `%d`.",
                key,
                concurrency.value()
            ));
        }
    }
}
