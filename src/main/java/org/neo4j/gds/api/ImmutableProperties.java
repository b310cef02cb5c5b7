package org.neo4j.gds.api;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Immutable implementation of {@link Properties}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableProperties.builder()}.
 */
@Generated(from = "Properties", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableProperties
    implements Properties
{
  private final AdjacencyProperties propertiesList;
  private final long elementCount;
  private final double defaultPropertyValue;

  private ImmutableProperties(
      AdjacencyProperties propertiesList,
      long elementCount,
      double defaultPropertyValue) {
    this.propertiesList = Objects.requireNonNull(propertiesList, "propertiesList");
    this.elementCount = elementCount;
    this.defaultPropertyValue = defaultPropertyValue;
  }

  private ImmutableProperties(
      ImmutableProperties original,
      AdjacencyProperties propertiesList,
      long elementCount,
      double defaultPropertyValue) {
    this.propertiesList = propertiesList;
    this.elementCount = elementCount;
    this.defaultPropertyValue = defaultPropertyValue;
  }

  /**
   * @return The value of the {@code propertiesList} attribute
   */
  @Override
  public AdjacencyProperties propertiesList() {
    return propertiesList;
  }

  /**
   * @return The value of the {@code elementCount} attribute
   */
  @Override
  public long elementCount() {
    return elementCount;
  }

  /**
   * @return The value of the {@code defaultPropertyValue} attribute
   */
  @Override
  public double defaultPropertyValue() {
    return defaultPropertyValue;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Properties#propertiesList() propertiesList} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for propertiesList
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProperties withPropertiesList(AdjacencyProperties value) {
    if (this.propertiesList == value) return this;
    AdjacencyProperties newValue = Objects.requireNonNull(value, "propertiesList");
    return new ImmutableProperties(this, newValue, this.elementCount, this.defaultPropertyValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Properties#elementCount() elementCount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for elementCount
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProperties withElementCount(long value) {
    if (this.elementCount == value) return this;
    return new ImmutableProperties(this, this.propertiesList, value, this.defaultPropertyValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Properties#defaultPropertyValue() defaultPropertyValue} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for defaultPropertyValue
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProperties withDefaultPropertyValue(double value) {
    if (Double.doubleToLongBits(this.defaultPropertyValue) == Double.doubleToLongBits(value)) return this;
    return new ImmutableProperties(this, this.propertiesList, this.elementCount, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProperties} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProperties
        && equalTo(0, (ImmutableProperties) another);
  }

  private boolean equalTo(int synthetic, ImmutableProperties another) {
    return propertiesList.equals(another.propertiesList)
        && elementCount == another.elementCount
        && Double.doubleToLongBits(defaultPropertyValue) == Double.doubleToLongBits(another.defaultPropertyValue);
  }

  /**
   * Computes a hash code from attributes: {@code propertiesList}, {@code elementCount}, {@code defaultPropertyValue}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + propertiesList.hashCode();
    h += (h << 5) + Long.hashCode(elementCount);
    h += (h << 5) + Double.hashCode(defaultPropertyValue);
    return h;
  }

  /**
   * Prints the immutable value {@code Properties} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Properties{"
        + "propertiesList=" + propertiesList
        + ", elementCount=" + elementCount
        + ", defaultPropertyValue=" + defaultPropertyValue
        + "}";
  }

  /**
   * Construct a new immutable {@code Properties} instance.
   * @param propertiesList The value for the {@code propertiesList} attribute
   * @param elementCount The value for the {@code elementCount} attribute
   * @param defaultPropertyValue The value for the {@code defaultPropertyValue} attribute
   * @return An immutable Properties instance
   */
  public static Properties of(AdjacencyProperties propertiesList, long elementCount, double defaultPropertyValue) {
    return new ImmutableProperties(propertiesList, elementCount, defaultPropertyValue);
  }

  /**
   * Creates an immutable copy of a {@link Properties} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Properties instance
   */
  public static Properties copyOf(Properties instance) {
    if (instance instanceof ImmutableProperties) {
      return (ImmutableProperties) instance;
    }
    return ImmutableProperties.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProperties ImmutableProperties}.
   * <pre>
   * ImmutableProperties.builder()
   *    .propertiesList(org.neo4j.gds.api.AdjacencyProperties) // required {@link Properties#propertiesList() propertiesList}
   *    .elementCount(long) // required {@link Properties#elementCount() elementCount}
   *    .defaultPropertyValue(double) // required {@link Properties#defaultPropertyValue() defaultPropertyValue}
   *    .build();
   * </pre>
   * @return A new ImmutableProperties builder
   */
  public static ImmutableProperties.Builder builder() {
    return new ImmutableProperties.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProperties ImmutableProperties}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Properties", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_PROPERTIES_LIST = 0x1L;
    private static final long INIT_BIT_ELEMENT_COUNT = 0x2L;
    private static final long INIT_BIT_DEFAULT_PROPERTY_VALUE = 0x4L;
    private long initBits = 0x7L;

    private @Nullable AdjacencyProperties propertiesList;
    private long elementCount;
    private double defaultPropertyValue;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Properties} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Properties instance) {
      Objects.requireNonNull(instance, "instance");
      propertiesList(instance.propertiesList());
      elementCount(instance.elementCount());
      defaultPropertyValue(instance.defaultPropertyValue());
      return this;
    }

    /**
     * Initializes the value for the {@link Properties#propertiesList() propertiesList} attribute.
     * @param propertiesList The value for propertiesList 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder propertiesList(AdjacencyProperties propertiesList) {
      this.propertiesList = Objects.requireNonNull(propertiesList, "propertiesList");
      initBits &= ~INIT_BIT_PROPERTIES_LIST;
      return this;
    }

    /**
     * Initializes the value for the {@link Properties#elementCount() elementCount} attribute.
     * @param elementCount The value for elementCount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder elementCount(long elementCount) {
      this.elementCount = elementCount;
      initBits &= ~INIT_BIT_ELEMENT_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link Properties#defaultPropertyValue() defaultPropertyValue} attribute.
     * @param defaultPropertyValue The value for defaultPropertyValue 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder defaultPropertyValue(double defaultPropertyValue) {
      this.defaultPropertyValue = defaultPropertyValue;
      initBits &= ~INIT_BIT_DEFAULT_PROPERTY_VALUE;
      return this;
    }

    /** 
     * Clears the value of this builder so it can be reused.
     * @return {@code this} builder
     */
    public Builder clear() {
      initBits = 0x7L;
      propertiesList = null;
      elementCount = 0L;
      defaultPropertyValue = 0.0D;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProperties ImmutableProperties}.
     * @return An immutable instance of Properties
     * @throws IllegalStateException if any required attributes are missing
     */
    public Properties build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProperties(null, propertiesList, elementCount, defaultPropertyValue);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PROPERTIES_LIST) != 0) attributes.add("propertiesList");
      if ((initBits & INIT_BIT_ELEMENT_COUNT) != 0) attributes.add("elementCount");
      if ((initBits & INIT_BIT_DEFAULT_PROPERTY_VALUE) != 0) attributes.add("defaultPropertyValue");
      return "Cannot build Properties, some of required attributes are not set " + attributes;
    }
  }
}
