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
import org.neo4j.gds.ml.core.subgraph.LocalIdMap;
import org.neo4j.gds.ml.models.Classifier;
import org.neo4j.gds.ml.training.TrainingStatistics;

@Generated(from = "NodeClassificationTrainResult", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableNodeClassificationTrainResult implements NodeClassificationTrainResult {
  private final Classifier classifier;
  private final TrainingStatistics trainingStatistics;
  private final LocalIdMap classIdMap;
  private final LongMultiSet classCounts;

  private ImmutableNodeClassificationTrainResult(
      Classifier classifier,
      TrainingStatistics trainingStatistics,
      LocalIdMap classIdMap,
      LongMultiSet classCounts) {
    this.classifier = Objects.requireNonNull(classifier, "classifier");
    this.trainingStatistics = Objects.requireNonNull(trainingStatistics, "trainingStatistics");
    this.classIdMap = Objects.requireNonNull(classIdMap, "classIdMap");
    this.classCounts = Objects.requireNonNull(classCounts, "classCounts");
  }

  private ImmutableNodeClassificationTrainResult(
      ImmutableNodeClassificationTrainResult original,
      Classifier classifier,
      TrainingStatistics trainingStatistics,
      LocalIdMap classIdMap,
      LongMultiSet classCounts) {
    this.classifier = classifier;
    this.trainingStatistics = trainingStatistics;
    this.classIdMap = classIdMap;
    this.classCounts = classCounts;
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
   * @return The value of the {@code classIdMap} attribute
   */
  @Override
  public LocalIdMap classIdMap() {
    return classIdMap;
  }

  /**
   * @return The value of the {@code classCounts} attribute
   */
  @Override
  public LongMultiSet classCounts() {
    return classCounts;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationTrainResult#classifier() classifier} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for classifier
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationTrainResult withClassifier(Classifier value) {
    if (this.classifier == value) return this;
    Classifier newValue = Objects.requireNonNull(value, "classifier");
    return new ImmutableNodeClassificationTrainResult(this, newValue, this.trainingStatistics, this.classIdMap, this.classCounts);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationTrainResult#trainingStatistics() trainingStatistics} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for trainingStatistics
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationTrainResult withTrainingStatistics(TrainingStatistics value) {
    if (this.trainingStatistics == value) return this;
    TrainingStatistics newValue = Objects.requireNonNull(value, "trainingStatistics");
    return new ImmutableNodeClassificationTrainResult(this, this.classifier, newValue, this.classIdMap, this.classCounts);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationTrainResult#classIdMap() classIdMap} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for classIdMap
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationTrainResult withClassIdMap(LocalIdMap value) {
    if (this.classIdMap == value) return this;
    LocalIdMap newValue = Objects.requireNonNull(value, "classIdMap");
    return new ImmutableNodeClassificationTrainResult(this, this.classifier, this.trainingStatistics, newValue, this.classCounts);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationTrainResult#classCounts() classCounts} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for classCounts
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationTrainResult withClassCounts(LongMultiSet value) {
    if (this.classCounts == value) return this;
    LongMultiSet newValue = Objects.requireNonNull(value, "classCounts");
    return new ImmutableNodeClassificationTrainResult(this, this.classifier, this.trainingStatistics, this.classIdMap, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNodeClassificationTrainResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNodeClassificationTrainResult
        && equalTo(0, (ImmutableNodeClassificationTrainResult) another);
  }

  private boolean equalTo(int synthetic, ImmutableNodeClassificationTrainResult another) {
    return classifier.equals(another.classifier)
        && trainingStatistics.equals(another.trainingStatistics)
        && classIdMap.equals(another.classIdMap)
        && classCounts.equals(another.classCounts);
  }

  /**
   * Computes a hash code from attributes: {@code classifier}, {@code trainingStatistics}, {@code classIdMap}, {@code classCounts}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + classifier.hashCode();
    h += (h << 5) + trainingStatistics.hashCode();
    h += (h << 5) + classIdMap.hashCode();
    h += (h << 5) + classCounts.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NodeClassificationTrainResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "NodeClassificationTrainResult{"
        + "classifier=" + classifier
        + ", trainingStatistics=" + trainingStatistics
        + ", classIdMap=" + classIdMap
        + ", classCounts=" + classCounts
        + "}";
  }

  /**
   * Construct a new immutable {@code NodeClassificationTrainResult} instance.
   * @param classifier The value for the {@code classifier} attribute
   * @param trainingStatistics The value for the {@code trainingStatistics} attribute
   * @param classIdMap The value for the {@code classIdMap} attribute
   * @param classCounts The value for the {@code classCounts} attribute
   * @return An immutable NodeClassificationTrainResult instance
   */
  public static NodeClassificationTrainResult of(Classifier classifier, TrainingStatistics trainingStatistics, LocalIdMap classIdMap, LongMultiSet classCounts) {
    return new ImmutableNodeClassificationTrainResult(classifier, trainingStatistics, classIdMap, classCounts);
  }

  /**
   * Creates an immutable copy of a {@link NodeClassificationTrainResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeClassificationTrainResult instance
   */
  public static NodeClassificationTrainResult copyOf(NodeClassificationTrainResult instance) {
    if (instance instanceof ImmutableNodeClassificationTrainResult) {
      return (ImmutableNodeClassificationTrainResult) instance;
    }
    return ImmutableNodeClassificationTrainResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNodeClassificationTrainResult ImmutableNodeClassificationTrainResult}.
   * <pre>
   * ImmutableNodeClassificationTrainResult.builder()
   *    .classifier(org.neo4j.gds.ml.models.Classifier) // required {@link NodeClassificationTrainResult#classifier() classifier}
   *    .trainingStatistics(org.neo4j.gds.ml.training.TrainingStatistics) // required {@link NodeClassificationTrainResult#trainingStatistics() trainingStatistics}
   *    .classIdMap(org.neo4j.gds.ml.core.subgraph.LocalIdMap) // required {@link NodeClassificationTrainResult#classIdMap() classIdMap}
   *    .classCounts(org.neo4j.gds.collections.LongMultiSet) // required {@link NodeClassificationTrainResult#classCounts() classCounts}
   *    .build();
   * </pre>
   * @return A new ImmutableNodeClassificationTrainResult builder
   */
  public static ImmutableNodeClassificationTrainResult.Builder builder() {
    return new ImmutableNodeClassificationTrainResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNodeClassificationTrainResult ImmutableNodeClassificationTrainResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NodeClassificationTrainResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CLASSIFIER = 0x1L;
    private static final long INIT_BIT_TRAINING_STATISTICS = 0x2L;
    private static final long INIT_BIT_CLASS_ID_MAP = 0x4L;
    private static final long INIT_BIT_CLASS_COUNTS = 0x8L;
    private long initBits = 0xfL;

    private @Nullable Classifier classifier;
    private @Nullable TrainingStatistics trainingStatistics;
    private @Nullable LocalIdMap classIdMap;
    private @Nullable LongMultiSet classCounts;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeClassificationTrainResult} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(NodeClassificationTrainResult instance) {
      Objects.requireNonNull(instance, "instance");
      classifier(instance.classifier());
      trainingStatistics(instance.trainingStatistics());
      classIdMap(instance.classIdMap());
      classCounts(instance.classCounts());
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationTrainResult#classifier() classifier} attribute.
     * @param classifier The value for classifier 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder classifier(Classifier classifier) {
      this.classifier = Objects.requireNonNull(classifier, "classifier");
      initBits &= ~INIT_BIT_CLASSIFIER;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationTrainResult#trainingStatistics() trainingStatistics} attribute.
     * @param trainingStatistics The value for trainingStatistics 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder trainingStatistics(TrainingStatistics trainingStatistics) {
      this.trainingStatistics = Objects.requireNonNull(trainingStatistics, "trainingStatistics");
      initBits &= ~INIT_BIT_TRAINING_STATISTICS;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationTrainResult#classIdMap() classIdMap} attribute.
     * @param classIdMap The value for classIdMap 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder classIdMap(LocalIdMap classIdMap) {
      this.classIdMap = Objects.requireNonNull(classIdMap, "classIdMap");
      initBits &= ~INIT_BIT_CLASS_ID_MAP;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationTrainResult#classCounts() classCounts} attribute.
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
      initBits = 0xfL;
      classifier = null;
      trainingStatistics = null;
      classIdMap = null;
      classCounts = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNodeClassificationTrainResult ImmutableNodeClassificationTrainResult}.
     * @return An immutable instance of NodeClassificationTrainResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public NodeClassificationTrainResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNodeClassificationTrainResult(null, classifier, trainingStatistics, classIdMap, classCounts);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CLASSIFIER) != 0) attributes.add("classifier");
      if ((initBits & INIT_BIT_TRAINING_STATISTICS) != 0) attributes.add("trainingStatistics");
      if ((initBits & INIT_BIT_CLASS_ID_MAP) != 0) attributes.add("classIdMap");
      if ((initBits & INIT_BIT_CLASS_COUNTS) != 0) attributes.add("classCounts");
      return "Cannot build NodeClassificationTrainResult, some of required attributes are not set " + attributes;
    }
  }
}
