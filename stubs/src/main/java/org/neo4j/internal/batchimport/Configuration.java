/*
 * Stand-in for the host database's batch importer settings, which the library cannot ship: a plain value holding
 * what the database export config hands it.
 */
package org.neo4j.internal.batchimport;

import java.util.Optional;

public record Configuration(int writeConcurrency, int batchSize, Optional<Long> pageCacheMemory, boolean highIO) {
}
