package org.neo4j.gds.ml.nodePropertyPrediction;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.neo4j.gds.core.utils.paged.ReadOnlyHugeLongArray;
import org.neo4j.gds.ml.splitting.TrainingExamplesSplit;

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(
    from = "NodeSplitter.NodeSplits",
    generator = "Immutables"
)
@SuppressFBWarnings
@Immutable
public final class ImmutableNodeSplits implements NodeSplitter.NodeSplits {
  private final ReadOnlyHugeLongArray allTrainingExamples;
  private final TrainingExamplesSplit outerSplit;

  private ImmutableNodeSplits(
      ReadOnlyHugeLongArray allTrainingExamples,
      TrainingExamplesSplit outerSplit) {
    this.allTrainingExamples = Objects.requireNonNull(allTrainingExamples, "allTrainingExamples");
    this.outerSplit = Objects.requireNonNull(outerSplit, "outerSplit");
  }

  private ImmutableNodeSplits(
      ImmutableNodeSplits original,
      ReadOnlyHugeLongArray allTrainingExamples,
      TrainingExamplesSplit outerSplit) {
    this.allTrainingExamples = allTrainingExamples;
    this.outerSplit = outerSplit;
  }

  /**
   * @return The value of the {@code allTrainingExamples} attribute
   */
  @Override
  public ReadOnlyHugeLongArray allTrainingExamples() {
    return allTrainingExamples;
  }

  /**
   * @return The value of the {@code outerSplit} attribute
   */
  @Override
  public TrainingExamplesSplit outerSplit() {
    return outerSplit;
  }

  /**
   * Copy the current immutable object with a modified set for {@link NodeSplitter.NodeSplits#allTrainingExamples() allTrainingExamples}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for allTrainingExamples
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeSplits withAllTrainingExamples(ReadOnlyHugeLongArray value) {
    if (this.allTrainingExamples == value) return this;
    ReadOnlyHugeLongArray newValue = Objects.requireNonNull(value, "allTrainingExamples");
    return new ImmutableNodeSplits(this, newValue, this.outerSplit);
  }

  /**
   * Copy the current immutable object with a modified set for {@link NodeSplitter.NodeSplits#outerSplit() outerSplit}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for outerSplit
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeSplits withOuterSplit(TrainingExamplesSplit value) {
    if (this.outerSplit == value) return this;
    TrainingExamplesSplit newValue = Objects.requireNonNull(value, "outerSplit");
    return new ImmutableNodeSplits(this, this.allTrainingExamples, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNodeSplits
        && equalTo(0, (ImmutableNodeSplits) another);
  }

  private boolean equalTo(
      @SuppressWarnings("unused") int synthetic,
      ImmutableNodeSplits another) {
    return allTrainingExamples.equals(another.allTrainingExamples)
        && outerSplit.equals(another.outerSplit);
  }

  /**
   * Computes a hash code from attributes: {@code allTrainingExamples}, {@code outerSplit}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + allTrainingExamples.hashCode();
    h += (h << 5) + outerSplit.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "NodeSplits{"
        + "allTrainingExamples=" + allTrainingExamples
        + ", outerSplit=" + outerSplit
        + "}";
  }

  /**
   * Construct a new immutable {@code NodeSplits} instance.
   * @param allTrainingExamples The value for the {@code allTrainingExamples} attribute
   * @param outerSplit The value for the {@code outerSplit} attribute
   * @return An immutable NodeSplits instance
   */
  public static NodeSplitter.NodeSplits of(ReadOnlyHugeLongArray allTrainingExamples, TrainingExamplesSplit outerSplit) {
    return new ImmutableNodeSplits(allTrainingExamples, outerSplit);
  }

  /**
   * Creates an immutable copy of a {@link NodeSplitter.NodeSplits} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeSplits instance
   */
  public static NodeSplitter.NodeSplits copyOf(NodeSplitter.NodeSplits instance) {
    if (instance instanceof ImmutableNodeSplits) {
      return (ImmutableNodeSplits) instance;
    }
    return ImmutableNodeSplits.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNodeSplits ImmutableNodeSplits}.
   * <pre>
   * ImmutableNodeSplits.builder()
   *    .allTrainingExamples(ReadOnlyHugeLongArray) // required allTrainingExamples
   *    .outerSplit(org.neo4j.gds.ml.splitting.TrainingExamplesSplit) // required outerSplit
   *    .build();
   * </pre>
   * @return A new ImmutableNodeSplits builder
   */
  public static ImmutableNodeSplits.Builder builder() {
    return new ImmutableNodeSplits.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNodeSplits ImmutableNodeSplits}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "NodeSplitter.NodeSplits",
      generator = "Immutables"
  )
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ALL_TRAINING_EXAMPLES = 0x1L;
    private static final long INIT_BIT_OUTER_SPLIT = 0x2L;
    private long initBits = 0x3L;

    private @Nullable ReadOnlyHugeLongArray allTrainingExamples;
    private @Nullable TrainingExamplesSplit outerSplit;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeSplits} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(NodeSplitter.NodeSplits instance) {
      Objects.requireNonNull(instance, "instance");
      allTrainingExamples(instance.allTrainingExamples());
      outerSplit(instance.outerSplit());
      return this;
    }

    /**
     * Initializes the value for the {@link NodeSplitter.NodeSplits#allTrainingExamples() allTrainingExamples} attribute.
     * @param allTrainingExamples The value for allTrainingExamples 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder allTrainingExamples(ReadOnlyHugeLongArray allTrainingExamples) {
      this.allTrainingExamples = Objects.requireNonNull(allTrainingExamples, "allTrainingExamples");
      initBits &= ~INIT_BIT_ALL_TRAINING_EXAMPLES;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeSplitter.NodeSplits#outerSplit() outerSplit} attribute.
     * @param outerSplit The value for outerSplit 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder outerSplit(TrainingExamplesSplit outerSplit) {
      this.outerSplit = Objects.requireNonNull(outerSplit, "outerSplit");
      initBits &= ~INIT_BIT_OUTER_SPLIT;
      return this;
    }

    /**
     * Clears the value of all attribute values of the builder.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x3L;
      allTrainingExamples = null;
      outerSplit = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNodeSplits ImmutableNodeSplits}.
     * @return An immutable instance of NodeSplits
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public NodeSplitter.NodeSplits build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNodeSplits(null, allTrainingExamples, outerSplit);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ALL_TRAINING_EXAMPLES) != 0) attributes.add("allTrainingExamples");
      if ((initBits & INIT_BIT_OUTER_SPLIT) != 0) attributes.add("outerSplit");
      return "Cannot build NodeSplits, some of required attributes are not set " + attributes;
    }
  }
}
