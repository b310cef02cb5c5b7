package org.neo4j.gds.influenceMaximization;

import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.RandomSeedConfig;

/**
 * The keys of influence maximization shared by its modes.
 */
public interface InfluenceMaximizationBaseConfig extends AlgoBaseConfig, RandomSeedConfig {

    /**
     * The number of nodes to pick as the most influential.
     */
    int seedSetSize();

    /**
     * The probability that an active node activates a neighbour.
     */
    default double propagationProbability() {
        return 0.1;
    }

    /**
     * The number of simulated spreads over which the influence of a seed set is averaged.
     */
    default int monteCarloSimulations() {
        return 100;
    }
}
