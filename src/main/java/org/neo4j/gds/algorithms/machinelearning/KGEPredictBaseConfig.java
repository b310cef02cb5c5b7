package org.neo4j.gds.algorithms.machinelearning;

import java.util.Collection;
import java.util.List;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.similarity.filtering.NodeFilterSpec;

/**
 * The keys of predicting relationships of one type from the node embeddings of a knowledge-graph embedding.
 */
public interface KGEPredictBaseConfig extends AlgoBaseConfig {

    /**
     * The nodes the predicted relationships start at.
     */
    default NodeFilterSpec sourceNodeFilter() {
        return NodeFilterSpec.ALL_NODES;
    }

    /**
     * The nodes the predicted relationships end at.
     */
    default NodeFilterSpec targetNodeFilter() {
        return NodeFilterSpec.ALL_NODES;
    }

    /**
     * The node property holding each node's embedding.
     */
    String nodeEmbeddingProperty();

    /**
     * The embedding of the relationship type to predict.
     */
    List<Double> relationshipTypeEmbedding();

    ScoreFunction scoringFunction();

    /**
     * The number of best-scored relationships kept for each source node.
     */
    int topK();

    default void validateSourceNodeFilter(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        sourceNodeFilter().validate(graphStore, selectedLabels, "sourceNodeFilter");
    }

    default void validateTargetNodeFilter(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        targetNodeFilter().validate(graphStore, selectedLabels, "targetNodeFilter");
    }
}
