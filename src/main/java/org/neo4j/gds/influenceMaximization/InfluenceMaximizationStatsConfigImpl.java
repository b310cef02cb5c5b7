package org.neo4j.gds.influenceMaximization;

import com.neo4j.gds.shaded.org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Holds the parsed and validated settings. The private fields are assigned only in the
 * constructor, either directly from a CypherMapAccess or through Builder.build(), and are never
 * changed afterwards.
 */
public final class InfluenceMaximizationStatsConfigImpl implements InfluenceMaximizationStatsConfig {
  private int seedSetSize;
  private double propagationProbability;
  private int monteCarloSimulations;
  private java.util.List<String> relationshipTypes;
  private java.util.List<String> nodeLabels;
  private java.util.Optional<String> usernameOverride;
  private boolean sudo;
  private boolean logProgress;
  private java.util.Optional<String> clientId;
  private java.util.Optional<String> clientSecret;
  private java.util.Optional<String> tenant;
  private Concurrency concurrency;
  private JobId jobId;
  private java.util.Optional<Long> randomSeed;

  /**
   * Reads the {@code InfluenceMaximizationStatsConfig} values from the given {@link CypherMapAccess}
   * and validates them. All errors found are collected and thrown together.
   *
   * @param config The configuration object.
   */
  public InfluenceMaximizationStatsConfigImpl(@NotNull CypherMapAccess config) {
    // Each key is read in its own try block so that every bad value is reported in one exception
    // instead of stopping at the first. A field whose read fails keeps its Java default (0, false
    // or null) until the errors are thrown at the end.
    java.util.ArrayList<IllegalArgumentException> errors = new java.util.ArrayList<>();
    try {
      // This key is required, so a missing seedSetSize is an error rather than a default. The
      // range check starts at 1, so zero or a negative size is rejected.
      this.seedSetSize = config.requireInt("seedSetSize");
      CypherMapAccess.validateIntegerRange("seedSetSize", this.seedSetSize, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      // An absent key falls back to the interface default. The range check below rejects anything
      // under 0.01 (0.0, for example) and anything above 1.0.
      this.propagationProbability = config.getDouble("propagationProbability", InfluenceMaximizationStatsConfig.super.propagationProbability());
      CypherMapAccess.validateDoubleRange("propagationProbability", this.propagationProbability, 0.01D, 1.0D, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      // As with seedSetSize, the range starts at 1, so zero simulations are rejected. Unlike
      // seedSetSize, a missing key takes the interface default.
      this.monteCarloSimulations = config.getInt("monteCarloSimulations", InfluenceMaximizationStatsConfig.super.monteCarloSimulations());
      CypherMapAccess.validateIntegerRange("monteCarloSimulations", this.monteCarloSimulations, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      // Only the List type can be checked here, because generic element types are erased at
      // runtime. failOnNull reports an explicit null as an error instead of storing it.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", InfluenceMaximizationStatsConfig.super.relationshipTypes(), java.util.List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", InfluenceMaximizationStatsConfig.super.nodeLabels(), java.util.List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      // The map key is "username" while the accessor is usernameOverride. toMap, configKeys and
      // the builder all use "username", so the names must change together. Present values are
      // passed through BaseConfig::trim.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(org.neo4j.gds.config.BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      this.sudo = config.getBool("sudo", InfluenceMaximizationStatsConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      this.logProgress = config.getBool("logProgress", InfluenceMaximizationStatsConfig.super.logProgress());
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
      // The raw value may be any Object and is converted by ConcurrencyConfig.parse. toMap writes
      // it back with ConcurrencyConfig.render, so the two must stay inverse for a map to
      // round-trip through this constructor.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", InfluenceMaximizationStatsConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      // JobId.parse and JobId.asString in toMap form the same kind of pair as the concurrency
      // parse and render.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", InfluenceMaximizationStatsConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      // The value must be a Long. An absent key gives an empty Optional, not a generated seed.
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      // This runs after every field has been read, because it depends on concurrency already being
      // set.
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) { /* validation is skipped when a value could not be read */ }
    if (!errors.isEmpty()) {
      // A single error is rethrown unchanged, keeping its own message and type.
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      // With two errors "a" and "b", the message is the header, a line break, four tabs and "a",
      // then a line break, four tabs and "b".
      String combinedErrorMsg = errors
        .stream()
        .map(Throwable::getMessage)
        .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // Each original exception is attached as suppressed, so its stack trace survives in the
      // combined one.
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
  }

  @Override
  public int seedSetSize() {
    return seedSetSize;
  }

  @Override
  public double propagationProbability() {
    return propagationProbability;
  }

  @Override
  public int monteCarloSimulations() {
    return monteCarloSimulations;
  }

  @Override
  public java.util.List<String> relationshipTypes() {
    return relationshipTypes;
  }

  @Override
  public java.util.List<String> nodeLabels() {
    return nodeLabels;
  }

  /**
   * Both checks always run, so a bad label and a bad relationship type are reported together.
   * Errors are combined exactly as in the constructor.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
    java.util.ArrayList<IllegalArgumentException> validationErrors = new java.util.ArrayList<>();
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }

    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }

    if (!validationErrors.isEmpty()) {
      if (validationErrors.size() == 1) {
        throw validationErrors.get(0);
      }
      String combinedValidationErrorMsg = validationErrors
        .stream()
        .map(Throwable::getMessage)
        .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedValidationError = new IllegalArgumentException(combinedValidationErrorMsg);
      validationErrors.forEach(combinedValidationError::addSuppressed);
      throw combinedValidationError;
    }
  }

  @Override
  public java.util.Optional<String> usernameOverride() {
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
  public java.util.Map<String, Object> toMap() {
    // The LinkedHashMap keeps insertion order, so the entries appear in the same order as
    // configKeys.
    java.util.Map<String, Object> map = new java.util.LinkedHashMap<>();
    map.put("seedSetSize", seedSetSize());
    map.put("propagationProbability", propagationProbability());
    map.put("monteCarloSimulations", monteCarloSimulations());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Empty optionals are left out rather than stored as null. Feeding this map back into the
    // constructor therefore yields empty Optionals again.
    usernameOverride().ifPresent(item -> map.put("username", item));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(item -> map.put("clientId", item));
    clientSecret().ifPresent(item -> map.put("clientSecret", item));
    tenant().ifPresent(item -> map.put("tenant", item));
    // Concurrency and jobId are stored in their rendered form, not as the parsed objects.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    randomSeed().ifPresent(item -> map.put("randomSeed", item));
    return map;
  }

  @Override
  public java.util.Collection<String> configKeys() {
    // This must list exactly the keys the constructor reads, "username" included, not the accessor
    // name.
    return java.util.Arrays.asList("seedSetSize", "propagationProbability", "monteCarloSimulations", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "randomSeed");
  }

  @Override
  public java.util.Optional<String> clientId() {
    return clientId;
  }

  @Override
  public java.util.Optional<String> clientSecret() {
    return clientSecret;
  }

  @Override
  public java.util.Optional<String> tenant() {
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
  public java.util.Optional<Long> randomSeed() {
    return randomSeed;
  }

  /**
   * Creates a builder for {@code InfluenceMaximizationStatsConfig}.
   * <pre>
   * InfluenceMaximizationStatsConfigImpl.builder()
   *    .seedSetSize(int) // required {@link InfluenceMaximizationStatsConfig#seedSetSize() seedSetSize}
   *    .propagationProbability(double) // optional {@link InfluenceMaximizationStatsConfig#propagationProbability() propagationProbability}
   *    .monteCarloSimulations(int) // optional {@link InfluenceMaximizationStatsConfig#monteCarloSimulations() monteCarloSimulations}
   *    .relationshipTypes(List&lt;String&gt;) // optional {@link InfluenceMaximizationStatsConfig#relationshipTypes() relationshipTypes}
   *    .nodeLabels(List&lt;String&gt;) // optional {@link InfluenceMaximizationStatsConfig#nodeLabels() nodeLabels}
   *    .usernameOverride(String) // optional {@link InfluenceMaximizationStatsConfig#usernameOverride() usernameOverride}
   *    .sudo(boolean) // optional {@link InfluenceMaximizationStatsConfig#sudo() sudo}
   *    .logProgress(boolean) // optional {@link InfluenceMaximizationStatsConfig#logProgress() logProgress}
   *    .clientId(String) // optional {@link InfluenceMaximizationStatsConfig#clientId() clientId}
   *    .clientSecret(String) // optional {@link InfluenceMaximizationStatsConfig#clientSecret() clientSecret}
   *    .tenant(String) // optional {@link InfluenceMaximizationStatsConfig#tenant() tenant}
   *    .concurrency(Object) // optional {@link InfluenceMaximizationStatsConfig#concurrency() concurrency}
   *    .jobId(Object) // optional {@link InfluenceMaximizationStatsConfig#jobId() jobId}
   *    .randomSeed(Long) // optional {@link InfluenceMaximizationStatsConfig#randomSeed() randomSeed}
   *    .build();
   * </pre>
   *
   * @return A new InfluenceMaximizationStatsConfig builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link InfluenceMaximizationStatsConfig InfluenceMaximizationStatsConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Values are kept under their configuration keys and are only parsed and validated in build().
     * Setting the same attribute twice keeps the last value.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Creates a new builder filled with the attribute values of the given config.
     * Absent optional values are left unset.
     * @param baseConfig The config from which to copy values
     * @return a new builder
     */
    public static Builder from(InfluenceMaximizationStatsConfig baseConfig) {
      // The Optional overloads skip empty values, so absent optionals stay unset here rather than
      // being stored as null.
      Builder builder = new Builder();
      builder.seedSetSize(baseConfig.seedSetSize());
      builder.propagationProbability(baseConfig.propagationProbability());
      builder.monteCarloSimulations(baseConfig.monteCarloSimulations());
      builder.relationshipTypes(baseConfig.relationshipTypes());
      builder.nodeLabels(baseConfig.nodeLabels());
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.clientId(baseConfig.clientId());
      builder.clientSecret(baseConfig.clientSecret());
      builder.tenant(baseConfig.tenant());
      // The already parsed Concurrency and JobId objects go through the Object setters. build()
      // hands them to ConcurrencyConfig.parse and JobId.parse again.
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.randomSeed(baseConfig.randomSeed());
      return builder;
    }

    /**
     * Initializes the value for the {@link InfluenceMaximizationStatsConfig#seedSetSize() seedSetSize} attribute.
     * @param seedSetSize The value for seedSetSize 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder seedSetSize(int seedSetSize) {
      config.put("seedSetSize", seedSetSize);
      return this;
    }

    /**
     * Initializes the value for the {@link InfluenceMaximizationStatsConfig#propagationProbability() propagationProbability} attribute.
     * @param propagationProbability The value for propagationProbability 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder propagationProbability(double propagationProbability) {
      config.put("propagationProbability", propagationProbability);
      return this;
    }

    /**
     * Initializes the value for the {@link InfluenceMaximizationStatsConfig#monteCarloSimulations() monteCarloSimulations} attribute.
     * @param monteCarloSimulations The value for monteCarloSimulations 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder monteCarloSimulations(int monteCarloSimulations) {
      config.put("monteCarloSimulations", monteCarloSimulations);
      return this;
    }

    /**
     * Initializes the value for the {@link InfluenceMaximizationStatsConfig#relationshipTypes() relationshipTypes} attribute.
     * @param relationshipTypes The value for relationshipTypes 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder relationshipTypes(java.util.List<String> relationshipTypes) {
      config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    /**
     * Initializes the value for the {@link InfluenceMaximizationStatsConfig#nodeLabels() nodeLabels} attribute.
     * @param nodeLabels The value for nodeLabels 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder nodeLabels(java.util.List<String> nodeLabels) {
      config.put("nodeLabels", nodeLabels);
      return this;
    }

    /**
     * Initializes the value for the {@link InfluenceMaximizationStatsConfig#usernameOverride() usernameOverride} attribute.
     * @param usernameOverride The value for usernameOverride 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder usernameOverride(String usernameOverride) {
      // A null passed here is stored as is, while the Optional overload leaves the key unset when
      // empty.
      config.put("username", usernameOverride);
      return this;
    }

    /**
     * Initializes the optional value {@link InfluenceMaximizationStatsConfig#usernameOverride() usernameOverride} to usernameOverride.
     * @param usernameOverride The value for usernameOverride
     * @return {@code this} builder for chained invocation
     */
    public Builder usernameOverride(java.util.Optional<String> usernameOverride) {
      // An empty Optional leaves any earlier "username" value in place rather than clearing it.
      usernameOverride.ifPresent(actualusernameOverride -> config.put("username", actualusernameOverride));
      return this;
    }

    /**
     * Initializes the value for the {@link InfluenceMaximizationStatsConfig#sudo() sudo} attribute.
     * @param sudo The value for sudo 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder sudo(boolean sudo) {
      config.put("sudo", sudo);
      return this;
    }

    /**
     * Initializes the value for the {@link InfluenceMaximizationStatsConfig#logProgress() logProgress} attribute.
     * @param logProgress The value for logProgress 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder logProgress(boolean logProgress) {
      config.put("logProgress", logProgress);
      return this;
    }

    /**
     * Initializes the value for the {@link InfluenceMaximizationStatsConfig#clientId() clientId} attribute.
     * @param clientId The value for clientId 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clientId(String clientId) {
      config.put("clientId", clientId);
      return this;
    }

    /**
     * Initializes the optional value {@link InfluenceMaximizationStatsConfig#clientId() clientId} to clientId.
     * @param clientId The value for clientId
     * @return {@code this} builder for chained invocation
     */
    public Builder clientId(java.util.Optional<String> clientId) {
      // An empty Optional leaves any earlier clientId untouched.
      clientId.ifPresent(actualclientId -> config.put("clientId", actualclientId));
      return this;
    }

    /**
     * Initializes the value for the {@link InfluenceMaximizationStatsConfig#clientSecret() clientSecret} attribute.
     * @param clientSecret The value for clientSecret 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clientSecret(String clientSecret) {
      config.put("clientSecret", clientSecret);
      return this;
    }

    /**
     * Initializes the optional value {@link InfluenceMaximizationStatsConfig#clientSecret() clientSecret} to clientSecret.
     * @param clientSecret The value for clientSecret
     * @return {@code this} builder for chained invocation
     */
    public Builder clientSecret(java.util.Optional<String> clientSecret) {
      // An empty Optional leaves any earlier clientSecret untouched.
      clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret", actualclientSecret));
      return this;
    }

    /**
     * Initializes the value for the {@link InfluenceMaximizationStatsConfig#tenant() tenant} attribute.
     * @param tenant The value for tenant 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder tenant(String tenant) {
      config.put("tenant", tenant);
      return this;
    }

    /**
     * Initializes the optional value {@link InfluenceMaximizationStatsConfig#tenant() tenant} to tenant.
     * @param tenant The value for tenant
     * @return {@code this} builder for chained invocation
     */
    public Builder tenant(java.util.Optional<String> tenant) {
      // An empty Optional leaves any earlier tenant untouched.
      tenant.ifPresent(actualtenant -> config.put("tenant", actualtenant));
      return this;
    }

    /**
     * Initializes the value for the {@link InfluenceMaximizationStatsConfig#concurrency() concurrency} attribute.
     * @param concurrency The value for concurrency 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder concurrency(Object concurrency) {
      // Any value accepted by ConcurrencyConfig.parse may be given, since conversion happens only
      // in build().
      config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Initializes the value for the {@link InfluenceMaximizationStatsConfig#jobId() jobId} attribute.
     * @param jobId The value for jobId 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder jobId(Object jobId) {
      // Any value accepted by JobId.parse may be given, since conversion happens only in build().
      config.put("jobId", jobId);
      return this;
    }

    /**
     * Initializes the value for the {@link InfluenceMaximizationStatsConfig#randomSeed() randomSeed} attribute.
     * @param randomSeed The value for randomSeed 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder randomSeed(Long randomSeed) {
      // A null passed here is stored as is, unlike the Optional overload.
      config.put("randomSeed", randomSeed);
      return this;
    }

    /**
     * Initializes the optional value {@link InfluenceMaximizationStatsConfig#randomSeed() randomSeed} to randomSeed.
     * @param randomSeed The value for randomSeed
     * @return {@code this} builder for chained invocation
     */
    public Builder randomSeed(java.util.Optional<Long> randomSeed) {
      // An empty Optional leaves any earlier randomSeed untouched.
      randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed", actualrandomSeed));
      return this;
    }

    /**
     * Builds a new {@link InfluenceMaximizationStatsConfig InfluenceMaximizationStatsConfig}.
     * @return An immutable instance of InfluenceMaximizationStatsConfig
     * @throws java.lang.IllegalArgumentException if any required attributes are missing or values are invalid
     */
    public InfluenceMaximizationStatsConfig build() {
      // The builder's map goes through the full constructor, so defaults, range checks and error
      // combining apply exactly as for user input. Invalid or missing values surface here as
      // IllegalArgumentException.
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new InfluenceMaximizationStatsConfigImpl(config);
    }
  }
}
