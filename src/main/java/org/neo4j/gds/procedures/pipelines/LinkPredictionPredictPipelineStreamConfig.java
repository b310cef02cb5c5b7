/*
 * Declares the keys for streaming predicted relationships: the link prediction keys alone, built
 * by of from the model's user and the Cypher map.
 */
package org.neo4j.gds.procedures.pipelines;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface LinkPredictionPredictPipelineStreamConfig extends LinkPredictionPredictPipelineBaseConfig {

    static LinkPredictionPredictPipelineStreamConfig of(String modelUser, CypherMapWrapper config) {
        return new LinkPredictionPredictPipelineStreamConfigImpl(modelUser, config);
    }
}
