/*
 * Checks the filtered node similarity configs for every mode. A node filter may be a label, one
 * node id, or a list of node ids, and toMap renders it back in the same shape so the map can be
 * parsed again. An absent filter means all nodes and renders as the wildcard. Validation is
 * expected to reject a label outside the selected labels and the ids of nodes that are missing or
 * carry another label, naming only the offending ids.
 */
package org.neo4j.gds.similarity.filterednodesim;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.TestGraphStore;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.loading.Capabilities;
import org.neo4j.gds.similarity.filtering.NodeFilterSpec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FilteredNodeSimilarityConfigTest {

    /**
     * Nodes 0 and 2 carry label A and node 1 carries B, the split the id filters below rely on.
     */
    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of(), "B", Set.of()),
        Map.of("R", Set.of()),
        Capabilities.WriteMode.LOCAL
    ).withNodes("A", "B", "A");

    private static final List<RelationshipType> TYPES = List.of(RelationshipType.of("R"));

    /**
     * Starts from a label source filter and an id target filter; extra pairs replace or add keys.
     */
    private static Map<String, Object> userMap(Object... extraKeysAndValues) {
        var map = new HashMap<String, Object>(Map.of("sourceNodeFilter", "A", "targetNodeFilter", List.of(0, 2L)));
        for (int i = 0; i < extraKeysAndValues.length; i += 2) {
            map.put((String) extraKeysAndValues[i], extraKeysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Shared check for all four modes: the label and id filters parse into their NodeFilterSpec
     * forms, topK defaults to 10, and the filters render back to a string and a list of longs.
     * rebuilt is whichever copy the caller made, through the builder or by parsing toMap again.
     */
    private static void assertFiltersRenderBack(FilteredNodeSimilarityBaseConfig config, FilteredNodeSimilarityBaseConfig rebuilt) {
        assertEquals(new NodeFilterSpec.LabelFilter("A"), config.sourceNodeFilter());
        assertEquals(new NodeFilterSpec.NodeIdFilter(List.of(0L, 2L)), config.targetNodeFilter());
        assertEquals(10, config.topK());
        var map = config.toMap();
        assertEquals("A", map.get("sourceNodeFilter"));
        assertEquals(List.of(0L, 2L), map.get("targetNodeFilter"));
        assertEquals(map, rebuilt.toMap());
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), TYPES);
    }

    @Test
    void everyModeParsesALabelAndNodeIdsAndRendersThemBack() {
        var mutate = FilteredNodeSimilarityMutateConfig.of(CypherMapWrapper.create(userMap("mutateProperty", "score", "mutateRelationshipType", "SIMILAR")));
        assertFiltersRenderBack(mutate, FilteredNodeSimilarityMutateConfigImpl.Builder.from(mutate).build());
        var stats = FilteredNodeSimilarityStatsConfig.of(CypherMapWrapper.create(userMap()));
        assertFiltersRenderBack(stats, FilteredNodeSimilarityStatsConfigImpl.Builder.from(stats).build());
        var stream = FilteredNodeSimilarityStreamConfig.of(CypherMapWrapper.create(userMap()));
        // Stream is rebuilt by parsing toMap, which exercises the parse path instead of the
        // builder.
        assertFiltersRenderBack(stream, FilteredNodeSimilarityStreamConfig.of(CypherMapWrapper.create(stream.toMap())));
        var write = FilteredNodeSimilarityWriteConfig.of(CypherMapWrapper.create(userMap("writeProperty", "score", "writeRelationshipType", "SIMILAR")));
        assertFiltersRenderBack(write, FilteredNodeSimilarityWriteConfigImpl.Builder.from(write).build());

        // With no filters given, both filters default to the all-nodes spec.
        var unfiltered = FilteredNodeSimilarityStreamConfig.of(CypherMapWrapper.create(Map.of()));
        assertEquals(NodeFilterSpec.ALL_NODES, unfiltered.sourceNodeFilter());
        assertEquals("*", unfiltered.toMap().get("targetNodeFilter"));
        assertEquals(unfiltered.toMap(), FilteredNodeSimilarityStreamConfigImpl.Builder.from(unfiltered).build().toMap());
    }

    @Test
    void rejectsAFilterOfTheWrongShape() {
        // A fractional number is neither a label nor a node id.
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> FilteredNodeSimilarityStreamConfig.of(CypherMapWrapper.create(userMap("targetNodeFilter", 1.5)))
        );
        assertEquals(
            "Expected a `sourceNodeFilter` or `targetNodeFilter` as a label, a node id or a non-empty list of node ids, but got `1.5` of type `Double`.",
            error.getMessage()
        );
    }

    @Test
    void aFilterMustNameWhatTheSelectedGraphHolds() {
        var labels = List.of(NodeLabel.of("A"));
        var missingLabel = FilteredNodeSimilarityStreamConfig.of(CypherMapWrapper.create(userMap("sourceNodeFilter", "C")));
        var error = assertThrows(IllegalArgumentException.class, () -> missingLabel.graphStoreValidation(GRAPH, labels, TYPES));
        // C is not in the store at all.
        assertEquals("Invalid `sourceNodeFilter`: the label `C` is not among the labels [A] of the selected graph.", error.getMessage());

        var unselectedLabel = FilteredNodeSimilarityStreamConfig.of(CypherMapWrapper.create(userMap("sourceNodeFilter", "B")));
        // B exists in the store but lies outside the selected label A, so it fails; over all
        // labels it passes.
        assertThrows(IllegalArgumentException.class, () -> unselectedLabel.graphStoreValidation(GRAPH, labels, TYPES));
        unselectedLabel.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), TYPES);

        var missingNodes = FilteredNodeSimilarityStreamConfig.of(CypherMapWrapper.create(userMap("targetNodeFilter", List.of(1, 2, 7))));
        error = assertThrows(IllegalArgumentException.class, () -> missingNodes.graphStoreValidation(GRAPH, labels, TYPES));
        // Node 1 carries B and node 7 does not exist, while node 2 carries A and is left out of
        // the message.
        assertEquals("Invalid `targetNodeFilter`: the nodes [1, 7] are not in the graph with the labels [A].", error.getMessage());
    }
}
