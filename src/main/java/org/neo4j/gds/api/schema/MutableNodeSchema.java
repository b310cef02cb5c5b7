package org.neo4j.gds.api.schema;

/**
 * The node schema of a graph that is still being built.
 */
public final class MutableNodeSchema implements NodeSchema {
}
