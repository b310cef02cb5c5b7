package org.neo4j.gds.ml.decisiontree;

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
 * Immutable implementation of {@link DecisionTreeTrainer.Split}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSplit.builder()}.
 */
@Generated(from = "DecisionTreeTrainer.Split", generator = "Immutables")
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableSplit implements DecisionTreeTrainer.Split {
  private final int index;
  private final double value;
  private final Groups groups;

  private ImmutableSplit(int index, double value, Groups groups) {
    this.index = index;
    this.value = value;
    this.groups = Objects.requireNonNull(groups, "groups");
  }

  private ImmutableSplit(ImmutableSplit original, int index, double value, Groups groups) {
    this.index = index;
    this.value = value;
    this.groups = groups;
  }

  /**
   * Feature index of that split.
   */
  @Override
  public int index() {
    return index;
  }

  @Override
  public double value() {
    return value;
  }

  /**
   * Groups of the Split.
   */
  @Override
  public Groups groups() {
    return groups;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DecisionTreeTrainer.Split#index() index} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for index
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSplit withIndex(int value) {
    if (this.index == value) return this;
    return new ImmutableSplit(this, value, this.value, this.groups);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DecisionTreeTrainer.Split#value() value} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSplit withValue(double value) {
    if (Double.doubleToLongBits(this.value) == Double.doubleToLongBits(value)) return this;
    return new ImmutableSplit(this, this.index, value, this.groups);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DecisionTreeTrainer.Split#groups() groups} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for groups
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSplit withGroups(Groups value) {
    if (this.groups == value) return this;
    Groups newValue = Objects.requireNonNull(value, "groups");
    return new ImmutableSplit(this, this.index, this.value, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSplit} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSplit
        && equalTo(0, (ImmutableSplit) another);
  }

  private boolean equalTo(int synthetic, ImmutableSplit another) {
    return index == another.index
        && Double.doubleToLongBits(value) == Double.doubleToLongBits(another.value)
        && groups.equals(another.groups);
  }

  /**
   * Computes a hash code from attributes: {@code index}, {@code value}, {@code groups}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + index;
    h += (h << 5) + Double.hashCode(value);
    h += (h << 5) + groups.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Split} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Split{"
        + "index=" + index
        + ", value=" + value
        + ", groups=" + groups
        + "}";
  }

  /**
   * Construct a new immutable {@code Split} instance.
   * @param index The value for the {@code index} attribute
   * @param value The value for the {@code value} attribute
   * @param groups The value for the {@code groups} attribute
   * @return An immutable Split instance
   */
  public static DecisionTreeTrainer.Split of(int index, double value, Groups groups) {
    return new ImmutableSplit(index, value, groups);
  }

  /**
   * Creates an immutable copy of a {@link DecisionTreeTrainer.Split} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Split instance
   */
  static DecisionTreeTrainer.Split copyOf(DecisionTreeTrainer.Split instance) {
    if (instance instanceof ImmutableSplit) {
      return (ImmutableSplit) instance;
    }
    return ImmutableSplit.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSplit ImmutableSplit}.
   * <pre>
   * ImmutableSplit.builder()
   *    .index(int) // required {@link DecisionTreeTrainer.Split#index() index}
   *    .value(double) // required {@link DecisionTreeTrainer.Split#value() value}
   *    .groups(org.neo4j.gds.ml.decisiontree.Groups) // required {@link DecisionTreeTrainer.Split#groups() groups}
   *    .build();
   * </pre>
   * @return A new ImmutableSplit builder
   */
  public static ImmutableSplit.Builder builder() {
    return new ImmutableSplit.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSplit ImmutableSplit}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DecisionTreeTrainer.Split", generator = "Immutables")
  @NotThreadSafe
  static final class Builder {
    private static final long INIT_BIT_INDEX = 0x1L;
    private static final long INIT_BIT_VALUE = 0x2L;
    private static final long INIT_BIT_GROUPS = 0x4L;
    private long initBits = 0x7L;

    private int index;
    private double value;
    private @Nullable Groups groups;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ImmutableSplit} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ImmutableSplit instance) {
      return from((DecisionTreeTrainer.Split) instance);
    }

    final Builder from(DecisionTreeTrainer.Split instance) {
      Objects.requireNonNull(instance, "instance");
      index(instance.index());
      value(instance.value());
      groups(instance.groups());
      return this;
    }

    /**
     * Initializes the value for the {@link DecisionTreeTrainer.Split#index() index} attribute.
     * @param index The value for index 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder index(int index) {
      this.index = index;
      initBits &= ~INIT_BIT_INDEX;
      return this;
    }

    /**
     * Initializes the value for the {@link DecisionTreeTrainer.Split#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder value(double value) {
      this.value = value;
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link DecisionTreeTrainer.Split#groups() groups} attribute.
     * @param groups The value for groups 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder groups(Groups groups) {
      this.groups = Objects.requireNonNull(groups, "groups");
      initBits &= ~INIT_BIT_GROUPS;
      return this;
    }

    /**
     * Clears the value of all attributes.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x7L;
      index = 0;
      value = 0.0;
      groups = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSplit ImmutableSplit}.
     * @return An immutable instance of Split
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public DecisionTreeTrainer.Split build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSplit(null, index, value, groups);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_INDEX) != 0) attributes.add("index");
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      if ((initBits & INIT_BIT_GROUPS) != 0) attributes.add("groups");
      return "Cannot build Split, some of required attributes are not set " + attributes;
    }
  }
}
