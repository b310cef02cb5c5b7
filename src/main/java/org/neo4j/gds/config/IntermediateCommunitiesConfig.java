package org.neo4j.gds.config;

/**
 * The keys of the algorithms that build communities level by level, each level merging the communities of the one
 * before.
 */
public interface IntermediateCommunitiesConfig extends ConsecutiveIdsConfig {

    /**
     * The most levels the communities are merged over.
     */
    default int maxLevels() {
        return 10;
    }

    /**
     * Whether the community of every level is reported, not only the last one.
     */
    default boolean includeIntermediateCommunities() {
        return false;
    }

    /**
     * Renumbering applies to the final communities only, so it cannot go with the communities of every level.
     */
    default void forbidIntermediateCommunitiesAndConsecutiveIds() {
        if (includeIntermediateCommunities() && consecutiveIds()) {
            throw new IllegalArgumentException(
                "The `includeIntermediateCommunities` and the `consecutiveIds` options cannot be used at the same time."
            );
        }
    }
}
