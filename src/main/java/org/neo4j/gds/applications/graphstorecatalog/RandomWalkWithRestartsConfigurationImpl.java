/*
 * Builds and holds the settings for a graph sampling run, checking every value once at
 * construction. The five identity values (source config, source graph name, sampling settings,
 * user, new graph name) come in as plain constructor arguments. The tunable settings are read from
 * a CypherMapAccess and fall back to the interface defaults. The constructor gathers every failure
 * instead of stopping at the first one. toMap writes the map-backed settings back out, and Builder
 * collects them into a map that build wraps in CypherMapWrapper before calling the constructor.
 */
package org.neo4j.gds.applications.graphstorecatalog;

import com.neo4j.gds.shaded.org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.config.GraphProjectConfig;
import org.neo4j.gds.config.GraphSampleAlgoConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

public final class RandomWalkWithRestartsConfigurationImpl implements RandomWalkWithRestartsConfiguration {
  /**
   * originalConfig, fromGraphName, sampleAlgoConfig, username and graphName are filled from
   * constructor arguments, not from the config map, so they appear in neither toMap nor
   * configKeys.
   */
  private GraphProjectConfig originalConfig;

  private String fromGraphName;

  private GraphSampleAlgoConfig sampleAlgoConfig;

  private String username;

  private String graphName;

  private Concurrency readConcurrency;

  private long nodeCount;

  private long relationshipCount;

  private boolean validateRelationships;

  /**
   * Read from the map key "username" and trimmed; kept separate from the required username field
   * above.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  private JobId jobId;

  /**
   * Each field is set in its own try block, so one bad value does not hide the others, and every
   * IllegalArgumentException is gathered into errors. A field whose read fails stays at its Java
   * default (null, 0 or false), but then the constructor throws, so such an instance is never
   * returned.
   */
  public RandomWalkWithRestartsConfigurationImpl(@NotNull GraphProjectConfig originalConfig,
      @NotNull String fromGraphName, @NotNull GraphSampleAlgoConfig sampleAlgoConfig,
      @NotNull String username, @NotNull String graphName, @NotNull CypherMapAccess config) {
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      this.originalConfig = CypherMapAccess.failOnNull("originalConfig", originalConfig);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.fromGraphName = CypherMapAccess.failOnNull("fromGraphName", fromGraphName);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sampleAlgoConfig = CypherMapAccess.failOnNull("sampleAlgoConfig", sampleAlgoConfig);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.username = CypherMapAccess.failOnNull("username", username);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The null check runs first and its result is passed to GraphProjectConfig.validateName; an
      // IllegalArgumentException from either one is recorded under this field.
      this.graphName = GraphProjectConfig.validateName(CypherMapAccess.failOnNull("graphName", graphName));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The raw value is fetched as Object, or the interface default if the key is absent, and
      // then handed to ConcurrencyConfig.parse.
      this.readConcurrency = CypherMapAccess.failOnNull("readConcurrency", ConcurrencyConfig.parse(config.getChecked("readConcurrency", RandomWalkWithRestartsConfiguration.super.readConcurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeCount = config.getLong("nodeCount", RandomWalkWithRestartsConfiguration.super.nodeCount());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipCount = config.getLong("relationshipCount", RandomWalkWithRestartsConfiguration.super.relationshipCount());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.validateRelationships = config.getBool("validateRelationships", RandomWalkWithRestartsConfiguration.super.validateRelationships());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", RandomWalkWithRestartsConfiguration.super.sudo());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", RandomWalkWithRestartsConfiguration.super.logProgress());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Like readConcurrency, the raw value or interface default is fetched as Object and turned
      // into a JobId by JobId.parse.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", RandomWalkWithRestartsConfiguration.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }

    try {
      // Runs only after all fields are assigned, because it reads readConcurrency. If that field
      // stayed null after a failed parse, the NullPointerException is dropped so that only the
      // parse error already recorded is reported.
      this.validateReadConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignore) {}
    // A single error is rethrown unchanged. With two or more, their messages are joined into one
    // IllegalArgumentException.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      // Example: messages "a" and "b" give "Multiple errors in configuration arguments:" followed
      // by a line separator, four tabs and "a", then a line separator, four tabs and "b".
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // Each original exception is attached as suppressed, so their stack traces stay available
      // behind the combined message.
      errors.forEach(error -> combinedError.addSuppressed(error));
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

  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("readConcurrency", ConcurrencyConfig.render(readConcurrency()));
    map.put("nodeCount", nodeCount());
    map.put("relationshipCount", relationshipCount());
    map.put("validateRelationships", validateRelationships());
    // Empty optionals leave their key out entirely. The username override is written under
    // "username", the key the constructor reads.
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
    // Lists the same eleven map keys that the constructor reads, including the optional ones that
    // toMap may omit.
    return Arrays.asList("readConcurrency", "nodeCount", "relationshipCount", "validateRelationships", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "jobId");
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The five identity values are held in plain fields and go straight to the constructor. Every
   * other setting is stored in config under the exact key the constructor reads, so nothing is
   * checked until build.
   */
  public static final class Builder {
    private final Map<String, Object> config = new HashMap<>();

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

    /**
     * Copies every value from an existing configuration. The returned builder can then override
     * single settings before build re-validates the whole set.
     */
    public static Builder from(RandomWalkWithRestartsConfiguration baseConfig) {
        Builder builder = new Builder();
        
        builder.originalConfig(baseConfig.originalConfig());
        builder.fromGraphName(baseConfig.fromGraphName());
        builder.sampleAlgoConfig(baseConfig.sampleAlgoConfig());
        builder.username(baseConfig.username());
        builder.graphName(baseConfig.graphName());
        // The parsed Concurrency object is stored as is, and build passes it through
        // ConcurrencyConfig.parse again.
        builder.readConcurrency(baseConfig.readConcurrency());
        builder.nodeCount(baseConfig.nodeCount());
        builder.relationshipCount(baseConfig.relationshipCount());
        builder.validateRelationships(baseConfig.validateRelationships());
        // Uses the Optional overload, so an empty override adds no key and the rebuilt config
        // again has an empty usernameOverride.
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
     * Takes Object so that either a raw input value or an already-built Concurrency can be stored
     * for ConcurrencyConfig.parse.
     */
    public Builder readConcurrency(Object readConcurrency) {
      config.put("readConcurrency", readConcurrency);
      return this;
    }

    public Builder nodeCount(long nodeCount) {
      config.put("nodeCount", nodeCount);
      return this;
    }

    public Builder relationshipCount(long relationshipCount) {
      config.put("relationshipCount", relationshipCount);
      return this;
    }

    public Builder validateRelationships(boolean validateRelationships) {
      config.put("validateRelationships", validateRelationships);
      return this;
    }

    /**
     * Stores the argument directly under "username", while the Optional overload below adds the
     * key only when a value is present.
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

    public Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    /**
     * Wraps the collected map with CypherMapWrapper.create and runs the full constructor
     * validation, so any invalid value surfaces here as an IllegalArgumentException.
     */
    public RandomWalkWithRestartsConfiguration build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new RandomWalkWithRestartsConfigurationImpl(originalConfig, fromGraphName, sampleAlgoConfig, username, graphName, config
      );
    }
  }
}
