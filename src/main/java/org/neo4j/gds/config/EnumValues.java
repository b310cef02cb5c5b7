package org.neo4j.gds.config;

import java.util.Arrays;
import java.util.Locale;

/**
 * The one rule by which the configs read an enum constant: the constant itself, or its name in any case.
 */
public final class EnumValues {

    private EnumValues() {}

    public static <E extends Enum<E>> E parse(String key, Class<E> type, Object input) {
        if (type.isInstance(input)) {
            return type.cast(input);
        }
        if (input instanceof String) {
            for (E constant : type.getEnumConstants()) {
                if (constant.name().equalsIgnoreCase(((String) input).trim())) {
                    return constant;
                }
            }
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Unrecognized `%s` specified: `%s`. Expected one of: %s.",
            key,
            input,
            Arrays.toString(type.getEnumConstants())
        ));
    }
}
