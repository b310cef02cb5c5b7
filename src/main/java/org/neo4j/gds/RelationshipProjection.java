/*
 * Describes how one relationship type is loaded: its type, orientation, aggregation and
 * properties, as an immutable record whose changes return new records.
 */
package org.neo4j.gds;

import org.neo4j.gds.core.Aggregation;

/**
 * How the relationships of one type are loaded.
 */
public record RelationshipProjection(
    RelationshipType type,
    Orientation orientation,
    Aggregation aggregation,
    PropertyMappings properties
) {

    public static RelationshipProjection of(String type, Orientation orientation, Aggregation aggregation) {
        // The projection starts with no properties, and addPropertyMappings adds them afterwards.
        return new RelationshipProjection(RelationshipType.of(type), orientation, aggregation, PropertyMappings.of());
    }

    public RelationshipProjection addPropertyMappings(PropertyMappings additional) {
        return new RelationshipProjection(type, orientation, aggregation, properties.mergeWith(additional));
    }
}
