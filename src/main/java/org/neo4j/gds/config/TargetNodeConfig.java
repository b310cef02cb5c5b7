package org.neo4j.gds.config;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;

public interface TargetNodeConfig {

    Optional<Long> targetNode();

    /**
     * Takes a node id, or an {@link Optional} of one as the builders hand it back; {@code null} for an empty one.
     */
    static Long parseTargetNode(Object input) {
        Object value = input instanceof Optional ? ((Optional<?>) input).orElse(null) : input;
        return value == null ? null : NodeIds.parseNodeId("targetNode", value);
    }

    default void validateTargetNode(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        targetNode().ifPresent(targetNode -> NodeIds.requireNodesInGraph("Target", List.of(targetNode), graphStore, selectedLabels));
    }
}
