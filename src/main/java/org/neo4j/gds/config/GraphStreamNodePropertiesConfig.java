/*
 * Builds the stream-node-properties configuration from a graph name, property and label inputs and
 * a Cypher map. The graph name is always wrapped in a present Optional before the implementation
 * parses and checks every input.
 */
package org.neo4j.gds.config;

import java.util.Optional;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.core.CypherMapWrapper;

@ValueClass
@Configuration
public interface GraphStreamNodePropertiesConfig extends GraphExportNodePropertiesConfig {

    static GraphStreamNodePropertiesConfig of(
        String graphName,
        Object nodeProperties,
        Object nodeLabels,
        CypherMapWrapper config
    ) {
        return new GraphStreamNodePropertiesConfigImpl(
            nodeProperties,
            Optional.of(graphName),
            nodeLabels,
            config
        );
    }
}
