/*
 * Stats-mode settings of Louvain. It adds nothing to the shared keys and is built from a map.
 */
package org.neo4j.gds.louvain;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface LouvainStatsConfig extends LouvainBaseConfig {

    static LouvainStatsConfig of(CypherMapWrapper config) {
        return new LouvainStatsConfigImpl(config);
    }
}
