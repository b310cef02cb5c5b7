/*
 * Config of streaming node properties of a named graph for the given labels; the property and
 * label inputs stay raw objects for the Impl.
 */
package org.neo4j.gds.applications.graphstorecatalog;

import java.util.Optional;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface GraphStreamNodePropertiesConfig extends GraphExportNodePropertiesConfig {

    static GraphStreamNodePropertiesConfig of(
        String graphName,
        Object nodeProperties,
        Object nodeLabels,
        CypherMapWrapper config
    ) {
        // nodeProperties goes to the Impl before the graph name, unlike the parameter order of of.
        return new GraphStreamNodePropertiesConfigImpl(nodeProperties, Optional.of(graphName), nodeLabels, config);
    }
}
