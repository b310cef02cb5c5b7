/*
 * Combines the shared FastRP keys with the keys for writing a node property, and adds no key of
 * its own.
 */
package org.neo4j.gds.embeddings.fastrp;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface FastRPMutateConfig extends FastRPBaseConfig, MutateNodePropertyConfig {

    /**
     * Builds the config from the given map of keys.
     */
    static FastRPMutateConfig of(CypherMapWrapper config) {
        return new FastRPMutateConfigImpl(config);
    }
}
