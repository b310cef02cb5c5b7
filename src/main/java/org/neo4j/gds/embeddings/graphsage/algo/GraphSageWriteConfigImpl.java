/*
 * Turns a map of user-supplied options into a validated GraphSage write configuration. The
 * constructor reads each option, falls back to the interface's default methods where a key is
 * absent, and collects every IllegalArgumentException. After two concurrency checks it throws
 * either the single error or one combined error, so no half-filled instance escapes. The accessors
 * return the parsed fields, and toMap renders them back into option form. The Builder gathers raw
 * values in a map and sends them through the same constructor, so built configs get identical
 * parsing and validation.
 */
package org.neo4j.gds.embeddings.graphsage.algo;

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
import org.neo4j.gds.model.ModelConfig;

/**
 * The suppression covers getChecked with List.class, which yields a raw List that is assigned to
 * List<String> fields.
 */
@SuppressWarnings("unchecked")
public final class GraphSageWriteConfigImpl implements GraphSageWriteConfig {
  /**
   * Fields are set only by the constructor; a field whose parse step failed keeps its Java default
   * (null, 0 or false), but the constructor then throws, so callers never see such a value.
   */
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
  private int batchSize;
  private String modelName;
  private String modelUser;
  private String writeProperty;
  private Concurrency writeConcurrency;
  private boolean writeToResultStore;

  /**
   * modelUser comes as a separate argument rather than from the map, so it is absent from
   * configKeys and toMap. Each option is parsed in its own try block so that every bad option is
   * reported in one exception instead of stopping at the first.
   */
  public GraphSageWriteConfigImpl(@NotNull String modelUser, @NotNull CypherMapAccess config) {
    var errors = new ArrayList<IllegalArgumentException>();
    try {
      // An absent key takes the interface default; the failOnNull wrapper is keyed by the option
      // name so any resulting error names the option.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", GraphSageWriteConfig.super.relationshipTypes(), List.class));

    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", GraphSageWriteConfig.super.nodeLabels(), List.class));

    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // username has no default: an absent key gives an empty Optional, and a present value is
      // trimmed by BaseConfig::trim before being stored.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));

    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", GraphSageWriteConfig.super.sudo());

    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", GraphSageWriteConfig.super.logProgress());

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
      // The raw value is read as Object so ConcurrencyConfig.parse can decide which input forms it
      // accepts; writeConcurrency and jobId follow the same read-as-Object-then-parse pattern.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", GraphSageWriteConfig.super.concurrency(), Object.class)));

    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", GraphSageWriteConfig.super.jobId(), Object.class)));

    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // getInt falls back to the interface's batchSize default when the key is missing; a value of
      // the wrong type is collected like any other IllegalArgumentException.
      this.batchSize = config.getInt("batchSize", GraphSageWriteConfig.super.batchSize());

    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // modelName is required: requireString has no default, and the value must also pass
      // ModelConfig.validateName.
      this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));

    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The argument is checked the same way as map values, so a Builder whose modelUser was never
      // set fails here alongside any other option errors.
      this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);

    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // writeProperty is required and must pass WritePropertyConfig.validatePropertyName.
      this.writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));

    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", GraphSageWriteConfig.super.writeConcurrency(), Object.class)));

    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.writeToResultStore = config.getBool("writeToResultStore", GraphSageWriteConfig.super.writeToResultStore());

    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Cross-field checks run only after all fields are assigned. A NullPointerException is
      // ignored because a field read here may have been left null by a failed step above, and that
      // failure is already in errors.
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {}
    try {
      validateWriteConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {}
    // One error is rethrown unchanged. With several, e.g. messages A and B, the result is the
    // header line, then "\t\t\t\tA" and "\t\t\t\tB" on separate lines, with each original
    // exception attached as suppressed.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      } else {
        var combinedErrorMsg = errors
            .stream()
            .map(Throwable::getMessage)
            .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        var combinedError = new IllegalArgumentException(combinedErrorMsg);
        errors.forEach(combinedError::addSuppressed);
        throw combinedError;
      }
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
   * Uses the same collect-then-throw scheme as the constructor against a concrete graph store: all
   * three checks always run, and their errors are merged with the identical message format. Unlike
   * the constructor, a NullPointerException from these checks is not caught.
   */
  @Override
  public void graphStoreValidation(
      
      GraphStore graphStore,
    
      Collection<NodeLabel> selectedLabels,
    
      Collection<RelationshipType> selectedRelationshipTypes
  ) {
    var graphStoreErrors = new ArrayList<IllegalArgumentException>();
    try {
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
      validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    if (!graphStoreErrors.isEmpty()) {
      if (graphStoreErrors.size() == 1) {
        throw graphStoreErrors.get(0);
      } else {
        var combinedGraphStoreErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        var combinedGraphStoreError = new IllegalArgumentException(combinedGraphStoreErrorMsg);
        graphStoreErrors.forEach(combinedGraphStoreError::addSuppressed);
        throw combinedGraphStoreError;
      }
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
   * The LinkedHashMap keeps insertion order, which follows the order of configKeys. Empty
   * Optionals are left out rather than stored as null, Concurrency and JobId are turned back into
   * map form by render and asString, and modelUser is not included.
   */
  @Override
  public Map<String, Object> toMap() {
    var map = new LinkedHashMap<String, Object>();
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    usernameOverride().ifPresent(usernameOverride -> map.put("username", usernameOverride));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("batchSize", batchSize());
    map.put("modelName", modelName());
    map.put("writeProperty", writeProperty());
    map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
    map.put("writeToResultStore", writeToResultStore());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    return Arrays.asList("relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "batchSize", "modelName", "writeProperty", "writeConcurrency", "writeToResultStore");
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
  public int batchSize() {
    return batchSize;
  }

  @Override
  public String modelName() {
    return modelName;
  }

  @Override
  public String modelUser() {
    return modelUser;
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
   * Stores raw values under the same keys the constructor reads; nothing is parsed or validated
   * until build.
   */
  public static final class Builder {
    private final Map<String, Object> config = new HashMap<>();
    /**
     * Kept outside the map because the constructor takes it as its own argument; if it is never
     * set, build fails at the modelUser check.
     */
    private @NotNull String modelUser;

    /**
     * Copies every accessor of an existing config. Empty Optionals are skipped by their overloads,
     * so those keys stay absent and the constructor sees them as unset. Concurrency and JobId
     * values are passed as already-parsed objects and go through parse again in build.
     */
    public static Builder from(GraphSageWriteConfig baseConfig) {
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
      builder.batchSize(baseConfig.batchSize());
      builder.modelName(baseConfig.modelName());
      builder.modelUser(baseConfig.modelUser());
      builder.writeProperty(baseConfig.writeProperty());
      builder.writeConcurrency(baseConfig.writeConcurrency());
      builder.writeToResultStore(baseConfig.writeToResultStore());
      return builder;
    }

    public Builder modelUser(String modelUser) {
      this.modelUser = modelUser;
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
     * This overload stores the value even when it is null, whereas the Optional overload below
     * adds the key only when a value is present; clientId, clientSecret and tenant have the same
     * pair of overloads.
     */
    public Builder usernameOverride(String usernameOverride) {
      config.put("username", usernameOverride);
      return this;
    }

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
     * Accepts Object so callers can pass either a raw value or a Concurrency; the constructor's
     * ConcurrencyConfig.parse handles the conversion.
     */
    public Builder concurrency(Object concurrency) {
      config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Takes Object for the same reason; JobId.parse in the constructor converts whatever is stored
     * here.
     */
    public Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    public Builder batchSize(int batchSize) {
      config.put("batchSize", batchSize);
      return this;
    }

    public Builder modelName(String modelName) {
      config.put("modelName", modelName);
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

    /**
     * Wraps the current map and runs the full constructor, so every default, validation and error
     * merge applies. Each call builds a new instance from the map as it stands, so the builder can
     * be changed and built again.
     */
    public GraphSageWriteConfig build() {
      var config = CypherMapWrapper.create(this.config);
      return new GraphSageWriteConfigImpl(modelUser, config);
    }
  }
}
