package org.neo4j.gds.config;

import java.util.Collection;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.core.concurrency.Concurrency;

public interface WriteConfig extends BaseConfig, ConcurrencyConfig, JobIdConfig {

    default Concurrency writeConcurrency() {
        return concurrency();
    }

    /**
     * If true, the results go to the result store instead of the database.
     */
    default boolean writeToResultStore() {
        return false;
    }

    default void validateWriteConcurrency() {
        ConcurrencyConfig.requirePositive("writeConcurrency", writeConcurrency());
    }

    default void validateGraphIsSuitableForWrite(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        var capabilities = graphStore.capabilities();
        if (!writeToResultStore() && !capabilities.canWriteToDatabase() && !capabilities.canWriteToRemoteDatabase()) {
            throw new IllegalArgumentException("The provided graph does not support `write` execution mode.");
        }
    }
}
