package org.neo4j.gds.labelpropagation;

import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.ConsecutiveIdsConfig;
import org.neo4j.gds.config.IterationsConfig;
import org.neo4j.gds.config.NodeWeightConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;

/**
 * The keys of label propagation shared by its modes.
 */
public interface LabelPropagationBaseConfig
    extends AlgoBaseConfig, IterationsConfig, ConsecutiveIdsConfig, RelationshipWeightConfig, NodeWeightConfig {
}
