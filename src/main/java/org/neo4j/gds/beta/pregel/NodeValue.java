package org.neo4j.gds.beta.pregel;

/**
 * The values that a Pregel computation keeps per node.
 */
public interface NodeValue {
}
