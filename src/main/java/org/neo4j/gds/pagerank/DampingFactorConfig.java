package org.neo4j.gds.pagerank;

/**
 * The rank keys of PageRank and ArticleRank, which add a damping factor.
 */
public interface DampingFactorConfig extends RankConfig {

    /**
     * The probability of following a relationship rather than jumping to a random node; below 1.
     */
    default double dampingFactor() {
        return 0.85;
    }
}
