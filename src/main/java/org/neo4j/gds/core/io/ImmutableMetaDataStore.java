package org.neo4j.gds.core.io;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.neo4j.gds.api.schema.NodeSchema;
import org.neo4j.gds.api.schema.PropertySchema;
import org.neo4j.gds.api.schema.RelationshipSchema;
import org.neo4j.gds.core.io.file.GraphInfo;

@Generated(
    from = "MetaDataStore",
    generator = "Immutables"
)
public final class ImmutableMetaDataStore implements MetaDataStore {
  private final GraphInfo graphInfo;
  private final NodeSchema nodeSchema;
  private final RelationshipSchema relationshipSchema;
  private final Map<String, PropertySchema> graphPropertySchema;

  private ImmutableMetaDataStore(
      GraphInfo graphInfo,
      NodeSchema nodeSchema,
      RelationshipSchema relationshipSchema,
      Map<String, ? extends PropertySchema> graphPropertySchema) {
    this.graphInfo = Objects.requireNonNull(graphInfo, "graphInfo");
    this.nodeSchema = Objects.requireNonNull(nodeSchema, "nodeSchema");
    this.relationshipSchema = Objects.requireNonNull(relationshipSchema, "relationshipSchema");
    this.graphPropertySchema = createUnmodifiableMap(true, false, graphPropertySchema);
  }

  private ImmutableMetaDataStore(
      ImmutableMetaDataStore original,
      GraphInfo graphInfo,
      NodeSchema nodeSchema,
      RelationshipSchema relationshipSchema,
      Map<String, PropertySchema> graphPropertySchema) {
    this.graphInfo = graphInfo;
    this.nodeSchema = nodeSchema;
    this.relationshipSchema = relationshipSchema;
    this.graphPropertySchema = graphPropertySchema;
  }

  /**
   * @return The value of the {@code graphInfo} attribute
   */
  @Override
  public GraphInfo graphInfo() {
    return graphInfo;
  }

  /**
   * @return The value of the {@code nodeSchema} attribute
   */
  @Override
  public NodeSchema nodeSchema() {
    return nodeSchema;
  }

  /**
   * @return The value of the {@code relationshipSchema} attribute
   */
  @Override
  public RelationshipSchema relationshipSchema() {
    return relationshipSchema;
  }

  /**
   * @return The value of the {@code graphPropertySchema} attribute
   */
  @Override
  public Map<String, PropertySchema> graphPropertySchema() {
    return graphPropertySchema;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MetaDataStore#graphInfo() graphInfo} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for graphInfo
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMetaDataStore withGraphInfo(GraphInfo value) {
    if (this.graphInfo == value) return this;
    GraphInfo newValue = Objects.requireNonNull(value, "graphInfo");
    return new ImmutableMetaDataStore(this, newValue, this.nodeSchema, this.relationshipSchema, this.graphPropertySchema);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MetaDataStore#nodeSchema() nodeSchema} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nodeSchema
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMetaDataStore withNodeSchema(NodeSchema value) {
    if (this.nodeSchema == value) return this;
    NodeSchema newValue = Objects.requireNonNull(value, "nodeSchema");
    return new ImmutableMetaDataStore(this, this.graphInfo, newValue, this.relationshipSchema, this.graphPropertySchema);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MetaDataStore#relationshipSchema() relationshipSchema} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for relationshipSchema
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMetaDataStore withRelationshipSchema(RelationshipSchema value) {
    if (this.relationshipSchema == value) return this;
    RelationshipSchema newValue = Objects.requireNonNull(value, "relationshipSchema");
    return new ImmutableMetaDataStore(this, this.graphInfo, this.nodeSchema, newValue, this.graphPropertySchema);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link MetaDataStore#graphPropertySchema() graphPropertySchema}.
   * A shallow reference equality check on the map is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the graphPropertySchema map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMetaDataStore withGraphPropertySchema(Map<String, ? extends PropertySchema> entries) {
    if (this.graphPropertySchema == entries) return this;
    Map<String, PropertySchema> newValue = createUnmodifiableMap(true, false, entries);
    return new ImmutableMetaDataStore(this, this.graphInfo, this.nodeSchema, this.relationshipSchema, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMetaDataStore} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMetaDataStore
        && equalTo(0, (ImmutableMetaDataStore) another);
  }

  private boolean equalTo(int synthetic, ImmutableMetaDataStore another) {
    return graphInfo.equals(another.graphInfo)
        && nodeSchema.equals(another.nodeSchema)
        && relationshipSchema.equals(another.relationshipSchema)
        && graphPropertySchema.equals(another.graphPropertySchema);
  }

  /**
   * Computes a hash code from attributes: {@code graphInfo}, {@code nodeSchema}, {@code relationshipSchema}, {@code graphPropertySchema}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + graphInfo.hashCode();
    h += (h << 5) + nodeSchema.hashCode();
    h += (h << 5) + relationshipSchema.hashCode();
    h += (h << 5) + graphPropertySchema.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MetaDataStore} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "MetaDataStore{"
        + "graphInfo=" + graphInfo
        + ", nodeSchema=" + nodeSchema
        + ", relationshipSchema=" + relationshipSchema
        + ", graphPropertySchema=" + graphPropertySchema
        + "}";
  }

  /**
   * Construct a new immutable {@code MetaDataStore} instance.
   * @param graphInfo The value for the {@code graphInfo} attribute
   * @param nodeSchema The value for the {@code nodeSchema} attribute
   * @param relationshipSchema The value for the {@code relationshipSchema} attribute
   * @param graphPropertySchema The value for the {@code graphPropertySchema} attribute
   * @return An immutable MetaDataStore instance
   */
  public static MetaDataStore of(GraphInfo graphInfo, NodeSchema nodeSchema, RelationshipSchema relationshipSchema, Map<String, ? extends PropertySchema> graphPropertySchema) {
    return new ImmutableMetaDataStore(graphInfo, nodeSchema, relationshipSchema, graphPropertySchema);
  }

  /**
   * Creates an immutable copy of a {@link MetaDataStore} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MetaDataStore instance
   */
  public static MetaDataStore copyOf(MetaDataStore instance) {
    if (instance instanceof ImmutableMetaDataStore) {
      return (ImmutableMetaDataStore) instance;
    }
    return ImmutableMetaDataStore.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMetaDataStore ImmutableMetaDataStore}.
   * <pre>
   * ImmutableMetaDataStore.builder()
   *    .graphInfo(org.neo4j.gds.core.io.file.GraphInfo) // required {@link MetaDataStore#graphInfo() graphInfo}
   *    .nodeSchema(org.neo4j.gds.api.schema.NodeSchema) // required {@link MetaDataStore#nodeSchema() nodeSchema}
   *    .relationshipSchema(org.neo4j.gds.api.schema.RelationshipSchema) // required {@link MetaDataStore#relationshipSchema() relationshipSchema}
   *    .putGraphPropertySchema|putAllGraphPropertySchema(String =&gt; org.neo4j.gds.api.schema.PropertySchema) // {@link MetaDataStore#graphPropertySchema() graphPropertySchema} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableMetaDataStore builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMetaDataStore ImmutableMetaDataStore}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "MetaDataStore",
      generator = "Immutables"
  )
  public static final class Builder {
    private static final long INIT_BIT_GRAPH_INFO = 0x1L;
    private static final long INIT_BIT_NODE_SCHEMA = 0x2L;
    private static final long INIT_BIT_RELATIONSHIP_SCHEMA = 0x4L;
    private long initBits = 0x7L;

    private GraphInfo graphInfo;
    private NodeSchema nodeSchema;
    private RelationshipSchema relationshipSchema;
    private Map<String, PropertySchema> graphPropertySchema = null;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MetaDataStore} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(MetaDataStore instance) {
      Objects.requireNonNull(instance, "instance");
      graphInfo(instance.graphInfo());
      nodeSchema(instance.nodeSchema());
      relationshipSchema(instance.relationshipSchema());
      putAllGraphPropertySchema(instance.graphPropertySchema());
      return this;
    }

    /**
     * Initializes the value for the {@link MetaDataStore#graphInfo() graphInfo} attribute.
     * @param graphInfo The value for graphInfo 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder graphInfo(GraphInfo graphInfo) {
      this.graphInfo = Objects.requireNonNull(graphInfo, "graphInfo");
      initBits &= ~INIT_BIT_GRAPH_INFO;
      return this;
    }

    /**
     * Initializes the value for the {@link MetaDataStore#nodeSchema() nodeSchema} attribute.
     * @param nodeSchema The value for nodeSchema 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nodeSchema(NodeSchema nodeSchema) {
      this.nodeSchema = Objects.requireNonNull(nodeSchema, "nodeSchema");
      initBits &= ~INIT_BIT_NODE_SCHEMA;
      return this;
    }

    /**
     * Initializes the value for the {@link MetaDataStore#relationshipSchema() relationshipSchema} attribute.
     * @param relationshipSchema The value for relationshipSchema 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relationshipSchema(RelationshipSchema relationshipSchema) {
      this.relationshipSchema = Objects.requireNonNull(relationshipSchema, "relationshipSchema");
      initBits &= ~INIT_BIT_RELATIONSHIP_SCHEMA;
      return this;
    }

    /**
     * Put one entry to the {@link MetaDataStore#graphPropertySchema() graphPropertySchema} map.
     * @param key The key in the graphPropertySchema map
     * @param value The associated value in the graphPropertySchema map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putGraphPropertySchema(String key, PropertySchema value) {
      if (this.graphPropertySchema == null) {
        this.graphPropertySchema = new LinkedHashMap<String, PropertySchema>();
      }
      this.graphPropertySchema.put(
          Objects.requireNonNull(key, "graphPropertySchema key"),
          value == null
              ? Objects.<PropertySchema>requireNonNull(value, "graphPropertySchema value for key: " + key)
              : value);
      return this;
    }

    /**
     * Put one entry to the {@link MetaDataStore#graphPropertySchema() graphPropertySchema} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putGraphPropertySchema(Map.Entry<String, ? extends PropertySchema> entry) {
      if (this.graphPropertySchema == null) {
        this.graphPropertySchema = new LinkedHashMap<String, PropertySchema>();
      }
      String k = entry.getKey();
      PropertySchema v = entry.getValue();
      this.graphPropertySchema.put(
          Objects.requireNonNull(k, "graphPropertySchema key"),
          v == null
              ? Objects.<PropertySchema>requireNonNull(v, "graphPropertySchema value for key: " + k)
              : v);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link MetaDataStore#graphPropertySchema() graphPropertySchema} map. Nulls are not permitted
     * @param entries The entries that will be added to the graphPropertySchema map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder graphPropertySchema(Map<String, ? extends PropertySchema> entries) {
      this.graphPropertySchema = new LinkedHashMap<String, PropertySchema>();
      return putAllGraphPropertySchema(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link MetaDataStore#graphPropertySchema() graphPropertySchema} map. Nulls are not permitted
     * @param entries The entries that will be added to the graphPropertySchema map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllGraphPropertySchema(Map<String, ? extends PropertySchema> entries) {
      if (this.graphPropertySchema == null) {
        this.graphPropertySchema = new LinkedHashMap<String, PropertySchema>();
      }
      for (Map.Entry<String, ? extends PropertySchema> e : entries.entrySet()) {
        String k = e.getKey();
        PropertySchema v = e.getValue();
        this.graphPropertySchema.put(
            Objects.requireNonNull(k, "graphPropertySchema key"),
            v == null
                ? Objects.<PropertySchema>requireNonNull(v, "graphPropertySchema value for key: " + k)
                : v);
      }
      return this;
    }

    /**
     * Clears the value of all attributes of this builder.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x7L;
      graphInfo = null;
      nodeSchema = null;
      relationshipSchema = null;
      if (graphPropertySchema != null) {
        graphPropertySchema.clear();
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableMetaDataStore ImmutableMetaDataStore}.
     * @return An immutable instance of MetaDataStore
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public MetaDataStore build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMetaDataStore(
          null,
          graphInfo,
          nodeSchema,
          relationshipSchema,
          graphPropertySchema == null
              ? Collections.<String, PropertySchema>emptyMap()
              : createUnmodifiableMap(false, false, graphPropertySchema));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_GRAPH_INFO) != 0) attributes.add("graphInfo");
      if ((initBits & INIT_BIT_NODE_SCHEMA) != 0) attributes.add("nodeSchema");
      if ((initBits & INIT_BIT_RELATIONSHIP_SCHEMA) != 0) attributes.add("relationshipSchema");
      return "Cannot build MetaDataStore, some of required attributes are not set " + attributes;
    }
  }

  private static <K, V> Map<K, V> createUnmodifiableMap(boolean checkNulls,
      boolean skipNulls, Map<? extends K, ? extends V> map) {
    switch (map.size()) {
    case 0:
      return Collections.emptyMap();
    case 1:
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
    default:
      Map<K, V> linkedMap = new LinkedHashMap<>(map.size());
      if (skipNulls || checkNulls) {
        for (Map.Entry<? extends K, ? extends V> en : map.entrySet()) {
          k = en.getKey();
          v = en.getValue();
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
