package org.neo4j.gds.traversal;

import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;
import org.neo4j.gds.config.SourceNodesConfig;

/**
 * The keys of the random walks shared by their modes; the walks start at the source nodes, or at every node.
 */
public interface RandomWalkBaseConfig extends AlgoBaseConfig, RelationshipWeightConfig, RandomSeedConfig, SourceNodesConfig {

    /**
     * The number of nodes in a walk, the start included.
     */
    default int walkLength() {
        return 80;
    }

    default int walksPerNode() {
        return 10;
    }

    /**
     * The number of walks gathered before they are handed on.
     */
    default int walkBufferSize() {
        return 1000;
    }

    /**
     * Above 1 the walks keep close to their start, below 1 they move away from it.
     */
    default double inOutFactor() {
        return 1.0;
    }

    /**
     * Above 1 a walk is less likely to step back to the node it came from.
     */
    default double returnFactor() {
        return 1.0;
    }
}
