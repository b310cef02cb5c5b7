package org.neo4j.gds.wcc;

import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.ConsecutiveIdsConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;

/**
 * The keys of WCC shared by its modes.
 */
public interface WccBaseConfig extends AlgoBaseConfig, ConsecutiveIdsConfig, RelationshipWeightConfig {

    /**
     * Relationships whose weight is not above the threshold do not connect their nodes.
     */
    default double threshold() {
        return 0.0;
    }

    /**
     * A threshold compares relationship weights, so it needs a weight property.
     */
    default void validate() {
        if (threshold() != 0.0 && relationshipWeightProperty().isEmpty()) {
            throw new IllegalArgumentException(
                "Specifying a `threshold` of `" + threshold() + "` requires a `relationshipWeightProperty`."
            );
        }
    }
}
