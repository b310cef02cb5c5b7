package org.neo4j.gds.config;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.neo4j.gds.api.GraphStoreFactory;
import org.neo4j.gds.core.utils.progress.JobId;

@ParametersAreNonnullByDefault
@Generated(
    from = "GraphProjectFromGraphConfig",
    generator = "Immutables"
)
@SuppressFBWarnings
@Immutable
public final class ImmutableGraphProjectFromGraphConfig implements GraphProjectFromGraphConfig {
  private final @Nullable String usernameOverride;
  private final boolean sudo;
  private final boolean logProgress;
  private final Collection<String> configKeys;
  private final transient Map<String, Object> toMap;
  private final JobId jobId;
  private final String username;
  private final int readConcurrency;
  private final transient ZonedDateTime creationTime;
  private final String graphName;
  private final String fromGraphName;
  private final String nodeFilter;
  private final String relationshipFilter;
  private final GraphProjectConfig originalConfig;
  private final int concurrency;
  private final Map<String, Object> parameters;
  private final GraphStoreFactory.Supplier graphStoreFactory;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableGraphProjectFromGraphConfig(
      String username,
      String graphName,
      String fromGraphName,
      String nodeFilter,
      String relationshipFilter,
      GraphProjectConfig originalConfig,
      GraphStoreFactory.Supplier graphStoreFactory) {
    this.initShim.username(Objects.requireNonNull(username, "username"));
    this.graphName = Objects.requireNonNull(graphName, "graphName");
    this.fromGraphName = Objects.requireNonNull(fromGraphName, "fromGraphName");
    this.nodeFilter = Objects.requireNonNull(nodeFilter, "nodeFilter");
    this.relationshipFilter = Objects.requireNonNull(relationshipFilter, "relationshipFilter");
    this.originalConfig = Objects.requireNonNull(originalConfig, "originalConfig");
    this.initShim.graphStoreFactory(Objects.requireNonNull(graphStoreFactory, "graphStoreFactory"));
    this.usernameOverride = null;
    this.sudo = initShim.sudo();
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.jobId = initShim.jobId();
    this.username = initShim.username();
    this.readConcurrency = initShim.readConcurrency();
    this.creationTime = initShim.creationTime();
    this.concurrency = initShim.concurrency();
    this.parameters = initShim.parameters();
    this.graphStoreFactory = initShim.graphStoreFactory();
    this.initShim = null;
  }

  private ImmutableGraphProjectFromGraphConfig(ImmutableGraphProjectFromGraphConfig.Builder builder) {
    this.usernameOverride = builder.usernameOverride;
    this.graphName = builder.graphName;
    this.fromGraphName = builder.fromGraphName;
    this.nodeFilter = builder.nodeFilter;
    this.relationshipFilter = builder.relationshipFilter;
    this.originalConfig = builder.originalConfig;
    if (builder.sudoIsSet()) {
      initShim.sudo(builder.sudo);
    }
    if (builder.logProgressIsSet()) {
      initShim.logProgress(builder.logProgress);
    }
    if (builder.configKeys != null) {
      initShim.configKeys(builder.configKeys);
    }
    if (builder.jobId != null) {
      initShim.jobId(builder.jobId);
    }
    if (builder.username != null) {
      initShim.username(builder.username);
    }
    if (builder.readConcurrencyIsSet()) {
      initShim.readConcurrency(builder.readConcurrency);
    }
    if (builder.concurrencyIsSet()) {
      initShim.concurrency(builder.concurrency);
    }
    if (builder.parametersIsSet()) {
      initShim.parameters(builder.parameters == null ? Collections.<String, Object>emptyMap() : createUnmodifiableMap(false, false, builder.parameters));
    }
    if (builder.graphStoreFactory != null) {
      initShim.graphStoreFactory(builder.graphStoreFactory);
    }
    this.sudo = initShim.sudo();
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.jobId = initShim.jobId();
    this.username = initShim.username();
    this.readConcurrency = initShim.readConcurrency();
    this.creationTime = initShim.creationTime();
    this.concurrency = initShim.concurrency();
    this.parameters = initShim.parameters();
    this.graphStoreFactory = initShim.graphStoreFactory();
    this.initShim = null;
  }

  private ImmutableGraphProjectFromGraphConfig(
      @Nullable String usernameOverride,
      boolean sudo,
      boolean logProgress,
      Collection<String> configKeys,
      JobId jobId,
      String username,
      int readConcurrency,
      String graphName,
      String fromGraphName,
      String nodeFilter,
      String relationshipFilter,
      GraphProjectConfig originalConfig,
      int concurrency,
      Map<String, Object> parameters,
      GraphStoreFactory.Supplier graphStoreFactory) {
    this.usernameOverride = usernameOverride;
    this.initShim.sudo(sudo);
    this.initShim.logProgress(logProgress);
    this.initShim.configKeys(configKeys);
    this.initShim.jobId(jobId);
    this.initShim.username(username);
    this.initShim.readConcurrency(readConcurrency);
    this.graphName = graphName;
    this.fromGraphName = fromGraphName;
    this.nodeFilter = nodeFilter;
    this.relationshipFilter = relationshipFilter;
    this.originalConfig = originalConfig;
    this.initShim.concurrency(concurrency);
    this.initShim.parameters(parameters);
    this.initShim.graphStoreFactory(graphStoreFactory);
    this.sudo = initShim.sudo();
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.jobId = initShim.jobId();
    this.username = initShim.username();
    this.readConcurrency = initShim.readConcurrency();
    this.creationTime = initShim.creationTime();
    this.concurrency = initShim.concurrency();
    this.parameters = initShim.parameters();
    this.graphStoreFactory = initShim.graphStoreFactory();
    this.initShim = null;
  }

  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "GraphProjectFromGraphConfig", generator = "Immutables")
  private final class InitShim {
    private byte sudoBuildStage = STAGE_UNINITIALIZED;
    private boolean sudo;

    boolean sudo() {
      if (sudoBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sudoBuildStage == STAGE_UNINITIALIZED) {
        sudoBuildStage = STAGE_INITIALIZING;
        this.sudo = sudoInitialize();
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
        this.logProgress = logProgressInitialize();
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
        this.configKeys = Objects.requireNonNull(configKeysInitialize(), "configKeys");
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
        this.toMap = Objects.requireNonNull(toMapInitialize(), "toMap");
        toMapBuildStage = STAGE_INITIALIZED;
      }
      return this.toMap;
    }

    private byte jobIdBuildStage = STAGE_UNINITIALIZED;
    private JobId jobId;

    JobId jobId() {
      if (jobIdBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (jobIdBuildStage == STAGE_UNINITIALIZED) {
        jobIdBuildStage = STAGE_INITIALIZING;
        this.jobId = Objects.requireNonNull(jobIdInitialize(), "jobId");
        jobIdBuildStage = STAGE_INITIALIZED;
      }
      return this.jobId;
    }

    void jobId(JobId jobId) {
      this.jobId = jobId;
      jobIdBuildStage = STAGE_INITIALIZED;
    }

    private byte usernameBuildStage = STAGE_UNINITIALIZED;
    private String username;

    String username() {
      if (usernameBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (usernameBuildStage == STAGE_UNINITIALIZED) {
        usernameBuildStage = STAGE_INITIALIZING;
        this.username = Objects.requireNonNull(usernameInitialize(), "username");
        usernameBuildStage = STAGE_INITIALIZED;
      }
      return this.username;
    }

    void username(String username) {
      this.username = username;
      usernameBuildStage = STAGE_INITIALIZED;
    }

    private byte readConcurrencyBuildStage = STAGE_UNINITIALIZED;
    private int readConcurrency;

    int readConcurrency() {
      if (readConcurrencyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (readConcurrencyBuildStage == STAGE_UNINITIALIZED) {
        readConcurrencyBuildStage = STAGE_INITIALIZING;
        this.readConcurrency = readConcurrencyInitialize();
        readConcurrencyBuildStage = STAGE_INITIALIZED;
      }
      return this.readConcurrency;
    }

    void readConcurrency(int readConcurrency) {
      this.readConcurrency = readConcurrency;
      readConcurrencyBuildStage = STAGE_INITIALIZED;
    }

    private byte creationTimeBuildStage = STAGE_UNINITIALIZED;
    private ZonedDateTime creationTime;

    ZonedDateTime creationTime() {
      if (creationTimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (creationTimeBuildStage == STAGE_UNINITIALIZED) {
        creationTimeBuildStage = STAGE_INITIALIZING;
        this.creationTime = Objects.requireNonNull(creationTimeInitialize(), "creationTime");
        creationTimeBuildStage = STAGE_INITIALIZED;
      }
      return this.creationTime;
    }

    private byte concurrencyBuildStage = STAGE_UNINITIALIZED;
    private int concurrency;

    int concurrency() {
      if (concurrencyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (concurrencyBuildStage == STAGE_UNINITIALIZED) {
        concurrencyBuildStage = STAGE_INITIALIZING;
        this.concurrency = concurrencyInitialize();
        concurrencyBuildStage = STAGE_INITIALIZED;
      }
      return this.concurrency;
    }

    void concurrency(int concurrency) {
      this.concurrency = concurrency;
      concurrencyBuildStage = STAGE_INITIALIZED;
    }

    private byte parametersBuildStage = STAGE_UNINITIALIZED;
    private Map<String, Object> parameters;

    Map<String, Object> parameters() {
      if (parametersBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (parametersBuildStage == STAGE_UNINITIALIZED) {
        parametersBuildStage = STAGE_INITIALIZING;
        this.parameters = createUnmodifiableMap(true, false, parametersInitialize());
        parametersBuildStage = STAGE_INITIALIZED;
      }
      return this.parameters;
    }

    void parameters(Map<String, Object> parameters) {
      this.parameters = parameters;
      parametersBuildStage = STAGE_INITIALIZED;
    }

    private byte graphStoreFactoryBuildStage = STAGE_UNINITIALIZED;
    private GraphStoreFactory.Supplier graphStoreFactory;

    GraphStoreFactory.Supplier graphStoreFactory() {
      if (graphStoreFactoryBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (graphStoreFactoryBuildStage == STAGE_UNINITIALIZED) {
        graphStoreFactoryBuildStage = STAGE_INITIALIZING;
        this.graphStoreFactory = Objects.requireNonNull(graphStoreFactoryInitialize(), "graphStoreFactory");
        graphStoreFactoryBuildStage = STAGE_INITIALIZED;
      }
      return this.graphStoreFactory;
    }

    void graphStoreFactory(GraphStoreFactory.Supplier graphStoreFactory) {
      this.graphStoreFactory = graphStoreFactory;
      graphStoreFactoryBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (sudoBuildStage == STAGE_INITIALIZING) attributes.add("sudo");
      if (logProgressBuildStage == STAGE_INITIALIZING) attributes.add("logProgress");
      if (configKeysBuildStage == STAGE_INITIALIZING) attributes.add("configKeys");
      if (toMapBuildStage == STAGE_INITIALIZING) attributes.add("toMap");
      if (jobIdBuildStage == STAGE_INITIALIZING) attributes.add("jobId");
      if (usernameBuildStage == STAGE_INITIALIZING) attributes.add("username");
      if (readConcurrencyBuildStage == STAGE_INITIALIZING) attributes.add("readConcurrency");
      if (creationTimeBuildStage == STAGE_INITIALIZING) attributes.add("creationTime");
      if (concurrencyBuildStage == STAGE_INITIALIZING) attributes.add("concurrency");
      if (parametersBuildStage == STAGE_INITIALIZING) attributes.add("parameters");
      if (graphStoreFactoryBuildStage == STAGE_INITIALIZING) attributes.add("graphStoreFactory");
      return "Cannot build GraphProjectFromGraphConfig, attribute initializers form cycle " + attributes;
    }
  }

  private boolean sudoInitialize() {
    return GraphProjectFromGraphConfig.super.sudo();
  }

  private boolean logProgressInitialize() {
    return GraphProjectFromGraphConfig.super.logProgress();
  }

  private Collection<String> configKeysInitialize() {
    return GraphProjectFromGraphConfig.super.configKeys();
  }

  private Map<String, Object> toMapInitialize() {
    return GraphProjectFromGraphConfig.super.toMap();
  }

  private JobId jobIdInitialize() {
    return GraphProjectFromGraphConfig.super.jobId();
  }

  private String usernameInitialize() {
    return GraphProjectFromGraphConfig.super.username();
  }

  private int readConcurrencyInitialize() {
    return GraphProjectFromGraphConfig.super.readConcurrency();
  }

  private ZonedDateTime creationTimeInitialize() {
    return GraphProjectFromGraphConfig.super.creationTime();
  }

  private int concurrencyInitialize() {
    return GraphProjectFromGraphConfig.super.concurrency();
  }

  private Map<String, Object> parametersInitialize() {
    return GraphProjectFromGraphConfig.super.parameters();
  }

  private GraphStoreFactory.Supplier graphStoreFactoryInitialize() {
    return GraphProjectFromGraphConfig.super.graphStoreFactory();
  }

  @Override
  public Optional<String> usernameOverride() {
    return Optional.ofNullable(usernameOverride);
  }

  /**
   * override authorization checks on the underlying graph
   * @return if authorization should be overridden
   */
  @Override
  public boolean sudo() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.sudo()
        : this.sudo;
  }

  /**
   * whether to log progress of the algorithm
   * @return if progress should be logged
   */
  @Override
  public boolean logProgress() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.logProgress()
        : this.logProgress;
  }

  /**
   * The config keys used to provide this object.
   * @return the keys as a collection of strings.
   */
  @Override
  public Collection<String> configKeys() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.configKeys()
        : this.configKeys;
  }

  @Override
  public Map<String, Object> toMap() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.toMap()
        : this.toMap;
  }

  /**
   * @return the id to identify running jobs, progress, etc.
   */
  @Override
  public JobId jobId() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.jobId()
        : this.jobId;
  }

  /**
   * @return the username
   */
  @Override
  public String username() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.username()
        : this.username;
  }

  /**
   * @return the read concurrency
   */
  @Override
  public int readConcurrency() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.readConcurrency()
        : this.readConcurrency;
  }

  /**
   * @return the time of object creation.
   */
  @Override
  public ZonedDateTime creationTime() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.creationTime()
        : this.creationTime;
  }

  @Override
  public String graphName() {
    return graphName;
  }

  @Override
  public String fromGraphName() {
    return fromGraphName;
  }

  @Override
  public String nodeFilter() {
    return nodeFilter;
  }

  @Override
  public String relationshipFilter() {
    return relationshipFilter;
  }

  @Override
  public GraphProjectConfig originalConfig() {
    return originalConfig;
  }

  @Override
  public int concurrency() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.concurrency()
        : this.concurrency;
  }

  /**
   * the map of parameters that were used to produce this config object
   * @return the parameter map
   */
  @Override
  public Map<String, Object> parameters() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.parameters()
        : this.parameters;
  }

  @Override
  public GraphStoreFactory.Supplier graphStoreFactory() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.graphStoreFactory()
        : this.graphStoreFactory;
  }

  /**
   * Copy the current immutable object by setting a value (or {@code null}) for the optional {@link GraphProjectFromGraphConfig#usernameOverride() usernameOverride} attribute.
   * @param value The value for usernameOverride
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withUsernameOverride(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equals(this.usernameOverride, newValue)) return this;
    return validate(new ImmutableGraphProjectFromGraphConfig(
        newValue,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.readConcurrency,
        this.graphName,
        this.fromGraphName,
        this.nodeFilter,
        this.relationshipFilter,
        this.originalConfig,
        this.concurrency,
        this.parameters,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link GraphProjectFromGraphConfig#usernameOverride() usernameOverride} attribute.
   * An equality check is used on the unboxed optional value to prevent copy creation if the provided value is the same as existing value.
   * @param optional A value for usernameOverride
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withUsernameOverride(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.usernameOverride, value)) return this;
    return validate(new ImmutableGraphProjectFromGraphConfig(
        value,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.readConcurrency,
        this.graphName,
        this.fromGraphName,
        this.nodeFilter,
        this.relationshipFilter,
        this.originalConfig,
        this.concurrency,
        this.parameters,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object with a <i>true</i> value for the {@link GraphProjectFromGraphConfig#sudo() sudo} attribute.
   * A value equality check is used to prevent copy creation if the provided value is equal to the existing one.
   * @param value The <i>true</i> or <i>false</i> value for sudo
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withSudo(boolean value) {
    if (this.sudo == value) return this;
    return validate(new ImmutableGraphProjectFromGraphConfig(
        this.usernameOverride,
        value,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.readConcurrency,
        this.graphName,
        this.fromGraphName,
        this.nodeFilter,
        this.relationshipFilter,
        this.originalConfig,
        this.concurrency,
        this.parameters,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object with a <i>true</i> value for the {@link GraphProjectFromGraphConfig#logProgress() logProgress} attribute.
   * A value equality check is used to prevent copy creation if the provided value is equal to the existing one.
   * @param value The <i>true</i> or <i>false</i> value for logProgress
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withLogProgress(boolean value) {
    if (this.logProgress == value) return this;
    return validate(new ImmutableGraphProjectFromGraphConfig(
        this.usernameOverride,
        this.sudo,
        value,
        this.configKeys,
        this.jobId,
        this.username,
        this.readConcurrency,
        this.graphName,
        this.fromGraphName,
        this.nodeFilter,
        this.relationshipFilter,
        this.originalConfig,
        this.concurrency,
        this.parameters,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object by replacing the {@link GraphProjectFromGraphConfig#configKeys() configKeys} attribute with the specified value.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for configKeys
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withConfigKeys(Collection<String> value) {
    if (this.configKeys == value) return this;
    Collection<String> newValue = Objects.requireNonNull(value, "configKeys");
    return validate(new ImmutableGraphProjectFromGraphConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        newValue,
        this.jobId,
        this.username,
        this.readConcurrency,
        this.graphName,
        this.fromGraphName,
        this.nodeFilter,
        this.relationshipFilter,
        this.originalConfig,
        this.concurrency,
        this.parameters,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object by replacing the {@link GraphProjectFromGraphConfig#jobId() jobId} attribute with the specified value.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for jobId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withJobId(JobId value) {
    if (this.jobId == value) return this;
    JobId newValue = Objects.requireNonNull(value, "jobId");
    return validate(new ImmutableGraphProjectFromGraphConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        newValue,
        this.username,
        this.readConcurrency,
        this.graphName,
        this.fromGraphName,
        this.nodeFilter,
        this.relationshipFilter,
        this.originalConfig,
        this.concurrency,
        this.parameters,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object by replacing the {@link GraphProjectFromGraphConfig#username() username} attribute with the specified value.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for username
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withUsername(String value) {
    String newValue = Objects.requireNonNull(value, "username");
    if (this.username.equals(newValue)) return this;
    return validate(new ImmutableGraphProjectFromGraphConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        newValue,
        this.readConcurrency,
        this.graphName,
        this.fromGraphName,
        this.nodeFilter,
        this.relationshipFilter,
        this.originalConfig,
        this.concurrency,
        this.parameters,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object with a specified value for the {@link GraphProjectFromGraphConfig#readConcurrency() readConcurrency} attribute.
   * A value strict equality check is used to prevent copy creation if the provided value is equal to the existing one.
   * @param value The value for readConcurrency
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withReadConcurrency(int value) {
    if (this.readConcurrency == value) return this;
    return validate(new ImmutableGraphProjectFromGraphConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        value,
        this.graphName,
        this.fromGraphName,
        this.nodeFilter,
        this.relationshipFilter,
        this.originalConfig,
        this.concurrency,
        this.parameters,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object by replacing the {@link GraphProjectFromGraphConfig#graphName() graphName} attribute with the specified value.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for graphName
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withGraphName(String value) {
    String newValue = Objects.requireNonNull(value, "graphName");
    if (this.graphName.equals(newValue)) return this;
    return validate(new ImmutableGraphProjectFromGraphConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.readConcurrency,
        newValue,
        this.fromGraphName,
        this.nodeFilter,
        this.relationshipFilter,
        this.originalConfig,
        this.concurrency,
        this.parameters,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object by replacing the {@link GraphProjectFromGraphConfig#fromGraphName() fromGraphName} attribute with the specified value.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fromGraphName
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withFromGraphName(String value) {
    String newValue = Objects.requireNonNull(value, "fromGraphName");
    if (this.fromGraphName.equals(newValue)) return this;
    return validate(new ImmutableGraphProjectFromGraphConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.readConcurrency,
        this.graphName,
        newValue,
        this.nodeFilter,
        this.relationshipFilter,
        this.originalConfig,
        this.concurrency,
        this.parameters,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object by replacing the {@link GraphProjectFromGraphConfig#nodeFilter() nodeFilter} attribute with the specified value.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nodeFilter
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withNodeFilter(String value) {
    String newValue = Objects.requireNonNull(value, "nodeFilter");
    if (this.nodeFilter.equals(newValue)) return this;
    return validate(new ImmutableGraphProjectFromGraphConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.readConcurrency,
        this.graphName,
        this.fromGraphName,
        newValue,
        this.relationshipFilter,
        this.originalConfig,
        this.concurrency,
        this.parameters,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object by replacing the {@link GraphProjectFromGraphConfig#relationshipFilter() relationshipFilter} attribute with the specified value.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for relationshipFilter
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withRelationshipFilter(String value) {
    String newValue = Objects.requireNonNull(value, "relationshipFilter");
    if (this.relationshipFilter.equals(newValue)) return this;
    return validate(new ImmutableGraphProjectFromGraphConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.readConcurrency,
        this.graphName,
        this.fromGraphName,
        this.nodeFilter,
        newValue,
        this.originalConfig,
        this.concurrency,
        this.parameters,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object by replacing the {@link GraphProjectFromGraphConfig#originalConfig() originalConfig} attribute with the specified value.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for originalConfig
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withOriginalConfig(GraphProjectConfig value) {
    if (this.originalConfig == value) return this;
    GraphProjectConfig newValue = Objects.requireNonNull(value, "originalConfig");
    return validate(new ImmutableGraphProjectFromGraphConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.readConcurrency,
        this.graphName,
        this.fromGraphName,
        this.nodeFilter,
        this.relationshipFilter,
        newValue,
        this.concurrency,
        this.parameters,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object with a specified value for the {@link GraphProjectFromGraphConfig#concurrency() concurrency} attribute.
   * A value strict equality check is used to prevent copy creation if the provided value is equal to the existing one.
   * @param value The value for concurrency
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withConcurrency(int value) {
    if (this.concurrency == value) return this;
    return validate(new ImmutableGraphProjectFromGraphConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.readConcurrency,
        this.graphName,
        this.fromGraphName,
        this.nodeFilter,
        this.relationshipFilter,
        this.originalConfig,
        value,
        this.parameters,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object by replacing the {@link GraphProjectFromGraphConfig#parameters() parameters} map with the specified map.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the parameters map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withParameters(Map<String, ? extends Object> entries) {
    if (this.parameters == entries) return this;
    Map<String, Object> newValue = createUnmodifiableMap(true, false, entries);
    return validate(new ImmutableGraphProjectFromGraphConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.readConcurrency,
        this.graphName,
        this.fromGraphName,
        this.nodeFilter,
        this.relationshipFilter,
        this.originalConfig,
        this.concurrency,
        newValue,
        this.graphStoreFactory));
  }

  /**
   * Copy the current immutable object by replacing the {@link GraphProjectFromGraphConfig#graphStoreFactory() graphStoreFactory} attribute with the specified value.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for graphStoreFactory
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromGraphConfig withGraphStoreFactory(GraphStoreFactory.Supplier value) {
    if (this.graphStoreFactory == value) return this;
    GraphStoreFactory.Supplier newValue = Objects.requireNonNull(value, "graphStoreFactory");
    return validate(new ImmutableGraphProjectFromGraphConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.readConcurrency,
        this.graphName,
        this.fromGraphName,
        this.nodeFilter,
        this.relationshipFilter,
        this.originalConfig,
        this.concurrency,
        this.parameters,
        newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGraphProjectFromGraphConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGraphProjectFromGraphConfig
        && equalTo(0, (ImmutableGraphProjectFromGraphConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableGraphProjectFromGraphConfig another) {
    return Objects.equals(usernameOverride, another.usernameOverride)
        && sudo == another.sudo
        && logProgress == another.logProgress
        && jobId.equals(another.jobId)
        && username.equals(another.username)
        && readConcurrency == another.readConcurrency
        && graphName.equals(another.graphName)
        && fromGraphName.equals(another.fromGraphName)
        && nodeFilter.equals(another.nodeFilter)
        && relationshipFilter.equals(another.relationshipFilter)
        && originalConfig.equals(another.originalConfig)
        && concurrency == another.concurrency
        && parameters.equals(another.parameters)
        && graphStoreFactory.equals(another.graphStoreFactory);
  }

  /**
   * Computes a hash code from attributes: {@code usernameOverride}, {@code sudo}, {@code logProgress}, {@code jobId}, {@code username}, {@code readConcurrency}, {@code graphName}, {@code fromGraphName}, {@code nodeFilter}, {@code relationshipFilter}, {@code originalConfig}, {@code concurrency}, {@code parameters}, {@code graphStoreFactory}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(usernameOverride);
    h += (h << 5) + Boolean.hashCode(sudo);
    h += (h << 5) + Boolean.hashCode(logProgress);
    h += (h << 5) + jobId.hashCode();
    h += (h << 5) + username.hashCode();
    h += (h << 5) + readConcurrency;
    h += (h << 5) + graphName.hashCode();
    h += (h << 5) + fromGraphName.hashCode();
    h += (h << 5) + nodeFilter.hashCode();
    h += (h << 5) + relationshipFilter.hashCode();
    h += (h << 5) + originalConfig.hashCode();
    h += (h << 5) + concurrency;
    h += (h << 5) + parameters.hashCode();
    h += (h << 5) + graphStoreFactory.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code GraphProjectFromGraphConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("GraphProjectFromGraphConfig{");
    if (usernameOverride != null) {
      builder.append("usernameOverride=").append(usernameOverride);
    }
    if (builder.length() > 28) builder.append(", ");
    builder.append("sudo=").append(sudo);
    builder.append(", ");
    builder.append("logProgress=").append(logProgress);
    builder.append(", ");
    builder.append("jobId=").append(jobId);
    builder.append(", ");
    builder.append("username=").append(username);
    builder.append(", ");
    builder.append("readConcurrency=").append(readConcurrency);
    builder.append(", ");
    builder.append("graphName=").append(graphName);
    builder.append(", ");
    builder.append("fromGraphName=").append(fromGraphName);
    builder.append(", ");
    builder.append("nodeFilter=").append(nodeFilter);
    builder.append(", ");
    builder.append("relationshipFilter=").append(relationshipFilter);
    builder.append(", ");
    builder.append("originalConfig=").append(originalConfig);
    builder.append(", ");
    builder.append("concurrency=").append(concurrency);
    builder.append(", ");
    builder.append("parameters=").append(parameters);
    builder.append(", ");
    builder.append("graphStoreFactory=").append(graphStoreFactory);
    return builder.append("}").toString();
  }

  /**
   * Construct a new immutable {@code GraphProjectFromGraphConfig} instance.
   *
   * @param username The value for the {@code username} attribute
   * @param graphName The value for the {@code graphName} attribute
   * @param fromGraphName The value for the {@code fromGraphName} attribute
   * @param nodeFilter The value for the {@code nodeFilter} attribute
   * @param relationshipFilter The value for the {@code relationshipFilter} attribute
   * @param originalConfig The value for the {@code originalConfig} attribute
   * @param graphStoreFactory The value for the {@code graphStoreFactory} attribute
   * @return An immutable GraphProjectFromGraphConfig instance
   */
  public static GraphProjectFromGraphConfig of(String username, String graphName, String fromGraphName, String nodeFilter, String relationshipFilter, GraphProjectConfig originalConfig, GraphStoreFactory.Supplier graphStoreFactory) {
    return validate(new ImmutableGraphProjectFromGraphConfig(username, graphName, fromGraphName, nodeFilter, relationshipFilter, originalConfig, graphStoreFactory));
  }

  private static ImmutableGraphProjectFromGraphConfig validate(ImmutableGraphProjectFromGraphConfig instance) {
    instance.validateReadConcurrency();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link GraphProjectFromGraphConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable GraphProjectFromGraphConfig instance
   */
  public static GraphProjectFromGraphConfig copyOf(GraphProjectFromGraphConfig instance) {
    if (instance instanceof ImmutableGraphProjectFromGraphConfig) {
      return (ImmutableGraphProjectFromGraphConfig) instance;
    }
    return ImmutableGraphProjectFromGraphConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGraphProjectFromGraphConfig ImmutableGraphProjectFromGraphConfig}.
   * <pre>
   * ImmutableGraphProjectFromGraphConfig.builder()
   *    .usernameOverride(String) // optional {@link GraphProjectFromGraphConfig#usernameOverride() usernameOverride}
   *    .sudo(boolean) // optional {@link GraphProjectFromGraphConfig#sudo() sudo}
   *    .logProgress(boolean) // optional {@link GraphProjectFromGraphConfig#logProgress() logProgress}
   *    .configKeys(Collection&lt;String&gt;) // optional {@link GraphProjectFromGraphConfig#configKeys() configKeys}
   *    .jobId(org.neo4j.gds.core.utils.progress.JobId) // optional {@link GraphProjectFromGraphConfig#jobId() jobId}
   *    .username(String) // optional {@link GraphProjectFromGraphConfig#username() username}
   *    .readConcurrency(int) // optional {@link GraphProjectFromGraphConfig#readConcurrency() readConcurrency}
   *    .graphName(String) // required {@link GraphProjectFromGraphConfig#graphName() graphName}
   *    .fromGraphName(String) // required {@link GraphProjectFromGraphConfig#fromGraphName() fromGraphName}
   *    .nodeFilter(String) // required {@link GraphProjectFromGraphConfig#nodeFilter() nodeFilter}
   *    .relationshipFilter(String) // required {@link GraphProjectFromGraphConfig#relationshipFilter() relationshipFilter}
   *    .originalConfig(org.neo4j.gds.config.GraphProjectConfig) // required {@link GraphProjectFromGraphConfig#originalConfig() originalConfig}
   *    .concurrency(int) // optional {@link GraphProjectFromGraphConfig#concurrency() concurrency}
   *    .parameters(Map&lt;String, Object&gt;) // optional {@link GraphProjectFromGraphConfig#parameters() parameters}
   *    .graphStoreFactory(org.neo4j.gds.api.GraphStoreFactory.Supplier) // optional {@link GraphProjectFromGraphConfig#graphStoreFactory() graphStoreFactory}
   *    .build();
   * </pre>
   * @return A new ImmutableGraphProjectFromGraphConfig builder
   */
  public static ImmutableGraphProjectFromGraphConfig.Builder builder() {
    return new ImmutableGraphProjectFromGraphConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGraphProjectFromGraphConfig ImmutableGraphProjectFromGraphConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   * <pre>
   * ImmutableGraphProjectFromGraphConfig.builder()
   * .usernameOverride(java.lang.String) // optional {@link GraphProjectFromGraphConfig#usernameOverride() usernameOverride}
   * .sudo(boolean) // optional {@link GraphProjectFromGraphConfig#sudo() sudo}
   * .logProgress(boolean) // optional {@link GraphProjectFromGraphConfig#logProgress() logProgress}
   * .configKeys(Collection&lt;String&gt;) // optional {@link GraphProjectFromGraphConfig#configKeys() configKeys}
   * .jobId(org.neo4j.gds.core.utils.progress.JobId) // optional {@link GraphProjectFromGraphConfig#jobId() jobId}
   * .username(java.lang.String) // optional {@link GraphProjectFromGraphConfig#username() username}
   * .readConcurrency(int) // optional {@link GraphProjectFromGraphConfig#readConcurrency() readConcurrency}
   * .graphName(String) // required {@link GraphProjectFromGraphConfig#graphName() graphName}
   * .fromGraphName(String) // required {@link GraphProjectFromGraphConfig#fromGraphName() fromGraphName}
   * .nodeFilter(String) // required {@link GraphProjectFromGraphConfig#nodeFilter() nodeFilter}
   * .relationshipFilter(String) // required {@link GraphProjectFromGraphConfig#relationshipFilter() relationshipFilter}
   * .originalConfig(org.neo4j.gds.config.GraphProjectConfig) // required {@link GraphProjectFromGraphConfig#originalConfig() originalConfig}
   * .concurrency(int) // optional {@link GraphProjectFromGraphConfig#concurrency() concurrency}
   * .parameters(Map&lt;String, Object&gt;) // optional {@link GraphProjectFromGraphConfig#parameters() parameters}
   * .graphStoreFactory(org.neo4j.gds.api.GraphStoreFactory.Supplier) // optional {@link GraphProjectFromGraphConfig#graphStoreFactory() graphStoreFactory}
   * .build();
   * </pre>
   */
  @Generated(
      from = "GraphProjectFromGraphConfig",
      generator = "Immutables"
  )
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_GRAPH_NAME = 0x1L;
    private static final long INIT_BIT_FROM_GRAPH_NAME = 0x2L;
    private static final long INIT_BIT_NODE_FILTER = 0x4L;
    private static final long INIT_BIT_RELATIONSHIP_FILTER = 0x8L;
    private static final long INIT_BIT_ORIGINAL_CONFIG = 0x10L;
    private static final long OPT_BIT_SUDO = 0x1L;
    private static final long OPT_BIT_LOG_PROGRESS = 0x2L;
    private static final long OPT_BIT_READ_CONCURRENCY = 0x4L;
    private static final long OPT_BIT_CONCURRENCY = 0x8L;
    private static final long OPT_BIT_PARAMETERS = 0x10L;
    private long initBits = 0x1FL;
    private long optBits;

    private @Nullable String usernameOverride;
    private boolean sudo;
    private boolean logProgress;
    private @Nullable Collection<String> configKeys;
    private @Nullable JobId jobId;
    private @Nullable String username;
    private int readConcurrency;
    private @Nullable String graphName;
    private @Nullable String fromGraphName;
    private @Nullable String nodeFilter;
    private @Nullable String relationshipFilter;
    private @Nullable GraphProjectConfig originalConfig;
    private int concurrency;
    private Map<String, Object> parameters = null;
    private @Nullable GraphStoreFactory.Supplier graphStoreFactory;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.neo4j.gds.config.GraphProjectConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(GraphProjectConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
  }

  /**
  * Fill a builder with attribute values from the provided {@code org.neo4j.gds.config.JobIdConfig} instance.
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
  * Fill a builder with attribute values from the provided {@code org.neo4j.gds.config.BaseConfig} instance.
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
  * Fill a builder with attribute values from the provided {@code org.neo4j.gds.config.GraphProjectFromGraphConfig} instance.
  * Regular attribute values will be replaced with those from the given instance.
  * Absent optional values will not replace present values.
  * Collection elements and entries will be added, not replaced.
  * @param instance The instance from which to copy values
  * @return {@code this} builder for use in a chained invocation
  */
  public final Builder from(GraphProjectFromGraphConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
  }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof GraphProjectConfig) {
        GraphProjectConfig instance = (GraphProjectConfig) object;
        if ((bits & 0x4L) == 0) {
          jobId(instance.jobId());
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {
          graphName(instance.graphName());
          bits |= 0x8L;
        }
        if ((bits & 0x1L) == 0) {
          Optional<String> usernameOverrideOptional = instance.usernameOverride();
          if (usernameOverrideOptional.isPresent()) {
            usernameOverride(usernameOverrideOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x10L) == 0) {
          logProgress(instance.logProgress());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          sudo(instance.sudo());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          readConcurrency(instance.readConcurrency());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          configKeys(instance.configKeys());
          bits |= 0x80L;
        }
        if ((bits & 0x2L) == 0) {
          graphStoreFactory(instance.graphStoreFactory());
          bits |= 0x2L;
        }
        if ((bits & 0x100L) == 0) {
          username(instance.username());
          bits |= 0x100L;
        }
      }
      if (object instanceof JobIdConfig) {
        JobIdConfig instance = (JobIdConfig) object;
        if ((bits & 0x4L) == 0) {
          jobId(instance.jobId());
          bits |= 0x4L;
        }
      }
      if (object instanceof BaseConfig) {
        BaseConfig instance = (BaseConfig) object;
        if ((bits & 0x10L) == 0) {
          logProgress(instance.logProgress());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          sudo(instance.sudo());
          bits |= 0x20L;
        }
        if ((bits & 0x1L) == 0) {
          Optional<String> usernameOverrideOptional = instance.usernameOverride();
          if (usernameOverrideOptional.isPresent()) {
            usernameOverride(usernameOverrideOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x80L) == 0) {
          configKeys(instance.configKeys());
          bits |= 0x80L;
        }
      }
      if (object instanceof GraphProjectFromGraphConfig) {
        GraphProjectFromGraphConfig instance = (GraphProjectFromGraphConfig) object;
        if ((bits & 0x1L) == 0) {
          Optional<String> usernameOverrideOptional = instance.usernameOverride();
          if (usernameOverrideOptional.isPresent()) {
            usernameOverride(usernameOverrideOptional);
          }
          bits |= 0x1L;
        }
        nodeFilter(instance.nodeFilter());
        relationshipFilter(instance.relationshipFilter());
        concurrency(instance.concurrency());
        if ((bits & 0x2L) == 0) {
          graphStoreFactory(instance.graphStoreFactory());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          jobId(instance.jobId());
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {
          graphName(instance.graphName());
          bits |= 0x8L;
        }
        originalConfig(instance.originalConfig());
        fromGraphName(instance.fromGraphName());
        if ((bits & 0x10L) == 0) {
          logProgress(instance.logProgress());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          sudo(instance.sudo());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          readConcurrency(instance.readConcurrency());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          configKeys(instance.configKeys());
          bits |= 0x80L;
        }
        putAllParameters(instance.parameters());
        if ((bits & 0x100L) == 0) {
          username(instance.username());
          bits |= 0x100L;
        }
      }
    }

    /**
     * Initializes the optional value {@link GraphProjectFromGraphConfig#usernameOverride() usernameOverride} to usernameOverride.
     * @param usernameOverride The value for usernameOverride
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder usernameOverride(@Nullable String usernameOverride) {
      this.usernameOverride = usernameOverride;
      return this;
    }

    /**
     * Initializes the optional value {@link GraphProjectFromGraphConfig#usernameOverride() usernameOverride} to usernameOverride.
     * @param usernameOverride The value for usernameOverride
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder usernameOverride(Optional<String> usernameOverride) {
      this.usernameOverride = usernameOverride.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromGraphConfig#sudo() sudo} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphProjectFromGraphConfig#sudo() sudo}.</em>
     * @param sudo The value for sudo 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sudo(boolean sudo) {
      this.sudo = sudo;
      optBits |= OPT_BIT_SUDO;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromGraphConfig#logProgress() logProgress} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphProjectFromGraphConfig#logProgress() logProgress}.</em>
     * @param logProgress The value for logProgress 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder logProgress(boolean logProgress) {
      this.logProgress = logProgress;
      optBits |= OPT_BIT_LOG_PROGRESS;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromGraphConfig#configKeys() configKeys} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphProjectFromGraphConfig#configKeys() configKeys}.</em>
     * @param configKeys The value for configKeys 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder configKeys(Collection<String> configKeys) {
      this.configKeys = Objects.requireNonNull(configKeys, "configKeys");
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromGraphConfig#jobId() jobId} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphProjectFromGraphConfig#jobId() jobId}.</em>
     * @param jobId The value for jobId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder jobId(JobId jobId) {
      this.jobId = Objects.requireNonNull(jobId, "jobId");
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromGraphConfig#username() username} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphProjectFromGraphConfig#username() username}.</em>
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder username(String username) {
      this.username = Objects.requireNonNull(username, "username");
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromGraphConfig#readConcurrency() readConcurrency} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphProjectFromGraphConfig#readConcurrency() readConcurrency}.</em>
     * @param readConcurrency The value for readConcurrency 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder readConcurrency(int readConcurrency) {
      this.readConcurrency = readConcurrency;
      optBits |= OPT_BIT_READ_CONCURRENCY;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromGraphConfig#graphName() graphName} attribute.
     * @param graphName The value for graphName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder graphName(String graphName) {
      this.graphName = Objects.requireNonNull(graphName, "graphName");
      initBits &= ~INIT_BIT_GRAPH_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromGraphConfig#fromGraphName() fromGraphName} attribute.
     * @param fromGraphName The value for fromGraphName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder fromGraphName(String fromGraphName) {
      this.fromGraphName = Objects.requireNonNull(fromGraphName, "fromGraphName");
      initBits &= ~INIT_BIT_FROM_GRAPH_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromGraphConfig#nodeFilter() nodeFilter} attribute.
     * @param nodeFilter The value for nodeFilter 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nodeFilter(String nodeFilter) {
      this.nodeFilter = Objects.requireNonNull(nodeFilter, "nodeFilter");
      initBits &= ~INIT_BIT_NODE_FILTER;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromGraphConfig#relationshipFilter() relationshipFilter} attribute.
     * @param relationshipFilter The value for relationshipFilter 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relationshipFilter(String relationshipFilter) {
      this.relationshipFilter = Objects.requireNonNull(relationshipFilter, "relationshipFilter");
      initBits &= ~INIT_BIT_RELATIONSHIP_FILTER;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromGraphConfig#originalConfig() originalConfig} attribute.
     * @param originalConfig The value for originalConfig 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder originalConfig(GraphProjectConfig originalConfig) {
      this.originalConfig = Objects.requireNonNull(originalConfig, "originalConfig");
      initBits &= ~INIT_BIT_ORIGINAL_CONFIG;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromGraphConfig#concurrency() concurrency} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphProjectFromGraphConfig#concurrency() concurrency}.</em>
     * @param concurrency The value for concurrency 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder concurrency(int concurrency) {
      this.concurrency = concurrency;
      optBits |= OPT_BIT_CONCURRENCY;
      return this;
    }

    /**
     * Put one entry to the {@link GraphProjectFromGraphConfig#parameters() parameters} map.
     * @param key The key in the parameters map
     * @param value The associated value in the parameters map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putParameter(String key, Object value) {
      if (parameters == null) {
        parameters = new LinkedHashMap<String, Object>();
      }
      parameters.put(
          Objects.requireNonNull(key, "parameters key"),
          value == null ? Objects.requireNonNull(value, "parameters value for key: " + key) : value);
      optBits |= OPT_BIT_PARAMETERS;
      return this;
    }

    /**
     * Put one entry to the {@link GraphProjectFromGraphConfig#parameters() parameters} map.
     * Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putParameter(Map.Entry<String, ? extends Object> entry) {
      if (parameters == null) {
        parameters = new LinkedHashMap<String, Object>();
      }
      String k = entry.getKey();
      Object v = entry.getValue();
      parameters.put(
          Objects.requireNonNull(k, "parameters key"),
          v == null ? Objects.requireNonNull(v, "parameters value for key: " + k) : v);
      optBits |= OPT_BIT_PARAMETERS;
      return this;
    }

    /**
     * Sets or replaces all entries for the {@link GraphProjectFromGraphConfig#parameters() parameters} map.
     * Nulls are not permitted
     * @param entries The entries that will be used to replace all
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder parameters(Map<String, ? extends Object> entries) {
      parameters = new LinkedHashMap<String, Object>();
      optBits |= OPT_BIT_PARAMETERS;
      return putAllParameters(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link GraphProjectFromGraphConfig#parameters() parameters} map.
     * Nulls are not permitted
     * @param entries The entries that will be added to the parameters map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllParameters(Map<String, ? extends Object> entries) {
      if (parameters == null) {
        parameters = new LinkedHashMap<String, Object>();
      }
      for (Map.Entry<String, ? extends Object> e : entries.entrySet()) {
        String k = e.getKey();
        Object v = e.getValue();
        parameters.put(
            Objects.requireNonNull(k, "parameters key"),
            v == null ? Objects.requireNonNull(v, "parameters value for key: " + k) : v);
      }
      optBits |= OPT_BIT_PARAMETERS;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromGraphConfig#graphStoreFactory() graphStoreFactory} attribute.
     * @param graphStoreFactory The value for graphStoreFactory 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder graphStoreFactory(GraphStoreFactory.Supplier graphStoreFactory) {
      this.graphStoreFactory = Objects.requireNonNull(graphStoreFactory, "graphStoreFactory");
      return this;
    }

    /**
     * Clears the value of every attribute of this builder.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x1FL;
      optBits = 0L;
      usernameOverride = null;
      sudo = false;
      logProgress = false;
      configKeys = null;
      jobId = null;
      username = null;
      readConcurrency = 0;
      graphName = null;
      fromGraphName = null;
      nodeFilter = null;
      relationshipFilter = null;
      originalConfig = null;
      concurrency = 0;
      if (parameters != null) {
        parameters.clear();
      }
      graphStoreFactory = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableGraphProjectFromGraphConfig ImmutableGraphProjectFromGraphConfig}.
     * @return An immutable instance of GraphProjectFromGraphConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public GraphProjectFromGraphConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableGraphProjectFromGraphConfig.validate(new ImmutableGraphProjectFromGraphConfig(this));
    }

    private boolean sudoIsSet() {
      return (optBits & OPT_BIT_SUDO) != 0;
    }

    private boolean logProgressIsSet() {
      return (optBits & OPT_BIT_LOG_PROGRESS) != 0;
    }

    private boolean readConcurrencyIsSet() {
      return (optBits & OPT_BIT_READ_CONCURRENCY) != 0;
    }

    private boolean concurrencyIsSet() {
      return (optBits & OPT_BIT_CONCURRENCY) != 0;
    }

    private boolean parametersIsSet() {
      return (optBits & OPT_BIT_PARAMETERS) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_GRAPH_NAME) != 0) attributes.add("graphName");
      if ((initBits & INIT_BIT_FROM_GRAPH_NAME) != 0) attributes.add("fromGraphName");
      if ((initBits & INIT_BIT_NODE_FILTER) != 0) attributes.add("nodeFilter");
      if ((initBits & INIT_BIT_RELATIONSHIP_FILTER) != 0) attributes.add("relationshipFilter");
      if ((initBits & INIT_BIT_ORIGINAL_CONFIG) != 0) attributes.add("originalConfig");
      return "Cannot build GraphProjectFromGraphConfig, some of required attributes are not set " + attributes;
    }
  }

  private static <K, V> Map<K, V> createUnmodifiableMap(boolean checkNulls, boolean skipNulls, Map<? extends K, ? extends V> map) {
    switch (map.size()) {
    case 0: return Collections.emptyMap();
    case 1: {
      Map.Entry<? extends K, ? extends V> e = map.entrySet().iterator().next();
      K k = e.getKey();
      V v = e.getValue();
      if (checkNulls) {
        Objects.requireNonNull(k, "key");
        if (v == null) Objects.requireNonNull(v, "value for key: " + k);
      }
      if (skipNulls && (k == null || v == null)) {
        return Collections.emptyMap();
      }
      return Collections.singletonMap(k, v);
    }
    default: {
      Map<K, V> linkedMap = new LinkedHashMap<>(map.size());
      if (skipNulls || checkNulls) {
        for (Map.Entry<? extends K, ? extends V> e : map.entrySet()) {
          K k = e.getKey();
          V v = e.getValue();
          if (skipNulls) {
            if (k == null || v == null) continue;
          } else if (checkNulls) {
            Objects.requireNonNull(k, "key");
            if (v == null) Objects.requireNonNull(v, "value for key: " + k);
          }
          linkedMap.put(k, v);
        }
      } else {
        linkedMap.putAll(map);
      }
      return Collections.unmodifiableMap(linkedMap);
    }
    }
  }
}
