package org.neo4j.gds.config;

public interface TopKConfig {

    /**
     * The most similar neighbours kept for each node.
     */
    default int topK() {
        return 10;
    }
}
