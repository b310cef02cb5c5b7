package org.neo4j.gds.api;

/**
 * The database a request runs against.
 */
public final class DatabaseId {
}
