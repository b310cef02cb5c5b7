package org.neo4j.gds.api;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.nodeproperties.ValueType;
import org.neo4j.gds.core.loading.Capabilities;

/**
 * An in-memory graph as the config validations see it: its labels, types and property keys.
 * The library's caller hands one in.
 */
public interface GraphStore {

    Set<NodeLabel> nodeLabels();

    Set<RelationshipType> relationshipTypes();

    Set<String> nodePropertyKeys(NodeLabel label);

    Set<String> relationshipPropertyKeys(RelationshipType relationshipType);

    Capabilities capabilities();

    /**
     * The nodes have the ids 0 to {@code nodeCount() - 1}.
     */
    long nodeCount();

    boolean hasLabel(long nodeId, NodeLabel label);

    /**
     * The value type of a node property key that the graph holds.
     */
    ValueType nodePropertyType(String propertyKey);

    boolean isUndirected(RelationshipType relationshipType);

    /**
     * Whether the node exists and has one of the labels; {@link NodeLabel#ALL_NODES} stands for every label.
     */
    default boolean containsNode(long nodeId, Collection<NodeLabel> labels) {
        return nodeId >= 0 && nodeId < nodeCount()
            && (labels.contains(NodeLabel.ALL_NODES) || labels.stream().anyMatch(label -> hasLabel(nodeId, label)));
    }

    /**
     * The property keys that any of the labels holds; {@link NodeLabel#ALL_NODES} stands for every label.
     */
    default Set<String> nodePropertyKeys(Collection<NodeLabel> labels) {
        return keysOf(selectedLabels(labels), this::nodePropertyKeys);
    }

    /**
     * The property keys that every one of the labels holds; {@link NodeLabel#ALL_NODES} stands for every label.
     */
    default Set<String> nodePropertyKeysOfEveryLabel(Collection<NodeLabel> labels) {
        var keys = new TreeSet<>(nodePropertyKeys(labels));
        selectedLabels(labels).forEach(label -> keys.retainAll(nodePropertyKeys(label)));
        return keys;
    }

    /**
     * The property keys that any of the types holds; {@link RelationshipType#ALL_RELATIONSHIPS} stands for every type.
     */
    default Set<String> relationshipPropertyKeys(Collection<RelationshipType> relationshipTypes) {
        return keysOf(selectedTypes(relationshipTypes), this::relationshipPropertyKeys);
    }

    /**
     * The names of the types that the graph holds directed; {@link RelationshipType#ALL_RELATIONSHIPS} stands for every
     * type.
     */
    default List<String> directedRelationshipTypes(Collection<RelationshipType> relationshipTypes) {
        return heldRelationshipTypes(relationshipTypes, type -> !isUndirected(type));
    }

    /**
     * The names of the types that the graph holds undirected; {@link RelationshipType#ALL_RELATIONSHIPS} stands for
     * every type.
     */
    default List<String> undirectedRelationshipTypes(Collection<RelationshipType> relationshipTypes) {
        return heldRelationshipTypes(relationshipTypes, this::isUndirected);
    }

    private List<String> heldRelationshipTypes(Collection<RelationshipType> relationshipTypes, Predicate<RelationshipType> held) {
        return selectedTypes(relationshipTypes).stream()
            .filter(type -> relationshipTypes().contains(type) && held.test(type))
            .map(RelationshipType::name)
            .sorted()
            .toList();
    }

    private Collection<NodeLabel> selectedLabels(Collection<NodeLabel> labels) {
        return labels.contains(NodeLabel.ALL_NODES) ? nodeLabels() : labels;
    }

    private Collection<RelationshipType> selectedTypes(Collection<RelationshipType> relationshipTypes) {
        return relationshipTypes.contains(RelationshipType.ALL_RELATIONSHIPS) ? relationshipTypes() : relationshipTypes;
    }

    private static <T> Set<String> keysOf(Collection<T> elements, Function<T, Set<String>> keys) {
        return elements.stream().flatMap(element -> keys.apply(element).stream()).collect(Collectors.toCollection(TreeSet::new));
    }
}
