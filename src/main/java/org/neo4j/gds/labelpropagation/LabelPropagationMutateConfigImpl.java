/*
 * Reads the label propagation mutate settings from a Cypher-style map and stores each one in a
 * private field that only the constructor assigns. The public accessors return those fields. The
 * constructor tries every key and falls back to the interface's default methods. It then runs the
 * cross-field checks and reports every failure together instead of stopping at the first.
 * graphStoreValidation uses the same collect-then-throw pattern against a concrete graph store.
 * toMap renders the fields back into a map. The nested Builder collects raw values into a map, and
 * build passes that map through this same constructor, so builder-made instances get the same
 * parsing and checks.
 */
package org.neo4j.gds.labelpropagation;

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
import org.neo4j.gds.config.NodeWeightConfig;
import org.neo4j.gds.config.SeedConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Configuration for: Mutate
 */
public final class LabelPropagationMutateConfigImpl implements LabelPropagationMutateConfig {
  /**
   * Must be at least 1 once the constructor's range check has passed.
   */
  private int maxIterations;

  /**
   * Neither list may be an explicit null; failOnNull turns that into a recorded error.
   */
  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  /**
   * Read from the key "username", not from the field's name. toMap, configKeys and the Builder all
   * use that same key.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  /**
   * Built by ConcurrencyConfig.parse from a raw Object, so it takes whatever input forms that
   * parser accepts.
   */
  private Concurrency concurrency;

  private JobId jobId;

  /**
   * May be null according to its annotation. toMap still writes the key, with a null value.
   */
  @Nullable
  private String seedProperty;

  private boolean consecutiveIds;

  private Optional<String> relationshipWeightProperty;

  @Nullable
  private String nodeWeightProperty;

  /**
   * Has no interface default; it is read with requireString, so every instance needs it.
   */
  private String mutateProperty;

  public LabelPropagationMutateConfigImpl(@NotNull CypherMapAccess config) {
    // Each key is parsed in its own try block, so one bad value does not hide errors in the keys
    // after it.
    ArrayList<IllegalArgumentException> _errors = new ArrayList<>();
    try {
      // LabelPropagationMutateConfig.super calls the interface's default method, which supplies
      // the value used when the key is absent.
      this.maxIterations = config.getInt("maxIterations", LabelPropagationMutateConfig.super.maxIterations());
      // Values of 0 or below fail here. The field still keeps the parsed number, but the
      // constructor throws before the object can be used.
      CypherMapAccess.validateIntegerRange("maxIterations", this.maxIterations, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", LabelPropagationMutateConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", LabelPropagationMutateConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      // The trim runs only when a username is present; an absent key stays Optional.empty().
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      this.sudo = config.getBool("sudo", LabelPropagationMutateConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      this.logProgress = config.getBool("logProgress", LabelPropagationMutateConfig.super.logProgress());
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      // The interface default goes through the same parse as user input, so both take the same
      // path.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", LabelPropagationMutateConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      // Like concurrency, the jobId is parsed from a raw Object, with the interface default passed
      // through JobId.parse.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", LabelPropagationMutateConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      // The seed property name is checked by SeedConfig's validator before it is stored.
      this.seedProperty = SeedConfig.validatePropertyName(config.getString("seedProperty", LabelPropagationMutateConfig.super.seedProperty()));
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      this.consecutiveIds = config.getBool("consecutiveIds", LabelPropagationMutateConfig.super.consecutiveIds());
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      // NodeWeightConfig's validator checks nodeWeightProperty before it is stored.
      this.nodeWeightProperty = NodeWeightConfig.validatePropertyName(config.getString("nodeWeightProperty", LabelPropagationMutateConfig.super.nodeWeightProperty()));
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    try {
      // requireString fails when the key is missing, so a map without mutateProperty always ends
      // in an error.
      this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty")));
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    }

    // The cross-field checks run only after every field has been parsed, because they read those
    // fields instead of the raw map.
    try {
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    } catch (NullPointerException e) {
      // a field left null here has already recorded its error above
    }

    try {
      forbidSeedingAndConsecutiveIds();
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    } catch (NullPointerException e) {
      // a field left null here has already recorded its error above
    }

    try {
      validateRelationshipWeightProperty();
    } catch (IllegalArgumentException e) {
      _errors.add(e);
    } catch (NullPointerException e) {
      // a field left null here has already recorded its error above
    }

    // A single error is rethrown as it is, keeping its own message and type. Only two or more are
    // wrapped.
    if (!_errors.isEmpty()) {
      if (_errors.size() == 1) {
        throw _errors.get(0);
      }
      // Each message goes on its own line, indented by four tabs, under a fixed header. For
      // example, errors "A" and "B" give the header, then a line break, four tabs and "A", then a
      // line break, four tabs and "B".
      String _combinedErrorMsg = _errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException _combinedError = new IllegalArgumentException(_combinedErrorMsg);
      // Attaching the originals as suppressed exceptions keeps their stack traces, which the
      // joined message text alone would lose.
      _errors.forEach(_error -> _combinedError.addSuppressed(_error));
      throw _combinedError;
    }
  }

  @Override
  public int maxIterations() {
    return this.maxIterations;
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
   * Runs six store-dependent checks, each receiving the graph store and the selected labels and
   * types. Every check runs even when an earlier one fails, and the failures are reported by the
   * same single-or-combined rule as the constructor.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
    // The underscore-suffixed names are kept separate from the constructor's, but the logic
    // matches.
    ArrayList<IllegalArgumentException> _errors_ = new ArrayList<>();
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      _errors_.add(e);
    }

    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      _errors_.add(e);
    }

    try {
      validateSeedProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      _errors_.add(e);
    }

    try {
      relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      _errors_.add(e);
    }

    try {
      nodeWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      _errors_.add(e);
    }

    try {
      validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      _errors_.add(e);
    }

    // One failure is thrown directly; two or more are merged into a single exception with the
    // originals suppressed.
    if (!_errors_.isEmpty()) {
      if (_errors_.size() == 1) {
        throw _errors_.get(0);
      }
      String _combinedErrorMsg_ = _errors_.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException _combinedError_ = new IllegalArgumentException(_combinedErrorMsg_);
      _errors_.forEach(_error_ -> _combinedError_.addSuppressed(_error_));
      throw _combinedError_;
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
    // A LinkedHashMap keeps insertion order, so the keys come out in the same order as configKeys.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("maxIterations", maxIterations());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Absent optionals are left out entirely rather than written as null, unlike seedProperty and
    // nodeWeightProperty below.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // The map holds the rendered form of concurrency and the string form of jobId, not the
    // Concurrency and JobId objects.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("seedProperty", seedProperty());
    map.put("consecutiveIds", consecutiveIds());
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    map.put("nodeWeightProperty", nodeWeightProperty());
    map.put("mutateProperty", mutateProperty());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists the sixteen accepted keys, using "username" rather than the accessor name
    // usernameOverride.
    return Arrays.asList("maxIterations", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "seedProperty", "consecutiveIds", "relationshipWeightProperty", "nodeWeightProperty", "mutateProperty");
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
  @Nullable
  public String seedProperty() {
    return this.seedProperty;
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
  @Nullable
  public String nodeWeightProperty() {
    return this.nodeWeightProperty;
  }

  @Override
  public String mutateProperty() {
    return this.mutateProperty;
  }

  /**
   * Each call returns a new, empty builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Holds raw values under their config key names. Nothing is checked until build, so invalid
     * values are accepted here and only rejected there.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies all sixteen accessors of an existing config. Absent optionals stay unset, and calling
     * build on the result validates everything again.
     */
    public static Builder from(LabelPropagationMutateConfig baseConfig) {
      Builder builder = new Builder();
      builder.maxIterations(baseConfig.maxIterations());
      builder.relationshipTypes(baseConfig.relationshipTypes());
      builder.nodeLabels(baseConfig.nodeLabels());
      // The Optional overloads put a value only when one is present. An absent value leaves the
      // key unset, so the constructor treats it as missing.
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
      builder.nodeWeightProperty(baseConfig.nodeWeightProperty());
      builder.mutateProperty(baseConfig.mutateProperty());
      return builder;
    }

    public Builder maxIterations(int maxIterations) {
      this.config.put("maxIterations", maxIterations);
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
     * The plain String overload always writes the key, even for a null argument, unlike the
     * Optional overload.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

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
     * Takes an Object because the constructor hands the raw value to ConcurrencyConfig.parse
     * rather than expecting a Concurrency.
     */
    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Takes an Object for the same reason; JobId.parse interprets the value at build time.
     */
    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    public Builder seedProperty(String seedProperty) {
      this.config.put("seedProperty", seedProperty);
      return this;
    }

    public Builder consecutiveIds(boolean consecutiveIds) {
      this.config.put("consecutiveIds", consecutiveIds);
      return this;
    }

    public Builder relationshipWeightProperty(String relationshipWeightProperty) {
      this.config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
      return this;
    }

    public Builder nodeWeightProperty(String nodeWeightProperty) {
      this.config.put("nodeWeightProperty", nodeWeightProperty);
      return this;
    }

    public Builder mutateProperty(String mutateProperty) {
      this.config.put("mutateProperty", mutateProperty);
      return this;
    }

    /**
     * build can be called more than once; each call reads the map as it stands at that moment. It
     * throws IllegalArgumentException under the constructor's rules, for example when
     * mutateProperty was never set.
     */
    public LabelPropagationMutateConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new LabelPropagationMutateConfigImpl(config);
    }
  }
}
