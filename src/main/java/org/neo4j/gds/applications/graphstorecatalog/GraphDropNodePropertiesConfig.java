/*
 * Config of dropping node properties from a named graph; the graph name and the property list come
 * as separate arguments, and the other keys come from the map.
 */
package org.neo4j.gds.applications.graphstorecatalog;

import java.util.List;
import java.util.Optional;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface GraphDropNodePropertiesConfig extends BaseConfig, ConcurrencyConfig {

    Optional<String> graphName();

    List<String> nodeProperties();

    /**
     * Whether a property that the graph lacks is an error.
     */
    default boolean failIfMissing() {
        return true;
    }

    static List<String> parseNodeProperties(Object userInput) {
        // Hands the work to the config package's parser of the same name, so property lists are
        // read here as they are for export.
        return org.neo4j.gds.config.GraphExportNodePropertiesConfig.parseNodeProperties(userInput);
    }

    static GraphDropNodePropertiesConfig of(String graphName, Object nodeProperties, CypherMapWrapper config) {
        // Optional.of throws NullPointerException on a null graphName, so the name must be
        // present.
        return new GraphDropNodePropertiesConfigImpl(Optional.of(graphName), nodeProperties, config);
    }
}
