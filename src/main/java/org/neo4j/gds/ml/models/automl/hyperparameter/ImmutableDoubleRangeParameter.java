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

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "DoubleRangeParameter", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableDoubleRangeParameter implements DoubleRangeParameter {
  private final Double min;
  private final Double max;
  private final boolean logScale;
  private final transient Map<String, Object> toMap;

  private ImmutableDoubleRangeParameter(Double min, Double max, boolean logScale) {
    this.min = Objects.requireNonNull(min, "min");
    this.max = Objects.requireNonNull(max, "max");
    this.logScale = logScale;
    this.toMap = Objects.requireNonNull(DoubleRangeParameter.super.toMap(), "toMap");
  }

  private ImmutableDoubleRangeParameter(ImmutableDoubleRangeParameter original, Double min, Double max, boolean logScale) {
    this.min = min;
    this.max = max;
    this.logScale = logScale;
    this.toMap = Objects.requireNonNull(DoubleRangeParameter.super.toMap(), "toMap");
  }

  /**
   * @return The value of the {@code min} attribute
   */
  @Override
  public Double min() {
    return min;
  }

  /**
   * @return The value of the {@code max} attribute
   */
  @Override
  public Double max() {
    return max;
  }

  /**
   * @return The value of the {@code logScale} attribute
   */
  @Override
  public boolean logScale() {
    return logScale;
  }

  /**
   * @return The computed-at-construction value of the {@code toMap} attribute
   */
  @Override
  public Map<String, Object> toMap() {
    return toMap;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DoubleRangeParameter#min() min} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for min
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDoubleRangeParameter withMin(Double value) {
    Double newValue = Objects.requireNonNull(value, "min");
    if (this.min.equals(newValue)) return this;
    return new ImmutableDoubleRangeParameter(this, newValue, this.max, this.logScale);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DoubleRangeParameter#max() max} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for max
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDoubleRangeParameter withMax(Double value) {
    Double newValue = Objects.requireNonNull(value, "max");
    if (this.max.equals(newValue)) return this;
    return new ImmutableDoubleRangeParameter(this, this.min, newValue, this.logScale);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DoubleRangeParameter#logScale() logScale} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for logScale
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDoubleRangeParameter withLogScale(boolean value) {
    if (this.logScale == value) return this;
    return new ImmutableDoubleRangeParameter(this, this.min, this.max, value);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDoubleRangeParameter
        && equalTo(0, (ImmutableDoubleRangeParameter) another);
  }

  private boolean equalTo(int synthetic, ImmutableDoubleRangeParameter another) {
    return min.equals(another.min)
        && max.equals(another.max)
        && logScale == another.logScale
        && toMap.equals(another.toMap);
  }

  /**
   * Computes a hash code from attributes: {@code min}, {@code max}, {@code logScale}, {@code toMap}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + min.hashCode();
    h += (h << 5) + max.hashCode();
    h += (h << 5) + Boolean.hashCode(logScale);
    h += (h << 5) + toMap.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DoubleRangeParameter} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "DoubleRangeParameter{"
        + "min=" + min
        + ", max=" + max
        + ", logScale=" + logScale
        + ", toMap=" + toMap
        + "}";
  }

  /**
   * Construct a new immutable {@code DoubleRangeParameter} instance.
   * @param min The value for the {@code min} attribute
   * @param max The value for the {@code max} attribute
   * @param logScale The value for the {@code logScale} attribute
   * @return An immutable DoubleRangeParameter instance
   */
  public static DoubleRangeParameter of(Double min, Double max, boolean logScale) {
    return new ImmutableDoubleRangeParameter(min, max, logScale);
  }

  /**
   * Creates an immutable copy of a {@link DoubleRangeParameter} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DoubleRangeParameter instance
   */
  public static DoubleRangeParameter copyOf(DoubleRangeParameter instance) {
    if (instance instanceof ImmutableDoubleRangeParameter) {
      return (ImmutableDoubleRangeParameter) instance;
    }
    return ImmutableDoubleRangeParameter.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDoubleRangeParameter ImmutableDoubleRangeParameter}.
   * <pre>
   * ImmutableDoubleRangeParameter.builder()
   *    .min(Double) // required {@code min}
   *    .max(Double) // required {@code max}
   *    .logScale(boolean) // required {@code logScale}
   *    .build();
   * </pre>
   * @return A new ImmutableDoubleRangeParameter builder
   */
  public static ImmutableDoubleRangeParameter.Builder builder() {
    return new ImmutableDoubleRangeParameter.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDoubleRangeParameter ImmutableDoubleRangeParameter}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DoubleRangeParameter", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MIN = 0x1L;
    private static final long INIT_BIT_MAX = 0x2L;
    private static final long INIT_BIT_LOG_SCALE = 0x4L;
    private long initBits = 0x7L;

    private @Nullable Double min;
    private @Nullable Double max;
    private boolean logScale;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DoubleRangeParameter} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DoubleRangeParameter instance) {
      Objects.requireNonNull(instance, "instance");
      min(instance.min());
      max(instance.max());
      logScale(instance.logScale());
      return this;
    }

    /**
     * Initializes the value for the {@link DoubleRangeParameter#min() min} attribute.
     * @param min The value for min 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder min(Double min) {
      this.min = Objects.requireNonNull(min, "min");
      initBits &= ~INIT_BIT_MIN;
      return this;
    }

    /**
     * Initializes the value for the {@link DoubleRangeParameter#max() max} attribute.
     * @param max The value for max 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder max(Double max) {
      this.max = Objects.requireNonNull(max, "max");
      initBits &= ~INIT_BIT_MAX;
      return this;
    }

    /**
     * Initializes the value for the {@link DoubleRangeParameter#logScale() logScale} attribute.
     * @param logScale The value for logScale 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder logScale(boolean logScale) {
      this.logScale = logScale;
      initBits &= ~INIT_BIT_LOG_SCALE;
      return this;
    }

    /**
     * Clears the builder, so that it is possible to re-use it.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x7L;
      min = null;
      max = null;
      logScale = false;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDoubleRangeParameter ImmutableDoubleRangeParameter}.
     * @return An immutable instance of DoubleRangeParameter
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public DoubleRangeParameter build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDoubleRangeParameter(null, min, max, logScale);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MIN) != 0) attributes.add("min");
      if ((initBits & INIT_BIT_MAX) != 0) attributes.add("max");
      if ((initBits & INIT_BIT_LOG_SCALE) != 0) attributes.add("logScale");
      return "Cannot build DoubleRangeParameter, some of required attributes are not set " + attributes;
    }
  }
}
