package org.neo4j.gds.beta.filter.expression;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.neo4j.gds.api.nodeproperties.ValueType;

/**
 * Immutable implementation of {@link Expression.UnaryExpression.Property}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableProperty.builder()}.
 */
@Generated(from = "Expression.UnaryExpression.Property", generator = "Immutables")
public final class ImmutableProperty implements Expression.UnaryExpression.Property {
  private final ValueType valueType;
  private final Expression in;
  private final String propertyKey;

  private ImmutableProperty(
      ValueType valueType,
      Expression in,
      String propertyKey) {
    this.valueType = Objects.requireNonNull(valueType, "valueType");
    this.in = Objects.requireNonNull(in, "in");
    this.propertyKey = Objects.requireNonNull(propertyKey, "propertyKey");
  }

  private ImmutableProperty(ImmutableProperty.Builder builder) {
    this.in = builder.in;
    this.propertyKey = builder.propertyKey;
    if (builder.valueType != null) {
      this.valueType = builder.valueType;
    } else {
      this.valueType = Objects.requireNonNull(Expression.UnaryExpression.Property.super.valueType(), "valueType");
    }
  }

  private ImmutableProperty(
      ImmutableProperty original,
      ValueType valueType,
      Expression in,
      String propertyKey) {
    this.valueType = valueType;
    this.in = in;
    this.propertyKey = propertyKey;
  }

  /**
   * @return The value for the {@code valueType} attribute
   */
  @Override
  public ValueType valueType() {
    return this.valueType;
  }

  /**
   * @return The value for the {@code in} attribute
   */
  @Override
  public Expression in() {
    return this.in;
  }

  /**
   * @return The value for the {@code propertyKey} attribute
   */
  @Override
  public String propertyKey() {
    return this.propertyKey;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Expression.UnaryExpression.Property#valueType() valueType} attribute.
   * A value strict build ensures that no attributes are null.
   * <p>A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for valueType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProperty withValueType(ValueType value) {
    ValueType newValue = Objects.requireNonNull(value, "valueType");
    if (this.valueType == newValue) return this;
    return new ImmutableProperty(
        this,
        newValue,
        this.in,
        this.propertyKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Expression.UnaryExpression.Property#in() in} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for in
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProperty withIn(Expression value) {
    if (this.in == value) return this;
    Expression newValue = Objects.requireNonNull(value, "in");
    return new ImmutableProperty(this, this.valueType, newValue, this.propertyKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Expression.UnaryExpression.Property#propertyKey() propertyKey} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for propertyKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProperty withPropertyKey(String value) {
    String newValue = Objects.requireNonNull(value, "propertyKey");
    if (this.propertyKey.equals(newValue)) return this;
    return new ImmutableProperty(this, this.valueType, this.in, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProperty} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProperty
        && equalTo(0, (ImmutableProperty) another);
  }

  private boolean equalTo(int synthetic, ImmutableProperty another) {
    return valueType.equals(another.valueType)
        && in.equals(another.in)
        && propertyKey.equals(another.propertyKey);
  }

  /**
   * Computes a hash code from attributes: {@code valueType}, {@code in}, {@code propertyKey}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + valueType.hashCode();
    h += (h << 5) + in.hashCode();
    h += (h << 5) + propertyKey.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Property} with field names.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Property{"
        + "valueType=" + valueType
        + ", in=" + in
        + ", propertyKey=" + propertyKey
        + "}";
  }

  /**
   * Construct a new immutable {@code Property} instance.
   * @param valueType The value for the {@code valueType} attribute
   * @param in The value for the {@code in} attribute
   * @param propertyKey The value for the {@code propertyKey} attribute
   * @return An immutable Property instance
   */
  public static Expression.UnaryExpression.Property of(ValueType valueType, Expression in, String propertyKey) {
    return new ImmutableProperty(valueType, in, propertyKey);
  }

  /**
   * Creates an immutable copy of a {@link Expression.UnaryExpression.Property} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Property instance
   */
  public static Expression.UnaryExpression.Property copyOf(Expression.UnaryExpression.Property instance) {
    if (instance instanceof ImmutableProperty) {
      return (ImmutableProperty) instance;
    }
    return ImmutableProperty.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProperty ImmutableProperty}.
   * <pre>
   * ImmutableProperty.builder()
   *    .valueType(org.neo4j.gds.api.nodeproperties.ValueType) // optional {@link Expression.UnaryExpression.Property#valueType() valueType}
   *    .in(org.neo4j.gds.beta.filter.expression.Expression) // required {@link Expression.UnaryExpression.Property#in() in}
   *    .propertyKey(String) // required {@link Expression.UnaryExpression.Property#propertyKey() propertyKey}
   *    .build();
   * </pre>
   * @return A new ImmutableProperty builder
   */
  public static ImmutableProperty.Builder builder() {
    return new ImmutableProperty.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProperty ImmutableProperty}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Expression.UnaryExpression.Property", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_IN = 0x1L;
    private static final long INIT_BIT_PROPERTY_KEY = 0x2L;
    private long initBits = 0x3L;

    private ValueType valueType;
    private Expression in;
    private String propertyKey;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Expression.UnaryExpression.Property} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProperty.Builder from(Expression.UnaryExpression.Property instance) {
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
    public final ImmutableProperty.Builder from(Expression instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Expression.UnaryExpression} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProperty.Builder from(Expression.UnaryExpression instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof Expression.UnaryExpression.Property) {
        Expression.UnaryExpression.Property instance = (Expression.UnaryExpression.Property) object;
        propertyKey(instance.propertyKey());
        if ((bits & 0x1L) == 0) {
          in(instance.in());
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
     * Initializes the value for the {@link Expression.UnaryExpression.Property#valueType() valueType} attribute.
     * @param valueType The value for valueType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProperty.Builder valueType(ValueType valueType) {
      this.valueType = Objects.requireNonNull(valueType, "valueType");
      return this;
    }

    /**
     * Initializes the value for the {@link Expression.UnaryExpression.Property#in() in} attribute.
     * @param in The value for in 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProperty.Builder in(Expression in) {
      this.in = Objects.requireNonNull(in, "in");
      initBits &= ~INIT_BIT_IN;
      return this;
    }

    /**
     * Initializes the value for the {@link Expression.UnaryExpression.Property#propertyKey() propertyKey} attribute.
     * @param propertyKey The value for propertyKey 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProperty.Builder propertyKey(String propertyKey) {
      this.propertyKey = Objects.requireNonNull(propertyKey, "propertyKey");
      initBits &= ~INIT_BIT_PROPERTY_KEY;
      return this;
    }

    /**
     * Clears the builder by resetting all attributes to their defaults.
     * @return {@code this} builder for chained invocation
     */
    public Builder clear() {
      initBits = 0x3L;
      valueType = null;
      in = null;
      propertyKey = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProperty ImmutableProperty}.
     * @return An immutable instance of Property
     * @throws IllegalStateException if any required attributes are missing
     */
    public Expression.UnaryExpression.Property build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProperty(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_IN) != 0) attributes.add("in");
      if ((initBits & INIT_BIT_PROPERTY_KEY) != 0) attributes.add("propertyKey");
      return "Cannot build Property, some of required attributes are not set " + attributes;
    }
  }
}
