package org.neo4j.gds.graphsampling.config;

import java.util.List;
import java.util.Locale;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.GraphSampleAlgoConfig;
import org.neo4j.gds.config.NodeIds;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;
import org.neo4j.gds.core.CypherMapWrapper;

/**
 * Samples a subgraph by random walks that restart now and then at a start node.
 */
@Configuration
public interface RandomWalkWithRestartsConfig extends GraphSampleAlgoConfig, RelationshipWeightConfig, RandomSeedConfig {

    /**
     * The nodes the walks start from; random nodes when empty.
     */
    default List<Long> startNodes() {
        return List.of();
    }

    /**
     * The chance that a walk jumps back to a start node at each step.
     */
    default double restartProbability() {
        return 0.1;
    }

    /**
     * The share of the nodes that the sample holds.
     */
    default double samplingRatio() {
        return 0.15;
    }

    /**
     * Whether the sample keeps the share of each node label.
     */
    default boolean nodeLabelStratification() {
        return false;
    }

    /**
     * A node id, or a list of them.
     */
    static List<Long> parseStartNodes(Object input) {
        return NodeIds.parseNodeIds("startNodes", input);
    }

    /**
     * Start nodes are node ids, which are never negative.
     */
    default void validate() {
        var negative = startNodes().stream().filter(id -> id < 0).toList();
        if (!negative.isEmpty()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "`startNodes` must be node ids of at least 0, but got %s.",
                negative
            ));
        }
    }

    static RandomWalkWithRestartsConfig of(CypherMapWrapper config) {
        return new RandomWalkWithRestartsConfigImpl(config);
    }
}
