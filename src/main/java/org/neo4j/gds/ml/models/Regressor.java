package org.neo4j.gds.ml.models;

public interface Regressor {

    /**
     * What a trained regressor is made of.
     */
    interface RegressorData {
    }
}
