/*
 * Write-mode settings of GraphSage: the shared GraphSage keys plus the property to write, built
 * from a map together with modelUser.
 */
package org.neo4j.gds.embeddings.graphsage.algo;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface GraphSageWriteConfig extends GraphSageBaseConfig, WritePropertyConfig {

    static GraphSageWriteConfig of(String modelUser, CypherMapWrapper config) {
        return new GraphSageWriteConfigImpl(modelUser, config);
    }
}
