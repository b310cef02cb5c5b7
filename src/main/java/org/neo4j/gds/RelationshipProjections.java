package org.neo4j.gds;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The relationship types to load, each with how it is loaded.
 */
public record RelationshipProjections(List<RelationshipProjection> projections) {

    public RelationshipProjections {
        projections = List.copyOf(projections);
    }

    public static RelationshipProjections of(RelationshipProjection... projections) {
        return new RelationshipProjections(Arrays.asList(projections));
    }

    /**
     * Every type also loads the given properties.
     */
    public RelationshipProjections addPropertyMappings(PropertyMappings properties) {
        return new RelationshipProjections(
            projections.stream().map(projection -> projection.addPropertyMappings(properties)).collect(Collectors.toList())
        );
    }
}
