/*
 * Turns a map of Cypher configuration values into the typed settings for training a node
 * regression pipeline. Keys that are absent take their defaults from the interface's default
 * methods. Each key is parsed in its own try block, and every IllegalArgumentException is
 * collected, so a single constructor call reports all bad keys together. graphStoreValidation uses
 * the same collect-then-throw pattern for its checks against a graph store. The Builder stores raw
 * values in a plain map and passes them through the same constructor, and toMap writes the parsed
 * values back out under the same keys.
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
import org.neo4j.gds.config.TargetNodePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.ml.metrics.regression.RegressionMetrics;
import org.neo4j.gds.model.ModelConfig;

public final class NodeRegressionPipelineTrainConfigImpl implements NodeRegressionPipelineTrainConfig {
  /**
   * Holds the list parsed by RegressionMetrics.parseList from the required "metrics" key; it stays
   * null if that parse threw.
   */
  private List<RegressionMetrics> metrics;

  private String pipeline;

  private List<String> targetNodeLabels;

  private boolean storeModelToDisk;

  private List<String> relationshipTypes;

  /**
   * Empty when the "username" key is absent; otherwise holds the trimmed string.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private int concurrency;

  private JobId jobId;

  private String modelName;

  private String modelUser;

  private String graphName;

  /**
   * Empty when "randomSeed" is absent, and toMap then leaves the key out.
   */
  private Optional<Long> randomSeed;

  private String targetProperty;

  /**
   * modelUser is passed as a separate argument rather than read from the map, which is why
   * configKeys does not list it.
   */
  public NodeRegressionPipelineTrainConfigImpl(@NotNull String modelUser,
      @NotNull CypherMapAccess config) {
    // Failures are gathered here instead of thrown at once, so the caller sees every invalid key
    // in one exception.
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // requireChecked makes "metrics" mandatory and checks that its value is a List before the
      // entries are parsed into metric values.
      this.metrics = CypherMapAccess.failOnNull("metrics", RegressionMetrics.parseList(config.requireChecked("metrics", List.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.pipeline = CypherMapAccess.failOnNull("pipeline", config.requireString("pipeline"));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // getChecked falls back to the interface default when the key is absent; a present value
      // that is not a List is rejected.
      this.targetNodeLabels = CypherMapAccess.failOnNull("targetNodeLabels", config.getChecked("targetNodeLabels", NodeRegressionPipelineTrainConfig.super.targetNodeLabels(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.storeModelToDisk = config.getBool("storeModelToDisk", NodeRegressionPipelineTrainConfig.super.storeModelToDisk());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", NodeRegressionPipelineTrainConfig.super.relationshipTypes(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The username is trimmed through BaseConfig::trim before it is stored.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", NodeRegressionPipelineTrainConfig.super.sudo());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", NodeRegressionPipelineTrainConfig.super.logProgress());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.concurrency = config.getInt("concurrency", NodeRegressionPipelineTrainConfig.super.concurrency());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // jobId is read as a plain Object and handed to JobId.parse, so the default jobId from the
      // interface also goes through the parser.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", NodeRegressionPipelineTrainConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The name is run through ModelConfig.validateName after requireString has ensured that the
      // key is present.
      this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // A null modelUser is checked here alongside the map keys, so it is reported with the other
      // errors.
      this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.graphName = CypherMapAccess.failOnNull("graphName", config.requireString("graphName"));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.targetProperty = CypherMapAccess.failOnNull("targetProperty", TargetNodePropertyConfig.validateProperty(config.requireString("targetProperty")));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    // If an earlier parse failed, the field it would have set is still null, and a check that
    // reads it may throw NullPointerException. That case is ignored because the real cause is
    // already in errors.
    try {
      validateMetrics();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignore) {
    }
    try {
      validateConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignore) {
    }
    // One error is rethrown as it is. Several are merged: for example, missing "pipeline" and
    // "graphName" give "Multiple errors in configuration arguments:" followed by each message on
    // its own line, indented by four tabs, with the originals attached as suppressed exceptions.
    if(!errors.isEmpty()) {
      if(errors.size() == 1) {
        throw errors.get(0);
      } else {
        String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
        errors.forEach(error -> combinedError.addSuppressed(error));
        throw combinedError;
      }
    }
  }

  /**
   * The list of metrics to compute.
   */
  @Override
  public List<RegressionMetrics> metrics() {
    return metrics;
  }

  /**
   * The name of the pipeline to use for training.
   */
  @Override
  public String pipeline() {
    return pipeline;
  }

  /**
   * Filter the named graph using the given node labels.
   */
  @Override
  public List<String> targetNodeLabels() {
    return targetNodeLabels;
  }

  /**
   * Store persisted model on disk.
   */
  @Override
  public boolean storeModelToDisk() {
    return storeModelToDisk;
  }

  /**
   * Filter the named graph using the given relationship types.
   */
  @Override
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  /**
   * All three checks run even when an earlier one fails, so every problem with labels,
   * relationship types and the target property is reported together.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore,
      Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
    ArrayList<IllegalArgumentException> validationErrors = new ArrayList<>();
    try {
      // Each validator receives the same graph store and selections; the order only affects the
      // order of messages in the combined error.
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException validationError) {
      validationErrors.add(validationError);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException validationError) {
      validationErrors.add(validationError);
    }
    try {
      validateTargetProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException validationError) {
      validationErrors.add(validationError);
    }
    // Errors are combined exactly as in the constructor: a single error is rethrown directly, and
    // several are joined into one message.
    if(!validationErrors.isEmpty()) {
      if(validationErrors.size() == 1) {
        throw validationErrors.get(0);
      } else {
        String combinedValidationErrorMsg = validationErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        IllegalArgumentException combinedValidationError = new IllegalArgumentException(combinedValidationErrorMsg);
        validationErrors.forEach(validationError -> combinedValidationError.addSuppressed(validationError));
        throw combinedValidationError;
      }
    }
  }

  /**
   * Username given under the {@code username} key, if any.
   */
  @Override
  public Optional<String> usernameOverride() {
    return usernameOverride;
  }

  @Override
  public boolean sudo() {
    return sudo;
  }

  /**
   * If disabled the progress percentage will not be logged.
   */
  @Override
  public boolean logProgress() {
    return logProgress;
  }

  /**
   * The configuration keys read by this class.
   */
  @Override
  public Collection<String> configKeys() {
    // Lists the 14 keys read from the map, with "username" standing for usernameOverride;
    // modelUser is absent because it is not a map key.
    return Arrays.asList("metrics","pipeline","targetNodeLabels","storeModelToDisk","relationshipTypes","username","sudo","logProgress","concurrency","jobId","modelName","graphName","randomSeed","targetProperty");
  }

  @Override
  public Map<String, Object> toMap() {
    // LinkedHashMap keeps insertion order, so the output lists keys in the same order as
    // configKeys.
    Map<String, Object> map = new LinkedHashMap<>();
    // Metrics are written as strings through RegressionMetrics.toString rather than as the parsed
    // values.
    map.put("metrics", RegressionMetrics.toString(metrics()));
    map.put("pipeline", pipeline());
    map.put("targetNodeLabels", targetNodeLabels());
    map.put("storeModelToDisk", storeModelToDisk());
    map.put("relationshipTypes", relationshipTypes());
    // An empty override adds no entry, so feeding this map back into the constructor leaves the
    // key absent again.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    map.put("concurrency", concurrency());
    // jobId is converted back to text through JobId.asString.
    map.put("jobId", JobId.asString(jobId()));
    map.put("modelName", modelName());
    map.put("graphName", graphName());
    // randomSeed is written only when present, mirroring how username is handled.
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    map.put("targetProperty", targetProperty());
    return map;
  }

  @Override
  public int concurrency() {
    return concurrency;
  }

  @Override
  public JobId jobId() {
    return jobId;
  }

  @Override
  public String modelName() {
    return modelName;
  }

  @Override
  public String modelUser() {
    return modelUser;
  }

  /**
   * The name under which the graph is stored in the catalog.
   */
  @Override
  public String graphName() {
    return graphName;
  }

  /**
   * Seed value for random number generator.
   */
  @Override
  public Optional<Long> randomSeed() {
    return randomSeed;
  }

  /**
   * Node property to use as target.
   */
  @Override
  public String targetProperty() {
    return targetProperty;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Holds raw, unparsed values under their configuration keys; parsing and validation happen
     * only in build.
     */
    private final Map<String, Object> config = new HashMap<>();

    @NotNull
    private String modelUser;

    /**
     * Copies every accessor of an existing config. Through the Optional overloads, an absent
     * username or randomSeed stays unset, so the constructor sees the same absence.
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

    /**
     * Kept out of the map because the constructor takes modelUser as a separate argument.
     */
    public Builder modelUser(String modelUser) {
      this.modelUser = modelUser;
      return this;
    }

    /**
     * Accepts any list, because the constructor parses the entries through
     * RegressionMetrics.parseList.
     */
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


    /**
     * Puts the value under "username" as given, replacing any earlier value.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * Leaves the key untouched when the Optional is empty.
     */
    public Builder usernameOverride(Optional<String> usernameOverride) {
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


    public Builder concurrency(int concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }


    /**
     * Typed as Object because the constructor hands the value to JobId.parse.
     */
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


    /**
     * Puts the boxed value directly, while the Optional overload below adds it only when present.
     */
    public Builder randomSeed(Long randomSeed) {
      this.config.put("randomSeed", randomSeed);
      return this;
    }

    public Builder randomSeed(Optional<Long> randomSeed) {
      randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
      return this;
    }


    public Builder targetProperty(String targetProperty) {
      this.config.put("targetProperty", targetProperty);
      return this;
    }


    /**
     * Wraps the map in a CypherMapWrapper and runs the full constructor, so building throws the
     * same combined errors that parsing user input does.
     */
    public NodeRegressionPipelineTrainConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new NodeRegressionPipelineTrainConfigImpl(modelUser, config);
    }
  }
}
