package org.neo4j.gds.steiner;

import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;
import org.neo4j.gds.config.SourceNodeConfig;
import org.neo4j.gds.config.TargetNodesConfig;

/**
 * The keys of the Steiner tree shared by its modes: a tree from the source node that reaches every target node.
 */
public interface SteinerTreeBaseConfig extends AlgoBaseConfig, SourceNodeConfig, TargetNodesConfig, RelationshipWeightConfig {

    /**
     * Whether the tree is improved by rerouting after it is found.
     */
    default boolean applyRerouting() {
        return false;
    }

    /**
     * The bucket width of the delta-stepping search for the shortest paths; above 0.
     */
    default double delta() {
        return 2.0;
    }
}
