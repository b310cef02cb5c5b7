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

@Generated(
    from = "StringParameter",
    generator = "Immutables"
)
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@SuppressFBWarnings
public final class ImmutableStringParameter implements StringParameter {
  private final String value;

  private ImmutableStringParameter(String value) {
    this.value = Objects.requireNonNull(value, "value");
  }

  private ImmutableStringParameter(ImmutableStringParameter original, String value) {
    this.value = value;
  }

  /**
   * @return The value of the {@code value} attribute
   */
  @Override
  public String value() {
    return value;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StringParameter#value() value} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStringParameter withValue(String value) {
    String newValue = Objects.requireNonNull(value, "value");
    if (this.value.equals(newValue)) return this;
    return new ImmutableStringParameter(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableStringParameter} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableStringParameter
        && equalTo(0, (ImmutableStringParameter) another);
  }

  private boolean equalTo(int synthetic, ImmutableStringParameter another) {
    return value.equals(another.value);
  }

  /**
   * Computes a hash code from attributes: {@code value}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + value.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code StringParameter} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "StringParameter{"
        + "value=" + value
        + "}";
  }

  /**
   * Construct a new immutable {@code StringParameter} instance.
   * @param value The value for the {@code value} attribute
   * @return An immutable StringParameter instance
   */
  public static StringParameter of(String value) {
    return new ImmutableStringParameter(value);
  }

  /**
   * Creates an immutable copy of a {@link StringParameter} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable StringParameter instance
   */
  public static StringParameter copyOf(StringParameter instance) {
    if (instance instanceof ImmutableStringParameter) {
      return (ImmutableStringParameter) instance;
    }
    return ImmutableStringParameter.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableStringParameter ImmutableStringParameter}.
   * <pre>
   * ImmutableStringParameter.builder()
   *    .value(String) // required {@link StringParameter#value() value}
   *    .build();
   * </pre>
   * @return A new ImmutableStringParameter builder
   */
  public static ImmutableStringParameter.Builder builder() {
    return new ImmutableStringParameter.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableStringParameter ImmutableStringParameter}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "StringParameter",
      generator = "Immutables"
  )
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_VALUE = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String value;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code StringParameter} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(StringParameter instance) {
      Objects.requireNonNull(instance, "instance");
      value(instance.value());
      return this;
    }

    /**
     * Initializes the value for the {@link StringParameter#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder value(String value) {
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Clears the value of all attributes.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x1L;
      value = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableStringParameter ImmutableStringParameter}.
     * @return An immutable instance of StringParameter
     * @throws IllegalStateException if any required attributes are missing
     */
    public StringParameter build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableStringParameter(null, value);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build StringParameter, some of required attributes are not set " + attributes;
    }
  }
}
