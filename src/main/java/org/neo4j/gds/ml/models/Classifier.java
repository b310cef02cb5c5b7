package org.neo4j.gds.ml.models;

public interface Classifier {

    /**
     * What a trained classifier is made of.
     */
    interface ClassifierData {
        int numberOfClasses();
    }
}
