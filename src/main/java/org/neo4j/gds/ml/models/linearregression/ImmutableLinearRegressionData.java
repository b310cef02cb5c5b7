package org.neo4j.gds.ml.models.linearregression;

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
import org.neo4j.gds.ml.core.tensor.Scalar;

@Generated(
    from = "LinearRegressionData",
    generator = "Immutables"
)
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableLinearRegressionData implements LinearRegressionData {
  private final Weights<Matrix> weights;
  private final Weights<Scalar> bias;
  private final transient TrainingMethod trainerMethod;
  private final transient int featureDimension;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableLinearRegressionData(
      Weights<Matrix> weights,
      Weights<Scalar> bias) {
    this.weights = Objects.requireNonNull(weights, "weights");
    this.bias = Objects.requireNonNull(bias, "bias");
    this.trainerMethod = this.initShim.trainerMethod();
    this.featureDimension = this.initShim.featureDimension();
    this.initShim = null;
  }

  private ImmutableLinearRegressionData(ImmutableLinearRegressionData original, Weights<Matrix> weights, Weights<Scalar> bias) {
    this.weights = weights;
    this.bias = bias;
    this.trainerMethod = this.initShim.trainerMethod();
    this.featureDimension = this.initShim.featureDimension();
    this.initShim = null;
  }

  private transient volatile InitShim initShim = new InitShim();

  @Generated(
      from = "LinearRegressionData",
      generator = "Immutables"
  )
  private final class InitShim {
    private byte trainerMethodBuildStage = STAGE_UNINITIALIZED;
    private TrainingMethod trainerMethod;

    TrainingMethod trainerMethod() {
      if (trainerMethodBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (trainerMethodBuildStage == STAGE_UNINITIALIZED) {
        trainerMethodBuildStage = STAGE_INITIALIZING;
        this.trainerMethod = Objects.requireNonNull(ImmutableLinearRegressionData.this.trainerMethodInitialize(), "trainerMethod");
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
        this.featureDimension = ImmutableLinearRegressionData.this.featureDimensionInitialize();
        featureDimensionBuildStage = STAGE_INITIALIZED;
      }
      return this.featureDimension;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (trainerMethodBuildStage == STAGE_INITIALIZING) attributes.add("trainerMethod");
      if (featureDimensionBuildStage == STAGE_INITIALIZING) attributes.add("featureDimension");
      return "Cannot build LinearRegressionData, attribute initializers form cycle " + attributes;
    }
  }

  private TrainingMethod trainerMethodInitialize() {
    return LinearRegressionData.super.trainerMethod();
  }

  private int featureDimensionInitialize() {
    return LinearRegressionData.super.featureDimension();
  }

  @Override
  public Weights<Matrix> weights() {
    return weights;
  }

  @Override
  public Weights<Scalar> bias() {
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

  public final ImmutableLinearRegressionData withWeights(Weights<Matrix> value) {
    if (this.weights == value) return this;
    Weights<Matrix> newValue = Objects.requireNonNull(value, "weights");
    return new ImmutableLinearRegressionData(this, newValue, this.bias);
  }

  public final ImmutableLinearRegressionData withBias(Weights<Scalar> value) {
    if (this.bias == value) return this;
    Weights<Scalar> newValue = Objects.requireNonNull(value, "bias");
    return new ImmutableLinearRegressionData(this, this.weights, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLinearRegressionData
        && equalTo(0, (ImmutableLinearRegressionData) another);
  }

  private boolean equalTo(int synthetic, ImmutableLinearRegressionData another) {
    return weights.equals(another.weights)
        && bias.equals(another.bias)
        && trainerMethod.equals(another.trainerMethod)
        && featureDimension == another.featureDimension;
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + weights.hashCode();
    h += (h << 5) + bias.hashCode();
    h += (h << 5) + trainerMethod.hashCode();
    h += (h << 5) + featureDimension;
    return h;
  }

  @Override
  public String toString() {
    return "LinearRegressionData{"
        + "weights=" + weights
        + ", bias=" + bias
        + ", trainerMethod=" + trainerMethod
        + ", featureDimension=" + featureDimension
        + "}";
  }

  public static LinearRegressionData of(Weights<Matrix> weights, Weights<Scalar> bias) {
    return new ImmutableLinearRegressionData(weights, bias);
  }

  public static LinearRegressionData copyOf(LinearRegressionData instance) {
    if (instance instanceof ImmutableLinearRegressionData) {
      return (ImmutableLinearRegressionData) instance;
    }
    return ImmutableLinearRegressionData.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Generated(
      from = "LinearRegressionData",
      generator = "Immutables"
  )
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_WEIGHTS = 0x1L;
    private static final long INIT_BIT_BIAS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Weights<Matrix> weights;
    private @Nullable Weights<Scalar> bias;

    private Builder() {
    }

    public final Builder from(LinearRegressionData instance) {
      Objects.requireNonNull(instance, "instance");
      weights(instance.weights());
      bias(instance.bias());
      return this;
    }

    public final Builder weights(Weights<Matrix> weights) {
      this.weights = Objects.requireNonNull(weights, "weights");
      initBits &= ~INIT_BIT_WEIGHTS;
      return this;
    }

    public final Builder bias(Weights<Scalar> bias) {
      this.bias = Objects.requireNonNull(bias, "bias");
      initBits &= ~INIT_BIT_BIAS;
      return this;
    }

    public Builder clear() {
      initBits = 0x3L;
      weights = null;
      bias = null;
      return this;
    }

    public LinearRegressionData build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLinearRegressionData(null, weights, bias);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_WEIGHTS) != 0) attributes.add("weights");
      if ((initBits & INIT_BIT_BIAS) != 0) attributes.add("bias");
      return "Cannot build LinearRegressionData, some of required attributes are not set " + attributes;
    }
  }
}
