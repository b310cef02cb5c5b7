/*
 * Turns a Cypher map of settings for the link prediction pipeline stream procedure into a typed
 * configuration, falling back to the interface's default methods where a key is absent. The
 * constructor reads and range-checks each key on its own, runs the cross-field checks, then throws
 * either the single error it found or one combined error. graphStoreValidation follows the same
 * collect-then-throw pattern to check the settings against a concrete graph store. The nested
 * Builder gathers values into a plain map and hands it to that same constructor, so every
 * construction path goes through identical validation.
 */
package org.neo4j.gds.ml.linkmodels.pipeline.predict;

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
import org.neo4j.gds.model.ModelConfig;

/**
 * Representation config parameters to the pipeline predict link prediction stream procedure.
 */
public final class LinkPredictionPredictPipelineStreamConfigImpl implements LinkPredictionPredictPipelineStreamConfig {
  /**
   * Read with a default and checked against 0.0 to 1.0; the first bound flag is false here, while
   * threshold and deltaThreshold pass true for both bounds.
   */
  private double sampleRate;

  /**
   * Empty when the key is absent; validateSourceNodeLabel later checks a present label against the
   * graph store.
   */
  private Optional<String> sourceNodeLabel;

  private Optional<String> targetNodeLabel;

  private List<String> relationshipTypes;

  private Optional<Integer> topN;

  private Optional<Double> threshold;

  private Optional<Integer> topK;

  private Optional<Double> deltaThreshold;

  private Optional<Integer> maxIterations;

  private Optional<Integer> randomJoins;

  private Optional<String> initialSampler;

  /**
   * Filled from the map key "username", not "usernameOverride"; configKeys, toMap and the Builder
   * all use that same key.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  /**
   * Holds the parsed result of ConcurrencyConfig.parse, not the raw value from the map.
   */
  private Concurrency concurrency;

  private JobId jobId;

  private String graphName;

  private Optional<Long> randomSeed;

  private String modelName;

  /**
   * Passed in as a constructor argument rather than read from the map, so it is absent from
   * configKeys and toMap.
   */
  private String modelUser;

  public LinkPredictionPredictPipelineStreamConfigImpl(@NotNull String modelUser, @NotNull CypherMapAccess config) {
    // Each setting is parsed in its own try block, so one bad value does not hide errors in the
    // others and the caller sees them all at once.
    var errors = new ArrayList<IllegalArgumentException>();
    try {
      // The interface's default method, reached through super, supplies the value when the map has
      // no "sampleRate" key.
      this.sampleRate = config.getDouble("sampleRate", LinkPredictionPredictPipelineStreamConfig.super.sampleRate());
      CypherMapAccess.validateDoubleRange("sampleRate", this.sampleRate, 0.0, 1.0, false, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // getOptional gives an empty Optional for a missing key, so failOnNull only records an error
      // if a null comes back instead of an Optional.
      this.sourceNodeLabel = CypherMapAccess.failOnNull("sourceNodeLabel", config.getOptional("sourceNodeLabel", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.targetNodeLabel = CypherMapAccess.failOnNull("targetNodeLabel", config.getOptional("targetNodeLabel", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes",LinkPredictionPredictPipelineStreamConfig.super.relationshipTypes(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.topN = CypherMapAccess.failOnNull("topN", config.getOptional("topN", Integer.class));
      // The range check runs only when a value is present; present values must be at least 1, so 0
      // or a negative topN is recorded as an error.
      this.topN.ifPresent(topN -> CypherMapAccess.validateIntegerRange("topN", topN, 1, Integer.MAX_VALUE, true, true));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.threshold = CypherMapAccess.failOnNull("threshold", config.getOptional("threshold", Double.class));
      this.threshold.ifPresent(threshold -> CypherMapAccess.validateDoubleRange("threshold", threshold, 0.0, 1.0, true, true));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.topK = CypherMapAccess.failOnNull("topK", config.getOptional("topK", Integer.class));
      this.topK.ifPresent(topK -> CypherMapAccess.validateIntegerRange("topK", topK, 1, Integer.MAX_VALUE, true, true));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.deltaThreshold = CypherMapAccess.failOnNull("deltaThreshold", config.getOptional("deltaThreshold", Double.class));
      this.deltaThreshold.ifPresent(deltaThreshold -> CypherMapAccess.validateDoubleRange("deltaThreshold", deltaThreshold, 0.0, 1.0, true, true));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.maxIterations = CypherMapAccess.failOnNull("maxIterations", config.getOptional("maxIterations", Integer.class));
      this.maxIterations.ifPresent(maxIterations -> CypherMapAccess.validateIntegerRange("maxIterations", maxIterations, 1, Integer.MAX_VALUE, true, true));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.randomJoins = CypherMapAccess.failOnNull("randomJoins", config.getOptional("randomJoins", Integer.class));
      // Unlike topK and maxIterations, randomJoins accepts 0 as its lower bound.
      this.randomJoins.ifPresent(randomJoins -> CypherMapAccess.validateIntegerRange("randomJoins", randomJoins, 0, Integer.MAX_VALUE, true, true));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.initialSampler = CypherMapAccess.failOnNull("initialSampler", config.getOptional("initialSampler", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The username is trimmed with BaseConfig::trim before it is stored, so surrounding
      // whitespace never reaches usernameOverride.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", LinkPredictionPredictPipelineStreamConfig.super.sudo());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", LinkPredictionPredictPipelineStreamConfig.super.logProgress());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The raw value is fetched as a plain Object and normalised by ConcurrencyConfig.parse,
      // which lets callers pass either a raw value or an existing Concurrency, as Builder.from
      // does.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency",LinkPredictionPredictPipelineStreamConfig.super.concurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // jobId is read the same way as concurrency: any Object, then JobId.parse, with the
      // interface default used when the key is missing.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId",LinkPredictionPredictPipelineStreamConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // graphName has no default; if requireString fails, the error is collected like any other
      // instead of aborting the rest of the parsing.
      this.graphName = CypherMapAccess.failOnNull("graphName", config.requireString("graphName"));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The name must pass ModelConfig.validateName as well as being present; a rejected name
      // lands in the same error list.
      this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // A null modelUser argument becomes a collected error through failOnNull rather than an
      // immediate exception.
      this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The combination checks run only after every field has been assigned. A field that failed
      // to parse stays null, and its error is already in the list, so the NullPointerException
      // this can cause is swallowed instead of reported twice.
      validateParameterCombinations();
    } catch(IllegalArgumentException ex) {
      errors.add(ex);
    } catch(NullPointerException npe) {
    }
    try {
      // validateConcurrency gets the same NullPointerException treatment, since concurrency may be
      // null if its own parsing failed.
      validateConcurrency();
    } catch(IllegalArgumentException ex) {
      errors.add(ex);
    } catch(NullPointerException npe) {
    }
    try {
      validate();
    } catch(IllegalArgumentException ex) {
      errors.add(ex);
    } catch(NullPointerException npe) {
    }
    // A single error is rethrown unchanged, which keeps its exact type and message. For two or
    // more, the messages are joined under a header, each on a new line indented by four tabs, and
    // every original is attached as a suppressed exception.
    if(!errors.isEmpty()) {
      if(errors.size() == 1) {
        throw errors.get(0);
      }
      // With two errors A and B the message reads "Multiple errors in configuration arguments:", a
      // line break and four tabs, A, a line break and four tabs, then B; the suffix is empty.
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t","Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(error -> combinedError.addSuppressed(error));
      throw combinedError;
    }
  }

  @Override
  public double sampleRate() {
    return sampleRate;
  }

  @Override
  public Optional<String> sourceNodeLabel() {
    return sourceNodeLabel;
  }

  @Override
  public Optional<String> targetNodeLabel() {
    return targetNodeLabel;
  }

  @Override
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  @Override
  public Optional<Integer> topN() {
    return topN;
  }

  @Override
  public Optional<Double> threshold() {
    return threshold;
  }

  @Override
  public Optional<Integer> topK() {
    return topK;
  }

  @Override
  public Optional<Double> deltaThreshold() {
    return deltaThreshold;
  }

  @Override
  public Optional<Integer> maxIterations() {
    return maxIterations;
  }

  @Override
  public Optional<Integer> randomJoins() {
    return randomJoins;
  }

  @Override
  public Optional<String> initialSampler() {
    return initialSampler;
  }

  /**
   * Checks the source label, target label, relationship types and node labels against the given
   * store and selection. All four checks run even if an earlier one fails, and their errors are
   * combined exactly as in the constructor.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore,
      Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    var graphStoreErrors = new ArrayList<IllegalArgumentException>();
    try {
      validateSourceNodeLabel(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch(IllegalArgumentException ex) {
      graphStoreErrors.add(ex);
    }
    try {
      validateTargetNodeLabel(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch(IllegalArgumentException ex) {
      graphStoreErrors.add(ex);
    }
    try {
      validateRelationshipTypes(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch(IllegalArgumentException ex) {
      graphStoreErrors.add(ex);
    }
    try {
      validateNodeLabels(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch(IllegalArgumentException ex) {
      graphStoreErrors.add(ex);
    }
    // The same single-or-combined rule applies: one error propagates as is, and several become one
    // IllegalArgumentException carrying the originals as suppressed.
    if(!graphStoreErrors.isEmpty()) {
      if(graphStoreErrors.size() == 1) {
        throw graphStoreErrors.get(0);
      }
      String combinedGraphStoreErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t","Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",""));
      IllegalArgumentException combinedGraphStoreError = new IllegalArgumentException(combinedGraphStoreErrorMsg);
      graphStoreErrors.forEach(error -> combinedGraphStoreError.addSuppressed(error));
      throw combinedGraphStoreError;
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
    // Lists the map keys this config reads, in the order toMap writes them; modelUser is left out
    // because it never comes from the map.
    return Arrays.asList("sampleRate","sourceNodeLabel","targetNodeLabel","relationshipTypes","topN","threshold","topK","deltaThreshold","maxIterations","randomJoins","initialSampler","username","sudo","logProgress","concurrency","jobId","graphName","randomSeed","modelName");
  }

  @Override
  public Map<String, Object> toMap() {
    // A LinkedHashMap keeps insertion order, so the output follows the order of configKeys. Empty
    // Optionals are skipped instead of written as nulls, and modelUser is not included.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("sampleRate", sampleRate());
    sourceNodeLabel().ifPresent(sourceNodeLabel -> map.put("sourceNodeLabel", sourceNodeLabel));
    targetNodeLabel().ifPresent(targetNodeLabel -> map.put("targetNodeLabel", targetNodeLabel));
    map.put("relationshipTypes", relationshipTypes());
    topN().ifPresent(topN -> map.put("topN", topN));
    threshold().ifPresent(threshold -> map.put("threshold", threshold));
    topK().ifPresent(topK -> map.put("topK", topK));
    deltaThreshold().ifPresent(deltaThreshold -> map.put("deltaThreshold", deltaThreshold));
    maxIterations().ifPresent(maxIterations -> map.put("maxIterations", maxIterations));
    randomJoins().ifPresent(randomJoins -> map.put("randomJoins", randomJoins));
    initialSampler().ifPresent(initialSampler -> map.put("initialSampler", initialSampler));
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    // Concurrency and JobId are turned into plain values with their render and asString helpers
    // instead of being stored as objects.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("graphName", graphName());
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    map.put("modelName", modelName());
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
  public String graphName() {
    return graphName;
  }

  @Override
  public Optional<Long> randomSeed() {
    return randomSeed;
  }

  @Override
  public String modelName() {
    return modelName;
  }

  @Override
  public String modelUser() {
    return modelUser;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gathers settings into a map keyed by the same names the constructor reads. build wraps that
   * map and calls the constructor, so builder values pass through all the same defaults and
   * checks.
   */
  public static final class Builder {
    private final Map<String, Object> config;

    /**
     * Kept apart from the map because the constructor takes modelUser as a separate argument; if
     * it is never set, build passes null and the constructor records the failOnNull error.
     */
    @NotNull
    private String modelUser;

    public Builder() {
      config = new HashMap<>();
    }

    /**
     * Copies every accessor of an existing config into a new builder. The Optional overloads copy
     * empty values as absent keys, so rebuilding yields the same empty Optionals rather than
     * nulls.
     */
    public static Builder from(LinkPredictionPredictPipelineStreamConfig baseConfig) {
      var builder = new Builder();
      builder.sampleRate(baseConfig.sampleRate());
      builder.sourceNodeLabel(baseConfig.sourceNodeLabel());
      builder.targetNodeLabel(baseConfig.targetNodeLabel());
      builder.relationshipTypes(baseConfig.relationshipTypes());
      builder.topN(baseConfig.topN());
      builder.threshold(baseConfig.threshold());
      builder.topK(baseConfig.topK());
      builder.deltaThreshold(baseConfig.deltaThreshold());
      builder.maxIterations(baseConfig.maxIterations());
      builder.randomJoins(baseConfig.randomJoins());
      builder.initialSampler(baseConfig.initialSampler());
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.graphName(baseConfig.graphName());
      builder.randomSeed(baseConfig.randomSeed());
      builder.modelName(baseConfig.modelName());
      builder.modelUser(baseConfig.modelUser());
      return builder;
    }

    public Builder modelUser(String modelUser) {
      this.modelUser = modelUser;
      return this;
    }

    public Builder sampleRate(double sampleRate) {
      config.put("sampleRate", sampleRate);
      return this;
    }

    public Builder sourceNodeLabel(String sourceNodeLabel) {
      config.put("sourceNodeLabel", sourceNodeLabel);
      return this;
    }

    /**
     * Puts the key only when the Optional holds a value; otherwise any earlier value for the key
     * stays in the map.
     */
    public Builder sourceNodeLabel(Optional<String> sourceNodeLabel) {
      sourceNodeLabel.ifPresent(actualsourceNodeLabel -> config.put("sourceNodeLabel", actualsourceNodeLabel));
      return this;
    }

    public Builder targetNodeLabel(String targetNodeLabel) {
      config.put("targetNodeLabel", targetNodeLabel);
      return this;
    }

    public Builder targetNodeLabel(Optional<String> targetNodeLabel) {
      targetNodeLabel.ifPresent(actualtargetNodeLabel -> config.put("targetNodeLabel", actualtargetNodeLabel));
      return this;
    }

    public Builder relationshipTypes(List<String> relationshipTypes) {
      config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    public Builder topN(Integer topN) {
      config.put("topN", topN);
      return this;
    }

    public Builder topN(Optional<Integer> topN) {
      topN.ifPresent(actualtopN -> config.put("topN", actualtopN));
      return this;
    }

    public Builder threshold(Double threshold) {
      config.put("threshold", threshold);
      return this;
    }

    public Builder threshold(Optional<Double> threshold) {
      threshold.ifPresent(actualthreshold -> config.put("threshold", actualthreshold));
      return this;
    }

    public Builder topK(Integer topK) {
      config.put("topK", topK);
      return this;
    }

    public Builder topK(Optional<Integer> topK) {
      topK.ifPresent(actualtopK -> config.put("topK", actualtopK));
      return this;
    }

    public Builder deltaThreshold(Double deltaThreshold) {
      config.put("deltaThreshold", deltaThreshold);
      return this;
    }

    public Builder deltaThreshold(Optional<Double> deltaThreshold) {
      deltaThreshold.ifPresent(actualdeltaThreshold -> config.put("deltaThreshold", actualdeltaThreshold));
      return this;
    }

    public Builder maxIterations(Integer maxIterations) {
      config.put("maxIterations", maxIterations);
      return this;
    }

    public Builder maxIterations(Optional<Integer> maxIterations) {
      maxIterations.ifPresent(actualmaxIterations -> config.put("maxIterations", actualmaxIterations));
      return this;
    }

    public Builder randomJoins(Integer randomJoins) {
      config.put("randomJoins", randomJoins);
      return this;
    }

    public Builder randomJoins(Optional<Integer> randomJoins) {
      randomJoins.ifPresent(actualrandomJoins -> config.put("randomJoins", actualrandomJoins));
      return this;
    }

    public Builder initialSampler(String initialSampler) {
      config.put("initialSampler", initialSampler);
      return this;
    }

    public Builder initialSampler(Optional<String> initialSampler) {
      initialSampler.ifPresent(actualinitialSampler -> config.put("initialSampler", actualinitialSampler));
      return this;
    }

    /**
     * Writes under "username", the key the constructor reads for usernameOverride.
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

    /**
     * Typed as Object because the constructor sends whatever is stored through
     * ConcurrencyConfig.parse, so this accepts both a Concurrency from an existing config and a
     * raw value.
     */
    public Builder concurrency(Object concurrency) {
      config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Also typed as Object; the stored value goes through JobId.parse at build time.
     */
    public Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    public Builder graphName(String graphName) {
      config.put("graphName", graphName);
      return this;
    }

    public Builder randomSeed(Long randomSeed) {
      config.put("randomSeed", randomSeed);
      return this;
    }

    public Builder randomSeed(Optional<Long> randomSeed) {
      randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed", actualrandomSeed));
      return this;
    }

    public Builder modelName(String modelName) {
      config.put("modelName", modelName);
      return this;
    }

    /**
     * Each call wraps the current map in a new CypherMapWrapper, so one builder can produce
     * several configs, and any validation error is thrown from here.
     */
    public LinkPredictionPredictPipelineStreamConfig build() {
      var config = CypherMapWrapper.create(this.config);
      return new LinkPredictionPredictPipelineStreamConfigImpl(modelUser, config);
    }
  }
}
