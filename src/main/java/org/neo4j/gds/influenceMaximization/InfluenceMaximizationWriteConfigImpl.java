/*
 * Turns a map of user-supplied settings into an influence maximization write configuration, and
 * offers a builder that produces such maps. The constructor reads each key in turn, falling back
 * to the interface's default methods for optional keys, and collects the IllegalArgumentExceptions
 * it meets instead of stopping at the first, so a caller learns about all bad arguments at once.
 * graphStoreValidation applies the same collect-then-throw pattern to checks against a graph
 * store. toMap and configKeys give the reverse view, and Builder.from followed by build sends an
 * existing configuration back through a map into this constructor.
 */
package org.neo4j.gds.influenceMaximization;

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

public final class InfluenceMaximizationWriteConfigImpl implements InfluenceMaximizationWriteConfig {
  /**
   * Each field is assigned in exactly one try block of the constructor; if any of those blocks
   * records an error the constructor throws, so no instance with a half-filled set of fields is
   * ever returned.
   */
  private int seedSetSize;
  private double propagationProbability;
  private int monteCarloSimulations;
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
  private Optional<Long> randomSeed;
  private String writeProperty;
  private Concurrency writeConcurrency;
  private boolean writeToResultStore;

  public InfluenceMaximizationWriteConfigImpl(@NotNull CypherMapAccess config) {
    // Every try block below adds its IllegalArgumentException here and carries on, so later keys
    // are still checked after an earlier one fails.
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();

    try {
      // requireInt has no default, so a missing seedSetSize is an error; the range check keeps it
      // between 1 and Integer.MAX_VALUE with both ends allowed, so 0 or -3 is rejected.
      this.seedSetSize = config.requireInt("seedSetSize");
      CypherMapAccess.validateIntegerRange("seedSetSize", this.seedSetSize, 1, Integer.MAX_VALUE, true, true);
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      // An absent key takes the interface default; the value must then lie in 0.01 to 1.0
      // inclusive, so 0.005 fails while 0.01 and 1.0 pass.
      this.propagationProbability = config.getDouble("propagationProbability", InfluenceMaximizationWriteConfig.super.propagationProbability());
      CypherMapAccess.validateDoubleRange("propagationProbability", this.propagationProbability, 0.01, 1.0, true, true);
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      // Like seedSetSize, but optional: the interface default is used when the key is absent, and
      // the result must still be at least 1.
      this.monteCarloSimulations = config.getInt("monteCarloSimulations", InfluenceMaximizationWriteConfig.super.monteCarloSimulations());
      CypherMapAccess.validateIntegerRange("monteCarloSimulations", this.monteCarloSimulations, 1, Integer.MAX_VALUE, true, true);
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      // getChecked demands a List when the key is present; failOnNull additionally turns a
      // resolved null into an error instead of storing it.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", InfluenceMaximizationWriteConfig.super.relationshipTypes(), List.class));
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", InfluenceMaximizationWriteConfig.super.nodeLabels(), List.class));
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      // The map key is "username" while the field is usernameOverride; a present value is trimmed,
      // and an absent key gives an empty Optional.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      this.sudo = config.getBool("sudo", InfluenceMaximizationWriteConfig.super.sudo());
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      this.logProgress = config.getBool("logProgress", InfluenceMaximizationWriteConfig.super.logProgress());
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      // clientId, clientSecret and tenant have no defaults: an absent key yields an empty
      // Optional, not an error.
      this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      // The raw value is read as any Object and handed to ConcurrencyConfig.parse, so both an
      // already-built Concurrency and other forms that parse accepts end up here.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", InfluenceMaximizationWriteConfig.super.concurrency(), Object.class)));
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      // jobId is also read as a plain Object and converted by JobId.parse, with the interface
      // default used when the key is missing.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", InfluenceMaximizationWriteConfig.super.jobId(), Object.class)));
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      // writeProperty is required and must pass WritePropertyConfig.validatePropertyName before it
      // is stored.
      this.writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", InfluenceMaximizationWriteConfig.super.writeConcurrency(), Object.class)));
    }
    catch (IllegalArgumentException e) { errors.add(e);}

    try {
      this.writeToResultStore = config.getBool("writeToResultStore", InfluenceMaximizationWriteConfig.super.writeToResultStore());
    }
    catch (IllegalArgumentException e) { errors.add(e);}
    // The cross-field checks run only after every field has been read, since they inspect the
    // parsed values. A NullPointerException from them is discarded rather than recorded, so only
    // IllegalArgumentExceptions from these checks reach the caller.
    try {
      validateConcurrency();
    }
    catch (IllegalArgumentException e) { errors.add(e);}
    catch (NullPointerException e) {}
    try {
      validateWriteConcurrency();
    }
    catch (IllegalArgumentException e) { errors.add(e);}
    catch (NullPointerException e) {}

    // A single error is rethrown unchanged. Two or more are joined into one message, for example a
    // header line "Multiple errors in configuration arguments:" followed by each message on its
    // own line indented by four tabs, and the originals are attached as suppressed exceptions so
    // their stack traces stay available.
    if(!errors.isEmpty()) {
      if(errors.size() == 1) throw errors.get(0);

      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(error -> combinedError.addSuppressed(error));
      throw combinedError;
    }

  }

  /**
   * Number of nodes for the seed set
   */
  @Override
  public int seedSetSize() {
    return seedSetSize;
  }

  /**
   * Probability of propagation
   */
  @Override
  public double propagationProbability() {
    return propagationProbability;
  }

  /**
   * Number of Monte Carlo simulations
   */
  @Override
  public int monteCarloSimulations() {
    return monteCarloSimulations;
  }

  /**
   * Relationship types to consider
   */
  @Override
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  /**
   * Node labels to consider
   */
  @Override
  public List<String> nodeLabels() {
    return nodeLabels;
  }

  /**
   * Runs the node-label, relationship-type and write-suitability checks against the given graph
   * store. Each check runs even if an earlier one failed, and the errors are combined the same way
   * as in the constructor, under the same header text.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
    ArrayList<IllegalArgumentException> graphStoreErrors = new ArrayList<>();

    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException e) { graphStoreErrors.add(e);}
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException e) { graphStoreErrors.add(e);}
    try {
      validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException e) { graphStoreErrors.add(e);}

    if(!graphStoreErrors.isEmpty()) {
      if(graphStoreErrors.size() == 1) throw graphStoreErrors.get(0);

      String combinedErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      graphStoreErrors.forEach(error -> combinedError.addSuppressed(error));
      throw combinedError;
    }

  }

  /**
   * A username which overrides any principal which may have come from authentication.
   */
  @Override
  public Optional<String> usernameOverride() {
    return usernameOverride;
  }

  @Override
  public boolean sudo() {
    return sudo;
  }

  /**
   * Determines if detailed progress information should be logged.
   */
  @Override
  public boolean logProgress() {
    return logProgress;
  }

  @Override
  public Map<String, Object> toMap() {
    // LinkedHashMap keeps insertion order, so the keys come out in the same order as configKeys
    // lists them.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("seedSetSize", seedSetSize());
    map.put("propagationProbability", propagationProbability());
    map.put("monteCarloSimulations", monteCarloSimulations());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Empty Optionals leave their key out entirely instead of mapping it to null, matching how the
    // constructor treats an absent key.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // Concurrency and jobId are stored in their rendered forms, via ConcurrencyConfig.render and
    // JobId.asString, rather than as the objects themselves.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    map.put("writeProperty", writeProperty());
    map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
    map.put("writeToResultStore", writeToResultStore());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // These are the 17 keys the constructor reads, spelled as map keys, so "username" appears here
    // instead of the field name usernameOverride.
    return Arrays.asList("seedSetSize", "propagationProbability", "monteCarloSimulations", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "randomSeed", "writeProperty", "writeConcurrency", "writeToResultStore");
  }

  /**
   * If set the id used to authenticate through the client-credentials flow.
   */
  @Override
  public Optional<String> clientId() {
    return clientId;
  }

  /**
   * If set the secret used to authenticate through the client-credentials flow.
   */
  @Override
  public Optional<String> clientSecret() {
    return clientSecret;
  }

  /**
   * If set the name of the tenant.
   */
  @Override
  public Optional<String> tenant() {
    return tenant;
  }

  /**
   * The number of concurrent threads used for running the algorithm.
   */
  @Override
  public Concurrency concurrency() {
    return concurrency;
  }

  /**
   * An ID that can be provided to more easily track the algorithm’s progress.
   */
  @Override
  public JobId jobId() {
    return jobId;
  }

  /**
   * The seed to the pseudo random number generator.
   */
  @Override
  public Optional<Long> randomSeed() {
    return randomSeed;
  }

  /**
   * The node property to which the result is written.
   */
  @Override
  public String writeProperty() {
    return writeProperty;
  }

  /**
   * The number of concurrent threads used for writing the result.
   */
  @Override
  public Concurrency writeConcurrency() {
    return writeConcurrency;
  }

  /**
   * Determines if the result is written to the result store.
   */
  @Override
  public boolean writeToResultStore() {
    return writeToResultStore;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects raw values under the constructor's key names; nothing is validated until build, which
   * is where any argument error surfaces.
   */
  public static final class Builder {
    /**
     * Keys never set stay absent, so the constructor applies its defaults for them or reports a
     * required key such as seedSetSize or writeProperty as missing.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies every getter of an existing configuration into a new builder. The Optional overloads
     * skip empty values, so an unset username, clientId, clientSecret, tenant or randomSeed stays
     * absent and comes back empty after build.
     */
    public static Builder from(InfluenceMaximizationWriteConfig baseConfig) {
      Builder builder = new Builder();
      builder.seedSetSize(baseConfig.seedSetSize());
      builder.propagationProbability(baseConfig.propagationProbability());
      builder.monteCarloSimulations(baseConfig.monteCarloSimulations());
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
      builder.randomSeed(baseConfig.randomSeed());
      builder.writeProperty(baseConfig.writeProperty());
      builder.writeConcurrency(baseConfig.writeConcurrency());
      builder.writeToResultStore(baseConfig.writeToResultStore());
      return builder;
    }

    public Builder seedSetSize(int seedSetSize) {
      this.config.put("seedSetSize", seedSetSize);
      return this;
    }

    public Builder propagationProbability(double propagationProbability) {
      this.config.put("propagationProbability", propagationProbability);
      return this;
    }

    public Builder monteCarloSimulations(int monteCarloSimulations) {
      this.config.put("monteCarloSimulations", monteCarloSimulations);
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
     * Stores the value under "username", the key the constructor reads, not under the name of this
     * method.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional does nothing, so a username set by an earlier call stays in the map rather
     * than being removed.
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
     * Like the username overload: only a present value is written, and an empty Optional keeps
     * whatever clientId was already set.
     */
    public Builder clientId(Optional<String> clientId) {
      clientId.ifPresent(actualclientId -> this.config.put("clientId", actualclientId));
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      this.config.put("clientSecret", clientSecret);
      return this;
    }

    /**
     * Writes the secret only when present; an empty Optional neither adds nor clears the key.
     */
    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(actualclientSecret -> this.config.put("clientSecret", actualclientSecret));
      return this;
    }

    public Builder tenant(String tenant) {
      this.config.put("tenant", tenant);
      return this;
    }

    /**
     * Only a present tenant is written; an empty Optional leaves the map as it was.
     */
    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(actualtenant -> this.config.put("tenant", actualtenant));
      return this;
    }

    /**
     * Typed as Object because the constructor parses this key from any Object with
     * ConcurrencyConfig.parse; a value parse cannot handle is only reported at build.
     */
    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Accepts any Object for the same reason: the constructor converts it with JobId.parse.
     */
    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    public Builder randomSeed(Long randomSeed) {
      this.config.put("randomSeed", randomSeed);
      return this;
    }

    /**
     * Only a present seed is stored; an empty Optional leaves the key absent, and the constructor
     * then yields an empty randomSeed.
     */
    public Builder randomSeed(Optional<Long> randomSeed) {
      randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
      return this;
    }

    /**
     * The name is checked with validatePropertyName only when build runs the constructor, not
     * here.
     */
    public Builder writeProperty(String writeProperty) {
      this.config.put("writeProperty", writeProperty);
      return this;
    }

    /**
     * Parsed in the constructor exactly like concurrency, from any Object.
     */
    public Builder writeConcurrency(Object writeConcurrency) {
      this.config.put("writeConcurrency", writeConcurrency);
      return this;
    }

    public Builder writeToResultStore(boolean writeToResultStore) {
      this.config.put("writeToResultStore", writeToResultStore);
      return this;
    }

    /**
     * Each call wraps the current map and runs the full constructor validation, so the builder can
     * be changed and built again, and every argument error is thrown from this call.
     */
    public InfluenceMaximizationWriteConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new InfluenceMaximizationWriteConfigImpl(config);
    }
  }
}
