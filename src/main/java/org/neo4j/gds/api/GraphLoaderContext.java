package org.neo4j.gds.api;

/**
 * The services a graph store is loaded with.
 */
public interface GraphLoaderContext {
}
