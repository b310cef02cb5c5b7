package org.neo4j.gds.model;

import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.NameValidation;

/**
 * The keys of a config that trains or uses a stored model.
 */
public interface ModelConfig extends BaseConfig {

    /**
     * The name the model is stored under.
     */
    String modelName();

    /**
     * The user that owns the model; the caller gives it, it is not a key of the map.
     */
    String modelUser();

    static String validateName(String modelName) {
        return NameValidation.requireNonBlank("modelName", modelName);
    }
}
