package org.neo4j.gds.triangle;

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
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

public final class LocalClusteringCoefficientMutateConfigImpl implements LocalClusteringCoefficientMutateConfig {
  private @Nullable String seedProperty;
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
  private String mutateProperty;

  /**
   * Reads and validates every attribute from the given map. All argument errors
   * are collected; a single error is rethrown as is, several are combined into one.
   *
   * @param config Configuration map.
   */
  public LocalClusteringCoefficientMutateConfigImpl(@NotNull CypherMapAccess config) {
    // Every attribute is read in its own try block, so one bad value does not hide the others.
    // Errors are reported in the order the attributes are read below.
    ArrayList<IllegalArgumentException> __neo4j_validation_errors = new ArrayList();

    try {
      // The seed property is read from the key "triangleCountProperty", not "seedProperty". toMap,
      // configKeys and Builder.seedProperty use the same key, so a rename must change all four
      // places together.
      this.seedProperty = LocalClusteringCoefficientBaseConfig.validateProperty(config.getString("triangleCountProperty", LocalClusteringCoefficientMutateConfig.super.seedProperty()));
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", LocalClusteringCoefficientMutateConfig.super.relationshipTypes(), List.class));
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", LocalClusteringCoefficientMutateConfig.super.nodeLabels(), List.class));
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      // getOptional never yields null here, so failOnNull only guards the Optional itself. A
      // present username is trimmed before it is stored.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      this.sudo = config.getBool("sudo", LocalClusteringCoefficientMutateConfig.super.sudo());
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      this.logProgress = config.getBool("logProgress", LocalClusteringCoefficientMutateConfig.super.logProgress());
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      // The raw value may be of any type; ConcurrencyConfig.parse turns it into a Concurrency. The
      // builder setter therefore takes an Object.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", LocalClusteringCoefficientMutateConfig.super.concurrency(), Object.class)));
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      // As with concurrency, the raw value is parsed, so the builder accepts any Object for jobId.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", LocalClusteringCoefficientMutateConfig.super.jobId(), Object.class)));
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      // requireString has no default, so a missing "mutateProperty" fails here. It is the only
      // attribute without a fallback from the interface.
      this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty")));
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      // Runs only after every field has been read, so it sees the parsed concurrency. A
      // NullPointerException is dropped, so a field left null by a failed read above adds no
      // second error.
      validateConcurrency();
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }
    catch(NullPointerException __neo4j_validation_pointer_error) { }

    if (!__neo4j_validation_errors.isEmpty()) {
      if (__neo4j_validation_errors.size() == 1) {
        // A single error is rethrown unchanged, keeping its own message and type rather than the
        // combined wrapper.
        throw __neo4j_validation_errors.get(0);
      } else {
        // Two or more errors are joined under one header, one per line with four tabs of indent.
        // For messages "a" and "b" the text is the header, a line separator, four tabs and "a",
        // then a line separator, four tabs and "b".
        String __neo4j_validation_error_message = __neo4j_validation_errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        final IllegalArgumentException __neo4j_validation_main_argument_error = new IllegalArgumentException(__neo4j_validation_error_message);
        // Each original exception is attached as suppressed, so callers can still reach every
        // error's own stack trace.
        __neo4j_validation_errors.forEach(__neo4j_validation_error -> __neo4j_validation_main_argument_error.addSuppressed(__neo4j_validation_error));
        throw __neo4j_validation_main_argument_error;
      }
    }
  }

  @Nullable
  @Override
  public String seedProperty() {
    return seedProperty;
  }

  @Override
  public List<String> relationshipTypes() {
    return this.relationshipTypes;
  }

  @Override
  public List<String> nodeLabels() {
    return this.nodeLabels;
  }

  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
    // Every graph-store check runs even when an earlier one fails. The errors are combined exactly
    // as in the constructor.
    ArrayList<IllegalArgumentException> __neo4j_validation_errors = new ArrayList();

    try {
      validateSeedProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      validateUndirectedGraph(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    try {
      validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch(IllegalArgumentException __neo4j_validation_argument_error) { __neo4j_validation_errors.add(__neo4j_validation_argument_error); }

    if (!__neo4j_validation_errors.isEmpty()) {
      if (__neo4j_validation_errors.size() == 1) {
        throw __neo4j_validation_errors.get(0);
      } else {
        String __neo4j_validation_error_message = __neo4j_validation_errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        final IllegalArgumentException __neo4j_validation_main_argument_error = new IllegalArgumentException(__neo4j_validation_error_message);
        __neo4j_validation_errors.forEach(__neo4j_validation_error -> __neo4j_validation_main_argument_error.addSuppressed(__neo4j_validation_error));
        throw __neo4j_validation_main_argument_error;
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

  @Override
  public Map<String, Object> toMap() {
    // LinkedHashMap keeps the keys in the same order as configKeys.
    Map<String, Object> map = new LinkedHashMap<>();

    {
      // seedProperty may be null, and it is still put under its key.
      map.put("triangleCountProperty", seedProperty());
      map.put("relationshipTypes", relationshipTypes());
      map.put("nodeLabels", nodeLabels());
      // Absent optionals are left out of the map, while configKeys still lists their keys.
      usernameOverride().ifPresent(__neo4j_config_val -> map.put("username", __neo4j_config_val));
      map.put("sudo", sudo());
      map.put("logProgress", logProgress());
      clientId().ifPresent(__neo4j_config_val -> map.put("clientId", __neo4j_config_val));
      clientSecret().ifPresent(__neo4j_config_val -> map.put("clientSecret", __neo4j_config_val));
      tenant().ifPresent(__neo4j_config_val -> map.put("tenant", __neo4j_config_val));
      // Concurrency and jobId are stored in rendered form, not as the objects themselves.
      map.put("concurrency", ConcurrencyConfig.render(concurrency()));
      map.put("jobId", JobId.asString(jobId()));
      map.put("mutateProperty", mutateProperty());
    }
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // This must list every key the constructor reads, including optional ones that toMap may omit.
    return Arrays.asList("triangleCountProperty", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "mutateProperty");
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
  public String mutateProperty() {
    return this.mutateProperty;
  }

  /**
   * Creates a builder for {@link org.neo4j.gds.triangle.LocalClusteringCoefficientMutateConfig LocalClusteringCoefficientMutateConfig}.
   * @return created builder
   */
  public static LocalClusteringCoefficientMutateConfigImpl.Builder builder() {
    return new LocalClusteringCoefficientMutateConfigImpl.Builder();
  }

  /**
   * Builds instances of type {@link org.neo4j.gds.triangle.LocalClusteringCoefficientMutateConfig LocalClusteringCoefficientMutateConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an instance.
   */
  public static final class Builder {
    /**
     * Values are stored raw under their configuration keys. No checks run until build.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Creates a new builder filled with the attribute values of the provided
     * {@code org.neo4j.gds.triangle.LocalClusteringCoefficientMutateConfig} instance.
     * Absent optional values are not set.
     * @param baseConfig The instance from which to copy values
     * @return a new builder holding the copied values
     */
    public static LocalClusteringCoefficientMutateConfigImpl.Builder from(LocalClusteringCoefficientMutateConfig baseConfig) {
      // Values are copied through the public setters. Optional attributes go through the Optional
      // overloads, so absent ones are not set.
      LocalClusteringCoefficientMutateConfigImpl.Builder builder = new LocalClusteringCoefficientMutateConfigImpl.Builder();
      {
        builder.seedProperty(baseConfig.seedProperty());
        builder.relationshipTypes(baseConfig.relationshipTypes());
        builder.nodeLabels(baseConfig.nodeLabels());
        builder.usernameOverride(baseConfig.usernameOverride());
        builder.sudo(baseConfig.sudo());
        builder.logProgress(baseConfig.logProgress());
        builder.clientId(baseConfig.clientId());
        builder.clientSecret(baseConfig.clientSecret());
        builder.tenant(baseConfig.tenant());
        // The parsed Concurrency is passed back as an Object and is parsed again by build.
        builder.concurrency(baseConfig.concurrency());
        builder.jobId(baseConfig.jobId());
        builder.mutateProperty(baseConfig.mutateProperty());
      }
      return builder;
    }

    /**
     * Builder method for seedProperty initialization.
     * @param seedProperty value for seedProperty
     * @return {@code this} builder for chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder seedProperty(String seedProperty) {
      // The same key as in the constructor, not "seedProperty".
      config.put("triangleCountProperty", seedProperty);
      return this;
    }

    /**
     * Builder method for relationshipTypes initialization.
     * @param relationshipTypes value for relationshipTypes
     * @return {@code this} builder for chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder relationshipTypes(List<String> relationshipTypes) {
      config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    /**
     * Builder method for nodeLabels initialization.
     * @param nodeLabels value for nodeLabels
     * @return {@code this} builder for chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder nodeLabels(List<String> nodeLabels) {
      config.put("nodeLabels", nodeLabels);
      return this;
    }

    /**
     * Builder method for usernameOverride initialization.
     * @param usernameOverride value for usernameOverride
     * @return {@code this} builder for chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder usernameOverride(String usernameOverride) {
      // usernameOverride is stored under "username", the key the constructor reads.
      config.put("username", usernameOverride);
      return this;
    }

    /**
     * Sets {@link LocalClusteringCoefficientMutateConfig#usernameOverride() usernameOverride} if the value is present.
     * @param usernameOverride The value for usernameOverride
     * @return {@code this} builder for use in a chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder usernameOverride(Optional<String> usernameOverride) {
      // An empty Optional leaves the map untouched, so it does not clear a value set earlier for
      // "username".
      usernameOverride.ifPresent(__neo4j_config_val -> config.put("username", (__neo4j_config_val)));
      return this;
    }

    /**
     * Builder method for sudo initialization.
     * @param sudo value for sudo
     * @return {@code this} builder for chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder sudo(boolean sudo) {
      config.put("sudo", sudo);
      return this;
    }

    /**
     * Builder method for logProgress initialization.
     * @param logProgress value for logProgress
     * @return {@code this} builder for chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder logProgress(boolean logProgress) {
      config.put("logProgress", logProgress);
      return this;
    }

    /**
     * Builder method for clientId initialization.
     * @param clientId value for clientId
     * @return {@code this} builder for chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder clientId(String clientId) {
      config.put("clientId", clientId);
      return this;
    }

    /**
     * Sets {@link LocalClusteringCoefficientMutateConfig#clientId() clientId} if the value is present.
     * @param clientId The value for clientId
     * @return {@code this} builder for use in a chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder clientId(Optional<String> clientId) {
      clientId.ifPresent(__neo4j_config_val -> config.put("clientId", (__neo4j_config_val)));
      return this;
    }

    /**
     * Builder method for clientSecret initialization.
     * @param clientSecret value for clientSecret
     * @return {@code this} builder for chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder clientSecret(String clientSecret) {
      config.put("clientSecret", clientSecret);
      return this;
    }

    /**
     * Sets {@link LocalClusteringCoefficientMutateConfig#clientSecret() clientSecret} if the value is present.
     * @param clientSecret The value for clientSecret
     * @return {@code this} builder for use in a chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(__neo4j_config_val -> config.put("clientSecret", (__neo4j_config_val)));
      return this;
    }

    /**
     * Builder method for tenant initialization.
     * @param tenant value for tenant
     * @return {@code this} builder for chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder tenant(String tenant) {
      config.put("tenant", tenant);
      return this;
    }

    /**
     * Sets {@link LocalClusteringCoefficientMutateConfig#tenant() tenant} if the value is present.
     * @param tenant The value for tenant
     * @return {@code this} builder for use in a chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(__neo4j_config_val -> config.put("tenant", (__neo4j_config_val)));
      return this;
    }

    /**
     * Builder method for concurrency initialization.
     * @param concurrency value for concurrency
     * @return {@code this} builder for chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder concurrency(Object concurrency) {
      config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Builder method for jobId initialization.
     * @param jobId value for jobId
     * @return {@code this} builder for chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    /**
     * Builder method for mutateProperty initialization.
     * @param mutateProperty value for mutateProperty
     * @return {@code this} builder for chained invocation
     */
    public LocalClusteringCoefficientMutateConfigImpl.Builder mutateProperty(String mutateProperty) {
      config.put("mutateProperty", mutateProperty);
      return this;
    }

    /**
     * Builds a new {@link LocalClusteringCoefficientMutateConfigImpl LocalClusteringCoefficientMutateConfigImpl}.
     * @return the built configuration
     * @throws IllegalArgumentException if any attribute is missing or invalid
     */
    public LocalClusteringCoefficientMutateConfig build() {
      // All parsing and validation happen in the constructor. A missing mutateProperty or an
      // invalid value fails here with IllegalArgumentException.
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new LocalClusteringCoefficientMutateConfigImpl(config);
    }
  }
}
