/*
 * Config of the knowledge-graph-embedding prediction that streams its results; it adds no keys to
 * the base ones, and of hands the map to the Impl.
 */
package org.neo4j.gds.algorithms.machinelearning;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface KGEPredictStreamConfig extends KGEPredictBaseConfig {

    static KGEPredictStreamConfig of(CypherMapWrapper config) {
        return new KGEPredictStreamConfigImpl(config);
    }
}
