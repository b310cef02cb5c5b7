/*
 * Checks that a pipeline graph filter built with only node labels defaults its relationship types
 * to all types, and that `from()` copies a filter so the types alone can be replaced.
 */
package org.neo4j.gds.ml.pipeline;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PipelineGraphFilterTest {

    @Test
    void relationshipTypesDefaultToAllTypes() {
        var filter = ImmutablePipelineGraphFilter.builder().nodeLabels(List.of(NodeLabel.of("A"))).build();

        assertEquals(List.of(NodeLabel.of("A")), filter.nodeLabels());
        // No types were set, so the filter falls back to the single all-relationships type.
        assertEquals(List.of(RelationshipType.ALL_RELATIONSHIPS), filter.relationshipTypes());

        // `from(filter)` copies the labels, and the later `relationshipTypes` call overrides only
        // the types.
        var given = ImmutablePipelineGraphFilter.builder()
            .from(filter)
            .relationshipTypes(List.of(RelationshipType.of("R")))
            .build();
        assertEquals(List.of(RelationshipType.of("R")), given.relationshipTypes());
    }
}
