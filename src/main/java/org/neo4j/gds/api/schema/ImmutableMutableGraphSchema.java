package org.neo4j.gds.api.schema;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Generated(
    from = "MutableGraphSchema",
    generator = "Immutables"
)
public final class ImmutableMutableGraphSchema implements MutableGraphSchema {
  private final Map<String, PropertySchema> graphProperties;
  private final MutableNodeSchema nodeSchema;
  private final MutableRelationshipSchema relationshipSchema;

  private ImmutableMutableGraphSchema(
      Map<String, ? extends PropertySchema> graphProperties,
      MutableNodeSchema nodeSchema,
      MutableRelationshipSchema relationshipSchema) {
    this.graphProperties = createUnmodifiableMap(true, false, graphProperties);
    this.nodeSchema = Objects.requireNonNull(nodeSchema, "nodeSchema");
    this.relationshipSchema = Objects.requireNonNull(relationshipSchema, "relationshipSchema");
  }

  private ImmutableMutableGraphSchema(
      ImmutableMutableGraphSchema original,
      Map<String, PropertySchema> graphProperties,
      MutableNodeSchema nodeSchema,
      MutableRelationshipSchema relationshipSchema) {
    this.graphProperties = graphProperties;
    this.nodeSchema = nodeSchema;
    this.relationshipSchema = relationshipSchema;
  }

  /**
   * Returns the graph properties as a {@link Map}.
   * @return The value of the {@code graphProperties} attribute
   */
  @Override
  public Map<String, PropertySchema> graphProperties() {
    return graphProperties;
  }

  /**
   * The {@link MutableNodeSchema} as a non-null attribute
   * @return The value of the {@code nodeSchema} attribute
   */
  @Override
  public MutableNodeSchema nodeSchema() {
    return nodeSchema;
  }

  /**
   * The {@link MutableRelationshipSchema} as a non-null attribute
   * @return The value of the {@code relationshipSchema} attribute
   */
  @Override
  public MutableRelationshipSchema relationshipSchema() {
    return relationshipSchema;
  }

  /**
   * Copy the current immutable object by replacing the {@link MutableGraphSchema#graphProperties() graphProperties} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the graphProperties map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMutableGraphSchema withGraphProperties(Map<String, ? extends PropertySchema> entries) {
    if (this.graphProperties == entries) return this;
    Map<String, PropertySchema> newValue = createUnmodifiableMap(true, false, entries);
    return new ImmutableMutableGraphSchema(this, newValue, this.nodeSchema, this.relationshipSchema);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MutableGraphSchema#nodeSchema() nodeSchema} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nodeSchema
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMutableGraphSchema withNodeSchema(MutableNodeSchema value) {
    if (this.nodeSchema == value) return this;
    MutableNodeSchema newValue = Objects.requireNonNull(value, "nodeSchema");
    return new ImmutableMutableGraphSchema(this, this.graphProperties, newValue, this.relationshipSchema);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MutableGraphSchema#relationshipSchema() relationshipSchema} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for relationshipSchema
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMutableGraphSchema withRelationshipSchema(MutableRelationshipSchema value) {
    if (this.relationshipSchema == value) return this;
    MutableRelationshipSchema newValue = Objects.requireNonNull(value, "relationshipSchema");
    return new ImmutableMutableGraphSchema(this, this.graphProperties, this.nodeSchema, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMutableGraphSchema} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMutableGraphSchema
        && equalTo(0, (ImmutableMutableGraphSchema) another);
  }

  private boolean equalTo(int synthetic, ImmutableMutableGraphSchema another) {
    return graphProperties.equals(another.graphProperties)
        && nodeSchema.equals(another.nodeSchema)
        && relationshipSchema.equals(another.relationshipSchema);
  }

  /**
   * Computes a hash code from attributes: {@code graphProperties}, {@code nodeSchema}, {@code relationshipSchema}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + graphProperties.hashCode();
    h += (h << 5) + nodeSchema.hashCode();
    h += (h << 5) + relationshipSchema.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MutableGraphSchema} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "MutableGraphSchema{"
        + "graphProperties=" + graphProperties
        + ", nodeSchema=" + nodeSchema
        + ", relationshipSchema=" + relationshipSchema
        + "}";
  }

  /**
   * Construct a new immutable {@code MutableGraphSchema} instance.
   * @param graphProperties The value for the {@code graphProperties} attribute
   * @param nodeSchema The value for the {@code nodeSchema} attribute
   * @param relationshipSchema The value for the {@code relationshipSchema} attribute
   * @return An immutable MutableGraphSchema instance
   */
  public static MutableGraphSchema of(Map<String, ? extends PropertySchema> graphProperties, MutableNodeSchema nodeSchema, MutableRelationshipSchema relationshipSchema) {
    return new ImmutableMutableGraphSchema(graphProperties, nodeSchema, relationshipSchema);
  }

  /**
   * Creates an immutable copy of a {@link MutableGraphSchema} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MutableGraphSchema instance
   */
  public static MutableGraphSchema copyOf(MutableGraphSchema instance) {
    if (instance instanceof ImmutableMutableGraphSchema) {
      return (ImmutableMutableGraphSchema) instance;
    }
    return ImmutableMutableGraphSchema.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMutableGraphSchema ImmutableMutableGraphSchema}.
   * <pre>
   * ImmutableMutableGraphSchema.builder()
   *    .putGraphProperty|putAllGraphProperties(String =&gt; org.neo4j.gds.api.schema.PropertySchema) // {@link MutableGraphSchema#graphProperties() graphProperties} mappings
   *    .nodeSchema(org.neo4j.gds.api.schema.MutableNodeSchema) // required {@link MutableGraphSchema#nodeSchema() nodeSchema}
   *    .relationshipSchema(org.neo4j.gds.api.schema.MutableRelationshipSchema) // required {@link MutableGraphSchema#relationshipSchema() relationshipSchema}
   *    .build();
   * </pre>
   * @return A new ImmutableMutableGraphSchema builder
   */
  public static ImmutableMutableGraphSchema.Builder builder() {
    return new ImmutableMutableGraphSchema.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMutableGraphSchema ImmutableMutableGraphSchema}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "MutableGraphSchema",
      generator = "Immutables"
  )
  public static final class Builder {
    private static final long INIT_BIT_NODE_SCHEMA = 0x1L;
    private static final long INIT_BIT_RELATIONSHIP_SCHEMA = 0x2L;
    private long initBits = 0x3L;

    private Map<String, PropertySchema> graphProperties = null;
    private MutableNodeSchema nodeSchema;
    private MutableRelationshipSchema relationshipSchema;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MutableGraphSchema} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMutableGraphSchema.Builder from(MutableGraphSchema instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code GraphSchema} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMutableGraphSchema.Builder from(GraphSchema instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof MutableGraphSchema) {
        MutableGraphSchema instance = (MutableGraphSchema) object;
        if ((bits & 0x1L) == 0) {
          putAllGraphProperties(instance.graphProperties());
          bits |= 0x1L;
        }
        nodeSchema(instance.nodeSchema());
        relationshipSchema(instance.relationshipSchema());
      }
      if (object instanceof GraphSchema) {
        GraphSchema instance = (GraphSchema) object;
        if ((bits & 0x1L) == 0) {
          putAllGraphProperties(instance.graphProperties());
          bits |= 0x1L;
        }
      }
    }

    /**
     * Put one entry to the {@link MutableGraphSchema#graphProperties() graphProperties} map.
     * @param key The key in the graphProperties map
     * @param value The associated value in the graphProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMutableGraphSchema.Builder putGraphProperty(String key, PropertySchema value) {
      if (this.graphProperties == null) {
        this.graphProperties = new LinkedHashMap<String, PropertySchema>();
      }
      this.graphProperties.put(
          Objects.requireNonNull(key, "graphProperties key"),
          value == null ? Objects.requireNonNull(value, "graphProperties value for key: " + key) : value);
      return this;
    }

    /**
     * Put one entry to the {@link MutableGraphSchema#graphProperties() graphProperties} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMutableGraphSchema.Builder putGraphProperty(Map.Entry<String, ? extends PropertySchema> entry) {
      if (this.graphProperties == null) {
        this.graphProperties = new LinkedHashMap<String, PropertySchema>();
      }
      String k = entry.getKey();
      PropertySchema v = entry.getValue();
      this.graphProperties.put(
          Objects.requireNonNull(k, "graphProperties key"),
          v == null ? Objects.requireNonNull(v, "graphProperties value for key: " + k) : v);
      return this;
    }

    /**
     * Associates all entries in the specified {@link Map} with the {@link MutableGraphSchema#graphProperties() graphProperties} map.
     * Replaces all existing mappings from the attribute map.
     * @param entries The entries that will be added to the graphProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMutableGraphSchema.Builder graphProperties(Map<String, ? extends PropertySchema> entries) {
      this.graphProperties = new LinkedHashMap<String, PropertySchema>();
      return putAllGraphProperties(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link MutableGraphSchema#graphProperties() graphProperties} map.
     * Nulls are not permitted
     * @param entries The entries that will be added to the graphProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMutableGraphSchema.Builder putAllGraphProperties(Map<String, ? extends PropertySchema> entries) {
      if (this.graphProperties == null) {
        this.graphProperties = new LinkedHashMap<String, PropertySchema>();
      }
      for (Map.Entry<String, ? extends PropertySchema> e : entries.entrySet()) {
        String k = e.getKey();
        PropertySchema v = e.getValue();
        this.graphProperties.put(
            Objects.requireNonNull(k, "graphProperties key"),
            v == null ? Objects.requireNonNull(v, "graphProperties value for key: " + k) : v);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link MutableGraphSchema#nodeSchema() nodeSchema} attribute.
     * @param nodeSchema The value for nodeSchema 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMutableGraphSchema.Builder nodeSchema(MutableNodeSchema nodeSchema) {
      this.nodeSchema = Objects.requireNonNull(nodeSchema, "nodeSchema");
      initBits &= ~INIT_BIT_NODE_SCHEMA;
      return this;
    }

    /**
     * Initializes the value for the {@link MutableGraphSchema#relationshipSchema() relationshipSchema} attribute.
     * @param relationshipSchema The value for relationshipSchema 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMutableGraphSchema.Builder relationshipSchema(MutableRelationshipSchema relationshipSchema) {
      this.relationshipSchema = Objects.requireNonNull(relationshipSchema, "relationshipSchema");
      initBits &= ~INIT_BIT_RELATIONSHIP_SCHEMA;
      return this;
    }

    /**
     * Clears the value of the {@code ImmutableMutableGraphSchema.Builder} to have it ready for reuse.
     * @return {@code this} builder for chained initialization
     */
    public ImmutableMutableGraphSchema.Builder clear() {
      initBits = 0x3L;
      if (graphProperties != null) {
        graphProperties.clear();
      }
      nodeSchema = null;
      relationshipSchema = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableMutableGraphSchema ImmutableMutableGraphSchema}.
     * @return An immutable instance of MutableGraphSchema
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public MutableGraphSchema build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMutableGraphSchema(
          null,
          graphProperties == null
              ? Collections.emptyMap()
              : createUnmodifiableMap(false, false, graphProperties),
          nodeSchema,
          relationshipSchema);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NODE_SCHEMA) != 0) attributes.add("nodeSchema");
      if ((initBits & INIT_BIT_RELATIONSHIP_SCHEMA) != 0) attributes.add("relationshipSchema");
      return "Cannot build MutableGraphSchema, some of required attributes are not set " + attributes;
    }
  }

  private static <K, V> Map<K, V> createUnmodifiableMap(boolean checkNulls, boolean skipNulls, Map<? extends K, ? extends V> map) {
    switch (map.size()) {
    case 0: return Collections.emptyMap();
    case 1: {
      Map.Entry<? extends K, ? extends V> e = map.entrySet().iterator().next();
      K k = e.getKey();
      V v = e.getValue();
      if (checkNulls) {
        Objects.requireNonNull(k, "key");
        if (v == null) Objects.requireNonNull(v, "value for key: " + k);
      }
      if (skipNulls && (k == null || v == null)) {
        return Collections.emptyMap();
      }
      return Collections.singletonMap(k, v);
    }
    default: {
      Map<K, V> linkedMap = new LinkedHashMap<>(map.size());
      if (skipNulls || checkNulls) {
        for (Map.Entry<? extends K, ? extends V> e : map.entrySet()) {
          K k = e.getKey();
          V v = e.getValue();
          if (skipNulls) {
            if (k == null || v == null) continue;
          } else if (checkNulls) {
            Objects.requireNonNull(k, "key");
            if (v == null) Objects.requireNonNull(v, "value for key: " + k);
          }
          linkedMap.put(k, v);
        }
      } else {
        linkedMap.putAll(map);
      }
      return Collections.unmodifiableMap(linkedMap);
    }
    }
  }
}
