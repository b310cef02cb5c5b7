package org.neo4j.gds.beta.pregel;

/**
 * Carries the messages between the nodes from one superstep to the next.
 */
public interface Messenger<T> {
}
