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
import java.util.Set;

import org.neo4j.gds.core.utils.progress.JobId;

@Generated(from = "GraphProjectFromCypherConfig", generator = "Immutables")
@Immutable
@ParametersAreNonnullByDefault
@SuppressFBWarnings
public final class ImmutableGraphProjectFromCypherConfig implements GraphProjectFromCypherConfig {
  private final String graphName;
  private final String nodeQuery;
  private final String relationshipQuery;
  private final Map<String, Object> parameters;
  private final String username;

  private ImmutableGraphProjectFromCypherConfig(
      String username,
      String graphName,
      String nodeQuery,
      String relationshipQuery,
      Map<String, ? extends Object> parameters) {
    initShim.username(Objects.requireNonNull(username, "username"));
    this.graphName = Objects.requireNonNull(graphName, "graphName");
    this.nodeQuery = Objects.requireNonNull(nodeQuery, "nodeQuery");
    this.relationshipQuery = Objects.requireNonNull(relationshipQuery, "relationshipQuery");
    initShim.parameters(createUnmodifiableMap(true, false, parameters));
    this.usernameOverride = null;
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.jobId = initShim.jobId();
    this.username = initShim.username();
    this.readConcurrency = initShim.readConcurrency();
    this.nodeCount = initShim.nodeCount();
    this.relationshipCount = initShim.relationshipCount();
    this.creationTime = initShim.creationTime();
    this.parameters = initShim.parameters();
    this.validateRelationships = initShim.validateRelationships();
    this.sudo = initShim.sudo();
    this.outputFieldDenylist = initShim.outputFieldDenylist();
    this.initShim = null;
  }

  private ImmutableGraphProjectFromCypherConfig(ImmutableGraphProjectFromCypherConfig.Builder builder) {
    this.usernameOverride = builder.usernameOverride;
    this.graphName = builder.graphName;
    this.nodeQuery = builder.nodeQuery;
    this.relationshipQuery = builder.relationshipQuery;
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
    if (builder.nodeCountIsSet()) {
      initShim.nodeCount(builder.nodeCount);
    }
    if (builder.relationshipCountIsSet()) {
      initShim.relationshipCount(builder.relationshipCount);
    }
    if (builder.parametersIsSet()) {
      initShim.parameters(builder.parameters == null ? Collections.<String, Object>emptyMap() : createUnmodifiableMap(false, false, builder.parameters));
    }
    if (builder.validateRelationshipsIsSet()) {
      initShim.validateRelationships(builder.validateRelationships);
    }
    if (builder.sudoIsSet()) {
      initShim.sudo(builder.sudo);
    }
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.jobId = initShim.jobId();
    this.username = initShim.username();
    this.readConcurrency = initShim.readConcurrency();
    this.nodeCount = initShim.nodeCount();
    this.relationshipCount = initShim.relationshipCount();
    this.creationTime = initShim.creationTime();
    this.parameters = initShim.parameters();
    this.validateRelationships = initShim.validateRelationships();
    this.sudo = initShim.sudo();
    this.outputFieldDenylist = initShim.outputFieldDenylist();
    this.initShim = null;
  }

  private ImmutableGraphProjectFromCypherConfig(
      @Nullable String usernameOverride,
      boolean logProgress,
      Collection<String> configKeys,
      JobId jobId,
      String username,
      String graphName,
      int readConcurrency,
      long nodeCount,
      long relationshipCount,
      String nodeQuery,
      String relationshipQuery,
      Map<String, Object> parameters,
      boolean validateRelationships,
      boolean sudo) {
    this.usernameOverride = usernameOverride;
    initShim.logProgress(logProgress);
    initShim.configKeys(configKeys);
    initShim.jobId(jobId);
    initShim.username(username);
    this.graphName = graphName;
    initShim.readConcurrency(readConcurrency);
    initShim.nodeCount(nodeCount);
    initShim.relationshipCount(relationshipCount);
    this.nodeQuery = nodeQuery;
    this.relationshipQuery = relationshipQuery;
    initShim.parameters(parameters);
    initShim.validateRelationships(validateRelationships);
    initShim.sudo(sudo);
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.jobId = initShim.jobId();
    this.username = initShim.username();
    this.readConcurrency = initShim.readConcurrency();
    this.nodeCount = initShim.nodeCount();
    this.relationshipCount = initShim.relationshipCount();
    this.creationTime = initShim.creationTime();
    this.parameters = initShim.parameters();
    this.validateRelationships = initShim.validateRelationships();
    this.sudo = initShim.sudo();
    this.outputFieldDenylist = initShim.outputFieldDenylist();
    this.initShim = null;
  }

  @Generated(from = "GraphProjectFromCypherConfig", generator = "Immutables")
  private final class InitShim {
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

    private byte nodeCountBuildStage = STAGE_UNINITIALIZED;
    private long nodeCount;

    long nodeCount() {
      if (nodeCountBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (nodeCountBuildStage == STAGE_UNINITIALIZED) {
        nodeCountBuildStage = STAGE_INITIALIZING;
        this.nodeCount = nodeCountInitialize();
        nodeCountBuildStage = STAGE_INITIALIZED;
      }
      return this.nodeCount;
    }

    void nodeCount(long nodeCount) {
      this.nodeCount = nodeCount;
      nodeCountBuildStage = STAGE_INITIALIZED;
    }

    private byte relationshipCountBuildStage = STAGE_UNINITIALIZED;
    private long relationshipCount;

    long relationshipCount() {
      if (relationshipCountBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (relationshipCountBuildStage == STAGE_UNINITIALIZED) {
        relationshipCountBuildStage = STAGE_INITIALIZING;
        this.relationshipCount = relationshipCountInitialize();
        relationshipCountBuildStage = STAGE_INITIALIZED;
      }
      return this.relationshipCount;
    }

    void relationshipCount(long relationshipCount) {
      this.relationshipCount = relationshipCount;
      relationshipCountBuildStage = STAGE_INITIALIZED;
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

    private byte validateRelationshipsBuildStage = STAGE_UNINITIALIZED;
    private boolean validateRelationships;

    boolean validateRelationships() {
      if (validateRelationshipsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (validateRelationshipsBuildStage == STAGE_UNINITIALIZED) {
        validateRelationshipsBuildStage = STAGE_INITIALIZING;
        this.validateRelationships = validateRelationshipsInitialize();
        validateRelationshipsBuildStage = STAGE_INITIALIZED;
      }
      return this.validateRelationships;
    }

    void validateRelationships(boolean validateRelationships) {
      this.validateRelationships = validateRelationships;
      validateRelationshipsBuildStage = STAGE_INITIALIZED;
    }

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

    private byte outputFieldDenylistBuildStage = STAGE_UNINITIALIZED;
    private Set<String> outputFieldDenylist;

    Set<String> outputFieldDenylist() {
      if (outputFieldDenylistBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (outputFieldDenylistBuildStage == STAGE_UNINITIALIZED) {
        outputFieldDenylistBuildStage = STAGE_INITIALIZING;
        this.outputFieldDenylist = Objects.requireNonNull(outputFieldDenylistInitialize(), "outputFieldDenylist");
        outputFieldDenylistBuildStage = STAGE_INITIALIZED;
      }
      return this.outputFieldDenylist;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (logProgressBuildStage == STAGE_INITIALIZING) attributes.add("logProgress");
      if (configKeysBuildStage == STAGE_INITIALIZING) attributes.add("configKeys");
      if (toMapBuildStage == STAGE_INITIALIZING) attributes.add("toMap");
      if (jobIdBuildStage == STAGE_INITIALIZING) attributes.add("jobId");
      if (usernameBuildStage == STAGE_INITIALIZING) attributes.add("username");
      if (readConcurrencyBuildStage == STAGE_INITIALIZING) attributes.add("readConcurrency");
      if (nodeCountBuildStage == STAGE_INITIALIZING) attributes.add("nodeCount");
      if (relationshipCountBuildStage == STAGE_INITIALIZING) attributes.add("relationshipCount");
      if (creationTimeBuildStage == STAGE_INITIALIZING) attributes.add("creationTime");
      if (parametersBuildStage == STAGE_INITIALIZING) attributes.add("parameters");
      if (validateRelationshipsBuildStage == STAGE_INITIALIZING) attributes.add("validateRelationships");
      if (sudoBuildStage == STAGE_INITIALIZING) attributes.add("sudo");
      if (outputFieldDenylistBuildStage == STAGE_INITIALIZING) attributes.add("outputFieldDenylist");
      return "Cannot build GraphProjectFromCypherConfig, attribute initializers form cycle " + attributes;
    }
  }

  private boolean logProgressInitialize() {
    return GraphProjectFromCypherConfig.super.logProgress();
  }

  private Collection<String> configKeysInitialize() {
    return GraphProjectFromCypherConfig.super.configKeys();
  }

  private Map<String, Object> toMapInitialize() {
    return GraphProjectFromCypherConfig.super.toMap();
  }

  private JobId jobIdInitialize() {
    return GraphProjectFromCypherConfig.super.jobId();
  }

  private String usernameInitialize() {
    return GraphProjectFromCypherConfig.super.username();
  }

  private int readConcurrencyInitialize() {
    return GraphProjectFromCypherConfig.super.readConcurrency();
  }

  private long nodeCountInitialize() {
    return GraphProjectFromCypherConfig.super.nodeCount();
  }

  private long relationshipCountInitialize() {
    return GraphProjectFromCypherConfig.super.relationshipCount();
  }

  private ZonedDateTime creationTimeInitialize() {
    return GraphProjectFromCypherConfig.super.creationTime();
  }

  private Map<String, Object> parametersInitialize() {
    return GraphProjectFromCypherConfig.super.parameters();
  }

  private boolean validateRelationshipsInitialize() {
    return GraphProjectFromCypherConfig.super.validateRelationships();
  }

  private boolean sudoInitialize() {
    return GraphProjectFromCypherConfig.super.sudo();
  }

  private Set<String> outputFieldDenylistInitialize() {
    return GraphProjectFromCypherConfig.super.outputFieldDenylist();
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  private final @Nullable String usernameOverride;
  private final boolean logProgress;
  private final Collection<String> configKeys;
  private final transient Map<String, Object> toMap;
  private final JobId jobId;
  private final int readConcurrency;
  private final long nodeCount;
  private final long relationshipCount;
  private final boolean validateRelationships;
  private final boolean sudo;
  private final transient Set<String> outputFieldDenylist;
  private final transient ZonedDateTime creationTime;

  /**
   * @return The value of the {@code usernameOverride} attribute
   */
  @Override
  public Optional<String> usernameOverride() {
    return Optional.ofNullable(usernameOverride);
  }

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

  @Override
  public Map<String, Object> toMap() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.toMap()
        : this.toMap;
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
   * @return The value of the {@code username} attribute
   */
  @Override
  public String username() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.username()
        : this.username;
  }

  @Override
  public String graphName() {
    return graphName;
  }

  @Override
  public int readConcurrency() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.readConcurrency()
        : this.readConcurrency;
  }

  @Override
  public long nodeCount() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.nodeCount()
        : this.nodeCount;
  }

  @Override
  public long relationshipCount() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.relationshipCount()
        : this.relationshipCount;
  }

  @Override
  public ZonedDateTime creationTime() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.creationTime()
        : this.creationTime;
  }

  /**
   * @return The value of the {@code nodeQuery} attribute
   */
  @Override
  public String nodeQuery() {
    return nodeQuery;
  }

  /**
   * @return The value of the {@code relationshipQuery} attribute
   */
  @Override
  public String relationshipQuery() {
    return relationshipQuery;
  }

  /**
   * @return The value of the {@code parameters} attribute
   */
  @Override
  public Map<String, Object> parameters() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.parameters()
        : this.parameters;
  }

  @Override
  public boolean validateRelationships() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.validateRelationships()
        : this.validateRelationships;
  }

  @Override
  public boolean sudo() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.sudo()
        : this.sudo;
  }

  @Override
  public Set<String> outputFieldDenylist() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.outputFieldDenylist()
        : this.outputFieldDenylist;
  }

  /**
   * Copy the current immutable object by setting a value for the optional {@link GraphProjectFromCypherConfig#usernameOverride() usernameOverride} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for usernameOverride (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withUsernameOverride(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equals(this.usernameOverride, newValue)) return this;
    return validate(new ImmutableGraphProjectFromCypherConfig(
        newValue,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.nodeCount,
        this.relationshipCount,
        this.nodeQuery,
        this.relationshipQuery,
        this.parameters,
        this.validateRelationships,
        this.sudo));
  }

  /**
   * Copy the current immutable object with an optional value for the {@link GraphProjectFromCypherConfig#usernameOverride() usernameOverride} attribute.
   * An equals check on the unboxed optional value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for usernameOverride
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withUsernameOverride(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.usernameOverride, value)) return this;
    return validate(new ImmutableGraphProjectFromCypherConfig(
        value,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.nodeCount,
        this.relationshipCount,
        this.nodeQuery,
        this.relationshipQuery,
        this.parameters,
        this.validateRelationships,
        this.sudo));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphProjectFromCypherConfig#logProgress() logProgress} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for logProgress
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withLogProgress(boolean value) {
    if (this.logProgress == value) return this;
    return validate(new ImmutableGraphProjectFromCypherConfig(
        this.usernameOverride,
        value,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.nodeCount,
        this.relationshipCount,
        this.nodeQuery,
        this.relationshipQuery,
        this.parameters,
        this.validateRelationships,
        this.sudo));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphProjectFromCypherConfig#configKeys() configKeys} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for configKeys
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withConfigKeys(Collection<String> value) {
    if (this.configKeys == value) return this;
    Collection<String> newValue = Objects.requireNonNull(value, "configKeys");
    return validate(new ImmutableGraphProjectFromCypherConfig(
        this.usernameOverride,
        this.logProgress,
        newValue,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.nodeCount,
        this.relationshipCount,
        this.nodeQuery,
        this.relationshipQuery,
        this.parameters,
        this.validateRelationships,
        this.sudo));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphProjectFromCypherConfig#jobId() jobId} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for jobId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withJobId(JobId value) {
    if (this.jobId == value) return this;
    JobId newValue = Objects.requireNonNull(value, "jobId");
    return validate(new ImmutableGraphProjectFromCypherConfig(
        this.usernameOverride,
        this.logProgress,
        this.configKeys,
        newValue,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.nodeCount,
        this.relationshipCount,
        this.nodeQuery,
        this.relationshipQuery,
        this.parameters,
        this.validateRelationships,
        this.sudo));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphProjectFromCypherConfig#username() username} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for username
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withUsername(String value) {
    String newValue = Objects.requireNonNull(value, "username");
    if (this.username.equals(newValue)) return this;
    return validate(new ImmutableGraphProjectFromCypherConfig(
        this.usernameOverride,
        this.logProgress,
        this.configKeys,
        this.jobId,
        newValue,
        this.graphName,
        this.readConcurrency,
        this.nodeCount,
        this.relationshipCount,
        this.nodeQuery,
        this.relationshipQuery,
        this.parameters,
        this.validateRelationships,
        this.sudo));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphProjectFromCypherConfig#graphName() graphName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for graphName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withGraphName(String value) {
    String newValue = Objects.requireNonNull(value, "graphName");
    if (this.graphName.equals(newValue)) return this;
    return validate(new ImmutableGraphProjectFromCypherConfig(
        this.usernameOverride,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        newValue,
        this.readConcurrency,
        this.nodeCount,
        this.relationshipCount,
        this.nodeQuery,
        this.relationshipQuery,
        this.parameters,
        this.validateRelationships,
        this.sudo));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphProjectFromCypherConfig#readConcurrency() readConcurrency} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for readConcurrency
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withReadConcurrency(int value) {
    if (this.readConcurrency == value) return this;
    return validate(new ImmutableGraphProjectFromCypherConfig(
        this.usernameOverride,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        value,
        this.nodeCount,
        this.relationshipCount,
        this.nodeQuery,
        this.relationshipQuery,
        this.parameters,
        this.validateRelationships,
        this.sudo));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphProjectFromCypherConfig#nodeCount() nodeCount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nodeCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withNodeCount(long value) {
    if (this.nodeCount == value) return this;
    return validate(new ImmutableGraphProjectFromCypherConfig(
        this.usernameOverride,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        value,
        this.relationshipCount,
        this.nodeQuery,
        this.relationshipQuery,
        this.parameters,
        this.validateRelationships,
        this.sudo));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphProjectFromCypherConfig#relationshipCount() relationshipCount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for relationshipCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withRelationshipCount(long value) {
    if (this.relationshipCount == value) return this;
    return validate(new ImmutableGraphProjectFromCypherConfig(
        this.usernameOverride,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.nodeCount,
        value,
        this.nodeQuery,
        this.relationshipQuery,
        this.parameters,
        this.validateRelationships,
        this.sudo));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphProjectFromCypherConfig#nodeQuery() nodeQuery} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nodeQuery
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withNodeQuery(String value) {
    String newValue = Objects.requireNonNull(value, "nodeQuery");
    if (this.nodeQuery.equals(newValue)) return this;
    return validate(new ImmutableGraphProjectFromCypherConfig(
        this.usernameOverride,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.nodeCount,
        this.relationshipCount,
        newValue,
        this.relationshipQuery,
        this.parameters,
        this.validateRelationships,
        this.sudo));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphProjectFromCypherConfig#relationshipQuery() relationshipQuery} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for relationshipQuery
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withRelationshipQuery(String value) {
    String newValue = Objects.requireNonNull(value, "relationshipQuery");
    if (this.relationshipQuery.equals(newValue)) return this;
    return validate(new ImmutableGraphProjectFromCypherConfig(
        this.usernameOverride,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.nodeCount,
        this.relationshipCount,
        this.nodeQuery,
        newValue,
        this.parameters,
        this.validateRelationships,
        this.sudo));
  }

  /**
   * Copy the current immutable object by replacing the {@link GraphProjectFromCypherConfig#parameters() parameters} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries for the new parameters map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withParameters(Map<String, ? extends Object> entries) {
    if (this.parameters == entries) return this;
    Map<String, Object> newValue = createUnmodifiableMap(true, false, entries);
    return validate(new ImmutableGraphProjectFromCypherConfig(
        this.usernameOverride,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.nodeCount,
        this.relationshipCount,
        this.nodeQuery,
        this.relationshipQuery,
        newValue,
        this.validateRelationships,
        this.sudo));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphProjectFromCypherConfig#validateRelationships() validateRelationships} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for validateRelationships
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withValidateRelationships(boolean value) {
    if (this.validateRelationships == value) return this;
    return validate(new ImmutableGraphProjectFromCypherConfig(
        this.usernameOverride,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.nodeCount,
        this.relationshipCount,
        this.nodeQuery,
        this.relationshipQuery,
        this.parameters,
        value,
        this.sudo));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphProjectFromCypherConfig#sudo() sudo} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sudo
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphProjectFromCypherConfig withSudo(boolean value) {
    if (this.sudo == value) return this;
    return validate(new ImmutableGraphProjectFromCypherConfig(
        this.usernameOverride,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.nodeCount,
        this.relationshipCount,
        this.nodeQuery,
        this.relationshipQuery,
        this.parameters,
        this.validateRelationships,
        value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGraphProjectFromCypherConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGraphProjectFromCypherConfig
        && equalTo(0, (ImmutableGraphProjectFromCypherConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableGraphProjectFromCypherConfig another) {
    return Objects.equals(usernameOverride, another.usernameOverride)
        && logProgress == another.logProgress
        && jobId.equals(another.jobId)
        && username.equals(another.username)
        && graphName.equals(another.graphName)
        && readConcurrency == another.readConcurrency
        && nodeCount == another.nodeCount
        && relationshipCount == another.relationshipCount
        && nodeQuery.equals(another.nodeQuery)
        && relationshipQuery.equals(another.relationshipQuery)
        && parameters.equals(another.parameters)
        && validateRelationships == another.validateRelationships
        && sudo == another.sudo
        && outputFieldDenylist.equals(another.outputFieldDenylist);
  }

  /**
   * Computes a hash code from attributes: {@code usernameOverride}, {@code logProgress}, {@code jobId}, {@code username}, {@code graphName}, {@code readConcurrency}, {@code nodeCount}, {@code relationshipCount}, {@code nodeQuery}, {@code relationshipQuery}, {@code parameters}, {@code validateRelationships}, {@code sudo}, {@code outputFieldDenylist}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(usernameOverride);
    h += (h << 5) + Boolean.hashCode(logProgress);
    h += (h << 5) + jobId.hashCode();
    h += (h << 5) + username.hashCode();
    h += (h << 5) + graphName.hashCode();
    h += (h << 5) + readConcurrency;
    h += (h << 5) + Long.hashCode(nodeCount);
    h += (h << 5) + Long.hashCode(relationshipCount);
    h += (h << 5) + nodeQuery.hashCode();
    h += (h << 5) + relationshipQuery.hashCode();
    h += (h << 5) + parameters.hashCode();
    h += (h << 5) + Boolean.hashCode(validateRelationships);
    h += (h << 5) + Boolean.hashCode(sudo);
    h += (h << 5) + outputFieldDenylist.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code GraphProjectFromCypherConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("GraphProjectFromCypherConfig{");
    if (usernameOverride != null) {
      builder.append("usernameOverride=").append(usernameOverride);
    }
    if (builder.length() > 29) builder.append(", ");
    builder.append("logProgress=").append(logProgress);
    builder.append(", ");
    builder.append("jobId=").append(jobId);
    builder.append(", ");
    builder.append("username=").append(username);
    builder.append(", ");
    builder.append("graphName=").append(graphName);
    builder.append(", ");
    builder.append("readConcurrency=").append(readConcurrency);
    builder.append(", ");
    builder.append("nodeCount=").append(nodeCount);
    builder.append(", ");
    builder.append("relationshipCount=").append(relationshipCount);
    builder.append(", ");
    builder.append("nodeQuery=").append(nodeQuery);
    builder.append(", ");
    builder.append("relationshipQuery=").append(relationshipQuery);
    builder.append(", ");
    builder.append("parameters=").append(parameters);
    builder.append(", ");
    builder.append("validateRelationships=").append(validateRelationships);
    builder.append(", ");
    builder.append("sudo=").append(sudo);
    builder.append(", ");
    builder.append("outputFieldDenylist=").append(outputFieldDenylist);
    return builder.append("}").toString();
  }

  /**
   * Construct a new immutable {@code GraphProjectFromCypherConfig} instance.
   * @param username The value for the {@code username} attribute
   * @param graphName The value for the {@code graphName} attribute
   * @param nodeQuery The value for the {@code nodeQuery} attribute
   * @param relationshipQuery The value for the {@code relationshipQuery} attribute
   * @param parameters The value for the {@code parameters} attribute
   * @return An immutable GraphProjectFromCypherConfig instance
   */
  public static GraphProjectFromCypherConfig of(String username, String graphName, String nodeQuery, String relationshipQuery, Map<String, ? extends Object> parameters) {
    return validate(new ImmutableGraphProjectFromCypherConfig(username, graphName, nodeQuery, relationshipQuery, parameters));
  }

  private static ImmutableGraphProjectFromCypherConfig validate(ImmutableGraphProjectFromCypherConfig instance) {
    instance.validateReadConcurrency();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link GraphProjectFromCypherConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable GraphProjectFromCypherConfig instance
   */
  public static GraphProjectFromCypherConfig copyOf(GraphProjectFromCypherConfig instance) {
    if (instance instanceof ImmutableGraphProjectFromCypherConfig) {
      return (ImmutableGraphProjectFromCypherConfig) instance;
    }
    return ImmutableGraphProjectFromCypherConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGraphProjectFromCypherConfig ImmutableGraphProjectFromCypherConfig}.
   * <pre>
   * ImmutableGraphProjectFromCypherConfig.builder()
   *    .usernameOverride(String) // optional {@link GraphProjectFromCypherConfig#usernameOverride() usernameOverride}
   *    .logProgress(boolean) // optional {@link GraphProjectFromCypherConfig#logProgress() logProgress}
   *    .configKeys(Collection&lt;String&gt;) // optional {@link GraphProjectFromCypherConfig#configKeys() configKeys}
   *    .jobId(org.neo4j.gds.core.utils.progress.JobId) // optional {@link GraphProjectFromCypherConfig#jobId() jobId}
   *    .username(String) // optional {@link GraphProjectFromCypherConfig#username() username}
   *    .graphName(String) // required {@link GraphProjectFromCypherConfig#graphName() graphName}
   *    .readConcurrency(int) // optional {@link GraphProjectFromCypherConfig#readConcurrency() readConcurrency}
   *    .nodeCount(long) // optional {@link GraphProjectFromCypherConfig#nodeCount() nodeCount}
   *    .relationshipCount(long) // optional {@link GraphProjectFromCypherConfig#relationshipCount() relationshipCount}
   *    .nodeQuery(String) // required {@link GraphProjectFromCypherConfig#nodeQuery() nodeQuery}
   *    .relationshipQuery(String) // required {@link GraphProjectFromCypherConfig#relationshipQuery() relationshipQuery}
   *    .putParameter|putAllParameters(String =&gt; Object) // {@link GraphProjectFromCypherConfig#parameters() parameters} mappings
   *    .validateRelationships(boolean) // optional {@link GraphProjectFromCypherConfig#validateRelationships() validateRelationships}
   *    .sudo(boolean) // optional {@link GraphProjectFromCypherConfig#sudo() sudo}
   *    .build();
   * </pre>
   * @return A new ImmutableGraphProjectFromCypherConfig builder
   */
  public static ImmutableGraphProjectFromCypherConfig.Builder builder() {
    return new ImmutableGraphProjectFromCypherConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGraphProjectFromCypherConfig ImmutableGraphProjectFromCypherConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "GraphProjectFromCypherConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_GRAPH_NAME = 0x1L;
    private static final long INIT_BIT_NODE_QUERY = 0x2L;
    private static final long INIT_BIT_RELATIONSHIP_QUERY = 0x4L;
    private static final long OPT_BIT_LOG_PROGRESS = 0x1L;
    private static final long OPT_BIT_READ_CONCURRENCY = 0x2L;
    private static final long OPT_BIT_NODE_COUNT = 0x4L;
    private static final long OPT_BIT_RELATIONSHIP_COUNT = 0x8L;
    private static final long OPT_BIT_PARAMETERS = 0x10L;
    private static final long OPT_BIT_VALIDATE_RELATIONSHIPS = 0x20L;
    private static final long OPT_BIT_SUDO = 0x40L;
    private long initBits = 0x7L;
    private long optBits;

    private @Nullable String usernameOverride;
    private boolean logProgress;
    private @Nullable Collection<String> configKeys;
    private @Nullable JobId jobId;
    private @Nullable String username;
    private @Nullable String graphName;
    private int readConcurrency;
    private long nodeCount;
    private long relationshipCount;
    private @Nullable String nodeQuery;
    private @Nullable String relationshipQuery;
    private Map<String, Object> parameters = null;
    private boolean validateRelationships;
    private boolean sudo;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.neo4j.gds.config.GraphProjectConfig} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final ImmutableGraphProjectFromCypherConfig.Builder from(GraphProjectConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.neo4j.gds.config.JobIdConfig} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final ImmutableGraphProjectFromCypherConfig.Builder from(JobIdConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.neo4j.gds.config.GraphProjectFromCypherConfig} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final ImmutableGraphProjectFromCypherConfig.Builder from(GraphProjectFromCypherConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.neo4j.gds.config.BaseConfig} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final ImmutableGraphProjectFromCypherConfig.Builder from(BaseConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    @SuppressWarnings("ConstantConditions")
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
        if ((bits & 0x2L) == 0) {
          validateRelationships(instance.validateRelationships());
          bits |= 0x2L;
        }
        if ((bits & 0x10L) == 0) {
          logProgress(instance.logProgress());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          nodeCount(instance.nodeCount());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          readConcurrency(instance.readConcurrency());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          sudo(instance.sudo());
          bits |= 0x80L;
        }
        if ((bits & 0x100L) == 0) {
          configKeys(instance.configKeys());
          bits |= 0x100L;
        }
        if ((bits & 0x200L) == 0) {
          relationshipCount(instance.relationshipCount());
          bits |= 0x200L;
        }
        if ((bits & 0x400L) == 0) {
          username(instance.username());
          bits |= 0x400L;
        }
      }
      if (object instanceof JobIdConfig) {
        JobIdConfig instance = (JobIdConfig) object;
        if ((bits & 0x4L) == 0) {
          jobId(instance.jobId());
          bits |= 0x4L;
        }
      }
      if (object instanceof GraphProjectFromCypherConfig) {
        GraphProjectFromCypherConfig instance = (GraphProjectFromCypherConfig) object;
        relationshipQuery(instance.relationshipQuery());
        if ((bits & 0x1L) == 0) {
          Optional<String> usernameOverrideOptional = instance.usernameOverride();
          if (usernameOverrideOptional.isPresent()) {
            usernameOverride(usernameOverrideOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          validateRelationships(instance.validateRelationships());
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
        nodeQuery(instance.nodeQuery());
        if ((bits & 0x10L) == 0) {
          logProgress(instance.logProgress());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          nodeCount(instance.nodeCount());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          readConcurrency(instance.readConcurrency());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          sudo(instance.sudo());
          bits |= 0x80L;
        }
        if ((bits & 0x100L) == 0) {
          configKeys(instance.configKeys());
          bits |= 0x100L;
        }
        putAllParameters(instance.parameters());
        if ((bits & 0x200L) == 0) {
          relationshipCount(instance.relationshipCount());
          bits |= 0x200L;
        }
        if ((bits & 0x400L) == 0) {
          username(instance.username());
          bits |= 0x400L;
        }
      }
      if (object instanceof BaseConfig) {
        BaseConfig instance = (BaseConfig) object;
        if ((bits & 0x10L) == 0) {
          logProgress(instance.logProgress());
          bits |= 0x10L;
        }
        if ((bits & 0x80L) == 0) {
          sudo(instance.sudo());
          bits |= 0x80L;
        }
        if ((bits & 0x1L) == 0) {
          Optional<String> usernameOverrideOptional = instance.usernameOverride();
          if (usernameOverrideOptional.isPresent()) {
            usernameOverride(usernameOverrideOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x100L) == 0) {
          configKeys(instance.configKeys());
          bits |= 0x100L;
        }
      }
    }

    /**
     * Initializes the value for the {@link GraphProjectFromCypherConfig#usernameOverride() usernameOverride} attribute.
     * @param usernameOverride The value for usernameOverride (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder usernameOverride(@Nullable String usernameOverride) {
      this.usernameOverride = usernameOverride;
      return this;
    }

    /**
     * Initializes the optional value {@link GraphProjectFromCypherConfig#usernameOverride() usernameOverride} to usernameOverride.
     * @param usernameOverride The value for usernameOverride
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder usernameOverride(Optional<String> usernameOverride) {
      this.usernameOverride = usernameOverride.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromCypherConfig#logProgress() logProgress} attribute.
     * @param logProgress The value for logProgress 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder logProgress(boolean logProgress) {
      this.logProgress = logProgress;
      optBits |= OPT_BIT_LOG_PROGRESS;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromCypherConfig#configKeys() configKeys} attribute.
     * @param configKeys The value for configKeys 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder configKeys(Collection<String> configKeys) {
      this.configKeys = Objects.requireNonNull(configKeys, "configKeys");
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromCypherConfig#jobId() jobId} attribute.
     * @param jobId The value for jobId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder jobId(JobId jobId) {
      this.jobId = Objects.requireNonNull(jobId, "jobId");
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromCypherConfig#username() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder username(String username) {
      this.username = Objects.requireNonNull(username, "username");
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromCypherConfig#graphName() graphName} attribute.
     * @param graphName The value for graphName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder graphName(String graphName) {
      this.graphName = Objects.requireNonNull(graphName, "graphName");
      initBits &= ~INIT_BIT_GRAPH_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromCypherConfig#readConcurrency() readConcurrency} attribute.
     * @param readConcurrency The value for readConcurrency 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder readConcurrency(int readConcurrency) {
      this.readConcurrency = readConcurrency;
      optBits |= OPT_BIT_READ_CONCURRENCY;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromCypherConfig#nodeCount() nodeCount} attribute.
     * @param nodeCount The value for nodeCount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nodeCount(long nodeCount) {
      this.nodeCount = nodeCount;
      optBits |= OPT_BIT_NODE_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromCypherConfig#relationshipCount() relationshipCount} attribute.
     * @param relationshipCount The value for relationshipCount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relationshipCount(long relationshipCount) {
      this.relationshipCount = relationshipCount;
      optBits |= OPT_BIT_RELATIONSHIP_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromCypherConfig#nodeQuery() nodeQuery} attribute.
     * @param nodeQuery The value for nodeQuery 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nodeQuery(String nodeQuery) {
      this.nodeQuery = Objects.requireNonNull(nodeQuery, "nodeQuery");
      initBits &= ~INIT_BIT_NODE_QUERY;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromCypherConfig#relationshipQuery() relationshipQuery} attribute.
     * @param relationshipQuery The value for relationshipQuery 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relationshipQuery(String relationshipQuery) {
      this.relationshipQuery = Objects.requireNonNull(relationshipQuery, "relationshipQuery");
      initBits &= ~INIT_BIT_RELATIONSHIP_QUERY;
      return this;
    }

    /**
     * Put one entry to the {@link GraphProjectFromCypherConfig#parameters() parameters} map.
     * @param key The key in the parameters map
     * @param value The associated value in the parameters map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putParameter(String key, Object value) {
      if (this.parameters == null) {
        this.parameters = new LinkedHashMap<String, Object>();
      }
      this.parameters.put(
          Objects.requireNonNull(key, "parameters key"),
          value == null ? Objects.requireNonNull(value, "parameters value for key: " + key) : value);
      optBits |= OPT_BIT_PARAMETERS;
      return this;
    }

    /**
     * Put one entry to the {@link GraphProjectFromCypherConfig#parameters() parameters} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putParameter(Map.Entry<String, ? extends Object> entry) {
      if (this.parameters == null) {
        this.parameters = new LinkedHashMap<String, Object>();
      }
      String k = entry.getKey();
      Object v = entry.getValue();
      this.parameters.put(
          Objects.requireNonNull(k, "parameters key"),
          v == null ? Objects.requireNonNull(v, "parameters value for key: " + k) : v);
      optBits |= OPT_BIT_PARAMETERS;
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link GraphProjectFromCypherConfig#parameters() parameters} map. Nulls are not permitted
     * @param entries The entries that will be used to populate the parameters map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder parameters(Map<String, ? extends Object> entries) {
      this.parameters = new LinkedHashMap<String, Object>();
      optBits |= OPT_BIT_PARAMETERS;
      return putAllParameters(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link GraphProjectFromCypherConfig#parameters() parameters} map. Nulls are not permitted
     * @param entries The entries that will be added to the parameters map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllParameters(Map<String, ? extends Object> entries) {
      if (this.parameters == null) {
        this.parameters = new LinkedHashMap<String, Object>();
      }
      for (Map.Entry<String, ? extends Object> e : entries.entrySet()) {
        String k = e.getKey();
        Object v = e.getValue();
        this.parameters.put(
            Objects.requireNonNull(k, "parameters key"),
            v == null ? Objects.requireNonNull(v, "parameters value for key: " + k) : v);
      }
      optBits |= OPT_BIT_PARAMETERS;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromCypherConfig#validateRelationships() validateRelationships} attribute.
     * @param validateRelationships The value for validateRelationships 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder validateRelationships(boolean validateRelationships) {
      this.validateRelationships = validateRelationships;
      optBits |= OPT_BIT_VALIDATE_RELATIONSHIPS;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphProjectFromCypherConfig#sudo() sudo} attribute.
     * @param sudo The value for sudo 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sudo(boolean sudo) {
      this.sudo = sudo;
      optBits |= OPT_BIT_SUDO;
      return this;
    }

    /**
     * Clears the value of all attributes of the builder.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x7L;
      optBits = 0;
      usernameOverride = null;
      logProgress = false;
      configKeys = null;
      jobId = null;
      username = null;
      graphName = null;
      readConcurrency = 0;
      nodeCount = 0L;
      relationshipCount = 0L;
      nodeQuery = null;
      relationshipQuery = null;
      if (parameters != null) {
        parameters.clear();
      }
      validateRelationships = false;
      sudo = false;
      return this;
    }

    /**
     * Builds a new {@link ImmutableGraphProjectFromCypherConfig ImmutableGraphProjectFromCypherConfig}.
     * @return An immutable instance of GraphProjectFromCypherConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public GraphProjectFromCypherConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableGraphProjectFromCypherConfig.validate(new ImmutableGraphProjectFromCypherConfig(this));
    }

    private boolean logProgressIsSet() {
      return (optBits & OPT_BIT_LOG_PROGRESS) != 0;
    }

    private boolean readConcurrencyIsSet() {
      return (optBits & OPT_BIT_READ_CONCURRENCY) != 0;
    }

    private boolean nodeCountIsSet() {
      return (optBits & OPT_BIT_NODE_COUNT) != 0;
    }

    private boolean relationshipCountIsSet() {
      return (optBits & OPT_BIT_RELATIONSHIP_COUNT) != 0;
    }

    private boolean parametersIsSet() {
      return (optBits & OPT_BIT_PARAMETERS) != 0;
    }

    private boolean validateRelationshipsIsSet() {
      return (optBits & OPT_BIT_VALIDATE_RELATIONSHIPS) != 0;
    }

    private boolean sudoIsSet() {
      return (optBits & OPT_BIT_SUDO) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_GRAPH_NAME) != 0) attributes.add("graphName");
      if ((initBits & INIT_BIT_NODE_QUERY) != 0) attributes.add("nodeQuery");
      if ((initBits & INIT_BIT_RELATIONSHIP_QUERY) != 0) attributes.add("relationshipQuery");
      return "Cannot build GraphProjectFromCypherConfig, some of required attributes are not set " + attributes;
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
      if (skipNulls && (k == null || v == null)) return Collections.emptyMap();
      return Collections.singletonMap(k, v);
    }
    default: {
      Map<K, V> linkedMap = new LinkedHashMap<K, V>(map.size());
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
