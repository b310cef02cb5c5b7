package org.neo4j.gds.embeddings.hashgnn;

/**
 * How the initial node features are generated when none are read: each node gets {@code densityLevel} of
 * {@code dimension} binary features set at random.
 */
public record GenerateFeaturesConfig(int dimension, int densityLevel) {
}
