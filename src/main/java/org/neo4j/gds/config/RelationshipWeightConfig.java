/*
 * Optional relationship weight property. The name is checked for blankness, and then against the
 * property keys of the selected relationship types when the graph is validated. An absent property
 * skips both checks.
 */
package org.neo4j.gds.config;

import java.util.Collection;
import java.util.Locale;
import java.util.Optional;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;

public interface RelationshipWeightConfig extends BaseConfig {

    /**
     * The relationship property to use as weights; unweighted when absent.
     */
    Optional<String> relationshipWeightProperty();

    default void validateRelationshipWeightProperty() {
        // The value is an Optional, so the shared blank check runs only when a value is present,
        // and the name it returns is discarded.
        relationshipWeightProperty().ifPresent(property -> NameValidation.requireNonBlank("relationshipWeightProperty", property));
    }

    default void relationshipWeightValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        relationshipWeightProperty().ifPresent(weightProperty -> {
            // Only the selected types' keys count, and the selected labels play no part. A weight
            // cost, with types [ROAD] whose keys are [length], fails and names both.
            var available = graphStore.relationshipPropertyKeys(selectedRelationshipTypes);
            if (!available.contains(weightProperty)) {
                throw new IllegalArgumentException(String.format(
                    Locale.ENGLISH,
                    "Relationship weight property `%s` not found in relationship types %s. Available properties: %s",
                    weightProperty,
                    selectedRelationshipTypes,
                    available
                ));
            }
        });
    }
}
