package org.neo4j.gds.ml.models.automl;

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

import org.neo4j.gds.ml.models.automl.hyperparameter.DoubleRangeParameter;
import org.neo4j.gds.ml.models.automl.hyperparameter.IntegerRangeParameter;

/**
 * Immutable implementation of {@link ParameterParser.RangeParameters}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRangeParameters.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "ParameterParser.RangeParameters", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableRangeParameters implements ParameterParser.RangeParameters {
  private final Map<String, DoubleRangeParameter> doubleRanges;
  private final Map<String, IntegerRangeParameter> integerRanges;

  private ImmutableRangeParameters(
      Map<String, ? extends DoubleRangeParameter> doubleRanges,
      Map<String, ? extends IntegerRangeParameter> integerRanges) {
    this.doubleRanges = createUnmodifiableMap(true, false, doubleRanges);
    this.integerRanges = createUnmodifiableMap(true, false, integerRanges);
  }

  private ImmutableRangeParameters(
      ImmutableRangeParameters original,
      Map<String, DoubleRangeParameter> doubleRanges,
      Map<String, IntegerRangeParameter> integerRanges) {
    this.doubleRanges = doubleRanges;
    this.integerRanges = integerRanges;
  }

  /**
   * @return An unmodifiable map containing the {@link DoubleRangeParameter} for every 
   * double hyperparameter that was specified with a range in a way that iterates 
   * the mapping in the same order as the put order 
   */
  @Override
  public Map<String, DoubleRangeParameter> doubleRanges() {
    return doubleRanges;
  }

  /**
   * @return An unmodifiable map containing the {@link IntegerRangeParameter} for every 
   * integer hyperparameter that was specified with a range in a way that iterates 
   * the mapping in the same order as the put order 
   */
  @Override
  public Map<String, IntegerRangeParameter> integerRanges() {
    return integerRanges;
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRangeParameters withDoubleRanges(Map<String, ? extends DoubleRangeParameter> entries) {
    if (this.doubleRanges == entries) return this;
    Map<String, DoubleRangeParameter> newValue = createUnmodifiableMap(true, false, entries);
    return new ImmutableRangeParameters(this, newValue, this.integerRanges);
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRangeParameters withIntegerRanges(Map<String, ? extends IntegerRangeParameter> entries) {
    if (this.integerRanges == entries) return this;
    Map<String, IntegerRangeParameter> newValue = createUnmodifiableMap(true, false, entries);
    return new ImmutableRangeParameters(this, this.doubleRanges, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRangeParameters
        && equalTo(0, (ImmutableRangeParameters) another);
  }

  private boolean equalTo(
      int synthetic,
      ImmutableRangeParameters another) {
    return doubleRanges.equals(another.doubleRanges)
        && integerRanges.equals(another.integerRanges);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + doubleRanges.hashCode();
    h += (h << 5) + integerRanges.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "RangeParameters{"
        + "doubleRanges=" + doubleRanges
        + ", integerRanges=" + integerRanges
        + "}";
  }

  /**
   * Construct a new immutable {@code RangeParameters} instance.
   * @param doubleRanges The value for the {@code doubleRanges} attribute
   * @param integerRanges The value for the {@code integerRanges} attribute
   * @return An immutable RangeParameters instance
   */
  public static ParameterParser.RangeParameters of(Map<String, ? extends DoubleRangeParameter> doubleRanges, Map<String, ? extends IntegerRangeParameter> integerRanges) {
    return new ImmutableRangeParameters(doubleRanges, integerRanges);
  }

  /**
   * Creates an immutable copy of a {@link ParameterParser.RangeParameters} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RangeParameters instance
   */
  static ParameterParser.RangeParameters copyOf(ParameterParser.RangeParameters instance) {
    if (instance instanceof ImmutableRangeParameters) {
      return (ImmutableRangeParameters) instance;
    }
    return ImmutableRangeParameters.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRangeParameters ImmutableRangeParameters}.
   * <pre>
   * ImmutableRangeParameters.builder()
   *    .putAllDoubleRanges(Map&amp;lt;String, ? extends DoubleRangeParameter&amp;gt; doubleRanges) // {@code doubleRanges} mappings
   *    .putDoubleRange(String key, DoubleRangeParameter value) // {@code doubleRanges} mapping
   *    .putAllIntegerRanges(Map&amp;lt;String, ? extends IntegerRangeParameter&amp;gt; integerRanges) // {@code integerRanges} mappings
   *    .putIntegerRange(String key, IntegerRangeParameter value) // {@code integerRanges} mapping
   *    .build();
   * </pre>
   * @return A new ImmutableRangeParameters builder
   */
  public static ImmutableRangeParameters.Builder builder() {
    return new ImmutableRangeParameters.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRangeParameters ImmutableRangeParameters}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ParameterParser.RangeParameters", generator = "Immutables")
  @NotThreadSafe
  static final class Builder {
    private Map<String, DoubleRangeParameter> doubleRanges = null;
    private Map<String, IntegerRangeParameter> integerRanges = null;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RangeParameters} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ImmutableRangeParameters instance) {
      return from((ParameterParser.RangeParameters) instance);
    }

    final Builder from(ParameterParser.RangeParameters instance) {
      Objects.requireNonNull(instance, "instance");
      putAllDoubleRanges(instance.doubleRanges());
      putAllIntegerRanges(instance.integerRanges());
      return this;
    }

    /**
     * Put one entry to the {@link ParameterParser.RangeParameters#doubleRanges() doubleRanges} map.
     * @param key The key in the doubleRanges map
     * @param value The associated value in the doubleRanges map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putDoubleRange(String key, DoubleRangeParameter value) {
      if (this.doubleRanges == null) {
        this.doubleRanges = new LinkedHashMap<>();
      }
      this.doubleRanges.put(
          Objects.requireNonNull(key, "doubleRanges key"),
          value == null
              ? Objects.requireNonNull(value, "doubleRanges value for key: " + key)
              : value);
      return this;
    }

    /**
     * Put one entry to the {@link ParameterParser.RangeParameters#doubleRanges() doubleRanges} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putDoubleRange(Map.Entry<String, ? extends DoubleRangeParameter> entry) {
      if (this.doubleRanges == null) {
        this.doubleRanges = new LinkedHashMap<>();
      }
      String k = entry.getKey();
      DoubleRangeParameter v = entry.getValue();
      this.doubleRanges.put(
          Objects.requireNonNull(k, "doubleRanges key"),
          v == null
              ? Objects.requireNonNull(v, "doubleRanges value for key: " + k)
              : v);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link ParameterParser.RangeParameters#doubleRanges() doubleRanges} map. Nulls are not permitted
     * @param entries The entries that will be used to populate the doubleRanges map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder doubleRanges(Map<String, ? extends DoubleRangeParameter> entries) {
      this.doubleRanges = new LinkedHashMap<>();
      return putAllDoubleRanges(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link ParameterParser.RangeParameters#doubleRanges() doubleRanges} map. Nulls are not permitted
     * @param entries The entries that will be added to the doubleRanges map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllDoubleRanges(Map<String, ? extends DoubleRangeParameter> entries) {
      if (this.doubleRanges == null) {
        this.doubleRanges = new LinkedHashMap<>();
      }
      for (Map.Entry<String, ? extends DoubleRangeParameter> e : entries.entrySet()) {
        String k = e.getKey();
        DoubleRangeParameter v = e.getValue();
        this.doubleRanges.put(
            Objects.requireNonNull(k, "doubleRanges key"),
            v == null
                ? Objects.requireNonNull(v, "doubleRanges value for key: " + k)
                : v);
      }
      return this;
    }

    /**
     * Put one entry to the {@link ParameterParser.RangeParameters#integerRanges() integerRanges} map.
     * @param key The key in the integerRanges map
     * @param value The associated value in the integerRanges map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putIntegerRange(String key, IntegerRangeParameter value) {
      if (this.integerRanges == null) {
        this.integerRanges = new LinkedHashMap<>();
      }
      this.integerRanges.put(
          Objects.requireNonNull(key, "integerRanges key"),
          value == null
              ? Objects.requireNonNull(value, "integerRanges value for key: " + key)
              : value);
      return this;
    }

    /**
     * Put one entry to the {@link ParameterParser.RangeParameters#integerRanges() integerRanges} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putIntegerRange(Map.Entry<String, ? extends IntegerRangeParameter> entry) {
      if (this.integerRanges == null) {
        this.integerRanges = new LinkedHashMap<>();
      }
      String k = entry.getKey();
      IntegerRangeParameter v = entry.getValue();
      this.integerRanges.put(
          Objects.requireNonNull(k, "integerRanges key"),
          v == null
              ? Objects.requireNonNull(v, "integerRanges value for key: " + k)
              : v);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link ParameterParser.RangeParameters#integerRanges() integerRanges} map. Nulls are not permitted
     * @param entries The entries that will be used to populate the integerRanges map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder integerRanges(Map<String, ? extends IntegerRangeParameter> entries) {
      this.integerRanges = new LinkedHashMap<>();
      return putAllIntegerRanges(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link ParameterParser.RangeParameters#integerRanges() integerRanges} map. Nulls are not permitted
     * @param entries The entries that will be added to the integerRanges map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllIntegerRanges(Map<String, ? extends IntegerRangeParameter> entries) {
      if (this.integerRanges == null) {
        this.integerRanges = new LinkedHashMap<>();
      }
      for (Map.Entry<String, ? extends IntegerRangeParameter> e : entries.entrySet()) {
        String k = e.getKey();
        IntegerRangeParameter v = e.getValue();
        this.integerRanges.put(
            Objects.requireNonNull(k, "integerRanges key"),
            v == null
                ? Objects.requireNonNull(v, "integerRanges value for key: " + k)
                : v);
      }
      return this;
    }

    /**
     * Clears the builder, so that it is possible to re-use it.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      if (doubleRanges != null) {
        doubleRanges.clear();
      }
      if (integerRanges != null) {
        integerRanges.clear();
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableRangeParameters ImmutableRangeParameters}.
     * @return An immutable instance of RangeParameters
     */
    public ParameterParser.RangeParameters build() {
      return new ImmutableRangeParameters(
          null,
          doubleRanges == null
              ? Collections.emptyMap()
              : ImmutableRangeParameters.createUnmodifiableMap(false, false, doubleRanges),
          integerRanges == null
              ? Collections.emptyMap()
              : ImmutableRangeParameters.createUnmodifiableMap(false, false, integerRanges));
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
