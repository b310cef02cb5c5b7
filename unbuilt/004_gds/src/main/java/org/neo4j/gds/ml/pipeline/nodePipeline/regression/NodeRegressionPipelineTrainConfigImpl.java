/*
 * Turns a Cypher-style map of user arguments into a checked configuration for training a node
 * regression pipeline. The constructor reads each key, using the interface defaults for optional
 * ones. It collects every IllegalArgumentException instead of stopping at the first, so the caller
 * gets all bad arguments in one exception. Once built, the object only hands out the parsed
 * values: toMap writes them back as key/value pairs, configKeys lists the accepted keys, and
 * graphStoreValidation checks labels and relationship types against a graph store using the same
 * error-gathering scheme. The nested Builder fills a plain map and passes it to the constructor,
 * so built configs go through exactly the same parsing and validation.
 */
package org.neo4j.gds.ml.pipeline.nodePipeline.regression;

import com.neo4j.gds.shaded.org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.config.JobIdParser;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.config.TargetNodePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.JobId;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.ml.metrics.regression.RegressionMetrics;
import org.neo4j.gds.model.ModelConfig;

/**
 * The fields are not final, but only the constructor assigns them, so a constructed instance does
 * not change. A field stays null only if its parse failed, and in that case the constructor throws
 * anyway.
 */
public final class NodeRegressionPipelineTrainConfigImpl implements NodeRegressionPipelineTrainConfig {
  private List<RegressionMetrics> metrics;

  private String pipeline;

  private List<String> targetNodeLabels;

  private boolean storeModelToDisk;

  private List<String> relationshipTypes;

  /**
   * Empty when the map has no "username" key; otherwise the value is trimmed through
   * BaseConfig::trim before it is stored.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Concurrency concurrency;

  private JobId jobId;

  private String modelName;

  private String modelUser;

  private String graphName;

  /**
   * Empty when "randomSeed" is absent; a present value is converted with RandomSeedConfig.toLong,
   * so any conversion error lands in the constructor's error list.
   */
  private Optional<Long> randomSeed;

  private String targetProperty;

  /**
   * modelUser comes from the caller rather than from the map, which is why configKeys and toMap
   * never mention it.
   */
  public NodeRegressionPipelineTrainConfigImpl(@NotNull String modelUser, @NotNull CypherMapAccess config) {
    // Each try block below adds its failure here and moves on, so one bad key never hides another.
    ArrayList<IllegalArgumentException> __errors = new ArrayList<>();
    try {
      // Required: a missing key or a value that is not a List fails here, and parseList then turns
      // the raw entries into RegressionMetrics values.
      this.metrics = CypherMapAccess.failOnNull("metrics", RegressionMetrics.parseList(config.requireChecked("metrics", List.class)));
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      this.pipeline = CypherMapAccess.failOnNull("pipeline", config.requireString("pipeline"));
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      // When the key is absent, the interface's own default is used; an explicit null is still
      // rejected by failOnNull.
      this.targetNodeLabels = CypherMapAccess.failOnNull("targetNodeLabels", config.getChecked("targetNodeLabels", NodeRegressionPipelineTrainConfig.super.targetNodeLabels(), List.class));
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      this.storeModelToDisk = config.getBool("storeModelToDisk", NodeRegressionPipelineTrainConfig.super.storeModelToDisk());
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", NodeRegressionPipelineTrainConfig.super.relationshipTypes(), List.class));
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", NodeRegressionPipelineTrainConfig.super.sudo());
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", NodeRegressionPipelineTrainConfig.super.logProgress());
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      // Takes any Object because ConcurrencyConfig.parse does the type checking, and the stored
      // value is the parsed Concurrency, not the raw input.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", NodeRegressionPipelineTrainConfig.super.concurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      this.jobId = CypherMapAccess.failOnNull("jobId", JobIdParser.parse(config.getChecked("jobId", NodeRegressionPipelineTrainConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      // Required and passed through ModelConfig.validateName, so a name that parses as a string
      // can still be rejected here.
      this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      // The caller-supplied modelUser gets the same null check as the map values, and a failure
      // joins the same error list.
      this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      this.graphName = CypherMapAccess.failOnNull("graphName", config.requireString("graphName"));
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Object.class).map(RandomSeedConfig::toLong));
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      // Required, and passed through TargetNodePropertyConfig.validateProperty, so it is checked
      // beyond just being a string.
      this.targetProperty = CypherMapAccess.failOnNull("targetProperty", TargetNodePropertyConfig.validateProperty(config.requireString("targetProperty")));
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      // Cross-field checks must run after all parsing, because they read the fields set above; a
      // NullPointerException only means a field failed to parse, and that failure is already in
      // the list.
      validateMetrics();
    } catch (IllegalArgumentException e) {
      __errors.add(e);
    } catch (NullPointerException e) {
      // ignore: fields may be unset after earlier parse errors
    }
    try {
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      __errors.add(e);
    } catch (NullPointerException e) {
      // ignore: fields may be unset after earlier parse errors
    }
    // A single error is rethrown unchanged so its own message stays. Several errors are joined
    // under one header, each on its own line indented by four tabs; for messages "a" and "b", the
    // text is the header, a line separator and four tabs, then "a", another separator and four
    // tabs, then "b". Each original is attached as suppressed, so its stack trace is kept.
    if(!__errors.isEmpty()) {
      if(__errors.size() == 1) {
         throw __errors.get(0);
      }
      String __combinedErrorMsg = __errors.stream()
        .map(Throwable::getMessage)
        .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException __combinedError = new IllegalArgumentException(__combinedErrorMsg);
      __errors.forEach(error -> __combinedError.addSuppressed(error));
      throw __combinedError;
    }
  }

  @Override
  public List<RegressionMetrics> metrics() {
    return this.metrics;
  }

  @Override
  public String pipeline() {
    return this.pipeline;
  }

  @Override
  public List<String> targetNodeLabels() {
    return this.targetNodeLabels;
  }

  @Override
  public boolean storeModelToDisk() {
    return this.storeModelToDisk;
  }

  @Override
  public List<String> relationshipTypes() {
    return this.relationshipTypes;
  }

  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    // Both graph checks always run, and their failures are combined exactly as in the constructor.
    ArrayList<IllegalArgumentException> __errors = new ArrayList<>();
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      __errors.add(e);
    }
    if(!__errors.isEmpty()) {
      if(__errors.size() == 1) {
         throw __errors.get(0);
      }
      String __combinedErrorMsg = __errors.stream()
        .map(Throwable::getMessage)
        .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException __combinedError = new IllegalArgumentException(__combinedErrorMsg);
      __errors.forEach(error -> __combinedError.addSuppressed(error));
      throw __combinedError;
    }
  }

  @Override
  public Optional<String> usernameOverride() {
    return this.usernameOverride;
  }

  @Override
  public boolean sudo() {
    return this.sudo;
  }

  @Override
  public boolean logProgress() {
    return this.logProgress;
  }

  @Override
  public Map<String, Object> toMap() {
    // LinkedHashMap keeps insertion order, so keys come out in the same order configKeys lists
    // them. Optional values are left out when empty instead of being written as null. Metrics,
    // concurrency and jobId are converted back into their renderable forms.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("metrics", RegressionMetrics.toString(metrics()));
    map.put("pipeline", pipeline());
    map.put("targetNodeLabels", targetNodeLabels());
    map.put("storeModelToDisk", storeModelToDisk());
    map.put("relationshipTypes", relationshipTypes());
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobIdParser.asString(jobId()));
    map.put("modelName", modelName());
    map.put("graphName", graphName());
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    map.put("targetProperty", targetProperty());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // "username" here matches the map key, not the accessor name usernameOverride.
    return Arrays.asList("metrics", "pipeline", "targetNodeLabels", "storeModelToDisk", "relationshipTypes", "username", "sudo", "logProgress", "concurrency", "jobId", "modelName", "graphName", "randomSeed", "targetProperty");
  }

  @Override
  public Concurrency concurrency() {
    return this.concurrency;
  }

  @Override
  public JobId jobId() {
    return this.jobId;
  }

  @Override
  public String modelName() {
    return this.modelName;
  }

  @Override
  public String modelUser() {
    return this.modelUser;
  }

  @Override
  public String graphName() {
    return this.graphName;
  }

  @Override
  public Optional<Long> randomSeed() {
    return this.randomSeed;
  }

  @Override
  public String targetProperty() {
    return this.targetProperty;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Keys match those the constructor reads. Any key left unset falls back to its default at
     * build time, or fails if the key is required.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Stored apart from the map because the constructor takes it as a separate argument; if it is
     * never set, build passes null and the constructor reports it.
     */
    @NotNull
    private String modelUser;

    /**
     * Copies every value of an existing config, so a caller can change a few settings and build a
     * new config without touching the original.
     */
    public static Builder from(NodeRegressionPipelineTrainConfig baseConfig) {
      Builder builder = new Builder();
      builder.metrics(baseConfig.metrics());
      builder.pipeline(baseConfig.pipeline());
      builder.targetNodeLabels(baseConfig.targetNodeLabels());
      builder.storeModelToDisk(baseConfig.storeModelToDisk());
      builder.relationshipTypes(baseConfig.relationshipTypes());
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.modelName(baseConfig.modelName());
      builder.modelUser(baseConfig.modelUser());
      builder.graphName(baseConfig.graphName());
      builder.randomSeed(baseConfig.randomSeed());
      builder.targetProperty(baseConfig.targetProperty());
      return builder;
    }

    public Builder modelUser(String modelUser) {
      this.modelUser = modelUser;
      return this;
    }

    public Builder metrics(List<?> metrics) {
      this.config.put("metrics", metrics);
      return this;
    }

    public Builder pipeline(String pipeline) {
      this.config.put("pipeline", pipeline);
      return this;
    }

    public Builder targetNodeLabels(List<String> targetNodeLabels) {
      this.config.put("targetNodeLabels", targetNodeLabels);
      return this;
    }

    public Builder storeModelToDisk(boolean storeModelToDisk) {
      this.config.put("storeModelToDisk", storeModelToDisk);
      return this;
    }

    public Builder relationshipTypes(List<String> relationshipTypes) {
      this.config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    public Builder usernameOverride(Optional<String> usernameOverride) {
      // Writes only when a value is present; an empty Optional leaves the map unchanged, so the
      // key stays absent (giving an empty username after build) unless the String overload already
      // set it.
      usernameOverride.ifPresent(actualusernameOverride -> this.config.put("username", actualusernameOverride));
      return this;
    }

    public Builder sudo(boolean sudo) {
      this.config.put("sudo", sudo);
      return this;
    }

    public Builder logProgress(boolean logProgress) {
      this.config.put("logProgress", logProgress);
      return this;
    }

    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    public Builder modelName(String modelName) {
      this.config.put("modelName", modelName);
      return this;
    }

    public Builder graphName(String graphName) {
      this.config.put("graphName", graphName);
      return this;
    }

    public Builder randomSeed(Object randomSeed) {
      this.config.put("randomSeed", randomSeed);
      return this;
    }

    public Builder randomSeed(Optional<Object> randomSeed) {
      // Like the Optional username setter: an empty Optional adds nothing, so the built config has
      // an empty randomSeed unless a value was put earlier.
      randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
      return this;
    }

    public Builder targetProperty(String targetProperty) {
      this.config.put("targetProperty", targetProperty);
      return this;
    }

    public NodeRegressionPipelineTrainConfig build() {
      // All parsing and validation happen only here. A missing required key (metrics, pipeline,
      // modelName, graphName or targetProperty) or an invalid value throws from build, never from
      // the setter calls.
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new NodeRegressionPipelineTrainConfigImpl(modelUser, config);
    }
  }
}
