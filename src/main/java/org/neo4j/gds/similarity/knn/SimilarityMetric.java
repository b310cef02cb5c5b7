package org.neo4j.gds.similarity.knn;

/**
 * The metrics that compare two nodes by a property; {@code DEFAULT} leaves the choice to the property's type.
 */
public enum SimilarityMetric {
    DEFAULT,
    JACCARD,
    OVERLAP,
    COSINE,
    EUCLIDEAN,
    PEARSON
}
