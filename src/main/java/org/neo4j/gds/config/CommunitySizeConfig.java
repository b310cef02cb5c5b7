package org.neo4j.gds.config;

import java.util.Optional;

public interface CommunitySizeConfig {

    /**
     * Communities smaller than this are left out of the results; all are kept when absent.
     */
    Optional<Long> minCommunitySize();
}
