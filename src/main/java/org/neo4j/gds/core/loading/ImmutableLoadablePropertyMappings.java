package org.neo4j.gds.core.loading;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.PropertyMappings;

@ParametersAreNonnullByDefault
@Generated(from = "IndexPropertyMappings.LoadablePropertyMappings", generator = "Immutables")
@SuppressWarnings({"all"})
@SuppressFBWarnings
@Immutable
public final class ImmutableLoadablePropertyMappings
    implements IndexPropertyMappings.LoadablePropertyMappings {
  private final Map<NodeLabel, PropertyMappings> storedProperties;
  private final Map<NodeLabel, IndexPropertyMappings.IndexedPropertyMappings> indexedProperties;

  private ImmutableLoadablePropertyMappings(
      Map<? extends NodeLabel, ? extends PropertyMappings> storedProperties,
      Map<? extends NodeLabel, ? extends IndexPropertyMappings.IndexedPropertyMappings> indexedProperties) {
    this.storedProperties = createUnmodifiableMap(true, false, storedProperties);
    this.indexedProperties = createUnmodifiableMap(true, false, indexedProperties);
  }

  private ImmutableLoadablePropertyMappings(
      ImmutableLoadablePropertyMappings original,
      Map<NodeLabel, PropertyMappings> storedProperties,
      Map<NodeLabel, IndexPropertyMappings.IndexedPropertyMappings> indexedProperties) {
    this.storedProperties = storedProperties;
    this.indexedProperties = indexedProperties;
  }

  /**
   * @return The value of the {@code storedProperties} attribute
   */
  @Override
  public Map<NodeLabel, PropertyMappings> storedProperties() {
    return storedProperties;
  }

  /**
   * @return The value of the {@code indexedProperties} attribute
   */
  @Override
  public Map<NodeLabel, IndexPropertyMappings.IndexedPropertyMappings> indexedProperties() {
    return indexedProperties;
  }

  /**
   * Copy the current immutable object by replacing the {@link IndexPropertyMappings.LoadablePropertyMappings#storedProperties() storedProperties} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the storedProperties map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLoadablePropertyMappings withStoredProperties(Map<? extends NodeLabel, ? extends PropertyMappings> entries) {
    if (this.storedProperties == entries) return this;
    Map<NodeLabel, PropertyMappings> newValue = createUnmodifiableMap(true, false, entries);
    return new ImmutableLoadablePropertyMappings(this, newValue, this.indexedProperties);
  }

  /**
   * Copy the current immutable object by replacing the {@link IndexPropertyMappings.LoadablePropertyMappings#indexedProperties() indexedProperties} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the indexedProperties map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLoadablePropertyMappings withIndexedProperties(Map<? extends NodeLabel, ? extends IndexPropertyMappings.IndexedPropertyMappings> entries) {
    if (this.indexedProperties == entries) return this;
    Map<NodeLabel, IndexPropertyMappings.IndexedPropertyMappings> newValue = createUnmodifiableMap(true, false, entries);
    return new ImmutableLoadablePropertyMappings(this, this.storedProperties, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLoadablePropertyMappings} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLoadablePropertyMappings
        && equalTo(0, (ImmutableLoadablePropertyMappings) another);
  }

  private boolean equalTo(int synthetic, ImmutableLoadablePropertyMappings another) {
    return storedProperties.equals(another.storedProperties)
        && indexedProperties.equals(another.indexedProperties);
  }

  /**
   * Computes a hash code from attributes: {@code storedProperties}, {@code indexedProperties}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + storedProperties.hashCode();
    h += (h << 5) + indexedProperties.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LoadablePropertyMappings} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LoadablePropertyMappings{"
        + "storedProperties=" + storedProperties
        + ", indexedProperties=" + indexedProperties
        + "}";
  }

  /**
   * Construct a new immutable {@code LoadablePropertyMappings} instance.
   *
   * @param storedProperties The value for the {@code storedProperties} attribute
   * @param indexedProperties The value for the {@code indexedProperties} attribute
   * @return An immutable LoadablePropertyMappings instance
   */
  public static IndexPropertyMappings.LoadablePropertyMappings of(Map<? extends NodeLabel, ? extends PropertyMappings> storedProperties, Map<? extends NodeLabel, ? extends IndexPropertyMappings.IndexedPropertyMappings> indexedProperties) {
    return new ImmutableLoadablePropertyMappings(storedProperties, indexedProperties);
  }

  /**
   * Creates an immutable copy of a {@link IndexPropertyMappings.LoadablePropertyMappings} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LoadablePropertyMappings instance
   */
  public static IndexPropertyMappings.LoadablePropertyMappings copyOf(IndexPropertyMappings.LoadablePropertyMappings instance) {
    if (instance instanceof ImmutableLoadablePropertyMappings) {
      return (ImmutableLoadablePropertyMappings) instance;
    }
    return ImmutableLoadablePropertyMappings.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLoadablePropertyMappings ImmutableLoadablePropertyMappings}.
   * <pre>
   * ImmutableLoadablePropertyMappings.builder()
   *    .putStoredProperty|putAllStoredProperties(org.neo4j.gds.NodeLabel =&gt; org.neo4j.gds.PropertyMappings) // {@link IndexPropertyMappings.LoadablePropertyMappings#storedProperties() storedProperties} mappings
   *    .putIndexedProperty|putAllIndexedProperties(org.neo4j.gds.NodeLabel =&gt; org.neo4j.gds.core.loading.IndexPropertyMappings.IndexedPropertyMappings) // {@link IndexPropertyMappings.LoadablePropertyMappings#indexedProperties() indexedProperties} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableLoadablePropertyMappings builder
   */
  public static ImmutableLoadablePropertyMappings.Builder builder() {
    return new ImmutableLoadablePropertyMappings.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLoadablePropertyMappings ImmutableLoadablePropertyMappings}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "IndexPropertyMappings.LoadablePropertyMappings", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private Map<NodeLabel, PropertyMappings> storedProperties = null;
    private Map<NodeLabel, IndexPropertyMappings.IndexedPropertyMappings> indexedProperties = null;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LoadablePropertyMappings} instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(IndexPropertyMappings.LoadablePropertyMappings instance) {
      Objects.requireNonNull(instance, "instance");
      putAllStoredProperties(instance.storedProperties());
      putAllIndexedProperties(instance.indexedProperties());
      return this;
    }

    /**
     * Put one entry to the {@link IndexPropertyMappings.LoadablePropertyMappings#storedProperties() storedProperties} map.
     * @param key The key in the storedProperties map
     * @param value The associated value in the storedProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putStoredProperty(NodeLabel key, PropertyMappings value) {
      if (this.storedProperties == null) {
        this.storedProperties = new LinkedHashMap<>();
      }
      this.storedProperties.put(
          Objects.requireNonNull(key, "storedProperties key"),
          value == null ? Objects.requireNonNull(value, "storedProperties value for key: " + key) : value);
      return this;
    }

    /**
     * Put one entry to the {@link IndexPropertyMappings.LoadablePropertyMappings#storedProperties() storedProperties} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putStoredProperty(Map.Entry<? extends NodeLabel, ? extends PropertyMappings> entry) {
      if (this.storedProperties == null) {
        this.storedProperties = new LinkedHashMap<>();
      }
      NodeLabel k = entry.getKey();
      PropertyMappings v = entry.getValue();
      this.storedProperties.put(
          Objects.requireNonNull(k, "storedProperties key"),
          v == null ? Objects.requireNonNull(v, "storedProperties value for key: " + k) : v);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link IndexPropertyMappings.LoadablePropertyMappings#storedProperties() storedProperties} map. Nulls are not permitted
     * @param entries The entries that will be added to the storedProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder storedProperties(Map<? extends NodeLabel, ? extends PropertyMappings> entries) {
      this.storedProperties = new LinkedHashMap<>();
      return putAllStoredProperties(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link IndexPropertyMappings.LoadablePropertyMappings#storedProperties() storedProperties} map. Nulls are not permitted
     * @param entries The entries that will be added to the storedProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllStoredProperties(Map<? extends NodeLabel, ? extends PropertyMappings> entries) {
      if (this.storedProperties == null) {
        this.storedProperties = new LinkedHashMap<>();
      }
      for (Map.Entry<? extends NodeLabel, ? extends PropertyMappings> e : entries.entrySet()) {
        NodeLabel k = e.getKey();
        PropertyMappings v = e.getValue();
        this.storedProperties.put(
            Objects.requireNonNull(k, "storedProperties key"),
            v == null ? Objects.requireNonNull(v, "storedProperties value for key: " + k) : v);
      }
      return this;
    }

    /**
     * Put one entry to the {@link IndexPropertyMappings.LoadablePropertyMappings#indexedProperties() indexedProperties} map.
     * @param key The key in the indexedProperties map
     * @param value The associated value in the indexedProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putIndexedProperty(NodeLabel key, IndexPropertyMappings.IndexedPropertyMappings value) {
      if (this.indexedProperties == null) {
        this.indexedProperties = new LinkedHashMap<>();
      }
      this.indexedProperties.put(
          Objects.requireNonNull(key, "indexedProperties key"),
          value == null ? Objects.requireNonNull(value, "indexedProperties value for key: " + key) : value);
      return this;
    }

    /**
     * Put one entry to the {@link IndexPropertyMappings.LoadablePropertyMappings#indexedProperties() indexedProperties} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putIndexedProperty(Map.Entry<? extends NodeLabel, ? extends IndexPropertyMappings.IndexedPropertyMappings> entry) {
      if (this.indexedProperties == null) {
        this.indexedProperties = new LinkedHashMap<>();
      }
      NodeLabel k = entry.getKey();
      IndexPropertyMappings.IndexedPropertyMappings v = entry.getValue();
      this.indexedProperties.put(
          Objects.requireNonNull(k, "indexedProperties key"),
          v == null ? Objects.requireNonNull(v, "indexedProperties value for key: " + k) : v);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link IndexPropertyMappings.LoadablePropertyMappings#indexedProperties() indexedProperties} map. Nulls are not permitted
     * @param entries The entries that will be added to the indexedProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder indexedProperties(Map<? extends NodeLabel, ? extends IndexPropertyMappings.IndexedPropertyMappings> entries) {
      this.indexedProperties = new LinkedHashMap<>();
      return putAllIndexedProperties(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link IndexPropertyMappings.LoadablePropertyMappings#indexedProperties() indexedProperties} map. Nulls are not permitted
     * @param entries The entries that will be added to the indexedProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllIndexedProperties(Map<? extends NodeLabel, ? extends IndexPropertyMappings.IndexedPropertyMappings> entries) {
      if (this.indexedProperties == null) {
        this.indexedProperties = new LinkedHashMap<>();
      }
      for (Map.Entry<? extends NodeLabel, ? extends IndexPropertyMappings.IndexedPropertyMappings> e : entries.entrySet()) {
        NodeLabel k = e.getKey();
        IndexPropertyMappings.IndexedPropertyMappings v = e.getValue();
        this.indexedProperties.put(
            Objects.requireNonNull(k, "indexedProperties key"),
            v == null ? Objects.requireNonNull(v, "indexedProperties value for key: " + k) : v);
      }
      return this;
    }

    /**
     * Clears the values of builder instance.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      if (storedProperties != null) {
        this.storedProperties.clear();
      }
      if (indexedProperties != null) {
        this.indexedProperties.clear();
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableLoadablePropertyMappings ImmutableLoadablePropertyMappings}.
     * @return An immutable instance of LoadablePropertyMappings
     */
    public IndexPropertyMappings.LoadablePropertyMappings build() {
      return new ImmutableLoadablePropertyMappings(
          null,
          storedProperties == null ? Collections.emptyMap() : createUnmodifiableMap(false, false, storedProperties),
          indexedProperties == null ? Collections.emptyMap() : createUnmodifiableMap(false, false, indexedProperties));
    }
  }

  private static <K, V> Map<K, V> createUnmodifiableMap(boolean checkNulls, boolean skipNulls, Map<? extends K, ? extends V> map) {
    switch (map.size()) {
    case 0:
      return Collections.emptyMap();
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
