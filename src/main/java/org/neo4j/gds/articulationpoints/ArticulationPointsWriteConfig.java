/*
 * Configures articulation points when results are written back as a node property. It offers a
 * check that fails when any selected relationship type is directed, which delegates to
 * AlgoBaseConfig.requireUndirected.
 */
package org.neo4j.gds.articulationpoints;

import java.util.Collection;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

@Configuration
public interface ArticulationPointsWriteConfig extends AlgoBaseConfig, WritePropertyConfig {

    /**
     * Articulation points are defined on undirected graphs: every selected relationship type must be undirected.
     */
    default void requireUndirectedGraph(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        // The prefix completes the message, for example "Articulation points require undirected
        // relationships, but the relationship types [...] are directed."
        AlgoBaseConfig.requireUndirected(graphStore, selectedRelationshipTypes, "Articulation points require");
    }

    static ArticulationPointsWriteConfig of(CypherMapWrapper config) {
        return new ArticulationPointsWriteConfigImpl(config);
    }
}
