package org.neo4j.gds.core.io;

import org.neo4j.gds.PropertyMappings;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.ConcurrencyConfig;

/**
 * The settings of every export of a graph store.
 */
public interface GraphStoreExporterBaseConfig extends BaseConfig {

    /**
     * The name of relationships that have no type of their own.
     */
    default String defaultRelationshipType() {
        return RelationshipType.ALL_RELATIONSHIPS.name();
    }

    default int writeConcurrency() {
        return ConcurrencyConfig.DEFAULT_CONCURRENCY;
    }

    /**
     * The most properties written in one batch.
     */
    default int batchSize() {
        return 10_000;
    }

    /**
     * Computed node properties that are exported with the stored ones.
     */
    default PropertyMappings additionalNodeProperties() {
        return PropertyMappings.of();
    }
}
