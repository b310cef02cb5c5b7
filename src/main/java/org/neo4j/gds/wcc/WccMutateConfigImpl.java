/*
 * Holds the settings for a WccMutateConfig, read from a map of named arguments, and checks them in
 * two stages. The constructor reads each key, falling back to the interface default where one
 * exists. It then runs the interface's validation hooks and throws a single
 * IllegalArgumentException that carries every problem found. graphStoreValidation later repeats
 * that collect-then-throw pattern against a concrete GraphStore and the selected labels and
 * relationship types. The nested Builder gathers values into a map, and build passes that map
 * through the same constructor, so a built instance goes through exactly the same checks as one
 * parsed from arguments.
 */
package org.neo4j.gds.wcc;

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
import org.neo4j.gds.config.SeedConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

public final class WccMutateConfigImpl implements WccMutateConfig {
  /**
   * Each field is assigned once, in the constructor. If reading a key throws, its field keeps the
   * Java default (null, 0.0 or false) while the error is recorded, but the constructor then
   * throws, so no caller ever sees that half-filled object.
   */
  private String mutateProperty;

  private double threshold;

  private Optional<String> usernameOverride;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  @Nullable
  private String seedProperty;

  private Optional<String> relationshipWeightProperty;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  private Concurrency concurrency;

  private JobId jobId;

  private boolean logProgress;

  private boolean sudo;

  private boolean consecutiveIds;

  /**
   * Every key is read inside its own try block, so one bad argument does not hide the others. The
   * user gets all the argument problems from a single call instead of fixing them one at a time.
   */
  public WccMutateConfigImpl(@NotNull CypherMapAccess config) {
    // Collects failures in the order the keys are read, which is also the order their messages
    // appear in a combined error.
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      this.threshold = config.getDouble("threshold", WccMutateConfig.super.threshold());
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", WccMutateConfig.super.relationshipTypes(), java.util.List.class));
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", WccMutateConfig.super.nodeLabels(), java.util.List.class));
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      // The username key is optional and has no default. When present, its value is trimmed with
      // BaseConfig::trim before being stored as usernameOverride; toMap and the Builder still use
      // the key "username".
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", java.lang.String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      this.sudo = config.getBool("sudo", WccMutateConfig.super.sudo());
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      this.logProgress = config.getBool("logProgress", WccMutateConfig.super.logProgress());
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", java.lang.String.class));
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", java.lang.String.class));
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", java.lang.String.class));
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      // Concurrency is read as a plain Object and converted by ConcurrencyConfig.parse. This lets
      // the map hold either a raw value or an already parsed Concurrency, which is what
      // Builder.from passes in.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", WccMutateConfig.super.concurrency(), java.lang.Object.class)));
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      // JobId uses the same Object-then-parse route as concurrency, so a JobId copied by
      // Builder.from is accepted here as well.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", WccMutateConfig.super.jobId(), java.lang.Object.class)));
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      // Unlike most keys, seedProperty is not wrapped in failOnNull, so it may stay null, as the
      // @Nullable on the field and accessor allows. The name is still passed through
      // SeedConfig.validatePropertyName.
      this.seedProperty = SeedConfig.validatePropertyName(config.getString("seedProperty", WccMutateConfig.super.seedProperty()));
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      this.consecutiveIds = config.getBool("consecutiveIds", WccMutateConfig.super.consecutiveIds());
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", java.lang.String.class));
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      // mutateProperty has no interface default. It is read with requireString and then checked by
      // MutateNodePropertyConfig.validateProperty.
      this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty")));
    } catch (IllegalArgumentException e) {errors.add(e);}
    try {
      // The validation hooks run only after every key has been read, because they may depend on
      // several fields at once. A NullPointerException from a hook is ignored, so a field left
      // null by an earlier parse failure does not escape as an unchecked exception; that field's
      // own IllegalArgumentException is already in the list.
      validate();
    } catch (IllegalArgumentException e) {errors.add(e);} catch (NullPointerException ignore) {
    }
    try {
      validateConcurrency();
    } catch (IllegalArgumentException e) {errors.add(e);} catch (NullPointerException ignore) {
    }
    try {
      forbidSeedingAndConsecutiveIds();
    } catch (IllegalArgumentException e) {errors.add(e);} catch (NullPointerException ignore) {
    }
    try {
      validateRelationshipWeightProperty();
    } catch (IllegalArgumentException e) {errors.add(e);} catch (NullPointerException ignore) {
    }
    // With no errors, construction finishes normally. With exactly one error, that exception is
    // rethrown unchanged so its message is not prefixed.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      } else {
        // Builds one message from all errors. For two failures with messages A and B, the result
        // is the header line, then a line separator, four tabs and A, then a line separator, four
        // tabs and B.
        String combinedErrorMsg = errors.stream()
          .map(Throwable::getMessage)
          .collect(Collectors.joining(
            System.lineSeparator() + "\t\t\t\t",
            "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
            ""
          ));
        IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
        // Attaching each original exception as suppressed keeps its type and stack trace, which
        // the combined message alone would lose.
        errors.forEach(error -> combinedError.addSuppressed(error));
        throw combinedError;
      }
    }
  }

  @Override
  public double threshold() {
    return threshold;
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
   * Checks the parsed settings against an actual graph, so it can only run after construction and
   * once the labels and relationship types have been resolved.
   */
  @Override
  public void graphStoreValidation(
    GraphStore graphStore,
    Collection<NodeLabel> selectedLabels,
    Collection<RelationshipType> selectedRelationshipTypes
  ) {
    // All five checks run even when an earlier one fails, so every graph mismatch is reported
    // together. The single-error and multiple-error handling below matches the constructor.
    ArrayList<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {graphStoreErrors.add(e);}
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {graphStoreErrors.add(e);}
    try {
      validateSeedProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {graphStoreErrors.add(e);}
    try {
      relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {graphStoreErrors.add(e);}
    try {
      validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {graphStoreErrors.add(e);}
    if (!graphStoreErrors.isEmpty()) {
      if (graphStoreErrors.size() == 1) {
        throw graphStoreErrors.get(0);
      } else {
        String combinedGraphStoreErrorMsg = graphStoreErrors.stream()
          .map(Throwable::getMessage)
          .collect(Collectors.joining(
            System.lineSeparator() + "\t\t\t\t",
            "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
            ""
          ));
        IllegalArgumentException combinedGraphStoreError = new IllegalArgumentException(combinedGraphStoreErrorMsg);
        graphStoreErrors.forEach(graphStoreError -> combinedGraphStoreError.addSuppressed(graphStoreError));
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
   * Converts this config to a map representation.
   * @return a map representing this config.
   */
  @Override
  public Map<String, Object> toMap() {
    // LinkedHashMap keeps the keys in insertion order, so the output map lists settings in the
    // order written here.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("threshold", threshold());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Empty optionals leave their key out entirely, whereas seedProperty is put even when it is
    // null.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // Concurrency and jobId are stored in their rendered forms, produced by
    // ConcurrencyConfig.render and JobId.asString, rather than as the objects themselves.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("seedProperty", seedProperty());
    map.put("consecutiveIds", consecutiveIds());
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    map.put("mutateProperty", mutateProperty());
    return map;
  }

  /**
   * Returns all the configuration keys known to this configuration.
   * @return the keys of all configuration parameters.
   */
  @Override
  public Collection<String> configKeys() {
    // Lists the same fifteen keys the constructor reads, including "username" rather than the
    // accessor name usernameOverride. The optional keys are listed here even when toMap leaves
    // them out.
    return Arrays.asList("threshold", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "seedProperty", "consecutiveIds", "relationshipWeightProperty", "mutateProperty");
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
  @Nullable
  public String seedProperty() {
    return seedProperty;
  }

  @Override
  public boolean consecutiveIds() {
    return consecutiveIds;
  }

  @Override
  public Optional<String> relationshipWeightProperty() {
    return relationshipWeightProperty;
  }

  @Override
  public String mutateProperty() {
    return mutateProperty;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link WccMutateConfig WccMutateConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Raw values keyed by argument name, ready to be wrapped by CypherMapWrapper in build. A later
     * call for the same key replaces the earlier value.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Fill a builder with attribute values from the provided {@code org.neo4j.gds.wcc.WccMutateConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     */
    public static Builder from(WccMutateConfig baseConfig) {
      // Because the Optional overloads store only present values, empty optionals from baseConfig
      // leave those keys unset. build then reads them back as empty.
      Builder builder = new Builder();
      builder.threshold(baseConfig.threshold());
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
      builder.mutateProperty(baseConfig.mutateProperty());
      return builder;
    }

    public Builder threshold(double threshold) {
      config.put("threshold", threshold);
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
     * This String overload always stores the value, even null. The Optional overload below stores
     * nothing when the optional is empty, so any earlier value stays.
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
     * Takes Object so it can hold either a raw value or a parsed Concurrency. The constructor's
     * parse call handles both.
     */
    public Builder concurrency(Object concurrency) {
      config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Like concurrency, accepts any Object and leaves conversion to JobId.parse at build time.
     */
    public Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    /**
     * Stores the name as given, including null. The constructor then falls back through getString
     * and validates the name.
     */
    public Builder seedProperty(String seedProperty) {
      config.put("seedProperty", seedProperty);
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

    public Builder mutateProperty(String mutateProperty) {
      config.put("mutateProperty", mutateProperty);
      return this;
    }

    /**
     * Builds a new {@link WccMutateConfig WccMutateConfig}.
     * @return A new instance of WccMutateConfig
     * @throws IllegalArgumentException if the configuration is invalid
     */
    public WccMutateConfig build() {
      // All validation happens here through the constructor, so setters never fail. An invalid
      // combination only surfaces when build is called.
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new WccMutateConfigImpl(config);
    }
  }
}
