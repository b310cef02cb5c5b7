/*
 * Turns a Cypher-style map of Louvain write settings into a validated, immutable config object, or
 * raises one IllegalArgumentException that describes every problem found. The constructor reads
 * each key with a default from the LouvainWriteConfig interface, checks ranges, then runs the
 * interface's cross-field validators, collecting failures instead of stopping at the first.
 * Accessors return the parsed fields, while toMap and configKeys give back the same 21 keys in one
 * fixed order. graphStoreValidation runs a second round of checks against a GraphStore once the
 * labels and relationship types are known. The nested Builder collects values in a plain map and
 * sends them through the same constructor, so both ways of building share all the checks.
 */
package org.neo4j.gds.louvain;

import com.neo4j.gds.shaded.org.jetbrains.annotations.NotNull;
import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;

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
import org.neo4j.gds.config.SeedConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Every field is assigned only in the constructor and has no setter, so an instance cannot change
 * after it is built; to change a value, copy it with Builder.from, override the key, and build
 * again.
 */
public final class LouvainWriteConfigImpl implements LouvainWriteConfig {
  private double tolerance;

  private int maxIterations;

  private int maxLevels;

  private boolean includeIntermediateCommunities;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  /**
   * Read from the key "username", not "usernameOverride", which is why toMap, configKeys and the
   * Builder all use "username".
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
   * Stays null when the map has no seedProperty and the interface default is null; accessors and
   * toMap pass that null through unchanged.
   */
  @Nullable
  private String seedProperty;

  private boolean consecutiveIds;

  private Optional<String> relationshipWeightProperty;

  /**
   * The only setting read with requireString, so it has no default and a map without it always
   * adds an error.
   */
  private String writeProperty;

  private Concurrency writeConcurrency;

  private boolean writeToResultStore;

  /**
   * Empty when the key is absent; when present it holds a value of at least 1.
   */
  private Optional<Long> minCommunitySize;

  /**
   * Each setting is parsed in its own try block, so a bad value adds one entry to errors and
   * parsing goes on with the next key. A field whose parse failed keeps its Java default (0, false
   * or null), but the constructor then throws, so no such object ever reaches a caller.
   */
  public LouvainWriteConfigImpl(@NotNull CypherMapAccess config) {
    // Holds every failure from parsing and validation, in the order the keys are read.
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // Both ends of the range are inclusive, so 0.0 is an accepted tolerance and negative values
      // are rejected.
      this.tolerance = config.getDouble("tolerance", LouvainWriteConfig.super.tolerance());
      CypherMapAccess.validateDoubleRange("tolerance", this.tolerance, 0.0D, Double.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.maxIterations = config.getInt("maxIterations", LouvainWriteConfig.super.maxIterations());
      // Only values from 1 to Integer.MAX_VALUE pass; 0 or a negative count is recorded as an
      // error.
      CypherMapAccess.validateIntegerRange("maxIterations", this.maxIterations, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // No range check is made here; any int, including 0 or a negative value, is stored as given.
      this.maxLevels = config.getInt("maxLevels", LouvainWriteConfig.super.maxLevels());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.includeIntermediateCommunities = config.getBool("includeIntermediateCommunities", LouvainWriteConfig.super.includeIntermediateCommunities());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // getChecked only checks that the value is a List, so the element type is not checked at
      // this point. failOnNull turns an explicit null into an error rather than storing it.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", LouvainWriteConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", LouvainWriteConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // An absent key gives Optional.empty(); a present string is passed through BaseConfig::trim
      // before it is stored.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", LouvainWriteConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", LouvainWriteConfig.super.logProgress());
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
      // Accepts any object type and leaves the conversion to ConcurrencyConfig.parse. The
      // writeConcurrency key further down is read the same way.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", LouvainWriteConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // As with concurrency, the raw value is handed to JobId.parse, and failOnNull rejects a null
      // result.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", LouvainWriteConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The name goes through SeedConfig.validatePropertyName before it is stored.
      this.seedProperty = SeedConfig.validatePropertyName(config.getString("seedProperty", LouvainWriteConfig.super.seedProperty()));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.consecutiveIds = config.getBool("consecutiveIds", LouvainWriteConfig.super.consecutiveIds());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // requireString fails when the key is absent, and the name is then checked by
      // WritePropertyConfig.validatePropertyName.
      this.writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", LouvainWriteConfig.super.writeConcurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.writeToResultStore = config.getBool("writeToResultStore", LouvainWriteConfig.super.writeToResultStore());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.minCommunitySize = CypherMapAccess.failOnNull("minCommunitySize", config.getOptional("minCommunitySize", Long.class));
      // The range check runs only when a value was given; for example 0 fails and 1 passes.
      this.minCommunitySize.ifPresent(minCommunitySize -> CypherMapAccess.validateLongRange("minCommunitySize", minCommunitySize, 1L, Long.MAX_VALUE, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The interface checks run only after every field has been assigned, because they read the
      // accessors. A NullPointerException from them is caught and not recorded, so only
      // IllegalArgumentExceptions reach the errors list.
      validate();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    try {
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    try {
      forbidSeedingAndConsecutiveIds();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    try {
      validateRelationshipWeightProperty();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    try {
      validateWriteConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    // One error is rethrown as it is, keeping its own type and message; two or more are merged
    // into a new exception.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      // With errors "a" and "b" the message becomes "Multiple errors in configuration arguments:",
      // a line separator, four tabs, "a", a line separator, four tabs, then "b".
      String combinedErrorMsg = errors.stream()
          .map(Throwable::getMessage)
          .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // Each original exception is attached as suppressed, so its stack trace survives alongside
      // the merged message.
      errors.forEach(error -> combinedError.addSuppressed(error));
      throw combinedError;
    }
  }

  @Override
  public double tolerance() {
    return this.tolerance;
  }

  @Override
  public int maxIterations() {
    return this.maxIterations;
  }

  @Override
  public int maxLevels() {
    return this.maxLevels;
  }

  @Override
  public boolean includeIntermediateCommunities() {
    return this.includeIntermediateCommunities;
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
   * Runs five checks against the graph store and the selected labels and types, in a fixed order,
   * and reports them together the same way the constructor does. Only IllegalArgumentExceptions
   * are collected here; any other exception, including a NullPointerException, leaves the method
   * at once.
   */
  @Override
  public void graphStoreValidation(
      GraphStore graphStore,
      Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    ArrayList<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
    try {
      // The checks do not depend on each other's outcome, so a failure in one still lets the rest
      // run.
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    try {
      validateSeedProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    try {
      relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    try {
      validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    // Same rule as the constructor: a single failure is rethrown unchanged, and several are merged
    // into one message with the originals attached as suppressed.
    if (!graphStoreErrors.isEmpty()) {
      if (graphStoreErrors.size() == 1) {
        throw graphStoreErrors.get(0);
      }
      String graphStoreErrorMsg = graphStoreErrors.stream()
          .map(Throwable::getMessage)
          .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException graphStoreCombinedError = new IllegalArgumentException(graphStoreErrorMsg);
      graphStoreErrors.forEach(graphStoreError -> graphStoreCombinedError.addSuppressed(graphStoreError));
      throw graphStoreCombinedError;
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
   * A LinkedHashMap keeps insertion order, so the keys come out in the same order as configKeys.
   * Settings held in an Optional are left out when empty, while the other keys are always present.
   */
  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    map.put("tolerance", tolerance());
    map.put("maxIterations", maxIterations());
    map.put("maxLevels", maxLevels());
    map.put("includeIntermediateCommunities", includeIntermediateCommunities());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // For example, a config built without a username has no "username" entry at all, rather than
    // an entry with a null value.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // Concurrency and jobId are converted with ConcurrencyConfig.render and JobId.asString instead
    // of being stored as objects.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    // Put even when null, unlike the Optional-backed settings, so the key is always present.
    map.put("seedProperty", seedProperty());
    map.put("consecutiveIds", consecutiveIds());
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    map.put("writeProperty", writeProperty());
    map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
    map.put("writeToResultStore", writeToResultStore());
    minCommunitySize().ifPresent(minCommunitySize -> map.put("minCommunitySize", minCommunitySize));
    return map;
  }

  /**
   * Lists all 21 keys the constructor reads, including "username" for usernameOverride; a new
   * setting needs an entry here as well as in the constructor, toMap and the Builder.
   */
  @Override
  public Collection<String> configKeys() {
    return Arrays.asList(
        "tolerance",
        "maxIterations",
        "maxLevels",
        "includeIntermediateCommunities",
        "relationshipTypes",
        "nodeLabels",
        "username",
        "sudo",
        "logProgress",
        "clientId",
        "clientSecret",
        "tenant",
        "concurrency",
        "jobId",
        "seedProperty",
        "consecutiveIds",
        "relationshipWeightProperty",
        "writeProperty",
        "writeConcurrency",
        "writeToResultStore",
        "minCommunitySize"
    );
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

  @Nullable
  @Override
  public String seedProperty() {
    return this.seedProperty;
  }

  @Override
  public boolean consecutiveIds() {
    return this.consecutiveIds;
  }

  @Override
  public Optional<String> relationshipWeightProperty() {
    return this.relationshipWeightProperty;
  }

  @Override
  public String writeProperty() {
    return this.writeProperty;
  }

  @Override
  public Concurrency writeConcurrency() {
    return this.writeConcurrency;
  }

  @Override
  public boolean writeToResultStore() {
    return this.writeToResultStore;
  }

  @Override
  public Optional<Long> minCommunitySize() {
    return this.minCommunitySize;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Keys match the ones the constructor reads; nothing is checked until build, so an invalid
     * value is only reported there.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies every setting of an existing config, so a caller can change a few values and build
     * again. Empty Optionals are skipped by their overloads, so those keys stay absent and come
     * back empty after build.
     */
    public static Builder from(LouvainWriteConfig baseConfig) {
      Builder builder = new Builder();
      builder.tolerance(baseConfig.tolerance());
      builder.maxIterations(baseConfig.maxIterations());
      builder.maxLevels(baseConfig.maxLevels());
      builder.includeIntermediateCommunities(baseConfig.includeIntermediateCommunities());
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
      builder.seedProperty(baseConfig.seedProperty());
      builder.consecutiveIds(baseConfig.consecutiveIds());
      builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
      builder.writeProperty(baseConfig.writeProperty());
      builder.writeConcurrency(baseConfig.writeConcurrency());
      builder.writeToResultStore(baseConfig.writeToResultStore());
      builder.minCommunitySize(baseConfig.minCommunitySize());
      return builder;
    }

    public Builder tolerance(double tolerance) {
      this.config.put("tolerance", tolerance);
      return this;
    }

    public Builder maxIterations(int maxIterations) {
      this.config.put("maxIterations", maxIterations);
      return this;
    }

    public Builder maxLevels(int maxLevels) {
      this.config.put("maxLevels", maxLevels);
      return this;
    }

    public Builder includeIntermediateCommunities(boolean includeIntermediateCommunities) {
      this.config.put("includeIntermediateCommunities", includeIntermediateCommunities);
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
     * Writes the value under "username", the key the constructor reads, and stores whatever is
     * passed, including null.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional leaves any value already in the map in place rather than removing it. The
     * Optional overloads for clientId, clientSecret, tenant, relationshipWeightProperty and
     * minCommunitySize act the same way.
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
     * Takes Object because the constructor hands the raw value to ConcurrencyConfig.parse; from
     * passes in a Concurrency object.
     */
    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    public Builder seedProperty(String seedProperty) {
      this.config.put("seedProperty", seedProperty);
      return this;
    }

    public Builder consecutiveIds(boolean consecutiveIds) {
      this.config.put("consecutiveIds", consecutiveIds);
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
     * Must be called, directly or through from, before build, because the constructor requires
     * this key.
     */
    public Builder writeProperty(String writeProperty) {
      this.config.put("writeProperty", writeProperty);
      return this;
    }

    public Builder writeConcurrency(Object writeConcurrency) {
      this.config.put("writeConcurrency", writeConcurrency);
      return this;
    }

    public Builder writeToResultStore(boolean writeToResultStore) {
      this.config.put("writeToResultStore", writeToResultStore);
      return this;
    }

    /**
     * Stores the Long as given, so a value below 1 is only rejected when build runs the
     * constructor.
     */
    public Builder minCommunitySize(Long minCommunitySize) {
      this.config.put("minCommunitySize", minCommunitySize);
      return this;
    }

    public Builder minCommunitySize(Optional<Long> minCommunitySize) {
      minCommunitySize.ifPresent(actualminCommunitySize -> this.config.put("minCommunitySize", actualminCommunitySize));
      return this;
    }

    /**
     * Wraps the collected map with CypherMapWrapper.create and runs the full constructor, so any
     * parsing or validation failure is thrown here as an IllegalArgumentException.
     */
    public LouvainWriteConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new LouvainWriteConfigImpl(config);
    }
  }
}
