/*
 * Builds each kind of graph projection config (native store, Cypher, graph-from-graph and random
 * generator) and asserts what each derives, defaults to and rejects. The native case shows
 * top-level node and relationship properties being folded into every projection and then cleared,
 * so normalizing again changes nothing. The filtered case reuses a native config as its original,
 * and the last test pins the exact message for a bad graph name.
 */
package org.neo4j.gds.config;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.NodeProjections;
import org.neo4j.gds.Orientation;
import org.neo4j.gds.PropertyMapping;
import org.neo4j.gds.PropertyMappings;
import org.neo4j.gds.RelationshipProjection;
import org.neo4j.gds.RelationshipProjections;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStoreFactory;
import org.neo4j.gds.beta.generator.RelationshipDistribution;
import org.neo4j.gds.core.Aggregation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GraphProjectConfigsTest {

    /**
     * Shared fixtures reused across the tests: one Person label with no properties, and one
     * undirected KNOWS type with SINGLE aggregation.
     */
    private static final NodeProjections PERSONS = new NodeProjections(Map.of(NodeLabel.of("Person"), PropertyMappings.of()));
    private static final RelationshipProjections KNOWS = RelationshipProjections.of(
        RelationshipProjection.of("KNOWS", Orientation.UNDIRECTED, Aggregation.SINGLE)
    );

    @Test
    void nativeProjectionMovesSharedPropertiesIntoEachProjection() {
        var age = new PropertyMapping("age");
        var weight = new PropertyMapping("weight");
        var config = ImmutableGraphProjectFromStoreConfig.builder()
            .graphName("g")
            .nodeProjections(PERSONS)
            .relationshipProjections(KNOWS)
            .nodeProperties(PropertyMappings.of(age))
            .relationshipProperties(PropertyMappings.of(weight))
            .build();

        // The Person projection was built with no properties and now carries age, so the top-level
        // node properties were merged into it.
        assertEquals(PropertyMappings.of(age), config.nodeProjections().projections().get(NodeLabel.of("Person")));
        var knows = config.relationshipProjections().projections().get(0);
        assertEquals(RelationshipType.of("KNOWS"), knows.type());
        assertEquals(Orientation.UNDIRECTED, knows.orientation());
        assertEquals(Aggregation.SINGLE, knows.aggregation());
        assertEquals(PropertyMappings.of(weight), knows.properties());
        // After the move the top-level list is empty, which is why withNormalizedPropertyMappings
        // returns the very same object.
        assertTrue(config.nodeProperties().isEmpty());
        assertSame(config, config.withNormalizedPropertyMappings());
        // With no explicit values, nodeCount reports -1 and readConcurrency reports 4.
        assertEquals(-1, config.nodeCount());
        assertEquals(4, config.readConcurrency());

        // An empty node projection already fails in the positional of factory, and the message
        // offers `*` as an alternative.
        var empty = assertThrows(
            IllegalArgumentException.class,
            () -> ImmutableGraphProjectFromStoreConfig.of("", "g", new NodeProjections(Map.of()), KNOWS)
        );
        assertEquals("The node projection must not be empty: project at least one node label, or `*`.", empty.getMessage());
        // A read concurrency of 0 is refused when the config is built.
        assertThrows(
            IllegalArgumentException.class,
            () -> ImmutableGraphProjectFromStoreConfig.builder().graphName("g").nodeProjections(PERSONS).relationshipProjections(KNOWS).readConcurrency(0).build()
        );
    }

    @Test
    void cypherProjectionHoldsItsQueriesAndParameters() {
        var config = ImmutableGraphProjectFromCypherConfig.of(
            "alice",
            "g",
            "MATCH (n) RETURN id(n) AS id",
            "MATCH (a)-->(b) RETURN id(a) AS source, id(b) AS target",
            Map.of("limit", 10)
        );

        assertEquals("alice", config.username());
        assertEquals(Map.of("limit", 10), config.parameters());
        // Leaving parameters out yields an empty map rather than null.
        assertEquals(Map.of(), ImmutableGraphProjectFromCypherConfig.builder().graphName("g").nodeQuery("a").relationshipQuery("b").build().parameters());
    }

    @Test
    void projectionFromAGraphKeepsTheOriginalConfigAndChecksItsReadConcurrency() {
        var original = ImmutableGraphProjectFromStoreConfig.of("", "original", PERSONS, KNOWS);
        // The builder is kept in a variable so the same settings can be built again below with
        // only readConcurrency changed.
        var builder = ImmutableGraphProjectFromGraphConfig.builder()
            .graphName("filtered")
            .fromGraphName("original")
            .nodeFilter("n.age > 18")
            .relationshipFilter("*")
            .originalConfig(original);
        var config = builder.build();

        assertEquals("original", config.fromGraphName());
        assertEquals("n.age > 18", config.nodeFilter());
        assertSame(original, config.originalConfig());
        // A filtered projection uses the graph store factory supplier named graph.
        assertEquals(new GraphStoreFactory.Supplier("graph"), config.graphStoreFactory());
        // Building again with readConcurrency 0 fails, so the lower bound is checked for this
        // config type too.
        assertThrows(IllegalArgumentException.class, () -> builder.readConcurrency(0).build());
    }

    @Test
    void randomGraphFillsItsDefaults() {
        // Only the name, node count, average degree and distribution are set here; every other
        // value comes from defaults.
        var config = ImmutableRandomGraphGeneratorConfig.builder()
            .graphName("random")
            .nodeCount(100)
            .averageDegree(5)
            .relationshipDistribution(RelationshipDistribution.POWER_LAW)
            .build();

        assertEquals(100, config.nodeCount());
        assertEquals(RelationshipDistribution.POWER_LAW, config.relationshipDistribution());
        assertEquals(Aggregation.NONE, config.aggregation());
        assertFalse(config.allowSelfLoops());
        assertNull(config.relationshipSeed());
        // The generator projects all nodes and a single REL type with NATURAL orientation and no
        // aggregation.
        assertEquals(NodeProjections.all(), config.nodeProjections());
        assertEquals(
            RelationshipProjections.of(RelationshipProjection.of("REL", Orientation.NATURAL, Aggregation.NONE)),
            config.relationshipProjections()
        );
    }

    @Test
    void graphNamesMustNotBeBlankOrPadded() {
        // A valid name comes back unchanged, so the call can be used inline.
        assertEquals("g", GraphProjectConfig.validateName("g"));
        assertEquals(
            "`graphName` must not be blank or start or end with whitespace, but was `  `.",
            assertThrows(IllegalArgumentException.class, () -> GraphProjectConfig.validateName("  ")).getMessage()
        );
        // Leading whitespace alone is enough to reject a name, even when the rest is not blank.
        assertThrows(IllegalArgumentException.class, () -> GraphProjectConfig.validateName(" g"));
    }
}
