package org.neo4j.gds.paths.traverse;

import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.SourceNodeConfig;
import org.neo4j.gds.config.TargetNodesConfig;

/**
 * The keys of the breadth- and depth-first traversals: they start at the source node and stop at the first
 * target node reached, or at the maximum depth.
 */
public interface TraverseBaseConfig extends AlgoBaseConfig, SourceNodeConfig, TargetNodesConfig {

    /**
     * The most hops from the source node; a negative value means no limit.
     */
    default long maxDepth() {
        return -1;
    }
}
