package org.neo4j.gds.ml.splitting;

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

/**
 * Immutable implementation of {@link TrainingExamplesSplit}.
 * <p>
 * Use the builder to create immutable instances: {@code ImmutableTrainingExamplesSplit.builder()}.
 * Use the static factory method to create immutable instances: {@code ImmutableTrainingExamplesSplit.of()}.
 */
@Generated(from = "TrainingExamplesSplit", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableTrainingExamplesSplit implements TrainingExamplesSplit {
  private final ReadOnlyHugeLongArray trainSet;
  private final ReadOnlyHugeLongArray testSet;

  private ImmutableTrainingExamplesSplit(
      ReadOnlyHugeLongArray trainSet,
      ReadOnlyHugeLongArray testSet) {
    this.trainSet = Objects.requireNonNull(trainSet, "trainSet");
    this.testSet = Objects.requireNonNull(testSet, "testSet");
  }

  private ImmutableTrainingExamplesSplit(
      ImmutableTrainingExamplesSplit original,
      ReadOnlyHugeLongArray trainSet,
      ReadOnlyHugeLongArray testSet) {
    this.trainSet = trainSet;
    this.testSet = testSet;
  }

  /**
   * @return The value of the {@code trainSet} attribute
   */
  @Override
  public ReadOnlyHugeLongArray trainSet() {
    return trainSet;
  }

  /**
   * @return The value of the {@code testSet} attribute
   */
  @Override
  public ReadOnlyHugeLongArray testSet() {
    return testSet;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TrainingExamplesSplit#trainSet() trainSet} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for trainSet
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTrainingExamplesSplit withTrainSet(ReadOnlyHugeLongArray value) {
    if (this.trainSet == value) return this;
    ReadOnlyHugeLongArray newValue = Objects.requireNonNull(value, "trainSet");
    return new ImmutableTrainingExamplesSplit(this, newValue, this.testSet);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TrainingExamplesSplit#testSet() testSet} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for testSet
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTrainingExamplesSplit withTestSet(ReadOnlyHugeLongArray value) {
    if (this.testSet == value) return this;
    ReadOnlyHugeLongArray newValue = Objects.requireNonNull(value, "testSet");
    return new ImmutableTrainingExamplesSplit(this, this.trainSet, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTrainingExamplesSplit} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTrainingExamplesSplit
        && equalTo(0, (ImmutableTrainingExamplesSplit) another);
  }

  private boolean equalTo(int synthetic, ImmutableTrainingExamplesSplit another) {
    return trainSet.equals(another.trainSet)
        && testSet.equals(another.testSet);
  }

  /**
   * Computes a hash code from attributes: {@code trainSet}, {@code testSet}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + trainSet.hashCode();
    h += (h << 5) + testSet.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TrainingExamplesSplit} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "TrainingExamplesSplit{"
        + "trainSet=" + trainSet
        + ", testSet=" + testSet
        + "}";
  }

  /**
   * Construct a new immutable {@code TrainingExamplesSplit} instance.
   * @param trainSet The value for the {@code trainSet} attribute
   * @param testSet The value for the {@code testSet} attribute
   * @return An immutable TrainingExamplesSplit instance
   */
  public static TrainingExamplesSplit of(ReadOnlyHugeLongArray trainSet, ReadOnlyHugeLongArray testSet) {
    return new ImmutableTrainingExamplesSplit(trainSet, testSet);
  }

  /**
   * Creates an immutable copy of a {@link TrainingExamplesSplit} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TrainingExamplesSplit instance
   */
  public static TrainingExamplesSplit copyOf(TrainingExamplesSplit instance) {
    if (instance instanceof ImmutableTrainingExamplesSplit) {
      return (ImmutableTrainingExamplesSplit) instance;
    }
    return ImmutableTrainingExamplesSplit.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTrainingExamplesSplit ImmutableTrainingExamplesSplit}.
   * <pre>
   * ImmutableTrainingExamplesSplit.builder()
   *    .trainSet(org.neo4j.gds.core.utils.paged.ReadOnlyHugeLongArray) // required {@link TrainingExamplesSplit#trainSet() trainSet}
   *    .testSet(org.neo4j.gds.core.utils.paged.ReadOnlyHugeLongArray) // required {@link TrainingExamplesSplit#testSet() testSet}
   *    .build();
   * </pre>
   * @return A new ImmutableTrainingExamplesSplit builder
   */
  public static ImmutableTrainingExamplesSplit.Builder builder() {
    return new ImmutableTrainingExamplesSplit.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTrainingExamplesSplit ImmutableTrainingExamplesSplit}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TrainingExamplesSplit", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TRAIN_SET = 0x1L;
    private static final long INIT_BIT_TEST_SET = 0x2L;
    private long initBits = 0x3L;

    private @Nullable ReadOnlyHugeLongArray trainSet;
    private @Nullable ReadOnlyHugeLongArray testSet;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TrainingExamplesSplit} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(TrainingExamplesSplit instance) {
      Objects.requireNonNull(instance, "instance");
      trainSet(instance.trainSet());
      testSet(instance.testSet());
      return this;
    }

    /**
     * Initializes the value for the {@link TrainingExamplesSplit#trainSet() trainSet} attribute.
     * @param trainSet The value for trainSet 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder trainSet(ReadOnlyHugeLongArray trainSet) {
      this.trainSet = Objects.requireNonNull(trainSet, "trainSet");
      initBits &= ~INIT_BIT_TRAIN_SET;
      return this;
    }

    /**
     * Initializes the value for the {@link TrainingExamplesSplit#testSet() testSet} attribute.
     * @param testSet The value for testSet 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder testSet(ReadOnlyHugeLongArray testSet) {
      this.testSet = Objects.requireNonNull(testSet, "testSet");
      initBits &= ~INIT_BIT_TEST_SET;
      return this;
    }

    /**
     * Clears the value of all attributes of this builder.
     * @return a reference to this Builder
     */
    public Builder clear() {
      initBits = 0x3;
      trainSet = null;
      testSet = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTrainingExamplesSplit ImmutableTrainingExamplesSplit}.
     * @return An immutable instance of TrainingExamplesSplit
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public TrainingExamplesSplit build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTrainingExamplesSplit(null, trainSet, testSet);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TRAIN_SET) != 0) attributes.add("trainSet");
      if ((initBits & INIT_BIT_TEST_SET) != 0) attributes.add("testSet");
      return "Cannot build TrainingExamplesSplit, some of required attributes are not set " + attributes;
    }
  }
}
