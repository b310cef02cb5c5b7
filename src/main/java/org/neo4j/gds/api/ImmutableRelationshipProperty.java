package org.neo4j.gds.api;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.neo4j.gds.api.schema.RelationshipPropertySchema;

/**
 * Immutable implementation of {@link RelationshipProperty}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRelationshipProperty.builder()}.
 */
@Generated(from = "RelationshipProperty", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableRelationshipProperty
    implements RelationshipProperty
{
  private final Properties values;
  private final RelationshipPropertySchema propertySchema;

  private ImmutableRelationshipProperty(Properties values, RelationshipPropertySchema propertySchema) {
    this.values = Objects.requireNonNull(values, "values");
    this.propertySchema = Objects.requireNonNull(propertySchema, "propertySchema");
  }

  private ImmutableRelationshipProperty(
      ImmutableRelationshipProperty original,
      Properties values,
      RelationshipPropertySchema propertySchema) {
    this.values = values;
    this.propertySchema = propertySchema;
  }

  /**
   * @return The value of the {@code values} attribute
   */
  @Override
  public Properties values() {
    return values;
  }

  /**
   * @return The value of the {@code propertySchema} attribute
   */
  @Override
  public RelationshipPropertySchema propertySchema() {
    return propertySchema;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RelationshipProperty#values() values} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for values
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRelationshipProperty withValues(Properties value) {
    if (this.values == value) return this;
    Properties newValue = Objects.requireNonNull(value, "values");
    return new ImmutableRelationshipProperty(this, newValue, this.propertySchema);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RelationshipProperty#propertySchema() propertySchema} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for propertySchema
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRelationshipProperty withPropertySchema(RelationshipPropertySchema value) {
    if (this.propertySchema == value) return this;
    RelationshipPropertySchema newValue = Objects.requireNonNull(value, "propertySchema");
    return new ImmutableRelationshipProperty(this, this.values, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRelationshipProperty} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRelationshipProperty
        && equalTo(0, (ImmutableRelationshipProperty) another);
  }

  private boolean equalTo(int synthetic, ImmutableRelationshipProperty another) {
    return values.equals(another.values)
        && propertySchema.equals(another.propertySchema);
  }

  /**
   * Computes a hash code from attributes: {@code values}, {@code propertySchema}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + values.hashCode();
    h += (h << 5) + propertySchema.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RelationshipProperty} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "RelationshipProperty{"
        + "values=" + values
        + ", propertySchema=" + propertySchema
        + "}";
  }

  /**
   * Construct a new immutable {@code RelationshipProperty} instance.
   * @param values The value for the {@code values} attribute
   * @param propertySchema The value for the {@code propertySchema} attribute
   * @return An immutable RelationshipProperty instance
   */
  public static RelationshipProperty of(Properties values, RelationshipPropertySchema propertySchema) {
    return new ImmutableRelationshipProperty(values, propertySchema);
  }

  /**
   * Creates an immutable copy of a {@link RelationshipProperty} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RelationshipProperty instance
   */
  public static RelationshipProperty copyOf(RelationshipProperty instance) {
    if (instance instanceof ImmutableRelationshipProperty) {
      return (ImmutableRelationshipProperty) instance;
    }
    return ImmutableRelationshipProperty.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRelationshipProperty ImmutableRelationshipProperty}.
   * <pre>
   * ImmutableRelationshipProperty.builder()
   *    .values(org.neo4j.gds.api.Properties) // required {@link RelationshipProperty#values() values}
   *    .propertySchema(org.neo4j.gds.api.schema.RelationshipPropertySchema) // required {@link RelationshipProperty#propertySchema() propertySchema}
   *    .build();
   * </pre>
   * @return A new ImmutableRelationshipProperty builder
   */
  public static ImmutableRelationshipProperty.Builder builder() {
    return new ImmutableRelationshipProperty.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRelationshipProperty ImmutableRelationshipProperty}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RelationshipProperty", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_VALUES = 0x1L;
    private static final long INIT_BIT_PROPERTY_SCHEMA = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Properties values;
    private @Nullable RelationshipPropertySchema propertySchema;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RelationshipProperty} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RelationshipProperty instance) {
      Objects.requireNonNull(instance, "instance");
      values(instance.values());
      propertySchema(instance.propertySchema());
      return this;
    }

    /**
     * Initializes the value for the {@link RelationshipProperty#values() values} attribute.
     * @param values The value for values 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder values(Properties values) {
      this.values = Objects.requireNonNull(values, "values");
      initBits &= ~INIT_BIT_VALUES;
      return this;
    }

    /**
     * Initializes the value for the {@link RelationshipProperty#propertySchema() propertySchema} attribute.
     * @param propertySchema The value for propertySchema 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder propertySchema(RelationshipPropertySchema propertySchema) {
      this.propertySchema = Objects.requireNonNull(propertySchema, "propertySchema");
      initBits &= ~INIT_BIT_PROPERTY_SCHEMA;
      return this;
    }

    /** 
     * Clears the value of this builder so it can be reused.
     * @return {@code this} builder
     */
    public Builder clear() {
      initBits = 0x3L;
      values = null;
      propertySchema = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRelationshipProperty ImmutableRelationshipProperty}.
     * @return An immutable instance of RelationshipProperty
     * @throws IllegalStateException if any required attributes are missing
     */
    public RelationshipProperty build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRelationshipProperty(null, values, propertySchema);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_VALUES) != 0) attributes.add("values");
      if ((initBits & INIT_BIT_PROPERTY_SCHEMA) != 0) attributes.add("propertySchema");
      return "Cannot build RelationshipProperty, some of required attributes are not set " + attributes;
    }
  }
}
