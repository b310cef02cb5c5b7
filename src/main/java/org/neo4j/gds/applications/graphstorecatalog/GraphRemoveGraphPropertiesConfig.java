/*
 * Catalog-side config of removing one graph property from a named graph; it takes its keys from
 * the config package's interface of the same name and adds only the factory.
 */
package org.neo4j.gds.applications.graphstorecatalog;

import java.util.Optional;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface GraphRemoveGraphPropertiesConfig extends org.neo4j.gds.config.GraphRemoveGraphPropertiesConfig {

    static GraphRemoveGraphPropertiesConfig of(String graphName, String graphProperty, CypherMapWrapper config) {
        return new GraphRemoveGraphPropertiesConfigImpl(Optional.of(graphName), graphProperty, config);
    }
}
