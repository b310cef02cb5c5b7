package org.neo4j.gds.config;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;

public interface FeaturePropertiesConfig {

    /**
     * The node properties that the algorithm reads as input features; none by default.
     */
    default List<String> featureProperties() {
        return List.of();
    }

    /**
     * Every node of the selected labels needs its features, so each feature property must exist on every selected label.
     */
    default void validateFeatureProperties(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        var available = graphStore.nodePropertyKeysOfEveryLabel(selectedLabels);
        var missing = featureProperties().stream().filter(property -> !available.contains(property)).toList();
        if (!missing.isEmpty()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Feature properties %s are missing on some of the node labels %s. Properties present on all of them: %s",
                missing,
                selectedLabels,
                available
            ));
        }
    }
}
