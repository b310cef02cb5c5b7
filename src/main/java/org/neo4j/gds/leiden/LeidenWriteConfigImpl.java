/*
 * Parses a key/value map of settings for a Leiden run that writes its result as a node property,
 * and checks each value as it is read. The constructor reads every key, falling back to the
 * defaults of the LeidenWriteConfig interface when a key is absent. It then runs the cross-field
 * checks and collects every IllegalArgumentException, so a caller sees all problems at once rather
 * than only the first. After construction the object is only read, through its getters.
 * graphStoreValidation repeats the same collect-then-throw scheme against a concrete graph store,
 * and toMap and configKeys turn the settings back into keys. The nested Builder fills a plain map
 * and passes it through the same constructor, so built instances get the same validation.
 */
package org.neo4j.gds.leiden;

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

public final class LeidenWriteConfigImpl implements LeidenWriteConfig {
  /**
   * Each field is assigned at most once, in the constructor. A field whose parse failed keeps its
   * Java default of 0, false or null, but the constructor then always throws, so no instance
   * holding such a field is ever returned.
   */
  private double gamma;

  private double theta;

  private int maxLevels;

  private boolean includeIntermediateCommunities;

  private double tolerance;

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

  private boolean consecutiveIds;

  private Optional<String> relationshipWeightProperty;

  private Optional<Long> randomSeed;

  @Nullable
  private String seedProperty;

  private String writeProperty;

  private Concurrency writeConcurrency;

  private boolean writeToResultStore;

  private Optional<Long> minCommunitySize;

  /**
   * Each key is parsed in its own try block, so one bad value does not stop the remaining keys
   * from being read. Defaults come through LeidenWriteConfig.super, which calls the interface's
   * default method. Calling the overridden getter here instead would return a field that has not
   * been assigned yet.
   */
  public LeidenWriteConfigImpl(@NotNull CypherMapAccess config) {
    var errors = new ArrayList<IllegalArgumentException>();
    try {
      this.gamma = config.getDouble("gamma", LeidenWriteConfig.super.gamma());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.theta = config.getDouble("theta", LeidenWriteConfig.super.theta());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.maxLevels = config.getInt("maxLevels", LeidenWriteConfig.super.maxLevels());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.includeIntermediateCommunities = config.getBool("includeIntermediateCommunities", LeidenWriteConfig.super.includeIntermediateCommunities());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.tolerance = config.getDouble("tolerance", LeidenWriteConfig.super.tolerance());
      // Tolerance is range-checked inside the same try as its parse, so an out-of-range value is
      // reported under this key. For example, -0.5 lies below the lower bound 0.0 and is collected
      // as an error; the field still holds -0.5, but the constructor throws before returning.
      CypherMapAccess.validateDoubleRange("tolerance", this.tolerance, 0.0D, Double.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The check against the raw List.class cannot verify element types, because of generic
      // erasure, so the list elements are not confirmed to be strings here.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", LeidenWriteConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", LeidenWriteConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The map key is "username", although the field and getter say usernameOverride.
      // BaseConfig::trim runs only when a value is present, so an absent key stays Optional.empty.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.<String>getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", LeidenWriteConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", LeidenWriteConfig.super.logProgress());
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
      // The value is read as a plain Object and all type handling is left to
      // ConcurrencyConfig.parse. Builder.from stores a Concurrency instance under this key and
      // relies on this path to accept it.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", LeidenWriteConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Like concurrency, jobId goes through a parse of an Object. Builder.from passes the
      // existing JobId, so a rebuilt config keeps that id instead of falling back to the interface
      // default.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", LeidenWriteConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.consecutiveIds = config.getBool("consecutiveIds", LeidenWriteConfig.super.consecutiveIds());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Unlike most keys, seedProperty is not wrapped in failOnNull. It can therefore stay null,
      // which matches its @Nullable field and getter.
      this.seedProperty = SeedConfig.validatePropertyName(config.getString("seedProperty", LeidenWriteConfig.super.seedProperty()));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // requireString makes writeProperty the only key read here without a default. A map that
      // leaves it out, such as a Builder given only gamma, records an error at this step.
      this.writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", LeidenWriteConfig.super.writeConcurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.writeToResultStore = config.getBool("writeToResultStore", LeidenWriteConfig.super.writeToResultStore());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.minCommunitySize = CypherMapAccess.failOnNull("minCommunitySize", config.getOptional("minCommunitySize", Long.class));
      // The range check runs only when a value was given, so an absent minCommunitySize stays
      // empty and is never checked. A given value of 0 lies below the lower bound of 1 and is
      // collected as an error.
      this.minCommunitySize.ifPresent(minCommunitySize -> CypherMapAccess.validateLongRange("minCommunitySize", minCommunitySize, 1L, Long.MAX_VALUE, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    // The cross-field checks run only after every field has been read, because they may look at
    // several of the fields above. A NullPointerException from any of them is dropped rather than
    // collected. So a check that trips over a field left null by a failed parse adds nothing, and
    // the parse error already in the list is the one reported.
    try {
      this.validate();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    try {
      this.validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    try {
      this.forbidSeedingAndConsecutiveIds();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    try {
      this.validateRelationshipWeightProperty();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    try {
      this.validateWriteConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    // With no errors the constructor returns normally. One error is rethrown unchanged. Two or
    // more are joined: for messages A and B the text is "Multiple errors in configuration
    // arguments:", then a line separator, four tabs and A, then a line separator, four tabs and B.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      var combinedError = new IllegalArgumentException(combinedErrorMsg);
      // The original exceptions stay attached as suppressed exceptions, so their own stack traces
      // survive alongside the joined message.
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
  }

  @Override
  public double gamma() {
    return this.gamma;
  }

  @Override
  public double theta() {
    return this.theta;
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
  public double tolerance() {
    return this.tolerance;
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
   * Runs five checks against the given graph store and the selected labels and types. Each check
   * runs in its own try, so every failing check is reported, not just the first. Only
   * IllegalArgumentException is collected; any other exception escapes at once and skips the
   * checks after it. Collected errors are thrown just as in the constructor: one as it is, several
   * joined under one message.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    var errors = new ArrayList<IllegalArgumentException>();
    try {
      this.validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.validateSeedProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      var combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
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
    // LinkedHashMap keeps insertion order, so the keys come out in the same order that configKeys
    // lists them. Empty Optionals are left out rather than stored. seedProperty is put even when
    // it is null, which LinkedHashMap permits.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("gamma", gamma());
    map.put("theta", theta());
    map.put("maxLevels", maxLevels());
    map.put("includeIntermediateCommunities", includeIntermediateCommunities());
    map.put("tolerance", tolerance());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // Concurrency and JobId are stored in their rendered forms, produced by
    // ConcurrencyConfig.render and JobId.asString, rather than as the objects themselves.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("consecutiveIds", consecutiveIds());
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    map.put("seedProperty", seedProperty());
    map.put("writeProperty", writeProperty());
    map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
    map.put("writeToResultStore", writeToResultStore());
    minCommunitySize().ifPresent(minCommunitySize -> map.put("minCommunitySize", minCommunitySize));
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists all 23 keys the constructor reads, in toMap's order, with "username" standing for the
    // usernameOverride field. The optional keys are listed here even when toMap leaves them out
    // because they are empty.
    return Arrays.asList("gamma", "theta", "maxLevels", "includeIntermediateCommunities", "tolerance", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "consecutiveIds", "relationshipWeightProperty", "randomSeed", "seedProperty", "writeProperty", "writeConcurrency", "writeToResultStore", "minCommunitySize");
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
  public boolean consecutiveIds() {
    return this.consecutiveIds;
  }

  @Override
  public Optional<String> relationshipWeightProperty() {
    return this.relationshipWeightProperty;
  }

  @Override
  public Optional<Long> randomSeed() {
    return this.randomSeed;
  }

  @Override
  public @Nullable String seedProperty() {
    return this.seedProperty;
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
     * Holds raw values under the same key names the constructor reads, such as "username". Nothing
     * is checked until build, and setting a key twice keeps only the last value.
     */
    private final Map<String, Object> config;

    public Builder() {
      this.config = new HashMap<>();
    }

    /**
     * Copies each of the 23 settings of an existing config, so a caller can change a few of them
     * and rebuild. Empty Optionals pass through overloads that skip them, so those keys stay unset
     * and parse back to empty.
     */
    public static Builder from(LeidenWriteConfig baseConfig) {
      var builder = new Builder();
      builder.gamma(baseConfig.gamma());
      builder.theta(baseConfig.theta());
      builder.maxLevels(baseConfig.maxLevels());
      builder.includeIntermediateCommunities(baseConfig.includeIntermediateCommunities());
      builder.tolerance(baseConfig.tolerance());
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
      builder.consecutiveIds(baseConfig.consecutiveIds());
      builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
      builder.randomSeed(baseConfig.randomSeed());
      builder.seedProperty(baseConfig.seedProperty());
      builder.writeProperty(baseConfig.writeProperty());
      builder.writeConcurrency(baseConfig.writeConcurrency());
      builder.writeToResultStore(baseConfig.writeToResultStore());
      builder.minCommunitySize(baseConfig.minCommunitySize());
      return builder;
    }

    public Builder gamma(double gamma) {
      config.put("gamma", gamma);
      return this;
    }

    public Builder theta(double theta) {
      config.put("theta", theta);
      return this;
    }

    public Builder maxLevels(int maxLevels) {
      config.put("maxLevels", maxLevels);
      return this;
    }

    public Builder includeIntermediateCommunities(boolean includeIntermediateCommunities) {
      config.put("includeIntermediateCommunities", includeIntermediateCommunities);
      return this;
    }

    public Builder tolerance(double tolerance) {
      config.put("tolerance", tolerance);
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

    /**
     * Stores the value exactly as given, null included, unlike the Optional overload below.
     */
    public Builder usernameOverride(String usernameOverride) {
      config.put("username", usernameOverride);
      return this;
    }

    /**
     * Writes the key only when the Optional holds a value. An empty Optional neither removes nor
     * clears an earlier value set for the same key, so a value set before stays in the map. The
     * other Optional overloads below work the same way.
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
     * Accepts any Object because the constructor passes whatever is stored here to
     * ConcurrencyConfig.parse; writeConcurrency works the same way.
     */
    public Builder concurrency(Object concurrency) {
      config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Takes an Object for the same reason: the constructor hands the stored value to JobId.parse.
     */
    public Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    public Builder consecutiveIds(boolean consecutiveIds) {
      config.put("consecutiveIds", consecutiveIds);
      return this;
    }

    public Builder relationshipWeightProperty(String relationshipWeightProperty) {
      config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
      return this;
    }

    public Builder randomSeed(Long randomSeed) {
      config.put("randomSeed", randomSeed);
      return this;
    }

    public Builder randomSeed(Optional<Long> randomSeed) {
      randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed", actualrandomSeed));
      return this;
    }

    /**
     * There is no Optional overload for this key; a null passed here is stored and may come back
     * as a null seedProperty.
     */
    public Builder seedProperty(String seedProperty) {
      config.put("seedProperty", seedProperty);
      return this;
    }

    public Builder writeProperty(String writeProperty) {
      config.put("writeProperty", writeProperty);
      return this;
    }

    public Builder writeConcurrency(Object writeConcurrency) {
      config.put("writeConcurrency", writeConcurrency);
      return this;
    }

    public Builder writeToResultStore(boolean writeToResultStore) {
      config.put("writeToResultStore", writeToResultStore);
      return this;
    }

    public Builder minCommunitySize(Long minCommunitySize) {
      config.put("minCommunitySize", minCommunitySize);
      return this;
    }

    public Builder minCommunitySize(Optional<Long> minCommunitySize) {
      minCommunitySize.ifPresent(actualminCommunitySize -> config.put("minCommunitySize", actualminCommunitySize));
      return this;
    }

    /**
     * Each call wraps the current map and runs the full constructor, so invalid settings throw
     * here rather than in the setters. The Builder stays usable afterwards, and a later build call
     * sees any changes made since.
     */
    public LeidenWriteConfig build() {
      var config = CypherMapWrapper.create(this.config);
      return new LeidenWriteConfigImpl(config);
    }
  }
}
