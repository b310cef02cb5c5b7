package org.neo4j.gds.kmeans;

import org.neo4j.gds.config.EnumValues;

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
            return EnumValues.parse("initialSampler", SamplerType.class, input);
        }

        public static String toString(SamplerType samplerType) {
            return samplerType.name();
        }
    }
}
