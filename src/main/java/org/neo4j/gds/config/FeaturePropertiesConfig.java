package org.neo4j.gds.config;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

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
        var labels = selectedLabels.contains(NodeLabel.ALL_NODES) ? graphStore.nodeLabels() : selectedLabels;
        Set<String> available = labels.stream()
            .map(label -> (Set<String>) new TreeSet<>(graphStore.nodePropertyKeys(label)))
            .reduce((keys, more) -> {
                keys.retainAll(more);
                return keys;
            })
            .orElse(Set.of());
        var missing = featureProperties().stream().filter(property -> !available.contains(property)).toList();
        if (!missing.isEmpty()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Feature properties %s are missing on some of the node labels %s. Properties present on all of them: %s",
                missing,
                labels.stream().map(NodeLabel::name).sorted().toList(),
                available
            ));
        }
    }
}
