package org.neo4j.gds.ml.splitting;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult}.
 * <p>
 * Use the builder to create immutable instances: {@code ImmutableSplitResult.builder()}.
 * Use the static factory method to create immutable instances: {@code ImmutableSplitResult.of()}.
 */
@Generated(from = "EdgeSplitter.SplitResult", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableSplitResult implements org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult {
  private final org.neo4j.gds.core.loading.construction.RelationshipsBuilder remainingRels;
  private final long remainingRelCount;
  private final org.neo4j.gds.core.loading.construction.RelationshipsBuilder selectedRels;
  private final long selectedRelCount;

  private ImmutableSplitResult(
      org.neo4j.gds.core.loading.construction.RelationshipsBuilder remainingRels,
      long remainingRelCount,
      org.neo4j.gds.core.loading.construction.RelationshipsBuilder selectedRels,
      long selectedRelCount) {
    this.remainingRels = java.util.Objects.requireNonNull(remainingRels, "remainingRels");
    this.remainingRelCount = remainingRelCount;
    this.selectedRels = java.util.Objects.requireNonNull(selectedRels, "selectedRels");
    this.selectedRelCount = selectedRelCount;
  }

  private ImmutableSplitResult(
      ImmutableSplitResult original,
      org.neo4j.gds.core.loading.construction.RelationshipsBuilder remainingRels,
      long remainingRelCount,
      org.neo4j.gds.core.loading.construction.RelationshipsBuilder selectedRels,
      long selectedRelCount) {
    this.remainingRels = remainingRels;
    this.remainingRelCount = remainingRelCount;
    this.selectedRels = selectedRels;
    this.selectedRelCount = selectedRelCount;
  }

  /**
   * @return The value of the {@code remainingRels} attribute
   */
  @Override
  public org.neo4j.gds.core.loading.construction.RelationshipsBuilder remainingRels() {
    return remainingRels;
  }

  /**
   * @return The value of the {@code remainingRelCount} attribute
   */
  @Override
  public long remainingRelCount() {
    return remainingRelCount;
  }

  /**
   * @return The value of the {@code selectedRels} attribute
   */
  @Override
  public org.neo4j.gds.core.loading.construction.RelationshipsBuilder selectedRels() {
    return selectedRels;
  }

  /**
   * @return The value of the {@code selectedRelCount} attribute
   */
  @Override
  public long selectedRelCount() {
    return selectedRelCount;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult#remainingRels() remainingRels} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for remainingRels
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSplitResult withRemainingRels(org.neo4j.gds.core.loading.construction.RelationshipsBuilder value) {
    if (this.remainingRels == value) return this;
    org.neo4j.gds.core.loading.construction.RelationshipsBuilder newValue = java.util.Objects.requireNonNull(value, "remainingRels");
    return new ImmutableSplitResult(this, newValue, this.remainingRelCount, this.selectedRels, this.selectedRelCount);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult#remainingRelCount() remainingRelCount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for remainingRelCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSplitResult withRemainingRelCount(long value) {
    if (this.remainingRelCount == value) return this;
    return new ImmutableSplitResult(this, this.remainingRels, value, this.selectedRels, this.selectedRelCount);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult#selectedRels() selectedRels} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for selectedRels
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSplitResult withSelectedRels(org.neo4j.gds.core.loading.construction.RelationshipsBuilder value) {
    if (this.selectedRels == value) return this;
    org.neo4j.gds.core.loading.construction.RelationshipsBuilder newValue = java.util.Objects.requireNonNull(value, "selectedRels");
    return new ImmutableSplitResult(this, this.remainingRels, this.remainingRelCount, newValue, this.selectedRelCount);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult#selectedRelCount() selectedRelCount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for selectedRelCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSplitResult withSelectedRelCount(long value) {
    if (this.selectedRelCount == value) return this;
    return new ImmutableSplitResult(this, this.remainingRels, this.remainingRelCount, this.selectedRels, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSplitResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSplitResult
        && equalTo(0, (ImmutableSplitResult) another);
  }

  private boolean equalTo(int synthetic, ImmutableSplitResult another) {
    return remainingRels.equals(another.remainingRels)
        && remainingRelCount == another.remainingRelCount
        && selectedRels.equals(another.selectedRels)
        && selectedRelCount == another.selectedRelCount;
  }

  /**
   * Computes a hash code from attributes: {@code remainingRels}, {@code remainingRelCount}, {@code selectedRels}, {@code selectedRelCount}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + remainingRels.hashCode();
    h += (h << 5) + Long.hashCode(remainingRelCount);
    h += (h << 5) + selectedRels.hashCode();
    h += (h << 5) + Long.hashCode(selectedRelCount);
    return h;
  }

  /**
   * Prints the immutable value {@code SplitResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "SplitResult{"
        + "remainingRels=" + remainingRels
        + ", remainingRelCount=" + remainingRelCount
        + ", selectedRels=" + selectedRels
        + ", selectedRelCount=" + selectedRelCount
        + "}";
  }

  /**
   * Construct a new immutable {@code SplitResult} instance.
   * @param remainingRels The value for the {@code remainingRels} attribute
   * @param remainingRelCount The value for the {@code remainingRelCount} attribute
   * @param selectedRels The value for the {@code selectedRels} attribute
   * @param selectedRelCount The value for the {@code selectedRelCount} attribute
   * @return An immutable SplitResult instance
   */
  public static org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult of(org.neo4j.gds.core.loading.construction.RelationshipsBuilder remainingRels, long remainingRelCount, org.neo4j.gds.core.loading.construction.RelationshipsBuilder selectedRels, long selectedRelCount) {
    return new ImmutableSplitResult(remainingRels, remainingRelCount, selectedRels, selectedRelCount);
  }

  /**
   * Creates an immutable copy of a {@link EdgeSplitter.SplitResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SplitResult instance
   */
  public static org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult copyOf(org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult instance) {
    if (instance instanceof ImmutableSplitResult) {
      return (ImmutableSplitResult) instance;
    }
    return ImmutableSplitResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSplitResult ImmutableSplitResult}.
   * <pre>
   * ImmutableSplitResult.builder()
   *    .remainingRels(org.neo4j.gds.core.loading.construction.RelationshipsBuilder) // required {@link org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult#remainingRels() remainingRels}
   *    .remainingRelCount(long) // required {@link org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult#remainingRelCount() remainingRelCount}
   *    .selectedRels(org.neo4j.gds.core.loading.construction.RelationshipsBuilder) // required {@link org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult#selectedRels() selectedRels}
   *    .selectedRelCount(long) // required {@link org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult#selectedRelCount() selectedRelCount}
   *    .build();
   * </pre>
   * @return A new ImmutableSplitResult builder
   */
  public static ImmutableSplitResult.Builder builder() {
    return new ImmutableSplitResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSplitResult ImmutableSplitResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "EdgeSplitter.SplitResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REMAINING_RELS = 0x1L;
    private static final long INIT_BIT_REMAINING_REL_COUNT = 0x2L;
    private static final long INIT_BIT_SELECTED_RELS = 0x4L;
    private static final long INIT_BIT_SELECTED_REL_COUNT = 0x8L;
    private long initBits = 0xfL;

    private @Nullable org.neo4j.gds.core.loading.construction.RelationshipsBuilder remainingRels;
    private long remainingRelCount;
    private @Nullable org.neo4j.gds.core.loading.construction.RelationshipsBuilder selectedRels;
    private long selectedRelCount;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code EdgeSplitter.SplitResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSplitResult.Builder from(org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult instance) {
      java.util.Objects.requireNonNull(instance, "instance");
      remainingRels(instance.remainingRels());
      remainingRelCount(instance.remainingRelCount());
      selectedRels(instance.selectedRels());
      selectedRelCount(instance.selectedRelCount());
      return this;
    }

    /**
     * Initializes the value for the {@link org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult#remainingRels() remainingRels} attribute.
     * @param remainingRels The value for remainingRels 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSplitResult.Builder remainingRels(org.neo4j.gds.core.loading.construction.RelationshipsBuilder remainingRels) {
      this.remainingRels = java.util.Objects.requireNonNull(remainingRels, "remainingRels");
      initBits &= ~INIT_BIT_REMAINING_RELS;
      return this;
    }

    /**
     * Initializes the value for the {@link org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult#remainingRelCount() remainingRelCount} attribute.
     * @param remainingRelCount The value for remainingRelCount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSplitResult.Builder remainingRelCount(long remainingRelCount) {
      this.remainingRelCount = remainingRelCount;
      initBits &= ~INIT_BIT_REMAINING_REL_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult#selectedRels() selectedRels} attribute.
     * @param selectedRels The value for selectedRels 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSplitResult.Builder selectedRels(org.neo4j.gds.core.loading.construction.RelationshipsBuilder selectedRels) {
      this.selectedRels = java.util.Objects.requireNonNull(selectedRels, "selectedRels");
      initBits &= ~INIT_BIT_SELECTED_RELS;
      return this;
    }

    /**
     * Initializes the value for the {@link org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult#selectedRelCount() selectedRelCount} attribute.
     * @param selectedRelCount The value for selectedRelCount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSplitResult.Builder selectedRelCount(long selectedRelCount) {
      this.selectedRelCount = selectedRelCount;
      initBits &= ~INIT_BIT_SELECTED_REL_COUNT;
      return this;
    }

    /**
     * Clears the value of all attributes of this builder.
     * @return a reference to this Builder
     */
    public Builder clear() {
      initBits = 0xf;
      remainingRels = null;
      remainingRelCount = 0L;
      selectedRels = null;
      selectedRelCount = 0L;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSplitResult ImmutableSplitResult}.
     * @return An immutable instance of SplitResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public org.neo4j.gds.ml.splitting.EdgeSplitter.SplitResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSplitResult(null, remainingRels, remainingRelCount, selectedRels, selectedRelCount);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REMAINING_RELS) != 0) attributes.add("remainingRels");
      if ((initBits & INIT_BIT_REMAINING_REL_COUNT) != 0) attributes.add("remainingRelCount");
      if ((initBits & INIT_BIT_SELECTED_RELS) != 0) attributes.add("selectedRels");
      if ((initBits & INIT_BIT_SELECTED_REL_COUNT) != 0) attributes.add("selectedRelCount");
      return "Cannot build SplitResult, some of required attributes are not set " + attributes;
    }
  }
}
