package org.neo4j.gds.ml.pipeline.node.classification.predict;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.config.GraphNameConfig;
import org.neo4j.gds.config.JobIdConfig;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.ml.pipeline.node.NodePropertyPredictPipelineBaseConfig;
import org.neo4j.gds.model.ModelConfig;

/**
 * Immutable implementation of {@link NodeClassificationPredictPipelineBaseConfig}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableNodeClassificationPredictPipelineBaseConfig.builder()}.
 */
@Generated(from = "NodeClassificationPredictPipelineBaseConfig", generator = "Immutables")
@SuppressWarnings({"all"})
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableNodeClassificationPredictPipelineBaseConfig implements NodeClassificationPredictPipelineBaseConfig {
  @Nullable
  private final String usernameOverride;
  private final boolean sudo;
  private final boolean logProgress;
  private final Collection<String> configKeys;
  private final Map<String, Object> toMap;
  private final int concurrency;
  private final int minBatchSize;
  private final JobId jobId;
  private final String graphName;
  private final String modelName;
  private final String modelUser;
  private final boolean includePredictedProbabilities;

  private ImmutableNodeClassificationPredictPipelineBaseConfig(int concurrency, int minBatchSize, String graphName, String modelName, String modelUser, boolean includePredictedProbabilities) {
    initShim.concurrency(concurrency);
    initShim.minBatchSize(minBatchSize);
    this.graphName = Objects.requireNonNull(graphName, "graphName");
    this.modelName = Objects.requireNonNull(modelName, "modelName");
    this.modelUser = Objects.requireNonNull(modelUser, "modelUser");
    this.includePredictedProbabilities = includePredictedProbabilities;
    this.usernameOverride = null;
    this.sudo = initShim.sudo();
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.concurrency = initShim.concurrency();
    this.minBatchSize = initShim.minBatchSize();
    this.jobId = initShim.jobId();
    this.initShim = null;
  }

  private ImmutableNodeClassificationPredictPipelineBaseConfig(Builder builder) {
    this.usernameOverride = builder.usernameOverride;
    this.graphName = builder.graphName;
    this.modelName = builder.modelName;
    this.modelUser = builder.modelUser;
    this.includePredictedProbabilities = builder.includePredictedProbabilities;
    if (builder.sudoIsSet()) {
      initShim.sudo(builder.sudo);
    }
    if (builder.logProgressIsSet()) {
      initShim.logProgress(builder.logProgress);
    }
    if (builder.configKeys != null) {
      initShim.configKeys(builder.configKeys);
    }
    if (builder.concurrencyIsSet()) {
      initShim.concurrency(builder.concurrency);
    }
    if (builder.minBatchSizeIsSet()) {
      initShim.minBatchSize(builder.minBatchSize);
    }
    if (builder.jobId != null) {
      initShim.jobId(builder.jobId);
    }
    this.sudo = initShim.sudo();
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.concurrency = initShim.concurrency();
    this.minBatchSize = initShim.minBatchSize();
    this.jobId = initShim.jobId();
    this.initShim = null;
  }

  private ImmutableNodeClassificationPredictPipelineBaseConfig(
      @Nullable String usernameOverride,
      boolean sudo,
      boolean logProgress,
      Collection<String> configKeys,
      int concurrency,
      int minBatchSize,
      JobId jobId,
      String graphName,
      String modelName,
      String modelUser,
      boolean includePredictedProbabilities) {
    this.usernameOverride = usernameOverride;
    initShim.sudo(sudo);
    initShim.logProgress(logProgress);
    initShim.configKeys(configKeys);
    initShim.concurrency(concurrency);
    initShim.minBatchSize(minBatchSize);
    initShim.jobId(jobId);
    this.graphName = graphName;
    this.modelName = modelName;
    this.modelUser = modelUser;
    this.includePredictedProbabilities = includePredictedProbabilities;
    this.sudo = initShim.sudo();
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.concurrency = initShim.concurrency();
    this.minBatchSize = initShim.minBatchSize();
    this.jobId = initShim.jobId();
    this.initShim = null;
  }

  @Generated(from = "NodeClassificationPredictPipelineBaseConfig", generator = "Immutables")
  private final class InitShim {
    private byte sudoBuildStage = STAGE_UNINITIALIZED;
    private boolean sudo;

    boolean sudo() {
      if (sudoBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sudoBuildStage == STAGE_UNINITIALIZED) {
        sudoBuildStage = STAGE_INITIALIZING;
        this.sudo = ImmutableNodeClassificationPredictPipelineBaseConfig.this.sudoInitialize();
        sudoBuildStage = STAGE_INITIALIZED;
      }
      return this.sudo;
    }

    void sudo(boolean sudo) {
      this.sudo = sudo;
      sudoBuildStage = STAGE_INITIALIZED;
    }

    private byte logProgressBuildStage = STAGE_UNINITIALIZED;
    private boolean logProgress;

    boolean logProgress() {
      if (logProgressBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (logProgressBuildStage == STAGE_UNINITIALIZED) {
        logProgressBuildStage = STAGE_INITIALIZING;
        this.logProgress = ImmutableNodeClassificationPredictPipelineBaseConfig.this.logProgressInitialize();
        logProgressBuildStage = STAGE_INITIALIZED;
      }
      return this.logProgress;
    }

    void logProgress(boolean logProgress) {
      this.logProgress = logProgress;
      logProgressBuildStage = STAGE_INITIALIZED;
    }

    private byte configKeysBuildStage = STAGE_UNINITIALIZED;
    private Collection<String> configKeys;

    Collection<String> configKeys() {
      if (configKeysBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (configKeysBuildStage == STAGE_UNINITIALIZED) {
        configKeysBuildStage = STAGE_INITIALIZING;
        this.configKeys = Objects.requireNonNull(ImmutableNodeClassificationPredictPipelineBaseConfig.this.configKeysInitialize(), "configKeys");
        configKeysBuildStage = STAGE_INITIALIZED;
      }
      return this.configKeys;
    }

    void configKeys(Collection<String> configKeys) {
      this.configKeys = configKeys;
      configKeysBuildStage = STAGE_INITIALIZED;
    }

    private byte toMapBuildStage = STAGE_UNINITIALIZED;
    private Map<String, Object> toMap;

    Map<String, Object> toMap() {
      if (toMapBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (toMapBuildStage == STAGE_UNINITIALIZED) {
        toMapBuildStage = STAGE_INITIALIZING;
        this.toMap = Objects.requireNonNull(ImmutableNodeClassificationPredictPipelineBaseConfig.this.toMapInitialize(), "toMap");
        toMapBuildStage = STAGE_INITIALIZED;
      }
      return this.toMap;
    }

    private byte concurrencyBuildStage = STAGE_UNINITIALIZED;
    private int concurrency;

    int concurrency() {
      if (concurrencyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (concurrencyBuildStage == STAGE_UNINITIALIZED) {
        concurrencyBuildStage = STAGE_INITIALIZING;
        this.concurrency = ImmutableNodeClassificationPredictPipelineBaseConfig.this.concurrencyInitialize();
        concurrencyBuildStage = STAGE_INITIALIZED;
      }
      return this.concurrency;
    }

    void concurrency(int concurrency) {
      this.concurrency = concurrency;
      concurrencyBuildStage = STAGE_INITIALIZED;
    }

    private byte minBatchSizeBuildStage = STAGE_UNINITIALIZED;
    private int minBatchSize;

    int minBatchSize() {
      if (minBatchSizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (minBatchSizeBuildStage == STAGE_UNINITIALIZED) {
        minBatchSizeBuildStage = STAGE_INITIALIZING;
        this.minBatchSize = ImmutableNodeClassificationPredictPipelineBaseConfig.this.minBatchSizeInitialize();
        minBatchSizeBuildStage = STAGE_INITIALIZED;
      }
      return this.minBatchSize;
    }

    void minBatchSize(int minBatchSize) {
      this.minBatchSize = minBatchSize;
      minBatchSizeBuildStage = STAGE_INITIALIZED;
    }

    private byte jobIdBuildStage = STAGE_UNINITIALIZED;
    private JobId jobId;

    JobId jobId() {
      if (jobIdBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (jobIdBuildStage == STAGE_UNINITIALIZED) {
        jobIdBuildStage = STAGE_INITIALIZING;
        this.jobId = Objects.requireNonNull(ImmutableNodeClassificationPredictPipelineBaseConfig.this.jobIdInitialize(), "jobId");
        jobIdBuildStage = STAGE_INITIALIZED;
      }
      return this.jobId;
    }

    void jobId(JobId jobId) {
      this.jobId = jobId;
      jobIdBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (sudoBuildStage == STAGE_INITIALIZING) attributes.add("sudo");
      if (logProgressBuildStage == STAGE_INITIALIZING) attributes.add("logProgress");
      if (configKeysBuildStage == STAGE_INITIALIZING) attributes.add("configKeys");
      if (toMapBuildStage == STAGE_INITIALIZING) attributes.add("toMap");
      if (concurrencyBuildStage == STAGE_INITIALIZING) attributes.add("concurrency");
      if (minBatchSizeBuildStage == STAGE_INITIALIZING) attributes.add("minBatchSize");
      if (jobIdBuildStage == STAGE_INITIALIZING) attributes.add("jobId");
      return "Cannot build NodeClassificationPredictPipelineBaseConfig, attribute initializers form cycle " + attributes;
    }
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  private boolean sudoInitialize() {
    return NodeClassificationPredictPipelineBaseConfig.super.sudo();
  }

  private boolean logProgressInitialize() {
    return NodeClassificationPredictPipelineBaseConfig.super.logProgress();
  }

  private Collection<String> configKeysInitialize() {
    return NodeClassificationPredictPipelineBaseConfig.super.configKeys();
  }

  private Map<String, Object> toMapInitialize() {
    return NodeClassificationPredictPipelineBaseConfig.super.toMap();
  }

  private int concurrencyInitialize() {
    return NodeClassificationPredictPipelineBaseConfig.super.concurrency();
  }

  private int minBatchSizeInitialize() {
    return NodeClassificationPredictPipelineBaseConfig.super.minBatchSize();
  }

  private JobId jobIdInitialize() {
    return NodeClassificationPredictPipelineBaseConfig.super.jobId();
  }

  /**
   * @return The value of the {@code usernameOverride} attribute
   */
  @Override
  public Optional<String> usernameOverride() {
    return Optional.ofNullable(usernameOverride);
  }

  /**
   * @return The value of the {@code sudo} attribute
   */
  @Override
  public boolean sudo() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.sudo()
        : this.sudo;
  }

  /**
   * @return The value of the {@code logProgress} attribute
   */
  @Override
  public boolean logProgress() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.logProgress()
        : this.logProgress;
  }

  /**
   * @return The value of the {@code configKeys} attribute
   */
  @Override
  public Collection<String> configKeys() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.configKeys()
        : this.configKeys;
  }

  /**
   * @return The computed-at-construction value of the {@code toMap} attribute
   */
  @Override
  public Map<String, Object> toMap() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.toMap()
        : this.toMap;
  }

  /**
   * @return The value of the {@code concurrency} attribute
   */
  @Override
  public int concurrency() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.concurrency()
        : this.concurrency;
  }

  /**
   * @return The value of the {@code minBatchSize} attribute
   */
  @Override
  public int minBatchSize() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.minBatchSize()
        : this.minBatchSize;
  }

  /**
   * @return The value of the {@code jobId} attribute
   */
  @Override
  public JobId jobId() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.jobId()
        : this.jobId;
  }

  /**
   * @return The value of the {@code graphName} attribute
   */
  @Override
  public String graphName() {
    return graphName;
  }

  /**
   * @return The value of the {@code modelName} attribute
   */
  @Override
  public String modelName() {
    return modelName;
  }

  /**
   * @return The value of the {@code modelUser} attribute
   */
  @Override
  public String modelUser() {
    return modelUser;
  }

  /**
   * @return The value of the {@code includePredictedProbabilities} attribute
   */
  @Override
  public boolean includePredictedProbabilities() {
    return includePredictedProbabilities;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationPredictPipelineBaseConfig#usernameOverride() usernameOverride} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for usernameOverride (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationPredictPipelineBaseConfig withUsernameOverride(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equals(this.usernameOverride, newValue)) return this;
    return validate(new ImmutableNodeClassificationPredictPipelineBaseConfig(
        newValue,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.concurrency,
        this.minBatchSize,
        this.jobId,
        this.graphName,
        this.modelName,
        this.modelUser,
        this.includePredictedProbabilities));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link NodeClassificationPredictPipelineBaseConfig#usernameOverride() usernameOverride} attribute.
   * @param optional A value for usernameOverride
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNodeClassificationPredictPipelineBaseConfig withUsernameOverride(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.usernameOverride, value)) return this;
    return validate(new ImmutableNodeClassificationPredictPipelineBaseConfig(
        value,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.concurrency,
        this.minBatchSize,
        this.jobId,
        this.graphName,
        this.modelName,
        this.modelUser,
        this.includePredictedProbabilities));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationPredictPipelineBaseConfig#sudo() sudo} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sudo
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationPredictPipelineBaseConfig withSudo(boolean value) {
    if (this.sudo == value) return this;
    return validate(new ImmutableNodeClassificationPredictPipelineBaseConfig(
        this.usernameOverride,
        value,
        this.logProgress,
        this.configKeys,
        this.concurrency,
        this.minBatchSize,
        this.jobId,
        this.graphName,
        this.modelName,
        this.modelUser,
        this.includePredictedProbabilities));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationPredictPipelineBaseConfig#logProgress() logProgress} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for logProgress
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationPredictPipelineBaseConfig withLogProgress(boolean value) {
    if (this.logProgress == value) return this;
    return validate(new ImmutableNodeClassificationPredictPipelineBaseConfig(
        this.usernameOverride,
        this.sudo,
        value,
        this.configKeys,
        this.concurrency,
        this.minBatchSize,
        this.jobId,
        this.graphName,
        this.modelName,
        this.modelUser,
        this.includePredictedProbabilities));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationPredictPipelineBaseConfig#configKeys() configKeys} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for configKeys
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationPredictPipelineBaseConfig withConfigKeys(Collection<String> value) {
    if (this.configKeys == value) return this;
    Collection<String> newValue = Objects.requireNonNull(value, "configKeys");
    return validate(new ImmutableNodeClassificationPredictPipelineBaseConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        newValue,
        this.concurrency,
        this.minBatchSize,
        this.jobId,
        this.graphName,
        this.modelName,
        this.modelUser,
        this.includePredictedProbabilities));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationPredictPipelineBaseConfig#concurrency() concurrency} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for concurrency
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationPredictPipelineBaseConfig withConcurrency(int value) {
    if (this.concurrency == value) return this;
    return validate(new ImmutableNodeClassificationPredictPipelineBaseConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        value,
        this.minBatchSize,
        this.jobId,
        this.graphName,
        this.modelName,
        this.modelUser,
        this.includePredictedProbabilities));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationPredictPipelineBaseConfig#minBatchSize() minBatchSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minBatchSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationPredictPipelineBaseConfig withMinBatchSize(int value) {
    if (this.minBatchSize == value) return this;
    return validate(new ImmutableNodeClassificationPredictPipelineBaseConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.concurrency,
        value,
        this.jobId,
        this.graphName,
        this.modelName,
        this.modelUser,
        this.includePredictedProbabilities));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationPredictPipelineBaseConfig#jobId() jobId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for jobId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationPredictPipelineBaseConfig withJobId(JobId value) {
    if (this.jobId == value) return this;
    JobId newValue = Objects.requireNonNull(value, "jobId");
    return validate(new ImmutableNodeClassificationPredictPipelineBaseConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.concurrency,
        this.minBatchSize,
        newValue,
        this.graphName,
        this.modelName,
        this.modelUser,
        this.includePredictedProbabilities));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationPredictPipelineBaseConfig#graphName() graphName} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for graphName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationPredictPipelineBaseConfig withGraphName(String value) {
    String newValue = Objects.requireNonNull(value, "graphName");
    if (this.graphName.equals(newValue)) return this;
    return validate(new ImmutableNodeClassificationPredictPipelineBaseConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.concurrency,
        this.minBatchSize,
        this.jobId,
        newValue,
        this.modelName,
        this.modelUser,
        this.includePredictedProbabilities));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationPredictPipelineBaseConfig#modelName() modelName} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for modelName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationPredictPipelineBaseConfig withModelName(String value) {
    String newValue = Objects.requireNonNull(value, "modelName");
    if (this.modelName.equals(newValue)) return this;
    return validate(new ImmutableNodeClassificationPredictPipelineBaseConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.concurrency,
        this.minBatchSize,
        this.jobId,
        this.graphName,
        newValue,
        this.modelUser,
        this.includePredictedProbabilities));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationPredictPipelineBaseConfig#modelUser() modelUser} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for modelUser
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationPredictPipelineBaseConfig withModelUser(String value) {
    String newValue = Objects.requireNonNull(value, "modelUser");
    if (this.modelUser.equals(newValue)) return this;
    return validate(new ImmutableNodeClassificationPredictPipelineBaseConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.concurrency,
        this.minBatchSize,
        this.jobId,
        this.graphName,
        this.modelName,
        newValue,
        this.includePredictedProbabilities));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeClassificationPredictPipelineBaseConfig#includePredictedProbabilities() includePredictedProbabilities} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for includePredictedProbabilities
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeClassificationPredictPipelineBaseConfig withIncludePredictedProbabilities(boolean value) {
    if (this.includePredictedProbabilities == value) return this;
    return validate(new ImmutableNodeClassificationPredictPipelineBaseConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.concurrency,
        this.minBatchSize,
        this.jobId,
        this.graphName,
        this.modelName,
        this.modelUser,
        value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNodeClassificationPredictPipelineBaseConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNodeClassificationPredictPipelineBaseConfig
        && equalTo(0, (ImmutableNodeClassificationPredictPipelineBaseConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableNodeClassificationPredictPipelineBaseConfig another) {
    return Objects.equals(usernameOverride, another.usernameOverride)
        && sudo == another.sudo
        && logProgress == another.logProgress
        && concurrency == another.concurrency
        && minBatchSize == another.minBatchSize
        && jobId.equals(another.jobId)
        && graphName.equals(another.graphName)
        && modelName.equals(another.modelName)
        && modelUser.equals(another.modelUser)
        && includePredictedProbabilities == another.includePredictedProbabilities;
  }

  /**
   * Computes a hash code from attributes: {@code usernameOverride}, {@code sudo}, {@code logProgress}, {@code concurrency}, {@code minBatchSize}, {@code jobId}, {@code graphName}, {@code modelName}, {@code modelUser}, {@code includePredictedProbabilities}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(usernameOverride);
    h += (h << 5) + Boolean.hashCode(sudo);
    h += (h << 5) + Boolean.hashCode(logProgress);
    h += (h << 5) + concurrency;
    h += (h << 5) + minBatchSize;
    h += (h << 5) + jobId.hashCode();
    h += (h << 5) + graphName.hashCode();
    h += (h << 5) + modelName.hashCode();
    h += (h << 5) + modelUser.hashCode();
    h += (h << 5) + Boolean.hashCode(includePredictedProbabilities);
    return h;
  }

  /**
   * Prints the immutable value {@code NodeClassificationPredictPipelineBaseConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("NodeClassificationPredictPipelineBaseConfig{");
    if (usernameOverride != null) {
      builder.append("usernameOverride=").append(usernameOverride);
    }
    if (builder.length() > 44) builder.append(", ");
    builder.append("sudo=").append(sudo);
    builder.append(", ");
    builder.append("logProgress=").append(logProgress);
    builder.append(", ");
    builder.append("concurrency=").append(concurrency);
    builder.append(", ");
    builder.append("minBatchSize=").append(minBatchSize);
    builder.append(", ");
    builder.append("jobId=").append(jobId);
    builder.append(", ");
    builder.append("graphName=").append(graphName);
    builder.append(", ");
    builder.append("modelName=").append(modelName);
    builder.append(", ");
    builder.append("modelUser=").append(modelUser);
    builder.append(", ");
    builder.append("includePredictedProbabilities=").append(includePredictedProbabilities);
    return builder.append("}").toString();
  }

  /**
   * Construct a new immutable {@code NodeClassificationPredictPipelineBaseConfig} instance.
   * @param concurrency The value for the {@code concurrency} attribute
   * @param minBatchSize The value for the {@code minBatchSize} attribute
   * @param graphName The value for the {@code graphName} attribute
   * @param modelName The value for the {@code modelName} attribute
   * @param modelUser The value for the {@code modelUser} attribute
   * @param includePredictedProbabilities The value for the {@code includePredictedProbabilities} attribute
   * @return An immutable NodeClassificationPredictPipelineBaseConfig instance
   */
  public static NodeClassificationPredictPipelineBaseConfig of(int concurrency, int minBatchSize, String graphName, String modelName, String modelUser, boolean includePredictedProbabilities) {
    return validate(new ImmutableNodeClassificationPredictPipelineBaseConfig(concurrency, minBatchSize, graphName, modelName, modelUser, includePredictedProbabilities));
  }

  private static ImmutableNodeClassificationPredictPipelineBaseConfig validate(ImmutableNodeClassificationPredictPipelineBaseConfig instance) {
    instance.validateConcurrency();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link NodeClassificationPredictPipelineBaseConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeClassificationPredictPipelineBaseConfig instance
   */
  public static NodeClassificationPredictPipelineBaseConfig copyOf(NodeClassificationPredictPipelineBaseConfig instance) {
    if (instance instanceof ImmutableNodeClassificationPredictPipelineBaseConfig) {
      return (ImmutableNodeClassificationPredictPipelineBaseConfig) instance;
    }
    return ImmutableNodeClassificationPredictPipelineBaseConfig.builder()
        .from(instance)
        .build();
  }

  private Object readResolve() throws ObjectStreamException {
    return validate(this);
  }

  /**
   * Creates a builder for {@link ImmutableNodeClassificationPredictPipelineBaseConfig ImmutableNodeClassificationPredictPipelineBaseConfig}.
   * <pre>
   * ImmutableNodeClassificationPredictPipelineBaseConfig.builder()
   *    .usernameOverride(String) // optional {@link NodeClassificationPredictPipelineBaseConfig#usernameOverride() usernameOverride}
   *    .sudo(boolean) // optional {@link NodeClassificationPredictPipelineBaseConfig#sudo() sudo}
   *    .logProgress(boolean) // optional {@link NodeClassificationPredictPipelineBaseConfig#logProgress() logProgress}
   *    .configKeys(Collection&lt;String&gt;) // optional {@link NodeClassificationPredictPipelineBaseConfig#configKeys() configKeys}
   *    .concurrency(int) // optional {@link NodeClassificationPredictPipelineBaseConfig#concurrency() concurrency}
   *    .minBatchSize(int) // optional {@link NodeClassificationPredictPipelineBaseConfig#minBatchSize() minBatchSize}
   *    .jobId(org.neo4j.gds.core.utils.progress.JobId) // optional {@link NodeClassificationPredictPipelineBaseConfig#jobId() jobId}
   *    .graphName(String) // required {@link NodeClassificationPredictPipelineBaseConfig#graphName() graphName}
   *    .modelName(String) // required {@link NodeClassificationPredictPipelineBaseConfig#modelName() modelName}
   *    .modelUser(String) // required {@link NodeClassificationPredictPipelineBaseConfig#modelUser() modelUser}
   *    .includePredictedProbabilities(boolean) // required {@link NodeClassificationPredictPipelineBaseConfig#includePredictedProbabilities() includePredictedProbabilities}
   *    .build();
   * </pre>
   * @return A new ImmutableNodeClassificationPredictPipelineBaseConfig builder
   */
  public static ImmutableNodeClassificationPredictPipelineBaseConfig.Builder builder() {
    return new ImmutableNodeClassificationPredictPipelineBaseConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNodeClassificationPredictPipelineBaseConfig ImmutableNodeClassificationPredictPipelineBaseConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NodeClassificationPredictPipelineBaseConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_GRAPH_NAME = 0x1L;
    private static final long INIT_BIT_MODEL_NAME = 0x2L;
    private static final long INIT_BIT_MODEL_USER = 0x4L;
    private static final long INIT_BIT_INCLUDE_PREDICTED_PROBABILITIES = 0x8L;
    private static final long OPT_BIT_SUDO = 0x1L;
    private static final long OPT_BIT_LOG_PROGRESS = 0x2L;
    private static final long OPT_BIT_CONCURRENCY = 0x4L;
    private static final long OPT_BIT_MIN_BATCH_SIZE = 0x8L;
    private long initBits = 0xfL;
    private long optBits;

    private @Nullable String usernameOverride;
    private boolean sudo;
    private boolean logProgress;
    private @Nullable Collection<String> configKeys;
    private int concurrency;
    private int minBatchSize;
    private @Nullable JobId jobId;
    private @Nullable String graphName;
    private @Nullable String modelName;
    private @Nullable String modelUser;
    private boolean includePredictedProbabilities;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodePropertyPredictPipelineBaseConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(NodePropertyPredictPipelineBaseConfig instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

    /**
     * Fill a builder with attribute values from the provided {@code ModelConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(ModelConfig instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

    /**
     * Fill a builder with attribute values from the provided {@code JobIdConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(JobIdConfig instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

    /**
     * Fill a builder with attribute values from the provided {@code ConcurrencyConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(ConcurrencyConfig instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

    /**
     * Fill a builder with attribute values from the provided {@code NodeClassificationPredictPipelineBaseConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(NodeClassificationPredictPipelineBaseConfig instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

    /**
     * Fill a builder with attribute values from the provided {@code GraphNameConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(GraphNameConfig instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

    /**
     * Fill a builder with attribute values from the provided {@code BaseConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(BaseConfig instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

    /**
     * Fill a builder with attribute values from the provided {@code AlgoBaseConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(AlgoBaseConfig instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof NodePropertyPredictPipelineBaseConfig) {
        NodePropertyPredictPipelineBaseConfig instance = (NodePropertyPredictPipelineBaseConfig) object;
        if ((bits & 0x1L) == 0) {  // minBatchSize
          minBatchSize(instance.minBatchSize());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {  // jobId
          jobId(instance.jobId());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {  // graphName
          graphName(instance.graphName());
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {  // modelName
          modelName(instance.modelName());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {  // usernameOverride
          Optional<String> usernameOverrideOptional = instance.usernameOverride();
          if (usernameOverrideOptional.isPresent()) {
            usernameOverride(usernameOverrideOptional);
          }     
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {  // logProgress
          logProgress(instance.logProgress());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {  // sudo
          sudo(instance.sudo());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {  // modelUser
          modelUser(instance.modelUser());
          bits |= 0x80L;
        }
        if ((bits & 0x100L) == 0) {  // configKeys
          configKeys(instance.configKeys());
          bits |= 0x100L;
        }
        if ((bits & 0x200L) == 0) {  // concurrency
          concurrency(instance.concurrency());
          bits |= 0x200L;
        }
      }
      if (object instanceof ModelConfig) {
        ModelConfig instance = (ModelConfig) object;
        if ((bits & 0x8L) == 0) {  // modelName
          modelName(instance.modelName());
          bits |= 0x8L;
        }
        if ((bits & 0x20L) == 0) {  // logProgress
          logProgress(instance.logProgress());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {  // sudo
          sudo(instance.sudo());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {  // modelUser
          modelUser(instance.modelUser());
          bits |= 0x80L;
        }
        if ((bits & 0x10L) == 0) {  // usernameOverride
          Optional<String> usernameOverrideOptional = instance.usernameOverride();
          if (usernameOverrideOptional.isPresent()) {
            usernameOverride(usernameOverrideOptional);
          }     
          bits |= 0x10L;
        }
        if ((bits & 0x100L) == 0) {  // configKeys
          configKeys(instance.configKeys());
          bits |= 0x100L;
        }
      }
      if (object instanceof JobIdConfig) {
        JobIdConfig instance = (JobIdConfig) object;
        if ((bits & 0x2L) == 0) {  // jobId
          jobId(instance.jobId());
          bits |= 0x2L;
        }
      }
      if (object instanceof ConcurrencyConfig) {
        ConcurrencyConfig instance = (ConcurrencyConfig) object;
        if ((bits & 0x1L) == 0) {  // minBatchSize
          minBatchSize(instance.minBatchSize());
          bits |= 0x1L;
        }
        if ((bits & 0x200L) == 0) {  // concurrency
          concurrency(instance.concurrency());
          bits |= 0x200L;
        }
      }
      if (object instanceof NodeClassificationPredictPipelineBaseConfig) {
        NodeClassificationPredictPipelineBaseConfig instance = (NodeClassificationPredictPipelineBaseConfig) object;
        if ((bits & 0x1L) == 0) {  // minBatchSize
          minBatchSize(instance.minBatchSize());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {  // jobId
          jobId(instance.jobId());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {  // graphName
          graphName(instance.graphName());
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {  // modelName
          modelName(instance.modelName());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {  // usernameOverride
          Optional<String> usernameOverrideOptional = instance.usernameOverride();
          if (usernameOverrideOptional.isPresent()) {
            usernameOverride(usernameOverrideOptional);
          }     
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {  // logProgress
          logProgress(instance.logProgress());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {  // sudo
          sudo(instance.sudo());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {  // modelUser
          modelUser(instance.modelUser());
          bits |= 0x80L;
        }
        if ((bits & 0x100L) == 0) {  // configKeys
          configKeys(instance.configKeys());
          bits |= 0x100L;
        }
        includePredictedProbabilities(instance.includePredictedProbabilities());
        if ((bits & 0x200L) == 0) {  // concurrency
          concurrency(instance.concurrency());
          bits |= 0x200L;
        }
      }
      if (object instanceof GraphNameConfig) {
        GraphNameConfig instance = (GraphNameConfig) object;
        if ((bits & 0x4L) == 0) {  // graphName
          graphName(instance.graphName());
          bits |= 0x4L;
        }
      }
      if (object instanceof BaseConfig) {
        BaseConfig instance = (BaseConfig) object;
        if ((bits & 0x20L) == 0) {  // logProgress
          logProgress(instance.logProgress());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {  // sudo
          sudo(instance.sudo());
          bits |= 0x40L;
        }
        if ((bits & 0x10L) == 0) {  // usernameOverride
          Optional<String> usernameOverrideOptional = instance.usernameOverride();
          if (usernameOverrideOptional.isPresent()) {
            usernameOverride(usernameOverrideOptional);
          }     
          bits |= 0x10L;
        }
        if ((bits & 0x100L) == 0) {  // configKeys
          configKeys(instance.configKeys());
          bits |= 0x100L;
        }
      }
      if (object instanceof AlgoBaseConfig) {
        AlgoBaseConfig instance = (AlgoBaseConfig) object;
        if ((bits & 0x1L) == 0) {  // minBatchSize
          minBatchSize(instance.minBatchSize());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {  // jobId
          jobId(instance.jobId());
          bits |= 0x2L;
        }
        if ((bits & 0x10L) == 0) {  // usernameOverride
          Optional<String> usernameOverrideOptional = instance.usernameOverride();
          if (usernameOverrideOptional.isPresent()) {
            usernameOverride(usernameOverrideOptional);
          }     
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {  // logProgress
          logProgress(instance.logProgress());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {  // sudo
          sudo(instance.sudo());
          bits |= 0x40L;
        }
        if ((bits & 0x100L) == 0) {  // configKeys
          configKeys(instance.configKeys());
          bits |= 0x100L;
        }
        if ((bits & 0x200L) == 0) {  // concurrency
          concurrency(instance.concurrency());
          bits |= 0x200L;
        }
      }
    }

    /**
     * Initializes the value for the {@link NodeClassificationPredictPipelineBaseConfig#usernameOverride() usernameOverride} attribute.
     * @param usernameOverride The value for usernameOverride (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder usernameOverride(@Nullable String usernameOverride) {
      this.usernameOverride = usernameOverride;
      return this;
    }

    /**
     * Initializes the optional value {@link NodeClassificationPredictPipelineBaseConfig#usernameOverride() usernameOverride} to usernameOverride.
     * @param usernameOverride The value for usernameOverride
     * @return {@code this} builder for chained invocation
     */
    public final Builder usernameOverride(Optional<String> usernameOverride) {
      this.usernameOverride = usernameOverride.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationPredictPipelineBaseConfig#sudo() sudo} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NodeClassificationPredictPipelineBaseConfig#sudo() sudo}.</em>
     * @param sudo The value for sudo 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sudo(boolean sudo) {
      this.sudo = sudo;
      optBits |= OPT_BIT_SUDO;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationPredictPipelineBaseConfig#logProgress() logProgress} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NodeClassificationPredictPipelineBaseConfig#logProgress() logProgress}.</em>
     * @param logProgress The value for logProgress 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder logProgress(boolean logProgress) {
      this.logProgress = logProgress;
      optBits |= OPT_BIT_LOG_PROGRESS;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationPredictPipelineBaseConfig#configKeys() configKeys} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NodeClassificationPredictPipelineBaseConfig#configKeys() configKeys}.</em>
     * @param configKeys The value for configKeys 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder configKeys(Collection<String> configKeys) {
      this.configKeys = Objects.requireNonNull(configKeys, "configKeys");
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationPredictPipelineBaseConfig#concurrency() concurrency} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NodeClassificationPredictPipelineBaseConfig#concurrency() concurrency}.</em>
     * @param concurrency The value for concurrency 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder concurrency(int concurrency) {
      this.concurrency = concurrency;
      optBits |= OPT_BIT_CONCURRENCY;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationPredictPipelineBaseConfig#minBatchSize() minBatchSize} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NodeClassificationPredictPipelineBaseConfig#minBatchSize() minBatchSize}.</em>
     * @param minBatchSize The value for minBatchSize 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder minBatchSize(int minBatchSize) {
      this.minBatchSize = minBatchSize;
      optBits |= OPT_BIT_MIN_BATCH_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationPredictPipelineBaseConfig#jobId() jobId} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NodeClassificationPredictPipelineBaseConfig#jobId() jobId}.</em>
     * @param jobId The value for jobId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder jobId(JobId jobId) {
      this.jobId = Objects.requireNonNull(jobId, "jobId");
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationPredictPipelineBaseConfig#graphName() graphName} attribute.
     * <p><em>{@link NodeClassificationPredictPipelineBaseConfig#graphName() graphName} must be set before calling {@link #build()}.</em>
     * @param graphName The value for graphName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder graphName(String graphName) {
      this.graphName = Objects.requireNonNull(graphName, "graphName");
      initBits &= ~INIT_BIT_GRAPH_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationPredictPipelineBaseConfig#modelName() modelName} attribute.
     * <p><em>{@link NodeClassificationPredictPipelineBaseConfig#modelName() modelName} must be set before calling {@link #build()}.</em>
     * @param modelName The value for modelName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder modelName(String modelName) {
      this.modelName = Objects.requireNonNull(modelName, "modelName");
      initBits &= ~INIT_BIT_MODEL_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationPredictPipelineBaseConfig#modelUser() modelUser} attribute.
     * <p><em>{@link NodeClassificationPredictPipelineBaseConfig#modelUser() modelUser} must be set before calling {@link #build()}.</em>
     * @param modelUser The value for modelUser 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder modelUser(String modelUser) {
      this.modelUser = Objects.requireNonNull(modelUser, "modelUser");
      initBits &= ~INIT_BIT_MODEL_USER;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeClassificationPredictPipelineBaseConfig#includePredictedProbabilities() includePredictedProbabilities} attribute.
     * <p><em>{@link NodeClassificationPredictPipelineBaseConfig#includePredictedProbabilities() includePredictedProbabilities} must be set before calling {@link #build()}.</em>
     * @param includePredictedProbabilities The value for includePredictedProbabilities 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder includePredictedProbabilities(boolean includePredictedProbabilities) {
      this.includePredictedProbabilities = includePredictedProbabilities;
      initBits &= ~INIT_BIT_INCLUDE_PREDICTED_PROBABILITIES;
      return this;
    }

    /**
     * Clears the value of each attribute.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0xfL;
      optBits = 0;
      usernameOverride = null;
      sudo = false;
      logProgress = false;
      configKeys = null;
      concurrency = 0;
      minBatchSize = 0;
      jobId = null;
      graphName = null;
      modelName = null;
      modelUser = null;
      includePredictedProbabilities = false;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNodeClassificationPredictPipelineBaseConfig ImmutableNodeClassificationPredictPipelineBaseConfig}.
     * @return An immutable instance of NodeClassificationPredictPipelineBaseConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public NodeClassificationPredictPipelineBaseConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableNodeClassificationPredictPipelineBaseConfig.validate(new ImmutableNodeClassificationPredictPipelineBaseConfig(this));
    }

    private boolean sudoIsSet() {
      return (optBits & OPT_BIT_SUDO) != 0;
    }

    private boolean logProgressIsSet() {
      return (optBits & OPT_BIT_LOG_PROGRESS) != 0;
    }

    private boolean concurrencyIsSet() {
      return (optBits & OPT_BIT_CONCURRENCY) != 0;
    }

    private boolean minBatchSizeIsSet() {
      return (optBits & OPT_BIT_MIN_BATCH_SIZE) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_GRAPH_NAME) != 0) attributes.add("graphName");
      if ((initBits & INIT_BIT_MODEL_NAME) != 0) attributes.add("modelName");
      if ((initBits & INIT_BIT_MODEL_USER) != 0) attributes.add("modelUser");
      if ((initBits & INIT_BIT_INCLUDE_PREDICTED_PROBABILITIES) != 0) attributes.add("includePredictedProbabilities");
      return "Cannot build NodeClassificationPredictPipelineBaseConfig, some of required attributes are not set " + attributes;
    }
  }
}
