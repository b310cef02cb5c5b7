package org.neo4j.gds.api.schema;

/**
 * The node schema of a graph that is still being built; it starts empty, and empty ones are equal.
 */
public final class MutableNodeSchema implements NodeSchema {

    private MutableNodeSchema() {
    }

    public static MutableNodeSchema empty() {
        return new MutableNodeSchema();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableNodeSchema;
    }

    @Override
    public int hashCode() {
        return MutableNodeSchema.class.hashCode();
    }

    @Override
    public String toString() {
        return "NodeSchema{}";
    }
}
