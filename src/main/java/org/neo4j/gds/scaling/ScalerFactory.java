package org.neo4j.gds.scaling;

import java.util.List;
import java.util.Locale;

/**
 * A scaler, given by its name in any case; {@link #toString(ScalerFactory)} writes the name back.
 */
public final class ScalerFactory {

    private static final List<String> TYPES = List.of("NONE", "MINMAX", "MAX", "MEAN", "LOG", "CENTER", "STDSCORE", "L1NORM", "L2NORM");

    private final String type;

    private ScalerFactory(String type) {
        this.type = type;
    }

    /**
     * The upper-case name of the scaler, such as {@code "MINMAX"}.
     */
    public String type() {
        return type;
    }

    /**
     * Accepts a scaler as it is, or its name.
     */
    public static ScalerFactory parse(Object input) {
        if (input instanceof ScalerFactory) {
            return (ScalerFactory) input;
        }
        String type = String.valueOf(input).toUpperCase(Locale.ENGLISH);
        if (!TYPES.contains(type)) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Unrecognized scaler specified: `%s`. Expected one of: %s.",
                input,
                TYPES
            ));
        }
        return new ScalerFactory(type);
    }

    public static String toString(ScalerFactory scaler) {
        return scaler.type;
    }
}
