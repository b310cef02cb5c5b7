package org.neo4j.gds.core;

/**
 * The sizes of a graph to load.
 */
public interface GraphDimensions {
}
