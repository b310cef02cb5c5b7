/*
 * Serves as a graph store for tests: the label and relationship type sets are the keys of the two
 * constructor maps, each mapped to its property keys, and capabilities report the fixed write
 * mode. Nodes exist only through withNodes, whose list position is the node id, so nodeCount and
 * hasLabel read that list, while isUndirected and nodePropertyType read what the other with
 * methods recorded. The with methods change this instance and return it, so a store is set up in
 * one chained expression before it is used.
 */
package org.neo4j.gds.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.nodeproperties.ValueType;
import org.neo4j.gds.core.loading.Capabilities;

/**
 * A graph store for the tests: labels and types with their property keys, and a write mode; nodes, undirected
 * types and property types are added with the {@code with} methods.
 */
public final class TestGraphStore implements GraphStore {

    private final Map<NodeLabel, Set<String>> nodeProperties;
    private final Map<RelationshipType, Set<String>> relationshipProperties;
    private final Capabilities.WriteMode writeMode;
    /**
     * Index i holds the single label of node i; ids follow call order across all withNodes calls.
     */
    private final List<NodeLabel> nodes = new ArrayList<>();
    private final Set<RelationshipType> undirectedTypes = new HashSet<>();
    /**
     * Property key to its declared value type; keys missing here are reported as DOUBLE.
     */
    private final Map<String, ValueType> propertyTypes = new HashMap<>();

    public TestGraphStore(
        Map<String, Set<String>> nodeProperties,
        Map<String, Set<String>> relationshipProperties,
        Capabilities.WriteMode writeMode
    ) {
        // String keys become NodeLabel keys, and each property key set is reused as given.
        this.nodeProperties = nodeProperties.entrySet().stream()
            .collect(Collectors.toMap(entry -> NodeLabel.of(entry.getKey()), Map.Entry::getValue));
        this.relationshipProperties = relationshipProperties.entrySet().stream()
            .collect(Collectors.toMap(entry -> RelationshipType.of(entry.getKey()), Map.Entry::getValue));
        this.writeMode = writeMode;
    }

    @Override
    public Set<NodeLabel> nodeLabels() {
        return nodeProperties.keySet();
    }

    @Override
    public Set<RelationshipType> relationshipTypes() {
        return relationshipProperties.keySet();
    }

    @Override
    public Set<String> nodePropertyKeys(NodeLabel label) {
        // Unknown labels give an empty set rather than null.
        return nodeProperties.getOrDefault(label, Set.of());
    }

    @Override
    public Set<String> relationshipPropertyKeys(RelationshipType relationshipType) {
        return relationshipProperties.getOrDefault(relationshipType, Set.of());
    }

    @Override
    public Capabilities capabilities() {
        // Capabilities is built as a lambda returning the fixed write mode, which the language
        // allows only if it has exactly one abstract method.
        return () -> writeMode;
    }

    /**
     * Adds one node a label, with the next ids.
     */
    public TestGraphStore withNodes(String... labels) {
        // Example: withNodes("A", "A", "B") on a new store gives ids 0 and 1 the label A and id 2
        // the label B.
        for (String label : labels) {
            nodes.add(NodeLabel.of(label));
        }
        return this;
    }

    public TestGraphStore withUndirected(String... relationshipTypes) {
        for (String type : relationshipTypes) {
            undirectedTypes.add(RelationshipType.of(type));
        }
        return this;
    }

    public TestGraphStore withPropertyType(String propertyKey, ValueType valueType) {
        propertyTypes.put(propertyKey, valueType);
        return this;
    }

    @Override
    public long nodeCount() {
        return nodes.size();
    }

    @Override
    public boolean hasLabel(long nodeId, NodeLabel label) {
        // Each node has exactly one label, so this is a plain equality check; an id at or above
        // nodeCount makes the list throw IndexOutOfBoundsException.
        return nodes.get((int) nodeId).equals(label);
    }

    @Override
    public ValueType nodePropertyType(String propertyKey) {
        return propertyTypes.getOrDefault(propertyKey, ValueType.DOUBLE);
    }

    @Override
    public boolean isUndirected(RelationshipType relationshipType) {
        return undirectedTypes.contains(relationshipType);
    }
}
