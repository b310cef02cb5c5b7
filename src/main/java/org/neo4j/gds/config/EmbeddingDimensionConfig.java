package org.neo4j.gds.config;

public interface EmbeddingDimensionConfig {

    /**
     * The length of the vector computed for each node.
     */
    int embeddingDimension();
}
