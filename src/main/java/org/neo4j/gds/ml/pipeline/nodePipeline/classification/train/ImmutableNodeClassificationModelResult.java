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

import org.neo4j.gds.core.model.Model;
import org.neo4j.gds.ml.models.Classifier;
import org.neo4j.gds.ml.training.TrainingStatistics;

@Generated(from = "NodeClassificationModelResult", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableNodeClassificationModelResult implements NodeClassificationModelResult {
  private final Model<Classifier.ClassifierData, NodeClassificationPipelineTrainConfig, NodeClassificationPipelineModelInfo> model;
  private final TrainingStatistics trainingStatistics;

  private ImmutableNodeClassificationModelResult(
      Model<Classifier.ClassifierData, NodeClassificationPipelineTrainConfig, NodeClassificationPipelineModelInfo> model,
      TrainingStatistics trainingStatistics) {
    this.model = Objects.requireNonNull(model, "model");
    this.trainingStatistics = Objects.requireNonNull(trainingStatistics, "trainingStatistics");
  }

  private ImmutableNodeClassificationModelResult(
      ImmutableNodeClassificationModelResult original,
      Model<Classifier.ClassifierData, NodeClassificationPipelineTrainConfig, NodeClassificationPipelineModelInfo> model,
      TrainingStatistics trainingStatistics) {
    this.model = model;
    this.trainingStatistics = trainingStatistics;
  }

  /**
   * @return The value of the {@code model} attribute
   */
  @Override
  public Model<Classifier.ClassifierData, NodeClassificationPipelineTrainConfig, NodeClassificationPipelineModelInfo> model() {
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
   * Copy the current immutable object by setting a value for the {@link NodeClassificationModelResult#model() model} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for model
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationModelResult withModel(Model<Classifier.ClassifierData, NodeClassificationPipelineTrainConfig, NodeClassificationPipelineModelInfo> value) {
    if (this.model == value) return this;
    Model<Classifier.ClassifierData, NodeClassificationPipelineTrainConfig, NodeClassificationPipelineModelInfo> newValue = Objects.requireNonNull(value, "model");
    return new ImmutableNodeClassificationModelResult(this, newValue, this.trainingStatistics);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationModelResult#trainingStatistics() trainingStatistics} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for trainingStatistics
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationModelResult withTrainingStatistics(TrainingStatistics value) {
    if (this.trainingStatistics == value) return this;
    TrainingStatistics newValue = Objects.requireNonNull(value, "trainingStatistics");
    return new ImmutableNodeClassificationModelResult(this, this.model, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNodeClassificationModelResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNodeClassificationModelResult
        && equalTo(0, (ImmutableNodeClassificationModelResult) another);
  }

  private boolean equalTo(int synthetic, ImmutableNodeClassificationModelResult another) {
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
   * Prints the immutable value {@code NodeClassificationModelResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "NodeClassificationModelResult{"
        + "model=" + model
        + ", trainingStatistics=" + trainingStatistics
        + "}";
  }

  /**
   * Construct a new immutable {@code NodeClassificationModelResult} instance.
   * @param model The value for the {@code model} attribute
   * @param trainingStatistics The value for the {@code trainingStatistics} attribute
   * @return An immutable NodeClassificationModelResult instance
   */
  public static NodeClassificationModelResult of(Model<Classifier.ClassifierData, NodeClassificationPipelineTrainConfig, NodeClassificationPipelineModelInfo> model, TrainingStatistics trainingStatistics) {
    return new ImmutableNodeClassificationModelResult(model, trainingStatistics);
  }

  /**
   * Creates an immutable copy of a {@link NodeClassificationModelResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeClassificationModelResult instance
   */
  public static NodeClassificationModelResult copyOf(NodeClassificationModelResult instance) {
    if (instance instanceof ImmutableNodeClassificationModelResult) {
      return (ImmutableNodeClassificationModelResult) instance;
    }
    return ImmutableNodeClassificationModelResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNodeClassificationModelResult ImmutableNodeClassificationModelResult}.
   * <pre>
   * ImmutableNodeClassificationModelResult.builder()
   *    .model(org.neo4j.gds.core.model.Model&lt;org.neo4j.gds.ml.models.Classifier.ClassifierData,org.neo4j.gds.ml.pipeline.nodePipeline.classification.train.NodeClassificationPipelineTrainConfig,org.neo4j.gds.ml.pipeline.nodePipeline.classification.train.NodeClassificationPipelineModelInfo&gt;) // required {@link NodeClassificationModelResult#model() model}
   *    .trainingStatistics(org.neo4j.gds.ml.training.TrainingStatistics) // required {@link NodeClassificationModelResult#trainingStatistics() trainingStatistics}
   *    .build();
   * </pre>
   * @return A new ImmutableNodeClassificationModelResult builder
   */
  public static ImmutableNodeClassificationModelResult.Builder builder() {
    return new ImmutableNodeClassificationModelResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNodeClassificationModelResult ImmutableNodeClassificationModelResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NodeClassificationModelResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MODEL = 0x1L;
    private static final long INIT_BIT_TRAINING_STATISTICS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Model<Classifier.ClassifierData, NodeClassificationPipelineTrainConfig, NodeClassificationPipelineModelInfo> model;
    private @Nullable TrainingStatistics trainingStatistics;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeClassificationModelResult} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(NodeClassificationModelResult instance) {
      Objects.requireNonNull(instance, "instance");
      model(instance.model());
      trainingStatistics(instance.trainingStatistics());
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationModelResult#model() model} attribute.
     * @param model The value for model 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder model(Model<Classifier.ClassifierData, NodeClassificationPipelineTrainConfig, NodeClassificationPipelineModelInfo> model) {
      this.model = Objects.requireNonNull(model, "model");
      initBits &= ~INIT_BIT_MODEL;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationModelResult#trainingStatistics() trainingStatistics} attribute.
     * @param trainingStatistics The value for trainingStatistics 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder trainingStatistics(TrainingStatistics trainingStatistics) {
      this.trainingStatistics = Objects.requireNonNull(trainingStatistics, "trainingStatistics");
      initBits &= ~INIT_BIT_TRAINING_STATISTICS;
      return this;
    }

    /**
     * Clears the entire state of this builder, setting all attributes and resetting
     * settings related to initialization.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x3L;
      model = null;
      trainingStatistics = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNodeClassificationModelResult ImmutableNodeClassificationModelResult}.
     * @return An immutable instance of NodeClassificationModelResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public NodeClassificationModelResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNodeClassificationModelResult(null, model, trainingStatistics);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MODEL) != 0) attributes.add("model");
      if ((initBits & INIT_BIT_TRAINING_STATISTICS) != 0) attributes.add("trainingStatistics");
      return "Cannot build NodeClassificationModelResult, some of required attributes are not set " + attributes;
    }
  }
}
