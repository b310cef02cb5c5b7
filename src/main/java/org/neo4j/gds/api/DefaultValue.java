package org.neo4j.gds.api;

/**
 * The value that stands in for a missing property value.
 */
public final class DefaultValue {
}
