/*
 * Turns a user-supplied Cypher map into FastRP settings. Each key is read with its default from
 * FastRPResultConfig, and every IllegalArgumentException is collected so that all bad keys are
 * reported together. After the keys are read, the cross-field validators run: a single error is
 * rethrown unchanged, while several are merged into one exception. The getters return the parsed
 * fields, toMap turns them back into a map, and graphStoreValidation repeats the same
 * collect-then-throw pattern against a graph store. The nested Builder fills a plain map under the
 * same key names and passes it through this constructor, so built configs get identical checks.
 */
package org.neo4j.gds.embeddings.fastrp;

import com.neo4j.gds.shaded.org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.config.JobIdParser;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.JobId;
import org.neo4j.gds.core.concurrency.Concurrency;

/**
 * Configuration Implementation for FastRP
 */
public final class FastRPResultConfigImpl implements FastRPResultConfig {

  private double propertyRatio;

  private List<Number> iterationWeights;

  private Number nodeSelfInfluence;

  private float normalizationStrength;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  /**
   * Empty when the "username" key is absent; otherwise it holds the trimmed value.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Concurrency concurrency;

  private JobId jobId;

  /**
   * Has no default, so it must be present in the input and at least 1.
   */
  private int embeddingDimension;

  private Optional<String> relationshipWeightProperty;

  private List<String> featureProperties;

  /**
   * Empty when no "randomSeed" key was given, so callers can tell "no seed" apart from any
   * concrete seed.
   */
  private Optional<Long> randomSeed;

  private boolean resultAsVector;

  public FastRPResultConfigImpl(
    @NotNull CypherMapAccess userConfig
  ) {
    // Errors are gathered rather than thrown at once, so one bad call lists every faulty key. A
    // field whose read failed keeps its Java default (0, false or null).
    ArrayList<java.lang.IllegalArgumentException> errors = new ArrayList<>();
    try {
      this.propertyRatio = userConfig.getDouble("propertyRatio", FastRPResultConfig.super.propertyRatio());
      // Both bounds are inclusive: 0.0 and 1.0 pass, and 1.5 is reported.
      CypherMapAccess.validateDoubleRange("propertyRatio", propertyRatio, 0.0D, 1.0D, true, true);
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // The type check is against the raw List class, so this call does not enforce the element
      // types.
      this.iterationWeights = CypherMapAccess.failOnNull("iterationWeights", userConfig.getChecked("iterationWeights", FastRPResultConfig.super.iterationWeights(), List.class));
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.nodeSelfInfluence = CypherMapAccess.failOnNull("nodeSelfInfluence", userConfig.getNumber("nodeSelfInfluence", FastRPResultConfig.super.nodeSelfInfluence()));
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // The number is narrowed to float, so a double such as 0.1 is stored as the nearest float
      // value.
      this.normalizationStrength = userConfig.getNumber("normalizationStrength", FastRPResultConfig.super.normalizationStrength()).floatValue();
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", userConfig.getChecked("relationshipTypes", FastRPResultConfig.super.relationshipTypes(), List.class));
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", userConfig.getChecked("nodeLabels", FastRPResultConfig.super.nodeLabels(), List.class));
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // Trimming applies only when a username is present. An absent key yields an empty Optional,
      // which passes failOnNull.
      this.usernameOverride = CypherMapAccess.failOnNull("username", userConfig.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.sudo = userConfig.getBool("sudo", FastRPResultConfig.super.sudo());
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.logProgress = userConfig.getBool("logProgress", FastRPResultConfig.super.logProgress());
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // The raw value, or the interface default, is handed to ConcurrencyConfig.parse, so any form
      // that parse accepts is allowed here.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(userConfig.getChecked("concurrency", FastRPResultConfig.super.concurrency(), java.lang.Object.class)));
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.jobId = CypherMapAccess.failOnNull("jobId", JobIdParser.parse(userConfig.getChecked("jobId", FastRPResultConfig.super.jobId(), java.lang.Object.class)));
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // requireInt has no fallback, so a missing key is reported as an error. The range
      // 1..Integer.MAX_VALUE is inclusive, so 0 and negative values fail.
      this.embeddingDimension = userConfig.requireInt("embeddingDimension");
      CypherMapAccess.validateIntegerRange("embeddingDimension", embeddingDimension, 1, java.lang.Integer.MAX_VALUE, true, true);
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", userConfig.getOptional("relationshipWeightProperty", String.class));
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.featureProperties = CypherMapAccess.failOnNull("featureProperties", userConfig.getChecked("featureProperties", FastRPResultConfig.super.featureProperties(), List.class));
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // toLong runs only when a value is present, so an absent key stays an empty Optional.
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", userConfig.getOptional("randomSeed", java.lang.Object.class).map(RandomSeedConfig::toLong));
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.resultAsVector = userConfig.getBool("resultAsVector", FastRPResultConfig.super.resultAsVector());
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // The cross-field validators run only after every key has been read, because they read the
      // parsed fields. A field left null by a failed read can make a validator throw NPE, but its
      // error is already in the list.
      validate();
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    } catch (java.lang.NullPointerException ex) {
      // swallow NPE, these are caught above
    }
    try {
      validateConcurrency();
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    } catch (java.lang.NullPointerException ex) {
      // swallow NPE, these are caught above
    }
    try {
      validateRelationshipWeightProperty();
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    } catch (java.lang.NullPointerException ex) {
      // swallow NPE, these are caught above
    }
    // A single error is thrown unchanged to keep its own message. Two errors give "Multiple errors
    // in configuration arguments:", then a line separator, four tabs and the first message, then a
    // line separator, four tabs and the second message. The originals are attached as suppressed
    // so their stack traces survive.
    if (!errors.isEmpty()) {
      if(errors.size() == 1) {
          throw errors.get(0);
      } else {
        var combinedErrorMsg = errors
            .stream()
            .map(Throwable::getMessage)
            .collect(java.util.stream.Collectors.joining(
                System.lineSeparator() + "\t\t\t\t",
                "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                ""
            ));
        var combinedError = new IllegalArgumentException(combinedErrorMsg);
        errors.forEach(combinedError::addSuppressed);
        throw combinedError;
      }
    }
  }

  @Override
  public double propertyRatio() {
    return this.propertyRatio;
  }

  @Override
  public List<Number> iterationWeights() {
    return this.iterationWeights;
  }

  @Override
  public Number nodeSelfInfluence() {
    return this.nodeSelfInfluence;
  }

  @Override
  public float normalizationStrength() {
    return this.normalizationStrength;
  }

  @Override
  public List<String> relationshipTypes() {
    return this.relationshipTypes;
  }

  @Override
  public List<String> nodeLabels() {
    return this.nodeLabels;
  }

  @Override
  public void graphStoreValidation(
    GraphStore graphStore,
    Collection<NodeLabel> selectedLabels,
    Collection<RelationshipType> selectedRelationshipTypes
  ) {
    // Uses the same collect pattern for checks that need the graph store and the chosen labels and
    // types. All four checks run even when an earlier one fails.
    ArrayList<java.lang.IllegalArgumentException> errors = new ArrayList<>();
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      validateFeatureProperties(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (java.lang.IllegalArgumentException ex) {
      errors.add(ex);
    }
    if (!errors.isEmpty()) {
      if(errors.size() == 1) {
          throw errors.get(0);
      } else {
        var combinedErrorMsg = errors
            .stream()
            .map(Throwable::getMessage)
            .collect(java.util.stream.Collectors.joining(
                System.lineSeparator() + "\t\t\t\t",
                "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                ""
            ));
        var combinedError = new IllegalArgumentException(combinedErrorMsg);
        errors.forEach(combinedError::addSuppressed);
        throw combinedError;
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

  /**
   * Returns a new map containing the (parsed) configuration values as well as optional elements
   * and defaults.
   * @return a map containing the used config parameters and their values
   */
  @Override
  public Map<String, Object> toMap() {
    // The LinkedHashMap keeps insertion order, so the result lists keys in the order below. Empty
    // Optionals are left out rather than written as null.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("propertyRatio", propertyRatio());
    map.put("iterationWeights", iterationWeights());
    map.put("nodeSelfInfluence", nodeSelfInfluence());
    map.put("normalizationStrength", normalizationStrength());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    usernameOverride().ifPresent(v -> map.put("username", v));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    // Unlike the other entries, concurrency and jobId are stored in rendered form rather than as
    // the parsed objects.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobIdParser.asString(jobId()));
    map.put("embeddingDimension", embeddingDimension());
    relationshipWeightProperty().ifPresent(v -> map.put("relationshipWeightProperty", v));
    map.put("featureProperties", featureProperties());
    randomSeed().ifPresent(v -> map.put("randomSeed", v));
    map.put("resultAsVector", resultAsVector());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists every key the constructor reads. It includes "username" even though the getter is
    // usernameOverride, and it names optional keys that toMap may leave out.
    return Arrays.asList("propertyRatio", "iterationWeights", "nodeSelfInfluence", "normalizationStrength", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "concurrency", "jobId", "embeddingDimension", "relationshipWeightProperty", "featureProperties", "randomSeed", "resultAsVector");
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
  public int embeddingDimension() {
    return this.embeddingDimension;
  }

  @Override
  public Optional<String> relationshipWeightProperty() {
    return this.relationshipWeightProperty;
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

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private final Map<String, Object> config;

    /**
     * Each value is put back under the key the constructor reads, so build() parses and validates
     * it again.
     */
    public static Builder from(FastRPResultConfig baseConfig) {
      var builder = new Builder();
      builder.propertyRatio(baseConfig.propertyRatio());
      builder.iterationWeights(baseConfig.iterationWeights());
      builder.nodeSelfInfluence(baseConfig.nodeSelfInfluence());
      builder.normalizationStrength(baseConfig.normalizationStrength());
      builder.relationshipTypes(baseConfig.relationshipTypes());
      builder.nodeLabels(baseConfig.nodeLabels());
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.embeddingDimension(baseConfig.embeddingDimension());
      builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
      builder.featureProperties(baseConfig.featureProperties());
      // The cast selects the Object overload, so the Optional itself is stored under "randomSeed"
      // and handed to RandomSeedConfig::toLong by the constructor.
      builder.randomSeed((java.lang.Object) baseConfig.randomSeed());
      builder.resultAsVector(baseConfig.resultAsVector());
      return builder;
    }

    public Builder() {
      // Order does not matter because the constructor reads by key. Setting the same key twice
      // keeps the later value.
      this.config = new HashMap<>();
    }

    public Builder propertyRatio(double propertyRatio) {
      this.config.put("propertyRatio", propertyRatio);
      return this;
    }

    public Builder iterationWeights(List<Number> iterationWeights) {
      this.config.put("iterationWeights", iterationWeights);
      return this;
    }

    public Builder nodeSelfInfluence(Number nodeSelfInfluence) {
      this.config.put("nodeSelfInfluence", nodeSelfInfluence);
      return this;
    }

    public Builder normalizationStrength(float normalizationStrength) {
      this.config.put("normalizationStrength", normalizationStrength);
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

    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional leaves the key unset rather than null, so the constructor treats it as
     * absent.
     */
    public Builder usernameOverride(Optional<String> usernameOverride) {
      usernameOverride.ifPresent(
        actualusernameOverride -> this.config.put("username", actualusernameOverride)
      );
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

    /**
     * Takes a raw object because the constructor runs it through ConcurrencyConfig.parse. from
     * passes an already parsed Concurrency here.
     */
    public Builder concurrency(java.lang.Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(java.lang.Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    /**
     * The constructor has no default for this key, so calling build() without it fails with a
     * missing-key error.
     */
    public Builder embeddingDimension(int embeddingDimension) {
      this.config.put("embeddingDimension", embeddingDimension);
      return this;
    }

    public Builder relationshipWeightProperty(String relationshipWeightProperty) {
      this.config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    /**
     * As with username, an empty Optional adds no entry, so no weight property is configured.
     */
    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(
        actualrelationshipWeightProperty -> this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty)
      );
      return this;
    }

    public Builder featureProperties(List<String> featureProperties) {
      this.config.put("featureProperties", featureProperties);
      return this;
    }

    public Builder randomSeed(java.lang.Object randomSeed) {
      this.config.put("randomSeed", randomSeed);
      return this;
    }

    public Builder randomSeed(Optional<java.lang.Object> randomSeed) {
      randomSeed.ifPresent(
        actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed)
      );
      return this;
    }

    public Builder resultAsVector(boolean resultAsVector) {
      this.config.put("resultAsVector", resultAsVector);
      return this;
    }

    /**
     * All validation happens here, not in the setters, so invalid values surface as
     * IllegalArgumentException from build().
     */
    public FastRPResultConfig build() {
      var config =CypherMapWrapper.create(this.config);
      return new FastRPResultConfigImpl(config);
    }
  }
}
