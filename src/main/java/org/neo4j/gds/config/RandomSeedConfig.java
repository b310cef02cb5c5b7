package org.neo4j.gds.config;

import java.util.Optional;

public interface RandomSeedConfig {

    /**
     * The seed of the random generator; no fixed seed when absent.
     */
    Optional<Long> randomSeed();

    /**
     * Takes a number, or an {@link Optional} of one as the builders hand it back; {@code null} for an empty one.
     */
    static Long toLong(Object input) {
        Object value = input instanceof Optional ? ((Optional<?>) input).orElse(null) : input;
        return value == null ? null : NodeIds.parseNodeId("randomSeed", value);
    }
}
