/*
 * Turns a Cypher-style key/value map into a PageRank stream configuration and checks it. The
 * constructor reads each key on its own, falling back to the interface's default methods when a
 * key is absent, and collects every IllegalArgumentException so that all bad keys are reported in
 * one exception. Cross-field checks run after every key has been read. graphStoreValidation uses
 * the same pattern to collect errors against a concrete graph store. The Builder gathers raw
 * values in a map and hands them to the same constructor, so a built config is parsed and
 * validated exactly like one created from a user map.
 */
package org.neo4j.gds.pagerank;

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
import org.neo4j.gds.config.SourceNodesConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.scaling.ScalerFactory;

/**
 * Each field is assigned once in the constructor and only read afterwards. A field whose parse
 * failed keeps its Java default (0, false or null), but the constructor then throws, so no such
 * instance is returned.
 */
public final class PageRankStreamConfigImpl implements PageRankStreamConfig {
  private double dampingFactor;

  private double tolerance;

  private int maxIterations;

  private ScalerFactory scaler;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  private Concurrency concurrency;

  private JobId jobId;

  private Optional<String> relationshipWeightProperty;

  private List<Long> sourceNodes;

  /**
   * Each key is read inside its own try block, so one bad value does not stop the remaining keys
   * from being checked. Errors are only accumulated here and are thrown together at the end.
   */
  public PageRankStreamConfigImpl(@NotNull CypherMapAccess config) {
    List<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // The default comes from the interface's default method, so an absent key takes the
      // interface value and is still range-checked on the next line.
      dampingFactor = config.getDouble("dampingFactor", PageRankStreamConfig.super.dampingFactor());
      // The two flags make the lower bound inclusive and the upper bound exclusive. So 0.0 and
      // 0.85 pass, while 1.0 and -0.1 are collected as errors.
      CypherMapAccess.validateDoubleRange("dampingFactor", this.dampingFactor, 0.0D, 1.0D, true, false);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    tolerance = config.getDouble("tolerance", PageRankStreamConfig.super.tolerance());
      // Both bounds are inclusive, so a tolerance of 0.0 is accepted and any negative value is
      // rejected.
      CypherMapAccess.validateDoubleRange("tolerance", this.tolerance, 0.0D, Double.MAX_VALUE, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    maxIterations = config.getInt("maxIterations", PageRankStreamConfig.super.maxIterations());
      // At least one iteration is required, so 0 and negative values are collected as errors.
      CypherMapAccess.validateIntegerRange("maxIterations", this.maxIterations, 1 , Integer.MAX_VALUE, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    // The raw value is read as a plain Object so that parse can accept more than one input form.
    // failOnNull turns a null parse result into an IllegalArgumentException, which is collected
    // like the others.
    scaler = CypherMapAccess.failOnNull("scaler", ScalerFactory.parse(config.getChecked("scaler", PageRankStreamConfig.super.scaler(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    // The list is read through the raw List type, so the element type is not checked at this
    // point.
    relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", PageRankStreamConfig.super.relationshipTypes(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", PageRankStreamConfig.super.nodeLabels(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    // The user-facing key is "username", not the field name. An absent key gives an empty
    // Optional, and a present value is trimmed before it is stored.
    usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    sudo = config.getBool("sudo", PageRankStreamConfig.super.sudo());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    logProgress = config.getBool("logProgress", PageRankStreamConfig.super.logProgress());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    // Optional keys with no default: if the key is absent, the field becomes an empty Optional
    // rather than null.
    clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    // The raw value is converted by ConcurrencyConfig.parse. That converted form is what toMap
    // later renders back with ConcurrencyConfig.render.
    concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", PageRankStreamConfig.super.concurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    // The jobId default also comes from the interface. toMap writes it back through
    // JobId.asString.
    jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", PageRankStreamConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
    // sourceNodes arrives as an arbitrary Object, and SourceNodesConfig.parseSourceNodes turns it
    // into a list of longs.
    sourceNodes = CypherMapAccess.failOnNull("sourceNodes", SourceNodesConfig.parseSourceNodes(config.getChecked("sourceNodes", PageRankStreamConfig.super.sourceNodes(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    // The cross-field checks come after all per-key parsing, so any field they consult has already
    // been assigned, or left null if its own parse failed.
    try {
    validateConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignore) {
      // a value this check needs failed to parse; that error is already collected
    }
    try {
    validateRelationshipWeightProperty();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignore) {
      // a value this check needs failed to parse; that error is already collected
    }
    // A single error is rethrown unchanged, so its message and type reach the caller exactly as
    // raised.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      // With several errors, the messages are joined under one header, each on a new line indented
      // by four tabs. For example, a bad dampingFactor and a bad maxIterations produce the header
      // followed by two indented lines.
      String combinedErrorMsg = errors.stream()
                                      .map(Throwable::getMessage)
                                      .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // Each original exception is attached as suppressed, so its stack trace stays available
      // beneath the combined message.
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
  }

  @Override
  public double dampingFactor() {
    return dampingFactor;
  }

  @Override
  public double tolerance() {
    return tolerance;
  }

  @Override
  public int maxIterations() {
    return maxIterations;
  }

  @Override
  public ScalerFactory scaler() {
    return scaler;
  }

  @Override
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  @Override
  public List<String> nodeLabels() {
    return nodeLabels;
  }

  /**
   * Four checks run against the graph store and the selected labels and types. Each check's
   * IllegalArgumentException is collected and then reported with the same single-or-combined rule
   * as the constructor. Unlike the constructor, a NullPointerException here is not caught and
   * propagates at once.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore,
      Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    List<IllegalArgumentException> validationErrors = new ArrayList<>();
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      validateSourceLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      validationErrors.add(e);
    }
    if (!validationErrors.isEmpty()) {
      if (validationErrors.size() == 1) {
        throw validationErrors.get(0);
      }
      String combinedValidationMsg = validationErrors.stream()
                                                     .map(Throwable::getMessage)
                                                     .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedValidationError = new IllegalArgumentException(combinedValidationMsg);
      validationErrors.forEach(combinedValidationError::addSuppressed);
      throw combinedValidationError;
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
   * A LinkedHashMap keeps the keys in the same order as configKeys. Empty optionals are left out
   * rather than stored as null. Scaler, concurrency and jobId are converted back from their parsed
   * types by their own render or toString helpers.
   */
  @Override
  public @NotNull Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("dampingFactor", dampingFactor());
    map.put("tolerance", tolerance());
    map.put("maxIterations", maxIterations());
    map.put("scaler", ScalerFactory.toString(scaler()));
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    map.put("sourceNodes", sourceNodes());
    return map;
  }

  @Override
  public @NotNull Collection<String> configKeys() {
    // Lists every key the constructor reads, including the optional ones that toMap may omit. The
    // username override appears under its map key "username".
    return Arrays.asList("dampingFactor", "tolerance", "maxIterations", "scaler", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty", "sourceNodes");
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
  public Optional<String> relationshipWeightProperty() {
    return relationshipWeightProperty;
  }

  @Override
  public List<Long> sourceNodes() {
    return sourceNodes;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Stores raw, unparsed values under the same keys the constructor reads. Nothing is validated
   * until build() is called.
   */
  public static final class Builder {
    private final Map<String, Object> config;

    public Builder() {
      this.config = new HashMap<>();
    }

    /**
     * Copies every accessor of an existing config into a new builder. Empty optionals add no
     * entry, so those keys stay absent and the constructor treats them as not given.
     */
    public static Builder from(PageRankStreamConfig baseConfig) {
      Builder builder = new Builder();
      builder.dampingFactor(baseConfig.dampingFactor());
      builder.tolerance(baseConfig.tolerance());
      builder.maxIterations(baseConfig.maxIterations());
      builder.scaler(baseConfig.scaler());
      builder.relationshipTypes(baseConfig.relationshipTypes());
      builder.nodeLabels(baseConfig.nodeLabels());
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.clientId(baseConfig.clientId());
      builder.clientSecret(baseConfig.clientSecret());
      builder.tenant(baseConfig.tenant());
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
      builder.sourceNodes(baseConfig.sourceNodes());
      return builder;
    }

    public Builder dampingFactor(double dampingFactor) {
      this.config.put("dampingFactor", dampingFactor);
      return this;
    }

    public Builder tolerance(double tolerance) {
      this.config.put("tolerance", tolerance);
      return this;
    }

    public Builder maxIterations(int maxIterations) {
      this.config.put("maxIterations", maxIterations);
      return this;
    }

    /**
     * Takes an Object so that both a parsed ScalerFactory and its raw map form can be stored.
     * ScalerFactory.parse sorts them out during build().
     */
    public Builder scaler(Object scaler) {
      this.config.put("scaler", scaler);
      return this;
    }

    public Builder relationshipTypes(List<String> relationshipTypes) {
      this.config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    public Builder nodeLabels(List<String> nodeLabels) {
      this.config.put("nodeLabels", nodeLabels);
      return this;
    }

    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * When the Optional is empty, the map is left untouched, so a username set earlier through the
     * String overload is kept.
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
     * Accepts an already parsed Concurrency or a raw value. Either one goes through
     * ConcurrencyConfig.parse in the constructor.
     */
    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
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
     * Stored as given and converted by SourceNodesConfig.parseSourceNodes at build time, so
     * malformed input is only reported then.
     */
    public Builder sourceNodes(Object sourceNodes) {
      this.config.put("sourceNodes", sourceNodes);
      return this;
    }

    /**
     * Wraps the collected map and runs the full constructor. Every range check and the
     * combined-error reporting therefore apply here, and an invalid builder throws
     * IllegalArgumentException from this call.
     */
    public PageRankStreamConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new PageRankStreamConfigImpl(config);
    }
  }
}
