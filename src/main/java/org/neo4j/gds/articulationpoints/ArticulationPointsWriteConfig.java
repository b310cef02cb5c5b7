package org.neo4j.gds.articulationpoints;

import java.util.Collection;
import java.util.Locale;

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
        var directed = graphStore.directedRelationshipTypes(selectedRelationshipTypes);
        if (!directed.isEmpty()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Articulation points require undirected relationships, but the relationship types %s are directed.",
                directed
            ));
        }
    }

    static ArticulationPointsWriteConfig of(CypherMapWrapper config) {
        return new ArticulationPointsWriteConfigImpl(config);
    }
}
