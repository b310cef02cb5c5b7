package org.neo4j.gds.api;

/**
 * Holds the resources of a request that are closed when the request ends.
 */
public interface CloseableResourceRegistry {
}
