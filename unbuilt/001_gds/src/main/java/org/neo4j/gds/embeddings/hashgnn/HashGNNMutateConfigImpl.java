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
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Mutate-mode HashGNN configuration, built from a Cypher map. The constructor parses every key and
 * gathers all parsing and validation problems, then throws them together so a caller sees every
 * bad argument at once.
 */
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
  private int concurrency;
  private JobId jobId;
  private List<String> featureProperties;
  private Optional<Long> randomSeed;
  private String mutateProperty;

  public HashGNNMutateConfigImpl(@NotNull CypherMapAccess config) {
    // Each key is parsed in its own try block. A failure is recorded and parsing continues,
    // leaving that field at its Java default (0, false or null).
    ArrayList<IllegalArgumentException> errors = new ArrayList();

    try {
      // Required, with no default, and must be at least 1. The same rule applies to
      // embeddingDensity.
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
      // A missing key gives an empty Optional; the at-least-1 range check runs only when a value
      // is given.
      this.outputDimension = CypherMapAccess.failOnNull("outputDimension", config.getOptional("outputDimension", Integer.class));
      this.outputDimension.ifPresent((outputDimension) -> CypherMapAccess.validateIntegerRange("outputDimension", outputDimension, 1, Integer.MAX_VALUE, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Falls back to the interface default. Any value from 0.0 upward is accepted, so 0.0 is
      // allowed.
      this.neighborInfluence = config.getDouble("neighborInfluence", HashGNNMutateConfig.super.neighborInfluence());
      CypherMapAccess.validateDoubleRange("neighborInfluence", neighborInfluence, 0.0, Double.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.heterogeneous = config.getBool("heterogeneous", HashGNNMutateConfig.super.heterogeneous());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The raw map is turned into a typed config here; toMap and Builder.from turn it back into a
      // map, so the two conversions have to stay inverse.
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
      // Read from the key "username", not "usernameOverride", and surrounding whitespace is
      // trimmed.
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
      // No range check here; validateConcurrency below checks it once all fields are set.
      this.concurrency = config.getInt("concurrency", HashGNNMutateConfig.super.concurrency());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Any object type is accepted and handed to JobId.parse.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", HashGNNMutateConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.featureProperties = CypherMapAccess.failOnNull("featureProperties", config.getChecked("featureProperties", HashGNNMutateConfig.super.featureProperties(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Required; validateProperty checks the name before it is stored.
      this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }

    // Cross-field checks run only after every field has been read, so they see the parsed values.
    // A NullPointerException is dropped rather than recorded, because fields whose parsing failed
    // above are still null here and their errors are already recorded.
    try {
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

    if (!errors.isEmpty()) {
      // A single error is rethrown unchanged, keeping its own message and type.
      if (errors.size() == 1) {
        throw errors.get(0);
      }

      // Two errors "x" and "y" give "Multiple errors in configuration arguments:", followed by "x"
      // and "y", each on a new line indented by four tabs. The original exceptions are attached as
      // suppressed.
      var combinedErrorMsg =
        errors
          .stream()
          .map(Throwable::getMessage)
          .collect(Collectors.joining(
            System.lineSeparator() + "\t\t\t\t",
            "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
            ""
          ));
      var combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
  }

  /**
   *  Number of iterations to run.
   */
  @Override
  public int iterations() {
    return iterations;
  }

  /**
   *  How many start features will be generated per node. This also decides the number of features in the generated embedding.
   */
  @Override
  public int embeddingDensity() {
    return embeddingDensity;
  }

  /**
   *  If present, final embedding will be projected to this dimension.
   */
  @Override
  public Optional<Integer> outputDimension() {
    return outputDimension;
  }

  /**
   *  Relative influence (compared to current node embedding) of neighbor embedding.
   */
  @Override
  public double neighborInfluence() {
    return neighborInfluence;
  }

  @Override
  public boolean heterogeneous() {
    return heterogeneous;
  }

  /**
   *  If present, initial embeddings will be generated randomly according to the given configuration.
   */
  @Override
  public Optional<GenerateFeaturesConfig> generateFeatures() {
    return generateFeatures;
  }

  /**
   *  If present, node properties that are floating point or floating point arrays will be binarized into bits during initialization.
   */
  @Override
  public Optional<BinarizeFeaturesConfig> binarizeFeatures() {
    return binarizeFeatures;
  }

  /**
   *  Filter the named graph using the given relationship types. Relationships with any of the given types will be included.
   */
  @Override
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  /**
   *  Filter the named graph using the given node labels. Nodes with any of the given labels will be included.
   */
  @Override
  public List<String> nodeLabels() {
    return nodeLabels;
  }

  /**
   * Checks the config against a concrete graph store. All four checks run even if an earlier one
   * fails, and their errors are combined the same way as in the constructor.
   */
  @Override
  public void graphStoreValidation(
      GraphStore graphStore, 
      Collection<NodeLabel> selectedLabels, 
      Collection<RelationshipType> selectedRelationshipTypes) {
    ArrayList<IllegalArgumentException> graphErrors = new ArrayList();

    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphErrors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphErrors.add(e);
    }
    try {
      validateFeatureProperties(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphErrors.add(e);
    }
    try {
      validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphErrors.add(e);
    }

    if (!graphErrors.isEmpty()) {
      if (graphErrors.size() == 1) {
        throw graphErrors.get(0);
      }

      var combinedGraphErrorMsg =
        graphErrors
          .stream()
          .map(Throwable::getMessage)
          .collect(Collectors.joining(
            System.lineSeparator() + "\t\t\t\t",
            "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
            ""
          ));
      var combinedGraphError = new IllegalArgumentException(combinedGraphErrorMsg);
      graphErrors.forEach(combinedGraphError::addSuppressed);
      throw combinedGraphError;
    }
  }

  /**
   *  The personal database of the specified user is used to look up the specified graphs.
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
   *  If true, the progress of the computation is logged.
   */
  @Override
  public boolean logProgress() {
    return logProgress;
  }

  /**
   * Must list exactly the keys read in the constructor, including "username" for usernameOverride.
   */
  @Override
  public Collection<String> configKeys() {
    return Arrays.asList("iterations", "embeddingDensity", "outputDimension", "neighborInfluence", "heterogeneous", "generateFeatures", "binarizeFeatures", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "concurrency", "jobId", "featureProperties", "randomSeed", "mutateProperty");
  }

  @Override
  public Map<String, Object> toMap() {
    // LinkedHashMap keeps keys in declaration order. Empty optionals are omitted rather than
    // written as null.
    Map<String, Object> map = new LinkedHashMap();
    map.put("iterations", iterations());
    map.put("embeddingDensity", embeddingDensity());
    outputDimension().ifPresent((outputDimension) -> map.put("outputDimension", outputDimension));
    map.put("neighborInfluence", neighborInfluence());
    map.put("heterogeneous", heterogeneous());
    // Nested configs are written as maps, the form the constructor parses.
    generateFeatures().ifPresent((generateFeatures) -> map.put("generateFeatures", HashGNNConfig.toMapGenerateFeaturesConfig(generateFeatures)));
    binarizeFeatures().ifPresent((binarizeFeatures) -> map.put("binarizeFeatures", HashGNNConfig.toMapBinarizationConfig(binarizeFeatures)));
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    usernameOverride().ifPresent((username) -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    map.put("concurrency", concurrency());
    // Written as a string, not as a JobId object.
    map.put("jobId", JobId.asString(jobId()));
    map.put("featureProperties", featureProperties());
    randomSeed().ifPresent((randomSeed) -> map.put("randomSeed", randomSeed));
    map.put("mutateProperty", mutateProperty());
    return map;
  }

  @Override
  public int concurrency() {
    return concurrency;
  }

  @Override
  public JobId jobId() {
    return jobId;
  }

  @Override
  public List<String> featureProperties() {
    return featureProperties;
  }

  @Override
  public Optional<Long> randomSeed() {
    return randomSeed;
  }

  /**
   *  Specifies the name of the property on the in-memory graph.
   */
  @Override
  public String mutateProperty() {
    return mutateProperty;
  }

  /**
   * Creates a builder for {@code HashGNNMutateConfigImpl}.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builder for {@link HashGNNMutateConfigImpl HashGNNMutateConfig}.
   */
  public static final class Builder {
    /**
     * Holds raw values keyed by config name; nothing is validated until build.
     */
    private final Map<String, Object> config = new HashMap();

    /**
     * Copies every field of an existing config. Nested configs are converted back to maps, and
     * empty optionals are not written, so those keys stay absent.
     */
    public static Builder from(HashGNNMutateConfig baseConfig) {
      var builder = new Builder();
      builder.iterations(baseConfig.iterations());
      builder.embeddingDensity(baseConfig.embeddingDensity());
      builder.outputDimension(baseConfig.outputDimension());
      builder.neighborInfluence(baseConfig.neighborInfluence());
      builder.heterogeneous(baseConfig.heterogeneous());
      builder.generateFeatures(baseConfig.generateFeatures().map(v-> HashGNNConfig.toMapGenerateFeaturesConfig(v)));
      builder.binarizeFeatures(baseConfig.binarizeFeatures().map(v->HashGNNConfig.toMapBinarizationConfig(v)));
      builder.relationshipTypes(baseConfig.relationshipTypes());
      builder.nodeLabels(baseConfig.nodeLabels());
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.featureProperties(baseConfig.featureProperties());
      builder.randomSeed(baseConfig.randomSeed());
      builder.mutateProperty(baseConfig.mutateProperty());
      return builder;
    }

    /**
     *  Number of iterations to run.
     */
    public Builder iterations(int iterations) {
      this.config.put("iterations", iterations);
      return this;
    }

    /**
     *  How many start features will be generated per node. This also decides the number of features in the generated embedding.
     */
    public Builder embeddingDensity(int embeddingDensity) {
      this.config.put("embeddingDensity", embeddingDensity);
      return this;
    }

    /**
     *  If present, final embedding will be projected to this dimension.
     */
    public Builder outputDimension(Integer outputDimension) {
      this.config.put("outputDimension", outputDimension);
      return this;
    }

    /**
     *  If present, final embedding will be projected to this dimension.
     */
    public Builder outputDimension(Optional<Integer> outputDimension) {
      // An empty Optional leaves the key absent instead of storing null; the other Optional
      // overloads behave the same way.
      outputDimension.ifPresent(actualoutputDimension -> this.config.put("outputDimension", actualoutputDimension));
      return this;
    }

    /**
     *  Relative influence (compared to current node embedding) of neighbor embedding.
     */
    public Builder neighborInfluence(double neighborInfluence) {
      this.config.put("neighborInfluence", neighborInfluence);
      return this;
    }

    public Builder heterogeneous(boolean heterogeneous) {
      this.config.put("heterogeneous", heterogeneous);
      return this;
    }

    /**
     *  If present, initial embeddings will be generated randomly according to the given configuration.
     */
    public Builder generateFeatures(Map generateFeatures) {
      this.config.put("generateFeatures", generateFeatures);
      return this;
    }

    /**
     *  If present, initial embeddings will be generated randomly according to the given configuration.
     */
    public Builder generateFeatures(Optional<Map> generateFeatures) {
      generateFeatures.ifPresent(actualgenerateFeatures -> this.config.put("generateFeatures", actualgenerateFeatures));
      return this;
    }

    /**
     *  If present, node properties that are floating point or floating point arrays will be binarized into bits during initialization.
     */
    public Builder binarizeFeatures(Map binarizeFeatures) {
      this.config.put("binarizeFeatures", binarizeFeatures);
      return this;
    }

    /**
     *  If present, node properties that are floating point or floating point arrays will be binarized into bits during initialization.
     */
    public Builder binarizeFeatures(Optional<Map> binarizeFeatures) {
      binarizeFeatures.ifPresent(actualbinarizeFeatures -> this.config.put("binarizeFeatures", actualbinarizeFeatures));
      return this;
    }

    /**
     *  Filter the named graph using the given relationship types. Relationships with any of the given types will be included.
     */
    public Builder relationshipTypes(List<String> relationshipTypes) {
      this.config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    /**
     *  Filter the named graph using the given node labels. Nodes with any of the given labels will be included.
     */
    public Builder nodeLabels(List<String> nodeLabels) {
      this.config.put("nodeLabels", nodeLabels);
      return this;
    }

    /**
     *  The personal database of the specified user is used to look up the specified graphs.
     */
    public Builder usernameOverride(String usernameOverride) {
      // Stored under "username", the key the constructor reads.
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     *  The personal database of the specified user is used to look up the specified graphs.
     */
    public Builder usernameOverride(Optional<String> usernameOverride) {
      usernameOverride.ifPresent(actualusernameOverride -> this.config.put("username", actualusernameOverride));
      return this;
    }

    public Builder sudo(boolean sudo) {
      this.config.put("sudo", sudo);
      return this;
    }

    /**
     *  If true, the progress of the computation is logged.
     */
    public Builder logProgress(boolean logProgress) {
      this.config.put("logProgress", logProgress);
      return this;
    }

    public Builder concurrency(int concurrency) {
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

    public Builder randomSeed(Long randomSeed) {
      this.config.put("randomSeed", randomSeed);
      return this;
    }

    public Builder randomSeed(Optional<Long> randomSeed) {
      randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
      return this;
    }

    /**
     *  Specifies the name of the property on the in-memory graph.
     */
    public Builder mutateProperty(String mutateProperty) {
      this.config.put("mutateProperty", mutateProperty);
      return this;
    }

    /**
     * All parsing and validation happen here through the constructor, so an invalid or missing
     * required value surfaces as an IllegalArgumentException from build.
     */
    public HashGNNMutateConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new HashGNNMutateConfigImpl(config);
    }
  }
}
