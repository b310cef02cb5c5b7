package org.neo4j.gds.beta.filter.expression;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.Objects;

import org.neo4j.gds.api.nodeproperties.ValueType;

@Generated(from = "Expression.Literal.FalseLiteral", generator = "Immutables")
public final class ImmutableFalseLiteral implements Expression.Literal.FalseLiteral {
  private final ValueType valueType;

  private ImmutableFalseLiteral(ValueType valueType) {
    this.valueType = Objects.requireNonNull(valueType, "valueType");
  }

  private ImmutableFalseLiteral(ImmutableFalseLiteral.Builder builder) {
    this.valueType = builder.valueType != null
        ? builder.valueType
        : Objects.requireNonNull(Expression.Literal.FalseLiteral.super.valueType(), "valueType");
  }

  private ImmutableFalseLiteral(ImmutableFalseLiteral original, ValueType valueType) {
    this.valueType = valueType;
  }

  /**
   * The value type of this expression.
   */
  @Override
  public ValueType valueType() {
    return valueType;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Expression#valueType() valueType} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for valueType
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableFalseLiteral withValueType(ValueType value) {
    ValueType newValue = Objects.requireNonNull(value, "valueType");
    if (this.valueType == newValue) return this;
    return new ImmutableFalseLiteral(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFalseLiteral} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFalseLiteral
        && equalTo(0, (ImmutableFalseLiteral) another);
  }

  private boolean equalTo(int synthetic, ImmutableFalseLiteral another) {
    return valueType.equals(another.valueType);
  }

  /**
   * Computes a hash code from attributes: {@code valueType}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + valueType.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code FalseLiteral} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "FalseLiteral{"
        + "valueType=" + valueType
        + "}";
  }

  /**
   * Construct a new immutable {@code FalseLiteral} instance.
   * @param valueType The value for the {@code valueType} attribute
   * @return An immutable FalseLiteral instance
   */
  public static Expression.Literal.FalseLiteral of(ValueType valueType) {
    return new ImmutableFalseLiteral(valueType);
  }

  /**
   * Creates an immutable copy of a {@link Expression.Literal.FalseLiteral} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable FalseLiteral instance
   */
  public static Expression.Literal.FalseLiteral copyOf(Expression.Literal.FalseLiteral instance) {
    if (instance instanceof ImmutableFalseLiteral) {
      return (ImmutableFalseLiteral) instance;
    }
    return ImmutableFalseLiteral.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableFalseLiteral ImmutableFalseLiteral}.
   * @return A new ImmutableFalseLiteral builder
   */
  public static ImmutableFalseLiteral.Builder builder() {
    return new ImmutableFalseLiteral.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableFalseLiteral ImmutableFalseLiteral}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Expression.Literal.FalseLiteral", generator = "Immutables")
  public static final class Builder {
    private ValueType valueType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Expression} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableFalseLiteral.Builder from(Expression instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code FalseLiteral} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableFalseLiteral.Builder from(Expression.Literal.FalseLiteral instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Literal} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableFalseLiteral.Builder from(Expression.Literal instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof Expression) {
        Expression instance = (Expression) object;
        if ((bits & 0x1L) == 0) {
          valueType(instance.valueType());
          bits |= 0x1L;
        }
      }
      if (object instanceof Expression.Literal.FalseLiteral) {
        Expression.Literal.FalseLiteral instance = (Expression.Literal.FalseLiteral) object;
        if ((bits & 0x1L) == 0) {
          valueType(instance.valueType());
          bits |= 0x1L;
        }
      }
      if (object instanceof Expression.Literal) {
        Expression.Literal instance = (Expression.Literal) object;
        if ((bits & 0x1L) == 0) {
          valueType(instance.valueType());
          bits |= 0x1L;
        }
      }
    }

    /**
     * Initializes the value for the {@link Expression#valueType() valueType} attribute.
     * @param valueType The value for valueType
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableFalseLiteral.Builder valueType(ValueType valueType) {
      this.valueType = Objects.requireNonNull(valueType, "valueType");
      return this;
    }

    /**
     * Clears the builder, leaving it in an uninitialized state.
     * @return {@code this} builder for use in a chained invocation
     */
    public ImmutableFalseLiteral.Builder clear() {
      valueType = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableFalseLiteral ImmutableFalseLiteral}.
     * @return An immutable instance of FalseLiteral
     */
    public Expression.Literal.FalseLiteral build() {
      return new ImmutableFalseLiteral(this);
    }
  }
}
