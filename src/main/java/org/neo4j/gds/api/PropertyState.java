package org.neo4j.gds.api;

/**
 * Where a property lives: stored in the database the graph was loaded from, or only in the graph in memory.
 */
public enum PropertyState {
    PERSISTENT,
    TRANSIENT
}
