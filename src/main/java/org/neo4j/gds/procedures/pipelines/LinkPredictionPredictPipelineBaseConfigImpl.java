/*
 * Reads a link-prediction predict configuration from a Cypher map, checks it, and exposes the
 * parsed values through the accessors of LinkPredictionPredictPipelineBaseConfig. The constructor
 * does all parsing up front: each key is read, defaulted through the interface's own default
 * methods, range-checked, and stored in a field; the interface-level validators run only after
 * every field is set. Failures are gathered rather than thrown at once, so one call reports every
 * bad key. The nested Builder fills a plain map under the same key names and hands it to the
 * constructor, so builder-made configs go through the same checks. toMap and configKeys turn the
 * parsed state back into those key names.
 */
package org.neo4j.gds.procedures.pipelines;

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
 * Instances are effectively read-only once built: fields are set only in the constructor, and the
 * constructor either finishes or throws.
 */
public final class LinkPredictionPredictPipelineBaseConfigImpl implements LinkPredictionPredictPipelineBaseConfig {
  /**
   * Primitive field, so if reading sampleRate fails it keeps 0.0 until the constructor throws.
   */
  private double sampleRate;

  /**
   * Optional fields hold Optional.empty() when the key is absent; toMap then leaves the key out.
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
   * Read from and written back under the key "username", not "usernameOverride".
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  /**
   * Parsed from whatever object the map holds under "concurrency", so a builder may pass either a
   * raw value or an existing Concurrency.
   */
  private Concurrency concurrency;

  private JobId jobId;

  private String graphName;

  private Optional<Long> randomSeed;

  private String modelName;

  /**
   * Comes from the constructor argument, not from the map, so it is absent from toMap and
   * configKeys.
   */
  private String modelUser;

  /**
   * Every key is read in its own try block, so a bad value for one key does not stop the others
   * from being read and checked.
   */
  public LinkPredictionPredictPipelineBaseConfigImpl(@NotNull String modelUser,
      @NotNull CypherMapAccess config) {
    // Collects one exception per failed key or validator; it is examined only after all reads and
    // validators have run.
    List<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // A missing key falls back to the interface default; the value is then checked against 0 to
      // 1, using different inclusion flags from the ones threshold uses.
      this.sampleRate = config.getDouble("sampleRate", LinkPredictionPredictPipelineBaseConfig.super.sampleRate());
      CypherMapAccess.validateDoubleRange(
        "sampleRate",
        this.sampleRate,
        0., 
        1., 
        false, 
        true
      );
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // getOptional yields an Optional for the key, and failOnNull guards that result; no range
      // check applies to labels.
      this.sourceNodeLabel = CypherMapAccess.failOnNull("sourceNodeLabel", config.getOptional("sourceNodeLabel", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.targetNodeLabel = CypherMapAccess.failOnNull("targetNodeLabel", config.getOptional("targetNodeLabel", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // A missing key takes the interface default list; a present value must be a List, otherwise
      // getChecked throws.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", LinkPredictionPredictPipelineBaseConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.topN = CypherMapAccess.failOnNull("topN", config.getOptional("topN", Integer.class));
      // The range check runs only when topN is given; for example topN = 0 is below the lower
      // bound 1 and its exception lands in errors, while the field keeps the empty-or-parsed
      // Optional already assigned.
      this.topN.ifPresent(topN -> CypherMapAccess.validateIntegerRange("topN", topN, 1, Integer.MAX_VALUE, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.threshold = CypherMapAccess.failOnNull("threshold", config.getOptional("threshold", Double.class));
      // threshold and deltaThreshold share the 0 to 1 range with both flags true.
      this.threshold.ifPresent(threshold -> CypherMapAccess.validateDoubleRange("threshold", threshold, 0., 1., true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.topK = CypherMapAccess.failOnNull("topK", config.getOptional("topK", Integer.class));
      this.topK.ifPresent(topK -> CypherMapAccess.validateIntegerRange("topK", topK, 1, Integer.MAX_VALUE, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.deltaThreshold = CypherMapAccess.failOnNull("deltaThreshold", config.getOptional("deltaThreshold", Double.class));
      this.deltaThreshold.ifPresent(deltaThreshold -> CypherMapAccess.validateDoubleRange("deltaThreshold", deltaThreshold, 0., 1., true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.maxIterations = CypherMapAccess.failOnNull("maxIterations", config.getOptional("maxIterations", Integer.class));
      this.maxIterations.ifPresent(maxIterations -> CypherMapAccess.validateIntegerRange("maxIterations", maxIterations, 1, Integer.MAX_VALUE, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.randomJoins = CypherMapAccess.failOnNull("randomJoins", config.getOptional("randomJoins", Integer.class));
      // randomJoins is the only integer here whose lower bound is 0 rather than 1, so randomJoins
      // = 0 passes while topK = 0 fails.
      this.randomJoins.ifPresent(randomJoins -> CypherMapAccess.validateIntegerRange("randomJoins", randomJoins, 0, Integer.MAX_VALUE, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.initialSampler = CypherMapAccess.failOnNull("initialSampler", config.getOptional("initialSampler", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The raw value is passed through BaseConfig::trim before it is stored, and only when
      // present.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Boolean keys use the interface's default methods when absent.
      this.sudo = config.getBool("sudo", LinkPredictionPredictPipelineBaseConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", LinkPredictionPredictPipelineBaseConfig.super.logProgress());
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
      // getChecked accepts any Object here; ConcurrencyConfig.parse turns it into a Concurrency,
      // and parse errors are collected like the rest.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", LinkPredictionPredictPipelineBaseConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Same pattern as concurrency: a missing key uses the interface default, and JobId.parse
      // converts the raw object.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", LinkPredictionPredictPipelineBaseConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // requireString makes graphName mandatory; a missing key adds an error instead of taking a
      // default.
      this.graphName = CypherMapAccess.failOnNull("graphName", config.requireString("graphName"));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // modelName is mandatory too, and it also passes through ModelConfig.validateName before
      // being stored.
      this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The constructor argument goes through the same failOnNull guard as map values, so a
      // failure here is reported with the map errors.
      this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The three interface validators run last because they read the fields set above; if an
      // earlier key failed, its field may still be null, and the NullPointerException this causes
      // is swallowed so that the original error is reported instead.
      validateParameterCombinations();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignore) {
      // ignore if nullpointer exception occurred
    }
    try {
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignore) {
      // ignore if nullpointer exception occurred
    }
    try {
      validate();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignore) {
      // ignore if nullpointer exception occurred
    }
    // A single error is rethrown unchanged, keeping its own type and message.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      // With two errors A and B the message becomes the header, a line separator, four tabs, A, a
      // line separator, four tabs, and B.
      String combinedErrorMsg = errors.stream()
        .map(Throwable::getMessage)
        .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // Each original exception is attached as suppressed, so its stack trace is kept alongside
      // the combined message.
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
   * Checks the parsed values against an actual graph store and the chosen labels and types, with
   * the same collect-then-throw rule as the constructor.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    List<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // The four validators are independent: a failure in one does not skip the others, and their
      // errors are reported in this order.
      validateSourceNodeLabel(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateTargetNodeLabel(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    // Same aggregation as in the constructor: one error is rethrown as-is, and several are joined
    // under one header with each kept as suppressed.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      String combinedErrorMsg = errors.stream()
        .map(Throwable::getMessage)
        .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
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
   * A LinkedHashMap keeps the keys in the order written here; absent optionals are left out rather
   * than written as null.
   */
  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<String, Object>();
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
    // Written under "username" so the map can be read back by the constructor, which reads that
    // key.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // concurrency and jobId are rendered into plain values that ConcurrencyConfig.parse and
    // JobId.parse in the constructor accept again.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("graphName", graphName());
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    map.put("modelName", modelName());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists the same 22 keys that toMap can write; modelUser is excluded because it is not read
    // from the map.
    return Arrays.asList("sampleRate", "sourceNodeLabel", "targetNodeLabel", "relationshipTypes", "topN", "threshold", "topK", "deltaThreshold", "maxIterations", "randomJoins", "initialSampler", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "graphName", "randomSeed", "modelName");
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

  /**
   * Returns an empty Builder; modelUser and the required keys graphName and modelName must be set
   * before build, or construction fails.
   */
  public static LinkPredictionPredictPipelineBaseConfigImpl.Builder builder() {
    return new LinkPredictionPredictPipelineBaseConfigImpl.Builder();
  }

  /**
   * Accumulates raw key-value pairs and defers every parse and check to the constructor called
   * from build.
   */
  public static final class Builder {
    /**
     * Keys match the ones the constructor reads, including "username" for the override.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Kept outside the map because the constructor takes modelUser as a separate argument.
     */
    private @NotNull String modelUser;

    /**
     * Copies every accessor of an existing config into a new builder, so changing one setter and
     * calling build yields a modified copy that is validated again.
     */
    public static LinkPredictionPredictPipelineBaseConfigImpl.Builder from(
        LinkPredictionPredictPipelineBaseConfig baseConfig) {
      LinkPredictionPredictPipelineBaseConfigImpl.Builder builder = new LinkPredictionPredictPipelineBaseConfigImpl.Builder();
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
      builder.clientId(baseConfig.clientId());
      builder.clientSecret(baseConfig.clientSecret());
      builder.tenant(baseConfig.tenant());
      // The parsed Concurrency and JobId are stored as objects and parsed again when build runs
      // the constructor.
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.graphName(baseConfig.graphName());
      builder.randomSeed(baseConfig.randomSeed());
      builder.modelName(baseConfig.modelName());
      // modelUser is copied too, so a copied config keeps its owner without a separate call.
      builder.modelUser(baseConfig.modelUser());
      return builder;
    }

    public Builder modelUser(String modelUser) {
      this.modelUser = modelUser;
      return this;
    }

    public Builder sampleRate(double sampleRate) {
      this.config.put("sampleRate", sampleRate);
      return this;
    }

    /**
     * The plain overload always puts the key, even for a null argument.
     */
    public Builder sourceNodeLabel(String sourceNodeLabel) {
      this.config.put("sourceNodeLabel", sourceNodeLabel);
      return this;
    }

    /**
     * The Optional overload writes only a present value, so an empty Optional leaves the key
     * absent and the constructor sees it as not given.
     */
    public Builder sourceNodeLabel(Optional<String> sourceNodeLabel) {
      sourceNodeLabel.ifPresent(actualsourceNodeLabel -> this.config.put("sourceNodeLabel", actualsourceNodeLabel));
      return this;
    }

    public Builder targetNodeLabel(String targetNodeLabel) {
      this.config.put("targetNodeLabel", targetNodeLabel);
      return this;
    }

    public Builder targetNodeLabel(Optional<String> targetNodeLabel) {
      targetNodeLabel.ifPresent(actualtargetNodeLabel -> this.config.put("targetNodeLabel", actualtargetNodeLabel));
      return this;
    }

    public Builder relationshipTypes(List<String> relationshipTypes) {
      this.config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    public Builder topN(Integer topN) {
      this.config.put("topN", topN);
      return this;
    }

    public Builder topN(Optional<Integer> topN) {
      topN.ifPresent(actualtopN -> this.config.put("topN", actualtopN));
      return this;
    }

    public Builder threshold(Double threshold) {
      this.config.put("threshold", threshold);
      return this;
    }

    public Builder threshold(Optional<Double> threshold) {
      threshold.ifPresent(actualthreshold -> this.config.put("threshold", actualthreshold));
      return this;
    }

    public Builder topK(Integer topK) {
      this.config.put("topK", topK);
      return this;
    }

    public Builder topK(Optional<Integer> topK) {
      topK.ifPresent(actualtopK -> this.config.put("topK", actualtopK));
      return this;
    }

    public Builder deltaThreshold(Double deltaThreshold) {
      this.config.put("deltaThreshold", deltaThreshold);
      return this;
    }

    public Builder deltaThreshold(Optional<Double> deltaThreshold) {
      deltaThreshold.ifPresent(actualdeltaThreshold -> this.config.put("deltaThreshold", actualdeltaThreshold));
      return this;
    }

    public Builder maxIterations(Integer maxIterations) {
      this.config.put("maxIterations", maxIterations);
      return this;
    }

    public Builder maxIterations(Optional<Integer> maxIterations) {
      maxIterations.ifPresent(actualmaxIterations -> this.config.put("maxIterations", actualmaxIterations));
      return this;
    }

    public Builder randomJoins(Integer randomJoins) {
      this.config.put("randomJoins", randomJoins);
      return this;
    }

    public Builder randomJoins(Optional<Integer> randomJoins) {
      randomJoins.ifPresent(actualrandomJoins -> this.config.put("randomJoins", actualrandomJoins));
      return this;
    }

    public Builder initialSampler(String initialSampler) {
      this.config.put("initialSampler", initialSampler);
      return this;
    }

    public Builder initialSampler(Optional<String> initialSampler) {
      initialSampler.ifPresent(actualinitialSampler -> this.config.put("initialSampler", actualinitialSampler));
      return this;
    }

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
     * Typed as Object because the constructor's parse step accepts the raw forms as well as an
     * existing Concurrency.
     */
    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    public Builder graphName(String graphName) {
      this.config.put("graphName", graphName);
      return this;
    }

    public Builder randomSeed(Long randomSeed) {
      this.config.put("randomSeed", randomSeed);
      return this;
    }

    public Builder randomSeed(Optional<Long> randomSeed) {
      randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
      return this;
    }

    public Builder modelName(String modelName) {
      this.config.put("modelName", modelName);
      return this;
    }

    /**
     * Wraps the collected map and runs the full constructor, so any invalid or missing value is
     * thrown here, combined as described above.
     */
    public LinkPredictionPredictPipelineBaseConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new LinkPredictionPredictPipelineBaseConfigImpl(modelUser, config);
    }
  }
}
