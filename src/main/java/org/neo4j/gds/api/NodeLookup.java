package org.neo4j.gds.api;

/**
 * Finds nodes of the database a request runs against.
 */
public interface NodeLookup {
}
