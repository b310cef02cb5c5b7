package org.neo4j.gds.ml.core.subgraph;

/**
 * Maps original ids to consecutive local ids.
 */
public final class LocalIdMap {
}
