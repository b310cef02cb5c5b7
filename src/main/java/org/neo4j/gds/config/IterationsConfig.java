package org.neo4j.gds.config;

public interface IterationsConfig {

    /**
     * The most iterations an algorithm runs.
     */
    default int maxIterations() {
        return 10;
    }
}
