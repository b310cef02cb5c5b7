/*
 * Turns a map of procedure arguments into a typed configuration for streaming node classification
 * pipeline predictions. The constructor reads every key through CypherMapAccess, taking each
 * optional value's default from the interface, and collects each IllegalArgumentException so that
 * all bad keys are reported in one exception. The accessors return the stored fields, toMap turns
 * them back into a key-value map, and graphStoreValidation checks the chosen labels and types
 * against a graph store. The nested Builder gathers raw values in a map and passes them through
 * this same constructor, so built configs get the same defaults and validation.
 */
package org.neo4j.gds.procedures.pipelines;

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
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.model.ModelConfig;

public final class NodeClassificationPredictPipelineStreamConfigImpl implements NodeClassificationPredictPipelineStreamConfig {
  private boolean includePredictedProbabilities;

  private List<String> targetNodeLabels;

  private List<String> relationshipTypes;

  /**
   * Read from the "username" key; an absent key gives an empty Optional and a present value is
   * trimmed through BaseConfig::trim.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  private Concurrency concurrency;

  private JobId jobId;

  private String graphName;

  private String modelName;

  /**
   * Comes from the constructor argument rather than the map, and is left out of toMap and
   * configKeys.
   */
  private String modelUser;

  public NodeClassificationPredictPipelineStreamConfigImpl(@NotNull final String modelUser,
      @NotNull final CypherMapAccess config) {
    // Each field is parsed in its own try block, so one invalid key does not stop the rest from
    // being checked and all failures are reported together.
    final var errors = new ArrayList<IllegalArgumentException>();
    try {
      // When the key is absent, the interface's default method supplies the value; the same
      // pattern holds for the other optional keys below.
      this.includePredictedProbabilities = config.getBool("includePredictedProbabilities", NodeClassificationPredictPipelineStreamConfig.super.includePredictedProbabilities());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The value is checked only against the raw List class, then rejected if it is null.
      this.targetNodeLabels = CypherMapAccess.failOnNull("targetNodeLabels", config.<List>getChecked("targetNodeLabels", NodeClassificationPredictPipelineStreamConfig.super.targetNodeLabels(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.<List>getChecked("relationshipTypes", NodeClassificationPredictPipelineStreamConfig.super.relationshipTypes(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", NodeClassificationPredictPipelineStreamConfig.super.sudo());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", NodeClassificationPredictPipelineStreamConfig.super.logProgress());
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
      // Any object type is accepted here, and ConcurrencyConfig.parse turns it into a Concurrency;
      // parse failures land in the error list like the others.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.<Object>getChecked("concurrency", NodeClassificationPredictPipelineStreamConfig.super.concurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Like concurrency, the raw value is converted by JobId.parse, with the interface default
      // used when the key is missing.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.<Object>getChecked("jobId", NodeClassificationPredictPipelineStreamConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // requireString has no default, so graphName is mandatory.
      this.graphName = CypherMapAccess.failOnNull("graphName", config.requireString("graphName"));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // modelName is mandatory and must also pass ModelConfig.validateName.
      this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // A null modelUser argument is reported through the same error list as the map keys.
      this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Runs only after every field assignment has been attempted; a NullPointerException thrown
      // here is caught and dropped without being recorded, so the constructor still reaches the
      // error report.
      validateConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException e) {
    }
    if(!errors.isEmpty()) {
      // A single error is rethrown unchanged, keeping its original message and type.
      if(errors.size() == 1) {
        throw errors.get(0);
      } else {
        // Several errors are joined under a header line, each on its own line indented by four
        // tabs; for example, a bad graphName and a bad modelName give the header followed by those
        // two messages.
        var combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "				", "Multiple errors in configuration arguments:" + System.lineSeparator() + "				", ""));
        IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
        // The original exceptions are attached as suppressed, so their stack traces stay
        // available.
        errors.forEach((var error) -> combinedError.addSuppressed(error));
        throw combinedError;
      }
    }
  }

  @Override
  public boolean includePredictedProbabilities() {
    return this.includePredictedProbabilities;
  }

  @Override
  public List<String> targetNodeLabels() {
    return this.targetNodeLabels;
  }

  @Override
  public List<String> relationshipTypes() {
    return this.relationshipTypes;
  }

  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    // Both validations always run, even if the first fails, and their failures are combined the
    // same way as in the constructor.
    final var errors_ = new ArrayList<IllegalArgumentException>();
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors_.add(e);
    }
    if(!errors_.isEmpty()) {
      if(errors_.size() == 1) {
        throw errors_.get(0);
      } else {
        var combinedErrorMsg_ = errors_.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "				", "Multiple errors in configuration arguments:" + System.lineSeparator() + "				", ""));
        IllegalArgumentException combinedError_ = new IllegalArgumentException(combinedErrorMsg_);
        errors_.forEach((var error_) -> combinedError_.addSuppressed(error_));
        throw combinedError_;
      }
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
    // LinkedHashMap keeps the keys in insertion order, which follows the order of configKeys.
    var map = new LinkedHashMap<String, Object>();
    map.put("includePredictedProbabilities", includePredictedProbabilities());
    map.put("targetNodeLabels", targetNodeLabels());
    map.put("relationshipTypes", relationshipTypes());
    // Empty Optionals are skipped, so the map has no entry for an absent username, clientId,
    // clientSecret or tenant.
    usernameOverride().ifPresent((var username) -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent((var clientId) -> map.put("clientId", clientId));
    clientSecret().ifPresent((var clientSecret) -> map.put("clientSecret", clientSecret));
    tenant().ifPresent((var tenant) -> map.put("tenant", tenant));
    // concurrency and jobId are written in their rendered forms rather than as the parsed objects.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("graphName", graphName());
    map.put("modelName", modelName());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists the thirteen accepted map keys; modelUser is not among them because it never comes
    // from the map.
    return Arrays.asList(new String[] {"includePredictedProbabilities", "targetNodeLabels", "relationshipTypes", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "graphName", "modelName"});
  }

  @Override
  public Optional<String> clientId() {
    return this.clientId;
  }

  @Override
  public Optional<String> clientSecret() {
    return this.clientSecret;
  }

  @Override
  public Optional<String> tenant() {
    return this.tenant;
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
  public String graphName() {
    return this.graphName;
  }

  @Override
  public String modelName() {
    return this.modelName;
  }

  @Override
  public String modelUser() {
    return this.modelUser;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Holds raw, unvalidated values under their configuration key names; nothing is checked until
     * build runs the constructor.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Kept apart from the map because the constructor takes it as its own parameter.
     */
    @NotNull
    private String modelUser;

    /**
     * Copies every value from an existing config; empty Optional values are skipped by the
     * Optional setters, so they stay absent in the copy.
     */
    public static Builder from(NodeClassificationPredictPipelineStreamConfig baseConfig) {
      var builder = new Builder();
      builder.includePredictedProbabilities(baseConfig.includePredictedProbabilities());
      builder.targetNodeLabels(baseConfig.targetNodeLabels());
      builder.relationshipTypes(baseConfig.relationshipTypes());
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.clientId(baseConfig.clientId());
      builder.clientSecret(baseConfig.clientSecret());
      builder.tenant(baseConfig.tenant());
      // The already parsed Concurrency and JobId objects are stored as they are and go through
      // ConcurrencyConfig.parse and JobId.parse again when build is called.
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.graphName(baseConfig.graphName());
      builder.modelName(baseConfig.modelName());
      builder.modelUser(baseConfig.modelUser());
      return builder;
    }

    public Builder modelUser(String modelUser) {
      this.modelUser = modelUser;
      return this;
    }

    public Builder includePredictedProbabilities(boolean includePredictedProbabilities) {
      this.config.put("includePredictedProbabilities", includePredictedProbabilities);
      return this;
    }

    public Builder targetNodeLabels(List<String> targetNodeLabels) {
      this.config.put("targetNodeLabels", targetNodeLabels);
      return this;
    }

    public Builder relationshipTypes(List<String> relationshipTypes) {
      this.config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    /**
     * The String overload stores the value directly under the "username" key.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional leaves the map untouched, so a username set earlier is kept rather than
     * cleared; the clientId, clientSecret and tenant overloads behave the same way.
     */
    public Builder usernameOverride(Optional<String> usernameOverride) {
      usernameOverride.ifPresent((var actualusernameOverride) -> this.config.put("username", actualusernameOverride));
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
      clientId.ifPresent((var actualclientId) -> this.config.put("clientId", actualclientId));
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      this.config.put("clientSecret", clientSecret);
      return this;
    }

    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent((var actualclientSecret) -> this.config.put("clientSecret", actualclientSecret));
      return this;
    }

    public Builder tenant(String tenant) {
      this.config.put("tenant", tenant);
      return this;
    }

    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent((var actualtenant) -> this.config.put("tenant", actualtenant));
      return this;
    }

    /**
     * Takes any object, since the constructor hands it to ConcurrencyConfig.parse.
     */
    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Takes any object, since the constructor hands it to JobId.parse.
     */
    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    public Builder graphName(String graphName) {
      this.config.put("graphName", graphName);
      return this;
    }

    public Builder modelName(String modelName) {
      this.config.put("modelName", modelName);
      return this;
    }

    /**
     * Each call builds a new config from the current map contents, applying all defaults and
     * validations; leaving out graphName or modelName makes the constructor throw, and an unset
     * modelUser arrives as null at its null check.
     */
    public NodeClassificationPredictPipelineStreamConfig build() {
      var config = CypherMapWrapper.create(this.config);
      return new NodeClassificationPredictPipelineStreamConfigImpl(this.modelUser, config);
    }
  }
}
