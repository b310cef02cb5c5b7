package org.neo4j.gds.embeddings.graphsage;

import java.util.Arrays;
import java.util.Locale;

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
            if (input instanceof AggregatorType) {
                return (AggregatorType) input;
            }
            if (input instanceof String) {
                for (AggregatorType type : values()) {
                    if (type.name().equalsIgnoreCase((String) input)) {
                        return type;
                    }
                }
            }
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Unrecognized aggregator specified: `%s`. Expected one of: %s.",
                input,
                Arrays.toString(values())
            ));
        }

        public static String toString(AggregatorType type) {
            return type.name();
        }
    }
}
