package org.neo4j.gds.core.concurrency;

/**
 * The number of threads a computation may use; the configs reject values below one.
 */
public record Concurrency(int value) {
}
