package org.neo4j.gds.ml.pipeline.node.classification.predict;

import java.util.Collection;
import java.util.List;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.config.GraphNameConfig;
import org.neo4j.gds.config.JobIdConfig;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.model.ModelConfig;

/**
 * The keys of predicting node classes with a trained pipeline, in the older form with concurrency as an {@code int};
 * the newer configs are in {@code org.neo4j.gds.procedures.pipelines}.
 */
public interface NodeClassificationPredictPipelineBaseConfig extends BaseConfig, JobIdConfig, GraphNameConfig, ModelConfig {

    default int concurrency() {
        return ConcurrencyConfig.DEFAULT_CONCURRENCY;
    }

    default void validateConcurrency() {
        ConcurrencyConfig.requirePositive("concurrency", new Concurrency(concurrency()));
    }

    /**
     * The labels of the nodes to predict for; {@code "*"} stands for all labels.
     */
    default List<String> targetNodeLabels() {
        return List.of(AlgoBaseConfig.ALL);
    }

    default List<String> relationshipTypes() {
        return List.of(AlgoBaseConfig.ALL);
    }

    default void validateNodeLabels(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        AlgoBaseConfig.requireKnownLabels(graphStore, selectedLabels);
    }

    default void validateRelationshipTypes(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        AlgoBaseConfig.requireKnownTypes(graphStore, selectedRelationshipTypes);
    }
}
