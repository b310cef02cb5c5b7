package org.neo4j.gds.embeddings.hashgnn;

/**
 * How the feature properties are turned into {@code dimension} binary features: each is set where the projection
 * of the properties onto a random direction exceeds {@code threshold}.
 */
public record BinarizeFeaturesConfig(int dimension, double threshold) {
}
