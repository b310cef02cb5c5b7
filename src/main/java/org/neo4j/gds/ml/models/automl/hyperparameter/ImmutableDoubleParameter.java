package org.neo4j.gds.ml.models.automl.hyperparameter;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "DoubleParameter", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableDoubleParameter implements DoubleParameter {
  private final Double value;

  private ImmutableDoubleParameter(Double value) {
    this.value = Objects.requireNonNull(value, "value");
  }

  private ImmutableDoubleParameter(ImmutableDoubleParameter original, Double value) {
    this.value = value;
  }

  /**
   * @return The value of the {@code value} attribute
   */
  @Override
  public Double value() {
    return value;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DoubleParameter#value() value} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDoubleParameter withValue(Double value) {
    Double newValue = Objects.requireNonNull(value, "value");
    if (this.value.equals(newValue)) return this;
    return new ImmutableDoubleParameter(this, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDoubleParameter
        && equalTo(0, (ImmutableDoubleParameter) another);
  }

  private boolean equalTo(int synthetic, ImmutableDoubleParameter another) {
    return value.equals(another.value);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + value.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "DoubleParameter{"
        + "value=" + value
        + "}";
  }

  /**
   * Construct a new immutable {@code DoubleParameter} instance.
   * @param value The value for the {@code value} attribute
   * @return An immutable DoubleParameter instance
   */
  public static DoubleParameter of(Double value) {
    return new ImmutableDoubleParameter(value);
  }

  /**
   * Creates an immutable copy of a {@link DoubleParameter} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DoubleParameter instance
   */
  public static DoubleParameter copyOf(DoubleParameter instance) {
    if (instance instanceof ImmutableDoubleParameter) {
      return (ImmutableDoubleParameter) instance;
    }
    return ImmutableDoubleParameter.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDoubleParameter ImmutableDoubleParameter}.
   * <pre>
   * ImmutableDoubleParameter.builder()
   *    .value(Double) // required {@code value}
   *    .build();
   * </pre>
   * @return A new ImmutableDoubleParameter builder
   */
  public static ImmutableDoubleParameter.Builder builder() {
    return new ImmutableDoubleParameter.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDoubleParameter ImmutableDoubleParameter}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DoubleParameter", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_VALUE = 0x1L;
    private long initBits = 0x1L;

    private @Nullable Double value;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DoubleParameter} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DoubleParameter instance) {
      Objects.requireNonNull(instance, "instance");
      value(instance.value());
      return this;
    }

    /**
     * Initializes the value for the {@link DoubleParameter#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder value(Double value) {
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Clears the builder, so that it is possible to re-use it.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x1L;
      value = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDoubleParameter ImmutableDoubleParameter}.
     * @return An immutable instance of DoubleParameter
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public DoubleParameter build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDoubleParameter(null, value);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build DoubleParameter, some of required attributes are not set " + attributes;
    }
  }
}
