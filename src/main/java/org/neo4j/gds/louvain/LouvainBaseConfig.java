/*
 * Louvain keys shared by its modes: tolerance, iterations, intermediate communities and
 * relationship weight.
 */
package org.neo4j.gds.louvain;

import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.IntermediateCommunitiesConfig;
import org.neo4j.gds.config.IterationsConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;
import org.neo4j.gds.config.ToleranceConfig;

/**
 * The keys of Louvain shared by its modes.
 */
public interface LouvainBaseConfig
    extends AlgoBaseConfig, ToleranceConfig, IterationsConfig, IntermediateCommunitiesConfig, RelationshipWeightConfig {

    /**
     * Validation here is entirely the inherited check on intermediate communities and consecutive
     * ids; any new rule must be added here.
     */
    default void validate() {
        forbidIntermediateCommunitiesAndConsecutiveIds();
    }
}
