package org.neo4j.gds.api;

import java.util.Map;

/**
 * The properties of one relationship type by property key.
 */
public interface RelationshipPropertyStore {

    Map<String, RelationshipProperty> relationshipProperties();

    final class Builder extends ImmutableRelationshipPropertyStore.Builder {
    }
}
