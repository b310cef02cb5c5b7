/*
 * Checks that the generated node properties holder keeps each property put under its key and the
 * schema instance it was given, and that building with nothing set fails.
 */
package org.neo4j.gds.beta.generator;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.api.properties.nodes.NodePropertyValues;
import org.neo4j.gds.api.schema.MutableNodeSchema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class NodePropertiesAndSchemaTest {

    @Test
    void holdsTheGeneratedPropertiesWithTheirSchema() {
        // An empty anonymous implementation is enough, since only its identity takes part in the
        // map comparison.
        NodePropertyValues ages = new NodePropertyValues() {};
        var schema = new MutableNodeSchema();
        var generated = ImmutableNodePropertiesAndSchema.builder()
            .nodeSchema(schema)
            .putNodeProperty("age", ages)
            .build();

        assertEquals(Map.of("age", ages), generated.nodeProperties());
        assertSame(schema, generated.nodeSchema());
        assertThrows(IllegalStateException.class, () -> ImmutableNodePropertiesAndSchema.builder().build());
    }
}
