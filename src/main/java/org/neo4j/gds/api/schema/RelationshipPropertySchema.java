package org.neo4j.gds.api.schema;

import org.neo4j.gds.core.Aggregation;

/**
 * The schema of a relationship property, with the aggregation that merges the values of parallel relationships.
 */
public interface RelationshipPropertySchema extends PropertySchema {

    Aggregation aggregation();

    /**
     * This schema with its aggregation resolved (see {@link Aggregation#resolve}); {@code this} when it already is.
     */
    default RelationshipPropertySchema normalize() {
        var resolved = Aggregation.resolve(aggregation());
        if (resolved == aggregation()) {
            return this;
        }
        return ImmutableRelationshipPropertySchema.of(key(), valueType(), defaultValue(), state(), resolved);
    }
}
