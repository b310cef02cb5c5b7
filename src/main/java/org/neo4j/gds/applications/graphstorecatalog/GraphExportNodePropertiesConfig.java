package org.neo4j.gds.applications.graphstorecatalog;

import java.util.List;

import org.neo4j.gds.config.ConcurrencyConfig;

public interface GraphExportNodePropertiesConfig extends GraphNodePropertiesConfig, ConcurrencyConfig {

    List<String> nodeProperties();

    /**
     * Whether the labels of each node are returned with its properties.
     */
    default boolean listNodeLabels() {
        return false;
    }

    static List<String> parseNodeProperties(Object userInput) {
        return org.neo4j.gds.config.GraphExportNodePropertiesConfig.parseNodeProperties(userInput);
    }
}
