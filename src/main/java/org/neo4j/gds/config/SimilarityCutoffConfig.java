package org.neo4j.gds.config;

public interface SimilarityCutoffConfig {

    /**
     * The lower limit for the similarity score of a pair in the result; {@code 0.0} keeps every score.
     */
    default double similarityCutoff() {
        return 0.0;
    }
}
