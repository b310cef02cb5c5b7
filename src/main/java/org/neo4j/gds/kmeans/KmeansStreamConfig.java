/*
 * Stream-mode settings of k-means. It adds nothing to the shared keys and is built from a map.
 */
package org.neo4j.gds.kmeans;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface KmeansStreamConfig extends KmeansBaseConfig {

    static KmeansStreamConfig of(CypherMapWrapper config) {
        return new KmeansStreamConfigImpl(config);
    }
}
