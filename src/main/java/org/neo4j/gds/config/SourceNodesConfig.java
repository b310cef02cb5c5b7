/*
 * Optional list of source nodes, parsed from one id or many, and each checked to exist under the
 * selected labels.
 */
package org.neo4j.gds.config;

import java.util.Collection;
import java.util.List;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;

public interface SourceNodesConfig {

    default List<Long> sourceNodes() {
        return List.of();
    }

    /**
     * A node id, or a list of them.
     */
    static List<Long> parseSourceNodes(Object input) {
        return NodeIds.parseNodeIds("sourceNodes", input);
    }

    default void validateSourceLabels(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        // An empty list, the default, passes, since no id can be missing.
        NodeIds.requireNodesInGraph("Source", sourceNodes(), graphStore, selectedLabels);
    }
}
