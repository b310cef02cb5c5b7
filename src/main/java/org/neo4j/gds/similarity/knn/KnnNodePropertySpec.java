package org.neo4j.gds.similarity.knn;

/**
 * A node property that KNN compares nodes by, and the metric it compares with.
 */
public record KnnNodePropertySpec(String name, SimilarityMetric metric) {
}
