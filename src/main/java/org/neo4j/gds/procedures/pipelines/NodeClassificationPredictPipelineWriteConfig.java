/*
 * Declares the keys for writing node classification predictions to the database: each predicted
 * class goes to writeProperty and, optionally, the class probabilities go to
 * predictedProbabilityProperty.
 */
package org.neo4j.gds.procedures.pipelines;

import java.util.Optional;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface NodeClassificationPredictPipelineWriteConfig extends NodePropertyPredictPipelineBaseConfig, WritePropertyConfig {

    /**
     * The node property that takes each node's probabilities of all classes; none when absent.
     */
    Optional<String> predictedProbabilityProperty();

    /**
     * Fails when both keys name the same property, e.g. both class, so the two results cannot be
     * written to one property; passes whenever no probability property is given.
     */
    default void validateWritePropertiesDiffer() {
        NodePropertyPredictPipelineBaseConfig.requireOtherThanPredictedProbabilities(
            "writeProperty",
            writeProperty(),
            predictedProbabilityProperty()
        );
    }

    static NodeClassificationPredictPipelineWriteConfig of(String modelUser, CypherMapWrapper config) {
        return new NodeClassificationPredictPipelineWriteConfigImpl(modelUser, config);
    }
}
