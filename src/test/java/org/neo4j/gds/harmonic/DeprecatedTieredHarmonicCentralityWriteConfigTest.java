/*
 * Checks the defaults, the round trips and the graph checks of the harmonic centrality write
 * config. `writeConcurrency` falls back to `concurrency`, and one graph-store validation reports
 * several problems in a single error message.
 */
package org.neo4j.gds.harmonic;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.TestGraphStore;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.loading.Capabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DeprecatedTieredHarmonicCentralityWriteConfigTest {

    @Test
    void writesToADefaultPropertyAndChecksTheGraph() {
        // Only `concurrency` is given, so the write property and write concurrency come from
        // defaults or fallbacks.
        var config = DeprecatedTieredHarmonicCentralityWriteConfig.of(CypherMapWrapper.create(Map.of("concurrency", 3)));

        assertEquals("centrality", config.writeProperty());
        // `writeConcurrency` was not given and takes the value of `concurrency`, here 3.
        assertEquals(new Concurrency(3), config.writeConcurrency());
        assertEquals(config.toMap(), DeprecatedTieredHarmonicCentralityWriteConfig.of(CypherMapWrapper.create(config.toMap())).toMap());
        // Copying through the generated builder must not change the rendered map.
        assertEquals(config.toMap(), DeprecatedTieredHarmonicCentralityWriteConfigImpl.Builder.from(config).build().toMap());

        var error = assertThrows(
            IllegalArgumentException.class,
            () -> DeprecatedTieredHarmonicCentralityWriteConfig.of(CypherMapWrapper.create(Map.of("writeConcurrency", 0)))
        );
        // A write concurrency of 0 is rejected; the lower bound is 1.
        assertEquals("The value of `writeConcurrency` must be at least 1, but was `0`.", error.getMessage());

        // The store has write mode NONE, and the label `B` asked for below does not exist in it.
        var graph = new TestGraphStore(Map.of("A", Set.of()), Map.of("R", Set.of()), Capabilities.WriteMode.NONE);
        var graphError = assertThrows(
            IllegalArgumentException.class,
            () -> config.graphStoreValidation(graph, List.of(NodeLabel.of("B")), List.of(RelationshipType.of("R")))
        );
        // Both problems, the unknown label and the unsupported write mode, appear in one message.
        assertTrue(graphError.getMessage().contains("`nodeLabels` of [B]"), graphError.getMessage());
        assertTrue(graphError.getMessage().contains("does not support `write` execution mode"), graphError.getMessage());
    }
}
