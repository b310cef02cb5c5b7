/*
 * Reads a key/value configuration map into an immutable set of embedding settings. Each key falls
 * back to the default from the implemented interface, and its range is checked. Every failure is
 * collected so that one exception can report them all. graphStoreValidation runs a second group of
 * checks against a graph store, using the same error aggregation. toMap and configKeys turn the
 * values back into map form. Builder gathers raw values in a map and feeds them through the same
 * constructor, so a built instance passes the same checks as one parsed from user input.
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

public final class FastRPBaseConfigImpl implements FastRPBaseConfig {
  private double propertyRatio;
  private List<Number> iterationWeights;
  private Number nodeSelfInfluence;
  private float normalizationStrength;
  private List<String> relationshipTypes;
  private List<String> nodeLabels;
  private Optional<String> usernameOverride;
  private boolean sudo;
  private boolean logProgress;
  private Optional<String> clientId;
  private Optional<String> clientSecret;
  private Optional<String> tenant;
  private Concurrency concurrency;
  private JobId jobId;
  private int embeddingDimension;
  private Optional<String> relationshipWeightProperty;
  private List<String> featureProperties;
  private Optional<Long> randomSeed;

  public FastRPBaseConfigImpl(@NotNull CypherMapAccess config) {
    // Each key is read inside its own try block, so one bad value does not stop the rest from
    // being read. The caller sees every problem in one exception instead of fixing them one at a
    // time.
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // FastRPBaseConfig.super calls the interface's default method directly. That supplies the
      // fallback when the key is absent, without going through this class's override, which would
      // return the still-unset field.
      this.propertyRatio = config.getDouble("propertyRatio", FastRPBaseConfig.super.propertyRatio());
      // Both bounds are inclusive, so 0 and 1 are accepted while 1.5 or -0.1 is rejected.
      CypherMapAccess.validateDoubleRange("propertyRatio", this.propertyRatio, 0, 1, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The value only has to be a List as a whole. failOnNull rejects a null result and names the
      // key in the error message.
      this.iterationWeights = CypherMapAccess.failOnNull("iterationWeights", config.getChecked("iterationWeights", FastRPBaseConfig.super.iterationWeights(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeSelfInfluence = CypherMapAccess.failOnNull("nodeSelfInfluence", config.getNumber("nodeSelfInfluence", FastRPBaseConfig.super.nodeSelfInfluence()));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The value is read as a generic Number and narrowed to float. A double such as 0.1 is
      // therefore stored as the nearest float value.
      this.normalizationStrength = config.getNumber("normalizationStrength", FastRPBaseConfig.super.normalizationStrength()).floatValue();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", FastRPBaseConfig.super.relationshipTypes(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", FastRPBaseConfig.super.nodeLabels(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The external key is "username" while the field is usernameOverride. The string is trimmed
      // only when present; an absent key stays Optional.empty.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", FastRPBaseConfig.super.sudo());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", FastRPBaseConfig.super.logProgress());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The value is read as a plain Object so that ConcurrencyConfig.parse can accept whatever
      // form the caller supplied, whether a raw number or an already-built Concurrency.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", FastRPBaseConfig.super.concurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // jobId uses the same pattern: any Object is handed to JobId.parse, and the interface
      // default applies when the key is absent.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", FastRPBaseConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // requireInt has no default, so a missing key fails here. The range is inclusive from 1 to
      // Integer.MAX_VALUE, so 0 or a negative dimension is rejected.
      this.embeddingDimension = config.requireInt("embeddingDimension");
      CypherMapAccess.validateIntegerRange("embeddingDimension", this.embeddingDimension, 1, Integer.MAX_VALUE, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.featureProperties = CypherMapAccess.failOnNull("featureProperties", config.getChecked("featureProperties", FastRPBaseConfig.super.featureProperties(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The seed is read as a Long and stays Optional.empty when the key is absent.
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The cross-field checks run only after every field has been read. A field whose read failed
      // above keeps its Java default (null or zero), so a check touching it may throw
      // NullPointerException. That exception is swallowed because the underlying read error is
      // already in errors.
      validate();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignore) {
    }
    try {
      // The interface's concurrency check is called through super and is subject to the same null
      // handling as the check above.
      FastRPBaseConfig.super.validateConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignore) {
    }
    try {
      validateRelationshipWeightProperty();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignore) {
    }
    // With exactly one error, the original exception is rethrown unchanged, so its message and
    // type reach the caller as-is.
    if (!errors.isEmpty() ) {
      if (errors.size() == 1) throw errors.get(0);
      // For example, two failures with messages A and B produce the header "Multiple errors in
      // configuration arguments:", then a line separator and four tabs before A, then the same
      // separator and four tabs before B.
      String combinedErrorMsg = errors.stream()
          .map(Throwable::getMessage)
          .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      var combinedError = new IllegalArgumentException(combinedErrorMsg);
      // Each original exception is attached as suppressed, so its stack trace stays available
      // behind the combined message.
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
  }

  /**
   * Ratio of node properties to use in the calculation of the final embeddings. Must be in range [0, 1].
   * @return The value of the {@code propertyRatio} attribute
   */
  @Override
  public double propertyRatio() {
    return propertyRatio;
  }

  /**
   * Weight for each iteration of the aggregation.
   * @return The value of the {@code iterationWeights} attribute
   */
  @Override
  public List<Number> iterationWeights() {
    return iterationWeights;
  }

  /**
   * Value that influences how much the resulting vector is influenced by itself.
   * @return The value of the {@code nodeSelfInfluence} attribute
   */
  @Override
  public Number nodeSelfInfluence() {
    return nodeSelfInfluence;
  }

  /**
   * Strength of the normalization.
   * @return The value of the {@code normalizationStrength} attribute
   */
  @Override
  public float normalizationStrength() {
    return normalizationStrength;
  }

  /**
   * Filter the named graph using the given relationship types. Relationships with any of the given types will be included.
   * @return The value of the {@code relationshipTypes} attribute
   */
  @Override
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  /**
   * Filter the named graph using the given node labels. Nodes with any of the given labels will be included.
   * @return The value of the {@code nodeLabels} attribute
   */
  @Override
  public List<String> nodeLabels() {
    return nodeLabels;
  }

  /**
   * An additional validation with respect to the configured GraphStore
   * @param graphStore
   * @param selectedLabels
   * @param selectedRelationshipTypes
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
    // Unlike the constructor, these checks need the graph store and the selected labels and types,
    // so they run later as a separate step. All four checks always run, and failures are combined
    // the same way as in the constructor.
    ArrayList<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
    try {
      // The label check runs first, but a failure here does not stop the relationship-type, weight
      // and feature-property checks that follow.
      FastRPBaseConfig.super.validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    try {
      FastRPBaseConfig.super.validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    try {
      FastRPBaseConfig.super.relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    try {
      FastRPBaseConfig.super.validateFeatureProperties(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    // A single failure is rethrown as-is; two or more are merged into one exception with the same
    // header, separator and suppressed originals.
    if (!graphStoreErrors.isEmpty() ) {
      if (graphStoreErrors.size() == 1) throw graphStoreErrors.get(0);
      String combinedGraphStoreErrorMsg = graphStoreErrors.stream()
          .map(Throwable::getMessage)
          .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      var combinedGraphStoreError = new IllegalArgumentException(combinedGraphStoreErrorMsg);
      graphStoreErrors.forEach(combinedGraphStoreError::addSuppressed);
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

  /**
   * Return the configuration values as map, including the defaults
   */
  @Override
  public Map<String, Object> toMap() {
    // LinkedHashMap keeps insertion order, so the rendered map lists keys in the same order as
    // configKeys.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("propertyRatio", propertyRatio());
    map.put("iterationWeights", iterationWeights());
    map.put("nodeSelfInfluence", nodeSelfInfluence());
    map.put("normalizationStrength", normalizationStrength());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Optional values are added only when present, so an absent username, clientId, clientSecret,
    // tenant, weight property or seed leaves no key in the map.
    usernameOverride().ifPresent(value -> map.put("username", value));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(value -> map.put("clientId", value));
    clientSecret().ifPresent(value -> map.put("clientSecret", value));
    tenant().ifPresent(value -> map.put("tenant", value));
    // Concurrency and JobId objects are converted by their render and asString helpers rather than
    // stored as objects. The constructor's parse calls can then read the map back.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("embeddingDimension", embeddingDimension());
    relationshipWeightProperty().ifPresent(value -> map.put("relationshipWeightProperty", value));
    map.put("featureProperties", featureProperties());
    randomSeed().ifPresent(value -> map.put("randomSeed", value));
    return map;
  }

  /**
   * @return all configuration keys
   */
  @Override
  public Collection<String> configKeys() {
    // The list has eighteen keys. It uses the external key "username", not the field name
    // usernameOverride, matching the key read in the constructor and written by toMap.
    return Arrays.asList("propertyRatio", "iterationWeights", "nodeSelfInfluence", "normalizationStrength", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "embeddingDimension", "relationshipWeightProperty", "featureProperties", "randomSeed");
  }

  /**
   * @return The clientId used for identification.
   */
  @Override
  public Optional<String> clientId() {
    return clientId;
  }

  /**
   * @return The clientSecret used for authentication.
   */
  @Override
  public Optional<String> clientSecret() {
    return clientSecret;
  }

  /**
   * @return The tenant id of this instance.
   */
  @Override
  public Optional<String> tenant() {
    return tenant;
  }

  /**
   * The concurrency parameter define how many threads the algorithm will use.
   * @return The value of the {@code concurrency} attribute
   */
  @Override
  public Concurrency concurrency() {
    return concurrency;
  }

  /**
   * Id of the job running this computation.
   * @return The value of the {@code jobId} attribute
   */
  @Override
  public JobId jobId() {
    return jobId;
  }

  /**
   * The size of the embedding vector to be created.
   * @return The value of the {@code embeddingDimension} attribute
   */
  @Override
  public int embeddingDimension() {
    return embeddingDimension;
  }

  /**
   * Name of the relationship weight property to use.
   * @return The value of the {@code relationshipWeightProperty} attribute
   */
  @Override
  public Optional<String> relationshipWeightProperty() {
    return relationshipWeightProperty;
  }

  /**
   * Node properties to use as starting vector.
   * @return The value of the {@code featureProperties} attribute
   */
  @Override
  public List<String> featureProperties() {
    return featureProperties;
  }

  /**
   * If supplied, use this value to be used as a random seed for the execution.
   * @return The value of the {@code randomSeed} attribute
   */
  @Override
  public Optional<Long> randomSeed() {
    return randomSeed;
  }

  /**
   * A fresh Builder starts with an empty map. Every key not set before build gets its interface
   * default, except embeddingDimension, which must be supplied.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Values are kept raw under their external key names and converted only when build passes them
     * through the constructor.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies all eighteen values from an existing config. The Optional overloads skip absent
     * values, so those keys stay unset and remain absent after rebuilding.
     */
    public static Builder from(FastRPBaseConfig baseConfig) {
      Builder builder = new Builder();
      builder.propertyRatio(baseConfig.propertyRatio());
      builder.iterationWeights(baseConfig.iterationWeights());
      builder.nodeSelfInfluence(baseConfig.nodeSelfInfluence());
      builder.normalizationStrength(baseConfig.normalizationStrength());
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
      builder.embeddingDimension(baseConfig.embeddingDimension());
      builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
      builder.featureProperties(baseConfig.featureProperties());
      builder.randomSeed(baseConfig.randomSeed());
      return builder;
    }

    /**
     * Each setter overwrites any earlier value for the same key and returns this, so calls can be
     * chained.
     */
    public Builder propertyRatio(double propertyRatio) {
      config.put("propertyRatio", propertyRatio);
      return this;
    }

    public Builder iterationWeights(List<Number> iterationWeights) {
      config.put("iterationWeights", iterationWeights);
      return this;
    }

    public Builder nodeSelfInfluence(Number nodeSelfInfluence) {
      config.put("nodeSelfInfluence", nodeSelfInfluence);
      return this;
    }

    public Builder normalizationStrength(float normalizationStrength) {
      config.put("normalizationStrength", normalizationStrength);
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

    /**
     * The plain String overload stores the argument directly under "username". The Optional
     * overload below stores it only when present.
     */
    public Builder usernameOverride(String usernameOverride) {
      config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional leaves the map untouched, so any value set earlier for "username" is kept.
     */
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

    public Builder clientId(String clientId) {
      config.put("clientId", clientId);
      return this;
    }

    /**
     * When present, the value is stored under "clientId"; an empty Optional leaves that key as it
     * was.
     */
    public Builder clientId(Optional<String> clientId) {
      clientId.ifPresent(actualclientId -> config.put("clientId", actualclientId));
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      config.put("clientSecret", clientSecret);
      return this;
    }

    /**
     * The clientSecret overload follows the same rule: an empty Optional changes nothing.
     */
    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret", actualclientSecret));
      return this;
    }

    public Builder tenant(String tenant) {
      config.put("tenant", tenant);
      return this;
    }

    /**
     * The tenant overload follows the same rule: an empty Optional changes nothing.
     */
    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(actualtenant -> config.put("tenant", actualtenant));
      return this;
    }

    /**
     * The parameter takes any Object because the constructor passes it to ConcurrencyConfig.parse,
     * which decides which forms are accepted.
     */
    public Builder concurrency(Object concurrency) {
      config.put("concurrency", concurrency);
      return this;
    }

    /**
     * The parameter takes any Object for the same reason: JobId.parse in the constructor
     * interprets it.
     */
    public Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    /**
     * This is the only required key. A build without it fails in the constructor's requireInt
     * call.
     */
    public Builder embeddingDimension(int embeddingDimension) {
      config.put("embeddingDimension", embeddingDimension);
      return this;
    }

    public Builder relationshipWeightProperty(String relationshipWeightProperty) {
      config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    /**
     * An absent weight property leaves the key unset, so the constructor yields Optional.empty for
     * it.
     */
    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
      return this;
    }

    public Builder featureProperties(List<String> featureProperties) {
      config.put("featureProperties", featureProperties);
      return this;
    }

    public Builder randomSeed(Long randomSeed) {
      config.put("randomSeed", randomSeed);
      return this;
    }

    /**
     * When present, the seed is stored as a Long, matching the Long.class lookup in the
     * constructor.
     */
    public Builder randomSeed(Optional<Long> randomSeed) {
      randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed", actualrandomSeed));
      return this;
    }

    /**
     * Building wraps the map and runs the full constructor, so an invalid value set through the
     * builder surfaces here as an IllegalArgumentException, combined when there are several.
     */
    public FastRPBaseConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new FastRPBaseConfigImpl(config);
    }
  }
}
