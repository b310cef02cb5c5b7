/*
 * Declares the write-mode FastRP configuration, combining result options with write-property
 * settings; of passes user input straight to FastRPWriteConfigImpl.
 */
package org.neo4j.gds.embeddings.fastrp;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface FastRPWriteConfig extends FastRPResultConfig, WritePropertyConfig {
    static FastRPWriteConfig of(CypherMapWrapper userInput) {
        return new FastRPWriteConfigImpl(userInput);
    }
}
