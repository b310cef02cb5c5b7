package org.neo4j.gds.ml.models.logisticregression;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.neo4j.gds.ml.api.TrainingMethod;
import org.neo4j.gds.ml.core.functions.Weights;
import org.neo4j.gds.ml.core.tensor.Matrix;
import org.neo4j.gds.ml.core.tensor.Vector;
import org.neo4j.gds.ml.models.Classifier;

@Generated(
    from = "LogisticRegressionData",
    generator = "Immutables"
)
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableLogisticRegressionData implements LogisticRegressionData {
  private final int numberOfClasses;
  private final Weights<Matrix> weights;
  private final Weights<Vector> bias;
  private final TrainingMethod trainerMethod;
  private final int featureDimension;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableLogisticRegressionData(
      int numberOfClasses,
      Weights<Matrix> weights,
      Weights<Vector> bias) {
    this.numberOfClasses = numberOfClasses;
    this.weights = Objects.requireNonNull(weights, "weights");
    this.bias = Objects.requireNonNull(bias, "bias");
    this.trainerMethod = this.initShim.trainerMethod();
    this.featureDimension = this.initShim.featureDimension();
    this.initShim = null;
  }

  private ImmutableLogisticRegressionData(
      ImmutableLogisticRegressionData original,
      int numberOfClasses,
      Weights<Matrix> weights,
      Weights<Vector> bias) {
    this.numberOfClasses = numberOfClasses;
    this.weights = weights;
    this.bias = bias;
    this.trainerMethod = this.initShim.trainerMethod();
    this.featureDimension = this.initShim.featureDimension();
    this.initShim = null;
  }

  private transient volatile InitShim initShim = new InitShim();

  @Generated(
      from = "LogisticRegressionData",
      generator = "Immutables"
  )
  private final class InitShim {
    private byte trainerMethodBuildStage = STAGE_UNINITIALIZED;
    private TrainingMethod trainerMethod;

    TrainingMethod trainerMethod() {
      if (trainerMethodBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (trainerMethodBuildStage == STAGE_UNINITIALIZED) {
        trainerMethodBuildStage = STAGE_INITIALIZING;
        this.trainerMethod = Objects.requireNonNull(ImmutableLogisticRegressionData.this.trainerMethodInitialize(), "trainerMethod");
        trainerMethodBuildStage = STAGE_INITIALIZED;
      }
      return this.trainerMethod;
    }

    private byte featureDimensionBuildStage = STAGE_UNINITIALIZED;
    private int featureDimension;

    int featureDimension() {
      if (featureDimensionBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (featureDimensionBuildStage == STAGE_UNINITIALIZED) {
        featureDimensionBuildStage = STAGE_INITIALIZING;
        this.featureDimension = ImmutableLogisticRegressionData.this.featureDimensionInitialize();
        featureDimensionBuildStage = STAGE_INITIALIZED;
      }
      return this.featureDimension;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (trainerMethodBuildStage == STAGE_INITIALIZING) attributes.add("trainerMethod");
      if (featureDimensionBuildStage == STAGE_INITIALIZING) attributes.add("featureDimension");
      return "Cannot build LogisticRegressionData, attribute initializers form cycle " + attributes;
    }
  }

  private TrainingMethod trainerMethodInitialize() {
    return LogisticRegressionData.super.trainerMethod();
  }

  private int featureDimensionInitialize() {
    return LogisticRegressionData.super.featureDimension();
  }

  /**
   * @return The value of the {@code numberOfClasses} attribute
   */
  @Override
  public int numberOfClasses() {
    return numberOfClasses;
  }

  @Override
  public Weights<Matrix> weights() {
    return weights;
  }

  @Override
  public Weights<Vector> bias() {
    return bias;
  }

  @Override
  public TrainingMethod trainerMethod() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.trainerMethod()
        : this.trainerMethod;
  }

  @Override
  public int featureDimension() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.featureDimension()
        : this.featureDimension;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LogisticRegressionData#numberOfClasses() numberOfClasses} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for numberOfClasses
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLogisticRegressionData withNumberOfClasses(int value) {
    if (this.numberOfClasses == value) return this;
    return new ImmutableLogisticRegressionData(this, value, this.weights, this.bias);
  }

  public final ImmutableLogisticRegressionData withWeights(Weights<Matrix> value) {
    if (this.weights == value) return this;
    Weights<Matrix> newValue = Objects.requireNonNull(value, "weights");
    return new ImmutableLogisticRegressionData(this, this.numberOfClasses, newValue, this.bias);
  }

  public final ImmutableLogisticRegressionData withBias(Weights<Vector> value) {
    if (this.bias == value) return this;
    Weights<Vector> newValue = Objects.requireNonNull(value, "bias");
    return new ImmutableLogisticRegressionData(this, this.numberOfClasses, this.weights, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLogisticRegressionData
        && equalTo(0, (ImmutableLogisticRegressionData) another);
  }

  private boolean equalTo(int synthetic, ImmutableLogisticRegressionData another) {
    return numberOfClasses == another.numberOfClasses
        && weights.equals(another.weights)
        && bias.equals(another.bias)
        && trainerMethod.equals(another.trainerMethod)
        && featureDimension == another.featureDimension;
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + numberOfClasses;
    h += (h << 5) + weights.hashCode();
    h += (h << 5) + bias.hashCode();
    h += (h << 5) + trainerMethod.hashCode();
    h += (h << 5) + featureDimension;
    return h;
  }

  @Override
  public String toString() {
    return "LogisticRegressionData{"
        + "numberOfClasses=" + numberOfClasses
        + ", weights=" + weights
        + ", bias=" + bias
        + ", trainerMethod=" + trainerMethod
        + ", featureDimension=" + featureDimension
        + "}";
  }

  public static LogisticRegressionData of(int numberOfClasses, Weights<Matrix> weights, Weights<Vector> bias) {
    return new ImmutableLogisticRegressionData(numberOfClasses, weights, bias);
  }

  public static LogisticRegressionData copyOf(LogisticRegressionData instance) {
    if (instance instanceof ImmutableLogisticRegressionData) {
      return (ImmutableLogisticRegressionData) instance;
    }
    return ImmutableLogisticRegressionData.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Generated(
      from = "LogisticRegressionData",
      generator = "Immutables"
  )
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NUMBER_OF_CLASSES = 0x1L;
    private static final long INIT_BIT_WEIGHTS = 0x2L;
    private static final long INIT_BIT_BIAS = 0x4L;
    private long initBits = 0x7L;

    private int numberOfClasses;
    private @Nullable Weights<Matrix> weights;
    private @Nullable Weights<Vector> bias;

    private Builder() {
    }

    public final Builder from(Classifier.ClassifierData instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    public final Builder from(LogisticRegressionData instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof Classifier.ClassifierData) {
        Classifier.ClassifierData instance = (Classifier.ClassifierData) object;
        if ((bits & 0x1L) == 0) {
          numberOfClasses(instance.numberOfClasses());
          bits |= 0x1L;
        }
      }
      if (object instanceof LogisticRegressionData) {
        LogisticRegressionData instance = (LogisticRegressionData) object;
        if ((bits & 0x1L) == 0) {
          numberOfClasses(instance.numberOfClasses());
          bits |= 0x1L;
        }
        weights(instance.weights());
        bias(instance.bias());
      }
    }

    public final Builder numberOfClasses(int numberOfClasses) {
      this.numberOfClasses = numberOfClasses;
      initBits &= ~INIT_BIT_NUMBER_OF_CLASSES;
      return this;
    }

    public final Builder weights(Weights<Matrix> weights) {
      this.weights = Objects.requireNonNull(weights, "weights");
      initBits &= ~INIT_BIT_WEIGHTS;
      return this;
    }

    public final Builder bias(Weights<Vector> bias) {
      this.bias = Objects.requireNonNull(bias, "bias");
      initBits &= ~INIT_BIT_BIAS;
      return this;
    }

    public Builder clear() {
      initBits = 0x7L;
      numberOfClasses = 0;
      weights = null;
      bias = null;
      return this;
    }

    public LogisticRegressionData build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLogisticRegressionData(null, numberOfClasses, weights, bias);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NUMBER_OF_CLASSES) != 0) attributes.add("numberOfClasses");
      if ((initBits & INIT_BIT_WEIGHTS) != 0) attributes.add("weights");
      if ((initBits & INIT_BIT_BIAS) != 0) attributes.add("bias");
      return "Cannot build LogisticRegressionData, some of required attributes are not set " + attributes;
    }
  }
}
