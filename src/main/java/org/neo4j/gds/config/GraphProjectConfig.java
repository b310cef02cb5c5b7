package org.neo4j.gds.config;

import java.time.ZonedDateTime;
import java.util.Locale;
import java.util.Set;

import org.neo4j.gds.api.GraphStoreFactory;
import org.neo4j.gds.core.concurrency.Concurrency;

/**
 * A graph projected into the catalog under a name; the older form, with the read concurrency as an {@code int}.
 */
public interface GraphProjectConfig extends BaseConfig, JobIdConfig {

    String graphName();

    /**
     * The user the graph belongs to: the override, or none.
     */
    default String username() {
        return usernameOverride().orElse("");
    }

    default int readConcurrency() {
        return ConcurrencyConfig.DEFAULT_CONCURRENCY;
    }

    /**
     * The expected number of nodes; {@code -1} when not given.
     */
    default long nodeCount() {
        return -1;
    }

    /**
     * The expected number of relationships; {@code -1} when not given.
     */
    default long relationshipCount() {
        return -1;
    }

    /**
     * Whether a relationship whose end node was not loaded is an error.
     */
    default boolean validateRelationships() {
        return false;
    }

    default ZonedDateTime creationTime() {
        return ZonedDateTime.now();
    }

    /**
     * The result fields that are not reported for this projection.
     */
    default Set<String> outputFieldDenylist() {
        return Set.of();
    }

    GraphStoreFactory.Supplier graphStoreFactory();

    default void validateReadConcurrency() {
        ConcurrencyConfig.requirePositive("readConcurrency", new Concurrency(readConcurrency()));
    }

    /**
     * Returns the name when it is neither blank nor padded with whitespace.
     */
    static String validateName(String graphName) {
        if (graphName.isBlank() || !graphName.equals(graphName.trim())) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "`graphName` must not be blank or start or end with whitespace, but was `%s`.",
                graphName
            ));
        }
        return graphName;
    }
}
