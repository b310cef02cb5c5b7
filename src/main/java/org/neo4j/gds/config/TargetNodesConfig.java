/*
 * Optional list of target nodes, parsed from one id or many, and each checked to exist under the
 * selected labels.
 */
package org.neo4j.gds.config;

import java.util.Collection;
import java.util.List;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;

public interface TargetNodesConfig {

    default List<Long> targetNodes() {
        return List.of();
    }

    /**
     * A node id, or a list of them.
     */
    static List<Long> parseTargetNodes(Object input) {
        return NodeIds.parseNodeIds("targetNodes", input);
    }

    default void validateTargetNodes(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        // An empty list, the default, passes, since no id can be missing.
        NodeIds.requireNodesInGraph("Target", targetNodes(), graphStore, selectedLabels);
    }
}
