package org.neo4j.gds.similarity.knn;

import java.util.Arrays;
import java.util.Locale;

/**
 * How KNN picks the first neighbours of each node.
 */
public interface KnnSampler {

    enum SamplerType {
        UNIFORM,
        RANDOMWALK;

        /**
         * Accepts a sampler type as it is, or its name in any case.
         */
        public static SamplerType parse(Object input) {
            if (input instanceof SamplerType) {
                return (SamplerType) input;
            }
            if (input instanceof String) {
                for (SamplerType samplerType : values()) {
                    if (samplerType.name().equalsIgnoreCase((String) input)) {
                        return samplerType;
                    }
                }
            }
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Unrecognized `initialSampler`: `%s`. Expected one of: %s.",
                input,
                Arrays.toString(values())
            ));
        }

        public static String toString(SamplerType samplerType) {
            return samplerType.name();
        }
    }
}
