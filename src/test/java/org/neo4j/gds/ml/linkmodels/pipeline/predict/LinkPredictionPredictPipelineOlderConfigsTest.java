/*
 * Parses the mutate and stream configs of the link-prediction predict pipeline from a map and
 * checks several behaviours. Defaults are filled in, and `toMap()` survives both a second parse
 * and a copy through the generated builder. A mutate relationship type that already exists in the
 * graph is rejected. Approximate-search options are refused when `sampleRate` selects the
 * exhaustive search.
 */
package org.neo4j.gds.ml.linkmodels.pipeline.predict;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.TestGraphStore;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.loading.Capabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class LinkPredictionPredictPipelineOlderConfigsTest {

    @Test
    void theOlderConfigsFollowTheRulesOfTheNewer() {
        // With `sampleRate` 0.5 and `topK` 2, parsing succeeds; `mutateProperty` is left out so
        // that its default shows up below.
        var mutate = LinkPredictionPredictPipelineMutateConfig.of("alice", CypherMapWrapper.create(Map.of(
            "graphName", "graph",
            "modelName", "model",
            "mutateRelationshipType", "PREDICTED",
            "sampleRate", 0.5,
            "topK", 2
        )));

        assertEquals("probability", mutate.mutateProperty());
        assertEquals(2, mutate.topK().orElseThrow());
        // The round trip only holds if `toMap()` carries every parsed key, including the defaulted
        // `mutateProperty`.
        var map = mutate.toMap();
        assertEquals(map, LinkPredictionPredictPipelineMutateConfig.of("alice", CypherMapWrapper.create(map)).toMap());
        assertEquals(map, LinkPredictionPredictPipelineMutateConfigImpl.Builder.from(mutate).build().toMap());

        // The graph already holds a `PREDICTED` type, so validation fails even though all labels
        // and types are requested.
        var graph = new TestGraphStore(Map.of("A", Set.of()), Map.of("PREDICTED", Set.of()), Capabilities.WriteMode.NONE);
        var exists = assertThrows(
            IllegalArgumentException.class,
            () -> mutate.graphStoreValidation(graph, List.of(NodeLabel.ALL_NODES), List.of(RelationshipType.ALL_RELATIONSHIPS))
        );
        assertEquals("Relationship type `PREDICTED` already exists in the in-memory graph.", exists.getMessage());

        // `sampleRate` is absent here, and the message shows its default as `1.0`. At that value
        // `topN` is accepted, but `deltaThreshold` is rejected as an approximate-search option.
        var mixed = assertThrows(IllegalArgumentException.class, () -> LinkPredictionPredictPipelineStreamConfig.of(
            "alice",
            CypherMapWrapper.create(Map.of("graphName", "graph", "modelName", "model", "topN", 3, "deltaThreshold", 0.1))
        ));
        assertEquals(
            "The options [deltaThreshold] belong to the approximate search, but `sampleRate` was `1.0`, which chooses the exhaustive search.",
            mixed.getMessage()
        );
        // A config holding only the two required names still survives a copy through the builder
        // unchanged.
        var stream = LinkPredictionPredictPipelineStreamConfig.of("alice", CypherMapWrapper.create(Map.of("graphName", "g", "modelName", "m")));
        assertEquals(stream.toMap(), LinkPredictionPredictPipelineStreamConfigImpl.Builder.from(stream).build().toMap());
    }
}
