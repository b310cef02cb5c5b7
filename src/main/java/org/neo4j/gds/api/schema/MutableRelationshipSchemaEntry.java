package org.neo4j.gds.api.schema;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.neo4j.gds.RelationshipType;

/**
 * One relationship type of a schema with its property schemas, which can still be added to.
 */
public final class MutableRelationshipSchemaEntry {

    private final RelationshipType relationshipType;
    private final Map<String, RelationshipPropertySchema> properties = new LinkedHashMap<>();

    public MutableRelationshipSchemaEntry(RelationshipType relationshipType) {
        this.relationshipType = Objects.requireNonNull(relationshipType, "relationshipType");
    }

    public RelationshipType relationshipType() {
        return relationshipType;
    }

    public MutableRelationshipSchemaEntry addProperty(String key, RelationshipPropertySchema schema) {
        properties.put(key, schema);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableRelationshipSchemaEntry
            && relationshipType.equals(((MutableRelationshipSchemaEntry) other).relationshipType)
            && properties.equals(((MutableRelationshipSchemaEntry) other).properties);
    }

    @Override
    public int hashCode() {
        return 31 * relationshipType.hashCode() + properties.hashCode();
    }

    @Override
    public String toString() {
        return relationshipType + "=" + properties;
    }
}
