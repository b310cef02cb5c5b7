/*
 * Adds an option to renumber community ids, with a check that rejects it together with a seed
 * property.
 */
package org.neo4j.gds.config;

public interface ConsecutiveIdsConfig extends SeedConfig {

    /**
     * Whether the community ids are renumbered 0, 1, 2, ...
     */
    default boolean consecutiveIds() {
        return false;
    }

    default void forbidSeedingAndConsecutiveIds() {
        // Either option alone passes; only a non-null seed property combined with consecutiveIds
        // throws.
        if (seedProperty() != null && consecutiveIds()) {
            throw new IllegalArgumentException("Seeding and the `consecutiveIds` option cannot be used at the same time.");
        }
    }
}
