package org.neo4j.gds.config;

import java.util.Collection;
import java.util.Locale;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;

public interface TargetNodePropertyConfig {

    /**
     * The node property that a model learns to predict.
     */
    String targetProperty();

    static String validateProperty(String targetProperty) {
        return NameValidation.requireNonBlank("targetProperty", targetProperty);
    }

    /**
     * Every selected label must hold the target property, since each of their nodes needs a value to learn from.
     */
    default void validateTargetProperty(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        var available = graphStore.nodePropertyKeysOfEveryLabel(selectedLabels);
        if (!available.contains(targetProperty())) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Target property `%s` is missing on some of the node labels %s. Properties present on all of them: %s",
                targetProperty(),
                selectedLabels,
                available
            ));
        }
    }
}
