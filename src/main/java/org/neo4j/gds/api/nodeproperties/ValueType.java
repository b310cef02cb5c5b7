package org.neo4j.gds.api.nodeproperties;

/**
 * The type of the values of a property.
 */
public enum ValueType {
    LONG,
    DOUBLE,
    LONG_ARRAY,
    FLOAT_ARRAY,
    DOUBLE_ARRAY,
    BOOLEAN,
    UNKNOWN
}
