/*
 * Mandatory single source node, parsed as an integral id and then checked to exist under the
 * selected labels.
 */
package org.neo4j.gds.config;

import java.util.Collection;
import java.util.List;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;

public interface SourceNodeConfig {

    long sourceNode();

    static long parseSourceNode(Object input) {
        return NodeIds.parseNodeId("sourceNode", input);
    }

    default void validateSourceNode(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        // Wrapped in a one-element list to reuse the shared check; relationship types are ignored.
        NodeIds.requireNodesInGraph("Source", List.of(sourceNode()), graphStore, selectedLabels);
    }
}
