package org.neo4j.gds.core.utils;

/**
 * Tells a running computation whether it may go on.
 */
public interface TerminationFlag {

    /**
     * A flag that never stops a computation.
     */
    TerminationFlag RUNNING_TRUE = () -> true;

    boolean running();
}
