/*
 * Checks that the relationship property schema builder turns a DEFAULT aggregation into NONE when
 * it builds, while an explicit aggregation set through withAggregation is kept as given.
 */
package org.neo4j.gds.api.schema;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.api.DefaultValue;
import org.neo4j.gds.api.PropertyState;
import org.neo4j.gds.api.nodeproperties.ValueType;
import org.neo4j.gds.core.Aggregation;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RelationshipPropertySchemaTest {

    @Test
    void resolvesADefaultAggregationAndKeepsAnyOther() {
        var defaultValue = new DefaultValue();
        var schema = ImmutableRelationshipPropertySchema.builder()
            .key("weight")
            .valueType(ValueType.DOUBLE)
            .defaultValue(defaultValue)
            .state(PropertyState.PERSISTENT)
            .aggregation(Aggregation.DEFAULT)
            .build();

        // The builder was given DEFAULT, yet the built schema must report NONE and equal one built
        // directly with NONE.
        assertEquals(Aggregation.NONE, schema.aggregation());
        assertEquals(
            ImmutableRelationshipPropertySchema.of("weight", ValueType.DOUBLE, defaultValue, PropertyState.PERSISTENT, Aggregation.NONE),
            schema
        );

        // SUM is not DEFAULT, so withAggregation must keep it unchanged.
        var summed = ((ImmutableRelationshipPropertySchema) schema).withAggregation(Aggregation.SUM);
        assertEquals(Aggregation.SUM, summed.aggregation());
    }
}
