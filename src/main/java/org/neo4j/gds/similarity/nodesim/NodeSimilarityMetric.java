package org.neo4j.gds.similarity.nodesim;

/**
 * The metrics that score the overlap of two nodes' neighbour sets; the one list of names that both
 * {@link MetricSimilarityComputer} and {@link NodeSimilaritySpec} use.
 */
public enum NodeSimilarityMetric {
    JACCARD,
    OVERLAP,
    COSINE,
    TVERSKY_INDEX
}
