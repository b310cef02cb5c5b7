/*
 * Stream-mode settings of HashGNN. It adds no keys to the shared ones and is built from a user
 * map.
 */
package org.neo4j.gds.embeddings.hashgnn;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface HashGNNStreamConfig extends HashGNNConfig {

    static HashGNNStreamConfig of(CypherMapWrapper config) {
        return new HashGNNStreamConfigImpl(config);
    }
}
