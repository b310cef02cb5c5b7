package org.neo4j.gds;

/**
 * A property that a projection loads.
 */
public record PropertyMapping(String propertyKey) {
}
