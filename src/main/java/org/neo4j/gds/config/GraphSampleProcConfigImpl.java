/*
 * Holds the settings for deriving a new named graph from an existing one. Five values are passed
 * in directly, and eleven optional keys are read from a Cypher map, each falling back to the
 * interface default when the key is missing. The constructor parses every field, collects each
 * IllegalArgumentException instead of stopping at the first one, and then throws them together.
 * The nested Builder gathers the map keys and the direct values and hands both to that
 * constructor. toMap and configKeys expose only the map-backed keys.
 */
package org.neo4j.gds.config;

import com.neo4j.gds.shaded.org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

public final class GraphSampleProcConfigImpl implements GraphSampleProcConfig {
  private GraphProjectConfig originalConfig;

  private String fromGraphName;

  private GraphSampleAlgoConfig sampleAlgoConfig;

  private String username;

  /**
   * Checked by GraphProjectConfig.validateName as well as the null check, so a bad name is
   * reported with the other errors.
   */
  private String graphName;

  private Concurrency readConcurrency;

  private long nodeCount;

  private long relationshipCount;

  private boolean validateRelationships;

  /**
   * Filled from the "username" key of the map. It is separate from the username field, which is
   * passed in directly.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  private JobId jobId;

  public GraphSampleProcConfigImpl(@NotNull final GraphProjectConfig originalConfig,
      @NotNull final String fromGraphName, @NotNull final GraphSampleAlgoConfig sampleAlgoConfig,
      @NotNull final String username, @NotNull final String graphName, @NotNull final CypherMapAccess config) {
    // Every parse step below adds its failure here, so a single call reports all bad arguments at
    // once.
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      this.originalConfig = CypherMapAccess.failOnNull("originalConfig", originalConfig);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.fromGraphName = CypherMapAccess.failOnNull("fromGraphName", fromGraphName);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sampleAlgoConfig = CypherMapAccess.failOnNull("sampleAlgoConfig", sampleAlgoConfig);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.username = CypherMapAccess.failOnNull("username", username);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.graphName = GraphProjectConfig.validateName(CypherMapAccess.failOnNull("graphName", graphName));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The value is read as a raw Object, with the interface default, and only then turned into a
      // Concurrency by ConcurrencyConfig.parse.
      this.readConcurrency = CypherMapAccess.failOnNull("readConcurrency", ConcurrencyConfig.parse(config.getChecked("readConcurrency", GraphSampleProcConfig.super.readConcurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // A key that holds something other than a long fails here and is collected like the other
      // errors.
      this.nodeCount = config.getLong("nodeCount", GraphSampleProcConfig.super.nodeCount());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipCount = config.getLong("relationshipCount", GraphSampleProcConfig.super.relationshipCount());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.validateRelationships = config.getBool("validateRelationships", GraphSampleProcConfig.super.validateRelationships());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // When the key is absent this is an empty Optional. When it is present, the value is passed
      // through BaseConfig::trim before being stored.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", GraphSampleProcConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", GraphSampleProcConfig.super.logProgress());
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
      // Like readConcurrency, the job id is read as an Object and parsed afterwards, so the map
      // may hold either form that JobId.parse accepts.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", GraphSampleProcConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    // Runs after all fields are set, because it reads readConcurrency. If that field failed to
    // parse it is still null, so the NullPointerException is ignored instead of reporting the same
    // problem twice.
    try {
      validateReadConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {
      // fields that failed to parse are already reported above
    }
    if (!errors.isEmpty()) {
      // A single error is rethrown unchanged, so callers see its original message and type.
      if (errors.size() == 1) throw errors.get(0);
      // With two errors, for example a bad nodeCount and a bad sudo, the message is the "Multiple
      // errors" heading followed by each message on its own line, each indented by four tabs.
      var combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      var combinedError = new IllegalArgumentException(combinedErrorMsg);
      // Each original exception is attached as suppressed, so its stack trace is kept under the
      // combined one.
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
  }

  @Override
  public GraphProjectConfig originalConfig() {
    return originalConfig;
  }

  @Override
  public String fromGraphName() {
    return fromGraphName;
  }

  @Override
  public GraphSampleAlgoConfig sampleAlgoConfig() {
    return sampleAlgoConfig;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public String graphName() {
    return graphName;
  }

  @Override
  public Concurrency readConcurrency() {
    return readConcurrency;
  }

  @Override
  public long nodeCount() {
    return nodeCount;
  }

  @Override
  public long relationshipCount() {
    return relationshipCount;
  }

  @Override
  public boolean validateRelationships() {
    return validateRelationships;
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
   * Contains only the map-backed keys. The five direct values such as originalConfig and graphName
   * are never included.
   */
  @Override
  public Map<String, Object> toMap() {
    // A LinkedHashMap keeps insertion order, so entries come out in the same order as configKeys.
    Map<String, Object> map = new LinkedHashMap<>();
    // readConcurrency and jobId are written back in rendered form instead of as their parsed
    // objects.
    map.put("readConcurrency", ConcurrencyConfig.render(readConcurrency()));
    map.put("nodeCount", nodeCount());
    map.put("relationshipCount", relationshipCount());
    map.put("validateRelationships", validateRelationships());
    // Optional values are added only when present, so an empty one leaves its key out entirely
    // rather than storing null.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    map.put("jobId", JobId.asString(jobId()));
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // These are the same eleven keys that toMap can write and that the constructor reads from the
    // map.
    return Arrays.asList("readConcurrency", "nodeCount", "relationshipCount", "validateRelationships", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "jobId");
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
  public JobId jobId() {
    return jobId;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The map-backed settings are kept as raw entries in config, while the five direct values are
   * held as fields. Nothing is checked until build.
   */
  public static final class Builder {
    private final Map<String, Object> config;

    @NotNull
    private GraphProjectConfig originalConfig;

    @NotNull
    private String fromGraphName;

    @NotNull
    private GraphSampleAlgoConfig sampleAlgoConfig;

    @NotNull
    private String username;

    @NotNull
    private String graphName;

    public Builder() {
      this.config = new HashMap<>();
    }

    /**
     * Copies every value of an existing config. The Optional overloads skip empty values, so a key
     * that was absent stays absent and falls back to its default again.
     */
    public static Builder from(GraphSampleProcConfig baseConfig) {
      var builder = new Builder();
      builder.originalConfig(baseConfig.originalConfig());
      builder.fromGraphName(baseConfig.fromGraphName());
      builder.sampleAlgoConfig(baseConfig.sampleAlgoConfig());
      builder.username(baseConfig.username());
      builder.graphName(baseConfig.graphName());
      // Passes the parsed Concurrency object back in through the Object-typed setter. The
      // constructor then parses it again.
      builder.readConcurrency(baseConfig.readConcurrency());
      builder.nodeCount(baseConfig.nodeCount());
      builder.relationshipCount(baseConfig.relationshipCount());
      builder.validateRelationships(baseConfig.validateRelationships());
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.clientId(baseConfig.clientId());
      builder.clientSecret(baseConfig.clientSecret());
      builder.tenant(baseConfig.tenant());
      builder.jobId(baseConfig.jobId());
      return builder;
    }

    public Builder originalConfig(GraphProjectConfig originalConfig) {
      this.originalConfig = originalConfig;
      return this;
    }

    public Builder fromGraphName(String fromGraphName) {
      this.fromGraphName = fromGraphName;
      return this;
    }

    public Builder sampleAlgoConfig(GraphSampleAlgoConfig sampleAlgoConfig) {
      this.sampleAlgoConfig = sampleAlgoConfig;
      return this;
    }

    public Builder username(String username) {
      this.username = username;
      return this;
    }

    public Builder graphName(String graphName) {
      this.graphName = graphName;
      return this;
    }

    /**
     * Takes an Object because the constructor parses whatever is stored under this key.
     */
    public Builder readConcurrency(Object readConcurrency) {
      this.config.put("readConcurrency", readConcurrency);
      return this;
    }

    public Builder nodeCount(long nodeCount) {
      this.config.put("nodeCount", nodeCount);
      return this;
    }

    public Builder relationshipCount(long relationshipCount) {
      this.config.put("relationshipCount", relationshipCount);
      return this;
    }

    public Builder validateRelationships(boolean validateRelationships) {
      this.config.put("validateRelationships", validateRelationships);
      return this;
    }

    /**
     * Writes to the "username" key, which becomes usernameOverride. It does not set the username
     * field.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional leaves any value already stored untouched instead of clearing it.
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

    /**
     * Same rule as the other Optional overloads: only a present value is stored.
     */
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
     * Stored raw and parsed by JobId.parse when the config is built.
     */
    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    /**
     * All checks happen in the constructor. A required field that was never set reaches it as
     * null, and failOnNull reports it together with any other argument errors.
     */
    public GraphSampleProcConfig build() {
      var config = CypherMapWrapper.create(this.config);
      return new GraphSampleProcConfigImpl(originalConfig, fromGraphName, sampleAlgoConfig, username, graphName, config);
    }
  }
}
