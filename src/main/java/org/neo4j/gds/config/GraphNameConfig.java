package org.neo4j.gds.config;

public interface GraphNameConfig {

    /**
     * The name of the in-memory graph to run on.
     */
    String graphName();
}
