/*
 * Checks how single-type relationships hold their optional parts and what static capabilities
 * default to. Property stores are passed in as plain values but read back as Optionals: a store
 * with entries is kept, while an empty store reads back as absent. Because of that, normalizing
 * the built instance returns the same object.
 */
package org.neo4j.gds.core.loading;

import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.api.AdjacencyProperties;
import org.neo4j.gds.api.DefaultValue;
import org.neo4j.gds.api.ImmutableProperties;
import org.neo4j.gds.api.ImmutableRelationshipProperty;
import org.neo4j.gds.api.ImmutableRelationshipPropertyStore;
import org.neo4j.gds.api.PropertyState;
import org.neo4j.gds.api.RelationshipPropertyStore;
import org.neo4j.gds.api.Topology;
import org.neo4j.gds.api.nodeproperties.ValueType;
import org.neo4j.gds.api.schema.ImmutableRelationshipPropertySchema;
import org.neo4j.gds.api.schema.MutableRelationshipSchemaEntry;
import org.neo4j.gds.core.Aggregation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LoadingRecordsTest {

    @Test
    void singleTypeRelationshipsDropAnEmptyPropertyStoreAndKeepAFullOne() {
        // The test needs no behaviour from this topology, only its identity.
        Topology topology = new Topology() {};
        var entry = new MutableRelationshipSchemaEntry();
        // A builder with nothing added gives an empty property store.
        var empty = new RelationshipPropertyStore.Builder().build();
        // One persistent, summed double property named weight makes up the full store.
        var full = ImmutableRelationshipPropertyStore.of(Map.of("weight", ImmutableRelationshipProperty.of(
            ImmutableProperties.of(new AdjacencyProperties() {}, 1, 0.0),
            ImmutableRelationshipPropertySchema.of("weight", ValueType.DOUBLE, new DefaultValue(), PropertyState.PERSISTENT, Aggregation.SUM)
        )));

        var relationships = ImmutableSingleTypeRelationships.builder()
            .topology(topology)
            .relationshipSchemaEntry(entry)
            .properties(full)
            .inverseTopology(topology)
            .inverseProperties(empty)
            .build();

        assertEquals(Optional.of(full), relationships.properties());
        assertEquals(Optional.of(topology), relationships.inverseTopology());
        // The empty inverse store is dropped, while the inverse topology is kept.
        assertEquals(Optional.empty(), relationships.inverseProperties());
        assertSame(relationships, relationships.normalize());
    }

    @Test
    void staticCapabilitiesWriteToTheirOwnDatabaseUnlessToldOtherwise() {
        // Nothing is set on the builder, so write mode defaults to LOCAL and writing to the
        // database is allowed.
        var capabilities = ImmutableStaticCapabilities.builder().build();

        assertEquals(Capabilities.WriteMode.LOCAL, capabilities.writeMode());
        assertTrue(capabilities.canWriteToDatabase());
    }
}
