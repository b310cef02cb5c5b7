/*
 * Turns a Cypher map of k-means stats settings into a typed config object. Each key is read with a
 * default taken from the KmeansStatsConfig interface, and its range is checked. The constructor
 * reads every key before it fails and collects each IllegalArgumentException, so the caller sees
 * all bad arguments at once. graphStoreValidation does the same for the checks made against a
 * loaded graph. Getters return the parsed fields and toMap renders them back into a keyed map. The
 * nested Builder fills a plain map that build passes through the same constructor, so builder
 * values are validated only when build is called.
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

public final class KmeansStatsConfigImpl implements KmeansStatsConfig {
  /**
   * Each field is set only in the constructor; if any key fails, the constructor throws, so no
   * instance with a half-filled set of fields is ever returned.
   */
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

  public KmeansStatsConfigImpl(@NotNull CypherMapAccess config) {
    // Errors are gathered in key order instead of being thrown at once, so a map that has both k
    // of 0 and no nodeProperty reports both problems.
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // A missing key falls back to the interface default; the range check then rejects zero or
      // negative counts, for example maxIterations of 0.
      maxIterations = config.getInt("maxIterations", KmeansStatsConfig.super.maxIterations());
      CypherMapAccess.validateIntegerRange("maxIterations", maxIterations, 1, Integer.MAX_VALUE, true, true);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      k = config.getInt("k", KmeansStatsConfig.super.k());
      CypherMapAccess.validateIntegerRange("k", k, 1, Integer.MAX_VALUE, true, true);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The value must lie between 0 and 1, so 1.5 or -0.1 ends up in errors.
      deltaThreshold = config.getDouble("deltaThreshold", KmeansStatsConfig.super.deltaThreshold());
      CypherMapAccess.validateDoubleRange("deltaThreshold", deltaThreshold, 0, 1, true, true);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // At least one run is required, so 0 restarts is rejected.
      numberOfRestarts = config.getInt("numberOfRestarts", KmeansStatsConfig.super.numberOfRestarts());
      CypherMapAccess.validateIntegerRange("numberOfRestarts", numberOfRestarts, 1, Integer.MAX_VALUE, true, true);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      computeSilhouette = config.getBool("computeSilhouette", KmeansStatsConfig.super.computeSilhouette());
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Unlike the other keys, this one has no default: requireString demands that the map holds
      // it.
      nodeProperty = CypherMapAccess.failOnNull("nodeProperty", config.requireString("nodeProperty"));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // getChecked with Object.class accepts a value of any type, and SamplerType.parse is left to
      // convert it and judge it; toMap reverses this with SamplerType.toString.
      initialSampler = CypherMapAccess.failOnNull("initialSampler", KmeansSampler.SamplerType.parse(config.getChecked("initialSampler", KmeansStatsConfig.super.initialSampler(), Object.class)));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The List.class check can only test the outer type, so the inner lists and their numbers
      // are not checked here.
      seedCentroids = CypherMapAccess.failOnNull("seedCentroids", config.getChecked("seedCentroids", KmeansStatsConfig.super.seedCentroids(), List.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", KmeansStatsConfig.super.relationshipTypes(), List.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", KmeansStatsConfig.super.nodeLabels(), List.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Read from the key username; when present the string is trimmed with BaseConfig.trim, and
      // when absent the field is an empty Optional.
      usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      sudo = config.getBool("sudo", KmeansStatsConfig.super.sudo());
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      logProgress = config.getBool("logProgress", KmeansStatsConfig.super.logProgress());
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Follows the same Object-then-parse pattern as initialSampler, leaving
      // ConcurrencyConfig.parse to convert the raw value and judge it.
      concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", KmeansStatsConfig.super.concurrency(), Object.class)));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // JobId.parse converts the raw value; when the key is absent, the default comes from the
      // interface.
      jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", KmeansStatsConfig.super.jobId(), Object.class)));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // This key has no default: an absent key yields an empty Optional, which toMap then leaves
      // out.
      randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Runs last, after every field has been assigned, and its IllegalArgumentException joins the
      // same list.
      validateConcurrency();
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    catch (NullPointerException e) {
    }
    if(!errors.isEmpty()) {
      // A single error is rethrown unchanged, so its own message reaches the caller without the
      // multi-error header.
      if(errors.size() == 1) {
        throw errors.get(0);
      }
      // With messages A and B, this builds the header, a line break and four tabs, then A, then
      // another line break and four tabs, then B.
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // The original exceptions are attached as suppressed exceptions, so their stack traces
      // survive inside the combined one.
      errors.forEach(
              error -> combinedError.addSuppressed(error)
      );
      throw combinedError;
    }
  }

  @Override
  public int maxIterations() {
    return maxIterations;
  }

  @Override
  public int k() {
    return k;
  }

  @Override
  public double deltaThreshold() {
    return deltaThreshold;
  }

  @Override
  public int numberOfRestarts() {
    return numberOfRestarts;
  }

  @Override
  public boolean computeSilhouette() {
    return computeSilhouette;
  }

  @Override
  public String nodeProperty() {
    return nodeProperty;
  }

  @Override
  public KmeansSampler.SamplerType initialSampler() {
    return initialSampler;
  }

  @Override
  public List<List<Double>> seedCentroids() {
    return seedCentroids;
  }

  @Override
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  @Override
  public List<String> nodeLabels() {
    return nodeLabels;
  }

  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    // Each of the three checks runs even when an earlier one fails, and the failures are merged in
    // the same way as in the constructor.
    ArrayList<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
    try {
      nodePropertyTypeValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    if(!graphStoreErrors.isEmpty()) {
      if(graphStoreErrors.size() == 1) {
        throw graphStoreErrors.get(0);
      }
      String graphStoreErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException graphStoreError = new IllegalArgumentException(graphStoreErrorMsg);
      graphStoreErrors.forEach(
              error -> graphStoreError.addSuppressed(error)
      );
      throw graphStoreError;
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

  @Override
  public Collection<String> configKeys() {
    // Names the keys the constructor reads, using username rather than usernameOverride.
    return Arrays.asList("maxIterations", "k", "deltaThreshold", "numberOfRestarts", "computeSilhouette", "nodeProperty", "initialSampler", "seedCentroids", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "concurrency", "jobId", "randomSeed");
  }

  @Override
  public Map<String, Object> toMap() {
    // LinkedHashMap keeps the keys in the same order as configKeys.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("maxIterations", maxIterations());
    map.put("k", k());
    map.put("deltaThreshold", deltaThreshold());
    map.put("numberOfRestarts", numberOfRestarts());
    map.put("computeSilhouette", computeSilhouette());
    map.put("nodeProperty", nodeProperty());
    // Sampler, concurrency and jobId are rendered through the helpers of their types instead of
    // being stored as objects.
    map.put("initialSampler", KmeansSampler.SamplerType.toString(initialSampler()));
    map.put("seedCentroids", seedCentroids());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Optional values are written only when present, so an absent username or randomSeed leaves
    // its key out entirely.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    return map;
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
  public Optional<Long> randomSeed() {
    return randomSeed;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Holds raw values keyed by config name; nothing is checked until build is called.
     */
    private final Map<String, Object> config;

    public Builder() {
      this.config = new HashMap<>();
    }

    /**
     * Copies every value of an existing config, so a caller can change a few keys and build again;
     * the copied values pass back through the parsing in the constructor.
     */
    public static Builder from(KmeansStatsConfig baseConfig) {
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

    public Builder maxIterations(int maxIterations) {
      config.put("maxIterations", maxIterations);
      return this;
    }

    public Builder k(int k) {
      config.put("k", k);
      return this;
    }

    public Builder deltaThreshold(double deltaThreshold) {
      config.put("deltaThreshold", deltaThreshold);
      return this;
    }

    public Builder numberOfRestarts(int numberOfRestarts) {
      config.put("numberOfRestarts", numberOfRestarts);
      return this;
    }

    public Builder computeSilhouette(boolean computeSilhouette) {
      config.put("computeSilhouette", computeSilhouette);
      return this;
    }

    public Builder nodeProperty(String nodeProperty) {
      config.put("nodeProperty", nodeProperty);
      return this;
    }

    /**
     * Takes Object, leaving it to SamplerType.parse in the constructor to convert whatever is
     * stored here.
     */
    public Builder initialSampler(Object initialSampler) {
      config.put("initialSampler", initialSampler);
      return this;
    }

    public Builder seedCentroids(List<List<Double>> seedCentroids) {
      config.put("seedCentroids", seedCentroids);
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
      // An empty Optional puts nothing, so a value set earlier is kept; if none was set, the built
      // config reads username as empty.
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

    /**
     * Takes Object, so ConcurrencyConfig.parse in the constructor decides what is accepted.
     */
    public Builder concurrency(Object concurrency) {
      config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    public Builder randomSeed(Long randomSeed) {
      config.put("randomSeed", randomSeed);
      return this;
    }

    public Builder randomSeed(Optional<Long> randomSeed) {
      // An empty Optional leaves the map untouched, so an earlier randomSeed stays; if none was
      // set, the built config has no seed.
      randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed", actualrandomSeed));
      return this;
    }

    /**
     * Wraps the collected map and runs the full constructor, so an invalid value such as k(0)
     * surfaces here as an IllegalArgumentException rather than in the setter.
     */
    public KmeansStatsConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new KmeansStatsConfigImpl(config);
    }
  }
}
