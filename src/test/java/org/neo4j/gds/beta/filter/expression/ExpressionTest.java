/*
 * Builds filter expression trees from the generated immutable node kinds and checks the value type
 * each kind reports before any type is assigned. Logical kinds and the boolean literals report
 * BOOLEAN, while variables, properties and comparisons report UNKNOWN until retyped through
 * withValueType. Retyping gives a new node that keeps its children and compares unequal to the old
 * one.
 */
package org.neo4j.gds.beta.filter.expression;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.api.nodeproperties.ValueType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class ExpressionTest {

    /**
     * The variable n that every property in these trees reads from.
     */
    private static final Expression N = ImmutableVariable.builder().name("n").build();

    // The tree has no number literal kind: a typed leaf stands in for the numbers.
    private static final Expression ONE = () -> ValueType.LONG;

    @Test
    void buildsTreeWithDefaultTypesAndRetypesComparison() {
        var x = ImmutableProperty.builder().in(N).propertyKey("x").build();
        var y = ImmutableProperty.builder().in(N).propertyKey("y").build();
        var greater = ImmutableGreaterThan.builder().lhs(x).rhs(ONE).build();
        var equal = ImmutableEqual.builder().lhs(y).rhs(ONE).build();
        var not = ImmutableNot.builder().in(equal).build();
        // The tree reads (n.x > ONE) AND NOT (n.y = ONE).
        var tree = ImmutableAnd.builder().lhs(greater).rhs(not).build();

        assertEquals(ValueType.BOOLEAN, tree.valueType());
        assertEquals(ValueType.BOOLEAN, not.valueType());
        // Comparisons are not typed BOOLEAN when built; they stay UNKNOWN.
        assertEquals(ValueType.UNKNOWN, greater.valueType());
        assertEquals(ValueType.UNKNOWN, equal.valueType());
        assertEquals(ValueType.UNKNOWN, x.valueType());
        assertEquals(ValueType.UNKNOWN, N.valueType());
        // The property keeps its in child, so casting it back to Variable gives the name n.
        assertEquals("n", ((Expression.LeafExpression.Variable) x.in()).name());
        assertEquals(greater, ((Expression.BinaryExpression) tree).lhs());

        // Retyping returns a new node, and greater itself stays UNKNOWN.
        var typed = ((ImmutableGreaterThan) greater).withValueType(ValueType.DOUBLE);
        assertEquals(ValueType.DOUBLE, typed.valueType());
        assertEquals(x, typed.lhs());
        assertNotEquals(greater, typed);
        // Copying through builder().from must keep the assigned DOUBLE type.
        assertEquals(typed, ImmutableGreaterThan.builder().from(typed).build());
    }

    @Test
    void logicalKindsAreBooleanAndComparisonsUntyped() {
        var t = ImmutableTrueLiteral.builder().build();
        var f = ImmutableFalseLiteral.builder().build();
        assertEquals(ValueType.BOOLEAN, t.valueType());
        assertEquals(ValueType.BOOLEAN, f.valueType());
        assertEquals(ValueType.BOOLEAN, ImmutableOr.builder().lhs(t).rhs(f).build().valueType());
        assertEquals(ValueType.BOOLEAN, ImmutableXor.builder().lhs(t).rhs(f).build().valueType());

        // The four other comparison kinds must behave like GreaterThan and Equal.
        assertEquals(ValueType.UNKNOWN, ImmutableNotEqual.builder().lhs(N).rhs(ONE).build().valueType());
        assertEquals(ValueType.UNKNOWN, ImmutableGreaterThanOrEquals.builder().lhs(N).rhs(ONE).build().valueType());
        assertEquals(ValueType.UNKNOWN, ImmutableLessThan.builder().lhs(N).rhs(ONE).build().valueType());
        assertEquals(ValueType.UNKNOWN, ImmutableLessThanOrEquals.builder().lhs(N).rhs(ONE).build().valueType());
    }
}
