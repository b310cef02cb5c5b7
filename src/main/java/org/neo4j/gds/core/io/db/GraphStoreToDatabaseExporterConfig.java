package org.neo4j.gds.core.io.db;

import java.util.Locale;
import java.util.Optional;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.config.JobIdConfig;
import org.neo4j.gds.config.NameValidation;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.io.GraphStoreExporterBaseConfig;
import org.neo4j.internal.batchimport.Configuration;

/**
 * Exports a graph store into a new database.
 */
@ValueClass
public interface GraphStoreToDatabaseExporterConfig extends GraphStoreExporterBaseConfig, JobIdConfig {

    /**
     * The database to export to.
     */
    String dbName();

    @Deprecated
    default boolean enableDebugLog() {
        return false;
    }

    /**
     * The milliseconds between two checks that the export was not interrupted.
     */
    default long executionMonitorCheckMillis() {
        return 500;
    }

    /**
     * The memory of the page cache in bytes; the database decides when absent.
     */
    default Optional<Long> pageCacheMemory() {
        return Optional.empty();
    }

    /**
     * The format of the target store.
     */
    default String recordFormat() {
        return "standard";
    }

    /**
     * Whether an existing database of that name is overwritten.
     */
    default boolean force() {
        return false;
    }

    /**
     * Whether the import is tuned for fast storage.
     */
    default boolean highIO() {
        return false;
    }

    /**
     * Whether bad entries are collected instead of failing the export.
     */
    default boolean useBadCollector() {
        return false;
    }

    default Configuration toBatchImporterConfig() {
        return new Configuration(writeConcurrency(), batchSize(), pageCacheMemory(), highIO());
    }

    default void validate() {
        NameValidation.requireNonBlank("dbName", dbName());
        ConcurrencyConfig.requirePositive("writeConcurrency", new Concurrency(writeConcurrency()));
        if (batchSize() < 1) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "The value of `batchSize` must be at least 1, but was `%d`.",
                batchSize()
            ));
        }
    }
}
