package org.neo4j.gds.ml.pipeline.linkPipeline.train;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.neo4j.gds.core.utils.paged.HugeIntArray;
import org.neo4j.gds.ml.models.Features;

@ParametersAreNonnullByDefault
@Generated(
    from = "FeaturesAndLabels",
    generator = "Immutables"
)
@SuppressFBWarnings
@Immutable
public final class ImmutableFeaturesAndLabels implements FeaturesAndLabels {
  private final Features features;
  private final HugeIntArray labels;

  private ImmutableFeaturesAndLabels(Features features, HugeIntArray labels) {
    this.features = Objects.requireNonNull(features, "features");
    this.labels = Objects.requireNonNull(labels, "labels");
  }

  private ImmutableFeaturesAndLabels(
      ImmutableFeaturesAndLabels original,
      Features features,
      HugeIntArray labels) {
    this.features = features;
    this.labels = labels;
  }

  /**
   * @return The value of the {@code features} attribute
   */
  @Override
  public Features features() {
    return features;
  }

  /**
   * @return The value of the {@code labels} attribute
   */
  @Override
  public HugeIntArray labels() {
    return labels;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FeaturesAndLabels#features() features} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for features
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFeaturesAndLabels withFeatures(Features value) {
    if (this.features == value) return this;
    Features newValue = Objects.requireNonNull(value, "features");
    return new ImmutableFeaturesAndLabels(this, newValue, this.labels);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FeaturesAndLabels#labels() labels} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for labels
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFeaturesAndLabels withLabels(HugeIntArray value) {
    if (this.labels == value) return this;
    HugeIntArray newValue = Objects.requireNonNull(value, "labels");
    return new ImmutableFeaturesAndLabels(this, this.features, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFeaturesAndLabels} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFeaturesAndLabels
        && equalTo(0, (ImmutableFeaturesAndLabels) another);
  }

  private boolean equalTo(int synthetic, ImmutableFeaturesAndLabels another) {
    return features.equals(another.features)
        && labels.equals(another.labels);
  }

  /**
   * Computes a hash code from attributes: {@code features}, {@code labels}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + features.hashCode();
    h += (h << 5) + labels.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code FeaturesAndLabels} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "FeaturesAndLabels{"
        + "features=" + features
        + ", labels=" + labels
        + "}";
  }

  /**
   * Construct a new immutable {@code FeaturesAndLabels} instance.
   * @param features The value for the {@code features} attribute
   * @param labels The value for the {@code labels} attribute
   * @return An immutable FeaturesAndLabels instance
   */
  public static FeaturesAndLabels of(Features features, HugeIntArray labels) {
    return new ImmutableFeaturesAndLabels(features, labels);
  }

  /**
   * Creates an immutable copy of a {@link FeaturesAndLabels} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable FeaturesAndLabels instance
   */
  static FeaturesAndLabels copyOf(FeaturesAndLabels instance) {
    if (instance instanceof ImmutableFeaturesAndLabels) {
      return (ImmutableFeaturesAndLabels) instance;
    }
    return ImmutableFeaturesAndLabels.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableFeaturesAndLabels ImmutableFeaturesAndLabels}.
   * <pre>
   * ImmutableFeaturesAndLabels.builder()
   *    .features(org.neo4j.gds.ml.models.Features) // required {@link FeaturesAndLabels#features() features}
   *    .labels(org.neo4j.gds.core.utils.paged.HugeIntArray) // required {@link FeaturesAndLabels#labels() labels}
   *    .build();
   * </pre>
   * @return A new ImmutableFeaturesAndLabels builder
   */
  public static ImmutableFeaturesAndLabels.Builder builder() {
    return new ImmutableFeaturesAndLabels.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableFeaturesAndLabels ImmutableFeaturesAndLabels}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "FeaturesAndLabels",
      generator = "Immutables"
  )
  @NotThreadSafe
  static final class Builder {
    private static final long INIT_BIT_FEATURES = 0x1L;
    private static final long INIT_BIT_LABELS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Features features;
    private @Nullable HugeIntArray labels;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ImmutableFeaturesAndLabels} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ImmutableFeaturesAndLabels instance) {
      return from((FeaturesAndLabels) instance);
    }

    final Builder from(FeaturesAndLabels instance) {
      Objects.requireNonNull(instance, "instance");
      features(instance.features());
      labels(instance.labels());
      return this;
    }

    /**
     * Initializes the value for the {@link FeaturesAndLabels#features() features} attribute.
     * @param features The value for features 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder features(Features features) {
      this.features = Objects.requireNonNull(features, "features");
      initBits &= ~INIT_BIT_FEATURES;
      return this;
    }

    /**
     * Initializes the value for the {@link FeaturesAndLabels#labels() labels} attribute.
     * @param labels The value for labels 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder labels(HugeIntArray labels) {
      this.labels = Objects.requireNonNull(labels, "labels");
      initBits &= ~INIT_BIT_LABELS;
      return this;
    }

    /**
     * Clears the value of all attributes (sets to initial values).
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x3L;
      features = null;
      labels = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableFeaturesAndLabels ImmutableFeaturesAndLabels}.
     * @return An immutable instance of FeaturesAndLabels
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public FeaturesAndLabels build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableFeaturesAndLabels(null, features, labels);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FEATURES) != 0) attributes.add("features");
      if ((initBits & INIT_BIT_LABELS) != 0) attributes.add("labels");
      return "Cannot build FeaturesAndLabels, some of required attributes are not set " + attributes;
    }
  }
}
