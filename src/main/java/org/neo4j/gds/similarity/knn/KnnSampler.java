package org.neo4j.gds.similarity.knn;

import org.neo4j.gds.config.EnumValues;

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
            return EnumValues.parse("initialSampler", SamplerType.class, input);
        }

        public static String toString(SamplerType samplerType) {
            return samplerType.name();
        }
    }
}
