/*
 * Catalog-side config of streaming one graph property of a named graph; it takes its keys from the
 * config package's interface of the same name and adds only the factory.
 */
package org.neo4j.gds.applications.graphstorecatalog;

import java.util.Optional;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface GraphStreamGraphPropertiesConfig extends org.neo4j.gds.config.GraphStreamGraphPropertiesConfig {

    static GraphStreamGraphPropertiesConfig of(String graphName, String graphProperty, CypherMapWrapper config) {
        return new GraphStreamGraphPropertiesConfigImpl(Optional.of(graphName), graphProperty, config);
    }
}
