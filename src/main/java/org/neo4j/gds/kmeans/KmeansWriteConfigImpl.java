/*
 * Turns a map of procedure arguments into a validated K-means write configuration, filling each
 * absent key with the default that KmeansWriteConfig supplies. The constructor reads every key in
 * its own try block and collects each IllegalArgumentException, then runs the two concurrency
 * checks and throws one error or a combined one. graphStoreValidation applies the same
 * collect-then-throw pattern to checks made against a concrete graph store and selection. toMap
 * and configKeys describe the parsed values under their argument keys. The Builder gathers raw
 * values into a map and builds through the same constructor, so built configurations pass the same
 * validation.
 */
package org.neo4j.gds.kmeans;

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
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Configuration for: Kmeans
 */
public final class KmeansWriteConfigImpl implements KmeansWriteConfig {
  /**
   * Kept in [1, Integer.MAX_VALUE] by the constructor's range check.
   */
  private int maxIterations;

  private int k;

  /**
   * Kept between 0 and 1 inclusive.
   */
  private double deltaThreshold;

  private int numberOfRestarts;

  private boolean computeSilhouette;

  /**
   * Has no default: a missing key is reported as an error by requireString.
   */
  private String nodeProperty;

  /**
   * Holds whatever SamplerType.parse produced from the raw argument; toMap turns it back into a
   * string.
   */
  private SamplerType initialSampler;

  private List<List<Double>> seedCentroids;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  /**
   * Filled from the key "username", not "usernameOverride", and trimmed when present.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  private Concurrency concurrency;

  private JobId jobId;

  /**
   * Empty when the key is absent; toMap then leaves the key out.
   */
  private Optional<Long> randomSeed;

  /**
   * Required, and its name is checked by WritePropertyConfig.validatePropertyName before it is
   * stored.
   */
  private String writeProperty;

  private Concurrency writeConcurrency;

  private boolean writeToResultStore;

  public KmeansWriteConfigImpl(@NotNull CypherMapAccess config) {
    // Errors are collected instead of thrown at once, so one call reports every bad argument
    // together.
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      this.maxIterations = config.getInt("maxIterations", KmeansWriteConfig.super.maxIterations());
      // The range check runs after the value is read, so both a wrong type and a value below 1
      // (for example 0) end up in the errors list under the same key.
      CypherMapAccess.validateIntegerRange("maxIterations", this.maxIterations, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.k = config.getInt("k", KmeansWriteConfig.super.k());
      CypherMapAccess.validateIntegerRange("k", this.k, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.deltaThreshold = config.getDouble("deltaThreshold", KmeansWriteConfig.super.deltaThreshold());
      // With bounds 0 and 1 and both flags true, 0.05 and 1.0 pass while -0.1 or 1.5 are added to
      // errors.
      CypherMapAccess.validateDoubleRange("deltaThreshold", this.deltaThreshold, 0d, 1d, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.numberOfRestarts = config.getInt("numberOfRestarts", KmeansWriteConfig.super.numberOfRestarts());
      CypherMapAccess.validateIntegerRange("numberOfRestarts", this.numberOfRestarts, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.computeSilhouette = config.getBool("computeSilhouette", KmeansWriteConfig.super.computeSilhouette());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Unlike the keys above, there is no default here, so an absent key adds an error rather
      // than a fallback value.
      this.nodeProperty = CypherMapAccess.failOnNull("nodeProperty", config.requireString("nodeProperty"));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The value is read as a plain Object so SamplerType.parse gets whatever the caller
      // supplied, whether it came from user input or from Builder.from.
      this.initialSampler = CypherMapAccess.failOnNull("initialSampler", SamplerType.parse(config.getChecked("initialSampler", KmeansWriteConfig.super.initialSampler(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // List.class cannot express element types, so this line does not itself check that the inner
      // lists hold doubles.
      this.seedCentroids = CypherMapAccess.failOnNull("seedCentroids", config.getChecked("seedCentroids", KmeansWriteConfig.super.seedCentroids(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", KmeansWriteConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", KmeansWriteConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // map applies trim only when a value is present; an absent key leaves an empty Optional.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", KmeansWriteConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", KmeansWriteConfig.super.logProgress());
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
      // The raw value, or the interface default, goes through ConcurrencyConfig.parse before the
      // null check.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", KmeansWriteConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", KmeansWriteConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // No default is given, so an absent key yields an empty Optional rather than a generated
      // seed.
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The name is validated before the null check, so an invalid name is reported even when
      // requireString found a value.
      this.writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", KmeansWriteConfig.super.writeConcurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.writeToResultStore = config.getBool("writeToResultStore", KmeansWriteConfig.super.writeToResultStore());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Runs only after every field assignment above, because it checks the values already stored
      // in fields.
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {
      // a value it checks failed to parse; that error is already collected
    }
    try {
      validateWriteConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {
      // a value it checks failed to parse; that error is already collected
    }
    // When every key parsed and validated, the constructor returns normally with all fields set.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        // A single error is rethrown unchanged, keeping its own message and type.
        throw errors.get(0);
      }
      // For two errors with messages A and B the message becomes the header, a line break, four
      // tabs and A, then a line break, four tabs and B.
      String combinedErrorMsg = errors.stream()
        .map(Throwable::getMessage)
        .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // Each original exception is attached as suppressed, so its own stack trace is still visible
      // under the combined one.
      errors.forEach(error -> combinedError.addSuppressed(error));
      throw combinedError;
    }
  }

  @Override
  public int maxIterations() {
    return maxIterations;
  }

  @Override
  public int k() {
    return k;
  }

  @Override
  public double deltaThreshold() {
    return deltaThreshold;
  }

  @Override
  public int numberOfRestarts() {
    return numberOfRestarts;
  }

  @Override
  public boolean computeSilhouette() {
    return computeSilhouette;
  }

  @Override
  public String nodeProperty() {
    return nodeProperty;
  }

  @Override
  public SamplerType initialSampler() {
    return initialSampler;
  }

  @Override
  public List<List<Double>> seedCentroids() {
    return seedCentroids;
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
   * Runs four checks against the given graph store and selections, collecting their
   * IllegalArgumentExceptions the same way the constructor does.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore,
      Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    ArrayList<IllegalArgumentException> errors_ = new ArrayList<>();
    try {
      // Every check runs even if an earlier one failed, so messages appear in this call order.
      nodePropertyTypeValidation(graphStore, selectedLabels, selectedRelationshipTypes);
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
      validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    // Same combination rule as the constructor: one error is rethrown as is, two or more are
    // joined into one message.
    if (!errors_.isEmpty()) {
      if (errors_.size() == 1) {
        throw errors_.get(0);
      }
      String combinedErrorMsg_ = errors_.stream()
        .map(Throwable::getMessage)
        .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError_ = new IllegalArgumentException(combinedErrorMsg_);
      errors_.forEach(error_ -> combinedError_.addSuppressed(error_));
      throw combinedError_;
    }
  }

  /**
   * Holds the trimmed value from the "username" key.
   */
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
   * LinkedHashMap keeps insertion order, so keys come out in the order written here.
   */
  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("maxIterations", maxIterations());
    map.put("k", k());
    map.put("deltaThreshold", deltaThreshold());
    map.put("numberOfRestarts", numberOfRestarts());
    map.put("computeSilhouette", computeSilhouette());
    map.put("nodeProperty", nodeProperty());
    // initialSampler, concurrency and jobId are rendered through their own helpers instead of
    // being stored as objects.
    map.put("initialSampler", SamplerType.toString(initialSampler()));
    map.put("seedCentroids", seedCentroids());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Optional values are added only when present, so an absent username leaves the key out
    // instead of mapping it to null.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    map.put("writeProperty", writeProperty());
    map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
    map.put("writeToResultStore", writeToResultStore());
    return map;
  }

  /**
   * Lists the 22 argument keys, using "username" where the accessor is usernameOverride so the
   * names match toMap and the constructor.
   */
  @Override
  public Collection<String> configKeys() {
    return Arrays.asList("maxIterations", "k", "deltaThreshold", "numberOfRestarts", "computeSilhouette", "nodeProperty", "initialSampler", "seedCentroids", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "randomSeed", "writeProperty", "writeConcurrency", "writeToResultStore");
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

  /**
   * Holds the value JobId.parse produced; toMap renders it back with JobId.asString.
   */
  @Override
  public JobId jobId() {
    return jobId;
  }

  @Override
  public Optional<Long> randomSeed() {
    return randomSeed;
  }

  @Override
  public String writeProperty() {
    return writeProperty;
  }

  @Override
  public Concurrency writeConcurrency() {
    return writeConcurrency;
  }

  @Override
  public boolean writeToResultStore() {
    return writeToResultStore;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Stores raw values in a map under their argument keys; nothing is checked until build, and a
   * later call for the same key replaces the earlier value.
   */
  public static final class Builder {
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies every accessor of an existing configuration; Optional overloads skip empty values, so
     * those keys stay absent and the constructor yields empty Optionals again.
     */
    public static Builder from(KmeansWriteConfig baseConfig) {
        Builder builder = new Builder();
        builder.maxIterations(baseConfig.maxIterations());
        builder.k(baseConfig.k());
        builder.deltaThreshold(baseConfig.deltaThreshold());
        builder.numberOfRestarts(baseConfig.numberOfRestarts());
        builder.computeSilhouette(baseConfig.computeSilhouette());
        builder.nodeProperty(baseConfig.nodeProperty());
        builder.initialSampler(baseConfig.initialSampler());
        builder.seedCentroids(baseConfig.seedCentroids());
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
        builder.randomSeed(baseConfig.randomSeed());
        builder.writeProperty(baseConfig.writeProperty());
        builder.writeConcurrency(baseConfig.writeConcurrency());
        builder.writeToResultStore(baseConfig.writeToResultStore());
        return builder;
    }

    public Builder maxIterations(int maxIterations) {
        this.config.put("maxIterations", maxIterations);
        return this;
    }

    public Builder k(int k) {
        this.config.put("k", k);
        return this;
    }

    public Builder deltaThreshold(double deltaThreshold) {
        this.config.put("deltaThreshold", deltaThreshold);
        return this;
    }

    public Builder numberOfRestarts(int numberOfRestarts) {
        this.config.put("numberOfRestarts", numberOfRestarts);
        return this;
    }

    public Builder computeSilhouette(boolean computeSilhouette) {
        this.config.put("computeSilhouette", computeSilhouette);
        return this;
    }

    public Builder nodeProperty(String nodeProperty) {
        this.config.put("nodeProperty", nodeProperty);
        return this;
    }

    /**
     * Takes any Object because the value is only interpreted later by SamplerType.parse inside the
     * constructor.
     */
    public Builder initialSampler(Object initialSampler) {
        this.config.put("initialSampler", initialSampler);
        return this;
    }

    public Builder seedCentroids(List<List<Double>> seedCentroids) {
        this.config.put("seedCentroids", seedCentroids);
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

    /**
     * Stores the value under "username", the key the constructor reads, and stores it even when it
     * is null.
     */
    public Builder usernameOverride(String usernameOverride) {
        this.config.put("username", usernameOverride);
        return this;
    }

    /**
     * An empty Optional leaves the key unset rather than storing null.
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
     * The raw value is passed through later to ConcurrencyConfig.parse, so any form that parse
     * accepts can be given here.
     */
    public Builder concurrency(Object concurrency) {
        this.config.put("concurrency", concurrency);
        return this;
    }

    /**
     * Like concurrency, the value is interpreted later by JobId.parse.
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
     * An empty Optional leaves randomSeed out of the map, so the built config has no seed.
     */
    public Builder randomSeed(Optional<Long> randomSeed) {
        randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
        return this;
    }

    public Builder writeProperty(String writeProperty) {
        this.config.put("writeProperty", writeProperty);
        return this;
    }

    /**
     * Kept apart from concurrency; each is parsed and validated on its own.
     */
    public Builder writeConcurrency(Object writeConcurrency) {
        this.config.put("writeConcurrency", writeConcurrency);
        return this;
    }

    public Builder writeToResultStore(boolean writeToResultStore) {
        this.config.put("writeToResultStore", writeToResultStore);
        return this;
    }

    /**
     * Wraps the collected map and runs the full constructor, so a missing nodeProperty or
     * writeProperty, or an out-of-range value, throws here.
     */
    public KmeansWriteConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new KmeansWriteConfigImpl(config);
    }
  }
}
