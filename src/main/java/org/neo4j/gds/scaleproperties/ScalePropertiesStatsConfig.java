/*
 * Declares the keys for scale properties in stats mode, which are just the properties and scaler
 * to use.
 */
package org.neo4j.gds.scaleproperties;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface ScalePropertiesStatsConfig extends ScalePropertiesBaseConfig {

    static ScalePropertiesStatsConfig of(CypherMapWrapper config) {
        return new ScalePropertiesStatsConfigImpl(config);
    }
}
