package org.neo4j.gds.leiden;

import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.IntermediateCommunitiesConfig;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;
import org.neo4j.gds.config.ToleranceConfig;

/**
 * The keys of Leiden shared by its modes.
 */
public interface LeidenBaseConfig
    extends AlgoBaseConfig, IntermediateCommunitiesConfig, RelationshipWeightConfig, RandomSeedConfig, ToleranceConfig {

    /**
     * The resolution: higher values give more, smaller communities.
     */
    default double gamma() {
        return 1.0;
    }

    /**
     * The randomness with which a community is split during refinement.
     */
    default double theta() {
        return 0.01;
    }

    default void validate() {
        forbidIntermediateCommunitiesAndConsecutiveIds();
    }
}
