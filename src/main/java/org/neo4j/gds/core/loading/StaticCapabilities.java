package org.neo4j.gds.core.loading;

/**
 * Capabilities fixed when the graph store is made; a graph loaded from a database can write back to it.
 */
public interface StaticCapabilities extends Capabilities {

    @Override
    default WriteMode writeMode() {
        return WriteMode.LOCAL;
    }
}
