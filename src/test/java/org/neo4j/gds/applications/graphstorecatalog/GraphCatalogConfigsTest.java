/*
 * Exercises the catalog procedure configs by creating each from a graph name, positional arguments
 * and a CypherMapWrapper of user options, then reading the parsed values back. A single string
 * given where a list is expected becomes a one-element list, defaults fill unset options, and bad
 * input must fail with IllegalArgumentException and a set message. Several cases also rebuild a
 * config through its generated Builder.from and compare it with the original, so copying has to
 * keep every parsed value.
 */
package org.neo4j.gds.applications.graphstorecatalog;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GraphCatalogConfigsTest {

    /**
     * Shared empty option map for the cases where only the positional arguments matter.
     */
    private static final CypherMapWrapper EMPTY = CypherMapWrapper.create(Map.of());

    @Test
    void streamsNodeProperties() {
        var config = GraphStreamNodePropertiesConfig.of(
            "g",
            List.of("age", "score"),
            "Person",
            CypherMapWrapper.create(Map.of("listNodeLabels", true, "concurrency", 2))
        );

        assertEquals(Optional.of("g"), config.graphName());
        assertEquals(List.of("age", "score"), config.nodeProperties());
        // The single label string Person must come back as a one-element list.
        assertEquals(List.of("Person"), config.nodeLabels());
        assertTrue(config.listNodeLabels());
        assertEquals(new Concurrency(2), config.concurrency());
        // Copying through Builder.from must give the same map form as the original.
        assertEquals(config.toMap(), GraphStreamNodePropertiesConfigImpl.Builder.from(config).build().toMap());
    }

    @Test
    void writesNodePropertiesUnderNewNames() {
        // A plain name is written under its own name, while a one-entry map renames, so score is
        // written as rank.
        var config = GraphWriteNodePropertiesConfig.of("g", List.of("age", Map.of("score", "rank")), List.of("*"), EMPTY);

        assertEquals(
            List.of(
                new UserInputWriteProperties.PropertySpec("age", "age"),
                new UserInputWriteProperties.PropertySpec("score", "rank")
            ),
            config.nodeProperties()
        );
        // No writeConcurrency option is given, and the test expects it to equal concurrency.
        assertEquals(config.concurrency(), config.writeConcurrency());
        assertEquals(config.nodeProperties(), GraphWriteNodePropertiesConfigImpl.Builder.from(config).build().nodeProperties());

        // 42 is neither a property name nor a rename map, so parsing must fail.
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> GraphWriteNodePropertiesConfig.of("g", List.of(42), "*", EMPTY)
        );
        assertTrue(error.getMessage().contains("Expected `nodeProperties` as a property name"), error.getMessage());
    }

    @Test
    void dropsNodeProperties() {
        var config = GraphDropNodePropertiesConfig.of("g", "age", EMPTY);

        assertEquals(List.of("age"), config.nodeProperties());
        // failIfMissing is true unless the options set it, as the next line checks with false.
        assertTrue(config.failIfMissing());
        assertFalse(GraphDropNodePropertiesConfig.of("g", "age", CypherMapWrapper.create(Map.of("failIfMissing", false))).failIfMissing());
        // A name made only of whitespace counts as blank and must be rejected with the value
        // quoted.
        assertEquals(
            "`nodeProperties` must not be blank, but was ` `.",
            assertThrows(IllegalArgumentException.class, () -> GraphDropNodePropertiesConfig.of("g", List.of(" "), EMPTY)).getMessage()
        );
    }

    @Test
    void streamsRelationshipsAndTheirProperties() {
        var relationships = GraphStreamRelationshipsConfig.of("g", "KNOWS", EMPTY);
        var properties = GraphStreamRelationshipPropertiesConfig.of("g", List.of("weight"), List.of("KNOWS", "LIKES"), EMPTY);

        assertEquals(List.of("KNOWS"), relationships.relationshipTypes());
        assertEquals(List.of("KNOWS", "LIKES"), properties.relationshipTypes());
        assertEquals(List.of("weight"), properties.relationshipProperties());
        // A number where a relationship type is expected must be rejected.
        assertThrows(IllegalArgumentException.class, () -> GraphStreamRelationshipsConfig.of("g", 7, EMPTY));
    }

    @Test
    void streamsAndRemovesGraphProperties() {
        var stream = GraphStreamGraphPropertiesConfig.of("g", "density", CypherMapWrapper.create(Map.of("sudo", true)));
        var remove = GraphRemoveGraphPropertiesConfig.of("g", "density", EMPTY);

        assertEquals("density", stream.graphProperty());
        assertTrue(stream.sudo());
        assertEquals(Optional.of("g"), remove.graphName());
        assertEquals(remove.toMap(), GraphRemoveGraphPropertiesConfigImpl.Builder.from(remove).build().toMap());
    }

    @Test
    void writesLabels() {
        // nodeFilter is kept as the raw filter text; it is mandatory, so the empty map below must
        // fail.
        var config = WriteLabelConfig.of(CypherMapWrapper.create(Map.of("nodeFilter", "n.age > 18", "writeConcurrency", 1)));

        assertEquals("n.age > 18", config.nodeFilter());
        assertEquals(new Concurrency(1), config.writeConcurrency());
        assertEquals(
            "No value specified for the mandatory configuration parameter `nodeFilter`",
            assertThrows(IllegalArgumentException.class, () -> WriteLabelConfig.of(EMPTY)).getMessage()
        );
    }
}
