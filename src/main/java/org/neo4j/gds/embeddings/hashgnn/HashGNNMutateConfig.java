/*
 * Mutate-mode settings of HashGNN: the shared keys plus the node property added to the in-memory
 * graph, built from a map.
 */
package org.neo4j.gds.embeddings.hashgnn;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface HashGNNMutateConfig extends HashGNNConfig, MutateNodePropertyConfig {

    static HashGNNMutateConfig of(CypherMapWrapper config) {
        return new HashGNNMutateConfigImpl(config);
    }
}
