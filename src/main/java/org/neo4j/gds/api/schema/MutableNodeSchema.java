package org.neo4j.gds.api.schema;

import java.util.LinkedHashMap;
import java.util.Map;

import org.neo4j.gds.NodeLabel;

/**
 * A node schema that labels are added to; two are equal when they hold the same labels and properties.
 */
public final class MutableNodeSchema implements NodeSchema {

    private final Map<NodeLabel, Map<String, PropertySchema>> labels = new LinkedHashMap<>();

    private MutableNodeSchema() {
    }

    public static MutableNodeSchema empty() {
        return new MutableNodeSchema();
    }

    /**
     * Adds the label with these properties, or replaces the properties of a label already there.
     */
    public MutableNodeSchema addLabel(NodeLabel label, Map<String, PropertySchema> properties) {
        labels.put(label, Map.copyOf(properties));
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableNodeSchema && labels.equals(((MutableNodeSchema) other).labels);
    }

    @Override
    public int hashCode() {
        return labels.hashCode();
    }

    @Override
    public String toString() {
        return "NodeSchema" + labels;
    }
}
