package org.neo4j.gds.api;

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

/**
 * Immutable implementation of {@link RelationshipPropertyStore}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code new RelationshipPropertyStore.Builder()}.
 */
@Generated(from = "RelationshipPropertyStore", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableRelationshipPropertyStore
    implements RelationshipPropertyStore
{
  private final Map<String, RelationshipProperty> relationshipProperties;

  private ImmutableRelationshipPropertyStore(Map<String, ? extends RelationshipProperty> relationshipProperties) {
    this.relationshipProperties = createUnmodifiableMap(true, false, relationshipProperties);
  }

  private ImmutableRelationshipPropertyStore(
      ImmutableRelationshipPropertyStore original,
      Map<String, RelationshipProperty> relationshipProperties) {
    this.relationshipProperties = relationshipProperties;
  }

  @Override
  public Map<String, RelationshipProperty> relationshipProperties() {
    return relationshipProperties;
  }

  /**
   * Copy the current immutable object by replacing the {@link RelationshipPropertyStore#relationshipProperties() relationshipProperties} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be put in the relationshipProperties map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRelationshipPropertyStore withRelationshipProperties(Map<String, ? extends RelationshipProperty> entries) {
    if (this.relationshipProperties == entries) return this;
    Map<String, RelationshipProperty> newValue = createUnmodifiableMap(true, false, entries);
    return new ImmutableRelationshipPropertyStore(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRelationshipPropertyStore} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRelationshipPropertyStore
        && equalTo(0, (ImmutableRelationshipPropertyStore) another);
  }

  private boolean equalTo(int synthetic, ImmutableRelationshipPropertyStore another) {
    return relationshipProperties.equals(another.relationshipProperties);
  }

  /**
   * Computes a hash code from attributes: {@code relationshipProperties}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + relationshipProperties.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RelationshipPropertyStore} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "RelationshipPropertyStore{"
        + "relationshipProperties=" + relationshipProperties
        + "}";
  }

  /**
   * Construct a new immutable {@code RelationshipPropertyStore} instance.
   * @param relationshipProperties The value for the {@code relationshipProperties} attribute
   * @return An immutable RelationshipPropertyStore instance
   */
  public static RelationshipPropertyStore of(Map<String, ? extends RelationshipProperty> relationshipProperties) {
    return new ImmutableRelationshipPropertyStore(relationshipProperties);
  }

  /**
   * Creates an immutable copy of a {@link RelationshipPropertyStore} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RelationshipPropertyStore instance
   */
  public static RelationshipPropertyStore copyOf(RelationshipPropertyStore instance) {
    if (instance instanceof ImmutableRelationshipPropertyStore) {
      return (ImmutableRelationshipPropertyStore) instance;
    }
    return new RelationshipPropertyStore.Builder()
        .from(instance)
        .build();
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

  /**
   * Builds instances of type {@link ImmutableRelationshipPropertyStore ImmutableRelationshipPropertyStore}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RelationshipPropertyStore", generator = "Immutables")
  @NotThreadSafe
  public static class Builder {
    protected @Nullable Map<String, RelationshipProperty> relationshipProperties = null;

    public Builder() {
      if (!(this instanceof RelationshipPropertyStore.Builder)) throw new UnsupportedOperationException("Use: new RelationshipPropertyStore.Builder()");
    }

    /**
     * Fill a builder with attribute values from the provided {@code RelationshipPropertyStore} instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final RelationshipPropertyStore.Builder from(RelationshipPropertyStore instance) {
      Objects.requireNonNull(instance, "instance");
      putAllRelationshipProperties(instance.relationshipProperties());
      return (RelationshipPropertyStore.Builder) this;
    }

    /**
     * Put one entry to the {@link RelationshipPropertyStore#relationshipProperties() relationshipProperties} map.
     * @param key The key in the relationshipProperties map
     * @param value The associated value in the relationshipProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final RelationshipPropertyStore.Builder putRelationshipProperty(String key, RelationshipProperty value) {
      if (relationshipProperties == null) {
        relationshipProperties = new LinkedHashMap<>();
      }
      this.relationshipProperties.put(
          Objects.requireNonNull(key, "relationshipProperties key"),
          value == null ? Objects.<RelationshipProperty>requireNonNull(value, "relationshipProperties value for key: " + key) : value);
      return (RelationshipPropertyStore.Builder) this;
    }

    /**
     * Put one entry to the {@link RelationshipPropertyStore#relationshipProperties() relationshipProperties} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final RelationshipPropertyStore.Builder putRelationshipProperty(Map.Entry<String, ? extends RelationshipProperty> entry) {
      if (relationshipProperties == null) {
        relationshipProperties = new LinkedHashMap<>();
      }
      String k = entry.getKey();
      RelationshipProperty v = entry.getValue();
      this.relationshipProperties.put(
          Objects.requireNonNull(k, "relationshipProperties key"),
          v == null ? Objects.<RelationshipProperty>requireNonNull(v, "relationshipProperties value for key: " + k) : v);
      return (RelationshipPropertyStore.Builder) this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link RelationshipPropertyStore#relationshipProperties() relationshipProperties} map. Nulls are not permitted
     * @param entries The entries that will be used to replace the relationshipProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final RelationshipPropertyStore.Builder relationshipProperties(Map<String, ? extends RelationshipProperty> entries) {
      this.relationshipProperties = new LinkedHashMap<>();
      return putAllRelationshipProperties(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link RelationshipPropertyStore#relationshipProperties() relationshipProperties} map. Nulls are not permitted
     * @param entries The entries that will be added to the relationshipProperties map
     * @return {@code this} builder for use in a chained invocation
     */
    public final RelationshipPropertyStore.Builder putAllRelationshipProperties(Map<String, ? extends RelationshipProperty> entries) {
      if (relationshipProperties == null) {
        relationshipProperties = new LinkedHashMap<>();
      }
      for (Map.Entry<String, ? extends RelationshipProperty> e : entries.entrySet()) {
        String k = e.getKey();
        RelationshipProperty v = e.getValue();
        relationshipProperties.put(
            Objects.requireNonNull(k, "relationshipProperties key"),
            v == null ? Objects.<RelationshipProperty>requireNonNull(v, "relationshipProperties value for key: " + k) : v);
      }
      return (RelationshipPropertyStore.Builder) this;
    }

    /** 
     * Clears the value of this builder so it can be reused.
     * @return {@code this} builder
     */
    public RelationshipPropertyStore.Builder clear() {
      if (relationshipProperties != null) {
        relationshipProperties.clear();
      }
      return (RelationshipPropertyStore.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableRelationshipPropertyStore ImmutableRelationshipPropertyStore}.
     * @return An immutable instance of RelationshipPropertyStore
     */
    public RelationshipPropertyStore build() {
      return new ImmutableRelationshipPropertyStore(null, relationshipProperties == null ? Collections.emptyMap() : createUnmodifiableMap(false, false, relationshipProperties));
    }
  }
}
