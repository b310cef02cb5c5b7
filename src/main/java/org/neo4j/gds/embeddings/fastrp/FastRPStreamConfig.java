/*
 * Stream-mode FastRP config that shares every key of FastRPResultConfig; of builds it from a user
 * map.
 */
package org.neo4j.gds.embeddings.fastrp;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface FastRPStreamConfig extends FastRPResultConfig {

    static FastRPStreamConfig of(CypherMapWrapper userInput) {
        return new FastRPStreamConfigImpl(userInput);
    }
}
