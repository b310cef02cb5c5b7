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

import org.neo4j.gds.ml.models.Classifier;
import org.neo4j.gds.ml.training.TrainingStatistics;

@ParametersAreNonnullByDefault
@Generated(
    from = "LinkPredictionTrainResult",
    generator = "Immutables"
)
@SuppressFBWarnings
@Immutable
public final class ImmutableLinkPredictionTrainResult implements LinkPredictionTrainResult {
  private final Classifier classifier;
  private final TrainingStatistics trainingStatistics;

  private ImmutableLinkPredictionTrainResult(
      Classifier classifier,
      TrainingStatistics trainingStatistics) {
    this.classifier = Objects.requireNonNull(classifier, "classifier");
    this.trainingStatistics = Objects.requireNonNull(trainingStatistics, "trainingStatistics");
  }

  private ImmutableLinkPredictionTrainResult(
      ImmutableLinkPredictionTrainResult original,
      Classifier classifier,
      TrainingStatistics trainingStatistics) {
    this.classifier = classifier;
    this.trainingStatistics = trainingStatistics;
  }

  /**
   * @return The value of the {@code classifier} attribute
   */
  @Override
  public Classifier classifier() {
    return classifier;
  }

  /**
   * @return The value of the {@code trainingStatistics} attribute
   */
  @Override
  public TrainingStatistics trainingStatistics() {
    return trainingStatistics;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LinkPredictionTrainResult#classifier() classifier} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for classifier
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLinkPredictionTrainResult withClassifier(Classifier value) {
    if (this.classifier == value) return this;
    Classifier newValue = Objects.requireNonNull(value, "classifier");
    return new ImmutableLinkPredictionTrainResult(this, newValue, this.trainingStatistics);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LinkPredictionTrainResult#trainingStatistics() trainingStatistics} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for trainingStatistics
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLinkPredictionTrainResult withTrainingStatistics(TrainingStatistics value) {
    if (this.trainingStatistics == value) return this;
    TrainingStatistics newValue = Objects.requireNonNull(value, "trainingStatistics");
    return new ImmutableLinkPredictionTrainResult(this, this.classifier, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLinkPredictionTrainResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLinkPredictionTrainResult
        && equalTo(0, (ImmutableLinkPredictionTrainResult) another);
  }

  private boolean equalTo(int synthetic, ImmutableLinkPredictionTrainResult another) {
    return classifier.equals(another.classifier)
        && trainingStatistics.equals(another.trainingStatistics);
  }

  /**
   * Computes a hash code from attributes: {@code classifier}, {@code trainingStatistics}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + classifier.hashCode();
    h += (h << 5) + trainingStatistics.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LinkPredictionTrainResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LinkPredictionTrainResult{"
        + "classifier=" + classifier
        + ", trainingStatistics=" + trainingStatistics
        + "}";
  }

  /**
   * Construct a new immutable {@code LinkPredictionTrainResult} instance.
   * @param classifier The value for the {@code classifier} attribute
   * @param trainingStatistics The value for the {@code trainingStatistics} attribute
   * @return An immutable LinkPredictionTrainResult instance
   */
  public static LinkPredictionTrainResult of(Classifier classifier, TrainingStatistics trainingStatistics) {
    return new ImmutableLinkPredictionTrainResult(classifier, trainingStatistics);
  }

  /**
   * Creates an immutable copy of a {@link LinkPredictionTrainResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LinkPredictionTrainResult instance
   */
  public static LinkPredictionTrainResult copyOf(LinkPredictionTrainResult instance) {
    if (instance instanceof ImmutableLinkPredictionTrainResult) {
      return (ImmutableLinkPredictionTrainResult) instance;
    }
    return ImmutableLinkPredictionTrainResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLinkPredictionTrainResult ImmutableLinkPredictionTrainResult}.
   * <pre>
   * ImmutableLinkPredictionTrainResult.builder()
   *    .classifier(org.neo4j.gds.ml.models.Classifier) // required {@link LinkPredictionTrainResult#classifier() classifier}
   *    .trainingStatistics(org.neo4j.gds.ml.training.TrainingStatistics) // required {@link LinkPredictionTrainResult#trainingStatistics() trainingStatistics}
   *    .build();
   * </pre>
   * @return A new ImmutableLinkPredictionTrainResult builder
   */
  public static ImmutableLinkPredictionTrainResult.Builder builder() {
    return new ImmutableLinkPredictionTrainResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLinkPredictionTrainResult ImmutableLinkPredictionTrainResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "LinkPredictionTrainResult",
      generator = "Immutables"
  )
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CLASSIFIER = 0x1L;
    private static final long INIT_BIT_TRAINING_STATISTICS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Classifier classifier;
    private @Nullable TrainingStatistics trainingStatistics;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LinkPredictionTrainResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(LinkPredictionTrainResult instance) {
      Objects.requireNonNull(instance, "instance");
      classifier(instance.classifier());
      trainingStatistics(instance.trainingStatistics());
      return this;
    }

    /**
     * Initializes the value for the {@link LinkPredictionTrainResult#classifier() classifier} attribute.
     * @param classifier The value for classifier 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder classifier(Classifier classifier) {
      this.classifier = Objects.requireNonNull(classifier, "classifier");
      initBits &= ~INIT_BIT_CLASSIFIER;
      return this;
    }

    /**
     * Initializes the value for the {@link LinkPredictionTrainResult#trainingStatistics() trainingStatistics} attribute.
     * @param trainingStatistics The value for trainingStatistics 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder trainingStatistics(TrainingStatistics trainingStatistics) {
      this.trainingStatistics = Objects.requireNonNull(trainingStatistics, "trainingStatistics");
      initBits &= ~INIT_BIT_TRAINING_STATISTICS;
      return this;
    }

    /**
     * Clears the value of all attributes (sets to initial values).
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x3L;
      classifier = null;
      trainingStatistics = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLinkPredictionTrainResult ImmutableLinkPredictionTrainResult}.
     * @return An immutable instance of LinkPredictionTrainResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public LinkPredictionTrainResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLinkPredictionTrainResult(null, classifier, trainingStatistics);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CLASSIFIER) != 0) attributes.add("classifier");
      if ((initBits & INIT_BIT_TRAINING_STATISTICS) != 0) attributes.add("trainingStatistics");
      return "Cannot build LinkPredictionTrainResult, some of required attributes are not set " + attributes;
    }
  }
}
