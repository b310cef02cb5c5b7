package org.neo4j.gds.harmonic;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

/**
 * The write mode of harmonic centrality in its deprecated tier, where the property to write has a default.
 */
@Configuration
public interface DeprecatedTieredHarmonicCentralityWriteConfig extends AlgoBaseConfig, WritePropertyConfig {

    @Override
    default String writeProperty() {
        return "centrality";
    }

    static DeprecatedTieredHarmonicCentralityWriteConfig of(CypherMapWrapper config) {
        return new DeprecatedTieredHarmonicCentralityWriteConfigImpl(config);
    }
}
