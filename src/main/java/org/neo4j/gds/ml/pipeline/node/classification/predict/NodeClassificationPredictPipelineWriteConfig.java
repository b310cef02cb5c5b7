package org.neo4j.gds.ml.pipeline.node.classification.predict;

import java.util.Collection;
import java.util.Optional;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.config.WriteConfig;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.procedures.pipelines.NodePropertyPredictPipelineBaseConfig;

/**
 * Writing predicted node classes back, in the older form with concurrency as an {@code int}.
 */
@Configuration
public interface NodeClassificationPredictPipelineWriteConfig extends NodeClassificationPredictPipelineBaseConfig {

    String writeProperty();

    /**
     * The node property that takes each node's probabilities of all classes; none when absent.
     */
    Optional<String> predictedProbabilityProperty();

    default int writeConcurrency() {
        return concurrency();
    }

    /**
     * The remote database that the results go to; the local one when absent.
     */
    Optional<WriteConfig.ArrowConnectionInfo> arrowConnectionInfo();

    default void validateWriteConcurrency() {
        ConcurrencyConfig.requirePositive("writeConcurrency", new Concurrency(writeConcurrency()));
    }

    default void validateWritePropertiesDiffer() {
        NodePropertyPredictPipelineBaseConfig.requireOtherThanPredictedProbabilities(
            "writeProperty",
            writeProperty(),
            predictedProbabilityProperty()
        );
    }

    /**
     * The write check of the newer configs, which writes to no result store here.
     */
    default void validateGraphIsSuitableForWrite(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        WriteConfig.requireWritable(graphStore, false);
    }

    static NodeClassificationPredictPipelineWriteConfig of(String modelUser, CypherMapWrapper config) {
        return new NodeClassificationPredictPipelineWriteConfigImpl(modelUser, config);
    }
}
