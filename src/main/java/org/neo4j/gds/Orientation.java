package org.neo4j.gds;

/**
 * Which way the relationships of a type are loaded: as stored, reversed, or both ways.
 */
public enum Orientation {
    NATURAL,
    REVERSE,
    UNDIRECTED
}
