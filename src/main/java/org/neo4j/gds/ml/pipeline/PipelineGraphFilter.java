package org.neo4j.gds.ml.pipeline;

import java.util.Collection;
import java.util.List;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.annotation.ValueClass;

/**
 * The part of a graph a pipeline runs on.
 */
@ValueClass
public interface PipelineGraphFilter {

    Collection<NodeLabel> nodeLabels();

    /**
     * All relationship types unless given, as in the algorithm configs.
     */
    default Collection<RelationshipType> relationshipTypes() {
        return List.of(RelationshipType.ALL_RELATIONSHIPS);
    }
}
