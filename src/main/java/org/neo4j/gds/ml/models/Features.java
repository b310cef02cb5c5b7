package org.neo4j.gds.ml.models;

/**
 * The feature vectors a model is trained on or predicts from.
 */
public interface Features {
}
