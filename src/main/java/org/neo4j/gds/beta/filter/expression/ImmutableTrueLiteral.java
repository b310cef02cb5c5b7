package org.neo4j.gds.beta.filter.expression;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.Objects;

import org.neo4j.gds.api.nodeproperties.ValueType;

/**
 * Immutable implementation of {@link Expression.Literal.TrueLiteral}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTrueLiteral.builder()}.
 */
@Generated(from = "Expression.Literal.TrueLiteral", generator = "Immutables")
public final class ImmutableTrueLiteral implements Expression.Literal.TrueLiteral {
  private final ValueType valueType;

  private ImmutableTrueLiteral(ValueType valueType) {
    this.valueType = Objects.requireNonNull(valueType, "valueType");
  }

  private ImmutableTrueLiteral(ImmutableTrueLiteral.Builder builder) {
    this.valueType = builder.valueType != null
        ? builder.valueType
        : Objects.requireNonNull(Expression.Literal.TrueLiteral.super.valueType(), "valueType");
  }

  private ImmutableTrueLiteral(
      ImmutableTrueLiteral original,
      ValueType valueType) {
    this.valueType = valueType;
  }

  /**
   * @return The value of the {@code valueType} attribute
   */
  @Override
  public ValueType valueType() {
    return valueType;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Expression#valueType() valueType} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for valueType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTrueLiteral withValueType(ValueType value) {
    ValueType newValue = Objects.requireNonNull(value, "valueType");
    if (this.valueType == newValue) return this;
    return new ImmutableTrueLiteral(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTrueLiteral} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTrueLiteral
        && equalTo(0, (ImmutableTrueLiteral) another);
  }

  private boolean equalTo(int synthetic, ImmutableTrueLiteral another) {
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
   * Prints the immutable value {@code TrueLiteral} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "TrueLiteral{"
        + "valueType=" + valueType
        + "}";
  }

  /**
   * Construct a new immutable {@code TrueLiteral} instance.
   * @param valueType The value for the {@code valueType} attribute
   * @return An immutable TrueLiteral instance
   */
  public static Expression.Literal.TrueLiteral of(ValueType valueType) {
    return new ImmutableTrueLiteral(valueType);
  }

  /**
   * Creates an immutable copy of a {@link TrueLiteral} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TrueLiteral instance
   */
  public static Expression.Literal.TrueLiteral copyOf(Expression.Literal.TrueLiteral instance) {
    if (instance instanceof ImmutableTrueLiteral) {
      return (ImmutableTrueLiteral) instance;
    }
    return ImmutableTrueLiteral.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTrueLiteral ImmutableTrueLiteral}.
   * <pre>
   * ImmutableTrueLiteral.builder()
   *    .valueType(org.neo4j.gds.api.nodeproperties.ValueType) // optional {@link Expression.Literal.TrueLiteral#valueType() valueType}
   *    .build();
   * </pre>
   * @return A new ImmutableTrueLiteral builder
   */
  public static ImmutableTrueLiteral.Builder builder() {
    return new ImmutableTrueLiteral.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTrueLiteral ImmutableTrueLiteral}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Expression.Literal.TrueLiteral", generator = "Immutables")
  public static final class Builder {
    private ValueType valueType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Expression} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Expression instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Literal} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Expression.Literal instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code TrueLiteral} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Expression.Literal.TrueLiteral instance) {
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
      if (object instanceof Expression.Literal) {
        Expression.Literal instance = (Expression.Literal) object;
        if ((bits & 0x1L) == 0) {
          valueType(instance.valueType());
          bits |= 0x1L;
        }
      }
      if (object instanceof Expression.Literal.TrueLiteral) {
        Expression.Literal.TrueLiteral instance = (Expression.Literal.TrueLiteral) object;
        if ((bits & 0x1L) == 0) {
          valueType(instance.valueType());
          bits |= 0x1L;
        }
      }
    }

    /**
     * Initializes the value for the {@link Expression#valueType() valueType} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link Expression#valueType() valueType}.</em>
     * @param valueType The value for valueType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder valueType(ValueType valueType) {
      this.valueType = Objects.requireNonNull(valueType, "valueType");
      return this;
    }

    public Builder clear() {
      this.valueType = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTrueLiteral ImmutableTrueLiteral}.
     * @return An immutable instance of TrueLiteral
     */
    public Expression.Literal.TrueLiteral build() {
      return new ImmutableTrueLiteral(this);
    }
  }
}
