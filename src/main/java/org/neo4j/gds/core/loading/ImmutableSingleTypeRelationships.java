package org.neo4j.gds.core.loading;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.neo4j.gds.api.RelationshipPropertyStore;
import org.neo4j.gds.api.Topology;
import org.neo4j.gds.api.schema.MutableRelationshipSchemaEntry;

/**
 * Immutable implementation of {@link SingleTypeRelationships}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSingleTypeRelationships.builder()}.
 */
@Generated(from = "SingleTypeRelationships", generator = "Immutables")
@SuppressWarnings({"all"})
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableSingleTypeRelationships implements SingleTypeRelationships {
  private final Topology topology;
  private final MutableRelationshipSchemaEntry relationshipSchemaEntry;
  private final @Nullable RelationshipPropertyStore properties;
  private final @Nullable Topology inverseTopology;
  private final @Nullable RelationshipPropertyStore inverseProperties;

  private ImmutableSingleTypeRelationships(
      Topology topology,
      MutableRelationshipSchemaEntry relationshipSchemaEntry,
      Optional<? extends RelationshipPropertyStore> properties,
      Optional<? extends Topology> inverseTopology,
      Optional<? extends RelationshipPropertyStore> inverseProperties) {
    this.topology = Objects.requireNonNull(topology, "topology");
    this.relationshipSchemaEntry = Objects.requireNonNull(relationshipSchemaEntry, "relationshipSchemaEntry");
    this.properties = properties.orElse(null);
    this.inverseTopology = inverseTopology.orElse(null);
    this.inverseProperties = inverseProperties.orElse(null);
  }

  private ImmutableSingleTypeRelationships(
      Topology topology,
      MutableRelationshipSchemaEntry relationshipSchemaEntry,
      @Nullable RelationshipPropertyStore properties,
      @Nullable Topology inverseTopology,
      @Nullable RelationshipPropertyStore inverseProperties) {
    this.topology = Objects.requireNonNull(topology, "topology");
    this.relationshipSchemaEntry = Objects.requireNonNull(relationshipSchemaEntry, "relationshipSchemaEntry");
    this.properties = properties;
    this.inverseTopology = inverseTopology;
    this.inverseProperties = inverseProperties;
  }

  private ImmutableSingleTypeRelationships(
      ImmutableSingleTypeRelationships original,
      Topology topology,
      MutableRelationshipSchemaEntry relationshipSchemaEntry,
      @Nullable RelationshipPropertyStore properties,
      @Nullable Topology inverseTopology,
      @Nullable RelationshipPropertyStore inverseProperties) {
    this.topology = topology;
    this.relationshipSchemaEntry = relationshipSchemaEntry;
    this.properties = properties;
    this.inverseTopology = inverseTopology;
    this.inverseProperties = inverseProperties;
  }

  /**
   * @return The value of the {@code topology} attribute
   */
  @Override
  public Topology topology() {
    return topology;
  }

  /**
   * @return The value of the {@code relationshipSchemaEntry} attribute
   */
  @Override
  public MutableRelationshipSchemaEntry relationshipSchemaEntry() {
    return relationshipSchemaEntry;
  }

  /**
   * @return The value of the {@code properties} attribute
   */
  @Override
  public Optional<RelationshipPropertyStore> properties() {
    return Optional.ofNullable(properties);
  }

  /**
   * @return The value of the {@code inverseTopology} attribute
   */
  @Override
  public Optional<Topology> inverseTopology() {
    return Optional.ofNullable(inverseTopology);
  }

  /**
   * @return The value of the {@code inverseProperties} attribute
   */
  @Override
  public Optional<RelationshipPropertyStore> inverseProperties() {
    return Optional.ofNullable(inverseProperties);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SingleTypeRelationships#topology() topology} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for topology
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSingleTypeRelationships withTopology(Topology value) {
    if (this.topology == value) return this;
    Topology newValue = Objects.requireNonNull(value, "topology");
    return validate(new ImmutableSingleTypeRelationships(this, newValue, this.relationshipSchemaEntry, this.properties, this.inverseTopology, this.inverseProperties));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SingleTypeRelationships#relationshipSchemaEntry() relationshipSchemaEntry} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for relationshipSchemaEntry
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSingleTypeRelationships withRelationshipSchemaEntry(MutableRelationshipSchemaEntry value) {
    if (this.relationshipSchemaEntry == value) return this;
    MutableRelationshipSchemaEntry newValue = Objects.requireNonNull(value, "relationshipSchemaEntry");
    return validate(new ImmutableSingleTypeRelationships(this, this.topology, newValue, this.properties, this.inverseTopology, this.inverseProperties));
  }

  /**
   * Copy the current immutable object by setting a value for the optional {@link SingleTypeRelationships#properties() properties} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for properties, may be {@code null}
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSingleTypeRelationships withProperties(@Nullable RelationshipPropertyStore value) {
    @Nullable RelationshipPropertyStore newValue = value;
    if (this.properties == newValue) return this;
    return validate(new ImmutableSingleTypeRelationships(this, this.topology, this.relationshipSchemaEntry, newValue, this.inverseTopology, this.inverseProperties));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SingleTypeRelationships#properties() properties} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for properties
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSingleTypeRelationships withProperties(Optional<? extends RelationshipPropertyStore> optional) {
    @Nullable RelationshipPropertyStore value = optional.orElse(null);
    if (this.properties == value) return this;
    return validate(new ImmutableSingleTypeRelationships(this, this.topology, this.relationshipSchemaEntry, value, this.inverseTopology, this.inverseProperties));
  }

  /**
   * Copy the current immutable object by setting a value for the optional {@link SingleTypeRelationships#inverseTopology() inverseTopology} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for inverseTopology, may be {@code null}
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSingleTypeRelationships withInverseTopology(@Nullable Topology value) {
    @Nullable Topology newValue = value;
    if (this.inverseTopology == newValue) return this;
    return validate(new ImmutableSingleTypeRelationships(this, this.topology, this.relationshipSchemaEntry, this.properties, newValue, this.inverseProperties));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SingleTypeRelationships#inverseTopology() inverseTopology} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for inverseTopology
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSingleTypeRelationships withInverseTopology(Optional<? extends Topology> optional) {
    @Nullable Topology value = optional.orElse(null);
    if (this.inverseTopology == value) return this;
    return validate(new ImmutableSingleTypeRelationships(this, this.topology, this.relationshipSchemaEntry, this.properties, value, this.inverseProperties));
  }

  /**
   * Copy the current immutable object by setting a value for the optional {@link SingleTypeRelationships#inverseProperties() inverseProperties} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for inverseProperties, may be {@code null}
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSingleTypeRelationships withInverseProperties(@Nullable RelationshipPropertyStore value) {
    @Nullable RelationshipPropertyStore newValue = value;
    if (this.inverseProperties == newValue) return this;
    return validate(new ImmutableSingleTypeRelationships(this, this.topology, this.relationshipSchemaEntry, this.properties, this.inverseTopology, newValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SingleTypeRelationships#inverseProperties() inverseProperties} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for inverseProperties
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSingleTypeRelationships withInverseProperties(Optional<? extends RelationshipPropertyStore> optional) {
    @Nullable RelationshipPropertyStore value = optional.orElse(null);
    if (this.inverseProperties == value) return this;
    return validate(new ImmutableSingleTypeRelationships(this, this.topology, this.relationshipSchemaEntry, this.properties, this.inverseTopology, value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSingleTypeRelationships} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSingleTypeRelationships
        && equalTo(0, (ImmutableSingleTypeRelationships) another);
  }

  private boolean equalTo(int synthetic, ImmutableSingleTypeRelationships another) {
    return topology.equals(another.topology)
        && relationshipSchemaEntry.equals(another.relationshipSchemaEntry)
        && Objects.equals(properties, another.properties)
        && Objects.equals(inverseTopology, another.inverseTopology)
        && Objects.equals(inverseProperties, another.inverseProperties);
  }

  /**
   * Computes a hash code from attributes: {@code topology}, {@code relationshipSchemaEntry}, {@code properties}, {@code inverseTopology}, {@code inverseProperties}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + topology.hashCode();
    h += (h << 5) + relationshipSchemaEntry.hashCode();
    h += (h << 5) + Objects.hashCode(properties);
    h += (h << 5) + Objects.hashCode(inverseTopology);
    h += (h << 5) + Objects.hashCode(inverseProperties);
    return h;
  }

  /**
   * Prints the immutable value {@code SingleTypeRelationships} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("SingleTypeRelationships{");
    builder.append("topology=").append(topology);
    builder.append(", ");
    builder.append("relationshipSchemaEntry=").append(relationshipSchemaEntry);
    if (properties != null) {
      builder.append(", ");
      builder.append("properties=").append(properties);
    }
    if (inverseTopology != null) {
      builder.append(", ");
      builder.append("inverseTopology=").append(inverseTopology);
    }
    if (inverseProperties != null) {
      builder.append(", ");
      builder.append("inverseProperties=").append(inverseProperties);
    }
    return builder.append("}").toString();
  }

  /**
   * Construct a new immutable {@code SingleTypeRelationships} instance.
   * @param topology The value for the {@code topology} attribute
   * @param relationshipSchemaEntry The value for the {@code relationshipSchemaEntry} attribute
   * @param properties The value for the {@code properties} attribute
   * @param inverseTopology The value for the {@code inverseTopology} attribute
   * @param inverseProperties The value for the {@code inverseProperties} attribute
   * @return An immutable SingleTypeRelationships instance
   */
  public static SingleTypeRelationships of(Topology topology, MutableRelationshipSchemaEntry relationshipSchemaEntry, Optional<? extends RelationshipPropertyStore> properties, Optional<? extends Topology> inverseTopology, Optional<? extends RelationshipPropertyStore> inverseProperties) {
    return validate(new ImmutableSingleTypeRelationships(topology, relationshipSchemaEntry, properties, inverseTopology, inverseProperties));
  }

  /**
   * Construct a new immutable {@code SingleTypeRelationships} instance.
   * @param topology The value for the {@code topology} attribute
   * @param relationshipSchemaEntry The value for the {@code relationshipSchemaEntry} attribute
   * @param properties The value for the {@code properties} attribute
   * @param inverseTopology The value for the {@code inverseTopology} attribute
   * @param inverseProperties The value for the {@code inverseProperties} attribute
   * @return An immutable SingleTypeRelationships instance
   */
  public static SingleTypeRelationships of(Topology topology, MutableRelationshipSchemaEntry relationshipSchemaEntry, @Nullable RelationshipPropertyStore properties, @Nullable Topology inverseTopology, @Nullable RelationshipPropertyStore inverseProperties) {
    return validate(new ImmutableSingleTypeRelationships(topology, relationshipSchemaEntry, properties, inverseTopology, inverseProperties));
  }

  private static ImmutableSingleTypeRelationships validate(ImmutableSingleTypeRelationships instance) {
    instance = (ImmutableSingleTypeRelationships) instance.normalize();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link SingleTypeRelationships} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SingleTypeRelationships instance
   */
  public static SingleTypeRelationships copyOf(SingleTypeRelationships instance) {
    if (instance instanceof ImmutableSingleTypeRelationships) {
      return (ImmutableSingleTypeRelationships) instance;
    }
    return ImmutableSingleTypeRelationships.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSingleTypeRelationships ImmutableSingleTypeRelationships}.
   * <pre>
   * ImmutableSingleTypeRelationships.builder()
   *    .topology(org.neo4j.gds.api.Topology) // required {@link SingleTypeRelationships#topology() topology}
   *    .relationshipSchemaEntry(org.neo4j.gds.api.schema.MutableRelationshipSchemaEntry) // required {@link SingleTypeRelationships#relationshipSchemaEntry() relationshipSchemaEntry}
   *    .properties(org.neo4j.gds.api.RelationshipPropertyStore) // optional {@link SingleTypeRelationships#properties() properties}
   *    .inverseTopology(org.neo4j.gds.api.Topology) // optional {@link SingleTypeRelationships#inverseTopology() inverseTopology}
   *    .inverseProperties(org.neo4j.gds.api.RelationshipPropertyStore) // optional {@link SingleTypeRelationships#inverseProperties() inverseProperties}
   *    .build();
   * </pre>
   * @return A new ImmutableSingleTypeRelationships builder
   */
  public static ImmutableSingleTypeRelationships.Builder builder() {
    return new ImmutableSingleTypeRelationships.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSingleTypeRelationships ImmutableSingleTypeRelationships}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SingleTypeRelationships", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TOPOLOGY = 0x1L;
    private static final long INIT_BIT_RELATIONSHIP_SCHEMA_ENTRY = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Topology topology;
    private @Nullable MutableRelationshipSchemaEntry relationshipSchemaEntry;
    private @Nullable RelationshipPropertyStore properties;
    private @Nullable Topology inverseTopology;
    private @Nullable RelationshipPropertyStore inverseProperties;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SingleTypeRelationships} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SingleTypeRelationships instance) {
      Objects.requireNonNull(instance, "instance");
      topology(instance.topology());
      relationshipSchemaEntry(instance.relationshipSchemaEntry());
      Optional<RelationshipPropertyStore> properties = instance.properties();
      if (properties.isPresent()) {
        properties(properties);
      }
      Optional<Topology> inverseTopology = instance.inverseTopology();
      if (inverseTopology.isPresent()) {
        inverseTopology(inverseTopology);
      }
      Optional<RelationshipPropertyStore> inverseProperties = instance.inverseProperties();
      if (inverseProperties.isPresent()) {
        inverseProperties(inverseProperties);
      }
      return this;
    }

    /**
     * Initializes the value for the
     * {@link SingleTypeRelationships#topology() topology}
     * @param topology The value for topology 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder topology(Topology topology) {
      this.topology = Objects.requireNonNull(topology, "topology");
      initBits &= ~INIT_BIT_TOPOLOGY;
      return this;
    }

    /**
     * Initializes the value for the
     * {@link SingleTypeRelationships#relationshipSchemaEntry() relationshipSchemaEntry}
     * @param relationshipSchemaEntry The value for relationshipSchemaEntry 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relationshipSchemaEntry(MutableRelationshipSchemaEntry relationshipSchemaEntry) {
      this.relationshipSchemaEntry = Objects.requireNonNull(relationshipSchemaEntry, "relationshipSchemaEntry");
      initBits &= ~INIT_BIT_RELATIONSHIP_SCHEMA_ENTRY;
      return this;
    }

    /**
     * Initializes the optional value {@link SingleTypeRelationships#properties() properties} to properties.
     * @param properties The value for properties, may be {@code null}
     * @return {@code this} builder for chained invocation
     */
    public final Builder properties(@Nullable RelationshipPropertyStore properties) {
      this.properties = properties;
      return this;
    }

    /**
     * Initializes the optional value {@link SingleTypeRelationships#properties() properties} to properties.
     * @param properties The value for properties
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder properties(Optional<? extends RelationshipPropertyStore> properties) {
      this.properties = properties.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link SingleTypeRelationships#inverseTopology() inverseTopology} to inverseTopology.
     * @param inverseTopology The value for inverseTopology, may be {@code null}
     * @return {@code this} builder for chained invocation
     */
    public final Builder inverseTopology(@Nullable Topology inverseTopology) {
      this.inverseTopology = inverseTopology;
      return this;
    }

    /**
     * Initializes the optional value {@link SingleTypeRelationships#inverseTopology() inverseTopology} to inverseTopology.
     * @param inverseTopology The value for inverseTopology
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder inverseTopology(Optional<? extends Topology> inverseTopology) {
      this.inverseTopology = inverseTopology.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link SingleTypeRelationships#inverseProperties() inverseProperties} to inverseProperties.
     * @param inverseProperties The value for inverseProperties, may be {@code null}
     * @return {@code this} builder for chained invocation
     */
    public final Builder inverseProperties(@Nullable RelationshipPropertyStore inverseProperties) {
      this.inverseProperties = inverseProperties;
      return this;
    }

    /**
     * Initializes the optional value {@link SingleTypeRelationships#inverseProperties() inverseProperties} to inverseProperties.
     * @param inverseProperties The value for inverseProperties
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder inverseProperties(Optional<? extends RelationshipPropertyStore> inverseProperties) {
      this.inverseProperties = inverseProperties.orElse(null);
      return this;
    }

    /**
     * Clears the value of each attribute (unset all attributes) in the current builder.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x3L;
      topology = null;
      relationshipSchemaEntry = null;
      properties = null;
      inverseTopology = null;
      inverseProperties = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSingleTypeRelationships ImmutableSingleTypeRelationships}.
     * @return An immutable instance of SingleTypeRelationships
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public SingleTypeRelationships build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableSingleTypeRelationships.validate(new ImmutableSingleTypeRelationships(null, this.topology, this.relationshipSchemaEntry, this.properties, this.inverseTopology, this.inverseProperties));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TOPOLOGY) != 0) attributes.add("topology");
      if ((initBits & INIT_BIT_RELATIONSHIP_SCHEMA_ENTRY) != 0) attributes.add("relationshipSchemaEntry");
      return "Cannot build SingleTypeRelationships, some of required attributes are not set " + attributes;
    }
  }
}
