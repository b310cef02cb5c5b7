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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.neo4j.gds.NodeProjections;
import org.neo4j.gds.Orientation;
import org.neo4j.gds.RelationshipProjections;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.beta.generator.RelationshipDistribution;
import org.neo4j.gds.core.Aggregation;
import org.neo4j.gds.core.utils.progress.JobId;

@Generated(from = "RandomGraphGeneratorConfig", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableRandomGraphGeneratorConfig implements RandomGraphGeneratorConfig {
  private final @Nullable String usernameOverride;
  private final boolean sudo;
  private final boolean logProgress;
  private final Collection<String> configKeys;
  private final transient Map<String, Object> toMap;
  private final JobId jobId;
  private final String username;
  private final String graphName;
  private final int readConcurrency;
  private final long relationshipCount;
  private final transient ZonedDateTime creationTime;
  private final boolean validateRelationships;
  private final long nodeCount;
  private final long averageDegree;
  private final Aggregation aggregation;
  private final Orientation orientation;
  private final boolean allowSelfLoops;
  private final RelationshipDistribution relationshipDistribution;
  private final @com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable Long relationshipSeed;
  private final NodeProjections nodeProjections;
  private final RelationshipType relationshipType;
  private final RelationshipProjections relationshipProjections;
  private final transient Set<String> outputFieldDenylist;

  private ImmutableRandomGraphGeneratorConfig(
      String username,
      String graphName,
      long nodeCount,
      long averageDegree,
      Aggregation aggregation,
      Orientation orientation,
      boolean allowSelfLoops,
      RelationshipDistribution relationshipDistribution,
      @com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable Long relationshipSeed,
      NodeProjections nodeProjections,
      RelationshipType relationshipType,
      RelationshipProjections relationshipProjections) {
    this.initShim.username(Objects.requireNonNull(username, "username"));
    this.graphName = Objects.requireNonNull(graphName, "graphName");
    this.nodeCount = nodeCount;
    this.averageDegree = averageDegree;
    this.initShim.aggregation(Objects.requireNonNull(aggregation, "aggregation"));
    this.initShim.orientation(Objects.requireNonNull(orientation, "orientation"));
    this.initShim.allowSelfLoops(allowSelfLoops);
    this.initShim.relationshipDistribution(Objects.requireNonNull(relationshipDistribution, "relationshipDistribution"));
    this.initShim.relationshipSeed(relationshipSeed);
    this.initShim.nodeProjections(Objects.requireNonNull(nodeProjections, "nodeProjections"));
    this.initShim.relationshipType(Objects.requireNonNull(relationshipType, "relationshipType"));
    this.initShim.relationshipProjections(Objects.requireNonNull(relationshipProjections, "relationshipProjections"));
    this.usernameOverride = null;
    this.sudo = initShim.sudo();
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.jobId = initShim.jobId();
    this.username = initShim.username();
    this.readConcurrency = initShim.readConcurrency();
    this.relationshipCount = initShim.relationshipCount();
    this.creationTime = initShim.creationTime();
    this.validateRelationships = initShim.validateRelationships();
    this.aggregation = initShim.aggregation();
    this.orientation = initShim.orientation();
    this.allowSelfLoops = initShim.allowSelfLoops();
    this.relationshipDistribution = initShim.relationshipDistribution();
    this.relationshipSeed = initShim.relationshipSeed();
    this.nodeProjections = initShim.nodeProjections();
    this.relationshipType = initShim.relationshipType();
    this.relationshipProjections = initShim.relationshipProjections();
    this.outputFieldDenylist = initShim.outputFieldDenylist();
    this.initShim = null;
  }

  private ImmutableRandomGraphGeneratorConfig(ImmutableRandomGraphGeneratorConfig.Builder builder) {
    this.usernameOverride = builder.usernameOverride;
    this.graphName = builder.graphName;
    this.nodeCount = builder.nodeCount;
    this.averageDegree = builder.averageDegree;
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
    if (builder.relationshipCountIsSet()) {
      initShim.relationshipCount(builder.relationshipCount);
    }
    if (builder.validateRelationshipsIsSet()) {
      initShim.validateRelationships(builder.validateRelationships);
    }
    if (builder.aggregation != null) {
      initShim.aggregation(builder.aggregation);
    }
    if (builder.orientation != null) {
      initShim.orientation(builder.orientation);
    }
    if (builder.allowSelfLoopsIsSet()) {
      initShim.allowSelfLoops(builder.allowSelfLoops);
    }
    if (builder.relationshipDistribution != null) {
      initShim.relationshipDistribution(builder.relationshipDistribution);
    }
    if (builder.relationshipSeedIsSet()) {
      initShim.relationshipSeed(builder.relationshipSeed);
    }
    if (builder.nodeProjections != null) {
      initShim.nodeProjections(builder.nodeProjections);
    }
    if (builder.relationshipType != null) {
      initShim.relationshipType(builder.relationshipType);
    }
    if (builder.relationshipProjections != null) {
      initShim.relationshipProjections(builder.relationshipProjections);
    }
    this.sudo = initShim.sudo();
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.jobId = initShim.jobId();
    this.username = initShim.username();
    this.readConcurrency = initShim.readConcurrency();
    this.relationshipCount = initShim.relationshipCount();
    this.creationTime = initShim.creationTime();
    this.validateRelationships = initShim.validateRelationships();
    this.aggregation = initShim.aggregation();
    this.orientation = initShim.orientation();
    this.allowSelfLoops = initShim.allowSelfLoops();
    this.relationshipDistribution = initShim.relationshipDistribution();
    this.relationshipSeed = initShim.relationshipSeed();
    this.nodeProjections = initShim.nodeProjections();
    this.relationshipType = initShim.relationshipType();
    this.relationshipProjections = initShim.relationshipProjections();
    this.outputFieldDenylist = initShim.outputFieldDenylist();
    this.initShim = null;
  }

  private ImmutableRandomGraphGeneratorConfig(
      @Nullable String usernameOverride,
      boolean sudo,
      boolean logProgress,
      Collection<String> configKeys,
      JobId jobId,
      String username,
      String graphName,
      int readConcurrency,
      long relationshipCount,
      boolean validateRelationships,
      long nodeCount,
      long averageDegree,
      Aggregation aggregation,
      Orientation orientation,
      boolean allowSelfLoops,
      RelationshipDistribution relationshipDistribution,
      @com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable Long relationshipSeed,
      NodeProjections nodeProjections,
      RelationshipType relationshipType,
      RelationshipProjections relationshipProjections) {
    this.usernameOverride = usernameOverride;
    this.initShim.sudo(sudo);
    this.initShim.logProgress(logProgress);
    this.initShim.configKeys(configKeys);
    this.initShim.jobId(jobId);
    this.initShim.username(username);
    this.graphName = graphName;
    this.initShim.readConcurrency(readConcurrency);
    this.initShim.relationshipCount(relationshipCount);
    this.initShim.validateRelationships(validateRelationships);
    this.nodeCount = nodeCount;
    this.averageDegree = averageDegree;
    this.initShim.aggregation(aggregation);
    this.initShim.orientation(orientation);
    this.initShim.allowSelfLoops(allowSelfLoops);
    this.initShim.relationshipDistribution(relationshipDistribution);
    this.initShim.relationshipSeed(relationshipSeed);
    this.initShim.nodeProjections(nodeProjections);
    this.initShim.relationshipType(relationshipType);
    this.initShim.relationshipProjections(relationshipProjections);
    this.sudo = initShim.sudo();
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.jobId = initShim.jobId();
    this.username = initShim.username();
    this.readConcurrency = initShim.readConcurrency();
    this.relationshipCount = initShim.relationshipCount();
    this.creationTime = initShim.creationTime();
    this.validateRelationships = initShim.validateRelationships();
    this.aggregation = initShim.aggregation();
    this.orientation = initShim.orientation();
    this.allowSelfLoops = initShim.allowSelfLoops();
    this.relationshipDistribution = initShim.relationshipDistribution();
    this.relationshipSeed = initShim.relationshipSeed();
    this.nodeProjections = initShim.nodeProjections();
    this.relationshipType = initShim.relationshipType();
    this.relationshipProjections = initShim.relationshipProjections();
    this.outputFieldDenylist = initShim.outputFieldDenylist();
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  // Resolves default attribute values during construction and detects cycles between initializers.
  @Generated(from = "RandomGraphGeneratorConfig", generator = "Immutables")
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

    private byte aggregationBuildStage = STAGE_UNINITIALIZED;
    private Aggregation aggregation;

    Aggregation aggregation() {
      if (aggregationBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (aggregationBuildStage == STAGE_UNINITIALIZED) {
        aggregationBuildStage = STAGE_INITIALIZING;
        this.aggregation = Objects.requireNonNull(aggregationInitialize(), "aggregation");
        aggregationBuildStage = STAGE_INITIALIZED;
      }
      return this.aggregation;
    }

    void aggregation(Aggregation aggregation) {
      this.aggregation = aggregation;
      aggregationBuildStage = STAGE_INITIALIZED;
    }

    private byte orientationBuildStage = STAGE_UNINITIALIZED;
    private Orientation orientation;

    Orientation orientation() {
      if (orientationBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (orientationBuildStage == STAGE_UNINITIALIZED) {
        orientationBuildStage = STAGE_INITIALIZING;
        this.orientation = Objects.requireNonNull(orientationInitialize(), "orientation");
        orientationBuildStage = STAGE_INITIALIZED;
      }
      return this.orientation;
    }

    void orientation(Orientation orientation) {
      this.orientation = orientation;
      orientationBuildStage = STAGE_INITIALIZED;
    }

    private byte allowSelfLoopsBuildStage = STAGE_UNINITIALIZED;
    private boolean allowSelfLoops;

    boolean allowSelfLoops() {
      if (allowSelfLoopsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (allowSelfLoopsBuildStage == STAGE_UNINITIALIZED) {
        allowSelfLoopsBuildStage = STAGE_INITIALIZING;
        this.allowSelfLoops = allowSelfLoopsInitialize();
        allowSelfLoopsBuildStage = STAGE_INITIALIZED;
      }
      return this.allowSelfLoops;
    }

    void allowSelfLoops(boolean allowSelfLoops) {
      this.allowSelfLoops = allowSelfLoops;
      allowSelfLoopsBuildStage = STAGE_INITIALIZED;
    }

    private byte relationshipDistributionBuildStage = STAGE_UNINITIALIZED;
    private RelationshipDistribution relationshipDistribution;

    RelationshipDistribution relationshipDistribution() {
      if (relationshipDistributionBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (relationshipDistributionBuildStage == STAGE_UNINITIALIZED) {
        relationshipDistributionBuildStage = STAGE_INITIALIZING;
        this.relationshipDistribution = Objects.requireNonNull(relationshipDistributionInitialize(), "relationshipDistribution");
        relationshipDistributionBuildStage = STAGE_INITIALIZED;
      }
      return this.relationshipDistribution;
    }

    void relationshipDistribution(RelationshipDistribution relationshipDistribution) {
      this.relationshipDistribution = relationshipDistribution;
      relationshipDistributionBuildStage = STAGE_INITIALIZED;
    }

    private byte relationshipSeedBuildStage = STAGE_UNINITIALIZED;
    private @com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable Long relationshipSeed;

    @com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable
    Long relationshipSeed() {
      if (relationshipSeedBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (relationshipSeedBuildStage == STAGE_UNINITIALIZED) {
        relationshipSeedBuildStage = STAGE_INITIALIZING;
        this.relationshipSeed = relationshipSeedInitialize();
        relationshipSeedBuildStage = STAGE_INITIALIZED;
      }
      return this.relationshipSeed;
    }

    void relationshipSeed(@com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable Long relationshipSeed) {
      this.relationshipSeed = relationshipSeed;
      relationshipSeedBuildStage = STAGE_INITIALIZED;
    }

    private byte nodeProjectionsBuildStage = STAGE_UNINITIALIZED;
    private NodeProjections nodeProjections;

    NodeProjections nodeProjections() {
      if (nodeProjectionsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (nodeProjectionsBuildStage == STAGE_UNINITIALIZED) {
        nodeProjectionsBuildStage = STAGE_INITIALIZING;
        this.nodeProjections = Objects.requireNonNull(nodeProjectionsInitialize(), "nodeProjections");
        nodeProjectionsBuildStage = STAGE_INITIALIZED;
      }
      return this.nodeProjections;
    }

    void nodeProjections(NodeProjections nodeProjections) {
      this.nodeProjections = nodeProjections;
      nodeProjectionsBuildStage = STAGE_INITIALIZED;
    }

    private byte relationshipTypeBuildStage = STAGE_UNINITIALIZED;
    private RelationshipType relationshipType;

    RelationshipType relationshipType() {
      if (relationshipTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (relationshipTypeBuildStage == STAGE_UNINITIALIZED) {
        relationshipTypeBuildStage = STAGE_INITIALIZING;
        this.relationshipType = Objects.requireNonNull(relationshipTypeInitialize(), "relationshipType");
        relationshipTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.relationshipType;
    }

    void relationshipType(RelationshipType relationshipType) {
      this.relationshipType = relationshipType;
      relationshipTypeBuildStage = STAGE_INITIALIZED;
    }

    private byte relationshipProjectionsBuildStage = STAGE_UNINITIALIZED;
    private RelationshipProjections relationshipProjections;

    RelationshipProjections relationshipProjections() {
      if (relationshipProjectionsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (relationshipProjectionsBuildStage == STAGE_UNINITIALIZED) {
        relationshipProjectionsBuildStage = STAGE_INITIALIZING;
        this.relationshipProjections = Objects.requireNonNull(relationshipProjectionsInitialize(), "relationshipProjections");
        relationshipProjectionsBuildStage = STAGE_INITIALIZED;
      }
      return this.relationshipProjections;
    }

    void relationshipProjections(RelationshipProjections relationshipProjections) {
      this.relationshipProjections = relationshipProjections;
      relationshipProjectionsBuildStage = STAGE_INITIALIZED;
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
      if (sudoBuildStage == STAGE_INITIALIZING) attributes.add("sudo");
      if (logProgressBuildStage == STAGE_INITIALIZING) attributes.add("logProgress");
      if (configKeysBuildStage == STAGE_INITIALIZING) attributes.add("configKeys");
      if (toMapBuildStage == STAGE_INITIALIZING) attributes.add("toMap");
      if (jobIdBuildStage == STAGE_INITIALIZING) attributes.add("jobId");
      if (usernameBuildStage == STAGE_INITIALIZING) attributes.add("username");
      if (readConcurrencyBuildStage == STAGE_INITIALIZING) attributes.add("readConcurrency");
      if (relationshipCountBuildStage == STAGE_INITIALIZING) attributes.add("relationshipCount");
      if (creationTimeBuildStage == STAGE_INITIALIZING) attributes.add("creationTime");
      if (validateRelationshipsBuildStage == STAGE_INITIALIZING) attributes.add("validateRelationships");
      if (aggregationBuildStage == STAGE_INITIALIZING) attributes.add("aggregation");
      if (orientationBuildStage == STAGE_INITIALIZING) attributes.add("orientation");
      if (allowSelfLoopsBuildStage == STAGE_INITIALIZING) attributes.add("allowSelfLoops");
      if (relationshipDistributionBuildStage == STAGE_INITIALIZING) attributes.add("relationshipDistribution");
      if (relationshipSeedBuildStage == STAGE_INITIALIZING) attributes.add("relationshipSeed");
      if (nodeProjectionsBuildStage == STAGE_INITIALIZING) attributes.add("nodeProjections");
      if (relationshipTypeBuildStage == STAGE_INITIALIZING) attributes.add("relationshipType");
      if (relationshipProjectionsBuildStage == STAGE_INITIALIZING) attributes.add("relationshipProjections");
      if (outputFieldDenylistBuildStage == STAGE_INITIALIZING) attributes.add("outputFieldDenylist");
      return "Cannot build RandomGraphGeneratorConfig, attribute initializers form cycle " + attributes;
    }
  }

  private boolean sudoInitialize() {
    return RandomGraphGeneratorConfig.super.sudo();
  }

  private boolean logProgressInitialize() {
    return RandomGraphGeneratorConfig.super.logProgress();
  }

  private Collection<String> configKeysInitialize() {
    return RandomGraphGeneratorConfig.super.configKeys();
  }

  private Map<String, Object> toMapInitialize() {
    return RandomGraphGeneratorConfig.super.toMap();
  }

  private JobId jobIdInitialize() {
    return RandomGraphGeneratorConfig.super.jobId();
  }

  private String usernameInitialize() {
    return RandomGraphGeneratorConfig.super.username();
  }

  private int readConcurrencyInitialize() {
    return RandomGraphGeneratorConfig.super.readConcurrency();
  }

  private long relationshipCountInitialize() {
    return RandomGraphGeneratorConfig.super.relationshipCount();
  }

  private ZonedDateTime creationTimeInitialize() {
    return RandomGraphGeneratorConfig.super.creationTime();
  }

  private boolean validateRelationshipsInitialize() {
    return RandomGraphGeneratorConfig.super.validateRelationships();
  }

  private Aggregation aggregationInitialize() {
    return RandomGraphGeneratorConfig.super.aggregation();
  }

  private Orientation orientationInitialize() {
    return RandomGraphGeneratorConfig.super.orientation();
  }

  private boolean allowSelfLoopsInitialize() {
    return RandomGraphGeneratorConfig.super.allowSelfLoops();
  }

  private RelationshipDistribution relationshipDistributionInitialize() {
    return RandomGraphGeneratorConfig.super.relationshipDistribution();
  }

  private @com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable Long relationshipSeedInitialize() {
    return RandomGraphGeneratorConfig.super.relationshipSeed();
  }

  private NodeProjections nodeProjectionsInitialize() {
    return RandomGraphGeneratorConfig.super.nodeProjections();
  }

  private RelationshipType relationshipTypeInitialize() {
    return RandomGraphGeneratorConfig.super.relationshipType();
  }

  private RelationshipProjections relationshipProjectionsInitialize() {
    return RandomGraphGeneratorConfig.super.relationshipProjections();
  }

  private Set<String> outputFieldDenylistInitialize() {
    return RandomGraphGeneratorConfig.super.outputFieldDenylist();
  }

  @Override
  public Optional<String> usernameOverride() {
    return Optional.ofNullable(usernameOverride);
  }

  @Override
  public boolean sudo() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.sudo()
        : this.sudo;
  }

  @Override
  public boolean logProgress() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.logProgress()
        : this.logProgress;
  }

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

  @Override
  public JobId jobId() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.jobId()
        : this.jobId;
  }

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

  @Override
  public boolean validateRelationships() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.validateRelationships()
        : this.validateRelationships;
  }

  @Override
  public long nodeCount() {
    return nodeCount;
  }

  @Override
  public long averageDegree() {
    return averageDegree;
  }

  @Override
  public Aggregation aggregation() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.aggregation()
        : this.aggregation;
  }

  @Override
  public Orientation orientation() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.orientation()
        : this.orientation;
  }

  @Override
  public boolean allowSelfLoops() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.allowSelfLoops()
        : this.allowSelfLoops;
  }

  @Override
  public RelationshipDistribution relationshipDistribution() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.relationshipDistribution()
        : this.relationshipDistribution;
  }

  @Override
  public @com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable Long relationshipSeed() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.relationshipSeed()
        : this.relationshipSeed;
  }

  @Override
  public NodeProjections nodeProjections() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.nodeProjections()
        : this.nodeProjections;
  }

  @Override
  public RelationshipType relationshipType() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.relationshipType()
        : this.relationshipType;
  }

  @Override
  public RelationshipProjections relationshipProjections() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.relationshipProjections()
        : this.relationshipProjections;
  }

  @Override
  public Set<String> outputFieldDenylist() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.outputFieldDenylist()
        : this.outputFieldDenylist;
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#usernameOverride()} set to the provided value.
   * @param value the optional value to set.
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withUsernameOverride(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equals(this.usernameOverride, newValue)) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        newValue,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#usernameOverride()} set.
   * @param optional A value for usernameOverride
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withUsernameOverride(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.usernameOverride, value)) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        value,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#sudo()} set to a value.
   * @param value A new value for sudo
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withSudo(boolean value) {
    if (this.sudo == value) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        value,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#logProgress()} set to a value.
   * @param value A new value for logProgress
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withLogProgress(boolean value) {
    if (this.logProgress == value) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        value,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#configKeys()} set to a value.
   * @param value A new value for configKeys
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withConfigKeys(Collection<String> value) {
    if (this.configKeys == value) return this;
    Collection<String> newValue = Objects.requireNonNull(value, "configKeys");
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        newValue,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#jobId()} set to a value.
   * @param value A new value for jobId
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withJobId(JobId value) {
    if (this.jobId == value) return this;
    JobId newValue = Objects.requireNonNull(value, "jobId");
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        newValue,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#username()} set to a value.
   * @param value A new value for username
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withUsername(String value) {
    String newValue = Objects.requireNonNull(value, "username");
    if (this.username.equals(newValue)) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        newValue,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#graphName()} set to a value.
   * @param value A new value for graphName
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withGraphName(String value) {
    String newValue = Objects.requireNonNull(value, "graphName");
    if (this.graphName.equals(newValue)) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        newValue,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#readConcurrency()} set to a value.
   * @param value A new value for readConcurrency
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withReadConcurrency(int value) {
    if (this.readConcurrency == value) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        value,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#relationshipCount()} set to a value.
   * @param value A new value for relationshipCount
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withRelationshipCount(long value) {
    if (this.relationshipCount == value) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        value,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#validateRelationships()} set to a value.
   * @param value A new value for validateRelationships
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withValidateRelationships(boolean value) {
    if (this.validateRelationships == value) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        value,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#nodeCount()} set to a value.
   * @param value A new value for nodeCount
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withNodeCount(long value) {
    if (this.nodeCount == value) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        value,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#averageDegree()} set to a value.
   * @param value A new value for averageDegree
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withAverageDegree(long value) {
    if (this.averageDegree == value) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        value,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#aggregation()} set to a value.
   * @param value A new value for aggregation
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withAggregation(Aggregation value) {
    Aggregation newValue = Objects.requireNonNull(value, "aggregation");
    if (this.aggregation == newValue) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        newValue,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#orientation()} set to a value.
   * @param value A new value for orientation
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withOrientation(Orientation value) {
    Orientation newValue = Objects.requireNonNull(value, "orientation");
    if (this.orientation == newValue) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        newValue,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#allowSelfLoops()} set to a value.
   * @param value A new value for allowSelfLoops
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withAllowSelfLoops(boolean value) {
    if (this.allowSelfLoops == value) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        value,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#relationshipDistribution()} set to a value.
   * @param value A new value for relationshipDistribution
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withRelationshipDistribution(RelationshipDistribution value) {
    RelationshipDistribution newValue = Objects.requireNonNull(value, "relationshipDistribution");
    if (this.relationshipDistribution == newValue) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        newValue,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#relationshipSeed()} set to a value.
   * @param value A new value for relationshipSeed
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withRelationshipSeed(@com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable Long value) {
    if (Objects.equals(this.relationshipSeed, value)) return this;
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        value,
        this.nodeProjections,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#nodeProjections()} set to a value.
   * @param value A new value for nodeProjections
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withNodeProjections(NodeProjections value) {
    if (this.nodeProjections == value) return this;
    NodeProjections newValue = Objects.requireNonNull(value, "nodeProjections");
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        newValue,
        this.relationshipType,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#relationshipType()} set to a value.
   * @param value A new value for relationshipType
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withRelationshipType(RelationshipType value) {
    if (this.relationshipType == value) return this;
    RelationshipType newValue = Objects.requireNonNull(value, "relationshipType");
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        newValue,
        this.relationshipProjections));
  }

  /**
   * Returns a modified copy of the this object with {@link RandomGraphGeneratorConfig#relationshipProjections()} set to a value.
   * @param value A new value for relationshipProjections
   * @return  A modified copy of {@code this} object.
   */
  public final ImmutableRandomGraphGeneratorConfig withRelationshipProjections(RelationshipProjections value) {
    if (this.relationshipProjections == value) return this;
    RelationshipProjections newValue = Objects.requireNonNull(value, "relationshipProjections");
    return validate(new ImmutableRandomGraphGeneratorConfig(
        this.usernameOverride,
        this.sudo,
        this.logProgress,
        this.configKeys,
        this.jobId,
        this.username,
        this.graphName,
        this.readConcurrency,
        this.relationshipCount,
        this.validateRelationships,
        this.nodeCount,
        this.averageDegree,
        this.aggregation,
        this.orientation,
        this.allowSelfLoops,
        this.relationshipDistribution,
        this.relationshipSeed,
        this.nodeProjections,
        this.relationshipType,
        newValue));
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRandomGraphGeneratorConfig
        && equalTo(0, (ImmutableRandomGraphGeneratorConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableRandomGraphGeneratorConfig another) {
    return Objects.equals(usernameOverride, another.usernameOverride)
        && sudo == another.sudo
        && logProgress == another.logProgress
        && jobId.equals(another.jobId)
        && username.equals(another.username)
        && graphName.equals(another.graphName)
        && readConcurrency == another.readConcurrency
        && relationshipCount == another.relationshipCount
        && validateRelationships == another.validateRelationships
        && nodeCount == another.nodeCount
        && averageDegree == another.averageDegree
        && aggregation.equals(another.aggregation)
        && orientation.equals(another.orientation)
        && allowSelfLoops == another.allowSelfLoops
        && relationshipDistribution.equals(another.relationshipDistribution)
        && Objects.equals(relationshipSeed, another.relationshipSeed)
        && nodeProjections.equals(another.nodeProjections)
        && relationshipType.equals(another.relationshipType)
        && relationshipProjections.equals(another.relationshipProjections)
        && outputFieldDenylist.equals(another.outputFieldDenylist);
  }

  /**
   * Computes a hash code from attributes: {@code usernameOverride}, {@code sudo}, {@code logProgress}, {@code jobId}, {@code username}, {@code graphName}, {@code readConcurrency}, {@code relationshipCount}, {@code validateRelationships}, {@code nodeCount}, {@code averageDegree}, {@code aggregation}, {@code orientation}, {@code allowSelfLoops}, {@code relationshipDistribution}, {@code relationshipSeed}, {@code nodeProjections}, {@code relationshipType}, {@code relationshipProjections}, {@code outputFieldDenylist}.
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
    h += (h << 5) + graphName.hashCode();
    h += (h << 5) + readConcurrency;
    h += (h << 5) + Long.hashCode(relationshipCount);
    h += (h << 5) + Boolean.hashCode(validateRelationships);
    h += (h << 5) + Long.hashCode(nodeCount);
    h += (h << 5) + Long.hashCode(averageDegree);
    h += (h << 5) + aggregation.hashCode();
    h += (h << 5) + orientation.hashCode();
    h += (h << 5) + Boolean.hashCode(allowSelfLoops);
    h += (h << 5) + relationshipDistribution.hashCode();
    h += (h << 5) + Objects.hashCode(relationshipSeed);
    h += (h << 5) + nodeProjections.hashCode();
    h += (h << 5) + relationshipType.hashCode();
    h += (h << 5) + relationshipProjections.hashCode();
    h += (h << 5) + outputFieldDenylist.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RandomGraphGeneratorConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("RandomGraphGeneratorConfig{");
    if (usernameOverride != null) {
      builder.append("usernameOverride=").append(usernameOverride);
    }
    if (builder.length() > 27) builder.append(", ");
    builder.append("sudo=").append(sudo);
    builder.append(", ");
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
    builder.append("relationshipCount=").append(relationshipCount);
    builder.append(", ");
    builder.append("validateRelationships=").append(validateRelationships);
    builder.append(", ");
    builder.append("nodeCount=").append(nodeCount);
    builder.append(", ");
    builder.append("averageDegree=").append(averageDegree);
    builder.append(", ");
    builder.append("aggregation=").append(aggregation);
    builder.append(", ");
    builder.append("orientation=").append(orientation);
    builder.append(", ");
    builder.append("allowSelfLoops=").append(allowSelfLoops);
    builder.append(", ");
    builder.append("relationshipDistribution=").append(relationshipDistribution);
    if (relationshipSeed != null) {
      builder.append(", ");
      builder.append("relationshipSeed=").append(relationshipSeed);
    }
    builder.append(", ");
    builder.append("nodeProjections=").append(nodeProjections);
    builder.append(", ");
    builder.append("relationshipType=").append(relationshipType);
    builder.append(", ");
    builder.append("relationshipProjections=").append(relationshipProjections);
    builder.append(", ");
    builder.append("outputFieldDenylist=").append(outputFieldDenylist);
    return builder.append("}").toString();
  }

  /**
   * Construct a new immutable {@code RandomGraphGeneratorConfig} instance.
   * @param username The value for the {@code username} attribute
   * @param graphName The value for the {@code graphName} attribute
   * @param nodeCount The value for the {@code nodeCount} attribute
   * @param averageDegree The value for the {@code averageDegree} attribute
   * @param aggregation The value for the {@code aggregation} attribute
   * @param orientation The value for the {@code orientation} attribute
   * @param allowSelfLoops The value for the {@code allowSelfLoops} attribute
   * @param relationshipDistribution The value for the {@code relationshipDistribution} attribute
   * @param relationshipSeed The value for the {@code relationshipSeed} attribute
   * @param nodeProjections The value for the {@code nodeProjections} attribute
   * @param relationshipType The value for the {@code relationshipType} attribute
   * @param relationshipProjections The value for the {@code relationshipProjections} attribute
   * @return An immutable RandomGraphGeneratorConfig instance
   */
  public static RandomGraphGeneratorConfig of(String username, String graphName, long nodeCount, long averageDegree, Aggregation aggregation, Orientation orientation, boolean allowSelfLoops, RelationshipDistribution relationshipDistribution, @com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable Long relationshipSeed, NodeProjections nodeProjections, RelationshipType relationshipType, RelationshipProjections relationshipProjections) {
    return validate(new ImmutableRandomGraphGeneratorConfig(username, graphName, nodeCount, averageDegree, aggregation, orientation, allowSelfLoops, relationshipDistribution, relationshipSeed, nodeProjections, relationshipType, relationshipProjections));
  }

  private static ImmutableRandomGraphGeneratorConfig validate(ImmutableRandomGraphGeneratorConfig instance) {
    instance.validateReadConcurrency();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link RandomGraphGeneratorConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RandomGraphGeneratorConfig instance
   */
  public static RandomGraphGeneratorConfig copyOf(RandomGraphGeneratorConfig instance) {
    if (instance instanceof ImmutableRandomGraphGeneratorConfig) {
      return (ImmutableRandomGraphGeneratorConfig) instance;
    }
    return ImmutableRandomGraphGeneratorConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRandomGraphGeneratorConfig ImmutableRandomGraphGeneratorConfig}.
   * <pre>
   * ImmutableRandomGraphGeneratorConfig.builder()
   *    .sudo(boolean) // optional {@link RandomGraphGeneratorConfig#sudo() sudo}
   *    .logProgress(boolean) // optional {@link RandomGraphGeneratorConfig#logProgress() logProgress}
   *    .configKeys(Collection&lt;String&gt;) // optional {@link RandomGraphGeneratorConfig#configKeys() configKeys}
   *    .jobId(org.neo4j.gds.core.utils.progress.JobId) // optional {@link RandomGraphGeneratorConfig#jobId() jobId}
   *    .username(String) // optional {@link RandomGraphGeneratorConfig#username() username}
   *    .usernameOverride(String) // optional {@link RandomGraphGeneratorConfig#usernameOverride() usernameOverride}
   *    .graphName(String) // required {@link RandomGraphGeneratorConfig#graphName() graphName}
   *    .readConcurrency(int) // optional {@link RandomGraphGeneratorConfig#readConcurrency() readConcurrency}
   *    .relationshipCount(long) // optional {@link RandomGraphGeneratorConfig#relationshipCount() relationshipCount}
   *    .validateRelationships(boolean) // optional {@link RandomGraphGeneratorConfig#validateRelationships() validateRelationships}
   *    .nodeCount(long) // required {@link RandomGraphGeneratorConfig#nodeCount() nodeCount}
   *    .averageDegree(long) // required {@link RandomGraphGeneratorConfig#averageDegree() averageDegree}
   *    .aggregation(org.neo4j.gds.core.Aggregation) // optional {@link RandomGraphGeneratorConfig#aggregation() aggregation}
   *    .orientation(org.neo4j.gds.Orientation) // optional {@link RandomGraphGeneratorConfig#orientation() orientation}
   *    .allowSelfLoops(boolean) // optional {@link RandomGraphGeneratorConfig#allowSelfLoops() allowSelfLoops}
   *    .relationshipDistribution(org.neo4j.gds.beta.generator.RelationshipDistribution) // optional {@link RandomGraphGeneratorConfig#relationshipDistribution() relationshipDistribution}
   *    .relationshipSeed(Long | null) // optional {@link RandomGraphGeneratorConfig#relationshipSeed() relationshipSeed}
   *    .nodeProjections(org.neo4j.gds.NodeProjections) // optional {@link RandomGraphGeneratorConfig#nodeProjections() nodeProjections}
   *    .relationshipType(org.neo4j.gds.RelationshipType) // optional {@link RandomGraphGeneratorConfig#relationshipType() relationshipType}
   *    .relationshipProjections(org.neo4j.gds.RelationshipProjections) // optional {@link RandomGraphGeneratorConfig#relationshipProjections() relationshipProjections}
   *    .build();
   * </pre>
   * @return A new ImmutableRandomGraphGeneratorConfig builder
   */
  public static ImmutableRandomGraphGeneratorConfig.Builder builder() {
    return new ImmutableRandomGraphGeneratorConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRandomGraphGeneratorConfig ImmutableRandomGraphGeneratorConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RandomGraphGeneratorConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_GRAPH_NAME = 0x1L;
    private static final long INIT_BIT_NODE_COUNT = 0x2L;
    private static final long INIT_BIT_AVERAGE_DEGREE = 0x4L;
    private static final long OPT_BIT_SUDO = 0x1L;
    private static final long OPT_BIT_LOG_PROGRESS = 0x2L;
    private static final long OPT_BIT_READ_CONCURRENCY = 0x4L;
    private static final long OPT_BIT_RELATIONSHIP_COUNT = 0x8L;
    private static final long OPT_BIT_VALIDATE_RELATIONSHIPS = 0x10L;
    private static final long OPT_BIT_ALLOW_SELF_LOOPS = 0x20L;
    private static final long OPT_BIT_RELATIONSHIP_SEED = 0x40L;
    private long initBits = 0x7L;
    private long optBits;

    private @Nullable String usernameOverride;
    private boolean sudo;
    private boolean logProgress;
    private @Nullable Collection<String> configKeys;
    private @Nullable JobId jobId;
    private @Nullable String username;
    private @Nullable String graphName;
    private int readConcurrency;
    private long relationshipCount;
    private boolean validateRelationships;
    private long nodeCount;
    private long averageDegree;
    private @Nullable Aggregation aggregation;
    private @Nullable Orientation orientation;
    private boolean allowSelfLoops;
    private @Nullable RelationshipDistribution relationshipDistribution;
    private @Nullable Long relationshipSeed;
    private @Nullable NodeProjections nodeProjections;
    private @Nullable RelationshipType relationshipType;
    private @Nullable RelationshipProjections relationshipProjections;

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
     * Fill a builder with attribute values from the provided {@code org.neo4j.gds.config.RandomGraphGeneratorConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RandomGraphGeneratorConfig instance) {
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
          sudo(instance.sudo());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          readConcurrency(instance.readConcurrency());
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
      if (object instanceof RandomGraphGeneratorConfig) {
        RandomGraphGeneratorConfig instance = (RandomGraphGeneratorConfig) object;
        orientation(instance.orientation());
        relationshipType(instance.relationshipType());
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
        nodeProjections(instance.nodeProjections());
        aggregation(instance.aggregation());
        relationshipProjections(instance.relationshipProjections());
        if ((bits & 0x4L) == 0) {
          jobId(instance.jobId());
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {
          graphName(instance.graphName());
          bits |= 0x8L;
        }
        allowSelfLoops(instance.allowSelfLoops());
        averageDegree(instance.averageDegree());
        if ((bits & 0x10L) == 0) {
          logProgress(instance.logProgress());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          nodeCount(instance.nodeCount());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          sudo(instance.sudo());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          readConcurrency(instance.readConcurrency());
          bits |= 0x80L;
        }
        relationshipDistribution(instance.relationshipDistribution());
        @com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable Long relationshipSeedValue = instance.relationshipSeed();
        if (relationshipSeedValue != null) {
          relationshipSeed(relationshipSeedValue);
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
      if (object instanceof BaseConfig) {
        BaseConfig instance = (BaseConfig) object;
        if ((bits & 0x10L) == 0) {
          logProgress(instance.logProgress());
          bits |= 0x10L;
        }
        if ((bits & 0x40L) == 0) {
          sudo(instance.sudo());
          bits |= 0x40L;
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
     * Initializes the value for the {@link RandomGraphGeneratorConfig#usernameOverride() usernameOverride} attribute.
     * @param usernameOverride The value for usernameOverride (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder usernameOverride(@Nullable String usernameOverride) {
      this.usernameOverride = usernameOverride;
      return this;
    }

    /**
     * Initializes the optional value {@link RandomGraphGeneratorConfig#usernameOverride() usernameOverride} to usernameOverride.
     * @param usernameOverride The value for usernameOverride
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder usernameOverride(Optional<String> usernameOverride) {
      this.usernameOverride = usernameOverride.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#sudo() sudo} attribute.
     * @param sudo The value for sudo 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sudo(boolean sudo) {
      this.sudo = sudo;
      optBits |= OPT_BIT_SUDO;
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#logProgress() logProgress} attribute.
     * @param logProgress The value for logProgress 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder logProgress(boolean logProgress) {
      this.logProgress = logProgress;
      optBits |= OPT_BIT_LOG_PROGRESS;
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#configKeys() configKeys} attribute.
     * @param configKeys The value for configKeys 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder configKeys(Collection<String> configKeys) {
      this.configKeys = Objects.requireNonNull(configKeys, "configKeys");
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#jobId() jobId} attribute.
     * @param jobId The value for jobId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder jobId(JobId jobId) {
      this.jobId = Objects.requireNonNull(jobId, "jobId");
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#username() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder username(String username) {
      this.username = Objects.requireNonNull(username, "username");
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#graphName() graphName} attribute.
     * @param graphName The value for graphName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder graphName(String graphName) {
      this.graphName = Objects.requireNonNull(graphName, "graphName");
      initBits &= ~INIT_BIT_GRAPH_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#readConcurrency() readConcurrency} attribute.
     * @param readConcurrency The value for readConcurrency 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder readConcurrency(int readConcurrency) {
      this.readConcurrency = readConcurrency;
      optBits |= OPT_BIT_READ_CONCURRENCY;
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#relationshipCount() relationshipCount} attribute.
     * @param relationshipCount The value for relationshipCount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relationshipCount(long relationshipCount) {
      this.relationshipCount = relationshipCount;
      optBits |= OPT_BIT_RELATIONSHIP_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#validateRelationships() validateRelationships} attribute.
     * @param validateRelationships The value for validateRelationships 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder validateRelationships(boolean validateRelationships) {
      this.validateRelationships = validateRelationships;
      optBits |= OPT_BIT_VALIDATE_RELATIONSHIPS;
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#nodeCount() nodeCount} attribute.
     * @param nodeCount The value for nodeCount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nodeCount(long nodeCount) {
      this.nodeCount = nodeCount;
      initBits &= ~INIT_BIT_NODE_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#averageDegree() averageDegree} attribute.
     * @param averageDegree The value for averageDegree 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder averageDegree(long averageDegree) {
      this.averageDegree = averageDegree;
      initBits &= ~INIT_BIT_AVERAGE_DEGREE;
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#aggregation() aggregation} attribute.
     * @param aggregation The value for aggregation 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder aggregation(Aggregation aggregation) {
      this.aggregation = Objects.requireNonNull(aggregation, "aggregation");
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#orientation() orientation} attribute.
     * @param orientation The value for orientation 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder orientation(Orientation orientation) {
      this.orientation = Objects.requireNonNull(orientation, "orientation");
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#allowSelfLoops() allowSelfLoops} attribute.
     * @param allowSelfLoops The value for allowSelfLoops 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder allowSelfLoops(boolean allowSelfLoops) {
      this.allowSelfLoops = allowSelfLoops;
      optBits |= OPT_BIT_ALLOW_SELF_LOOPS;
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#relationshipDistribution() relationshipDistribution} attribute.
     * @param relationshipDistribution The value for relationshipDistribution 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relationshipDistribution(RelationshipDistribution relationshipDistribution) {
      this.relationshipDistribution = Objects.requireNonNull(relationshipDistribution, "relationshipDistribution");
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#relationshipSeed() relationshipSeed} attribute.
     * @param relationshipSeed The value for relationshipSeed (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relationshipSeed(@com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable Long relationshipSeed) {
      this.relationshipSeed = relationshipSeed;
      optBits |= OPT_BIT_RELATIONSHIP_SEED;
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#nodeProjections() nodeProjections} attribute.
     * @param nodeProjections The value for nodeProjections 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nodeProjections(NodeProjections nodeProjections) {
      this.nodeProjections = Objects.requireNonNull(nodeProjections, "nodeProjections");
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#relationshipType() relationshipType} attribute.
     * @param relationshipType The value for relationshipType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relationshipType(RelationshipType relationshipType) {
      this.relationshipType = Objects.requireNonNull(relationshipType, "relationshipType");
      return this;
    }

    /**
     * Initializes the value for the {@link RandomGraphGeneratorConfig#relationshipProjections() relationshipProjections} attribute.
     * @param relationshipProjections The value for relationshipProjections 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relationshipProjections(RelationshipProjections relationshipProjections) {
      this.relationshipProjections = Objects.requireNonNull(relationshipProjections, "relationshipProjections");
      return this;
    }

    /**
     * Clears the value of all attributes of this builder.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x7L;
      optBits = 0;
      usernameOverride = null;
      sudo = false;
      logProgress = false;
      configKeys = null;
      jobId = null;
      username = null;
      graphName = null;
      readConcurrency = 0;
      relationshipCount = 0L;
      validateRelationships = false;
      nodeCount = 0L;
      averageDegree = 0L;
      aggregation = null;
      orientation = null;
      allowSelfLoops = false;
      relationshipDistribution = null;
      relationshipSeed = null;
      nodeProjections = null;
      relationshipType = null;
      relationshipProjections = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRandomGraphGeneratorConfig ImmutableRandomGraphGeneratorConfig}.
     * @return An immutable instance of RandomGraphGeneratorConfig
     * @throws IllegalStateException if any required attributes are missing
     */
    public RandomGraphGeneratorConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableRandomGraphGeneratorConfig.validate(new ImmutableRandomGraphGeneratorConfig(this));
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

    private boolean relationshipCountIsSet() {
      return (optBits & OPT_BIT_RELATIONSHIP_COUNT) != 0;
    }

    private boolean validateRelationshipsIsSet() {
      return (optBits & OPT_BIT_VALIDATE_RELATIONSHIPS) != 0;
    }

    private boolean allowSelfLoopsIsSet() {
      return (optBits & OPT_BIT_ALLOW_SELF_LOOPS) != 0;
    }

    private boolean relationshipSeedIsSet() {
      return (optBits & OPT_BIT_RELATIONSHIP_SEED) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_GRAPH_NAME) != 0) attributes.add("graphName");
      if ((initBits & INIT_BIT_NODE_COUNT) != 0) attributes.add("nodeCount");
      if ((initBits & INIT_BIT_AVERAGE_DEGREE) != 0) attributes.add("averageDegree");
      return "Cannot build RandomGraphGeneratorConfig, some of required attributes are not set " + attributes;
    }
  }
}
