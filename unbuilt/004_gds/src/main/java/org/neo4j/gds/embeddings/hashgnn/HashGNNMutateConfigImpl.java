/*
 * Turns a Cypher-style parameter map into a HashGNN mutate configuration. Each key is read with
 * its own default or requirement and its own range check. The constructor collects every
 * IllegalArgumentException instead of stopping at the first one, then runs the cross-field
 * validate and validateConcurrency checks. After that it throws either the single error or one
 * combined error that lists every message and attaches the originals as suppressed exceptions.
 * graphStoreValidation repeats this collect-then-throw pattern against a graph store. toMap and
 * configKeys write the settings back out under their map keys, and the Builder fills a plain map
 * that build sends through this same constructor, so built configs pass the same checks.
 */
package org.neo4j.gds.embeddings.hashgnn;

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
import org.neo4j.gds.config.JobIdParser;
import org.neo4j.gds.config.MutateNodePropertyFieldConfig;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.JobId;
import org.neo4j.gds.core.concurrency.Concurrency;

public final class HashGNNMutateConfigImpl implements HashGNNMutateConfig {
  private int iterations;

  private int embeddingDensity;

  private Optional<Integer> outputDimension;

  private double neighborInfluence;

  private boolean heterogeneous;

  private Optional<GenerateFeaturesConfig> generateFeatures;

  private Optional<BinarizeFeaturesConfig> binarizeFeatures;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Concurrency concurrency;

  private JobId jobId;

  private List<String> featureProperties;

  private Optional<Long> randomSeed;

  private boolean resultAsVector;

  private String mutateProperty;

  /**
   * Each key is parsed in its own try block, so one bad value does not hide errors in the others.
   * A field whose parse failed keeps its Java default of 0, false or null, and the exception is
   * kept in errors.
   */
  public HashGNNMutateConfigImpl(@NotNull CypherMapAccess config) {
    List<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // Required: requireInt throws when the key is missing. The range check below is inclusive at
      // both ends with lower bound 1, so 1 is accepted and 0 is rejected.
      this.iterations = config.requireInt("iterations");
      CypherMapAccess.validateIntegerRange("iterations", iterations, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.embeddingDensity = config.requireInt("embeddingDensity");
      CypherMapAccess.validateIntegerRange("embeddingDensity", embeddingDensity, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Optional key: when it is absent the field is Optional.empty and no range check runs. When
      // it is present it must be at least 1, exactly like iterations.
      this.outputDimension = CypherMapAccess.failOnNull("outputDimension", config.getOptional("outputDimension", Integer.class));
      outputDimension.ifPresent(outputDimension -> CypherMapAccess.validateIntegerRange("outputDimension", outputDimension, 1, Integer.MAX_VALUE, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Falls back to the interface default when the key is absent. The lower bound 0 is
      // inclusive, so 0.0 is accepted and -0.5 is rejected.
      this.neighborInfluence = config.getDouble("neighborInfluence", HashGNNMutateConfig.super.neighborInfluence());
      CypherMapAccess.validateDoubleRange("neighborInfluence", this.neighborInfluence, 0D, Double.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.heterogeneous = config.getBool("heterogeneous", HashGNNMutateConfig.super.heterogeneous());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // A nested map, when present, is turned into a GenerateFeaturesConfig by
      // HashGNNConfig.parseGenerateFeaturesConfig. An IllegalArgumentException from that nested
      // parse is collected like any other.
      this.generateFeatures = CypherMapAccess.failOnNull("generateFeatures", config.getOptional("generateFeatures", Map.class).map(HashGNNConfig::parseGenerateFeaturesConfig));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.binarizeFeatures = CypherMapAccess.failOnNull("binarizeFeatures", config.getOptional("binarizeFeatures", Map.class).map(HashGNNConfig::parseBinarizationConfig));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // getChecked falls back to the interface default and checks only that the value is a List.
      // The element type is not checked at this point.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", HashGNNMutateConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", HashGNNMutateConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Read from the key username, not usernameOverride, and trimmed by BaseConfig::trim before
      // it is stored.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", HashGNNMutateConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", HashGNNMutateConfig.super.logProgress());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Read as a plain Object so that ConcurrencyConfig.parse decides which input forms it
      // accepts. The default comes from the interface's concurrency().
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", HashGNNMutateConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Uses the same pattern as concurrency: the raw value, or the interface default, is handed
      // to JobIdParser.parse.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobIdParser.parse(config.getChecked("jobId", HashGNNMutateConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.featureProperties = CypherMapAccess.failOnNull("featureProperties", config.getChecked("featureProperties", HashGNNMutateConfig.super.featureProperties(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Any present value is converted by RandomSeedConfig::toLong. An absent key leaves the
      // Optional empty.
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Object.class).map(RandomSeedConfig::toLong));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.resultAsVector = config.getBool("resultAsVector", HashGNNMutateConfig.super.resultAsVector());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Required string that must also pass MutateNodePropertyFieldConfig.validateProperty before
      // it is stored.
      this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateNodePropertyFieldConfig.validateProperty(config.requireString("mutateProperty")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    // A field that failed to parse may be null here; its error is already recorded.
    try {
      // validate and validateConcurrency may compare several fields, so they have to run only
      // after every field above has been assigned.
      validate();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {
    }
    try {
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {
    }
    // A single error is rethrown unchanged, so it keeps its own message and stack trace. Only two
    // or more errors are merged.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      // With the two messages a and b, the result is the header line, then an indented a on the
      // next line, then an indented b on the line after.
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(
          System.lineSeparator() + "				",
          "Multiple errors in configuration arguments:" + System.lineSeparator() + "				", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // The originals are attached as suppressed exceptions so a caller can still inspect each
      // individual failure behind the combined message.
      errors.forEach(error -> combinedError.addSuppressed(error));
      throw combinedError;
    }
  }

  @Override
  public int iterations() {
    return this.iterations;
  }

  @Override
  public int embeddingDensity() {
    return this.embeddingDensity;
  }

  @Override
  public Optional<Integer> outputDimension() {
    return this.outputDimension;
  }

  @Override
  public double neighborInfluence() {
    return this.neighborInfluence;
  }

  @Override
  public boolean heterogeneous() {
    return this.heterogeneous;
  }

  @Override
  public Optional<GenerateFeaturesConfig> generateFeatures() {
    return this.generateFeatures;
  }

  @Override
  public Optional<BinarizeFeaturesConfig> binarizeFeatures() {
    return this.binarizeFeatures;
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
   * Runs four graph store checks for labels, relationship types, feature properties and the mutate
   * property, using the selected labels and relationship types. Every check runs even if an
   * earlier one fails, and the errors are then merged in the same format the constructor uses.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    List<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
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
      validateFeatureProperties(graphStore, selectedLabels, selectedRelationshipTypes);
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
      }
      String combinedGraphStoreErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(
          System.lineSeparator() + "				",
          "Multiple errors in configuration arguments:" + System.lineSeparator() + "				", ""));
      IllegalArgumentException combinedGraphStoreError = new IllegalArgumentException(combinedGraphStoreErrorMsg);
      graphStoreErrors.forEach(error -> combinedGraphStoreError.addSuppressed(error));
      throw combinedGraphStoreError;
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

  /**
   * A LinkedHashMap keeps the keys in insertion order, which matches the order in configKeys.
   * Empty optionals are left out instead of being written as null. Nested configs go back through
   * the HashGNNConfig toMap helpers, and concurrency and jobId are rendered through
   * ConcurrencyConfig.render and JobIdParser.asString instead of being stored as objects.
   */
  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("iterations", iterations());
    map.put("embeddingDensity", embeddingDensity());
    outputDimension().ifPresent(outputDimension -> map.put("outputDimension", outputDimension));
    map.put("neighborInfluence", neighborInfluence());
    map.put("heterogeneous", heterogeneous());
    generateFeatures().ifPresent(generateFeatures -> map.put("generateFeatures", HashGNNConfig.toMapGenerateFeaturesConfig(generateFeatures)));
    binarizeFeatures().ifPresent(binarizeFeatures -> map.put("binarizeFeatures", HashGNNConfig.toMapBinarizationConfig(binarizeFeatures)));
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobIdParser.asString(jobId()));
    map.put("featureProperties", featureProperties());
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    map.put("resultAsVector", resultAsVector());
    map.put("mutateProperty", mutateProperty());
    return map;
  }

  /**
   * Lists the same keys the constructor reads. The user override is listed as username, the name
   * it has in the input map, not as the name of its field.
   */
  @Override
  public Collection<String> configKeys() {
    return Arrays.asList("iterations", "embeddingDensity", "outputDimension", "neighborInfluence", "heterogeneous", "generateFeatures", "binarizeFeatures", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "concurrency", "jobId", "featureProperties", "randomSeed", "resultAsVector", "mutateProperty");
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
  public List<String> featureProperties() {
    return this.featureProperties;
  }

  @Override
  public Optional<Long> randomSeed() {
    return this.randomSeed;
  }

  @Override
  public boolean resultAsVector() {
    return this.resultAsVector;
  }

  @Override
  public String mutateProperty() {
    return this.mutateProperty;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects raw values in a map keyed by config names. Nothing is validated until build.
   */
  public static final class Builder {
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies every setting of an existing config. The nested feature configs are turned back into
     * maps so the constructor can parse them again, and empty optionals are skipped by the
     * Optional overloads, which leaves those keys unset.
     */
    public static Builder from(HashGNNMutateConfig baseConfig) {
      Builder builder = new Builder();
      builder.iterations(baseConfig.iterations());
      builder.embeddingDensity(baseConfig.embeddingDensity());
      builder.outputDimension(baseConfig.outputDimension());
      builder.neighborInfluence(baseConfig.neighborInfluence());
      builder.heterogeneous(baseConfig.heterogeneous());
      builder.generateFeatures(baseConfig.generateFeatures().map(v -> HashGNNConfig.toMapGenerateFeaturesConfig(v)));
      builder.binarizeFeatures(baseConfig.binarizeFeatures().map(v -> HashGNNConfig.toMapBinarizationConfig(v)));
      builder.relationshipTypes(baseConfig.relationshipTypes());
      builder.nodeLabels(baseConfig.nodeLabels());
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.featureProperties(baseConfig.featureProperties());
      // The cast makes this call resolve to randomSeed(Object), so the Optional itself is stored
      // under the key. Reading it is then left to RandomSeedConfig::toLong in the constructor.
      builder.randomSeed((Object) baseConfig.randomSeed());
      builder.resultAsVector(baseConfig.resultAsVector());
      builder.mutateProperty(baseConfig.mutateProperty());
      return builder;
    }

    public Builder iterations(int iterations) {
      this.config.put("iterations", iterations);
      return this;
    }

    public Builder embeddingDensity(int embeddingDensity) {
      this.config.put("embeddingDensity", embeddingDensity);
      return this;
    }

    public Builder outputDimension(Integer outputDimension) {
      this.config.put("outputDimension", outputDimension);
      return this;
    }

    /**
     * An empty Optional leaves the key unset, so the constructor treats the output dimension as
     * absent.
     */
    public Builder outputDimension(Optional<Integer> outputDimension) {
      outputDimension.ifPresent(actualoutputDimension -> this.config.put("outputDimension", actualoutputDimension));
      return this;
    }

    public Builder neighborInfluence(double neighborInfluence) {
      this.config.put("neighborInfluence", neighborInfluence);
      return this;
    }

    public Builder heterogeneous(boolean heterogeneous) {
      this.config.put("heterogeneous", heterogeneous);
      return this;
    }

    public Builder generateFeatures(Map generateFeatures) {
      this.config.put("generateFeatures", generateFeatures);
      return this;
    }

    public Builder generateFeatures(Optional<Map> generateFeatures) {
      generateFeatures.ifPresent(actualgenerateFeatures -> this.config.put("generateFeatures", actualgenerateFeatures));
      return this;
    }

    public Builder binarizeFeatures(Map binarizeFeatures) {
      this.config.put("binarizeFeatures", binarizeFeatures);
      return this;
    }

    public Builder binarizeFeatures(Optional<Map> binarizeFeatures) {
      binarizeFeatures.ifPresent(actualbinarizeFeatures -> this.config.put("binarizeFeatures", actualbinarizeFeatures));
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
     * Stored under username because that is the key the constructor reads.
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

    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    public Builder featureProperties(List<String> featureProperties) {
      this.config.put("featureProperties", featureProperties);
      return this;
    }

    public Builder randomSeed(Object randomSeed) {
      this.config.put("randomSeed", randomSeed);
      return this;
    }

    public Builder randomSeed(Optional<Object> randomSeed) {
      randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
      return this;
    }

    public Builder resultAsVector(boolean resultAsVector) {
      this.config.put("resultAsVector", resultAsVector);
      return this;
    }

    public Builder mutateProperty(String mutateProperty) {
      this.config.put("mutateProperty", mutateProperty);
      return this;
    }

    /**
     * Wraps the collected map and runs the full constructor. A missing iterations,
     * embeddingDensity or mutateProperty, or any out-of-range value, throws
     * IllegalArgumentException here.
     */
    public HashGNNMutateConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new HashGNNMutateConfigImpl(config);
    }
  }
}
