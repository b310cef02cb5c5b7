package org.neo4j.gds.config;

import java.util.Locale;

import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;

/**
 * The one rule behind the property and type name checks of the configs: a given name is not blank.
 */
public final class NameValidation {

    private NameValidation() {}

    /**
     * Returns the name as given; {@code null} passes through for the keys that may stay unset.
     */
    public static @Nullable String requireNonBlank(String key, @Nullable String name) {
        if (name != null && name.isBlank()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "`%s` must not be blank, but was `%s`.",
                key,
                name
            ));
        }
        return name;
    }
}
