package org.neo4j.gds.api.schema;

import java.util.Objects;

import org.neo4j.gds.RelationshipType;

/**
 * The schema of one relationship type; entries of the same type are equal.
 */
public final class MutableRelationshipSchemaEntry {

    private final RelationshipType relationshipType;

    public MutableRelationshipSchemaEntry(RelationshipType relationshipType) {
        this.relationshipType = Objects.requireNonNull(relationshipType, "relationshipType");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableRelationshipSchemaEntry
            && relationshipType.equals(((MutableRelationshipSchemaEntry) other).relationshipType);
    }

    @Override
    public int hashCode() {
        return relationshipType.hashCode();
    }

    @Override
    public String toString() {
        return "RelationshipSchemaEntry{" + relationshipType + "}";
    }
}
