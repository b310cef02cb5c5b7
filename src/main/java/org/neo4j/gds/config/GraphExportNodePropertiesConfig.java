package org.neo4j.gds.config;

import java.util.List;

public interface GraphExportNodePropertiesConfig extends GraphNodePropertiesConfig {

    List<String> nodeProperties();

    /**
     * Whether the labels of each node are returned with its properties.
     */
    default boolean listNodeLabels() {
        return false;
    }

    static List<String> parseNodeProperties(Object userInput) {
        return GraphNodePropertiesConfig.parseNames("nodeProperties", userInput);
    }
}
