/*
 * Reads each training setting from a map accessor into a field, falling back to the interface's
 * default method when a key is absent. It gathers every parse failure before throwing, so a caller
 * sees all bad keys at once instead of only the first. The accessors return the stored values, and
 * toMap turns them back into a key-value map that leaves out empty optionals. The nested Builder
 * puts values into a plain map under the same key names and passes it through CypherMapWrapper to
 * the constructor. Builder input and direct map input therefore share one parsing and validation
 * path. graphStoreValidation uses the same collect-then-throw approach for checks against a graph
 * store.
 */
package org.neo4j.gds.ml.training;

import com.neo4j.gds.shaded.org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.model.ModelConfig;

/**
 * Holds the parsed values of one training call; modelUser is passed to the constructor separately
 * and is not read from the map.
 */
public final class TrainBaseConfigImpl implements TrainBaseConfig {
  private boolean storeModelToDisk;
  private List<String> relationshipTypes;
  private List<String> nodeLabels;
  /**
   * Stored under the map key "username", not "usernameOverride", both here and in toMap,
   * configKeys and the Builder.
   */
  private Optional<String> usernameOverride;
  private boolean sudo;
  private boolean logProgress;
  private Optional<String> clientId;
  private Optional<String> clientSecret;
  private Optional<String> tenant;
  private Concurrency concurrency;
  private JobId jobId;
  private String modelName;
  private String modelUser;

  public TrainBaseConfigImpl(
      @NotNull String modelUser,
      @NotNull CypherMapAccess config) {
    // Each setting is parsed in its own try block, and failures are added here rather than thrown,
    // so one bad key does not hide errors in the keys after it.
    java.util.ArrayList<IllegalArgumentException> errors = new java.util.ArrayList<>();
    try {
      // TrainBaseConfig.super calls the interface's default method, so a missing key takes the
      // interface default.
      this.storeModelToDisk = config.getBool("storeModelToDisk", TrainBaseConfig.super.storeModelToDisk());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      // The value is checked only against the raw List type, so the element types are not checked
      // at this point.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", TrainBaseConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", TrainBaseConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      // There is no default; an absent key gives an empty Optional, and a present name is trimmed
      // with BaseConfig::trim.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      this.sudo = config.getBool("sudo", TrainBaseConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      this.logProgress = config.getBool("logProgress", TrainBaseConfig.super.logProgress());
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
      // The value is read as Object so that ConcurrencyConfig.parse decides which input forms it
      // accepts; when the key is absent, the interface default is parsed instead.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", TrainBaseConfig.super.concurrency(), java.lang.Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      // This uses the same pattern as concurrency: JobId.parse gets either the raw map value or
      // the interface default.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", TrainBaseConfig.super.jobId(), java.lang.Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      // This is the only map key read with requireString and no default, and the name must also
      // pass ModelConfig.validateName.
      this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      // This value comes from the constructor argument, which is why modelUser appears in neither
      // configKeys nor toMap.
      this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      // Runs after every field has been assigned because it checks values parsed above. A
      // NullPointerException means a field it reads stayed null after its own parse failed, and
      // that failure is already in errors.
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {
      // a value needed for validation failed to parse; that error is already collected
    }

    if (!errors.isEmpty()) {
      // A single error is rethrown unchanged, keeping its own message and type.
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      // For two errors with messages "a" and "b", the result is the header, a line separator, four
      // tabs, "a", a line separator, four tabs and "b"; the empty suffix adds nothing after the
      // last message.
      String combinedErrorMsg = errors.stream()
          .map(Throwable::getMessage)
          .collect(java.util.stream.Collectors.joining(
              java.lang.System.lineSeparator() + "\t\t\t\t",
              "Multiple errors in configuration arguments:" + java.lang.System.lineSeparator() + "\t\t\t\t",
              ""
          ));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // Each original exception is attached as suppressed, so its stack trace stays reachable from
      // the combined error.
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
  }

  /**
   * @return whether or not to store the trained model to disk.
   */
  @Override
  public boolean storeModelToDisk() {
    return storeModelToDisk;
  }

  @Override
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  @Override
  public List<String> nodeLabels() {
    return nodeLabels;
  }

  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
    // Both checks always run, even when the first fails, and their errors are merged by the same
    // rules the constructor uses.
    java.util.ArrayList<IllegalArgumentException> errors = new java.util.ArrayList<>();
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      String combinedErrorMsg = errors.stream()
          .map(Throwable::getMessage)
          .collect(java.util.stream.Collectors.joining(
              java.lang.System.lineSeparator() + "\t\t\t\t",
              "Multiple errors in configuration arguments:" + java.lang.System.lineSeparator() + "\t\t\t\t",
              ""
          ));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
  }

  @Override
  public Optional<String> usernameOverride() {
    return usernameOverride;
  }

  /**
   * @return is this running in sudo mode
   */
  @Override
  public boolean sudo() {
    return sudo;
  }

  /**
   * @return whether or not to show the progress.
   */
  @Override
  public boolean logProgress() {
    return logProgress;
  }

  /**
   * Returns a map of all keys; absent optional values are left out.
   */
  @Override
  public Map<String, Object> toMap() {
    // LinkedHashMap keeps insertion order, so keys come out in the order they are put below.
    Map<String, Object> map = new java.util.LinkedHashMap<>();
    map.put("storeModelToDisk", storeModelToDisk());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Empty optionals are skipped rather than stored as null, so a missing username produces no
    // key at all.
    this.usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    this.clientId().ifPresent(clientId -> map.put("clientId", clientId));
    this.clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    this.tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // Concurrency and jobId are stored in rendered form rather than as the parsed objects.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("modelName", modelName());
    return map;
  }

  /**
   * Returns all configuration keys.
   */
  @Override
  public Collection<String> configKeys() {
    // Lists the map keys the constructor reads, using "username" for the override; modelUser is
    // not included because it is not a map key.
    return java.util.Arrays.asList("storeModelToDisk", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "modelName");
  }

  /**
   * @return the client ID for the model to train
   */
  @Override
  public Optional<String> clientId() {
    return clientId;
  }

  /**
   * @return the client secret for the model to train
   */
  @Override
  public Optional<String> clientSecret() {
    return clientSecret;
  }

  /**
   * @return the tenant ID for the model to train
   */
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
  public String modelName() {
    return modelName;
  }

  @Override
  public String modelUser() {
    return modelUser;
  }

  /**
   * Returns a new builder for {@link TrainBaseConfig} instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link TrainBaseConfig TrainBaseConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Keys absent from this map fall back to the interface defaults when build runs the
     * constructor.
     */
    private final Map<String, Object> config = new java.util.HashMap<>();
    /**
     * Kept apart from the map because the constructor takes modelUser as its own argument.
     */
    @NotNull private String modelUser;

    /**
     * Copies every value from an existing config. Empty optionals go through the Optional
     * overloads, which put nothing, so they stay absent. Concurrency and jobId are passed as
     * objects and parsed again in build.
     */
    public static Builder from(TrainBaseConfig baseConfig) {
      Builder builder = new Builder();
      builder.storeModelToDisk(baseConfig.storeModelToDisk());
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
      builder.modelName(baseConfig.modelName());
      builder.modelUser(baseConfig.modelUser());
      return builder;
    }

    public Builder modelUser(String modelUser) {
      this.modelUser = modelUser;
      return this;
    }

    /**
     * @param storeModelToDisk whether or not to store the trained model to disk.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder storeModelToDisk(boolean storeModelToDisk) {
      this.config.put("storeModelToDisk", storeModelToDisk);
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
     * Stores the value as given, whereas the Optional overload below adds the key only when a
     * value is present.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    public Builder usernameOverride(Optional<String> usernameOverride) {
      usernameOverride.ifPresent(username -> this.config.put("username", username));
      return this;
    }

    /**
     * @param sudo is this running in sudo mode
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder sudo(boolean sudo) {
      this.config.put("sudo", sudo);
      return this;
    }

    /**
     * @param logProgress whether or not to show the progress.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder logProgress(boolean logProgress) {
      this.config.put("logProgress", logProgress);
      return this;
    }

    public Builder clientId(String clientId) {
      this.config.put("clientId", clientId);
      return this;
    }

    /**
     * An empty Optional leaves any earlier clientId entry in place rather than removing it.
     */
    public Builder clientId(Optional<String> clientId) {
      clientId.ifPresent(id -> this.config.put("clientId", id));
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      this.config.put("clientSecret", clientSecret);
      return this;
    }

    /**
     * As with clientId, an empty Optional adds nothing and removes nothing.
     */
    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(secret -> this.config.put("clientSecret", secret));
      return this;
    }

    public Builder tenant(String tenant) {
      this.config.put("tenant", tenant);
      return this;
    }

    /**
     * An empty Optional adds no key, so the constructor sees tenant as absent and yields an empty
     * Optional.
     */
    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(value -> this.config.put("tenant", value));
      return this;
    }

    /**
     * @param concurrency concurrency config parameter
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder concurrency(Object concurrency) {
      // Accepts any object because the constructor runs it through ConcurrencyConfig.parse, which
      // decides what is valid.
      this.config.put("concurrency", concurrency);
      return this;
    }

    /**
     * @param jobId job id config parameter
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder jobId(Object jobId) {
      // Takes any object for the same reason as concurrency: JobId.parse in the constructor
      // interprets it.
      this.config.put("jobId", jobId);
      return this;
    }

    /**
     * The name is validated only at build time, by requireString and ModelConfig.validateName in
     * the constructor.
     */
    public Builder modelName(String modelName) {
      this.config.put("modelName", modelName);
      return this;
    }

    /**
     * Builds a new {@link TrainBaseConfig TrainBaseConfig}.
     * @return An instance of TrainBaseConfig
     * @throws IllegalArgumentException if the configuration is invalid
     */
    public TrainBaseConfig build() {
      // Each call wraps the current map and runs the full constructor, so every invalid key is
      // reported together in one IllegalArgumentException.
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new TrainBaseConfigImpl(this.modelUser, config);
    }
  }
}
