package org.neo4j.gds.ml.models.automl.hyperparameter;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Generated(
    from = "NumericalRangeParameter",
    generator = "Immutables"
)
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@SuppressFBWarnings
public final class ImmutableNumericalRangeParameter<T extends Number> implements NumericalRangeParameter<T> {
  private final T min;
  private final T max;
  private final transient Map<String, Object> toMap;

  private ImmutableNumericalRangeParameter(T min, T max) {
    this.min = Objects.requireNonNull(min, "min");
    this.max = Objects.requireNonNull(max, "max");
    this.toMap = Objects.requireNonNull(NumericalRangeParameter.super.toMap(), "toMap");
  }

  private ImmutableNumericalRangeParameter(ImmutableNumericalRangeParameter<T> original, T min, T max) {
    this.min = min;
    this.max = max;
    this.toMap = Objects.requireNonNull(NumericalRangeParameter.super.toMap(), "toMap");
  }

  /**
   * @return The value of the {@code min} attribute
   */
  @Override
  public T min() {
    return min;
  }

  /**
   * @return The value of the {@code max} attribute
   */
  @Override
  public T max() {
    return max;
  }

  /**
   * @return The value of the {@code toMap} attribute
   */
  @Override
  public Map<String, Object> toMap() {
    return toMap;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NumericalRangeParameter#min() min} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for min
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNumericalRangeParameter<T> withMin(T value) {
    if (this.min == value) return this;
    T newValue = Objects.requireNonNull(value, "min");
    return new ImmutableNumericalRangeParameter<>(this, newValue, this.max);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NumericalRangeParameter#max() max} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for max
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNumericalRangeParameter<T> withMax(T value) {
    if (this.max == value) return this;
    T newValue = Objects.requireNonNull(value, "max");
    return new ImmutableNumericalRangeParameter<>(this, this.min, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNumericalRangeParameter} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNumericalRangeParameter
        && equalTo(0, (ImmutableNumericalRangeParameter<?>) another);
  }

  private boolean equalTo(int synthetic, ImmutableNumericalRangeParameter<?> another) {
    return min.equals(another.min)
        && max.equals(another.max)
        && toMap.equals(another.toMap);
  }

  /**
   * Computes a hash code from attributes: {@code min}, {@code max}, {@code toMap}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + min.hashCode();
    h += (h << 5) + max.hashCode();
    h += (h << 5) + toMap.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NumericalRangeParameter} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "NumericalRangeParameter{"
        + "min=" + min
        + ", max=" + max
        + ", toMap=" + toMap
        + "}";
  }

  /**
   * Construct a new immutable {@code NumericalRangeParameter} instance.
   * @param <T> The generic type T
   * @param min The value for the {@code min} attribute
   * @param max The value for the {@code max} attribute
   * @return An immutable NumericalRangeParameter instance
   */
  public static <T extends Number> NumericalRangeParameter<T> of(T min, T max) {
    return new ImmutableNumericalRangeParameter<>(min, max);
  }

  /**
   * Creates an immutable copy of a {@link NumericalRangeParameter} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param <T> The generic type T
   * @param instance The instance to copy
   * @return A copied immutable NumericalRangeParameter instance
   */
  public static <T extends Number> NumericalRangeParameter<T> copyOf(NumericalRangeParameter<T> instance) {
    if (instance instanceof ImmutableNumericalRangeParameter<?>) {
      return (ImmutableNumericalRangeParameter<T>) instance;
    }
    return ImmutableNumericalRangeParameter.<T>builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNumericalRangeParameter ImmutableNumericalRangeParameter}.
   * <pre>
   * ImmutableNumericalRangeParameter.&amp;lt;T extends Number&amp;gt;builder()
   *    .min(T) // required {@link NumericalRangeParameter#min() min}
   *    .max(T) // required {@link NumericalRangeParameter#max() max}
   *    .build();
   * </pre>
   * @param <T> The generic type T
   * @return A new ImmutableNumericalRangeParameter builder
   */
  public static <T extends Number> ImmutableNumericalRangeParameter.Builder<T> builder() {
    return new ImmutableNumericalRangeParameter.Builder<>();
  }

  /**
   * Builds instances of type {@link ImmutableNumericalRangeParameter ImmutableNumericalRangeParameter}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "NumericalRangeParameter",
      generator = "Immutables"
  )
  @NotThreadSafe
  public static final class Builder<T extends Number> {
    private static final long INIT_BIT_MIN = 0x1L;
    private static final long INIT_BIT_MAX = 0x2L;
    private long initBits = 0x3L;

    private @Nullable T min;
    private @Nullable T max;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NumericalRangeParameter} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<T> from(NumericalRangeParameter<T> instance) {
      Objects.requireNonNull(instance, "instance");
      min(instance.min());
      max(instance.max());
      return this;
    }

    /**
     * Initializes the value for the {@link NumericalRangeParameter#min() min} attribute.
     * @param min The value for min 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<T> min(T min) {
      this.min = Objects.requireNonNull(min, "min");
      initBits &= ~INIT_BIT_MIN;
      return this;
    }

    /**
     * Initializes the value for the {@link NumericalRangeParameter#max() max} attribute.
     * @param max The value for max 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<T> max(T max) {
      this.max = Objects.requireNonNull(max, "max");
      initBits &= ~INIT_BIT_MAX;
      return this;
    }

    /**
     * Clears the value of all attributes.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder<T> clear() {
      initBits = 0x3L;
      min = null;
      max = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNumericalRangeParameter ImmutableNumericalRangeParameter}.
     * @return An immutable instance of NumericalRangeParameter
     * @throws IllegalStateException if any required attributes are missing
     */
    public NumericalRangeParameter<T> build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNumericalRangeParameter<>(null, min, max);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MIN) != 0) attributes.add("min");
      if ((initBits & INIT_BIT_MAX) != 0) attributes.add("max");
      return "Cannot build NumericalRangeParameter, some of required attributes are not set " + attributes;
    }
  }
}
