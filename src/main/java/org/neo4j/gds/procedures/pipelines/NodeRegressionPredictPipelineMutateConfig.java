/*
 * Declares the keys for adding node regression predictions to the in-memory graph: the shared
 * prediction keys plus the node property that takes each predicted value.
 */
package org.neo4j.gds.procedures.pipelines;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface NodeRegressionPredictPipelineMutateConfig extends NodeRegressionPredictPipelineBaseConfig, MutateNodePropertyConfig {

    static NodeRegressionPredictPipelineMutateConfig of(String modelUser, CypherMapWrapper config) {
        return new NodeRegressionPredictPipelineMutateConfigImpl(modelUser, config);
    }
}
