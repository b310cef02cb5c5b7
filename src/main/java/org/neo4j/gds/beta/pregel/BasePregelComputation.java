package org.neo4j.gds.beta.pregel;

/**
 * The user's Pregel program, run for every node in each superstep.
 */
public interface BasePregelComputation<C extends PregelConfig> {
}
