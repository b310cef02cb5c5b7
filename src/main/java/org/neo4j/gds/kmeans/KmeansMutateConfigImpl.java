/*
 * Turns a Cypher-style parameter map into a K-means mutate configuration. The constructor reads
 * each key, using the interface's default when a key is absent, and checks ranges. It collects
 * every IllegalArgumentException so all problems are reported in one throw. The accessors return
 * the parsed fields, and toMap writes them back under the same keys, leaving out empty optionals.
 * graphStoreValidation runs the graph-dependent checks later, using the same error gathering. The
 * Builder only gathers raw values into a map, and build passes that map through the constructor,
 * so built configs get exactly the same parsing and validation.
 */
package org.neo4j.gds.kmeans;

import com.neo4j.gds.shaded.org.jetbrains.annotations.NotNull;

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

/**
 * Every field is assigned only in the constructor and there are no setters, so after construction
 * the values change only if a returned list is changed by its holder.
 */
public final class KmeansMutateConfigImpl implements KmeansMutateConfig {
  private int maxIterations;
  private int k;
  private double deltaThreshold;
  private int numberOfRestarts;
  private boolean computeSilhouette;
  private String nodeProperty;
  private SamplerType initialSampler;
  private List<List<Double>> seedCentroids;
  private List<String> relationshipTypes;
  private List<String> nodeLabels;
  /**
   * Filled from the "username" key, not "usernameOverride", and trimmed when present; empty when
   * the key is absent.
   */
  private Optional<String> usernameOverride;
  private boolean sudo;
  private boolean logProgress;
  private Optional<String> clientId;
  private Optional<String> clientSecret;
  private Optional<String> tenant;
  /**
   * Parsed from a raw value by ConcurrencyConfig.parse, so either a number or an already-built
   * Concurrency can be supplied.
   */
  private Concurrency concurrency;
  private JobId jobId;
  /**
   * Empty when "randomSeed" is missing; there is no interface default for it here.
   */
  private Optional<Long> randomSeed;
  private String mutateProperty;

  public KmeansMutateConfigImpl(
      @NotNull CypherMapAccess config) {
    // Collects every validation error so they can be reported together
    java.util.ArrayList<IllegalArgumentException> errors = new java.util.ArrayList<>();
    try {
      // KmeansMutateConfig.super calls the interface's default method, so an absent key takes the
      // interface default rather than a value hard-coded here.
      this.maxIterations = config.getInt("maxIterations", KmeansMutateConfig.super.maxIterations());
      // The lower bound of 1 rejects zero and negative values; for example maxIterations = 0 adds
      // an error to the list instead of throwing at once.
      CypherMapAccess.validateIntegerRange("maxIterations", this.maxIterations, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      // Catching here lets the remaining keys still be read; the field keeps Java's zero value,
      // but the constructor throws at the end anyway, so that value is never seen.
      errors.add(e);
    }
    try {
      this.k = config.getInt("k", KmeansMutateConfig.super.k());
      // The same bound applies to k, so k = 0 or a negative k is collected as an error.
      CypherMapAccess.validateIntegerRange("k", this.k, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.deltaThreshold = config.getDouble("deltaThreshold", KmeansMutateConfig.super.deltaThreshold());
      // deltaThreshold must lie between 0 and 1; a value such as 1.5 is collected as an error.
      CypherMapAccess.validateDoubleRange("deltaThreshold", this.deltaThreshold, 0D, 1D, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.numberOfRestarts = config.getInt("numberOfRestarts", KmeansMutateConfig.super.numberOfRestarts());
      // At least one run is required; numberOfRestarts = 0 is rejected.
      CypherMapAccess.validateIntegerRange("numberOfRestarts", this.numberOfRestarts, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.computeSilhouette = config.getBool("computeSilhouette", KmeansMutateConfig.super.computeSilhouette());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // requireString has no default, so a missing nodeProperty becomes an error in the list, and
      // failOnNull also turns an explicit null into an error.
      this.nodeProperty = CypherMapAccess.failOnNull("nodeProperty", config.requireString("nodeProperty"));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Read as Object so that either a string or a SamplerType can be passed; SamplerType.parse
      // turns it into the enum, and Builder.from passes the enum directly.
      this.initialSampler = CypherMapAccess.failOnNull("initialSampler", SamplerType.parse(config.getChecked("initialSampler", KmeansMutateConfig.super.initialSampler(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Only checked to be a List; the element types of the inner lists are not checked at this
      // point.
      this.seedCentroids = CypherMapAccess.failOnNull("seedCentroids", config.getChecked("seedCentroids", KmeansMutateConfig.super.seedCentroids(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", KmeansMutateConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", KmeansMutateConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // getOptional returns empty for a missing key, and the trim runs only on a present value.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", KmeansMutateConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", KmeansMutateConfig.super.logProgress());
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
      // Parsed from a raw Object so both user input and a Concurrency copied by Builder.from are
      // accepted.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", KmeansMutateConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // JobId.parse works the same way, accepting either a raw value or an existing JobId.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", KmeansMutateConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Requires a Long; a value of another type is reported through the collected errors.
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // mutateProperty is required like nodeProperty and also goes through
      // MutateNodePropertyConfig.validateProperty before being stored.
      this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Runs after all fields are assigned, because it reads the parsed values rather than the raw
      // map.
      this.validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {
    }
    if (!errors.isEmpty()) {
      // A single error is rethrown unchanged, so callers see its own message with no header.
      if (errors.size() == 1) {
        throw errors.get(0);
      } else {
        // With, for example, k = 0 and nodeProperty missing, the message is the header line
        // followed by the two messages, each on its own line and indented by four tabs.
        String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        final IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
        // Each original exception is attached as suppressed, so its stack trace is kept with the
        // combined error.
        errors.forEach(error -> combinedError.addSuppressed(error));
        throw combinedError;
      }
    }
  }

  @Override
  public int maxIterations() {
    return this.maxIterations;
  }

  @Override
  public int k() {
    return this.k;
  }

  @Override
  public double deltaThreshold() {
    return this.deltaThreshold;
  }

  @Override
  public int numberOfRestarts() {
    return this.numberOfRestarts;
  }

  @Override
  public boolean computeSilhouette() {
    return this.computeSilhouette;
  }

  @Override
  public String nodeProperty() {
    return this.nodeProperty;
  }

  @Override
  public SamplerType initialSampler() {
    return this.initialSampler;
  }

  @Override
  public List<List<Double>> seedCentroids() {
    return this.seedCentroids;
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
   * Checks that need the graph store and the chosen labels and relationship types, so they cannot
   * run in the constructor.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    // The four checks run on their own, each in its own try block, so a failure in one does not
    // hide failures in the others.
    java.util.ArrayList<IllegalArgumentException> graphStoreErrors = new java.util.ArrayList<>();
    try {
      nodePropertyTypeValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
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
      validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    if (!graphStoreErrors.isEmpty()) {
      if (graphStoreErrors.size() == 1) {
        throw graphStoreErrors.get(0);
      } else {
        // Uses the same header and four-tab layout as the constructor, so graph errors and
        // argument errors look alike to the caller.
        String graphStoreErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        final IllegalArgumentException graphStoreError = new IllegalArgumentException(graphStoreErrorMsg);
        graphStoreErrors.forEach(error -> graphStoreError.addSuppressed(error));
        throw graphStoreError;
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
    // LinkedHashMap keeps insertion order, so keys come out in the same order as configKeys.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("maxIterations", maxIterations());
    map.put("k", k());
    map.put("deltaThreshold", deltaThreshold());
    map.put("numberOfRestarts", numberOfRestarts());
    map.put("computeSilhouette", computeSilhouette());
    map.put("nodeProperty", nodeProperty());
    // initialSampler, concurrency and jobId are written in rendered form rather than as objects,
    // so the map holds the kind of values the constructor can parse again.
    map.put("initialSampler", SamplerType.toString(initialSampler()));
    map.put("seedCentroids", seedCentroids());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Empty optionals add no key at all, so the map never holds a placeholder for an absent
    // username.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    map.put("mutateProperty", mutateProperty());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists the map keys the constructor reads, which is why "username" appears here rather than
    // "usernameOverride".
    return Arrays.asList(new String[]{"maxIterations", "k", "deltaThreshold", "numberOfRestarts",
        "computeSilhouette", "nodeProperty", "initialSampler", "seedCentroids", "relationshipTypes",
        "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency",
        "jobId", "randomSeed", "mutateProperty"});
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
  public Optional<Long> randomSeed() {
    return this.randomSeed;
  }

  /**
   * The name of the new property.
   */
  @Override
  public String mutateProperty() {
    return this.mutateProperty;
  }

  /**
   * Gives a Builder with an empty map; nothing is checked until build.
   */
  public static org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder builder() {
    return new org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder();
  }

  public static final class Builder {
    /**
     * Raw values keyed by configuration name; setting the same key twice keeps the last value.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies every accessor of an existing config, so a caller can change one value and rebuild;
     * the Optional overloads skip empty values, so absent keys stay absent in the copy.
     */
    public static org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder from(KmeansMutateConfig baseConfig) {
      org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder builder = new org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder();
      builder.maxIterations(baseConfig.maxIterations());
      builder.k(baseConfig.k());
      builder.deltaThreshold(baseConfig.deltaThreshold());
      builder.numberOfRestarts(baseConfig.numberOfRestarts());
      builder.computeSilhouette(baseConfig.computeSilhouette());
      builder.nodeProperty(baseConfig.nodeProperty());
      builder.initialSampler(baseConfig.initialSampler());
      builder.seedCentroids(baseConfig.seedCentroids());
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
      builder.mutateProperty(baseConfig.mutateProperty());
      return builder;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder maxIterations(int maxIterations) {
      this.config.put("maxIterations", maxIterations);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder k(int k) {
      this.config.put("k", k);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder deltaThreshold(
        double deltaThreshold) {
      this.config.put("deltaThreshold", deltaThreshold);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder numberOfRestarts(
        int numberOfRestarts) {
      this.config.put("numberOfRestarts", numberOfRestarts);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder computeSilhouette(
        boolean computeSilhouette) {
      this.config.put("computeSilhouette", computeSilhouette);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder nodeProperty(String nodeProperty) {
      this.config.put("nodeProperty", nodeProperty);
      return this;
    }

    /**
     * Takes Object because the constructor parses this key with SamplerType.parse, which accepts
     * more than one input form.
     */
    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder initialSampler(
        Object initialSampler) {
      this.config.put("initialSampler", initialSampler);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder seedCentroids(
        List<List<Double>> seedCentroids) {
      this.config.put("seedCentroids", seedCentroids);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder relationshipTypes(
        List<String> relationshipTypes) {
      this.config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder nodeLabels(List<String> nodeLabels) {
      this.config.put("nodeLabels", nodeLabels);
      return this;
    }

    /**
     * If set, this value is used instead of the current user name.
     */
    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder usernameOverride(
        String usernameOverride) {
      // Stores under "username", the key the constructor reads, not under the method's own name.
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * If set, this value is used instead of the current user name.
     */
    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder usernameOverride(
        Optional<String> usernameOverride) {
      // An empty Optional leaves any value set earlier for this key in place.
      usernameOverride.ifPresent(actualusernameOverride -> config.put("username", actualusernameOverride));
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder sudo(boolean sudo) {
      this.config.put("sudo", sudo);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder logProgress(boolean logProgress) {
      this.config.put("logProgress", logProgress);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder clientId(String clientId) {
      this.config.put("clientId", clientId);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder clientId(Optional<String> clientId) {
      // Same rule as the other Optional overloads: only a present value is stored.
      clientId.ifPresent(actualclientId -> config.put("clientId", actualclientId));
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder clientSecret(String clientSecret) {
      this.config.put("clientSecret", clientSecret);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder clientSecret(
        Optional<String> clientSecret) {
      clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret", actualclientSecret));
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder tenant(String tenant) {
      this.config.put("tenant", tenant);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(actualtenant -> config.put("tenant", actualtenant));
      return this;
    }

    /**
     * Object is accepted because ConcurrencyConfig.parse decides at build time whether the value
     * is usable.
     */
    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Parsed later by JobId.parse, so a JobId or a raw value may be passed.
     */
    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder randomSeed(Long randomSeed) {
      this.config.put("randomSeed", randomSeed);
      return this;
    }

    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder randomSeed(
        Optional<Long> randomSeed) {
      // An empty Optional adds nothing, so the built config's randomSeed stays empty.
      randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed", actualrandomSeed));
      return this;
    }

    /**
     * The name of the new property.
     */
    public org.neo4j.gds.kmeans.KmeansMutateConfigImpl.Builder mutateProperty(
        String mutateProperty) {
      this.config.put("mutateProperty", mutateProperty);
      return this;
    }

    /**
     * Builds a new {@link KmeansMutateConfig}.
     * @throws IllegalArgumentException if any required attributes are missing
     */
    public KmeansMutateConfig build() {
      // The map is wrapped and passed to the constructor, so any missing required key
      // (nodeProperty or mutateProperty) or out-of-range value makes build throw the single or
      // combined IllegalArgumentException.
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new KmeansMutateConfigImpl(config);
    }
  }
}
