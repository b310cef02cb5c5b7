package org.neo4j.gds.config;

public interface ToleranceConfig {

    /**
     * The change below which an iterative algorithm counts as converged.
     */
    default double tolerance() {
        return 1E-4;
    }
}
