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

import org.neo4j.gds.core.model.Model;
import org.neo4j.gds.ml.models.Classifier;
import org.neo4j.gds.ml.pipeline.linkPipeline.LinkPredictionModelInfo;
import org.neo4j.gds.ml.training.TrainingStatistics;

@ParametersAreNonnullByDefault
@Generated(
    from = "LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult",
    generator = "Immutables"
)
@SuppressFBWarnings
@Immutable
public final class ImmutableLinkPredictionTrainPipelineResult implements LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult {
  private final Model<Classifier.ClassifierData, LinkPredictionTrainConfig, LinkPredictionModelInfo> model;
  private final TrainingStatistics trainingStatistics;

  private ImmutableLinkPredictionTrainPipelineResult(
      Model<Classifier.ClassifierData, LinkPredictionTrainConfig, LinkPredictionModelInfo> model,
      TrainingStatistics trainingStatistics) {
    this.model = Objects.requireNonNull(model, "model");
    this.trainingStatistics = Objects.requireNonNull(trainingStatistics, "trainingStatistics");
  }

  private ImmutableLinkPredictionTrainPipelineResult(
      ImmutableLinkPredictionTrainPipelineResult original,
      Model<Classifier.ClassifierData, LinkPredictionTrainConfig, LinkPredictionModelInfo> model,
      TrainingStatistics trainingStatistics) {
    this.model = model;
    this.trainingStatistics = trainingStatistics;
  }

  /**
   * @return The value of the {@code model} attribute
   */
  @Override
  public Model<Classifier.ClassifierData, LinkPredictionTrainConfig, LinkPredictionModelInfo> model() {
    return model;
  }

  /**
   * @return The value of the {@code trainingStatistics} attribute
   */
  @Override
  public TrainingStatistics trainingStatistics() {
    return trainingStatistics;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult#model() model} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for model
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLinkPredictionTrainPipelineResult withModel(Model<Classifier.ClassifierData, LinkPredictionTrainConfig, LinkPredictionModelInfo> value) {
    if (this.model == value) return this;
    Model<Classifier.ClassifierData, LinkPredictionTrainConfig, LinkPredictionModelInfo> newValue = Objects.requireNonNull(value, "model");
    return new ImmutableLinkPredictionTrainPipelineResult(this, newValue, this.trainingStatistics);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult#trainingStatistics() trainingStatistics} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for trainingStatistics
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLinkPredictionTrainPipelineResult withTrainingStatistics(TrainingStatistics value) {
    if (this.trainingStatistics == value) return this;
    TrainingStatistics newValue = Objects.requireNonNull(value, "trainingStatistics");
    return new ImmutableLinkPredictionTrainPipelineResult(this, this.model, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLinkPredictionTrainPipelineResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLinkPredictionTrainPipelineResult
        && equalTo(0, (ImmutableLinkPredictionTrainPipelineResult) another);
  }

  private boolean equalTo(int synthetic, ImmutableLinkPredictionTrainPipelineResult another) {
    return model.equals(another.model)
        && trainingStatistics.equals(another.trainingStatistics);
  }

  /**
   * Computes a hash code from attributes: {@code model}, {@code trainingStatistics}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + model.hashCode();
    h += (h << 5) + trainingStatistics.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LinkPredictionTrainPipelineResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LinkPredictionTrainPipelineResult{"
        + "model=" + model
        + ", trainingStatistics=" + trainingStatistics
        + "}";
  }

  /**
   * Construct a new immutable {@code LinkPredictionTrainPipelineResult} instance.
   * @param model The value for the {@code model} attribute
   * @param trainingStatistics The value for the {@code trainingStatistics} attribute
   * @return An immutable LinkPredictionTrainPipelineResult instance
   */
  public static LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult of(Model<Classifier.ClassifierData, LinkPredictionTrainConfig, LinkPredictionModelInfo> model, TrainingStatistics trainingStatistics) {
    return new ImmutableLinkPredictionTrainPipelineResult(model, trainingStatistics);
  }

  /**
   * Creates an immutable copy of a {@link LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LinkPredictionTrainPipelineResult instance
   */
  public static LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult copyOf(LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult instance) {
    if (instance instanceof ImmutableLinkPredictionTrainPipelineResult) {
      return (ImmutableLinkPredictionTrainPipelineResult) instance;
    }
    return ImmutableLinkPredictionTrainPipelineResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLinkPredictionTrainPipelineResult ImmutableLinkPredictionTrainPipelineResult}.
   * <pre>
   * ImmutableLinkPredictionTrainPipelineResult.builder()
   *    .model(org.neo4j.gds.core.model.Model&amp;lt;org.neo4j.gds.ml.models.Classifier.ClassifierData, org.neo4j.gds.ml.pipeline.linkPipeline.train.LinkPredictionTrainConfig, org.neo4j.gds.ml.pipeline.linkPipeline.LinkPredictionModelInfo&amp;gt;) // required {@link LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult#model() model}
   *    .trainingStatistics(org.neo4j.gds.ml.training.TrainingStatistics) // required {@link LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult#trainingStatistics() trainingStatistics}
   *    .build();
   * </pre>
   * @return A new ImmutableLinkPredictionTrainPipelineResult builder
   */
  public static ImmutableLinkPredictionTrainPipelineResult.Builder builder() {
    return new ImmutableLinkPredictionTrainPipelineResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLinkPredictionTrainPipelineResult ImmutableLinkPredictionTrainPipelineResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult",
      generator = "Immutables"
  )
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MODEL = 0x1L;
    private static final long INIT_BIT_TRAINING_STATISTICS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Model<Classifier.ClassifierData, LinkPredictionTrainConfig, LinkPredictionModelInfo> model;
    private @Nullable TrainingStatistics trainingStatistics;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LinkPredictionTrainPipelineResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult instance) {
      Objects.requireNonNull(instance, "instance");
      model(instance.model());
      trainingStatistics(instance.trainingStatistics());
      return this;
    }

    /**
     * Initializes the value for the {@link LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult#model() model} attribute.
     * @param model The value for model 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder model(Model<Classifier.ClassifierData, LinkPredictionTrainConfig, LinkPredictionModelInfo> model) {
      this.model = Objects.requireNonNull(model, "model");
      initBits &= ~INIT_BIT_MODEL;
      return this;
    }

    /**
     * Initializes the value for the {@link LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult#trainingStatistics() trainingStatistics} attribute.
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
      model = null;
      trainingStatistics = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLinkPredictionTrainPipelineResult ImmutableLinkPredictionTrainPipelineResult}.
     * @return An immutable instance of LinkPredictionTrainPipelineResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public LinkPredictionTrainPipelineExecutor.LinkPredictionTrainPipelineResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLinkPredictionTrainPipelineResult(null, model, trainingStatistics);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MODEL) != 0) attributes.add("model");
      if ((initBits & INIT_BIT_TRAINING_STATISTICS) != 0) attributes.add("trainingStatistics");
      return "Cannot build LinkPredictionTrainPipelineResult, some of required attributes are not set " + attributes;
    }
  }
}
