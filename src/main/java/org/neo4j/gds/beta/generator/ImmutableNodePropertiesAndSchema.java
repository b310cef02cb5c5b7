package org.neo4j.gds.beta.generator;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.neo4j.gds.api.properties.nodes.NodePropertyValues;
import org.neo4j.gds.api.schema.MutableNodeSchema;

@Generated(from = "RandomGraphGenerator.NodePropertiesAndSchema", generator = "Immutables")
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableNodePropertiesAndSchema implements RandomGraphGenerator.NodePropertiesAndSchema {
  private final MutableNodeSchema nodeSchema;
  private final Map<String, NodePropertyValues> nodeProperties;

  private ImmutableNodePropertiesAndSchema(
      MutableNodeSchema nodeSchema,
      Map<String, ? extends NodePropertyValues> nodeProperties) {
    this.nodeSchema = Objects.requireNonNull(nodeSchema, "nodeSchema");
    this.nodeProperties = createUnmodifiableMap(true, false, nodeProperties);
  }

  private ImmutableNodePropertiesAndSchema(
      ImmutableNodePropertiesAndSchema original,
      MutableNodeSchema nodeSchema,
      Map<String, NodePropertyValues> nodeProperties) {
    this.nodeSchema = nodeSchema;
    this.nodeProperties = nodeProperties;
  }

  /**
   * @return The value of the {@code nodeSchema} attribute
   */
  @Override
  public MutableNodeSchema nodeSchema() {
    return nodeSchema;
  }

  /**
   * @return The value of the {@code nodeProperties} attribute
   */
  @Override
  public Map<String, NodePropertyValues> nodeProperties() {
    return nodeProperties;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodePropertiesAndSchema#nodeSchema() nodeSchema} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nodeSchema
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodePropertiesAndSchema withNodeSchema(MutableNodeSchema value) {
    if (this.nodeSchema == value) return this;
    MutableNodeSchema newValue = Objects.requireNonNull(value, "nodeSchema");
    return new ImmutableNodePropertiesAndSchema(this, newValue, this.nodeProperties);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NodePropertiesAndSchema#nodeProperties() nodeProperties} map.
   * This method is <em>light-strict</em> - it will not tolerate {@code null} keys or values.
   * @param entries The entries to be added to the nodeProperties map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNodePropertiesAndSchema withNodeProperties(Map<String, ? extends NodePropertyValues> entries) {
    if (this.nodeProperties == entries) return this;
    Map<String, NodePropertyValues> newValue = createUnmodifiableMap(true, false, entries);
    return new ImmutableNodePropertiesAndSchema(this, this.nodeSchema, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNodePropertiesAndSchema} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNodePropertiesAndSchema
        && equalTo(0, (ImmutableNodePropertiesAndSchema) another);
  }

  private boolean equalTo(int synthetic, ImmutableNodePropertiesAndSchema another) {
    return nodeSchema.equals(another.nodeSchema)
        && nodeProperties.equals(another.nodeProperties);
  }

  /**
   * Computes a hash code from attributes: {@code nodeSchema}, {@code nodeProperties}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + nodeSchema.hashCode();
    h += (h << 5) + nodeProperties.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NodePropertiesAndSchema} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "NodePropertiesAndSchema{"
        + "nodeSchema=" + nodeSchema
        + ", nodeProperties=" + nodeProperties
        + "}";
  }

  /**
   * Construct a new immutable {@code NodePropertiesAndSchema} instance.
   * @param nodeSchema The value for the {@code nodeSchema} attribute
   * @param nodeProperties The value for the {@code nodeProperties} attribute
   * @return An immutable NodePropertiesAndSchema instance
   */
  public static RandomGraphGenerator.NodePropertiesAndSchema of(MutableNodeSchema nodeSchema, Map<String, ? extends NodePropertyValues> nodeProperties) {
    return new ImmutableNodePropertiesAndSchema(nodeSchema, nodeProperties);
  }

  /**
   * Creates an immutable copy of a {@link NodePropertiesAndSchema} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodePropertiesAndSchema instance
   */
  static RandomGraphGenerator.NodePropertiesAndSchema copyOf(RandomGraphGenerator.NodePropertiesAndSchema instance) {
    if (instance instanceof ImmutableNodePropertiesAndSchema) {
      return (ImmutableNodePropertiesAndSchema) instance;
    }
    return ImmutableNodePropertiesAndSchema.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNodePropertiesAndSchema ImmutableNodePropertiesAndSchema}.
   * <pre>
   * ImmutableNodePropertiesAndSchema.builder()
   *    .nodeSchema(org.neo4j.gds.api.schema.MutableNodeSchema) // required {@link NodePropertiesAndSchema#nodeSchema() nodeSchema}
   *    .nodeProperties(Map&amp;lt;String, org.neo4j.gds.api.properties.nodes.NodePropertyValues&amp;gt;) // {@link NodePropertiesAndSchema#nodeProperties() nodeProperties} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableNodePropertiesAndSchema builder
   */
  public static ImmutableNodePropertiesAndSchema.Builder builder() {
    return new ImmutableNodePropertiesAndSchema.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNodePropertiesAndSchema ImmutableNodePropertiesAndSchema}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RandomGraphGenerator.NodePropertiesAndSchema", generator = "Immutables")
  @NotThreadSafe
  static final class Builder {
    private static final long INIT_BIT_NODE_SCHEMA = 0x1L;
    private long initBits = 0x1L;

    private @Nullable MutableNodeSchema nodeSchema;
    private Map<String, NodePropertyValues> nodeProperties = null;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodePropertiesAndSchema} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ImmutableNodePropertiesAndSchema instance) {
      return from((RandomGraphGenerator.NodePropertiesAndSchema) instance);
    }

    final Builder from(RandomGraphGenerator.NodePropertiesAndSchema instance) {
      Objects.requireNonNull(instance, "instance");
      nodeSchema(instance.nodeSchema());
      putAllNodeProperties(instance.nodeProperties());
      return this;
    }

    /**
     * Initializes the value for the {@link NodePropertiesAndSchema#nodeSchema() nodeSchema} attribute.
     * @param nodeSchema The value for nodeSchema 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nodeSchema(MutableNodeSchema nodeSchema) {
      this.nodeSchema = Objects.requireNonNull(nodeSchema, "nodeSchema");
      initBits &= ~INIT_BIT_NODE_SCHEMA;
      return this;
    }

    /**
     * Put one entry to the {@link NodePropertiesAndSchema#nodeProperties() nodeProperties} map.
     * @param key The key in the nodeProperties map
     * @param value The associated value in the nodeProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putNodeProperty(String key, NodePropertyValues value) {
      if (nodeProperties == null) {
        nodeProperties = new LinkedHashMap<String, NodePropertyValues>();
      }
      nodeProperties.put(
          Objects.requireNonNull(key, "nodeProperties key"),
          value == null ? Objects.<NodePropertyValues>requireNonNull(value, "nodeProperties value for key: " + key) : value);
      return this;
    }

    /**
     * Put one entry to the {@link NodePropertiesAndSchema#nodeProperties() nodeProperties} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putNodeProperty(Map.Entry<String, ? extends NodePropertyValues> entry) {
      if (nodeProperties == null) {
        nodeProperties = new LinkedHashMap<String, NodePropertyValues>();
      }
      String k = entry.getKey();
      NodePropertyValues v = entry.getValue();
      nodeProperties.put(
          Objects.requireNonNull(k, "nodeProperties key"),
          v == null ? Objects.<NodePropertyValues>requireNonNull(v, "nodeProperties value for key: " + k) : v);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link NodePropertiesAndSchema#nodeProperties() nodeProperties} map.
     * This method is <em>light-strict</em> - it will not tolerate {@code null} keys or values.
     * @param entries The entries that will be added to the nodeProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nodeProperties(Map<String, ? extends NodePropertyValues> entries) {
      this.nodeProperties = new LinkedHashMap<String, NodePropertyValues>();
      return putAllNodeProperties(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link NodePropertiesAndSchema#nodeProperties() nodeProperties} map.
     * Nulls are not permitted
     * @param entries The entries that will be added to the nodeProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllNodeProperties(Map<String, ? extends NodePropertyValues> entries) {
      if (nodeProperties == null) {
        nodeProperties = new LinkedHashMap<String, NodePropertyValues>();
      }
      for (Map.Entry<String, ? extends NodePropertyValues> e : entries.entrySet()) {
        String k = e.getKey();
        NodePropertyValues v = e.getValue();
        nodeProperties.put(
            Objects.requireNonNull(k, "nodeProperties key"),
            v == null ? Objects.<NodePropertyValues>requireNonNull(v, "nodeProperties value for key: " + k) : v);
      }
      return this;
    }

    /**
     * Clears the contents of this builder - returning it to a freshly created state.
     * @return this builder
     */
    public Builder clear() {
      initBits = 0x1L;
      nodeSchema = null;
      if (nodeProperties != null) this.nodeProperties.clear();
      return this;
    }

    /**
     * Builds a new {@link ImmutableNodePropertiesAndSchema ImmutableNodePropertiesAndSchema}.
     * @return An immutable instance of NodePropertiesAndSchema
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public RandomGraphGenerator.NodePropertiesAndSchema build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNodePropertiesAndSchema(null, this.nodeSchema,
          this.nodeProperties == null
              ? Collections.<String, NodePropertyValues>emptyMap()
              : createUnmodifiableMap(false, false, this.nodeProperties));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NODE_SCHEMA) != 0) attributes.add("nodeSchema");
      return "Cannot build NodePropertiesAndSchema, some of required attributes are not set " + attributes;
    }
  }

  private static <K, V> Map<K, V> createUnmodifiableMap(boolean checkNulls, boolean skipNulls, Map<? extends K, ? extends V> map) {
    switch (map.size()) {
    case 0:
      return Collections.emptyMap();
    case 1:
      {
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
    default:
      {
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
