/*
 * Parses a map of Cypher arguments into the settings for training a node classification pipeline.
 * The constructor checks each key on its own and reports all failures together. Accessors return
 * the parsed values, toMap renders them back into an ordered map, and configKeys lists the
 * accepted keys. graphStoreValidation checks the settings against a graph store, using the same
 * collect-then-throw pattern. The nested Builder fills a plain map key by key and passes it,
 * wrapped, to the constructor; modelUser is passed separately because it is not a map key.
 */
package org.neo4j.gds.ml.pipeline.nodePipeline.classification.train;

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
import org.neo4j.gds.ml.metrics.classification.ClassificationMetricSpecification;
import org.neo4j.gds.model.ModelConfig;

/**
 * Holds one field per accepted key, plus modelUser. Every field is assigned only in the
 * constructor. A field whose parse threw keeps its Java default (null, empty or false), but in
 * that case the constructor throws before the object can be used.
 */
public final class NodeClassificationPipelineTrainConfigImpl implements NodeClassificationPipelineTrainConfig {
  private List<ClassificationMetricSpecification> metrics;

  private String pipeline;

  private List<String> targetNodeLabels;

  private boolean storeModelToDisk;

  private List<String> relationshipTypes;

  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  private Concurrency concurrency;

  private JobId jobId;

  private String modelName;

  private String modelUser;

  private String graphName;

  private Optional<Long> randomSeed;

  private String targetProperty;

  /**
   * Reads each key in its own try block, so one bad argument does not stop the others from being
   * checked. Keys read with requireString or requireChecked must be present. Keys read with
   * getChecked or getBool fall back to the interface's default, and getOptional keys become empty
   * Optionals when missing.
   */
  public NodeClassificationPipelineTrainConfigImpl(@NotNull String modelUser, @NotNull CypherMapAccess config) {
    var errors = new ArrayList<IllegalArgumentException>();
    try {
      // The raw list is parsed into metric specifications before the null check, so a malformed
      // entry is reported under this step's exception.
      this.metrics = CypherMapAccess.failOnNull("metrics", ClassificationMetricSpecification.Parser.parse(config.requireChecked("metrics", List.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.pipeline = CypherMapAccess.failOnNull("pipeline", config.requireString("pipeline"));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.targetNodeLabels = CypherMapAccess.failOnNull("targetNodeLabels", config.getChecked("targetNodeLabels", NodeClassificationPipelineTrainConfig.super.targetNodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // When the key is absent, the value comes from the interface's default storeModelToDisk.
      this.storeModelToDisk = config.getBool("storeModelToDisk", NodeClassificationPipelineTrainConfig.super.storeModelToDisk());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", NodeClassificationPipelineTrainConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // A supplied username is trimmed through BaseConfig::trim before it is stored. An absent key
      // gives an empty Optional.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", NodeClassificationPipelineTrainConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", NodeClassificationPipelineTrainConfig.super.logProgress());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The value is read as a plain Object and handed to ConcurrencyConfig.parse, so the map may
      // hold whatever form that parser accepts. When the key is absent, the interface default is
      // parsed instead.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", NodeClassificationPipelineTrainConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Like concurrency, jobId is read as an Object and parsed, with the interface default used
      // when the key is missing.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", NodeClassificationPipelineTrainConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The name must be present and must then pass ModelConfig.validateName before it is stored.
      this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // modelUser is checked only for null. It never comes from the map, which is why configKeys
      // and toMap leave it out.
      this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.graphName = CypherMapAccess.failOnNull("graphName", config.requireString("graphName"));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // randomSeed is optional and read as a Long. When it is absent, the field is an empty
      // Optional and no seed is recorded.
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The property name is required and passes through TargetNodePropertyConfig.validateProperty
      // before it is stored.
      this.targetProperty = CypherMapAccess.failOnNull("targetProperty", TargetNodePropertyConfig.validateProperty(config.requireString("targetProperty")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    // This runs after all fields are parsed because it works on the parsed values. A
    // NullPointerException from it is discarded, so the caller sees the argument errors gathered
    // above.
    try {
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {
    }
    if (!errors.isEmpty()) {
      // A single error is rethrown as it is, keeping its own message and stack trace.
      if (errors.size() == 1) {
        throw errors.get(0);
      } else {
        // With two errors whose messages are a and b, this gives the header line, followed by a
        // and then b, each on its own indented line.
        var combinedErrorMsg = errors.stream()
          .map(Throwable::getMessage)
          .collect(Collectors.joining(System.lineSeparator() + "				", "Multiple errors in configuration arguments:" + System.lineSeparator() + "				", ""));
        var combinedError = new IllegalArgumentException(combinedErrorMsg);
        // Each original exception is attached as suppressed, so its stack trace survives inside
        // the combined one.
        errors.forEach(combinedError::addSuppressed);
        throw combinedError;
      }
    }
  }

  @Override
  public List<ClassificationMetricSpecification> metrics() {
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

  @Override
  public void graphStoreValidation(GraphStore graphStore,
          Collection<NodeLabel> selectedLabels,
          Collection<RelationshipType> selectedRelationshipTypes) {
    // All three checks run even when an earlier one fails. Their failures are combined exactly as
    // in the constructor: one error is rethrown as it is, and several are joined into a single
    // IllegalArgumentException.
    var errors = new ArrayList<IllegalArgumentException>();
    try {
      validateNodeLabels(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateTargetProperty(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      } else {
        var combinedErrorMsg = errors.stream()
          .map(Throwable::getMessage)
          .collect(Collectors.joining(System.lineSeparator() + "				", "Multiple errors in configuration arguments:" + System.lineSeparator() + "				", ""));
        var combinedError = new IllegalArgumentException(combinedErrorMsg);
        errors.forEach(combinedError::addSuppressed);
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

  @Override
  public Map<String, Object> toMap() {
    // A LinkedHashMap keeps insertion order, which follows the order of configKeys.
    Map<String, Object> map = new LinkedHashMap<>();
    // Metrics are stored as strings produced by
    // ClassificationMetricSpecification.specificationsToString, not as specification objects.
    map.put("metrics", ClassificationMetricSpecification.specificationsToString(metrics()));
    map.put("pipeline", pipeline());
    map.put("targetNodeLabels", targetNodeLabels());
    map.put("storeModelToDisk", storeModelToDisk());
    map.put("relationshipTypes", relationshipTypes());
    // An empty Optional adds no entry, so username, clientId, clientSecret, tenant and randomSeed
    // appear only when they are set.
    usernameOverride().ifPresent(usernameOverride -> map.put("username", usernameOverride));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // Concurrency and jobId are stored in rendered form through their own helpers rather than as
    // the parsed objects.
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
    // Lists the map keys the constructor reads. The usernameOverride accessor corresponds to the
    // key username, and modelUser is absent because it is not read from the map.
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

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Holds raw values under their map keys until build. The builder does no parsing or validation
     * itself; the constructor does all of it.
     */
    private final Map<String, Object> config = new HashMap<>();

    @NotNull
    private String modelUser;

    /**
     * Copies every value from an existing config, so a caller can change a few keys and build
     * again. The Optional overloads skip absent values, which leaves those keys out of the map so
     * the constructor again sees them as missing.
     */
    public static Builder from(NodeClassificationPipelineTrainConfig baseConfig) {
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

    public Builder metrics(List<?> metrics) {
      config.put("metrics", metrics);
      return this;
    }

    public Builder pipeline(String pipeline) {
      config.put("pipeline", pipeline);
      return this;
    }

    public Builder targetNodeLabels(List<String> targetNodeLabels) {
      config.put("targetNodeLabels", targetNodeLabels);
      return this;
    }

    public Builder storeModelToDisk(boolean storeModelToDisk) {
      config.put("storeModelToDisk", storeModelToDisk);
      return this;
    }

    public Builder relationshipTypes(List<String> relationshipTypes) {
      config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    /**
     * Stores the value under username, the key the constructor reads for usernameOverride.
     */
    public Builder usernameOverride(String usernameOverride) {
      config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional leaves any earlier value for username in place rather than removing it.
     */
    public Builder usernameOverride(Optional<String> usernameOverride) {
      usernameOverride.ifPresent(actualusernameOverride -> config.put("username", actualusernameOverride));
      return this;
    }

    public Builder sudo(boolean sudo) {
      config.put("sudo", sudo);
      return this;
    }

    public Builder logProgress(boolean logProgress) {
      config.put("logProgress", logProgress);
      return this;
    }

    public Builder clientId(String clientId) {
      config.put("clientId", clientId);
      return this;
    }

    /**
     * Like the other Optional overloads, this writes only when a value is present and never clears
     * the key.
     */
    public Builder clientId(Optional<String> clientId) {
      clientId.ifPresent(actualclientId -> config.put("clientId", actualclientId));
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      config.put("clientSecret", clientSecret);
      return this;
    }

    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret", actualclientSecret));
      return this;
    }

    public Builder tenant(String tenant) {
      config.put("tenant", tenant);
      return this;
    }

    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(actualtenant -> config.put("tenant", actualtenant));
      return this;
    }

    /**
     * Accepts any Object, since the constructor parses this key from Object through
     * ConcurrencyConfig.parse.
     */
    public Builder concurrency(Object concurrency) {
      config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    public Builder modelName(String modelName) {
      config.put("modelName", modelName);
      return this;
    }

    public Builder graphName(String graphName) {
      config.put("graphName", graphName);
      return this;
    }

    public Builder randomSeed(Long randomSeed) {
      config.put("randomSeed", randomSeed);
      return this;
    }

    /**
     * An empty Optional adds nothing, so the built config ends up with no randomSeed unless one
     * was set before.
     */
    public Builder randomSeed(Optional<Long> randomSeed) {
      randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed", actualrandomSeed));
      return this;
    }

    public Builder targetProperty(String targetProperty) {
      config.put("targetProperty", targetProperty);
      return this;
    }

    /**
     * Each call wraps the current map and constructs a new config. Missing required keys such as
     * pipeline, modelName, graphName, targetProperty or metrics therefore surface here as the
     * combined IllegalArgumentException.
     */
    public NodeClassificationPipelineTrainConfig build() {
      var config = CypherMapWrapper.create(this.config);
      return new NodeClassificationPipelineTrainConfigImpl(modelUser, config);
    }
  }
}
