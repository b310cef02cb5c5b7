/*
 * Groups the settings of one k-means run into a single immutable value, including optional seed
 * centroids and an optional random seed.
 */
package org.neo4j.gds.kmeans;

import java.util.List;
import java.util.Optional;

import org.neo4j.gds.core.concurrency.Concurrency;

public record KmeansParameters(
    int k,
    int maxIterations,
    double deltaThreshold,
    int numberOfRestarts,
    boolean computeSilhouette,
    Concurrency concurrency,
    String nodeProperty,
    KmeansSampler.SamplerType samplerType,
    List<List<Double>> seedCentroids,
    Optional<Long> randomSeed
) {
    /**
     * True once at least one seed centroid is given; an empty list counts as unseeded.
     */
    public boolean isSeeded() {
        return !seedCentroids.isEmpty();
    }
}
