package org.neo4j.gds.procedures.algorithms;

/**
 * The entry point of the algorithm procedures.
 */
public interface AlgorithmsProcedureFacade {
}
