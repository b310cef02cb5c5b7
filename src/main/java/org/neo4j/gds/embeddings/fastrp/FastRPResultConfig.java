package org.neo4j.gds.embeddings.fastrp;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

/**
 * The keys of the FastRP modes that hand the embeddings back.
 */
@Configuration
public interface FastRPResultConfig extends FastRPBaseConfig {

    /**
     * Whether each embedding is given back as a vector value instead of a list of numbers.
     */
    default boolean resultAsVector() {
        return false;
    }

    static FastRPResultConfig of(CypherMapWrapper config) {
        return new FastRPResultConfigImpl(config);
    }
}
