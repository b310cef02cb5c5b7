package org.neo4j.gds;

/**
 * A property of the graph and the stored property it is read from.
 */
public record PropertyMapping(String propertyKey, String neoPropertyKey) {

    public static PropertyMapping of(String propertyKey) {
        return new PropertyMapping(propertyKey, propertyKey);
    }
}
