/*
 * Checks that the database exporter config requires a non-blank database name and passes its write
 * concurrency, page cache memory and high-IO flag into the batch importer's Configuration, with a
 * batch size of 10,000 that is not set in this test.
 */
package org.neo4j.gds.core.io.db;

import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.neo4j.internal.batchimport.Configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class GraphStoreToDatabaseExporterConfigTest {

    @Test
    void needsADatabaseNameAndHandsItsSettingsToTheImporter() {
        var config = ImmutableGraphStoreToDatabaseExporterConfig.builder()
            .dbName("export")
            .writeConcurrency(2)
            .pageCacheMemory(Optional.of(1024L))
            .highIO(true)
            .build();

        assertEquals(new Configuration(2, 10_000, Optional.of(1024L), true), config.toBatchImporterConfig());

        // An empty builder fails with IllegalStateException because required attributes are
        // missing, while a blank name below fails with IllegalArgumentException.
        assertThrows(IllegalStateException.class, () -> ImmutableGraphStoreToDatabaseExporterConfig.builder().build());
        var blank = assertThrows(
            IllegalArgumentException.class,
            () -> ImmutableGraphStoreToDatabaseExporterConfig.of("*", 4, 10, " ", false, 500, Optional.empty(), "standard", false, false, false, config.toBatchImporterConfig())
        );
        assertEquals("`dbName` must not be blank, but was ` `.", blank.getMessage());
    }
}
