package org.neo4j.gds;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The node labels to load, each with its properties; {@link NodeLabel#ALL_NODES} loads every node.
 */
public record NodeProjections(Map<NodeLabel, PropertyMappings> projections) {

    public NodeProjections {
        projections = Map.copyOf(projections);
    }

    public static NodeProjections all() {
        return new NodeProjections(Map.of(NodeLabel.ALL_NODES, PropertyMappings.of()));
    }

    public boolean isEmpty() {
        return projections.isEmpty();
    }

    /**
     * Every label also loads the given properties.
     */
    public NodeProjections addPropertyMappings(PropertyMappings properties) {
        var merged = new LinkedHashMap<NodeLabel, PropertyMappings>();
        projections.forEach((label, mappings) -> merged.put(label, mappings.mergeWith(properties)));
        return new NodeProjections(merged);
    }
}
