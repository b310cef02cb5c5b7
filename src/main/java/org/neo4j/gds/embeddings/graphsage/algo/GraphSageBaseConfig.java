package org.neo4j.gds.embeddings.graphsage.algo;

import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.model.ModelConfig;

/**
 * The keys of GraphSage shared by training and by the modes that apply a trained model.
 */
public interface GraphSageBaseConfig extends AlgoBaseConfig, ModelConfig {

    /**
     * The number of nodes processed in each batch.
     */
    default int batchSize() {
        return 100;
    }
}
