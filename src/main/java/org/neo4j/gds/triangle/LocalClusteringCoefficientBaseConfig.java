package org.neo4j.gds.triangle;

import java.util.Collection;
import java.util.Locale;

import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.NameValidation;
import org.neo4j.gds.config.SeedConfig;

/**
 * The keys of the local clustering coefficient shared by its modes. Its seed property, read from the key
 * {@code "triangleCountProperty"}, holds triangle counts computed before; they are counted anew when it is unset.
 */
public interface LocalClusteringCoefficientBaseConfig extends AlgoBaseConfig, SeedConfig {

    static @Nullable String validateProperty(@Nullable String triangleCountProperty) {
        return NameValidation.requireNonBlank("triangleCountProperty", triangleCountProperty);
    }

    @Override
    default void validateSeedProperty(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        String triangleCountProperty = seedProperty();
        var available = graphStore.nodePropertyKeys(selectedLabels);
        if (triangleCountProperty != null && !available.contains(triangleCountProperty)) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Triangle count property `%s` not found in graph with node properties: %s",
                triangleCountProperty,
                available
            ));
        }
    }

    /**
     * Triangles are counted on undirected relationships only, so every selected type must be undirected.
     */
    default void validateUndirectedGraph(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        AlgoBaseConfig.requireUndirected(graphStore, selectedRelationshipTypes, "The local clustering coefficient needs");
    }
}
