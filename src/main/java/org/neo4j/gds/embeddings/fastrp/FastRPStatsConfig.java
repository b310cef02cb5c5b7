/*
 * Takes the shared FastRP keys as they are and adds no key.
 */
package org.neo4j.gds.embeddings.fastrp;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface FastRPStatsConfig extends FastRPBaseConfig {

    /**
     * Builds the config from the given map of keys.
     */
    static FastRPStatsConfig of(CypherMapWrapper config) {
        return new FastRPStatsConfigImpl(config);
    }
}
