package org.neo4j.gds.paths.dijkstra.config;

import org.neo4j.gds.config.WriteRelationshipConfig;

/**
 * What a written path relationship carries besides its total cost.
 */
public interface WritePathOptionsConfig extends WriteRelationshipConfig {

    /**
     * Whether the ids of the nodes along the path are written.
     */
    default boolean writeNodeIds() {
        return false;
    }

    /**
     * Whether the cost at each node along the path is written.
     */
    default boolean writeCosts() {
        return false;
    }
}
