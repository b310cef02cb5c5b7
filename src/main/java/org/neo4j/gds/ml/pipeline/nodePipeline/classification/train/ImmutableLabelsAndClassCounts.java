package org.neo4j.gds.ml.pipeline.nodePipeline.classification.train;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.neo4j.gds.collections.LongMultiSet;
import org.neo4j.gds.core.utils.paged.HugeIntArray;

@Generated(from = "LabelsAndClassCountsExtractor.LabelsAndClassCounts", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableLabelsAndClassCounts implements LabelsAndClassCountsExtractor.LabelsAndClassCounts {
  private final HugeIntArray labels;
  private final LongMultiSet classCounts;

  private ImmutableLabelsAndClassCounts(HugeIntArray labels, LongMultiSet classCounts) {
    this.labels = Objects.requireNonNull(labels, "labels");
    this.classCounts = Objects.requireNonNull(classCounts, "classCounts");
  }

  private ImmutableLabelsAndClassCounts(ImmutableLabelsAndClassCounts original, HugeIntArray labels, LongMultiSet classCounts) {
    this.labels = labels;
    this.classCounts = classCounts;
  }

  /**
   * @return The value of the {@code labels} attribute
   */
  @Override
  public HugeIntArray labels() {
    return labels;
  }

  /**
   * @return The value of the {@code classCounts} attribute
   */
  @Override
  public LongMultiSet classCounts() {
    return classCounts;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LabelsAndClassCountsExtractor.LabelsAndClassCounts#labels() labels} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for labels
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLabelsAndClassCounts withLabels(HugeIntArray value) {
    if (this.labels == value) return this;
    HugeIntArray newValue = Objects.requireNonNull(value, "labels");
    return new ImmutableLabelsAndClassCounts(this, newValue, this.classCounts);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LabelsAndClassCountsExtractor.LabelsAndClassCounts#classCounts() classCounts} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for classCounts
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLabelsAndClassCounts withClassCounts(LongMultiSet value) {
    if (this.classCounts == value) return this;
    LongMultiSet newValue = Objects.requireNonNull(value, "classCounts");
    return new ImmutableLabelsAndClassCounts(this, this.labels, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLabelsAndClassCounts} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLabelsAndClassCounts
        && equalTo(0, (ImmutableLabelsAndClassCounts) another);
  }

  private boolean equalTo(int synthetic, ImmutableLabelsAndClassCounts another) {
    return labels.equals(another.labels)
        && classCounts.equals(another.classCounts);
  }

  /**
   * Computes a hash code from attributes: {@code labels}, {@code classCounts}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + labels.hashCode();
    h += (h << 5) + classCounts.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LabelsAndClassCounts} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LabelsAndClassCounts{"
        + "labels=" + labels
        + ", classCounts=" + classCounts
        + "}";
  }

  /**
   * Construct a new immutable {@code LabelsAndClassCounts} instance.
   * @param labels The value for the {@code labels} attribute
   * @param classCounts The value for the {@code classCounts} attribute
   * @return An immutable LabelsAndClassCounts instance
   */
  public static LabelsAndClassCountsExtractor.LabelsAndClassCounts of(HugeIntArray labels, LongMultiSet classCounts) {
    return new ImmutableLabelsAndClassCounts(labels, classCounts);
  }

  /**
   * Creates an immutable copy of a {@link LabelsAndClassCountsExtractor.LabelsAndClassCounts} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LabelsAndClassCounts instance
   */
  static LabelsAndClassCountsExtractor.LabelsAndClassCounts copyOf(LabelsAndClassCountsExtractor.LabelsAndClassCounts instance) {
    if (instance instanceof ImmutableLabelsAndClassCounts) {
      return (ImmutableLabelsAndClassCounts) instance;
    }
    return ImmutableLabelsAndClassCounts.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLabelsAndClassCounts ImmutableLabelsAndClassCounts}.
   * <pre>
   * ImmutableLabelsAndClassCounts.builder()
   *    .labels(org.neo4j.gds.core.utils.paged.HugeIntArray) // required {@link LabelsAndClassCountsExtractor.LabelsAndClassCounts#labels() labels}
   *    .classCounts(org.neo4j.gds.collections.LongMultiSet) // required {@link LabelsAndClassCountsExtractor.LabelsAndClassCounts#classCounts() classCounts}
   *    .build();
   * </pre>
   * @return A new ImmutableLabelsAndClassCounts builder
   */
  public static ImmutableLabelsAndClassCounts.Builder builder() {
    return new ImmutableLabelsAndClassCounts.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLabelsAndClassCounts ImmutableLabelsAndClassCounts}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LabelsAndClassCountsExtractor.LabelsAndClassCounts", generator = "Immutables")
  @NotThreadSafe
  static final class Builder {
    private static final long INIT_BIT_LABELS = 0x1L;
    private static final long INIT_BIT_CLASS_COUNTS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable HugeIntArray labels;
    private @Nullable LongMultiSet classCounts;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LabelsAndClassCounts} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ImmutableLabelsAndClassCounts instance) {
      return from((LabelsAndClassCountsExtractor.LabelsAndClassCounts) instance);
    }

    final Builder from(LabelsAndClassCountsExtractor.LabelsAndClassCounts instance) {
      Objects.requireNonNull(instance, "instance");
      labels(instance.labels());
      classCounts(instance.classCounts());
      return this;
    }

    /**
     * Initializes the value for the {@link LabelsAndClassCountsExtractor.LabelsAndClassCounts#labels() labels} attribute.
     * @param labels The value for labels 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder labels(HugeIntArray labels) {
      this.labels = Objects.requireNonNull(labels, "labels");
      initBits &= ~INIT_BIT_LABELS;
      return this;
    }

    /**
     * Initializes the value for the {@link LabelsAndClassCountsExtractor.LabelsAndClassCounts#classCounts() classCounts} attribute.
     * @param classCounts The value for classCounts 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder classCounts(LongMultiSet classCounts) {
      this.classCounts = Objects.requireNonNull(classCounts, "classCounts");
      initBits &= ~INIT_BIT_CLASS_COUNTS;
      return this;
    }

    /**
     * Clears the entire state of this builder, setting all attributes and resetting
     * settings related to initialization.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x3L;
      labels = null;
      classCounts = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLabelsAndClassCounts ImmutableLabelsAndClassCounts}.
     * @return An immutable instance of LabelsAndClassCounts
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public LabelsAndClassCountsExtractor.LabelsAndClassCounts build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLabelsAndClassCounts(null, labels, classCounts);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LABELS) != 0) attributes.add("labels");
      if ((initBits & INIT_BIT_CLASS_COUNTS) != 0) attributes.add("classCounts");
      return "Cannot build LabelsAndClassCounts, some of required attributes are not set " + attributes;
    }
  }
}
