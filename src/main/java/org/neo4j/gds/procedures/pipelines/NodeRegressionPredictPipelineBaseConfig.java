/*
 * Declares the keys of node regression prediction, which add nothing to the shared node property
 * prediction keys such as targetNodeLabels.
 */
package org.neo4j.gds.procedures.pipelines;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface NodeRegressionPredictPipelineBaseConfig extends NodePropertyPredictPipelineBaseConfig {

    static NodeRegressionPredictPipelineBaseConfig of(String modelUser, CypherMapWrapper config) {
        return new NodeRegressionPredictPipelineBaseConfigImpl(modelUser, config);
    }
}
