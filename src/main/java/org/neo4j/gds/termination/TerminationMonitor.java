package org.neo4j.gds.termination;

/**
 * Tells whether the transaction that a computation runs in was stopped.
 */
public interface TerminationMonitor {
}
