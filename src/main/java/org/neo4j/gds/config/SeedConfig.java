/*
 * Optional seed property holding initial node values. Its name is checked for blankness when
 * parsed, and then against the node properties of the selected labels when the graph is validated.
 */
package org.neo4j.gds.config;

import java.util.Collection;
import java.util.Locale;

import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;

public interface SeedConfig extends BaseConfig {

    /**
     * The node property holding the initial values; none by default.
     */
    default @Nullable String seedProperty() {
        return null;
    }

    /**
     * A null name passes through, so an unset seed stays valid.
     */
    static @Nullable String validatePropertyName(@Nullable String seedProperty) {
        return NameValidation.requireNonBlank("seedProperty", seedProperty);
    }

    default void validateSeedProperty(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        String seedProperty = seedProperty();
        var available = graphStore.nodePropertyKeys(selectedLabels);
        // An unset seed skips the check. A set one must be among the selected labels' keys, or the
        // message lists the keys that are available.
        if (seedProperty != null && !available.contains(seedProperty)) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Seed property `%s` not found in graph with node properties: %s",
                seedProperty,
                available
            ));
        }
    }
}
