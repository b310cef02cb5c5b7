/*
 * Turns a map of user arguments into a validated, read-only set of link prediction settings that
 * will mutate a graph. The constructor reads each key, falling back to the interface's default
 * where one exists, and checks ranges and names as it goes. Every IllegalArgumentException is
 * collected so that one call reports all bad arguments together, and the same collecting scheme is
 * used by graphStoreValidation, a second check that runs later against a graph store. toMap writes
 * the values back out under their argument keys. The Builder gathers values into a plain map and
 * then goes through the same constructor, so built instances get the same validation.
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
import org.neo4j.gds.config.MutateRelationshipConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.model.ModelConfig;

/**
 * Fields are assigned only in the constructor and read only through accessors; there are no
 * setters, so an instance does not change after it is built.
 */
public final class LinkPredictionPredictPipelineMutateConfigImpl implements LinkPredictionPredictPipelineMutateConfig {
  private String mutateProperty;
  private double sampleRate;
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
   * Filled from the argument key "username", not "usernameOverride"; toMap, configKeys and the
   * Builder use that same key.
   */
  private Optional<String> usernameOverride;
  private boolean sudo;
  private boolean logProgress;
  private Optional<String> clientId;
  private Optional<String> clientSecret;
  private Optional<String> tenant;
  /**
   * Holds the parsed form of whatever the "concurrency" argument held, which is read as a plain
   * Object and then parsed.
   */
  private Concurrency concurrency;
  private JobId jobId;
  private String graphName;
  private Optional<Long> randomSeed;
  private String modelName;
  /**
   * Not read from the argument map; it comes from the separate constructor parameter, and it is
   * left out of toMap and configKeys.
   */
  private String modelUser;
  private String mutateRelationshipType;

  /**
   * Reads and validates every parameter, collecting all argument errors before throwing.
   */
  public LinkPredictionPredictPipelineMutateConfigImpl(@NotNull String modelUser, @NotNull CypherMapAccess config) {
    // Each try block below adds its error here and moves on, so a bad value in one key does not
    // stop the later keys from being read and checked.
    List<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // LinkPredictionPredictPipelineMutateConfig.super calls the interface's default method, so
      // the fallback value is defined in the interface, not in this class.
      this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", config.getString("mutateProperty", LinkPredictionPredictPipelineMutateConfig.super.mutateProperty()));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sampleRate = config.getDouble("sampleRate", LinkPredictionPredictPipelineMutateConfig.super.sampleRate());
      // This range check passes false then true as the two flags, unlike the true, true used for
      // threshold and the other ranges below.
      CypherMapAccess.validateDoubleRange("sampleRate", this.sampleRate, 0.0D, 1.0D, false, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // An absent key stays an empty Optional; there is no default for either node label.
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
      // The default list comes from the interface when the key is missing.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", LinkPredictionPredictPipelineMutateConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.topN = CypherMapAccess.failOnNull("topN", config.getOptional("topN", Integer.class));
      // The upper bound is Integer.MAX_VALUE, so any positive int passes and 0 fails. The range is
      // checked only when a value is present; an absent topN stays an empty Optional.
      topN.ifPresent(topN -> CypherMapAccess.validateIntegerRange("topN", topN, 1, Integer.MAX_VALUE, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.threshold = CypherMapAccess.failOnNull("threshold", config.getOptional("threshold", Double.class));
      // Checked only when present, the same way as topN; for example 0.5 is checked against 0.0 to
      // 1.0, while an absent threshold skips the check.
      threshold.ifPresent(threshold -> CypherMapAccess.validateDoubleRange("threshold", threshold, 0.0D, 1.0D, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.topK = CypherMapAccess.failOnNull("topK", config.getOptional("topK", Integer.class));
      topK.ifPresent(topK -> CypherMapAccess.validateIntegerRange("topK", topK, 1, Integer.MAX_VALUE, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.deltaThreshold = CypherMapAccess.failOnNull("deltaThreshold", config.getOptional("deltaThreshold", Double.class));
      deltaThreshold.ifPresent(deltaThreshold -> CypherMapAccess.validateDoubleRange("deltaThreshold", deltaThreshold, 0.0D, 1.0D, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.maxIterations = CypherMapAccess.failOnNull("maxIterations", config.getOptional("maxIterations", Integer.class));
      maxIterations.ifPresent(maxIterations -> CypherMapAccess.validateIntegerRange("maxIterations", maxIterations, 1, Integer.MAX_VALUE, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.randomJoins = CypherMapAccess.failOnNull("randomJoins", config.getOptional("randomJoins", Integer.class));
      // The lower bound here is 0, not 1 as for topK and maxIterations, so a randomJoins of 0 is
      // accepted where a topK of 0 is rejected.
      randomJoins.ifPresent(randomJoins -> CypherMapAccess.validateIntegerRange("randomJoins", randomJoins, 0, Integer.MAX_VALUE, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.initialSampler = CypherMapAccess.failOnNull("initialSampler", config.getOptional("initialSampler", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // A present username is trimmed through BaseConfig::trim before it is stored, so the stored
      // value can differ from the raw argument.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // A missing key takes the interface default, so sudo and logProgress always hold a value.
      this.sudo = config.getBool("sudo", LinkPredictionPredictPipelineMutateConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", LinkPredictionPredictPipelineMutateConfig.super.logProgress());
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
      // The default here is the interface's Concurrency value, and ConcurrencyConfig.parse is
      // applied to it just as to a user-supplied value.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", LinkPredictionPredictPipelineMutateConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // jobId follows the same pattern: the raw value or the interface default goes through
      // JobId.parse.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", LinkPredictionPredictPipelineMutateConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // graphName, modelName and mutateRelationshipType use requireString and have no default, so
      // leaving any of them out becomes a collected error.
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
      // The name is passed through ModelConfig.validateName before it is stored.
      this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The modelUser parameter is checked like the map values, and any error it raises joins the
      // same error list.
      this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The relationship type name goes through MutateRelationshipConfig's identifier check before
      // it is stored.
      this.mutateRelationshipType = CypherMapAccess.failOnNull("mutateRelationshipType", MutateRelationshipConfig.validateMutateRelationshipTypeIdentifier(config.requireString("mutateRelationshipType")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // These three checks run only after every field has been read, so they can use the parsed
      // values. A field whose own parse failed is still null, and a NullPointerException caused by
      // that is discarded, leaving only the argument errors already collected.
      validateParameterCombinations();
    } catch(IllegalArgumentException e) { errors.add(e);} catch(NullPointerException nde) {}
    try {
      validateConcurrency();
    } catch(IllegalArgumentException e) { errors.add(e);} catch(NullPointerException nde) {}
    try {
      validate();
    } catch(IllegalArgumentException e) { errors.add(e);} catch(NullPointerException nde) {}
    // One error is thrown as it is; two or more are merged into a single exception, so the caller
    // sees every problem at once.
    if (!errors.isEmpty()) {
      if(errors.size()==1){
        throw errors.get(0);
      }
      // For errors with messages "a" and "b", the result is the header "Multiple errors in
      // configuration arguments:", then a line break and four tabs followed by "a", then a line
      // break and four tabs followed by "b".
      String combinedErrorMsg= errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError=new IllegalArgumentException(combinedErrorMsg);
      // The original exceptions are attached as suppressed, so their own stack traces are kept
      // alongside the combined message.
      errors.forEach(error -> combinedError.addSuppressed(error));
      throw combinedError;
    }
  }

  @Override
  public String mutateProperty() {
    return mutateProperty;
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
   * Runs after construction, once a graph store and the chosen labels and relationship types are
   * known; all five checks receive the same three arguments.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
    // The same collect-then-throw scheme as the constructor, with the same message format for
    // several errors; unlike the constructor, no NullPointerException is caught here.
    List<IllegalArgumentException> errors = new ArrayList<>();
    try {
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
    try {
      validateMutateRelationships(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    if (!errors.isEmpty()) {
      if(errors.size()==1){
        throw errors.get(0);
      }
      String combinedErrorMsg= errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError=new IllegalArgumentException(combinedErrorMsg);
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
   * The toMap method creates a Map that contains each configuration parameter and its value.
   * @return Configuration parameters 
   */
  @Override
  public Map<String, Object> toMap() {
    // A LinkedHashMap keeps insertion order, so the keys come out in the order written below.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("mutateProperty", mutateProperty());
    map.put("sampleRate", sampleRate());
    // Empty Optionals add no entry at all, so a map built from an instance with no source label
    // has no "sourceNodeLabel" key.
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
    // The accessor is usernameOverride, but the entry is stored under "username", matching the key
    // the constructor reads.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // Concurrency and jobId are turned back into plain values through ConcurrencyConfig.render and
    // JobId.asString, not stored as their parsed objects.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("graphName", graphName());
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    // modelUser is not written, so the map alone does not carry it.
    map.put("modelName", modelName());
    map.put("mutateRelationshipType", mutateRelationshipType());
    return map;
  }

  /**
   * returns all configuration keys known to this config
   * @return configuration keys
   */
  @Override
  public Collection<String> configKeys() {
    // Lists 24 keys, one for each constructor argument key; modelUser is not one of them because
    // it never comes from the map.
    return Arrays.asList("mutateProperty", "sampleRate", "sourceNodeLabel", "targetNodeLabel", "relationshipTypes", "topN", "threshold", "topK", "deltaThreshold", "maxIterations", "randomJoins", "initialSampler", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "graphName", "randomSeed", "modelName", "mutateRelationshipType");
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

  @Override
  public String mutateRelationshipType() {
    return mutateRelationshipType;
  }

  /**
   * Starts with an empty map; keys that are never set fall back to defaults or raise errors when
   * build() runs the constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects raw argument values under the same keys the constructor reads; no checking happens
   * until build().
   */
  public static final class Builder {
    /**
     * Holds values exactly as given; parsing and range checks happen only when build() passes this
     * map to the constructor.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Kept out of the map because the constructor takes modelUser as its own parameter; if it is
     * never set, build() passes null.
     */
    private @NotNull String modelUser;

    /**
     * Copies every value from an existing config, including modelUser. Because the Optional
     * accessors pick the Optional setters, absent values add no key, so the rebuilt config falls
     * back to the same defaults.
     */
    public static Builder from(LinkPredictionPredictPipelineMutateConfig baseConfig) {
      Builder builder = new Builder();
      builder.mutateProperty(baseConfig.mutateProperty());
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
      // Goes through the "username" key, so the rebuilt config trims it again on construction.
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.clientId(baseConfig.clientId());
      builder.clientSecret(baseConfig.clientSecret());
      builder.tenant(baseConfig.tenant());
      // Passes the already parsed Concurrency object, which the constructor then sends through
      // ConcurrencyConfig.parse again.
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.graphName(baseConfig.graphName());
      builder.randomSeed(baseConfig.randomSeed());
      builder.modelName(baseConfig.modelName());
      builder.modelUser(baseConfig.modelUser());
      builder.mutateRelationshipType(baseConfig.mutateRelationshipType());
      return builder;
    }

    public Builder modelUser(String modelUser) {
      this.modelUser = modelUser;
      return this;
    }

    public Builder mutateProperty(String mutateProperty) {
      // The plain setters store whatever they are given, null included, and overwrite any earlier
      // value for the key.
      config.put("mutateProperty",  mutateProperty);
      return this;
    }

    public Builder sampleRate(double sampleRate) {
      config.put("sampleRate",  sampleRate);
      return this;
    }

    public Builder sourceNodeLabel(String sourceNodeLabel) {
      config.put("sourceNodeLabel",  sourceNodeLabel);
      return this;
    }

    /**
     * The Optional overloads write only when a value is present, so passing an empty Optional
     * keeps any value set earlier instead of clearing it.
     */
    public Builder sourceNodeLabel(Optional<String> sourceNodeLabel) {
      sourceNodeLabel.ifPresent(actualsourceNodeLabel -> config.put("sourceNodeLabel",  actualsourceNodeLabel));
      return this;
    }

    public Builder targetNodeLabel(String targetNodeLabel) {
      config.put("targetNodeLabel",  targetNodeLabel);
      return this;
    }

    public Builder targetNodeLabel(Optional<String> targetNodeLabel) {
      targetNodeLabel.ifPresent(actualtargetNodeLabel -> config.put("targetNodeLabel",  actualtargetNodeLabel));
      return this;
    }

    public Builder relationshipTypes(List<String> relationshipTypes) {
      config.put("relationshipTypes",  relationshipTypes);
      return this;
    }

    public Builder topN(Integer topN) {
      config.put("topN",  topN);
      return this;
    }

    public Builder topN(Optional<Integer> topN) {
      topN.ifPresent(actualtopN -> config.put("topN",  actualtopN));
      return this;
    }

    public Builder threshold(Double threshold) {
      config.put("threshold",  threshold);
      return this;
    }

    public Builder threshold(Optional<Double> threshold) {
      threshold.ifPresent(actualthreshold -> config.put("threshold",  actualthreshold));
      return this;
    }

    public Builder topK(Integer topK) {
      config.put("topK",  topK);
      return this;
    }

    public Builder topK(Optional<Integer> topK) {
      topK.ifPresent(actualtopK -> config.put("topK",  actualtopK));
      return this;
    }

    public Builder deltaThreshold(Double deltaThreshold) {
      config.put("deltaThreshold",  deltaThreshold);
      return this;
    }

    public Builder deltaThreshold(Optional<Double> deltaThreshold) {
      deltaThreshold.ifPresent(actualdeltaThreshold -> config.put("deltaThreshold",  actualdeltaThreshold));
      return this;
    }

    public Builder maxIterations(Integer maxIterations) {
      config.put("maxIterations",  maxIterations);
      return this;
    }

    public Builder maxIterations(Optional<Integer> maxIterations) {
      maxIterations.ifPresent(actualmaxIterations -> config.put("maxIterations",  actualmaxIterations));
      return this;
    }

    public Builder randomJoins(Integer randomJoins) {
      config.put("randomJoins",  randomJoins);
      return this;
    }

    public Builder randomJoins(Optional<Integer> randomJoins) {
      randomJoins.ifPresent(actualrandomJoins -> config.put("randomJoins",  actualrandomJoins));
      return this;
    }

    public Builder initialSampler(String initialSampler) {
      config.put("initialSampler",  initialSampler);
      return this;
    }

    public Builder initialSampler(Optional<String> initialSampler) {
      initialSampler.ifPresent(actualinitialSampler -> config.put("initialSampler",  actualinitialSampler));
      return this;
    }

    public Builder usernameOverride(String usernameOverride) {
      config.put("username",  usernameOverride);
      return this;
    }

    public Builder usernameOverride(Optional<String> usernameOverride) {
      usernameOverride.ifPresent(actualusernameOverride -> config.put("username",  actualusernameOverride));
      return this;
    }

    public Builder sudo(boolean sudo) {
      config.put("sudo",  sudo);
      return this;
    }

    public Builder logProgress(boolean logProgress) {
      config.put("logProgress",  logProgress);
      return this;
    }

    public Builder clientId(String clientId) {
      config.put("clientId",  clientId);
      return this;
    }

    public Builder clientId(Optional<String> clientId) {
      clientId.ifPresent(actualclientId -> config.put("clientId",  actualclientId));
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      config.put("clientSecret",  clientSecret);
      return this;
    }

    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret",  actualclientSecret));
      return this;
    }

    public Builder tenant(String tenant) {
      config.put("tenant",  tenant);
      return this;
    }

    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(actualtenant -> config.put("tenant",  actualtenant));
      return this;
    }

    /**
     * Typed as Object because the constructor reads this key as Object and leaves its
     * interpretation to ConcurrencyConfig.parse.
     */
    public Builder concurrency(Object concurrency) {
      config.put("concurrency",  concurrency);
      return this;
    }

    public Builder jobId(Object jobId) {
      config.put("jobId",  jobId);
      return this;
    }

    public Builder graphName(String graphName) {
      config.put("graphName",  graphName);
      return this;
    }

    public Builder randomSeed(Long randomSeed) {
      config.put("randomSeed",  randomSeed);
      return this;
    }

    public Builder randomSeed(Optional<Long> randomSeed) {
      randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed",  actualrandomSeed));
      return this;
    }

    public Builder modelName(String modelName) {
      config.put("modelName",  modelName);
      return this;
    }

    public Builder mutateRelationshipType(String mutateRelationshipType) {
      config.put("mutateRelationshipType",  mutateRelationshipType);
      return this;
    }

    /**
     * Each call wraps the current map and runs the full constructor validation, so a bad value
     * raises the constructor's IllegalArgumentException here.
     */
    public  LinkPredictionPredictPipelineMutateConfig build() {
      // CypherMapWrapper.create supplies the CypherMapAccess view that the constructor reads from.
      CypherMapWrapper config=CypherMapWrapper.create(this.config);
      return new LinkPredictionPredictPipelineMutateConfigImpl(modelUser,config);
    }
  }
}
