package org.neo4j.gds.beta.filter.expression;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.neo4j.gds.api.nodeproperties.ValueType;

@Generated(from = "Expression.BinaryExpression.And", generator = "Immutables")
@SuppressWarnings({"all"})
public final class ImmutableAnd implements Expression.BinaryExpression.And {
  private final ValueType valueType;
  private final Expression lhs;
  private final Expression rhs;

  private ImmutableAnd(ValueType valueType, Expression lhs, Expression rhs) {
    this.valueType = Objects.requireNonNull(valueType, "valueType");
    this.lhs = Objects.requireNonNull(lhs, "lhs");
    this.rhs = Objects.requireNonNull(rhs, "rhs");
  }

  private ImmutableAnd(Builder builder) {
    this.lhs = builder.lhs;
    this.rhs = builder.rhs;
    if (builder.valueType != null) {
      this.valueType = builder.valueType;
    } else {
      this.valueType = Objects.requireNonNull(Expression.BinaryExpression.And.super.valueType(), "valueType");
    }
  }

  private ImmutableAnd(
      ImmutableAnd original,
      ValueType valueType,
      Expression lhs,
      Expression rhs) {
    this.valueType = valueType;
    this.lhs = lhs;
    this.rhs = rhs;
  }

  /**
   * @return The computed value of {@code valueType} attribute
   */
  @Override
  public ValueType valueType() {
    return valueType;
  }

  /**
   * @return The value of {@code lhs} attribute
   */
  @Override
  public Expression lhs() {
    return lhs;
  }

  /**
   * @return The value of {@code rhs} attribute
   */
  @Override
  public Expression rhs() {
    return rhs;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Expression.BinaryExpression#valueType() valueType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for valueType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAnd withValueType(ValueType value) {
    ValueType newValue = Objects.requireNonNull(value, "valueType");
    if (this.valueType == newValue) return this;
    return new ImmutableAnd(this, newValue, this.lhs, this.rhs);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Expression.BinaryExpression#lhs() lhs} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lhs
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAnd withLhs(Expression value) {
    if (this.lhs == value) return this;
    Expression newValue = Objects.requireNonNull(value, "lhs");
    return new ImmutableAnd(this, this.valueType, newValue, this.rhs);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Expression.BinaryExpression#rhs() rhs} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rhs
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAnd withRhs(Expression value) {
    if (this.rhs == value) return this;
    Expression newValue = Objects.requireNonNull(value, "rhs");
    return new ImmutableAnd(this, this.valueType, this.lhs, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAnd} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAnd
        && equalTo(0, (ImmutableAnd) another);
  }

  private boolean equalTo(int synthetic, ImmutableAnd another) {
    return valueType.equals(another.valueType)
        && lhs.equals(another.lhs)
        && rhs.equals(another.rhs);
  }

  /**
   * Computes a hash code from attributes: {@code valueType}, {@code lhs}, {@code rhs}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + valueType.hashCode();
    h += (h << 5) + lhs.hashCode();
    h += (h << 5) + rhs.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code And} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "And{"
        + "valueType=" + valueType
        + ", lhs=" + lhs
        + ", rhs=" + rhs
        + "}";
  }

  /**
   * Construct a new immutable {@code And} instance.
   * @param valueType The value for the {@code valueType} attribute
   * @param lhs The value for the {@code lhs} attribute
   * @param rhs The value for the {@code rhs} attribute
   * @return An immutable And instance
   */
  public static Expression.BinaryExpression.And of(ValueType valueType, Expression lhs, Expression rhs) {
    return new ImmutableAnd(valueType, lhs, rhs);
  }

  /**
   * Creates an immutable copy of a {@link Expression.BinaryExpression.And} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable And instance
   */
  public static Expression.BinaryExpression.And copyOf(Expression.BinaryExpression.And instance) {
    if (instance instanceof ImmutableAnd) {
      return (ImmutableAnd) instance;
    }
    return ImmutableAnd.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAnd ImmutableAnd}.
   * <pre>
   * ImmutableAnd.builder()
   *    .valueType(org.neo4j.gds.api.nodeproperties.ValueType) // optional {@link Expression.BinaryExpression#valueType() valueType}
   *    .lhs(org.neo4j.gds.beta.filter.expression.Expression) // required {@link Expression.BinaryExpression#lhs() lhs}
   *    .rhs(org.neo4j.gds.beta.filter.expression.Expression) // required {@link Expression.BinaryExpression#rhs() rhs}
   *    .build();
   * </pre>
   * @return A new ImmutableAnd builder
   */
  public static ImmutableAnd.Builder builder() {
    return new ImmutableAnd.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAnd ImmutableAnd}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Expression.BinaryExpression.And", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_LHS = 0x1L;
    private static final long INIT_BIT_RHS = 0x2L;
    private long initBits = 0x3L;

    private ValueType valueType;
    private Expression lhs;
    private Expression rhs;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code And} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Expression.BinaryExpression.And instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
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
     * Fill a builder with attribute values from the provided {@code BinaryExpression} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Expression.BinaryExpression instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof Expression.BinaryExpression.And) {
        Expression.BinaryExpression.And instance = (Expression.BinaryExpression.And) object;
        if ((bits & 0x4L) == 0) {
          rhs(instance.rhs());
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          lhs(instance.lhs());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          valueType(instance.valueType());
          bits |= 0x2L;
        }
      }
      if (object instanceof Expression) {
        Expression instance = (Expression) object;
        if ((bits & 0x2L) == 0) {
          valueType(instance.valueType());
          bits |= 0x2L;
        }
      }
      if (object instanceof Expression.BinaryExpression) {
        Expression.BinaryExpression instance = (Expression.BinaryExpression) object;
        if ((bits & 0x4L) == 0) {
          rhs(instance.rhs());
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          lhs(instance.lhs());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          valueType(instance.valueType());
          bits |= 0x2L;
        }
      }
    }

    /**
     * Initializes the value for the {@link Expression.BinaryExpression#valueType() valueType} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link Expression.BinaryExpression.And#valueType() valueType}.
     * @param valueType The value for valueType
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder valueType(ValueType valueType) {
      this.valueType = Objects.requireNonNull(valueType, "valueType");
      return this;
    }

    /**
     * Initializes the value for the {@link Expression.BinaryExpression#lhs() lhs} attribute.
     * @param lhs The value for lhs 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lhs(Expression lhs) {
      this.lhs = Objects.requireNonNull(lhs, "lhs");
      initBits &= ~INIT_BIT_LHS;
      return this;
    }

    /**
     * Initializes the value for the {@link Expression.BinaryExpression#rhs() rhs} attribute.
     * @param rhs The value for rhs 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder rhs(Expression rhs) {
      this.rhs = Objects.requireNonNull(rhs, "rhs");
      initBits &= ~INIT_BIT_RHS;
      return this;
    }

    /**
     * Clears the values of this builder, reverting to the state before any attribute methods have been called.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x3L;
      valueType = null;
      lhs = null;
      rhs = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAnd ImmutableAnd}.
     * @return An immutable instance of And
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public Expression.BinaryExpression.And build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAnd(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LHS) != 0) attributes.add("lhs");
      if ((initBits & INIT_BIT_RHS) != 0) attributes.add("rhs");
      return "Cannot build And, some of required attributes are not set " + attributes;
    }
  }
}
