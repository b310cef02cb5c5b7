/*
 * Takes the shared GraphSage keys as they are and adds no key.
 */
package org.neo4j.gds.embeddings.graphsage.algo;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface GraphSageStreamConfig extends GraphSageBaseConfig {

    /**
     * Takes the model user apart from the map of keys.
     */
    static GraphSageStreamConfig of(String modelUser, CypherMapWrapper config) {
        return new GraphSageStreamConfigImpl(modelUser, config);
    }
}
