/*
 * Declares the keys for adding scaled properties to the in-memory graph: the properties and scaler
 * to use, plus the node property to add.
 */
package org.neo4j.gds.scaleproperties;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface ScalePropertiesMutateConfig extends ScalePropertiesBaseConfig, MutateNodePropertyConfig {

    static ScalePropertiesMutateConfig of(CypherMapWrapper config) {
        return new ScalePropertiesMutateConfigImpl(config);
    }
}
