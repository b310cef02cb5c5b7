/*
 * Builds and validates the write configuration for the deprecated tiered harmonic centrality
 * procedure from a Cypher-style key/value map. Each key is read in the constructor, and a missing
 * key falls back to the interface's default method. Every read failure is collected, so one
 * IllegalArgumentException reports all problems together. The Builder only gathers raw values into
 * a map and passes them to the same constructor, so built and user-supplied configs share one
 * parsing path. toMap renders the values back into a map, and graphStoreValidation applies the
 * same error aggregation to checks against a graph store.
 */
package org.neo4j.gds.harmonic;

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
 * Every field is assigned only in the constructor and there are no setters, so the accessors
 * return whatever was parsed there.
 */
public final class DeprecatedTieredHarmonicCentralityWriteConfigImpl implements DeprecatedTieredHarmonicCentralityWriteConfig {
  private String writeProperty;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  /**
   * Read from the key "username", not "usernameOverride", and toMap and the Builder use the same
   * key.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  private Concurrency concurrency;

  private JobId jobId;

  private Concurrency writeConcurrency;

  private boolean writeToResultStore;

  /**
   * Needed because getChecked is given the raw List.class for relationshipTypes and nodeLabels, so
   * list element types are not checked here.
   */
  @SuppressWarnings("unchecked")
  public DeprecatedTieredHarmonicCentralityWriteConfigImpl(@NotNull CypherMapAccess config) {
    // Errors are gathered rather than thrown at once, so a caller with three bad keys sees all
    // three in one message.
    var validationErrors  = new ArrayList<IllegalArgumentException>();
    try {
      // When "writeProperty" is absent, the interface's default writeProperty() supplies the
      // value; any IllegalArgumentException from the read or the null check is recorded and
      // parsing continues.
      this.writeProperty = CypherMapAccess.failOnNull("writeProperty", config.getString("writeProperty", DeprecatedTieredHarmonicCentralityWriteConfig.super.writeProperty()));
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", DeprecatedTieredHarmonicCentralityWriteConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", DeprecatedTieredHarmonicCentralityWriteConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      // A missing "username" key yields an empty Optional; a present value is trimmed with
      // BaseConfig::trim before it is stored.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      // Primitive flags need no null check; a missing key takes the interface default and a
      // non-boolean value lands in validationErrors.
      this.sudo = config.getBool("sudo", DeprecatedTieredHarmonicCentralityWriteConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", DeprecatedTieredHarmonicCentralityWriteConfig.super.logProgress());
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      // The raw value is read as Object so ConcurrencyConfig.parse can turn whatever the caller
      // supplied into a Concurrency, with the interface default used when the key is absent.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", DeprecatedTieredHarmonicCentralityWriteConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      // JobId.parse converts the raw value, or the interface's default jobId(), into a JobId.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", DeprecatedTieredHarmonicCentralityWriteConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", DeprecatedTieredHarmonicCentralityWriteConfig.super.writeConcurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      this.writeToResultStore = config.getBool("writeToResultStore", DeprecatedTieredHarmonicCentralityWriteConfig.super.writeToResultStore());
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    // Cross-checks run only after every field has been read, since they work on the parsed values.
    // A NullPointerException is ignored so that a field left null by a failed read, already
    // recorded above, does not abort the rest of validation.
    try {
      this.validateConcurrency();
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    catch (NullPointerException ignored) {
    }
    try {
      this.validateWriteConcurrency();
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    catch (NullPointerException ignored) {
    }
    // A single error is rethrown unchanged. Several errors are joined, so two messages A and B
    // become the header, a line break, four tabs and A, then a line break, four tabs and B. Each
    // original exception is attached as suppressed so its stack trace is kept.
    if(!validationErrors.isEmpty()) {
      if(validationErrors.size() == 1) {
        throw validationErrors.get(0);
      } else {
        var combinedErrorMsg = validationErrors.stream().map(Throwable::getMessage)
          .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        var combinedError = new IllegalArgumentException(combinedErrorMsg);
        validationErrors.forEach(combinedError::addSuppressed);
        throw combinedError;
      }
    }
  }

  /**
   * The node property an algorithm writes back to.
   */
  @Override
  public String writeProperty() {
    return writeProperty;
  }

  /**
   * Filter the named graph using the given relationship types.
   */
  @Override
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  /**
   * Filter the named graph using the given node labels.
   */
  @Override
  public List<String> nodeLabels() {
    return nodeLabels;
  }

  /**
   * Runs three independent checks against the graph store and the selected labels and types. Each
   * check's IllegalArgumentException is collected rather than thrown, so a bad label and a bad
   * relationship type are both reported, combined the same way the constructor combines parsing
   * errors.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
                                   Collection<RelationshipType> selectedRelationshipTypes) {
    var validationErrors  = new ArrayList<IllegalArgumentException>();
    try {
      this.validateNodeLabels(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      this.validateRelationshipTypes(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      this.validateGraphIsSuitableForWrite(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      validationErrors.add(e);
    }
    if(!validationErrors.isEmpty()) {
      if(validationErrors.size() == 1) {
        throw validationErrors.get(0);
      } else {
        var combinedErrorMsg = validationErrors.stream().map(Throwable::getMessage)
          .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        var combinedError = new IllegalArgumentException(combinedErrorMsg);
        validationErrors.forEach(combinedError::addSuppressed);
        throw combinedError;
      }
    }
  }

  /**
   * An override of the system user user name.
   */
  @Override
  public Optional<String> usernameOverride() {
    return usernameOverride;
  }

  /**
   * Indicate that the procedure was run by an admin user on behalf of another user.
   */
  @Override
  public boolean sudo() {
    return sudo;
  }

  /**
   * If progress should be logged.
   */
  @Override
  public boolean logProgress() {
    return logProgress;
  }

  @Override
  public Map<String, Object> toMap() {
    // LinkedHashMap keeps insertion order, so the output keys follow the order of configKeys.
    var map = new LinkedHashMap<String, Object>();
    map.put("writeProperty", writeProperty());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Empty optionals are left out of the map entirely, not written as null.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // Concurrency and JobId objects are rendered back into plain values through their own helpers
    // instead of being stored as objects.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
    map.put("writeToResultStore", writeToResultStore());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists the 13 keys the constructor reads, including "username" for usernameOverride;
    // Arrays.asList gives a fixed-size list.
    return Arrays.asList("writeProperty", "relationshipTypes", "nodeLabels", "username",
      "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId",
      "writeConcurrency", "writeToResultStore");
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
   * The number of concurrent threads used for running the algorithm.
   */
  @Override
  public Concurrency concurrency() {
    return concurrency;
  }

  /**
   * An ID that can be provided to track the algorithm's progress.
   */
  @Override
  public JobId jobId() {
    return jobId;
  }

  /**
   * The number of concurrent threads used for writing the result.
   */
  @Override
  public Concurrency writeConcurrency() {
    return writeConcurrency;
  }

  /**
   * If true, then write the results to the result store. If not, then write the results to Neo4j.
   */
  @Override
  public boolean writeToResultStore() {
    return writeToResultStore;
  }

  /**
   * Creates a builder for {@link org.neo4j.gds.harmonic.DeprecatedTieredHarmonicCentralityWriteConfig}
   * @return a new builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds raw values in a HashMap with no checks; all parsing, defaulting and validation happen
   * when build passes the map to the constructor.
   */
  public static final class Builder {
    private final Map<String, Object> config;

    public Builder() {
      this.config = new HashMap<>();
    }

    /**
     * Copies every accessor value into a new builder. Empty optionals go through the Optional
     * overloads, which add nothing, so those keys stay absent and the rebuilt config again has
     * empty Optionals.
     */
    public static Builder from(DeprecatedTieredHarmonicCentralityWriteConfig baseConfig) {
      var builder = new Builder();
      builder.writeProperty(baseConfig.writeProperty());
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
      builder.writeConcurrency(baseConfig.writeConcurrency());
      builder.writeToResultStore(baseConfig.writeToResultStore());
      return builder;
    }

    /**
     * The node property an algorithm writes back to.
     */
    public Builder writeProperty(String writeProperty) {
      this.config.put("writeProperty", writeProperty);
      return this;
    }

    /**
     * Filter the named graph using the given relationship types.
     */
    public Builder relationshipTypes(List<String> relationshipTypes) {
      this.config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    /**
     * Filter the named graph using the given node labels.
     */
    public Builder nodeLabels(List<String> nodeLabels) {
      this.config.put("nodeLabels", nodeLabels);
      return this;
    }

    /**
     * An override of the system user user name.
     */
    public Builder usernameOverride(String usernameOverride) {
      // This overload stores the value as given, under the key "username" that the constructor
      // reads.
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * An override of the system user user name.
     */
    public Builder usernameOverride(Optional<String> usernameOverride) {
      // When the Optional is empty, nothing is written and any value set earlier for "username"
      // stays in place.
      usernameOverride.ifPresent(actualusernameOverride -> this.config.put("username", actualusernameOverride));
      return this;
    }

    /**
     * Indicate that the procedure was run by an admin user on behalf of another user.
     */
    public Builder sudo(boolean sudo) {
      // Boxed into the map; the constructor reads it back with getBool.
      this.config.put("sudo", sudo);
      return this;
    }

    /**
     * If progress should be logged.
     */
    public Builder logProgress(boolean logProgress) {
      this.config.put("logProgress", logProgress);
      return this;
    }

    public Builder clientId(String clientId) {
      this.config.put("clientId", clientId);
      return this;
    }

    public Builder clientId(Optional<String> clientId) {
      // As with the username overload, an empty Optional leaves any earlier clientId untouched.
      clientId.ifPresent(actualclientId -> this.config.put("clientId", actualclientId));
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      this.config.put("clientSecret", clientSecret);
      return this;
    }

    public Builder clientSecret(Optional<String> clientSecret) {
      // An empty Optional leaves any earlier clientSecret untouched.
      clientSecret.ifPresent(actualclientSecret -> this.config.put("clientSecret", actualclientSecret));
      return this;
    }

    public Builder tenant(String tenant) {
      this.config.put("tenant", tenant);
      return this;
    }

    public Builder tenant(Optional<String> tenant) {
      // An empty Optional leaves any earlier tenant untouched.
      tenant.ifPresent(actualtenant -> this.config.put("tenant", actualtenant));
      return this;
    }

    /**
     * The number of concurrent threads used for running the algorithm.
     */
    public Builder concurrency(Object concurrency) {
      // Typed Object so either a raw user value or the Concurrency from Builder.from can be
      // stored; ConcurrencyConfig.parse in the constructor turns it into a Concurrency.
      this.config.put("concurrency", concurrency);
      return this;
    }

    /**
     * An ID that can be provided to track the algorithm's progress.
     */
    public Builder jobId(Object jobId) {
      // Stored raw and converted by JobId.parse when build runs the constructor.
      this.config.put("jobId", jobId);
      return this;
    }

    /**
     * The number of concurrent threads used for writing the result.
     */
    public Builder writeConcurrency(Object writeConcurrency) {
      // Parsed the same way as concurrency, and checked by validateWriteConcurrency during
      // construction.
      this.config.put("writeConcurrency", writeConcurrency);
      return this;
    }

    /**
     * If true, then write the results to the result store. If not, then write the results to Neo4j.
     */
    public Builder writeToResultStore(boolean writeToResultStore) {
      this.config.put("writeToResultStore", writeToResultStore);
      return this;
    }

    public DeprecatedTieredHarmonicCentralityWriteConfig build() {
      // Keys never set fall back to interface defaults in the constructor, so a builder given only
      // writeProperty still yields default flags and concurrency; build throws
      // IllegalArgumentException when any value fails parsing or validation.
      var config = CypherMapWrapper.create(this.config);
      return new DeprecatedTieredHarmonicCentralityWriteConfigImpl(config);
    }
  }
}
