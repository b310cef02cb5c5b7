package org.neo4j.gds.beta.pregel;

/**
 * The node values that a Pregel computation declares.
 */
public final class PregelSchema {

    /**
     * Whether a node value is part of the result or only used within the computation.
     */
    public enum Visibility {
        PUBLIC,
        PRIVATE
    }
}
