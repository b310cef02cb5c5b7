package org.neo4j.gds.beta.filter.expression;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.api.nodeproperties.ValueType;

/**
 * A node of a filter expression tree, such as {@code n.x > 1 AND NOT (n.y = 2)}.
 * The logical nodes are boolean; variables, properties and comparisons are {@link ValueType#UNKNOWN}
 * until a typed copy is made with {@code withValueType}.
 */
public interface Expression {

    /**
     * The value type of this expression.
     */
    ValueType valueType();

    interface LeafExpression extends Expression {

        @ValueClass
        interface Variable extends LeafExpression {

            String name();

            @Override
            default ValueType valueType() {
                return ValueType.UNKNOWN;
            }
        }
    }

    interface Literal extends Expression {

        @ValueClass
        interface TrueLiteral extends Literal {

            @Override
            default ValueType valueType() {
                return ValueType.BOOLEAN;
            }
        }

        @ValueClass
        interface FalseLiteral extends Literal {

            @Override
            default ValueType valueType() {
                return ValueType.BOOLEAN;
            }
        }
    }

    interface UnaryExpression extends Expression {

        /**
         * The operand.
         */
        Expression in();

        @ValueClass
        interface Not extends UnaryExpression {

            @Override
            default ValueType valueType() {
                return ValueType.BOOLEAN;
            }
        }

        /**
         * The property {@link #propertyKey()} of the entity that {@link #in()} names.
         */
        @ValueClass
        interface Property extends UnaryExpression {

            String propertyKey();

            @Override
            default ValueType valueType() {
                return ValueType.UNKNOWN;
            }
        }
    }

    interface BinaryExpression extends Expression {

        /**
         * Left-hand side.
         */
        Expression lhs();

        /**
         * Right-hand side.
         */
        Expression rhs();

        @ValueClass
        interface And extends BinaryExpression {

            @Override
            default ValueType valueType() {
                return ValueType.BOOLEAN;
            }
        }

        @ValueClass
        interface Or extends BinaryExpression {

            @Override
            default ValueType valueType() {
                return ValueType.BOOLEAN;
            }
        }

        @ValueClass
        interface Xor extends BinaryExpression {

            @Override
            default ValueType valueType() {
                return ValueType.BOOLEAN;
            }
        }

        /**
         * A comparison of two values; its value type is the type of the values compared.
         */
        interface BinaryArithmeticExpression extends BinaryExpression {

            @Override
            default ValueType valueType() {
                return ValueType.UNKNOWN;
            }
        }

        @ValueClass
        interface Equal extends BinaryArithmeticExpression {
        }

        @ValueClass
        interface NotEqual extends BinaryArithmeticExpression {
        }

        @ValueClass
        interface GreaterThan extends BinaryArithmeticExpression {
        }

        @ValueClass
        interface GreaterThanOrEquals extends BinaryArithmeticExpression {
        }

        @ValueClass
        interface LessThan extends BinaryArithmeticExpression {
        }

        @ValueClass
        interface LessThanOrEquals extends BinaryArithmeticExpression {
        }
    }
}
