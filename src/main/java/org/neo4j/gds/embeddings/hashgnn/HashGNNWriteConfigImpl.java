/*
 * Parses a map of configuration arguments into a HashGNN write configuration. Each key is read in
 * its own try block, so every bad value is collected before anything is thrown. Cross-field
 * validation runs after all keys are parsed, and the errors are then thrown either singly or as
 * one combined IllegalArgumentException. toMap renders the parsed values back under the same keys
 * that the constructor reads. The nested Builder collects raw values in a map and passes them
 * through CypherMapWrapper to that same constructor, so configs built in code get the same parsing
 * and validation as user input.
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
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

import static org.neo4j.gds.core.CypherMapAccess.failOnNull;
import static org.neo4j.gds.core.CypherMapAccess.validateDoubleRange;
import static org.neo4j.gds.core.CypherMapAccess.validateIntegerRange;

public final class HashGNNWriteConfigImpl implements HashGNNWriteConfig {
  private int iterations;

  private int embeddingDensity;

  /**
   * Empty when the "outputDimension" key is absent; when present it has passed the range check of
   * at least 1.
   */
  private Optional<Integer> outputDimension;

  /**
   * Defaults to the interface's default value and is checked to be zero or greater, with both
   * bounds inclusive.
   */
  private double neighborInfluence;

  private boolean heterogeneous;

  private Optional<GenerateFeaturesConfig> generateFeatures;

  private Optional<BinarizeFeaturesConfig> binarizeFeatures;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  /**
   * Filled from the "username" key rather than a key named after the field; toMap and the Builder
   * use that same key, so values round-trip.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  private Concurrency concurrency;

  private JobId jobId;

  private List<String> featureProperties;

  private Optional<Long> randomSeed;

  private String writeProperty;

  private Concurrency writeConcurrency;

  private boolean writeToResultStore;

  /**
   * A key that fails to parse leaves its field at the Java default (0, false or null) and adds its
   * exception to errors. The constructor therefore finishes reading every key before deciding
   * whether to throw.
   */
  public HashGNNWriteConfigImpl(@NotNull CypherMapAccess config) {
    var errors = new ArrayList<IllegalArgumentException>();
    try {
      this.iterations = config.requireInt("iterations");
      // Both bounds are inclusive, so any positive int passes. For example, iterations = 0 fails
      // the lower bound and its exception is queued rather than thrown at once.
      validateIntegerRange("iterations", iterations, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.embeddingDensity = config.requireInt("embeddingDensity");
      validateIntegerRange("embeddingDensity", embeddingDensity, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The range check runs only when the key is present. Omitting outputDimension is accepted,
      // while outputDimension = 0 is rejected.
      this.outputDimension = failOnNull("outputDimension", config.getOptional("outputDimension", Integer.class));
      outputDimension.ifPresent(outputDimension -> validateIntegerRange("outputDimension", outputDimension, 1, Integer.MAX_VALUE, true, true));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The fallback is the interface's own default, reached through HashGNNWriteConfig.super
      // because this class overrides neighborInfluence(). For example, 0.0 passes the inclusive
      // lower bound, while -0.5 is rejected.
      this.neighborInfluence = config.getDouble("neighborInfluence", HashGNNWriteConfig.super.neighborInfluence());
      validateDoubleRange("neighborInfluence", neighborInfluence, 0, Double.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.heterogeneous = config.getBool("heterogeneous", HashGNNWriteConfig.super.heterogeneous());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The raw map is handed to HashGNNConfig.parseGenerateFeaturesConfig only when the key is
      // present. Any IllegalArgumentException from that parser is collected like the other key
      // errors.
      this.generateFeatures = failOnNull("generateFeatures", config.getOptional("generateFeatures", Map.class).map(HashGNNConfig::parseGenerateFeaturesConfig));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Same pattern as generateFeatures, using the binarization parser; an absent key leaves the
      // field as an empty Optional.
      this.binarizeFeatures = failOnNull("binarizeFeatures", config.getOptional("binarizeFeatures", Map.class).map(HashGNNConfig::parseBinarizationConfig));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The fallback comes from the interface default, and getChecked is given the List class to
      // check the supplied value against.
      this.relationshipTypes = failOnNull("relationshipTypes", config.getChecked("relationshipTypes", HashGNNWriteConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = failOnNull("nodeLabels", config.getChecked("nodeLabels", HashGNNWriteConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The username is trimmed through BaseConfig::trim before it is stored.
      this.usernameOverride = failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", HashGNNWriteConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", HashGNNWriteConfig.super.logProgress());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.clientId = failOnNull("clientId", config.getOptional("clientId", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.clientSecret = failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.tenant = failOnNull("tenant", config.getOptional("tenant", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Accepts any object and lets ConcurrencyConfig.parse turn it into a Concurrency. toMap
      // reverses this with ConcurrencyConfig.render, and the Builder takes Object so it can pass
      // either form.
      this.concurrency = failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", HashGNNWriteConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The job id is parsed from an arbitrary object in the same way as concurrency; toMap turns
      // it back into a string with JobId.asString.
      this.jobId = failOnNull("jobId", JobId.parse(config.getChecked("jobId", HashGNNWriteConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.featureProperties = failOnNull("featureProperties", config.getChecked("featureProperties", HashGNNWriteConfig.super.featureProperties(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.randomSeed = failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The key is required and the name goes through WritePropertyConfig.validatePropertyName
      // before it is stored. Errors from the lookup and from the name check land in the same catch
      // block.
      this.writeProperty = failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.writeConcurrency = failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", HashGNNWriteConfig.super.writeConcurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.writeToResultStore = config.getBool("writeToResultStore", HashGNNWriteConfig.super.writeToResultStore());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    // Runs after every key has been read, so checks that span several fields see all parsed
    // values. A NullPointerException is discarded because a field left null by an earlier parse
    // failure already has its error recorded.
    try {
      validate();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException npe) {
    }
    // Kept in a separate try from validate() so that a concurrency problem is reported alongside
    // other validation errors.
    try {
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException npe) {
    }
    try {
      validateWriteConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException npe) {
    }
    // Exactly one error is rethrown unchanged. With two or more, such as iterations = 0 and a
    // missing writeProperty, the caller gets one exception listing both messages, with the
    // originals attached as suppressed exceptions.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      // The header goes in the joining prefix and each message is separated by a line break plus
      // indentation, so every message starts on its own indented line under the header.
      var combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "				", ("Multiple errors in configuration arguments:" + System.lineSeparator()) + "				", ""));
      var combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(error -> combinedError.addSuppressed(error));
      throw combinedError;
    }
  }

  @Override
  public int iterations() {
    return iterations;
  }

  @Override
  public int embeddingDensity() {
    return embeddingDensity;
  }

  @Override
  public Optional<Integer> outputDimension() {
    return outputDimension;
  }

  @Override
  public double neighborInfluence() {
    return neighborInfluence;
  }

  @Override
  public boolean heterogeneous() {
    return heterogeneous;
  }

  @Override
  public Optional<GenerateFeaturesConfig> generateFeatures() {
    return generateFeatures;
  }

  @Override
  public Optional<BinarizeFeaturesConfig> binarizeFeatures() {
    return binarizeFeatures;
  }

  @Override
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  @Override
  public List<String> nodeLabels() {
    return nodeLabels;
  }

  /**
   * Checks labels, relationship types, feature properties and write suitability against the given
   * graph store and selection. Each check is isolated so all failures are reported together, using
   * the same single-or-combined rule as the constructor.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    var errors = new ArrayList<IllegalArgumentException>();
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateFeatureProperties(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      var combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "				", ("Multiple errors in configuration arguments:" + System.lineSeparator()) + "				", ""));
      var combinedError = new IllegalArgumentException(combinedErrorMsg);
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
   * A LinkedHashMap keeps the keys in insertion order. Empty optionals are left out instead of
   * being stored as null. Nested feature configs are turned back into maps so that the result can
   * be fed to the constructor again.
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
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // Concurrency values are rendered rather than stored as objects, so the map holds the form
    // that ConcurrencyConfig.parse reads back.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("featureProperties", featureProperties());
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    map.put("writeProperty", writeProperty());
    map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
    map.put("writeToResultStore", writeToResultStore());
    return map;
  }

  /**
   * Lists the keys that the constructor reads, with "username" standing in for the
   * usernameOverride field.
   */
  @Override
  public Collection<String> configKeys() {
    return Arrays.asList("iterations", "embeddingDensity", "outputDimension", "neighborInfluence", "heterogeneous", "generateFeatures", "binarizeFeatures", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "featureProperties", "randomSeed", "writeProperty", "writeConcurrency", "writeToResultStore");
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
  public List<String> featureProperties() {
    return featureProperties;
  }

  @Override
  public Optional<Long> randomSeed() {
    return randomSeed;
  }

  @Override
  public String writeProperty() {
    return writeProperty;
  }

  @Override
  public Concurrency writeConcurrency() {
    return writeConcurrency;
  }

  @Override
  public boolean writeToResultStore() {
    return writeToResultStore;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Validation is deferred to build(); the setters only record raw values, so an invalid value is
   * not reported until then.
   */
  public static final class Builder {
    /**
     * Keys here must match the strings that the constructor reads, such as "username" for the
     * username override.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies every value from an existing config. The Optional overloads skip empty values, so
     * absent keys stay absent. Nested feature configs are converted back to maps because the
     * constructor parses them from maps.
     */
    public static Builder from(HashGNNWriteConfig baseConfig) {
      var builder = new Builder();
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
      builder.clientId(baseConfig.clientId());
      builder.clientSecret(baseConfig.clientSecret());
      builder.tenant(baseConfig.tenant());
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.featureProperties(baseConfig.featureProperties());
      builder.randomSeed(baseConfig.randomSeed());
      builder.writeProperty(baseConfig.writeProperty());
      builder.writeConcurrency(baseConfig.writeConcurrency());
      builder.writeToResultStore(baseConfig.writeToResultStore());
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

    /**
     * Unlike the Optional overload, this stores its argument as given, without checking for a
     * present value.
     */
    public Builder outputDimension(Integer outputDimension) {
      this.config.put("outputDimension", outputDimension);
      return this;
    }

    /**
     * An empty Optional leaves the map untouched, so any value set earlier for this key is kept.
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

    /**
     * Takes the raw map form; the constructor turns it into a GenerateFeaturesConfig through
     * HashGNNConfig.parseGenerateFeaturesConfig.
     */
    public Builder generateFeatures(Map generateFeatures) {
      this.config.put("generateFeatures", generateFeatures);
      return this;
    }

    /**
     * An empty Optional leaves the key unset, so the parsed config will report generateFeatures as
     * empty unless it was set earlier.
     */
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
     * Stored under "username", the key the constructor reads for this setting.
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
     * Typed as Object because the constructor parses the value with ConcurrencyConfig.parse;
     * from() passes a Concurrency instance straight through.
     */
    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Also an Object, parsed later by JobId.parse, so either a JobId or another accepted form can
     * be stored.
     */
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
     * The constructor reads this key with requireString, as it does iterations and
     * embeddingDensity with requireInt. build() therefore reports an error if any of the three is
     * never set.
     */
    public Builder writeProperty(String writeProperty) {
      this.config.put("writeProperty", writeProperty);
      return this;
    }

    /**
     * Parsed later in the same way as concurrency, and range-checked by validateWriteConcurrency
     * during build().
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
     * Every parse and validation error from the recorded values surfaces here, thrown by the
     * constructor under its single-or-combined rule.
     */
    public HashGNNWriteConfig build() {
      var config = CypherMapWrapper.create(this.config);
      return new HashGNNWriteConfigImpl(config);
    }
  }
}
