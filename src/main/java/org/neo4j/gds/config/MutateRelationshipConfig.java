/*
 * Config for adding relationships of a new type to the in-memory graph. The type name is checked
 * for blankness when parsed, and later against the store's existing types.
 */
package org.neo4j.gds.config;

import java.util.Collection;
import java.util.Locale;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;

public interface MutateRelationshipConfig extends BaseConfig {

    String mutateRelationshipType();

    static String validateMutateRelationshipTypeIdentifier(String mutateRelationshipType) {
        return NameValidation.requireNonBlank("mutateRelationshipType", mutateRelationshipType);
    }

    /**
     * The relationship type to add must not exist yet.
     */
    default void validateMutateRelationships(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        // Checked against every relationship type in the store, not only the selected ones, and
        // both selections go unused. With types REL and KNOWS in the store, KNOWS fails even if
        // only REL was selected.
        if (graphStore.relationshipTypes().contains(RelationshipType.of(mutateRelationshipType()))) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Relationship type `%s` already exists in the in-memory graph.",
                mutateRelationshipType()
            ));
        }
    }
}
