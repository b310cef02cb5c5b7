/*
 * Turns a map of named configuration values into a Louvain stats configuration. The constructor
 * reads each key in its own try block, falling back to the interface defaults, so one bad value
 * does not stop the other keys from being read. It then runs the cross-field checks and throws
 * either the single error or one combined IllegalArgumentException. graphStoreValidation uses the
 * same collect-then-throw pattern for checks against a graph store. toMap writes the values back
 * under the keys the constructor reads, and Builder fills a map under those same keys and passes
 * it through the constructor, so built configs get identical parsing and validation.
 */
package org.neo4j.gds.louvain;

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
import org.neo4j.gds.config.SeedConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

public final class LouvainStatsConfigImpl implements LouvainStatsConfig {
  /**
   * Parsed from key "tolerance" and range-checked between 0 and Double.MAX_VALUE; stays 0.0 if
   * parsing failed.
   */
  private double tolerance;

  /**
   * Parsed from key "maxIterations" and required by the range check to be at least 1.
   */
  private int maxIterations;

  /**
   * Accepted as any int here; the constructor applies no range check to it.
   */
  private int maxLevels;

  private boolean includeIntermediateCommunities;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  /**
   * Read from key "username", not "usernameOverride", so toMap, configKeys and the Builder all use
   * "username" too.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  private Concurrency concurrency;

  private JobId jobId;

  /**
   * The only optional value held as a nullable field rather than an Optional; null means no seed
   * property was given.
   */
  private @Nullable String seedProperty;

  private boolean consecutiveIds;

  /**
   * Empty when the key "relationshipWeightProperty" is absent; toMap then leaves the key out.
   */
  private Optional<String> relationshipWeightProperty;

  public LouvainStatsConfigImpl(@NotNull CypherMapAccess config) {
    // Collect every parsing and validation error so they can be reported together
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try 
    {
      // The fallback uses LouvainStatsConfig.super so the interface default is returned. Calling
      // this class's own tolerance() would return the field, which is still unset at this point.
      this.tolerance = config.getDouble("tolerance", LouvainStatsConfig.super.tolerance());
      // Runs only if parsing succeeded, because a parse failure jumps straight to the catch and
      // skips this check.
      CypherMapAccess.validateDoubleRange("tolerance", this.tolerance, 0D, Double.MAX_VALUE, true, true);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      this.maxIterations = config.getInt("maxIterations", LouvainStatsConfig.super.maxIterations());
      CypherMapAccess.validateIntegerRange("maxIterations", this.maxIterations, 1, Integer.MAX_VALUE, true, true);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      this.maxLevels = config.getInt("maxLevels", LouvainStatsConfig.super.maxLevels());
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      this.includeIntermediateCommunities = config.getBool("includeIntermediateCommunities", LouvainStatsConfig.super.includeIntermediateCommunities());
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      // getChecked only verifies that the value is a List, so the element types are not checked
      // here. failOnNull turns an explicit null into an error instead of storing it.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", LouvainStatsConfig.super.relationshipTypes(), List.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", LouvainStatsConfig.super.nodeLabels(), List.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      // getOptional yields an empty Optional when the key is absent. Trimming is applied only to a
      // present value, so "  bob " is stored as "bob".
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      this.sudo = config.getBool("sudo", LouvainStatsConfig.super.sudo());
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      this.logProgress = config.getBool("logProgress", LouvainStatsConfig.super.logProgress());
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      // Any Object is accepted from the map and ConcurrencyConfig.parse converts it. A default
      // Concurrency object is also routed through parse, which lets Builder.from pass an
      // already-parsed value back in.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", LouvainStatsConfig.super.concurrency(), Object.class)));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      // Like concurrency, the raw value goes through JobId.parse, so either a JobId or its
      // parseable form can be supplied.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", LouvainStatsConfig.super.jobId(), Object.class)));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      // A null from getString is allowed here, leaving seedProperty unset; only a present name
      // goes through the property-name validation.
      this.seedProperty = SeedConfig.validatePropertyName(config.getString("seedProperty", LouvainStatsConfig.super.seedProperty()));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      this.consecutiveIds = config.getBool("consecutiveIds", LouvainStatsConfig.super.consecutiveIds());
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    // Fields that failed to parse may still be null; such validations are skipped
    try 
    {
      // The NullPointerException catch means a field left null by an earlier parse failure adds no
      // second, misleading error. The original parse error already explains the problem.
      validate();
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    catch (NullPointerException ignore) {
    }
    try 
    {
      // Each cross-field check sits in its own try block, so all of them run and each can add at
      // most one error.
      validateConcurrency();
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    catch (NullPointerException ignore) {
    }
    try 
    {
      forbidSeedingAndConsecutiveIds();
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    catch (NullPointerException ignore) {
    }
    try 
    {
      validateRelationshipWeightProperty();
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    catch (NullPointerException ignore) {
    }
    // Zero errors means the object is complete. With exactly one error, that exception is rethrown
    // unchanged, keeping its message.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      // With errors "a" and "b", the message becomes the header, a line separator, four tabs and
      // "a", then a line separator, four tabs and "b"; the empty suffix adds nothing after the
      // last message.
      var combinedErrorMsg = errors.stream().map(Throwable::getMessage)
          .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      var combinedError = new IllegalArgumentException(combinedErrorMsg);
      // Each original exception is attached as suppressed, so its stack trace survives inside the
      // combined error.
      errors.forEach(error -> combinedError.addSuppressed(error));
      throw combinedError;
    }
  }

  @Override
  public double tolerance() {
    return tolerance;
  }

  @Override
  public int maxIterations() {
    return maxIterations;
  }

  @Override
  public int maxLevels() {
    return maxLevels;
  }

  @Override
  public boolean includeIntermediateCommunities() {
    return includeIntermediateCommunities;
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
   * The four checks always run in order against the given store and the selected labels and types.
   * Unlike the constructor, it does not catch NullPointerException, so one would propagate.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore,
      Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try 
    {
      // Errors are gathered rather than thrown at once, so a caller sees every store mismatch in
      // one message.
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      validateSeedProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try 
    {
      relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    // Reports failures exactly as the constructor does: one error is rethrown as-is, and several
    // are joined and attached as suppressed.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      var combinedErrorMsg = errors.stream().map(Throwable::getMessage)
          .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      var combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(error -> combinedError.addSuppressed(error));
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

  /**
   * LinkedHashMap keeps keys in the order the constructor reads them. Absent Optionals are omitted
   * rather than stored as empty, while seedProperty is put even when null.
   */
  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("tolerance", tolerance());
    map.put("maxIterations", maxIterations());
    map.put("maxLevels", maxLevels());
    map.put("includeIntermediateCommunities", includeIntermediateCommunities());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // Concurrency and jobId are rendered to plain forms that the constructor's parse calls accept
    // again, so toMap output can be fed back into the constructor.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("seedProperty", seedProperty());
    map.put("consecutiveIds", consecutiveIds());
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists the same 17 keys the constructor reads, including "username" rather than the accessor
    // name usernameOverride.
    return Arrays.asList("tolerance", "maxIterations", "maxLevels", "includeIntermediateCommunities", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "seedProperty", "consecutiveIds", "relationshipWeightProperty");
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
   * The concurrency configuration
   */
  @Override
  public Concurrency concurrency() {
    return concurrency;
  }

  @Override
  public JobId jobId() {
    return jobId;
  }

  @Override
  public @Nullable String seedProperty() {
    return seedProperty;
  }

  @Override
  public boolean consecutiveIds() {
    return consecutiveIds;
  }

  /**
   * Name of relationship property
   */
  @Override
  public Optional<String> relationshipWeightProperty() {
    return relationshipWeightProperty;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Backed by a HashMap, which allows null values, so seedProperty(null) stores an explicit
     * null. The constructor then treats it as no seed property.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Set the initial value of the attributes from the {@link LouvainStatsConfig LouvainStatsConfig} instance.
     */
    public static Builder from(LouvainStatsConfig baseConfig) {
      // Copies every getter of an existing config. The Optional overloads skip empty values, so
      // those keys stay absent and are read back as empty on build.
      Builder builder = new Builder();
      builder.tolerance(baseConfig.tolerance());
      builder.maxIterations(baseConfig.maxIterations());
      builder.maxLevels(baseConfig.maxLevels());
      builder.includeIntermediateCommunities(baseConfig.includeIntermediateCommunities());
      builder.relationshipTypes(baseConfig.relationshipTypes());
      builder.nodeLabels(baseConfig.nodeLabels());
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.clientId(baseConfig.clientId());
      builder.clientSecret(baseConfig.clientSecret());
      builder.tenant(baseConfig.tenant());
      // The parsed Concurrency object is stored as-is, since the constructor passes whatever it
      // finds through ConcurrencyConfig.parse.
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.seedProperty(baseConfig.seedProperty());
      builder.consecutiveIds(baseConfig.consecutiveIds());
      builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
      return builder;
    }

    public Builder tolerance(double tolerance) {
      config.put("tolerance", tolerance);
      return this;
    }

    public Builder maxIterations(int maxIterations) {
      config.put("maxIterations", maxIterations);
      return this;
    }

    public Builder maxLevels(int maxLevels) {
      config.put("maxLevels", maxLevels);
      return this;
    }

    public Builder includeIntermediateCommunities(boolean includeIntermediateCommunities) {
      config.put("includeIntermediateCommunities", includeIntermediateCommunities);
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

    public Builder usernameOverride(String usernameOverride) {
      config.put("username", usernameOverride);
      return this;
    }

    public Builder usernameOverride(Optional<String> usernameOverride) {
      // Writes the key only when a value is present. Leaving it absent lets the constructor's
      // getOptional return empty instead of meeting a null.
      usernameOverride.ifPresent(actualusernameOverride -> {config.put("username", actualusernameOverride);});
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
      clientId.ifPresent(actualclientId -> {config.put("clientId", actualclientId);});
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      config.put("clientSecret", clientSecret);
      return this;
    }

    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(actualclientSecret -> {config.put("clientSecret", actualclientSecret);});
      return this;
    }

    public Builder tenant(String tenant) {
      config.put("tenant", tenant);
      return this;
    }

    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(actualtenant -> {config.put("tenant", actualtenant);});
      return this;
    }

    /**
     * The concurrency configuration
     */
    public Builder concurrency(Object concurrency) {
      // Typed as Object because conversion happens in the constructor, not here.
      config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    public Builder seedProperty(String seedProperty) {
      // Stores the value as given; validation of the name is deferred to build.
      config.put("seedProperty", seedProperty);
      return this;
    }

    public Builder consecutiveIds(boolean consecutiveIds) {
      config.put("consecutiveIds", consecutiveIds);
      return this;
    }

    /**
     * Name of relationship property
     */
    public Builder relationshipWeightProperty(String relationshipWeightProperty) {
      config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    /**
     * Name of relationship property
     */
    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> {config.put("relationshipWeightProperty", actualrelationshipWeightProperty);});
      return this;
    }

    public LouvainStatsConfig build() {
      // All validation happens here, so an invalid value set earlier surfaces only as an
      // IllegalArgumentException thrown from build().
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new LouvainStatsConfigImpl(config);
    }
  }
}
