package org.neo4j.gds.api.schema;

import java.util.LinkedHashMap;
import java.util.Map;

import org.neo4j.gds.RelationshipType;

/**
 * A relationship schema that types are added to; two are equal when they hold equal entries.
 */
public final class MutableRelationshipSchema implements RelationshipSchema {

    private final Map<RelationshipType, MutableRelationshipSchemaEntry> entries = new LinkedHashMap<>();

    private MutableRelationshipSchema() {
    }

    public static MutableRelationshipSchema empty() {
        return new MutableRelationshipSchema();
    }

    /**
     * Adds the entry, or replaces the one of its type already there.
     */
    public MutableRelationshipSchema set(MutableRelationshipSchemaEntry entry) {
        entries.put(entry.relationshipType(), entry);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableRelationshipSchema && entries.equals(((MutableRelationshipSchema) other).entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return "RelationshipSchema" + entries.values();
    }
}
