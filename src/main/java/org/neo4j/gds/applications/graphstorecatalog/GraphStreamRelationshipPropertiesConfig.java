/*
 * Config of streaming relationship properties; it adds a list of property names to the graph name
 * and types of GraphStreamRelationshipsConfig.
 */
package org.neo4j.gds.applications.graphstorecatalog;

import java.util.List;
import java.util.Optional;

import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface GraphStreamRelationshipPropertiesConfig extends GraphStreamRelationshipsConfig {

    List<String> relationshipProperties();

    static GraphStreamRelationshipPropertiesConfig of(
        String graphName,
        List<String> relationshipProperties,
        Object relationshipTypes,
        CypherMapWrapper config
    ) {
        // The properties arrive as a ready list of strings while the types stay raw, and the
        // properties go to the Impl before the graph name.
        return new GraphStreamRelationshipPropertiesConfigImpl(relationshipProperties, Optional.of(graphName), relationshipTypes, config);
    }
}
