package org.neo4j.gds.ml.training;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.model.ModelConfig;

/**
 * The keys of every config that trains a model; the user that owns the model is given apart from the map.
 */
@Configuration
public interface TrainBaseConfig extends AlgoBaseConfig, ModelConfig {

    /**
     * Whether the trained model is also stored on disk.
     */
    default boolean storeModelToDisk() {
        return false;
    }

    static TrainBaseConfig of(String modelUser, CypherMapWrapper config) {
        return new TrainBaseConfigImpl(modelUser, config);
    }
}
