package org.neo4j.gds.scaling;

import java.util.Arrays;
import java.util.Locale;

/**
 * The scalers that the configs name, parsed from their name in any case and rendered as it.
 */
public enum ScalerFactory {
    NONE,
    MINMAX,
    MAX,
    MEAN,
    LOG,
    CENTER,
    STDSCORE,
    L1NORM,
    L2NORM;

    /**
     * Accepts a scaler as it is, or its name.
     */
    public static ScalerFactory parse(Object input) {
        if (input instanceof ScalerFactory) {
            return (ScalerFactory) input;
        }
        if (input instanceof String) {
            for (ScalerFactory scaler : values()) {
                if (scaler.name().equalsIgnoreCase((String) input)) {
                    return scaler;
                }
            }
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Unrecognized scaler specified: `%s`. Expected one of: %s.",
            input,
            Arrays.toString(values())
        ));
    }

    public static String toString(ScalerFactory scaler) {
        return scaler.name();
    }
}
