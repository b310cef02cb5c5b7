/*
 * Config of writing node properties of a named graph, where each property may be written under a
 * new name.
 */
package org.neo4j.gds.applications.graphstorecatalog;

import java.util.List;
import java.util.Optional;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.WriteConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface GraphWriteNodePropertiesConfig extends GraphNodePropertiesConfig, WriteConfig {

    List<UserInputWriteProperties.PropertySpec> nodeProperties();

    static List<UserInputWriteProperties.PropertySpec> parseNodeProperties(Object userInput) {
        // Example: List.of("age", Map.of("score", "rank")) yields the specs (age, age) and (score,
        // rank); a blank name or a map entry that is not a string throws IllegalArgumentException.
        return UserInputWriteProperties.parse(userInput, "nodeProperties");
    }

    static GraphWriteNodePropertiesConfig of(
        String graphName,
        Object nodeProperties,
        Object nodeLabels,
        CypherMapWrapper config
    ) {
        return new GraphWriteNodePropertiesConfigImpl(nodeProperties, Optional.of(graphName), nodeLabels, config);
    }
}
