/*
 * Declares the keys for writing scaled properties to the database: the properties and scaler to
 * use, plus the node property written to.
 */
package org.neo4j.gds.scaleproperties;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface ScalePropertiesWriteConfig extends ScalePropertiesBaseConfig, WritePropertyConfig {

    static ScalePropertiesWriteConfig of(CypherMapWrapper config) {
        return new ScalePropertiesWriteConfigImpl(config);
    }
}
