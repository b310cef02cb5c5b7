package org.neo4j.gds.api.schema;

/**
 * The relationship schema of a graph that is still being built; it starts empty, and empty ones are equal.
 */
public final class MutableRelationshipSchema implements RelationshipSchema {

    private MutableRelationshipSchema() {
    }

    public static MutableRelationshipSchema empty() {
        return new MutableRelationshipSchema();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableRelationshipSchema;
    }

    @Override
    public int hashCode() {
        return MutableRelationshipSchema.class.hashCode();
    }

    @Override
    public String toString() {
        return "RelationshipSchema{}";
    }
}
