package org.neo4j.gds.modularityoptimization;

import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.ConsecutiveIdsConfig;
import org.neo4j.gds.config.IterationsConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;
import org.neo4j.gds.config.ToleranceConfig;

/**
 * The keys of modularity optimization shared by its modes.
 */
public interface ModularityOptimizationBaseConfig
    extends AlgoBaseConfig, ToleranceConfig, IterationsConfig, ConsecutiveIdsConfig, RelationshipWeightConfig {

    /**
     * The number of nodes the algorithm processes in one batch.
     */
    default int batchSize() {
        return 10_000;
    }
}
