/*
 * Turns a Cypher-style map of arguments into a configuration for training a node regression
 * pipeline. The constructor reads each key, falling back to the interface's default when an
 * optional key is absent. It collects every IllegalArgumentException so that all bad arguments are
 * reported in one throw. The nested Builder stores values in a plain map and sends them through
 * that same constructor, so both routes share one set of parsing and validation. toMap renders the
 * fields back to map form under the keys listed by configKeys, and graphStoreValidation checks the
 * config against a graph store using the same error-collecting pattern.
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
import org.neo4j.gds.config.TargetNodePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.ml.metrics.regression.RegressionMetrics;
import org.neo4j.gds.model.ModelConfig;

/**
 * Fields are set only by the constructor and exposed through the interface accessors. An optional
 * key that is absent from the map takes the matching interface default.
 */
public final class NodeRegressionPipelineTrainConfigImpl implements NodeRegressionPipelineTrainConfig {
  private List<RegressionMetrics> metrics;

  private String pipeline;

  private List<String> targetNodeLabels;

  private boolean storeModelToDisk;

  private List<String> relationshipTypes;

  /**
   * Read from the map key "username", not "usernameOverride", and trimmed with BaseConfig::trim
   * before it is stored.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  private Concurrency concurrency;

  private JobId jobId;

  private String modelName;

  /**
   * The only field not taken from the map; it arrives as a separate constructor argument and is
   * never written by toMap.
   */
  private String modelUser;

  private String graphName;

  private Optional<Long> randomSeed;

  private String targetProperty;

  public NodeRegressionPipelineTrainConfigImpl(
      @NotNull String modelUser,
      @NotNull CypherMapAccess config) {
    // Each field is parsed in its own try block, so one bad key does not stop the others from
    // being checked. For example, a missing "pipeline" and a missing "graphName" are both
    // reported, not just the first one.
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
       // Required key: requireChecked demands a List, and RegressionMetrics.parseList then
       // converts its entries into metric values.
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
       // The default comes from the interface's own targetNodeLabels(), reached through
       // NodeRegressionPipelineTrainConfig.super, so a map without this key gets the interface
       // value.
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
       this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    } catch(IllegalArgumentException e) {
       errors.add(e);
    }
    try {
       this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    } catch(IllegalArgumentException e) {
       errors.add(e);
    }
    try {
       this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    } catch(IllegalArgumentException e) {
       errors.add(e);
    }
    try {
       // Read as a plain Object, so any form ConcurrencyConfig.parse accepts can be supplied; the
       // parsed Concurrency is what gets stored.
       this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", NodeRegressionPipelineTrainConfig.super.concurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
       errors.add(e);
    }
    try {
       // Read as an Object and turned into a JobId by JobId.parse, with the interface's jobId() as
       // the default when the key is absent.
       this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", NodeRegressionPipelineTrainConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
       errors.add(e);
    }
    try {
       // Required key, and it must also pass ModelConfig.validateName before it is stored.
       this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
    } catch(IllegalArgumentException e) {
       errors.add(e);
    }
    try {
       // Goes through failOnNull like the map-derived fields, so a null argument is recorded as an
       // error instead of being stored silently.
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
       // Required key, and it must also pass TargetNodePropertyConfig.validateProperty.
       this.targetProperty = CypherMapAccess.failOnNull("targetProperty", TargetNodePropertyConfig.validateProperty(config.requireString("targetProperty")));
    } catch(IllegalArgumentException e) {
       errors.add(e);
    }
    // Cross-field checks run only after every field has been attempted. If a field they read
    // failed to parse, it is still null; the resulting NullPointerException is ignored so that
    // only the original parse error is reported.
    try {
       this.validateMetrics();
    } catch(IllegalArgumentException e) {
       errors.add(e);
    } catch(NullPointerException ignore) { }
    try {
       this.validateConcurrency();
    } catch(IllegalArgumentException e) {
       errors.add(e);
    } catch(NullPointerException ignore) { }
    // One error is rethrown unchanged. With several, the messages are joined: "Multiple errors in
    // configuration arguments:", a line separator and four tabs, then each message separated by a
    // line separator and four tabs. Every original exception is attached as suppressed, so its
    // stack trace is kept.
    if (!errors.isEmpty()) {
       if (errors.size() == 1) {
           throw errors.get(0);
       } else {
           var combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
           var combinedError = new IllegalArgumentException(combinedErrorMsg);
           errors.forEach(error -> combinedError.addSuppressed(error));
           throw combinedError;
       }
    }
  }

  @Override
  public List<RegressionMetrics> metrics() {
    return metrics;
  }

  @Override
  public String pipeline() {
    return pipeline;
  }

  @Override
  public List<String> targetNodeLabels() {
    return targetNodeLabels;
  }

  @Override
  public boolean storeModelToDisk() {
    return storeModelToDisk;
  }

  @Override
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  /**
   * All three checks run even if an earlier one fails, and their errors are combined exactly as in
   * the constructor.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
       validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
       errors.add(e);
    }
    try {
       validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
       errors.add(e);
    }
    try {
       validateTargetProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
       errors.add(e);
    }
    if (!errors.isEmpty()) {
       if (errors.size() == 1) {
           throw errors.get(0);
       } else {
           var combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
           var combinedError = new IllegalArgumentException(combinedErrorMsg);
           errors.forEach(error -> combinedError.addSuppressed(error));
           throw combinedError;
       }
    }
  }

  @Override
  public Optional<String> usernameOverride() {
    return usernameOverride;
  }

  @Override
  public boolean sudo() {
    return sudo;
  }

  @Override
  public boolean logProgress() {
    return logProgress;
  }

  /**
   * A LinkedHashMap keeps insertion order, so keys come out in the same order as configKeys. Empty
   * Optionals are left out rather than written as null. Metrics, concurrency and jobId are
   * converted with their own helpers instead of being put in as objects.
   */
  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    // RegressionMetrics.toString renders the metric list, so the stored value is a rendered form
    // rather than the metric objects themselves.
    map.put("metrics", RegressionMetrics.toString(metrics()));
    map.put("pipeline", pipeline());
    map.put("targetNodeLabels", targetNodeLabels());
    map.put("storeModelToDisk", storeModelToDisk());
    map.put("relationshipTypes", relationshipTypes());
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("modelName", modelName());
    map.put("graphName", graphName());
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    map.put("targetProperty", targetProperty());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists exactly the keys the constructor reads from the map, including "username" for
    // usernameOverride. modelUser is absent because it is passed as an argument and never read
    // from the map.
    return Arrays.asList("metrics", "pipeline", "targetNodeLabels", "storeModelToDisk", "relationshipTypes", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "modelName", "graphName", "randomSeed", "targetProperty");
  }

  @Override
  public Optional<String> clientId() {
    return clientId;
  }

  @Override
  public Optional<String> clientSecret() {
    return clientSecret;
  }

  @Override
  public Optional<String> tenant() {
    return tenant;
  }

  @Override
  public Concurrency concurrency() {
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

  @Override
  public String graphName() {
    return graphName;
  }

  @Override
  public Optional<Long> randomSeed() {
    return randomSeed;
  }

  @Override
  public String targetProperty() {
    return targetProperty;
  }

  /**
   * Each call returns a new Builder with an empty map, so separate builds do not share state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Stores raw values under their map keys without checking them; all parsing and validation
   * happen later in build.
   */
  public static final class Builder {
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Held apart from the map because the constructor takes it as its own argument. If it is never
     * set, build passes null and the constructor's failOnNull check reports it.
     */
    @NotNull
    private String modelUser;

    /**
     * Copies every accessor of an existing config into a new builder, so changing one setter and
     * calling build gives an altered copy. The Optional overloads are used for the Optional
     * fields, so an empty value leaves its key unset instead of storing null.
     */
    public static Builder from(NodeRegressionPipelineTrainConfig baseConfig) {
      var builder = new Builder();
      builder.metrics(baseConfig.metrics());
      builder.pipeline(baseConfig.pipeline());
      builder.targetNodeLabels(baseConfig.targetNodeLabels());
      builder.storeModelToDisk(baseConfig.storeModelToDisk());
      builder.relationshipTypes(baseConfig.relationshipTypes());
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.clientId(baseConfig.clientId());
      builder.clientSecret(baseConfig.clientSecret());
      builder.tenant(baseConfig.tenant());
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

    /**
     * Accepts any list, because the constructor only requires a List and leaves converting the
     * entries to RegressionMetrics.parseList.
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
     * Stores the value as given, null included. The Optional overload below skips an empty value,
     * so the key stays absent and the constructor reads an empty Optional.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * When the Optional is empty nothing is stored, so an earlier explicit value for "username" is
     * kept, not cleared.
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

    public Builder clientId(String clientId) {
      this.config.put("clientId", clientId);
      return this;
    }

    public Builder clientId(Optional<String> clientId) {
      clientId.ifPresent(actualclientId -> this.config.put("clientId", actualclientId));
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      this.config.put("clientSecret", clientSecret);
      return this;
    }

    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(actualclientSecret -> this.config.put("clientSecret", actualclientSecret));
      return this;
    }

    public Builder tenant(String tenant) {
      this.config.put("tenant", tenant);
      return this;
    }

    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(actualtenant -> this.config.put("tenant", actualtenant));
      return this;
    }

    /**
     * Typed as Object because the constructor runs the value through ConcurrencyConfig.parse. from
     * passes in an already parsed Concurrency.
     */
    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Typed as Object for the same reason as concurrency: JobId.parse converts it in the
     * constructor.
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

    public Builder randomSeed(Long randomSeed) {
      this.config.put("randomSeed", randomSeed);
      return this;
    }

    /**
     * An empty Optional leaves "randomSeed" unset, so the built config reads it as an empty
     * Optional.
     */
    public Builder randomSeed(Optional<Long> randomSeed) {
      randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
      return this;
    }

    public Builder targetProperty(String targetProperty) {
      this.config.put("targetProperty", targetProperty);
      return this;
    }

    /**
     * Wraps the collected map with CypherMapWrapper.create and runs the full constructor. Any
     * missing required key or invalid value therefore surfaces here as an
     * IllegalArgumentException, not in the setters.
     */
    public NodeRegressionPipelineTrainConfig build() {
      final CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new NodeRegressionPipelineTrainConfigImpl(modelUser, config);
    }
  }
}
