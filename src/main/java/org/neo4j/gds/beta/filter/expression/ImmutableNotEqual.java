package org.neo4j.gds.beta.filter.expression;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.neo4j.gds.api.nodeproperties.ValueType;

/**
 * Immutable implementation of {@link Expression.BinaryExpression.NotEqual}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableNotEqual.builder()}.
 */
@Generated(from = "Expression.BinaryExpression.NotEqual", generator = "Immutables")
public final class ImmutableNotEqual implements Expression.BinaryExpression.NotEqual {
  private final ValueType valueType;
  private final Expression lhs;
  private final Expression rhs;

  private ImmutableNotEqual(ValueType valueType, Expression lhs, Expression rhs) {
    this.valueType = Objects.requireNonNull(valueType, "valueType");
    this.lhs = Objects.requireNonNull(lhs, "lhs");
    this.rhs = Objects.requireNonNull(rhs, "rhs");
  }

  private ImmutableNotEqual(ImmutableNotEqual.Builder builder) {
    this.lhs = builder.lhs;
    this.rhs = builder.rhs;
    if (builder.valueType != null) {
      this.valueType = builder.valueType;
    } else {
      this.valueType = Objects.requireNonNull(Expression.BinaryExpression.NotEqual.super.valueType(), "valueType");
    }
  }

  private ImmutableNotEqual(ImmutableNotEqual original, ValueType valueType, Expression lhs, Expression rhs) {
    this.valueType = valueType;
    this.lhs = lhs;
    this.rhs = rhs;
  }

  /**
   * @return The value for the {@code valueType} attribute
   */
  @Override
  public ValueType valueType() {
    return this.valueType;
  }

  /**
   * @return The value for the {@code lhs} attribute
   */
  @Override
  public Expression lhs() {
    return this.lhs;
  }

  /**
   * @return The value for the {@code rhs} attribute
   */
  @Override
  public Expression rhs() {
    return this.rhs;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Expression.BinaryExpression.BinaryArithmeticExpression#valueType() valueType} attribute.
   * A value strict build ensures that no attributes are null.
   * <p>A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for valueType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotEqual withValueType(ValueType value) {
    ValueType newValue = Objects.requireNonNull(value, "valueType");
    if (this.valueType == newValue) return this;
    return new ImmutableNotEqual(this, newValue, this.lhs, this.rhs);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Expression.BinaryExpression.BinaryArithmeticExpression#lhs() lhs} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lhs
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotEqual withLhs(Expression value) {
    if (this.lhs == value) return this;
    Expression newValue = Objects.requireNonNull(value, "lhs");
    return new ImmutableNotEqual(this, this.valueType, newValue, this.rhs);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Expression.BinaryExpression.BinaryArithmeticExpression#rhs() rhs} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rhs
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNotEqual withRhs(Expression value) {
    if (this.rhs == value) return this;
    Expression newValue = Objects.requireNonNull(value, "rhs");
    return new ImmutableNotEqual(this, this.valueType, this.lhs, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNotEqual} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNotEqual
        && equalTo(0, (ImmutableNotEqual) another);
  }

  private boolean equalTo(int synthetic, ImmutableNotEqual another) {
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
   * Prints the immutable value {@code NotEqual} with field names.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "NotEqual{"
        + "valueType=" + valueType
        + ", lhs=" + lhs
        + ", rhs=" + rhs
        + "}";
  }

  /**
   * Construct a new immutable {@code NotEqual} instance.
   * @param valueType The value for the {@code valueType} attribute
   * @param lhs The value for the {@code lhs} attribute
   * @param rhs The value for the {@code rhs} attribute
   * @return An immutable NotEqual instance
   */
  public static Expression.BinaryExpression.NotEqual of(ValueType valueType, Expression lhs, Expression rhs) {
    return new ImmutableNotEqual(valueType, lhs, rhs);
  }

  /**
   * Creates an immutable copy of a {@link Expression.BinaryExpression.NotEqual} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NotEqual instance
   */
  public static Expression.BinaryExpression.NotEqual copyOf(Expression.BinaryExpression.NotEqual instance) {
    if (instance instanceof ImmutableNotEqual) {
      return (ImmutableNotEqual) instance;
    }
    return ImmutableNotEqual.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNotEqual ImmutableNotEqual}.
   * <pre>
   * ImmutableNotEqual.builder()
   *    .valueType(org.neo4j.gds.api.nodeproperties.ValueType) // optional {@link Expression.BinaryExpression.BinaryArithmeticExpression#valueType() valueType}
   *    .lhs(org.neo4j.gds.beta.filter.expression.Expression) // required {@link Expression.BinaryExpression.BinaryArithmeticExpression#lhs() lhs}
   *    .rhs(org.neo4j.gds.beta.filter.expression.Expression) // required {@link Expression.BinaryExpression.BinaryArithmeticExpression#rhs() rhs}
   *    .build();
   * </pre>
   * @return A new ImmutableNotEqual builder
   */
  public static ImmutableNotEqual.Builder builder() {
    return new ImmutableNotEqual.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNotEqual ImmutableNotEqual}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Expression.BinaryExpression.NotEqual", generator = "Immutables")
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
     * Fill a builder with attribute values from the provided {@code Expression} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableNotEqual.Builder from(Expression instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Expression.BinaryExpression.BinaryArithmeticExpression} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableNotEqual.Builder from(Expression.BinaryExpression.BinaryArithmeticExpression instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Expression.BinaryExpression.NotEqual} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableNotEqual.Builder from(Expression.BinaryExpression.NotEqual instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Expression.BinaryExpression} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableNotEqual.Builder from(Expression.BinaryExpression instance) {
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
      if (object instanceof Expression.BinaryExpression.BinaryArithmeticExpression) {
        Expression.BinaryExpression.BinaryArithmeticExpression instance = (Expression.BinaryExpression.BinaryArithmeticExpression) object;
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
      if (object instanceof Expression.BinaryExpression.NotEqual) {
        Expression.BinaryExpression.NotEqual instance = (Expression.BinaryExpression.NotEqual) object;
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
     * Initializes the value for the {@link Expression.BinaryExpression.BinaryArithmeticExpression#valueType() valueType} attribute.
     * @param valueType The value for valueType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableNotEqual.Builder valueType(ValueType valueType) {
      this.valueType = Objects.requireNonNull(valueType, "valueType");
      return this;
    }

    /**
     * Initializes the value for the {@link Expression.BinaryExpression.BinaryArithmeticExpression#lhs() lhs} attribute.
     * @param lhs The value for lhs 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableNotEqual.Builder lhs(Expression lhs) {
      this.lhs = Objects.requireNonNull(lhs, "lhs");
      initBits &= ~INIT_BIT_LHS;
      return this;
    }

    /**
     * Initializes the value for the {@link Expression.BinaryExpression.BinaryArithmeticExpression#rhs() rhs} attribute.
     * @param rhs The value for rhs 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableNotEqual.Builder rhs(Expression rhs) {
      this.rhs = Objects.requireNonNull(rhs, "rhs");
      initBits &= ~INIT_BIT_RHS;
      return this;
    }

    /**
     * Clears the builder by resetting all attributes to their defaults.
     * @return {@code this} builder for chained invocation
     */
    public Builder clear() {
      initBits = 0x3L;
      valueType = null;
      lhs = null;
      rhs = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNotEqual ImmutableNotEqual}.
     * @return An immutable instance of NotEqual
     * @throws IllegalStateException if any required attributes are missing
     */
    public Expression.BinaryExpression.NotEqual build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNotEqual(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LHS) != 0) attributes.add("lhs");
      if ((initBits & INIT_BIT_RHS) != 0) attributes.add("rhs");
      return "Cannot build NotEqual, some of required attributes are not set " + attributes;
    }
  }
}
