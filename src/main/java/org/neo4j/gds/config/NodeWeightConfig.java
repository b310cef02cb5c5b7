/*
 * Optional node weight property. Its name is checked for blankness at parse time, and then against
 * the node properties of the selected labels when the graph is validated.
 */
package org.neo4j.gds.config;

import java.util.Collection;
import java.util.Locale;

import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;

public interface NodeWeightConfig {

    /**
     * The node property to use as node weights; unweighted when unset.
     */
    default @Nullable String nodeWeightProperty() {
        return null;
    }

    /**
     * A null name passes through unchanged and leaves the config unweighted.
     */
    static @Nullable String validatePropertyName(@Nullable String nodeWeightProperty) {
        return NameValidation.requireNonBlank("nodeWeightProperty", nodeWeightProperty);
    }

    default void nodeWeightValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        String weightProperty = nodeWeightProperty();
        var available = graphStore.nodePropertyKeys(selectedLabels);
        // An unset property skips the check. A set one must be among the selected labels' keys: w
        // against [age, score] fails, and the message lists both keys.
        if (weightProperty != null && !available.contains(weightProperty)) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Node weight property `%s` not found in graph with node properties: %s",
                weightProperty,
                available
            ));
        }
    }
}
