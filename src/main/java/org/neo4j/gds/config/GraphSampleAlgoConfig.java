package org.neo4j.gds.config;

/**
 * The config of an algorithm that samples a subgraph.
 */
public interface GraphSampleAlgoConfig extends AlgoBaseConfig {
}
