/*
 * Checks the scale-properties configs: nodeProperties given as one name or as a list, scaler names
 * in any case rendered upper case by toMap, rejection of the NONE scaler and of malformed property
 * lists, and validation that each property exists on every selected label. age is on A and B while
 * score is only on A, which decides what passes.
 */
package org.neo4j.gds.scaleproperties;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.api.TestGraphStore;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.loading.Capabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ScalePropertiesConfigTest {

    private static final TestGraphStore GRAPH = new TestGraphStore(
        Map.of("A", Set.of("age", "score"), "B", Set.of("age")),
        Map.of(),
        Capabilities.WriteMode.LOCAL
    );

    @Test
    void scalerIsGivenByName() {
        // The single name age is wrapped into a one-element list.
        var byName = ScalePropertiesMutateConfig.of(CypherMapWrapper.create(Map.of(
            "nodeProperties", "age",
            "scaler", "minmax",
            "mutateProperty", "scaled"
        )));
        var write = ScalePropertiesWriteConfig.of(CypherMapWrapper.create(Map.of(
            "nodeProperties", List.of("age", "score"),
            "scaler", "Log",
            "writeProperty", "scaled"
        )));

        assertEquals(List.of("age"), byName.nodeProperties());
        // toMap renders the scaler by its upper-case name.
        assertEquals("MINMAX", byName.toMap().get("scaler"));
        assertEquals(write.toMap(), ScalePropertiesWriteConfig.of(CypherMapWrapper.create(write.toMap())).toMap());
        assertEquals(byName.toMap(), ScalePropertiesMutateConfigImpl.Builder.from(byName).build().toMap());
        // age is present on both labels, so validating over all labels passes.
        byName.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of());
    }

    @Test
    void rejectsTheNoneScalerBadNamesAndPropertiesTheGraphLacks() {
        // NONE is a valid scaler name for the rank configs, but scaling properties rejects it.
        var none = assertThrows(IllegalArgumentException.class, () -> ScalePropertiesStatsConfig.of(CypherMapWrapper.create(Map.of(
            "nodeProperties", "age",
            "scaler", "none"
        ))));
        assertEquals("The scaler `NONE` does not scale; scaling properties needs one of the other scalers.", none.getMessage());

        // The list must hold only strings, so the integer 1 makes the whole list invalid.
        var badNames = assertThrows(IllegalArgumentException.class, () -> ScalePropertiesBaseConfig.parsePropertyNames(List.of("age", 1)));
        assertEquals("Expected `nodeProperties` as a property name or a list of them, but got `[age, 1]`.", badNames.getMessage());

        var config = ScalePropertiesStatsConfig.of(CypherMapWrapper.create(Map.of("nodeProperties", List.of("score"), "scaler", "max")));
        // score is absent on B, so validation over all labels fails, and the message lists the
        // properties shared by every label.
        var missing = assertThrows(IllegalArgumentException.class, () -> config.graphStoreValidation(GRAPH, List.of(NodeLabel.ALL_NODES), List.of()));
        assertEquals(
            "Node properties [score] are missing on some of the node labels [*]. Properties present on all of them: [age]",
            missing.getMessage()
        );
        // Restricted to label A, score is present, so validation passes.
        config.graphStoreValidation(GRAPH, List.of(NodeLabel.of("A")), List.of());
    }
}
