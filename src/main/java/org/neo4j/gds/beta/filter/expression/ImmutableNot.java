package org.neo4j.gds.beta.filter.expression;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.neo4j.gds.api.nodeproperties.ValueType;

@Generated(from = "Expression.UnaryExpression.Not", generator = "Immutables")
public final class ImmutableNot implements Expression.UnaryExpression.Not {
  private final ValueType valueType;
  private final Expression in;

  private ImmutableNot(ValueType valueType, Expression in) {
    this.valueType = Objects.requireNonNull(valueType, "valueType");
    this.in = Objects.requireNonNull(in, "in");
  }

  private ImmutableNot(ImmutableNot.Builder builder) {
    this.in = builder.in;
    this.valueType = builder.valueType != null
        ? builder.valueType
        : Objects.requireNonNull(Expression.UnaryExpression.Not.super.valueType(), "valueType");
  }

  private ImmutableNot(ImmutableNot original, ValueType valueType, Expression in) {
    this.valueType = valueType;
    this.in = in;
  }

  /**
   * The valueType of this expression
  */
  @Override
  public ValueType valueType() {
    return valueType;
  }

  @Override
  public Expression in() {
    return in;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Expression#valueType() valueType} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for valueType
   * @return Either this immutable object, or a copy with modified attribute.
   */
  public final ImmutableNot withValueType(ValueType value) {
    ValueType newValue = Objects.requireNonNull(value, "valueType");
    if (this.valueType == newValue) {
      return this;
    }
    return new ImmutableNot(this, newValue, this.in);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnaryExpression#in() in} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for in
   * @return Either this immutable object, or a copy with modified attribute.
   */
  public final ImmutableNot withIn(Expression value) {
    if (this.in == value) {
      return this;
    }
    Expression newValue = Objects.requireNonNull(value, "in");
    return new ImmutableNot(this, this.valueType, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNot} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNot
        && equalTo(0, (ImmutableNot) another);
  }

  private boolean equalTo(int synthetic, ImmutableNot another) {
    return valueType.equals(another.valueType)
        && in.equals(another.in);
  }

  /**
   * Computes a hash code from attributes: {@code valueType}, {@code in}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + valueType.hashCode();
    h += (h << 5) + in.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Not} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Not{"
        + "valueType=" + valueType
        + ", in=" + in
        + "}";
  }

  /**
   * Construct a new immutable {@code Not} instance.
   * @param valueType The value for the {@code valueType} attribute
   * @param in The value for the {@code in} attribute
   * @return An immutable Not instance
   */
  public static Expression.UnaryExpression.Not of(ValueType valueType, Expression in) {
    return new ImmutableNot(valueType, in);
  }

  /**
   * Creates an immutable copy of a {@link Expression.UnaryExpression.Not} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Not instance
   */
  public static Expression.UnaryExpression.Not copyOf(Expression.UnaryExpression.Not instance) {
    if (instance instanceof ImmutableNot) {
      return (ImmutableNot) instance;
    }
    return ImmutableNot.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNot ImmutableNot}.
   * <pre>
   * ImmutableNot.builder()
   *    .valueType(org.neo4j.gds.api.nodeproperties.ValueType) // optional {@link Expression#valueType() valueType}
   *    .in(org.neo4j.gds.beta.filter.expression.Expression) // required {@link UnaryExpression#in() in}
   *    .build();
   * </pre>
   * @return A new ImmutableNot builder
   */
  public static ImmutableNot.Builder builder() {
    return new ImmutableNot.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNot ImmutableNot}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Expression.UnaryExpression.Not", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_IN = 0x1L;
    private long initBits = 0x1L;

    private ValueType valueType;
    private Expression in;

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
     * Fill a builder with attribute values from the provided {@code UnaryExpression} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Expression.UnaryExpression instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Not} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Expression.UnaryExpression.Not instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof Expression) {
        Expression instance = (Expression) object;
        if ((bits & 0x2L) == 0) {
          valueType(instance.valueType());
          bits |= 0x2L;
        }
      }
      if (object instanceof Expression.UnaryExpression.Not) {
        Expression.UnaryExpression.Not instance = (Expression.UnaryExpression.Not) object;
        if ((bits & 0x1L) == 0) {
          in(instance.in());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          valueType(instance.valueType());
          bits |= 0x2L;
        }
      }
      if (object instanceof Expression.UnaryExpression) {
        Expression.UnaryExpression instance = (Expression.UnaryExpression) object;
        if ((bits & 0x1L) == 0) {
          in(instance.in());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          valueType(instance.valueType());
          bits |= 0x2L;
        }
      }
    }

    /**
     * Initializes the value for the {@link Expression#valueType() valueType} attribute.
     * @param valueType The value for valueType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder valueType(ValueType valueType) {
      this.valueType = Objects.requireNonNull(valueType, "valueType");
      return this;
    }

    /**
     * Initializes the value for the {@link UnaryExpression#in() in} attribute.
     * @param in The value for in 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder in(Expression in) {
      this.in = Objects.requireNonNull(in, "in");
      initBits &= ~INIT_BIT_IN;
      return this;
    }

    /**
     * Clears the value of the builder. This instance can be used the same way as a new builder.
     * @return {@code this} builder
     */
    public Builder clear() {
      initBits = 0x1L;
      valueType = null;
      in = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNot ImmutableNot}.
     * @return An immutable instance of Not
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public Expression.UnaryExpression.Not build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNot(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_IN) != 0) attributes.add("in");
      return "Cannot build Not, some of required attributes are not set " + attributes;
    }
  }
}
