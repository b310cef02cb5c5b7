package org.neo4j.gds.api;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.core.loading.Capabilities;

/**
 * A graph store for the tests: labels and types with their property keys, and a write mode.
 */
public final class TestGraphStore implements GraphStore {

    private final Map<NodeLabel, Set<String>> nodeProperties;
    private final Map<RelationshipType, Set<String>> relationshipProperties;
    private final Capabilities.WriteMode writeMode;

    public TestGraphStore(
        Map<String, Set<String>> nodeProperties,
        Map<String, Set<String>> relationshipProperties,
        Capabilities.WriteMode writeMode
    ) {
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
        return nodeProperties.getOrDefault(label, Set.of());
    }

    @Override
    public Set<String> relationshipPropertyKeys(RelationshipType relationshipType) {
        return relationshipProperties.getOrDefault(relationshipType, Set.of());
    }

    @Override
    public Capabilities capabilities() {
        return () -> writeMode;
    }
}
