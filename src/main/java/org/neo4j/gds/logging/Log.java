package org.neo4j.gds.logging;

/**
 * Where the library writes its log messages.
 */
public interface Log {
}
