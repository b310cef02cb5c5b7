package org.neo4j.gds.scaleproperties;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.scaling.ScalerFactory;

/**
 * The keys of scale properties shared by its modes.
 */
public interface ScalePropertiesBaseConfig extends AlgoBaseConfig {

    /**
     * The node properties to scale, from one name or a list of them.
     */
    List<String> nodeProperties();

    ScalerFactory scaler();

    static List<String> parsePropertyNames(Object input) {
        if (input instanceof String) {
            return List.of((String) input);
        }
        if (input instanceof List && ((List<?>) input).stream().allMatch(name -> name instanceof String)) {
            return ((List<?>) input).stream().map(String.class::cast).toList();
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Expected `nodeProperties` as a property name or a list of them, but got `%s`.",
            input
        ));
    }

    /**
     * The {@code NONE} scaler would leave the properties as they are.
     */
    default void validateScaler() {
        if ("NONE".equals(scaler().type())) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "The scaler `%s` does not scale; scaling properties needs one of the other scalers.",
                ScalerFactory.toString(scaler())
            ));
        }
    }

    /**
     * Every node of the selected labels is scaled, so each property must exist on every selected label.
     */
    default void validateNodeProperties(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        var available = graphStore.nodePropertyKeysOfEveryLabel(selectedLabels);
        var missing = nodeProperties().stream().filter(property -> !available.contains(property)).toList();
        if (!missing.isEmpty()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Node properties %s are missing on some of the node labels %s. Properties present on all of them: %s",
                missing,
                selectedLabels,
                available
            ));
        }
    }
}
