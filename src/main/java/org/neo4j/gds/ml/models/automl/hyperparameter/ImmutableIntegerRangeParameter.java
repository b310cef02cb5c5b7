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
    from = "IntegerRangeParameter",
    generator = "Immutables"
)
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@SuppressFBWarnings
public final class ImmutableIntegerRangeParameter implements IntegerRangeParameter {
  private final Integer min;
  private final Integer max;
  private final transient Map<String, Object> toMap;

  private ImmutableIntegerRangeParameter(Integer min, Integer max) {
    this.min = Objects.requireNonNull(min, "min");
    this.max = Objects.requireNonNull(max, "max");
    this.toMap = Objects.requireNonNull(IntegerRangeParameter.super.toMap(), "toMap");
  }

  private ImmutableIntegerRangeParameter(ImmutableIntegerRangeParameter original, Integer min, Integer max) {
    this.min = min;
    this.max = max;
    this.toMap = Objects.requireNonNull(IntegerRangeParameter.super.toMap(), "toMap");
  }

  /**
   * @return The value of the {@code min} attribute
   */
  @Override
  public Integer min() {
    return min;
  }

  /**
   * @return The value of the {@code max} attribute
   */
  @Override
  public Integer max() {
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
   * Copy the current immutable object by setting a value for the {@link IntegerRangeParameter#min() min} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for min
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableIntegerRangeParameter withMin(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "min");
    if (this.min.equals(newValue)) return this;
    return new ImmutableIntegerRangeParameter(this, newValue, this.max);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link IntegerRangeParameter#max() max} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for max
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableIntegerRangeParameter withMax(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "max");
    if (this.max.equals(newValue)) return this;
    return new ImmutableIntegerRangeParameter(this, this.min, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableIntegerRangeParameter} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableIntegerRangeParameter
        && equalTo(0, (ImmutableIntegerRangeParameter) another);
  }

  private boolean equalTo(int synthetic, ImmutableIntegerRangeParameter another) {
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
   * Prints the immutable value {@code IntegerRangeParameter} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "IntegerRangeParameter{"
        + "min=" + min
        + ", max=" + max
        + ", toMap=" + toMap
        + "}";
  }

  /**
   * Construct a new immutable {@code IntegerRangeParameter} instance.
   * @param min The value for the {@code min} attribute
   * @param max The value for the {@code max} attribute
   * @return An immutable IntegerRangeParameter instance
   */
  public static IntegerRangeParameter of(Integer min, Integer max) {
    return new ImmutableIntegerRangeParameter(min, max);
  }

  /**
   * Creates an immutable copy of a {@link IntegerRangeParameter} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable IntegerRangeParameter instance
   */
  public static IntegerRangeParameter copyOf(IntegerRangeParameter instance) {
    if (instance instanceof ImmutableIntegerRangeParameter) {
      return (ImmutableIntegerRangeParameter) instance;
    }
    return ImmutableIntegerRangeParameter.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableIntegerRangeParameter ImmutableIntegerRangeParameter}.
   * <pre>
   * ImmutableIntegerRangeParameter.builder()
   *    .min(Integer) // required {@link IntegerRangeParameter#min() min}
   *    .max(Integer) // required {@link IntegerRangeParameter#max() max}
   *    .build();
   * </pre>
   * @return A new ImmutableIntegerRangeParameter builder
   */
  public static ImmutableIntegerRangeParameter.Builder builder() {
    return new ImmutableIntegerRangeParameter.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableIntegerRangeParameter ImmutableIntegerRangeParameter}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "IntegerRangeParameter",
      generator = "Immutables"
  )
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MIN = 0x1L;
    private static final long INIT_BIT_MAX = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Integer min;
    private @Nullable Integer max;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code IntegerRangeParameter} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(IntegerRangeParameter instance) {
      Objects.requireNonNull(instance, "instance");
      min(instance.min());
      max(instance.max());
      return this;
    }

    /**
     * Initializes the value for the {@link IntegerRangeParameter#min() min} attribute.
     * @param min The value for min 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder min(Integer min) {
      this.min = Objects.requireNonNull(min, "min");
      initBits &= ~INIT_BIT_MIN;
      return this;
    }

    /**
     * Initializes the value for the {@link IntegerRangeParameter#max() max} attribute.
     * @param max The value for max 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder max(Integer max) {
      this.max = Objects.requireNonNull(max, "max");
      initBits &= ~INIT_BIT_MAX;
      return this;
    }

    /**
     * Clears the value of all attributes.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x3L;
      min = null;
      max = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableIntegerRangeParameter ImmutableIntegerRangeParameter}.
     * @return An immutable instance of IntegerRangeParameter
     * @throws IllegalStateException if any required attributes are missing
     */
    public IntegerRangeParameter build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableIntegerRangeParameter(null, min, max);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MIN) != 0) attributes.add("min");
      if ((initBits & INIT_BIT_MAX) != 0) attributes.add("max");
      return "Cannot build IntegerRangeParameter, some of required attributes are not set " + attributes;
    }
  }
}
