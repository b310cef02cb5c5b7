/*
 * Declares and checks the keys for writing Dijkstra shortest paths from one source node: the
 * target is given either singly or as a list, with optional relationship weights and the options
 * of what each written path relationship carries.
 */
package org.neo4j.gds.paths.dijkstra.config;

import java.util.Locale;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;
import org.neo4j.gds.config.SourceNodeConfig;
import org.neo4j.gds.config.TargetNodeConfig;
import org.neo4j.gds.config.TargetNodesConfig;
import org.neo4j.gds.core.CypherMapWrapper;

/**
 * The shortest paths from one source node to one target node, or to each of several.
 */
@Configuration
public interface ShortestPathDijkstraWriteConfig extends TargetNodeConfig, TargetNodesConfig, AlgoBaseConfig, SourceNodeConfig,
    RelationshipWeightConfig, WritePathOptionsConfig {

    /**
     * Exactly one of {@code targetNode} and {@code targetNodes} is given.
     */
    default void validate() {
        // Checked first so that a map with both keys fails with a message naming both values, e.g.
        // targetNode 5 together with targetNodes [7, 9].
        if (targetNode().isPresent() && !targetNodes().isEmpty()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Only one of `targetNode` and `targetNodes` may be given, but got `targetNode` %d and `targetNodes` %s.",
                targetNode().get(),
                targetNodes()
            ));
        }
        // Reached only when at most one of the keys is set; a map holding just sourceNode is
        // rejected here, so past this point exactly one target key is in use.
        if (targetNode().isEmpty() && targetNodes().isEmpty()) {
            throw new IllegalArgumentException("One of `targetNode` and `targetNodes` must be given.");
        }
    }

    /**
     * Hands the whole Cypher map to the implementation class; validate is a separate default
     * method on the result.
     */
    static ShortestPathDijkstraWriteConfig of(CypherMapWrapper config) {
        return new ShortestPathDijkstraWriteConfigImpl(config);
    }
}
