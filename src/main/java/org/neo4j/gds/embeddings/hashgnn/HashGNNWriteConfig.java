/*
 * Write-mode settings of HashGNN: the shared keys plus the property the embeddings are written to,
 * built from a map.
 */
package org.neo4j.gds.embeddings.hashgnn;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface HashGNNWriteConfig extends HashGNNConfig, WritePropertyConfig {

    static HashGNNWriteConfig of(CypherMapWrapper config) {
        return new HashGNNWriteConfigImpl(config);
    }
}
