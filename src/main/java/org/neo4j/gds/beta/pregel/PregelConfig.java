package org.neo4j.gds.beta.pregel;

import org.neo4j.gds.config.AlgoBaseConfig;

/**
 * The config of a Pregel computation.
 */
public interface PregelConfig extends AlgoBaseConfig {
}
