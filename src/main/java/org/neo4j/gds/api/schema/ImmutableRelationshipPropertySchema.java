package org.neo4j.gds.api.schema;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.neo4j.gds.api.DefaultValue;
import org.neo4j.gds.api.PropertyState;
import org.neo4j.gds.api.nodeproperties.ValueType;
import org.neo4j.gds.core.Aggregation;

@Generated(
    from = "RelationshipPropertySchema",
    generator = "Immutables"
)
public final class ImmutableRelationshipPropertySchema implements RelationshipPropertySchema {
  private final String key;
  private final ValueType valueType;
  private final DefaultValue defaultValue;
  private final PropertyState state;
  private final Aggregation aggregation;

  private ImmutableRelationshipPropertySchema(
      String key,
      ValueType valueType,
      DefaultValue defaultValue,
      PropertyState state,
      Aggregation aggregation) {
    this.key = Objects.requireNonNull(key, "key");
    this.valueType = Objects.requireNonNull(valueType, "valueType");
    this.defaultValue = Objects.requireNonNull(defaultValue, "defaultValue");
    this.state = Objects.requireNonNull(state, "state");
    this.aggregation = Objects.requireNonNull(aggregation, "aggregation");
  }

  private ImmutableRelationshipPropertySchema(
      ImmutableRelationshipPropertySchema original,
      String key,
      ValueType valueType,
      DefaultValue defaultValue,
      PropertyState state,
      Aggregation aggregation) {
    this.key = key;
    this.valueType = valueType;
    this.defaultValue = defaultValue;
    this.state = state;
    this.aggregation = aggregation;
  }

  /**
   * @return The value of the {@code key} attribute
   */
  @Override
  public String key() {
    return key;
  }

  /**
   * Value type of the property.
   * @return The value of the {@code valueType} attribute
   */
  @Override
  public ValueType valueType() {
    return valueType;
  }

  /**
   * Default value of the property.
   * @return The value of the {@code defaultValue} attribute
   */
  @Override
  public DefaultValue defaultValue() {
    return defaultValue;
  }

  /**
   * The property's state.
   * @return The value of the {@code state} attribute
   */
  @Override
  public PropertyState state() {
    return state;
  }

  /**
   * @return The value of the {@code aggregation} attribute
   */
  @Override
  public Aggregation aggregation() {
    return aggregation;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RelationshipPropertySchema#key() key} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for key
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRelationshipPropertySchema withKey(String value) {
    String newValue = Objects.requireNonNull(value, "key");
    if (this.key.equals(newValue)) return this;
    return validate(new ImmutableRelationshipPropertySchema(this, newValue, this.valueType, this.defaultValue, this.state, this.aggregation));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RelationshipPropertySchema#valueType() valueType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for valueType (Value type of the property.)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRelationshipPropertySchema withValueType(ValueType value) {
    if (this.valueType == value) return this;
    ValueType newValue = Objects.requireNonNull(value, "valueType");
    return validate(new ImmutableRelationshipPropertySchema(this, this.key, newValue, this.defaultValue, this.state, this.aggregation));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RelationshipPropertySchema#defaultValue() defaultValue} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for defaultValue (Default value of the property.)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRelationshipPropertySchema withDefaultValue(DefaultValue value) {
    if (this.defaultValue == value) return this;
    DefaultValue newValue = Objects.requireNonNull(value, "defaultValue");
    return validate(new ImmutableRelationshipPropertySchema(this, this.key, this.valueType, newValue, this.state, this.aggregation));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RelationshipPropertySchema#state() state} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for state (The property's state.)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRelationshipPropertySchema withState(PropertyState value) {
    if (this.state == value) return this;
    PropertyState newValue = Objects.requireNonNull(value, "state");
    return validate(new ImmutableRelationshipPropertySchema(this, this.key, this.valueType, this.defaultValue, newValue, this.aggregation));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RelationshipPropertySchema#aggregation() aggregation} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for aggregation
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRelationshipPropertySchema withAggregation(Aggregation value) {
    if (this.aggregation == value) return this;
    Aggregation newValue = Objects.requireNonNull(value, "aggregation");
    return validate(new ImmutableRelationshipPropertySchema(this, this.key, this.valueType, this.defaultValue, this.state, newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRelationshipPropertySchema} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRelationshipPropertySchema
        && equalTo(0, (ImmutableRelationshipPropertySchema) another);
  }

  private boolean equalTo(int synthetic, ImmutableRelationshipPropertySchema another) {
    return key.equals(another.key)
        && valueType.equals(another.valueType)
        && defaultValue.equals(another.defaultValue)
        && aggregation.equals(another.aggregation);
  }

  /**
   * Computes a hash code from attributes: {@code key}, {@code valueType}, {@code defaultValue}, {@code aggregation}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + key.hashCode();
    h += (h << 5) + valueType.hashCode();
    h += (h << 5) + defaultValue.hashCode();
    h += (h << 5) + aggregation.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RelationshipPropertySchema} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "RelationshipPropertySchema{"
        + "key=" + key
        + ", valueType=" + valueType
        + ", defaultValue=" + defaultValue
        + ", aggregation=" + aggregation
        + "}";
  }

  /**
   * Construct a new immutable {@code RelationshipPropertySchema} instance.
   * @param key The value for the {@code key} attribute
   * @param valueType The value for the {@code valueType} attribute
   * @param defaultValue The value for the {@code defaultValue} attribute
   * @param state The value for the {@code state} attribute
   * @param aggregation The value for the {@code aggregation} attribute
   * @return An immutable RelationshipPropertySchema instance
   */
  public static RelationshipPropertySchema of(String key, ValueType valueType, DefaultValue defaultValue, PropertyState state, Aggregation aggregation) {
    return validate(new ImmutableRelationshipPropertySchema(key, valueType, defaultValue, state, aggregation));
  }

  private static ImmutableRelationshipPropertySchema validate(ImmutableRelationshipPropertySchema instance) {
    instance = (ImmutableRelationshipPropertySchema) instance.normalize();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link RelationshipPropertySchema} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RelationshipPropertySchema instance
   */
  public static RelationshipPropertySchema copyOf(RelationshipPropertySchema instance) {
    if (instance instanceof ImmutableRelationshipPropertySchema) {
      return (ImmutableRelationshipPropertySchema) instance;
    }
    return ImmutableRelationshipPropertySchema.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRelationshipPropertySchema ImmutableRelationshipPropertySchema}.
   * <pre>
   * ImmutableRelationshipPropertySchema.builder()
   *    .key(String) // required {@link RelationshipPropertySchema#key() key}
   *    .valueType(org.neo4j.gds.api.nodeproperties.ValueType) // required {@link RelationshipPropertySchema#valueType() valueType}
   *    .defaultValue(org.neo4j.gds.api.DefaultValue) // required {@link RelationshipPropertySchema#defaultValue() defaultValue}
   *    .state(org.neo4j.gds.api.PropertyState) // required {@link RelationshipPropertySchema#state() state}
   *    .aggregation(org.neo4j.gds.core.Aggregation) // required {@link RelationshipPropertySchema#aggregation() aggregation}
   *    .build();
   * </pre>
   * @return A new ImmutableRelationshipPropertySchema builder
   */
  public static ImmutableRelationshipPropertySchema.Builder builder() {
    return new ImmutableRelationshipPropertySchema.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRelationshipPropertySchema ImmutableRelationshipPropertySchema}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "RelationshipPropertySchema",
      generator = "Immutables"
  )
  public static final class Builder {
    private static final long INIT_BIT_KEY = 0x1L;
    private static final long INIT_BIT_VALUE_TYPE = 0x2L;
    private static final long INIT_BIT_DEFAULT_VALUE = 0x4L;
    private static final long INIT_BIT_STATE = 0x8L;
    private static final long INIT_BIT_AGGREGATION = 0x10L;
    private long initBits = 0x1fL;

    private String key;
    private ValueType valueType;
    private DefaultValue defaultValue;
    private PropertyState state;
    private Aggregation aggregation;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PropertySchema} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRelationshipPropertySchema.Builder from(PropertySchema instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code RelationshipPropertySchema} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRelationshipPropertySchema.Builder from(RelationshipPropertySchema instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof PropertySchema) {
        PropertySchema instance = (PropertySchema) object;
        if ((bits & 0x4L) == 0) {
          state(instance.state());
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          defaultValue(instance.defaultValue());
          bits |= 0x1L;
        }
        if ((bits & 0x8L) == 0) {
          key(instance.key());
          bits |= 0x8L;
        }
        if ((bits & 0x2L) == 0) {
          valueType(instance.valueType());
          bits |= 0x2L;
        }
      }
      if (object instanceof RelationshipPropertySchema) {
        RelationshipPropertySchema instance = (RelationshipPropertySchema) object;
        aggregation(instance.aggregation());
        if ((bits & 0x4L) == 0) {
          state(instance.state());
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          defaultValue(instance.defaultValue());
          bits |= 0x1L;
        }
        if ((bits & 0x8L) == 0) {
          key(instance.key());
          bits |= 0x8L;
        }
        if ((bits & 0x2L) == 0) {
          valueType(instance.valueType());
          bits |= 0x2L;
        }
      }
    }

    /**
     * Initializes the value for the {@link RelationshipPropertySchema#key() key} attribute.
     * @param key The value for key
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRelationshipPropertySchema.Builder key(String key) {
      this.key = Objects.requireNonNull(key, "key");
      initBits &= ~INIT_BIT_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link RelationshipPropertySchema#valueType() valueType} attribute.
     * @param valueType The value for valueType (Value type of the property.) 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRelationshipPropertySchema.Builder valueType(ValueType valueType) {
      this.valueType = Objects.requireNonNull(valueType, "valueType");
      initBits &= ~INIT_BIT_VALUE_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link RelationshipPropertySchema#defaultValue() defaultValue} attribute.
     * @param defaultValue The value for defaultValue (Default value of the property.) 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRelationshipPropertySchema.Builder defaultValue(DefaultValue defaultValue) {
      this.defaultValue = Objects.requireNonNull(defaultValue, "defaultValue");
      initBits &= ~INIT_BIT_DEFAULT_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link RelationshipPropertySchema#state() state} attribute.
     * @param state The value for state (The property's state.) 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRelationshipPropertySchema.Builder state(PropertyState state) {
      this.state = Objects.requireNonNull(state, "state");
      initBits &= ~INIT_BIT_STATE;
      return this;
    }

    /**
     * Initializes the value for the {@link RelationshipPropertySchema#aggregation() aggregation} attribute.
     * @param aggregation The value for aggregation
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableRelationshipPropertySchema.Builder aggregation(Aggregation aggregation) {
      this.aggregation = Objects.requireNonNull(aggregation, "aggregation");
      initBits &= ~INIT_BIT_AGGREGATION;
      return this;
    }

    /**
     * Clears the value of the {@code ImmutableRelationshipPropertySchema.Builder} to have it ready for reuse.
     * @return {@code this} builder for chained initialization
     */
    public Builder clear() {
      initBits = 0x1fL;
      key = null;
      valueType = null;
      defaultValue = null;
      state = null;
      aggregation = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRelationshipPropertySchema ImmutableRelationshipPropertySchema}.
     * @return An immutable instance of RelationshipPropertySchema
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public RelationshipPropertySchema build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableRelationshipPropertySchema.validate(new ImmutableRelationshipPropertySchema(null, key, valueType, defaultValue, state, aggregation));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_KEY) != 0) attributes.add("key");
      if ((initBits & INIT_BIT_VALUE_TYPE) != 0) attributes.add("valueType");
      if ((initBits & INIT_BIT_DEFAULT_VALUE) != 0) attributes.add("defaultValue");
      if ((initBits & INIT_BIT_STATE) != 0) attributes.add("state");
      if ((initBits & INIT_BIT_AGGREGATION) != 0) attributes.add("aggregation");
      return "Cannot build RelationshipPropertySchema, some of required attributes are not set " + attributes;
    }
  }
}
