package org.neo4j.gds.config;

import java.util.Optional;

/**
 * Names one graph property of a graph in the catalog.
 */
public interface GraphAccessGraphPropertiesConfig extends BaseConfig {

    Optional<String> graphName();

    String graphProperty();
}
