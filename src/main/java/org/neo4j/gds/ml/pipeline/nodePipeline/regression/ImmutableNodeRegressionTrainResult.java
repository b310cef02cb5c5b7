package org.neo4j.gds.ml.pipeline.nodePipeline.regression;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.neo4j.gds.ml.models.Regressor;
import org.neo4j.gds.ml.training.TrainingStatistics;

@Generated(
    from = "NodeRegressionTrainResult",
    generator = "Immutables"
)
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableNodeRegressionTrainResult implements NodeRegressionTrainResult {
  private final Regressor regressor;
  private final TrainingStatistics trainingStatistics;

  private ImmutableNodeRegressionTrainResult(Regressor regressor, TrainingStatistics trainingStatistics) {
    this.regressor = Objects.requireNonNull(regressor, "regressor");
    this.trainingStatistics = Objects.requireNonNull(trainingStatistics, "trainingStatistics");
  }

  private ImmutableNodeRegressionTrainResult(ImmutableNodeRegressionTrainResult original, Regressor regressor, TrainingStatistics trainingStatistics) {
    this.regressor = regressor;
    this.trainingStatistics = trainingStatistics;
  }

  /**
   * @return The value of the {@code regressor} attribute
   */
  @Override
  public Regressor regressor() {
    return regressor;
  }

  /**
   * @return The value of the {@code trainingStatistics} attribute
   */
  @Override
  public TrainingStatistics trainingStatistics() {
    return trainingStatistics;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeRegressionTrainResult#regressor() regressor} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for regressor
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeRegressionTrainResult withRegressor(Regressor value) {
    if (this.regressor == value) return this;
    Regressor newValue = Objects.requireNonNull(value, "regressor");
    return new ImmutableNodeRegressionTrainResult(this, newValue, this.trainingStatistics);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeRegressionTrainResult#trainingStatistics() trainingStatistics} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for trainingStatistics
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeRegressionTrainResult withTrainingStatistics(TrainingStatistics value) {
    if (this.trainingStatistics == value) return this;
    TrainingStatistics newValue = Objects.requireNonNull(value, "trainingStatistics");
    return new ImmutableNodeRegressionTrainResult(this, this.regressor, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNodeRegressionTrainResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNodeRegressionTrainResult
        && equalTo(0, (ImmutableNodeRegressionTrainResult) another);
  }

  private boolean equalTo(int synthetic, ImmutableNodeRegressionTrainResult another) {
    return regressor.equals(another.regressor)
        && trainingStatistics.equals(another.trainingStatistics);
  }

  /**
   * Computes a hash code from attributes: {@code regressor}, {@code trainingStatistics}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + regressor.hashCode();
    h += (h << 5) + trainingStatistics.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NodeRegressionTrainResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "NodeRegressionTrainResult{"
        + "regressor=" + regressor
        + ", trainingStatistics=" + trainingStatistics
        + "}";
  }

  /**
   * Construct a new immutable {@code NodeRegressionTrainResult} instance.
   * @param regressor The value for the {@code regressor} attribute
   * @param trainingStatistics The value for the {@code trainingStatistics} attribute
   * @return An immutable NodeRegressionTrainResult instance
   */
  public static NodeRegressionTrainResult of(Regressor regressor, TrainingStatistics trainingStatistics) {
    return new ImmutableNodeRegressionTrainResult(regressor, trainingStatistics);
  }

  /**
   * Creates an immutable copy of a {@link NodeRegressionTrainResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeRegressionTrainResult instance
   */
  public static NodeRegressionTrainResult copyOf(NodeRegressionTrainResult instance) {
    if (instance instanceof ImmutableNodeRegressionTrainResult) {
      return (ImmutableNodeRegressionTrainResult) instance;
    }
    return ImmutableNodeRegressionTrainResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNodeRegressionTrainResult ImmutableNodeRegressionTrainResult}.
   * <pre>
   * ImmutableNodeRegressionTrainResult.builder()
   *    .regressor(org.neo4j.gds.ml.models.Regressor) // required {@link NodeRegressionTrainResult#regressor() regressor}
   *    .trainingStatistics(org.neo4j.gds.ml.training.TrainingStatistics) // required {@link NodeRegressionTrainResult#trainingStatistics() trainingStatistics}
   *    .build();
   * </pre>
   * @return A new ImmutableNodeRegressionTrainResult builder
   */
  public static ImmutableNodeRegressionTrainResult.Builder builder() {
    return new ImmutableNodeRegressionTrainResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNodeRegressionTrainResult ImmutableNodeRegressionTrainResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "NodeRegressionTrainResult",
      generator = "Immutables"
  )
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REGRESSOR = 0x1L;
    private static final long INIT_BIT_TRAINING_STATISTICS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Regressor regressor;
    private @Nullable TrainingStatistics trainingStatistics;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeRegressionTrainResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(NodeRegressionTrainResult instance) {
      Objects.requireNonNull(instance, "instance");
      this.regressor(instance.regressor());
      this.trainingStatistics(instance.trainingStatistics());
      return this;
    }

    /**
     * Initializes the value for the {@link NodeRegressionTrainResult#regressor() regressor} attribute.
     * @param regressor The value for regressor 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder regressor(Regressor regressor) {
      this.regressor = Objects.requireNonNull(regressor, "regressor");
      initBits &= ~INIT_BIT_REGRESSOR;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeRegressionTrainResult#trainingStatistics() trainingStatistics} attribute.
     * @param trainingStatistics The value for trainingStatistics 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder trainingStatistics(TrainingStatistics trainingStatistics) {
      this.trainingStatistics = Objects.requireNonNull(trainingStatistics, "trainingStatistics");
      initBits &= ~INIT_BIT_TRAINING_STATISTICS;
      return this;
    }

    /**
     * Clears the value of this builder for reuse.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x3L;
      regressor = null;
      trainingStatistics = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNodeRegressionTrainResult ImmutableNodeRegressionTrainResult}.
     * @return An immutable instance of NodeRegressionTrainResult
     * @throws IllegalStateException if any required attributes are missing
     */
    public NodeRegressionTrainResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNodeRegressionTrainResult(null, regressor, trainingStatistics);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REGRESSOR) != 0) attributes.add("regressor");
      if ((initBits & INIT_BIT_TRAINING_STATISTICS) != 0) attributes.add("trainingStatistics");
      return "Cannot build NodeRegressionTrainResult, some of required attributes are not set " + attributes;
    }
  }
}
