package org.neo4j.gds.kmeans;

import java.util.Arrays;
import java.util.Locale;

/**
 * How k-means picks its initial centroids.
 */
public interface KmeansSampler {

    enum SamplerType {
        /**
         * Every node is equally likely to be picked.
         */
        UNIFORM,
        /**
         * Nodes far from the centroids picked so far are more likely to be picked next (k-means++).
         */
        KMEANSPP;

        /**
         * Accepts a sampler type as it is, or its name in any case.
         */
        public static SamplerType parse(Object input) {
            if (input instanceof SamplerType) {
                return (SamplerType) input;
            }
            if (input instanceof String) {
                var name = ((String) input).toUpperCase(Locale.ENGLISH);
                for (SamplerType type : values()) {
                    if (type.name().equals(name)) {
                        return type;
                    }
                }
            }
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Value for `initialSampler` was `%s`, but must be one of %s.",
                input,
                Arrays.toString(values())
            ));
        }

        public static String toString(SamplerType samplerType) {
            return samplerType.name();
        }
    }
}
