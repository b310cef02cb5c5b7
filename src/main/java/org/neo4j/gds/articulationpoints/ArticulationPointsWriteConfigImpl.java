/*
 * Turns a map of articulation-points write settings into typed fields and checks them, gathering
 * every parse or validation failure before it throws. The constructor reads each key and falls
 * back to the interface's default where one exists. It then runs the two concurrency checks and
 * throws either the single error or one combined error. The accessors return the stored fields,
 * and toMap renders them back into an ordered map. Builder collects raw values in a map and sends
 * them through the same constructor on build, so built configs pass the same checks.
 */
package org.neo4j.gds.articulationpoints;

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
 * Each field is assigned once, in the constructor, and afterwards is only read, by the accessors
 * and by toMap.
 */
public final class ArticulationPointsWriteConfigImpl implements ArticulationPointsWriteConfig {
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

  private String writeProperty;

  private Concurrency writeConcurrency;

  private boolean writeToResultStore;

  public ArticulationPointsWriteConfigImpl(@NotNull CypherMapAccess config) {
    // Each key is parsed in its own try block, so one bad value does not stop the others from
    // being checked; failures pile up here in the order the keys are read.
    var errors = new ArrayList<IllegalArgumentException>();
    try {
      // An absent key takes the interface default; getChecked checks the value against List, and
      // failOnNull rejects a result that is null.
      relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes",
          config.getChecked("relationshipTypes", ArticulationPointsWriteConfig.super.relationshipTypes(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", ArticulationPointsWriteConfig.super.nodeLabels(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The key is "username" but the field is usernameOverride; a present value is passed through
      // BaseConfig::trim before it is stored.
      usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      sudo = config.getBool("sudo", ArticulationPointsWriteConfig.super.sudo());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      logProgress = config.getBool("logProgress", ArticulationPointsWriteConfig.super.logProgress());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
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
      // The raw value is read as Object and handed to ConcurrencyConfig.parse, so the forms
      // accepted are whatever parse accepts; a null result is rejected.
      concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", ArticulationPointsWriteConfig.super.concurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // jobId follows the same pattern: read as Object with the interface default, then turned
      // into a JobId by JobId.parse.
      jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", ArticulationPointsWriteConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // writeProperty has no default, so requireString fails when the key is absent; otherwise
      // validatePropertyName checks the name before it is stored.
      writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", ArticulationPointsWriteConfig.super.writeConcurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      writeToResultStore = config.getBool("writeToResultStore", ArticulationPointsWriteConfig.super.writeToResultStore());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    // a field left unset by an earlier parse error makes validation throw NPE; that error is already recorded
    try {
      // Both concurrency checks run only after every key has been read, because they work on the
      // parsed fields rather than on the raw map.
      validateConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException e) {
    }
    try {
      validateWriteConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException e) {
    }
    // A single error is rethrown unchanged, keeping its own message; two or more are merged into
    // one exception below.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      // For errors with messages "a" and "b", the message is the header, a line separator and four
      // tabs, then "a", a line separator and four tabs, then "b"; the empty suffix adds nothing
      // after the last message.
      var combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      var combinedError = new IllegalArgumentException(combinedErrorMsg);
      // Each original exception is attached as suppressed, so its own stack trace stays reachable
      // from the combined error.
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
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
   * The four graph-store checks run in a fixed order: undirected graph, node labels, relationship
   * types, then write suitability. Each failure is collected and combined with the same
   * single-or-merged rule as the constructor.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore,
                                   Collection<NodeLabel> selectedLabels,
                                   Collection<RelationshipType> selectedRelationshipTypes) {
    var errors = new ArrayList<IllegalArgumentException>();
    try {
      requireUndirectedGraph(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      var combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      var combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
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
    // LinkedHashMap keeps insertion order, so the rendered map lists keys in the same order as
    // configKeys.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Optional settings are added only when present, so an empty Optional leaves no key rather
    // than a null entry. Feeding this map back into the constructor then yields an empty Optional
    // again.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // concurrency and jobId are stored in rendered form, through ConcurrencyConfig.render and
    // JobId.asString, not as the objects the accessors return.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("writeProperty", writeProperty());
    map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
    map.put("writeToResultStore", writeToResultStore());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // The thirteen keys here match the keys the constructor reads, using the map name "username"
    // rather than the accessor name usernameOverride.
    return Arrays.asList("relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "writeProperty", "writeConcurrency", "writeToResultStore");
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

  public static final class Builder {
    /**
     * Raw values are kept by their config key and are not checked until build; setting a key again
     * overwrites the earlier value.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies every setting from an existing config. The Optional overloads skip empty values, so
     * an unset username, clientId, clientSecret or tenant stays absent instead of being stored as
     * a value.
     */
    public static Builder from(ArticulationPointsWriteConfig baseConfig) {
      var builder = new Builder();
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
      builder.writeProperty(baseConfig.writeProperty());
      builder.writeConcurrency(baseConfig.writeConcurrency());
      builder.writeToResultStore(baseConfig.writeToResultStore());
      return builder;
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
     * The String overload always writes the "username" key, while the Optional overload below
     * writes it only when a value is present.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    public Builder usernameOverride(Optional<String> usernameOverride) {
      usernameOverride.ifPresent(value -> this.config.put("username", value));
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
      clientId.ifPresent(value -> this.config.put("clientId", value));
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      this.config.put("clientSecret", clientSecret);
      return this;
    }

    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(value -> this.config.put("clientSecret", value));
      return this;
    }

    public Builder tenant(String tenant) {
      this.config.put("tenant", tenant);
      return this;
    }

    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(value -> this.config.put("tenant", value));
      return this;
    }

    /**
     * Takes Object because the stored value goes straight to ConcurrencyConfig.parse in the
     * constructor, which decides which forms are valid.
     */
    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    /**
     * Must be set before build, since the constructor reads writeProperty with requireString and
     * has no default for it.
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
     * Wraps the collected map and runs the full constructor, so missing or invalid settings show
     * up here as IllegalArgumentException. The builder's map is not cleared, so a later build
     * reuses every value set so far.
     */
    public ArticulationPointsWriteConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new ArticulationPointsWriteConfigImpl(config);
    }
  }
}
