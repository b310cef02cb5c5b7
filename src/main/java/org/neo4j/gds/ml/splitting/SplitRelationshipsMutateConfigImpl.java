/*
 * Turns a Cypher parameter map into the configuration for splitting relationships into a holdout
 * set and a remaining set, with negative sampling. The constructor reads every key, collects each
 * IllegalArgumentException, and throws either the single error or one combined error.
 * graphStoreValidation then checks the parsed values against a concrete graph in the same
 * collect-then-throw way. toMap writes the values back under their map keys. Builder gathers
 * values in a plain map and passes it through the same constructor, so built instances get the
 * same parsing and validation.
 */
package org.neo4j.gds.ml.splitting;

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

public final class SplitRelationshipsMutateConfigImpl implements SplitRelationshipsMutateConfig {
  private double holdoutFraction;
  private double negativeSamplingRatio;
  private List<String> sourceNodeLabels;
  private List<String> targetNodeLabels;
  private RelationshipType holdoutRelationshipType;
  private RelationshipType remainingRelationshipType;
  private List<String> nonNegativeRelationshipTypes;
  private List<String> relationshipTypes;
  private Optional<String> usernameOverride;
  private boolean sudo;
  private boolean logProgress;
  private Optional<String> clientId;
  private Optional<String> clientSecret;
  private Optional<String> tenant;
  private Concurrency concurrency;
  private JobId jobId;
  private Optional<Long> randomSeed;
  private Optional<String> relationshipWeightProperty;

  public SplitRelationshipsMutateConfigImpl(
      @NotNull CypherMapAccess config
  ) {
    // Each key is parsed in its own try block, so one bad key does not stop the others from being
    // checked. The user sees every problem at once instead of fixing them one at a time.
    var all_errors = new ArrayList<IllegalArgumentException>();
    try {
      this.holdoutFraction = config.requireDouble("holdoutFraction");
      // A fraction of the relationships: the value must lie in the open interval (0, 1).
      CypherMapAccess.validateDoubleRange("holdoutFraction", this.holdoutFraction, 0, 1 , false, false);
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      // Unlike holdoutFraction, both bounds are inclusive here. Zero is accepted, and any finite
      // non-negative ratio passes.
      this.negativeSamplingRatio = config.requireDouble("negativeSamplingRatio");
      CypherMapAccess.validateDoubleRange("negativeSamplingRatio", this.negativeSamplingRatio, 0, Double.MAX_VALUE , true, true);
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      // A missing key falls back to the interface's default list. failOnNull then turns a null
      // result into an error named after this key.
      this.sourceNodeLabels = CypherMapAccess.failOnNull("sourceNodeLabels", config.getChecked("sourceNodeLabels", SplitRelationshipsMutateConfig.super.sourceNodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      this.targetNodeLabels = CypherMapAccess.failOnNull("targetNodeLabels", config.getChecked("targetNodeLabels", SplitRelationshipsMutateConfig.super.targetNodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      // requireString makes the key mandatory, with no default. The resulting string is wrapped as
      // a RelationshipType before the null check.
      this.holdoutRelationshipType = CypherMapAccess.failOnNull("holdoutRelationshipType", RelationshipType.of(config.requireString("holdoutRelationshipType")));
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      this.remainingRelationshipType = CypherMapAccess.failOnNull("remainingRelationshipType", RelationshipType.of(config.requireString("remainingRelationshipType")));
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      this.nonNegativeRelationshipTypes = CypherMapAccess.failOnNull("nonNegativeRelationshipTypes", config.getChecked("nonNegativeRelationshipTypes", SplitRelationshipsMutateConfig.super.nonNegativeRelationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", SplitRelationshipsMutateConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      // The map key is "username", but the value is stored as usernameOverride after trimming with
      // BaseConfig::trim. toMap, configKeys and the Builder use the same "username" key.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      // Both booleans take their defaults from the interface when the key is absent.
      this.sudo = config.getBool("sudo", SplitRelationshipsMutateConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", SplitRelationshipsMutateConfig.super.logProgress());
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      // concurrency and jobId are read as plain Objects and handed to their own parse methods. A
      // value that cannot be parsed fails inside the try and is recorded like any other key error.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", SplitRelationshipsMutateConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", SplitRelationshipsMutateConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      // randomSeed must arrive as a Long. An absent key gives an empty Optional, not an error.
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    }
    try {
          // Cross-field checks run only after all keys are read. If an earlier key failed, its
          // field keeps the Java default (null for references). A NullPointerException from the
          // check is dropped, so only the IllegalArgumentExceptions already collected are
          // reported.
          validateConcurrency();
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    } catch (NullPointerException ignored) {}
    try {
          validateRelationshipWeightProperty();
    } catch (IllegalArgumentException e) {
      all_errors.add(e);
    } catch (NullPointerException ignored) {}
    // With exactly one error, that exception is rethrown unchanged. With two errors whose messages
    // are "a" and "b", the message becomes "Multiple errors in configuration arguments:" followed,
    // each on its own line after four tabs, by "a" and then "b". Both originals are attached as
    // suppressed exceptions.
    if(!all_errors.isEmpty()) {
      if(all_errors.size() == 1) {
        throw all_errors.get(0);
      } else {
        var combined_error_msg = all_errors.stream()
          .map(Throwable::getMessage)
          .collect(Collectors.joining(
            System.lineSeparator() + "\t\t\t\t",
            "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
            ""
          ));
        var combined_error = new IllegalArgumentException(combined_error_msg);
        all_errors.forEach(combined_error::addSuppressed);
        throw combined_error;
      }
    }
  }

  /**
   * The fraction of relationships that should be held out as the positive class.
   */
  @Override
  public double holdoutFraction() {
    return holdoutFraction;
  }

  /**
   * The ratio between negative and positive examples to include in the negative set.
   */
  @Override
  public double negativeSamplingRatio() {
    return negativeSamplingRatio;
  }

  /**
   * Source node labels to be taken into account when generating negative samples.
   */
  @Override
  public List<String> sourceNodeLabels() {
    return sourceNodeLabels;
  }

  /**
   * Target node labels to be taken into account when generating negative samples.
   */
  @Override
  public List<String> targetNodeLabels() {
    return targetNodeLabels;
  }

  /**
   * The relationship type of the holdout relationships.
   */
  @Override
  public RelationshipType holdoutRelationshipType() {
    return holdoutRelationshipType;
  }

  /**
   * The relationship type of the remaining relationships.
   */
  @Override
  public RelationshipType remainingRelationshipType() {
    return remainingRelationshipType;
  }

  /**
   * Additional relationship types which should be considered as already existing relationships.
   */
  @Override
  public List<String> nonNegativeRelationshipTypes() {
    return nonNegativeRelationshipTypes;
  }

  /**
   * Only the relationship types contained in this list are considered.
   */
  @Override
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  /**
   * Validates the configured parameters against the given graph, collecting all validation errors.
   */
  @Override
  public void graphStoreValidation(
      GraphStore graphStore,
      Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes
  ) {
    // All six checks run in a fixed order, each with the same graph, labels and types. A failure
    // is recorded, not rethrown, so later checks still run. Only IllegalArgumentException is
    // caught here; any other exception escapes at once.
    var errors_ = new ArrayList<IllegalArgumentException>();
    try {
          validateRemainingRelType(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
          validateHoldOutRelType(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
          validateNonNegativeRelTypesExist(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
          validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
          validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
          relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    // The errors are combined the same way as in the constructor: one error is rethrown as is,
    // several become one exception with a joined message and suppressed originals.
    if(!errors_.isEmpty()) {
      if(errors_.size() == 1) {
        throw errors_.get(0);
      } else {
        var combined_error_msg_ = errors_.stream()
          .map(Throwable::getMessage)
          .collect(Collectors.joining(
            System.lineSeparator() + "\t\t\t\t",
            "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
            ""
          ));
        var combined_error_ = new IllegalArgumentException(combined_error_msg_);
        errors_.forEach(combined_error_::addSuppressed);
        throw combined_error_;
      }
    }
  }

  /**
   * The username given under the "username" key, trimmed.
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
   * Flag to enable/disable the progress logging of the algorithms computations.
   */
  @Override
  public boolean logProgress() {
    return logProgress;
  }

  @Override
  public Map<String, Object> toMap() {
    // A LinkedHashMap keeps the keys in the same order as configKeys. Empty optionals are left
    // out, and non-primitive types are written as strings or rendered forms
    // (RelationshipType.toString, ConcurrencyConfig.render, JobId.asString), so the map holds
    // plain values.
    var map = new LinkedHashMap<String, Object>();
    map.put("holdoutFraction", holdoutFraction());
    map.put("negativeSamplingRatio", negativeSamplingRatio());
    map.put("sourceNodeLabels", sourceNodeLabels());
    map.put("targetNodeLabels", targetNodeLabels());
    map.put("holdoutRelationshipType", RelationshipType.toString(holdoutRelationshipType()));
    map.put("remainingRelationshipType", RelationshipType.toString(remainingRelationshipType()));
    map.put("nonNegativeRelationshipTypes", nonNegativeRelationshipTypes());
    map.put("relationshipTypes", relationshipTypes());
    // Written under "username", the key the constructor reads, not under the field name.
    usernameOverride().ifPresent(v -> map.put("username", v));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(v -> map.put("clientId", v));
    clientSecret().ifPresent(v -> map.put("clientSecret", v));
    tenant().ifPresent(v -> map.put("tenant", v));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    randomSeed().ifPresent(v -> map.put("randomSeed", v));
    relationshipWeightProperty().ifPresent(v -> map.put("relationshipWeightProperty", v));
    return map;
  }

  /**
   * Lists all 18 map keys the constructor reads, including "username" for the usernameOverride
   * field.
   */
  @Override
  public Collection<String> configKeys() {
    return Arrays.asList("holdoutFraction", "negativeSamplingRatio", "sourceNodeLabels", "targetNodeLabels", "holdoutRelationshipType", "remainingRelationshipType", "nonNegativeRelationshipTypes", "relationshipTypes", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "randomSeed", "relationshipWeightProperty");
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

  /**
   * The concurrency to use during the algorithm execution.
   */
  @Override
  public Concurrency concurrency() {
    return concurrency;
  }

  /**
   * An ID that can be provided to more easily track the algorithm's progress.
   */
  @Override
  public JobId jobId() {
    return jobId;
  }

  /**
   * The seed used for random number generators.
   */
  @Override
  public Optional<Long> randomSeed() {
    return randomSeed;
  }

  /**
   * The name of the relationship weight property.
   */
  @Override
  public Optional<String> relationshipWeightProperty() {
    return relationshipWeightProperty;
  }

  /**
   * Starts with an empty map, so only the keys set on the Builder reach the constructor. Every
   * other key takes its default, or fails if it is required.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects raw values by map key. A later call for the same key overwrites the earlier value.
   * Nothing is checked until build().
   */
  public static final class Builder {
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies every property of an existing configuration. Relationship types are turned back into
     * strings, and concurrency and jobId are stored as objects for their parse methods to read
     * again. Empty optionals are skipped, so those keys stay absent.
     */
    public static Builder from(SplitRelationshipsMutateConfig baseConfig) {
      var builder = new Builder();
      builder.holdoutFraction(baseConfig.holdoutFraction());
      builder.negativeSamplingRatio(baseConfig.negativeSamplingRatio());
      builder.sourceNodeLabels(baseConfig.sourceNodeLabels());
      builder.targetNodeLabels(baseConfig.targetNodeLabels());
      builder.holdoutRelationshipType(RelationshipType.toString(baseConfig.holdoutRelationshipType()));
      builder.remainingRelationshipType(RelationshipType.toString(baseConfig.remainingRelationshipType()));
      builder.nonNegativeRelationshipTypes(baseConfig.nonNegativeRelationshipTypes());
      builder.relationshipTypes(baseConfig.relationshipTypes());
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.clientId(baseConfig.clientId());
      builder.clientSecret(baseConfig.clientSecret());
      builder.tenant(baseConfig.tenant());
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.randomSeed(baseConfig.randomSeed());
      builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
      return builder;
    }

    public Builder holdoutFraction(double holdoutFraction) {
      this.config.put("holdoutFraction", holdoutFraction);
      return this;
    }

    public Builder negativeSamplingRatio(double negativeSamplingRatio) {
      this.config.put("negativeSamplingRatio", negativeSamplingRatio);
      return this;
    }

    public Builder sourceNodeLabels(List<String> sourceNodeLabels) {
      this.config.put("sourceNodeLabels", sourceNodeLabels);
      return this;
    }

    public Builder targetNodeLabels(List<String> targetNodeLabels) {
      this.config.put("targetNodeLabels", targetNodeLabels);
      return this;
    }

    public Builder holdoutRelationshipType(String holdoutRelationshipType) {
      this.config.put("holdoutRelationshipType", holdoutRelationshipType);
      return this;
    }

    public Builder remainingRelationshipType(String remainingRelationshipType) {
      this.config.put("remainingRelationshipType", remainingRelationshipType);
      return this;
    }

    public Builder nonNegativeRelationshipTypes(List<String> nonNegativeRelationshipTypes) {
      this.config.put("nonNegativeRelationshipTypes", nonNegativeRelationshipTypes);
      return this;
    }

    public Builder relationshipTypes(List<String> relationshipTypes) {
      this.config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    /**
     * The plain overload stores its argument as given. The Optional overload below writes only
     * when a value is present, so an empty Optional keeps any value set earlier.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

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

    /**
     * Writes only when a value is present. An empty Optional leaves the key unset, and the
     * constructor then yields an empty clientId.
     */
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
     * Accepts any object, because the constructor passes the value to ConcurrencyConfig.parse
     * rather than requiring a fixed type.
     */
    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Like concurrency, the raw object is left for JobId.parse to interpret in the constructor.
     */
    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    public Builder randomSeed(Long randomSeed) {
      this.config.put("randomSeed", randomSeed);
      return this;
    }

    /**
     * Writes only when a value is present. Calling it with an empty Optional after
     * randomSeed(Long) keeps the earlier seed.
     */
    public Builder randomSeed(Optional<Long> randomSeed) {
      randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
      return this;
    }

    public Builder relationshipWeightProperty(String relationshipWeightProperty) {
      this.config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
      return this;
    }

    /**
     * Wraps the collected map and runs the full constructor. Every missing required key and every
     * range violation surfaces here as an IllegalArgumentException. Graph checks are not part of
     * this step; graphStoreValidation runs them separately.
     */
    public SplitRelationshipsMutateConfig build() {
      var config = CypherMapWrapper.create(this.config);
      return new SplitRelationshipsMutateConfigImpl(config);
    }
  }
}
