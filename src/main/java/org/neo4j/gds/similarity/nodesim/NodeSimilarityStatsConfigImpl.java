/*
 * Turns a Cypher-style map of node similarity stats settings into an immutable, validated
 * configuration object. The constructor reads each key with its default, checks its range, and
 * collects every failure, so the caller gets one exception that lists all the bad arguments.
 * graphStoreValidation repeats that collect-then-throw pattern for checks that need a loaded graph
 * store. toMap and configKeys turn the parsed values back into map form. Builder collects raw
 * values in a map and passes them through the same constructor, so built instances follow the same
 * rules as ones parsed from user input.
 */
package org.neo4j.gds.similarity.nodesim;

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

/**
 * Every field is assigned only in the constructor and read through the accessors, so an instance
 * cannot change after it is built.
 */
public final class NodeSimilarityStatsConfigImpl implements NodeSimilarityStatsConfig {
  /**
   * Accepted only between 0 and 1; the default comes from the interface when the key is absent.
   */
  private double similarityCutoff;

  private MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric;

  private int degreeCutoff;

  private int upperDegreeCutoff;

  private int topK;

  private int topN;

  private int bottomK;

  private int bottomN;

  private ComponentSpec useComponents;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  /**
   * Read from the key "username", not "usernameOverride"; toMap and the Builder use the same key
   * so the value survives a round trip.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  private Concurrency concurrency;

  private JobId jobId;

  private Optional<String> relationshipWeightProperty;

  /**
   * Each key is parsed in its own try block so that one bad value does not stop the others from
   * being checked. If any check fails the constructor throws, so a returned instance has passed
   * every parse and range check.
   */
  public NodeSimilarityStatsConfigImpl(@NotNull final CypherMapAccess config) {
    // Gathers every IllegalArgumentException raised while parsing; they are only thrown after all
    // keys and the inherited checks have run.
    var errors = new ArrayList<IllegalArgumentException>();
    try {
      // The interface default is passed as the fallback, so a missing key takes the default value,
      // which is then range-checked like any given value.
      this.similarityCutoff = config.getDouble("similarityCutoff", NodeSimilarityStatsConfig.super.similarityCutoff());
      // A value such as 1.5 or -0.1 lies outside the bounds 0 and 1 and adds an error here, while
      // the field keeps the value already read.
      CypherMapAccess.validateDoubleRange("similarityCutoff", this.similarityCutoff, 0D, 1D, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The raw value is read as a plain Object because MetricSimilarityComputer.parse does the
      // conversion; failOnNull turns a null parse result into an error recorded below.
      this.similarityMetric = CypherMapAccess.failOnNull("similarityMetric", MetricSimilarityComputer.parse(config.getChecked("similarityMetric", NodeSimilarityStatsConfig.super.similarityMetric(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.degreeCutoff = config.getInt("degreeCutoff", NodeSimilarityStatsConfig.super.degreeCutoff());
      // The lower bound 1 rejects 0 and negative cutoffs; the upper bound is Integer.MAX_VALUE, so
      // any positive int passes.
      CypherMapAccess.validateIntegerRange("degreeCutoff", this.degreeCutoff, 1, Integer.MAX_VALUE, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.upperDegreeCutoff = config.getInt("upperDegreeCutoff", NodeSimilarityStatsConfig.super.upperDegreeCutoff());
      CypherMapAccess.validateIntegerRange("upperDegreeCutoff", this.upperDegreeCutoff, 1, Integer.MAX_VALUE, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.topK = config.getInt("topK", NodeSimilarityStatsConfig.super.topK());
      CypherMapAccess.validateIntegerRange("topK", this.topK, 1, Integer.MAX_VALUE, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.topN = config.getInt("topN", NodeSimilarityStatsConfig.super.topN());
      // Unlike topK and bottomK, which must be at least 1, topN and bottomN (further down) also
      // accept 0.
      CypherMapAccess.validateIntegerRange("topN", this.topN, 0, Integer.MAX_VALUE, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.bottomK = config.getInt("bottomK", NodeSimilarityStatsConfig.super.bottomK());
      CypherMapAccess.validateIntegerRange("bottomK", this.bottomK, 1, Integer.MAX_VALUE, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.bottomN = config.getInt("bottomN", NodeSimilarityStatsConfig.super.bottomN());
      CypherMapAccess.validateIntegerRange("bottomN", this.bottomN, 0, Integer.MAX_VALUE, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Like similarityMetric, the value is read untyped and converted by ComponentSpec.parse, and
      // a null result is reported as an error.
      this.useComponents = CypherMapAccess.failOnNull("useComponents", ComponentSpec.parse(config.getChecked("useComponents", NodeSimilarityStatsConfig.super.useComponents(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Read as a raw List; the element type is not checked at this point, so the field holds
      // whatever list the map supplied.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", NodeSimilarityStatsConfig.super.relationshipTypes(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", NodeSimilarityStatsConfig.super.nodeLabels(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // When the username is present it is trimmed through BaseConfig::trim; when it is absent the
      // field holds an empty Optional, not null.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", NodeSimilarityStatsConfig.super.sudo());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", NodeSimilarityStatsConfig.super.logProgress());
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
      // Concurrency is parsed from an untyped value, so the map may hold any form that
      // ConcurrencyConfig.parse accepts; a null result is reported under the key "concurrency".
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", NodeSimilarityStatsConfig.super.concurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The jobId default comes from the interface, and JobId.parse converts it to the typed
      // field.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", NodeSimilarityStatsConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    // The three checks below are inherited, since this class declares no such methods. They run
    // after every field has been parsed, so they can look at combined values. A
    // NullPointerException from them is dropped and not recorded, so they add no error when a
    // field stayed null because its own parse already failed above.
    try {
      validate();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException e) {
    }
    try {
      validateConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException e) {
    }
    try {
      validateRelationshipWeightProperty();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException e) {
    }
    // A single error is rethrown as it is, keeping its own message and type.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      } else {
        // For two errors with messages "a" and "b", the message becomes "Multiple errors in
        // configuration arguments:", then a line separator and four tabs before "a", then the same
        // before "b".
        String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
        // Each original exception is attached as suppressed, so its stack trace stays reachable
        // from the combined error.
        errors.forEach(error -> combinedError.addSuppressed(error));
        throw combinedError;
      }
    }
  }

  @Override
  public double similarityCutoff() {
    return this.similarityCutoff;
  }

  @Override
  public MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric() {
    return this.similarityMetric;
  }

  @Override
  public int degreeCutoff() {
    return this.degreeCutoff;
  }

  @Override
  public int upperDegreeCutoff() {
    return this.upperDegreeCutoff;
  }

  @Override
  public int topK() {
    return this.topK;
  }

  @Override
  public int topN() {
    return this.topN;
  }

  @Override
  public int bottomK() {
    return this.bottomK;
  }

  @Override
  public int bottomN() {
    return this.bottomN;
  }

  @Override
  public ComponentSpec useComponents() {
    return this.useComponents;
  }

  @Override
  public List<String> relationshipTypes() {
    return this.relationshipTypes;
  }

  @Override
  public List<String> nodeLabels() {
    return this.nodeLabels;
  }

  /**
   * Runs the inherited store checks in a fixed order against the selected labels and relationship
   * types. It collects their failures the same way the constructor does. Unlike the constructor,
   * it does not catch NullPointerException.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore,
      Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    // Kept separate from the constructor's list because these checks need a graph store, which is
    // not available when the configuration is parsed.
    var storeErrors = new ArrayList<IllegalArgumentException>();
    try {
      validateComponentProperty(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      storeErrors.add(e);
    }
    try {
      validateNodeLabels(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      storeErrors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      storeErrors.add(e);
    }
    try {
      relationshipWeightValidation(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      storeErrors.add(e);
    }
    // Applies the same rule as the constructor: one error is rethrown unchanged, while several are
    // joined into one message with each original attached as suppressed.
    if (!storeErrors.isEmpty()) {
      if (storeErrors.size() == 1) {
        throw storeErrors.get(0);
      } else {
        String combinedStoreErrorMsg = storeErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        IllegalArgumentException combinedStoreError = new IllegalArgumentException(combinedStoreErrorMsg);
        storeErrors.forEach(storeError -> combinedStoreError.addSuppressed(storeError));
        throw combinedStoreError;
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

  /**
   * Transforms the configuration to a map of parameters.
   */
  @Override
  public Map<String, Object> toMap() {
    // A LinkedHashMap keeps the keys in insertion order, which matches the order of configKeys.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("similarityCutoff", similarityCutoff());
    // Parsed values are rendered back to map form, so the result can be passed to the constructor
    // again.
    map.put("similarityMetric", MetricSimilarityComputer.render(similarityMetric()));
    map.put("degreeCutoff", degreeCutoff());
    map.put("upperDegreeCutoff", upperDegreeCutoff());
    map.put("topK", topK());
    map.put("topN", topN());
    map.put("bottomK", bottomK());
    map.put("bottomN", bottomN());
    map.put("useComponents", ComponentSpec.render(useComponents()));
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Empty optionals are left out of the map and not stored as null, so a rebuilt configuration
    // sees those keys as absent.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // Concurrency and jobId are stored in rendered form and not as the typed objects held in the
    // fields.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    return map;
  }

  /**
   * The configuration keys this configuration reads.
   */
  @Override
  public Collection<String> configKeys() {
    // Lists the user-facing key names, with "username" in place of the field name
    // usernameOverride. Arrays.asList returns a fixed-size list, so callers cannot add or remove
    // keys.
    return Arrays.asList("similarityCutoff", "similarityMetric", "degreeCutoff", "upperDegreeCutoff", "topK", "topN", "bottomK", "bottomN", "useComponents", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty");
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
  public Optional<String> relationshipWeightProperty() {
    return this.relationshipWeightProperty;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects raw values keyed by the same names the constructor reads. Nothing is checked until
   * build is called.
   */
  public static final class Builder {
    /**
     * Keys that are never set stay absent, so the constructor falls back to the interface defaults
     * for them.
     */
    private final Map<String, Object> config;

    public Builder() {
      this.config = new HashMap<>();
    }

    /**
     * Copies every accessor value of an existing configuration into a new builder. Typed values
     * such as similarityMetric, useComponents, concurrency and jobId go in as they are and are
     * parsed again when build runs.
     */
    public static Builder from(NodeSimilarityStatsConfig baseConfig) {
      var builder = new Builder();
      builder.similarityCutoff(baseConfig.similarityCutoff());
      builder.similarityMetric(baseConfig.similarityMetric());
      builder.degreeCutoff(baseConfig.degreeCutoff());
      builder.upperDegreeCutoff(baseConfig.upperDegreeCutoff());
      builder.topK(baseConfig.topK());
      builder.topN(baseConfig.topN());
      builder.bottomK(baseConfig.bottomK());
      builder.bottomN(baseConfig.bottomN());
      builder.useComponents(baseConfig.useComponents());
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
      return builder;
    }

    public Builder similarityCutoff(double similarityCutoff) {
      config.put("similarityCutoff", similarityCutoff);
      return this;
    }

    /**
     * Takes Object because the constructor hands the value to MetricSimilarityComputer.parse; the
     * same holds for useComponents, concurrency and jobId.
     */
    public Builder similarityMetric(Object similarityMetric) {
      config.put("similarityMetric", similarityMetric);
      return this;
    }

    public Builder degreeCutoff(int degreeCutoff) {
      config.put("degreeCutoff", degreeCutoff);
      return this;
    }

    public Builder upperDegreeCutoff(int upperDegreeCutoff) {
      config.put("upperDegreeCutoff", upperDegreeCutoff);
      return this;
    }

    public Builder topK(int topK) {
      config.put("topK", topK);
      return this;
    }

    public Builder topN(int topN) {
      config.put("topN", topN);
      return this;
    }

    public Builder bottomK(int bottomK) {
      config.put("bottomK", bottomK);
      return this;
    }

    public Builder bottomN(int bottomN) {
      config.put("bottomN", bottomN);
      return this;
    }

    public Builder useComponents(Object useComponents) {
      config.put("useComponents", useComponents);
      return this;
    }

    public Builder relationshipTypes(List<String> relationshipTypes) {
      config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    public Builder nodeLabels(List<String> nodeLabels) {
      config.put("nodeLabels", nodeLabels);
      return this;
    }

    public Builder usernameOverride(String usernameOverride) {
      config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional leaves any earlier "username" entry untouched instead of clearing it. The
     * other Optional overloads below work the same way.
     */
    public Builder usernameOverride(Optional<String> usernameOverride) {
      usernameOverride.ifPresent(usernameValue -> config.put("username", usernameValue));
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

    public Builder clientId(Optional<String> clientId) {
      clientId.ifPresent(clientIdValue -> config.put("clientId", clientIdValue));
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      config.put("clientSecret", clientSecret);
      return this;
    }

    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(clientSecretValue -> config.put("clientSecret", clientSecretValue));
      return this;
    }

    public Builder tenant(String tenant) {
      config.put("tenant", tenant);
      return this;
    }

    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(tenantValue -> config.put("tenant", tenantValue));
      return this;
    }

    public Builder concurrency(Object concurrency) {
      config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    public Builder relationshipWeightProperty(String relationshipWeightProperty) {
      config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(relationshipWeightPropertyValue -> config.put("relationshipWeightProperty", relationshipWeightPropertyValue));
      return this;
    }

    /**
     * Builds an instance of NodeSimilarityStatsConfig with the provided configuration.
     */
    public NodeSimilarityStatsConfig build() {
      // Wraps the collected map and runs the full constructor, so a bad value set on the builder
      // surfaces here as the same IllegalArgumentException that parsing user input would raise.
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new NodeSimilarityStatsConfigImpl(config);
    }
  }
}
