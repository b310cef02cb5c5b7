/*
 * Config for adding a computed node property to the in-memory graph. The name is checked for
 * blankness when parsed, and later against the graph store so that it cannot overwrite an existing
 * property.
 */
package org.neo4j.gds.config;

import java.util.Collection;
import java.util.Locale;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;

public interface MutateNodePropertyConfig extends BaseConfig {

    String mutateProperty();

    static String validateProperty(String mutateProperty) {
        return NameValidation.requireNonBlank("mutateProperty", mutateProperty);
    }

    /**
     * The property to add must not exist yet on the selected labels.
     */
    default void validateMutateProperty(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        // Only the selected labels' keys are checked, so a property of the same name on an
        // unselected label does not block the mutation; the relationship types are ignored.
        if (graphStore.nodePropertyKeys(selectedLabels).contains(mutateProperty())) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Node property `%s` already exists in the in-memory graph.",
                mutateProperty()
            ));
        }
    }
}
