/*
 * Turns a Cypher-style key/value map into a K-means stream configuration. The constructor reads
 * each key, falling back to the interface's default method when the key is absent, and
 * range-checks the numeric keys. It collects every IllegalArgumentException before throwing either
 * that single error or one combined error. The getters return the stored fields, and toMap renders
 * them back into key/value form. Builder gathers raw values in a map, and build() feeds them
 * through that same constructor, so built configs get identical parsing and validation.
 * graphStoreValidation applies the same collect-then-throw scheme to three checks against a graph
 * store.
 */
package org.neo4j.gds.kmeans;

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
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

@SuppressWarnings("unchecked")
public final class KmeansStreamConfigImpl implements KmeansStreamConfig {
  private int maxIterations;

  private int k;

  private double deltaThreshold;

  private int numberOfRestarts;

  private boolean computeSilhouette;

  private String nodeProperty;

  private KmeansSampler.SamplerType initialSampler;

  private List<List<Double>> seedCentroids;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Concurrency concurrency;

  private JobId jobId;

  private Optional<Long> randomSeed;

  public KmeansStreamConfigImpl(@NotNull final CypherMapAccess config) {
    // Each key is parsed in its own try block, so one bad value does not stop the rest from being
    // read. The caller then sees all bad keys in one exception.
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // An absent key takes the interface default. The check is inclusive at both ends from 1 to
      // Integer.MAX_VALUE, so 0 or any negative value is rejected.
      maxIterations = config.getInt("maxIterations", KmeansStreamConfig.super.maxIterations());
      CypherMapAccess.validateIntegerRange("maxIterations",maxIterations,1,Integer.MAX_VALUE,true,true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      k = config.getInt("k", KmeansStreamConfig.super.k());
      CypherMapAccess.validateIntegerRange("k",k,1,Integer.MAX_VALUE,true,true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The range is closed at both ends, 0 to 1. For example, 0.05 and 1.0 pass, while 1.5 or
      // -0.1 adds an error.
      deltaThreshold = config.getDouble("deltaThreshold", KmeansStreamConfig.super.deltaThreshold());
      CypherMapAccess.validateDoubleRange("deltaThreshold",deltaThreshold,0,1,true,true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Like maxIterations and k, at least one restart is required.
      numberOfRestarts = config.getInt("numberOfRestarts", KmeansStreamConfig.super.numberOfRestarts());
      CypherMapAccess.validateIntegerRange("numberOfRestarts",numberOfRestarts,1,Integer.MAX_VALUE,true,true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      computeSilhouette = config.getBool("computeSilhouette", KmeansStreamConfig.super.computeSilhouette());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Unlike the other keys, this one is read without a default, so a missing nodeProperty ends
      // up as an error in the list.
      nodeProperty = CypherMapAccess.failOnNull("nodeProperty", config.requireString("nodeProperty"));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The value is fetched as a plain Object and handed to SamplerType.parse. That is why
      // Builder.initialSampler accepts Object rather than the enum type.
      initialSampler = CypherMapAccess.failOnNull("initialSampler", KmeansSampler.SamplerType.parse(config.getChecked("initialSampler", KmeansStreamConfig.super.initialSampler(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // getChecked is given List.class, so only the outer type is checked here. The inner
      // List<Double> shape is assigned unchecked, which is what the class-level suppression
      // covers.
      seedCentroids = CypherMapAccess.failOnNull("seedCentroids", config.getChecked("seedCentroids", KmeansStreamConfig.super.seedCentroids(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", KmeansStreamConfig.super.relationshipTypes(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", KmeansStreamConfig.super.nodeLabels(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The value is optional and has no default. A present value is passed through
      // BaseConfig.trim before being wrapped.
      usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      sudo = config.getBool("sudo", KmeansStreamConfig.super.sudo());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      logProgress = config.getBool("logProgress", KmeansStreamConfig.super.logProgress());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // As with initialSampler, the raw Object goes to a parser, here ConcurrencyConfig.parse, and
      // failOnNull rejects a null result.
      concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", KmeansStreamConfig.super.concurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", KmeansStreamConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // randomSeed is optional with no default. If it is absent, the field is Optional.empty and
      // toMap leaves the key out.
      randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // This call runs last, after every field has been assigned or has failed. A
      // NullPointerException from it is dropped and not added to errors.
      validateConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException e) {
    }
    if(!errors.isEmpty()) {
      // A lone error is rethrown unchanged, so its message stays exactly as the check produced it.
      if(errors.size() == 1) {
        throw errors.get(0);
      }
      // For example, k=0 together with deltaThreshold=2 produces the heading line followed by two
      // lines, each indented by four tabs.
      String combinedErrorMsg = errors.stream()
        .map(Throwable::getMessage)
        .collect(Collectors.joining(
            System.lineSeparator() + "\t\t\t\t",
            "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
            ""
        ));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // The originals are attached as suppressed exceptions, so their own stack traces survive
      // inside the combined error.
      errors.forEach(error -> combinedError.addSuppressed(error));
      throw combinedError;
    }
  }

  @Override
  public int maxIterations(
      ) {
    return maxIterations;
  }

  @Override
  public int k(
      ) {
    return k;
  }

  @Override
  public double deltaThreshold(
      ) {
    return deltaThreshold;
  }

  @Override
  public int numberOfRestarts(
      ) {
    return numberOfRestarts;
  }

  @Override
  public boolean computeSilhouette(
      ) {
    return computeSilhouette;
  }

  @Override
  public String nodeProperty(
      ) {
    return nodeProperty;
  }

  @Override
  public KmeansSampler.SamplerType initialSampler(
      ) {
    return initialSampler;
  }

  @Override
  public List<List<Double>> seedCentroids(
      ) {
    return seedCentroids;
  }

  @Override
  public List<String> relationshipTypes(
      ) {
    return relationshipTypes;
  }

  @Override
  public List<String> nodeLabels(
      ) {
    return nodeLabels;
  }

  @Override
  public void graphStoreValidation(
      GraphStore graphStore,
      Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    // All three checks run even when an earlier one fails. The errors are merged exactly as in the
    // constructor.
    ArrayList<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
    try {
      nodePropertyTypeValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException graphStoreError) {
      graphStoreErrors.add(graphStoreError);
    }
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException graphStoreError) {
      graphStoreErrors.add(graphStoreError);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException graphStoreError) {
      graphStoreErrors.add(graphStoreError);
    }
    if(!graphStoreErrors.isEmpty()) {
      if(graphStoreErrors.size() == 1) {
        throw graphStoreErrors.get(0);
      }
      String graphStoreErrorMsg = graphStoreErrors.stream()
        .map(Throwable::getMessage)
        .collect(Collectors.joining(
            System.lineSeparator() + "\t\t\t\t",
            "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
            ""
        ));
      IllegalArgumentException graphStoreCombinedError = new IllegalArgumentException(graphStoreErrorMsg);
      graphStoreErrors.forEach(graphStoreError -> graphStoreCombinedError.addSuppressed(graphStoreError));
      throw graphStoreCombinedError;
    }
  }

  @Override
  public Optional<String> usernameOverride(
      ) {
    return usernameOverride;
  }

  @Override
  public boolean sudo(
      ) {
    return sudo;
  }

  @Override
  public boolean logProgress(
      ) {
    return logProgress;
  }

  @Override
  public Collection<String> configKeys(
      ) {
    // The order matches the order in which the constructor reads the keys. The map key for
    // usernameOverride is "username".
    return Arrays.asList("maxIterations", "k", "deltaThreshold", "numberOfRestarts", "computeSilhouette", "nodeProperty", "initialSampler", "seedCentroids", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "concurrency", "jobId", "randomSeed");
  }

  @Override
  public Map<String, Object> toMap(
      ) {
    // A LinkedHashMap keeps insertion order, so the output lists keys in the same order as
    // configKeys.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("maxIterations",maxIterations());
    map.put("k",k());
    map.put("deltaThreshold",deltaThreshold());
    map.put("numberOfRestarts",numberOfRestarts());
    map.put("computeSilhouette",computeSilhouette());
    map.put("nodeProperty",nodeProperty());
    // initialSampler, concurrency and jobId are stored through their own string or render helpers
    // rather than as the objects themselves.
    map.put("initialSampler",KmeansSampler.SamplerType.toString(initialSampler()));
    map.put("seedCentroids",seedCentroids());
    map.put("relationshipTypes",relationshipTypes());
    map.put("nodeLabels",nodeLabels());
    // Optional keys are added only when present, so the map never carries an empty Optional or a
    // null for username or randomSeed.
    usernameOverride().ifPresent(username -> map.put("username",username));
    map.put("sudo",sudo());
    map.put("logProgress",logProgress());
    map.put("concurrency",ConcurrencyConfig.render(concurrency()));
    map.put("jobId",JobId.asString(jobId()));
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed",randomSeed));
    return map;
  }

  @Override
  public Concurrency concurrency(
      ) {
    return concurrency;
  }

  @Override
  public JobId jobId(
      ) {
    return jobId;
  }

  @Override
  public Optional<Long> randomSeed(
      ) {
    return randomSeed;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * This holds the raw, unvalidated values keyed by the config names. Nothing is checked until
     * build().
     */
    private final Map<String, Object> config;

    /**
     * Every value of an existing config is copied. Absent username or randomSeed go through the
     * Optional overloads, so their keys stay unset.
     */
    public static Builder from(KmeansStreamConfig baseConfig) {
      Builder builder = new Builder();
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
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.randomSeed(baseConfig.randomSeed());
      return builder;
    }

    public Builder() {
      this.config = new HashMap<>();
    }

    public Builder maxIterations(final int maxIterations) {
      this.config.put("maxIterations", maxIterations);
      return this;
    }

    public Builder k(final int k) {
      this.config.put("k", k);
      return this;
    }

    public Builder deltaThreshold(final double deltaThreshold) {
      this.config.put("deltaThreshold", deltaThreshold);
      return this;
    }

    public Builder numberOfRestarts(final int numberOfRestarts) {
      this.config.put("numberOfRestarts", numberOfRestarts);
      return this;
    }

    public Builder computeSilhouette(final boolean computeSilhouette) {
      this.config.put("computeSilhouette", computeSilhouette);
      return this;
    }

    public Builder nodeProperty(final String nodeProperty) {
      this.config.put("nodeProperty", nodeProperty);
      return this;
    }

    public Builder initialSampler(final Object initialSampler) {
      this.config.put("initialSampler", initialSampler);
      return this;
    }

    public Builder seedCentroids(final List<List<Double>> seedCentroids) {
      this.config.put("seedCentroids", seedCentroids);
      return this;
    }

    public Builder relationshipTypes(final List<String> relationshipTypes) {
      this.config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    public Builder nodeLabels(final List<String> nodeLabels) {
      this.config.put("nodeLabels", nodeLabels);
      return this;
    }

    public Builder usernameOverride(final String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    public Builder usernameOverride(final Optional<String> usernameOverride) {
      // An empty Optional leaves any value set earlier in place rather than removing it.
      usernameOverride.ifPresent(actualusernameOverride -> this.config.put("username", actualusernameOverride));
      return this;
    }

    public Builder sudo(final boolean sudo) {
      this.config.put("sudo", sudo);
      return this;
    }

    public Builder logProgress(final boolean logProgress) {
      this.config.put("logProgress", logProgress);
      return this;
    }

    public Builder concurrency(final Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(final Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    /**
     * This overload stores the given value directly. The Optional overload below sets the key only
     * when a value is present.
     */
    public Builder randomSeed(final Long randomSeed) {
      this.config.put("randomSeed", randomSeed);
      return this;
    }

    public Builder randomSeed(final Optional<Long> randomSeed) {
      // As with usernameOverride, an empty Optional never clears a seed that was already set.
      randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
      return this;
    }

    public KmeansStreamConfig build() {
      // All validation happens here, so bad values surface as the constructor's
      // IllegalArgumentException from build() rather than from the setters.
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new KmeansStreamConfigImpl(config);
    }
  }
}
