/*
 * Config of streaming the relationships of a named graph by type, where the types are read from a
 * raw user value by parseRelationshipTypes.
 */
package org.neo4j.gds.applications.graphstorecatalog;

import java.util.List;
import java.util.Optional;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface GraphStreamRelationshipsConfig extends BaseConfig, ConcurrencyConfig {

    Optional<String> graphName();

    List<String> relationshipTypes();

    /**
     * A name or a list of names; {@code "*"} stands for all types.
     */
    static List<String> parseRelationshipTypes(Object userInput) {
        // Reuses the config package's generic name parser and passes "relationshipTypes" as the
        // parameter name.
        return org.neo4j.gds.config.GraphNodePropertiesConfig.parseNames("relationshipTypes", userInput);
    }

    static GraphStreamRelationshipsConfig of(String graphName, Object relationshipTypes, CypherMapWrapper config) {
        return new GraphStreamRelationshipsConfigImpl(Optional.of(graphName), relationshipTypes, config);
    }
}
