package org.neo4j.gds.config;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;

/**
 * A graph sampled from another graph in the catalog and stored under a new name.
 */
@Configuration
public interface GraphSampleProcConfig extends BaseConfig, JobIdConfig {

    /**
     * The config the sampled graph was projected with.
     */
    GraphProjectConfig originalConfig();

    String fromGraphName();

    GraphSampleAlgoConfig sampleAlgoConfig();

    String username();

    String graphName();

    default Concurrency readConcurrency() {
        return new Concurrency(ConcurrencyConfig.DEFAULT_CONCURRENCY);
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

    default void validateReadConcurrency() {
        ConcurrencyConfig.requirePositive("readConcurrency", readConcurrency());
    }

    static GraphSampleProcConfig of(
        GraphProjectConfig originalConfig,
        String fromGraphName,
        GraphSampleAlgoConfig sampleAlgoConfig,
        String username,
        String graphName,
        CypherMapWrapper config
    ) {
        return new GraphSampleProcConfigImpl(originalConfig, fromGraphName, sampleAlgoConfig, username, graphName, config);
    }
}
