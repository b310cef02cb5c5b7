package org.neo4j.gds.similarity.filterednodesim;

import java.util.Collection;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.similarity.filtering.NodeFilterSpec;
import org.neo4j.gds.similarity.nodesim.NodeSimilarityBaseConfig;

/**
 * Node similarity between the nodes that a source filter and a target filter select.
 */
public interface FilteredNodeSimilarityBaseConfig extends NodeSimilarityBaseConfig {

    default NodeFilterSpec sourceNodeFilter() {
        return NodeFilterSpec.ALL_NODES;
    }

    default NodeFilterSpec targetNodeFilter() {
        return NodeFilterSpec.ALL_NODES;
    }

    /**
     * Besides the selected labels, checks the labels and nodes that the two filters name.
     */
    @Override
    default void validateNodeLabels(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        NodeSimilarityBaseConfig.super.validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        sourceNodeFilter().validate(graphStore, selectedLabels, "sourceNodeFilter");
        targetNodeFilter().validate(graphStore, selectedLabels, "targetNodeFilter");
    }
}
