/*
 * Stats-mode random walk configuration, which adds no keys to RandomWalkBaseConfig.
 */
package org.neo4j.gds.traversal;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface RandomWalkStatsConfig extends RandomWalkBaseConfig {

    static RandomWalkStatsConfig of(CypherMapWrapper config) {
        return new RandomWalkStatsConfigImpl(config);
    }
}
