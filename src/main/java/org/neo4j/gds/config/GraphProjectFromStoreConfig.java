package org.neo4j.gds.config;

import org.neo4j.gds.PropertyMappings;
import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.api.GraphStoreFactory;

/**
 * A graph projected from the nodes and relationships stored in the database.
 */
@ValueClass
public interface GraphProjectFromStoreConfig extends org.neo4j.gds.projection.GraphProjectFromStoreConfig {

    /**
     * Properties that every node label loads.
     */
    default PropertyMappings nodeProperties() {
        return PropertyMappings.of();
    }

    /**
     * Properties that every relationship type loads.
     */
    default PropertyMappings relationshipProperties() {
        return PropertyMappings.of();
    }

    @Override
    default GraphStoreFactory.Supplier graphStoreFactory() {
        return new GraphStoreFactory.Supplier("database");
    }

    /**
     * The same config with the shared node and relationship properties moved into each projection; this config when
     * there are none.
     */
    default GraphProjectFromStoreConfig withNormalizedPropertyMappings() {
        if (nodeProperties().isEmpty() && relationshipProperties().isEmpty()) {
            return this;
        }
        return ImmutableGraphProjectFromStoreConfig.builder()
            .from(this)
            .nodeProjections(nodeProjections().addPropertyMappings(nodeProperties()))
            .relationshipProjections(relationshipProjections().addPropertyMappings(relationshipProperties()))
            .nodeProperties(PropertyMappings.of())
            .relationshipProperties(PropertyMappings.of())
            .build();
    }

    /**
     * A graph needs nodes; with no relationship projections it has nodes only.
     */
    default void validateProjectionsAreNotEmpty() {
        if (nodeProjections().isEmpty()) {
            throw new IllegalArgumentException("The node projection must not be empty: project at least one node label, or `*`.");
        }
    }
}
