package org.neo4j.gds.applications.graphstorecatalog;

import java.util.List;
import java.util.Optional;

import org.neo4j.gds.config.BaseConfig;

/**
 * The graph and node labels of a node-property catalog operation.
 */
public interface GraphNodePropertiesConfig extends BaseConfig {

    Optional<String> graphName();

    List<String> nodeLabels();

    /**
     * A name or a list of names; {@code "*"} stands for all labels.
     */
    static List<String> parseNodeLabels(Object userInput) {
        return org.neo4j.gds.config.GraphNodePropertiesConfig.parseNodeLabels(userInput);
    }
}
