package org.neo4j.gds.api;

/**
 * The database a request runs against, by name.
 */
public record DatabaseId(String databaseName) {
}
