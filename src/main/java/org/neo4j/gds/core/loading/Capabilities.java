package org.neo4j.gds.core.loading;

/**
 * What a graph store allows beyond reading it: where its results can be written back.
 */
public interface Capabilities {

    WriteMode writeMode();

    default boolean canWriteToDatabase() {
        return writeMode() == WriteMode.LOCAL;
    }

    default boolean canWriteToRemoteDatabase() {
        return writeMode() == WriteMode.REMOTE;
    }

    enum WriteMode {
        LOCAL,
        REMOTE,
        NONE
    }
}
