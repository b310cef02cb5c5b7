package org.neo4j.gds.embeddings.graphsage;

import org.neo4j.gds.config.EnumValues;

/**
 * Combines the embeddings of a node's sampled neighbours in one layer.
 */
public interface Aggregator {

    /**
     * How the neighbours' embeddings are combined: by their mean, or by max-pooling them.
     */
    enum AggregatorType {
        MEAN,
        POOL;

        /**
         * Accepts a type as it is, or its name in any case.
         */
        public static AggregatorType parse(Object input) {
            return EnumValues.parse("aggregator", AggregatorType.class, input);
        }

        public static String toString(AggregatorType type) {
            return type.name();
        }
    }
}
