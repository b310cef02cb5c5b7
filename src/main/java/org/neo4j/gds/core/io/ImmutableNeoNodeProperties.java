package org.neo4j.gds.core.io;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.LongFunction;

@Generated(
    from = "NeoNodeProperties",
    generator = "Immutables"
)
public final class ImmutableNeoNodeProperties implements NeoNodeProperties {
  private final Map<String, LongFunction<Object>> neoNodeProperties;

  private ImmutableNeoNodeProperties(Map<String, ? extends LongFunction<Object>> neoNodeProperties) {
    this.neoNodeProperties = createUnmodifiableMap(true, false, neoNodeProperties);
  }

  private ImmutableNeoNodeProperties(
      ImmutableNeoNodeProperties original,
      Map<String, LongFunction<Object>> neoNodeProperties) {
    this.neoNodeProperties = neoNodeProperties;
  }

  /**
   * @return The value of the {@code neoNodeProperties} attribute
   */
  @Override
  public Map<String, LongFunction<Object>> neoNodeProperties() {
    return neoNodeProperties;
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NeoNodeProperties#neoNodeProperties() neoNodeProperties}.
   * A shallow reference equality check on the map is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the neoNodeProperties map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNeoNodeProperties withNeoNodeProperties(Map<String, ? extends LongFunction<Object>> entries) {
    if (this.neoNodeProperties == entries) return this;
    Map<String, LongFunction<Object>> newValue = createUnmodifiableMap(true, false, entries);
    return new ImmutableNeoNodeProperties(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNeoNodeProperties} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNeoNodeProperties
        && equalTo(0, (ImmutableNeoNodeProperties) another);
  }

  private boolean equalTo(int synthetic, ImmutableNeoNodeProperties another) {
    return neoNodeProperties.equals(another.neoNodeProperties);
  }

  /**
   * Computes a hash code from attributes: {@code neoNodeProperties}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + neoNodeProperties.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NeoNodeProperties} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "NeoNodeProperties{"
        + "neoNodeProperties=" + neoNodeProperties
        + "}";
  }

  /**
   * Construct a new immutable {@code NeoNodeProperties} instance.
   * @param neoNodeProperties The value for the {@code neoNodeProperties} attribute
   * @return An immutable NeoNodeProperties instance
   */
  public static NeoNodeProperties of(Map<String, ? extends LongFunction<Object>> neoNodeProperties) {
    return new ImmutableNeoNodeProperties(neoNodeProperties);
  }

  /**
   * Creates an immutable copy of a {@link NeoNodeProperties} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NeoNodeProperties instance
   */
  public static NeoNodeProperties copyOf(NeoNodeProperties instance) {
    if (instance instanceof ImmutableNeoNodeProperties) {
      return (ImmutableNeoNodeProperties) instance;
    }
    return builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNeoNodeProperties ImmutableNeoNodeProperties}.
   * <pre>
   * builder()
   *    .putNeoNodeProperty|putAllNeoNodeProperties(String =&gt; java.util.function.LongFunction&lt;java.lang.Object&gt;) // {@link NeoNodeProperties#neoNodeProperties() neoNodeProperties} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableNeoNodeProperties builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNeoNodeProperties ImmutableNeoNodeProperties}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "NeoNodeProperties",
      generator = "Immutables"
  )
  public static final class Builder {
    private Map<String, LongFunction<Object>> neoNodeProperties = null;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NeoNodeProperties} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(NeoNodeProperties instance) {
      Objects.requireNonNull(instance, "instance");
      putAllNeoNodeProperties(instance.neoNodeProperties());
      return this;
    }

    /**
     * Put one entry to the {@link NeoNodeProperties#neoNodeProperties() neoNodeProperties} map.
     * @param key The key in the neoNodeProperties map
     * @param value The associated value in the neoNodeProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putNeoNodeProperty(String key, LongFunction<Object> value) {
      if (this.neoNodeProperties == null) {
        this.neoNodeProperties = new LinkedHashMap<String, LongFunction<Object>>();
      }
      this.neoNodeProperties.put(
          Objects.requireNonNull(key, "neoNodeProperties key"),
          value == null
              ? Objects.<LongFunction<Object>>requireNonNull(value, "neoNodeProperties value for key: " + key)
              : value);
      return this;
    }

    /**
     * Put one entry to the {@link NeoNodeProperties#neoNodeProperties() neoNodeProperties} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putNeoNodeProperty(Map.Entry<String, ? extends LongFunction<Object>> entry) {
      if (this.neoNodeProperties == null) {
        this.neoNodeProperties = new LinkedHashMap<String, LongFunction<Object>>();
      }
      String k = entry.getKey();
      LongFunction<Object> v = entry.getValue();
      this.neoNodeProperties.put(
          Objects.requireNonNull(k, "neoNodeProperties key"),
          v == null
              ? Objects.<LongFunction<Object>>requireNonNull(v, "neoNodeProperties value for key: " + k)
              : v);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link NeoNodeProperties#neoNodeProperties() neoNodeProperties} map. Nulls are not permitted
     * @param entries The entries that will be added to the neoNodeProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder neoNodeProperties(Map<String, ? extends LongFunction<Object>> entries) {
      this.neoNodeProperties = new LinkedHashMap<String, LongFunction<Object>>();
      return putAllNeoNodeProperties(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link NeoNodeProperties#neoNodeProperties() neoNodeProperties} map. Nulls are not permitted
     * @param entries The entries that will be added to the neoNodeProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllNeoNodeProperties(Map<String, ? extends LongFunction<Object>> entries) {
      if (this.neoNodeProperties == null) {
        this.neoNodeProperties = new LinkedHashMap<String, LongFunction<Object>>();
      }
      for (Map.Entry<String, ? extends LongFunction<Object>> e : entries.entrySet()) {
        String k = e.getKey();
        LongFunction<Object> v = e.getValue();
        this.neoNodeProperties.put(
            Objects.requireNonNull(k, "neoNodeProperties key"),
            v == null
                ? Objects.<LongFunction<Object>>requireNonNull(v, "neoNodeProperties value for key: " + k)
                : v);
      }
      return this;
    }

    /**
     * Clears the value of all attributes of this builder.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      if (neoNodeProperties != null) {
        neoNodeProperties.clear();
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableNeoNodeProperties ImmutableNeoNodeProperties}.
     * @return An immutable instance of NeoNodeProperties
     */
    public NeoNodeProperties build() {
      return new ImmutableNeoNodeProperties(
          null,
          neoNodeProperties == null
              ? Collections.<String, LongFunction<Object>>emptyMap()
              : createUnmodifiableMap(false, false, neoNodeProperties));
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
