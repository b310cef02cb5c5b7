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

import org.neo4j.gds.core.utils.paged.HugeLongArray;

/**
 * Immutable implementation of {@link Group}.
 * <p>
 * Use the static factory method to create immutable instances:
 * {@code ImmutableGroup.of()}.
 */
@Generated(from = "Group", generator = "Immutables")
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableGroup implements Group {
  private final HugeLongArray array;
  private final long startIdx;
  private final long size;
  private final ImpurityCriterion.ImpurityData impurityData;

  private ImmutableGroup(
      HugeLongArray array,
      long startIdx,
      long size,
      ImpurityCriterion.ImpurityData impurityData) {
    this.array = Objects.requireNonNull(array, "array");
    this.startIdx = startIdx;
    this.size = size;
    this.impurityData = Objects.requireNonNull(impurityData, "impurityData");
  }

  private ImmutableGroup(ImmutableGroup original, HugeLongArray array, long startIdx, long size, ImpurityCriterion.ImpurityData impurityData) {
    this.array = array;
    this.startIdx = startIdx;
    this.size = size;
    this.impurityData = impurityData;
  }

  @Override
  public HugeLongArray array() {
    return array;
  }

  /**
   * Defines the startIdx of the group.
   */
  @Override
  public long startIdx() {
    return startIdx;
  }

  /**
   * Defines the size of the group.
   */
  @Override
  public long size() {
    return size;
  }

  @Override
  public ImpurityCriterion.ImpurityData impurityData() {
    return impurityData;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Group#array() array} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for array
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGroup withArray(HugeLongArray value) {
    if (this.array == value) return this;
    HugeLongArray newValue = Objects.requireNonNull(value, "array");
    return new ImmutableGroup(this, newValue, this.startIdx, this.size, this.impurityData);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Group#startIdx() startIdx} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for startIdx
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGroup withStartIdx(long value) {
    if (this.startIdx == value) return this;
    return new ImmutableGroup(this, this.array, value, this.size, this.impurityData);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Group#size() size} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for size
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGroup withSize(long value) {
    if (this.size == value) return this;
    return new ImmutableGroup(this, this.array, this.startIdx, value, this.impurityData);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Group#impurityData() impurityData} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for impurityData
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGroup withImpurityData(ImpurityCriterion.ImpurityData value) {
    if (this.impurityData == value) return this;
    ImpurityCriterion.ImpurityData newValue = Objects.requireNonNull(value, "impurityData");
    return new ImmutableGroup(this, this.array, this.startIdx, this.size, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGroup} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGroup
        && equalTo(0, (ImmutableGroup) another);
  }

  private boolean equalTo(int synthetic, ImmutableGroup another) {
    return array.equals(another.array)
        && startIdx == another.startIdx
        && size == another.size
        && impurityData.equals(another.impurityData);
  }

  /**
   * Computes a hash code from attributes: {@code array}, {@code startIdx}, {@code size}, {@code impurityData}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + array.hashCode();
    h += (h << 5) + Long.hashCode(startIdx);
    h += (h << 5) + Long.hashCode(size);
    h += (h << 5) + impurityData.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Group} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Group{"
        + "array=" + array
        + ", startIdx=" + startIdx
        + ", size=" + size
        + ", impurityData=" + impurityData
        + "}";
  }

  /**
   * Construct a new immutable {@code Group} instance.
   * @param array The value for the {@code array} attribute
   * @param startIdx The value for the {@code startIdx} attribute
   * @param size The value for the {@code size} attribute
   * @param impurityData The value for the {@code impurityData} attribute
   * @return An immutable Group instance
   */
  public static Group of(HugeLongArray array, long startIdx, long size, ImpurityCriterion.ImpurityData impurityData) {
    return new ImmutableGroup(array, startIdx, size, impurityData);
  }

  /**
   * Creates an immutable copy of a {@link Group} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Group instance
   */
  static Group copyOf(Group instance) {
    if (instance instanceof ImmutableGroup) {
      return (ImmutableGroup) instance;
    }
    return ImmutableGroup.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGroup ImmutableGroup}.
   * <pre>
   * ImmutableGroup.builder()
   *    .array(org.neo4j.gds.core.utils.paged.HugeLongArray) // required {@link Group#array() array}
   *    .startIdx(long) // required {@link Group#startIdx() startIdx}
   *    .size(long) // required {@link Group#size() size}
   *    .impurityData(org.neo4j.gds.ml.decisiontree.ImpurityCriterion.ImpurityData) // required {@link Group#impurityData() impurityData}
   *    .build();
   * </pre>
   * @return A new ImmutableGroup builder
   */
  public static ImmutableGroup.Builder builder() {
    return new ImmutableGroup.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGroup ImmutableGroup}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Group", generator = "Immutables")
  @NotThreadSafe
  static final class Builder {
    private static final long INIT_BIT_ARRAY = 0x1L;
    private static final long INIT_BIT_START_IDX = 0x2L;
    private static final long INIT_BIT_SIZE = 0x4L;
    private static final long INIT_BIT_IMPURITY_DATA = 0x8L;
    private long initBits = 0xfL;

    private @Nullable HugeLongArray array;
    private long startIdx;
    private long size;
    private @Nullable ImpurityCriterion.ImpurityData impurityData;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ImmutableGroup} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ImmutableGroup instance) {
      return from((Group) instance);
    }

    final Builder from(Group instance) {
      Objects.requireNonNull(instance, "instance");
      array(instance.array());
      startIdx(instance.startIdx());
      size(instance.size());
      impurityData(instance.impurityData());
      return this;
    }

    /**
     * Initializes the value for the {@link Group#array() array} attribute.
     * @param array The value for array 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder array(HugeLongArray array) {
      this.array = Objects.requireNonNull(array, "array");
      initBits &= ~INIT_BIT_ARRAY;
      return this;
    }

    /**
     * Initializes the value for the {@link Group#startIdx() startIdx} attribute.
     * @param startIdx The value for startIdx 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder startIdx(long startIdx) {
      this.startIdx = startIdx;
      initBits &= ~INIT_BIT_START_IDX;
      return this;
    }

    /**
     * Initializes the value for the {@link Group#size() size} attribute.
     * @param size The value for size 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder size(long size) {
      this.size = size;
      initBits &= ~INIT_BIT_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link Group#impurityData() impurityData} attribute.
     * @param impurityData The value for impurityData 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder impurityData(ImpurityCriterion.ImpurityData impurityData) {
      this.impurityData = Objects.requireNonNull(impurityData, "impurityData");
      initBits &= ~INIT_BIT_IMPURITY_DATA;
      return this;
    }

    /**
     * Clears the value of all attributes.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0xfL;
      array = null;
      startIdx = 0L;
      size = 0L;
      impurityData = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableGroup ImmutableGroup}.
     * @return An immutable instance of Group
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public Group build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableGroup(null, array, startIdx, size, impurityData);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ARRAY) != 0) attributes.add("array");
      if ((initBits & INIT_BIT_START_IDX) != 0) attributes.add("startIdx");
      if ((initBits & INIT_BIT_SIZE) != 0) attributes.add("size");
      if ((initBits & INIT_BIT_IMPURITY_DATA) != 0) attributes.add("impurityData");
      return "Cannot build Group, some of required attributes are not set " + attributes;
    }
  }
}
