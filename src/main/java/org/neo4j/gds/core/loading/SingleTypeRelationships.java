package org.neo4j.gds.core.loading;

import java.util.Optional;

import org.neo4j.gds.api.RelationshipPropertyStore;
import org.neo4j.gds.api.Topology;
import org.neo4j.gds.api.schema.MutableRelationshipSchemaEntry;

/**
 * The relationships of one type: their topology, schema entry and properties, and the inverse topology and
 * properties when the type is indexed in both directions.
 */
public interface SingleTypeRelationships {

    Topology topology();

    MutableRelationshipSchemaEntry relationshipSchemaEntry();

    Optional<RelationshipPropertyStore> properties();

    Optional<Topology> inverseTopology();

    Optional<RelationshipPropertyStore> inverseProperties();

    /**
     * These relationships with a property store that holds no property left out; {@code this} when there is none.
     */
    default SingleTypeRelationships normalize() {
        var properties = properties().filter(store -> !store.relationshipProperties().isEmpty());
        var inverseProperties = inverseProperties().filter(store -> !store.relationshipProperties().isEmpty());
        if (properties.isPresent() == properties().isPresent()
            && inverseProperties.isPresent() == inverseProperties().isPresent()) {
            return this;
        }
        return ImmutableSingleTypeRelationships.of(
            topology(),
            relationshipSchemaEntry(),
            properties,
            inverseTopology(),
            inverseProperties
        );
    }
}
