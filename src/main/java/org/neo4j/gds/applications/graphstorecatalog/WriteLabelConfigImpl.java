/*
 * Holds and validates the settings for writing a node label selected by a node filter, with the
 * usual user, progress, credential, concurrency and job options. Every value comes from a single
 * CypherMapAccess. nodeFilter is required, and the others fall back to the interface defaults. The
 * constructor reads all fields and then runs the two concurrency checks, collecting failures into
 * one exception. toMap writes the settings back out, and Builder collects values into a map that
 * build wraps and passes to the constructor.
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
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

public final class WriteLabelConfigImpl implements WriteLabelConfig {
  private String nodeFilter;

  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  private Concurrency concurrency;

  private Concurrency writeConcurrency;

  private boolean writeToResultStore;

  private JobId jobId;

  public WriteLabelConfigImpl(@NotNull CypherMapAccess config) {
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // nodeFilter has no default: requireString fails when the key is absent, and that error is
      // collected like any other.
      this.nodeFilter = CypherMapAccess.failOnNull("nodeFilter", config.requireString("nodeFilter"));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The optional "username" key is trimmed through BaseConfig::trim and stored as the
      // override.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", WriteLabelConfig.super.sudo());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", WriteLabelConfig.super.logProgress());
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
      // Both concurrency values go through getChecked as Object, falling back to the interface
      // default, and then through ConcurrencyConfig.parse; a parse failure leaves the field null.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", WriteLabelConfig.super.concurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", WriteLabelConfig.super.writeConcurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.writeToResultStore = config.getBool("writeToResultStore", WriteLabelConfig.super.writeToResultStore());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", WriteLabelConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }

    // The validations run after every field is assigned because they read the parsed concurrency
    // values. A NullPointerException from a field left null by a failed parse is dropped, since
    // that parse error is already in errors.
    try {
      this.validateConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignore) {}

    // Checked separately from validateConcurrency, so a failure in one still lets the other
    // report.
    try {
      this.validateWriteConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignore) {}
    // A single error is rethrown unchanged. With two or more, their messages are joined after the
    // "Multiple errors" header, one per line with four tabs of indent, and each original exception
    // is attached as suppressed.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(error -> combinedError.addSuppressed(error));
      throw combinedError;
    }
  }

  @Override
  public String nodeFilter() {
    return nodeFilter;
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
  public Concurrency concurrency() {
    return concurrency;
  }

  @Override
  public Concurrency writeConcurrency() {
    return writeConcurrency;
  }

  @Override
  public boolean writeToResultStore() {
    return writeToResultStore;
  }

  @Override
  public JobId jobId() {
    return jobId;
  }

  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("nodeFilter", nodeFilter());
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
    map.put("writeToResultStore", writeToResultStore());
    map.put("jobId", JobId.asString(jobId()));
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists all eleven keys the constructor reads, including optional ones that toMap may omit.
    return Arrays.asList("nodeFilter", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "writeConcurrency", "writeToResultStore", "jobId");
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Unlike a config with fixed constructor arguments, every setting here lives in this one map
     * under the key the constructor reads.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies each value from an existing config. The Concurrency and JobId objects are stored as
     * they are and parsed again on build.
     */
    public static Builder from(WriteLabelConfig baseConfig) {
        Builder builder = new Builder();
        
        builder.nodeFilter(baseConfig.nodeFilter());
        builder.usernameOverride(baseConfig.usernameOverride());
        builder.sudo(baseConfig.sudo());
        builder.logProgress(baseConfig.logProgress());
        builder.clientId(baseConfig.clientId());
        builder.clientSecret(baseConfig.clientSecret());
        builder.tenant(baseConfig.tenant());
        builder.concurrency(baseConfig.concurrency());
        builder.writeConcurrency(baseConfig.writeConcurrency());
        builder.writeToResultStore(baseConfig.writeToResultStore());
        builder.jobId(baseConfig.jobId());
        return builder;
    }

    public Builder nodeFilter(String nodeFilter) {
      config.put("nodeFilter", nodeFilter);
      return this;
    }

    /**
     * Stores the argument under "username" directly, while the Optional overload below adds the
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

    public Builder concurrency(Object concurrency) {
      config.put("concurrency", concurrency);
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

    public Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    /**
     * Wraps the map with CypherMapWrapper.create and reruns all constructor checks. A builder
     * without nodeFilter therefore fails here.
     */
    public WriteLabelConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new WriteLabelConfigImpl(config
      );
    }
  }
}
