/*
 * Combines the shared GraphSage keys for applying a trained model with the keys for writing a node
 * property.
 */
package org.neo4j.gds.embeddings.graphsage.algo;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface GraphSageMutateConfig extends GraphSageBaseConfig, MutateNodePropertyConfig {

    /**
     * The model user is passed apart from the map, as in training.
     */
    static GraphSageMutateConfig of(String modelUser, CypherMapWrapper config) {
        return new GraphSageMutateConfigImpl(modelUser, config);
    }
}
