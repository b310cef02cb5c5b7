/*
 * Turns a Cypher-style key/value map into a FastRP stream configuration. The constructor reads
 * each key through CypherMapAccess, falls back to the interface's default value where one exists,
 * and checks ranges. It then runs the interface's cross-field checks. Parsing failures are
 * collected rather than thrown at once, so a caller sees every bad key in one exception;
 * graphStoreValidation does the same for checks against a loaded graph. toMap and configKeys
 * report the parsed values under the keys the constructor reads, and the nested Builder fills a
 * plain map with those keys and sends it back through the constructor.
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

public final class FastRPStreamConfigImpl implements FastRPStreamConfig {
  /**
   * Defaults to the interface's propertyRatio() and is range-checked against 0.0 to 1.0 in the
   * constructor.
   */
  private double propertyRatio;

  private List<Number> iterationWeights;

  private Number nodeSelfInfluence;

  private float normalizationStrength;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  /**
   * Filled from the key "username", not "usernameOverride", and trimmed with BaseConfig::trim when
   * a value is present.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  /**
   * Parsed from whatever object the "concurrency" key holds, so callers may pass the raw value
   * rather than a Concurrency instance.
   */
  private Concurrency concurrency;

  private JobId jobId;

  /**
   * Has no default: the constructor requires this key and checks it against 1 to
   * Integer.MAX_VALUE.
   */
  private int embeddingDimension;

  private Optional<String> relationshipWeightProperty;

  private List<String> featureProperties;

  private Optional<Long> randomSeed;

  public FastRPStreamConfigImpl(@NotNull final CypherMapAccess config) {
    // Each key is parsed in its own try block so one bad value does not stop the others from being
    // read; every failure lands here and they are thrown together at the end.
    ArrayList<IllegalArgumentException> errors = new ArrayList();
    try {
      // The default comes from the interface's own default method, so an absent key yields that
      // value and still passes through the range check below.
      this.propertyRatio = config.getDouble("propertyRatio", FastRPStreamConfig.super.propertyRatio());
      CypherMapAccess.validateDoubleRange("propertyRatio", propertyRatio, 0.0d, 1.0d, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // getChecked only verifies that the value is a List; the cast to List<Number> is unchecked,
      // so element types are not verified at this point.
      this.iterationWeights = CypherMapAccess.failOnNull("iterationWeights", (List<Number>)config.getChecked("iterationWeights", FastRPStreamConfig.super.iterationWeights(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // failOnNull turns a null result into an IllegalArgumentException named after the key, which
      // is then collected like any other error.
      this.nodeSelfInfluence = CypherMapAccess.failOnNull("nodeSelfInfluence", config.getNumber("nodeSelfInfluence", FastRPStreamConfig.super.nodeSelfInfluence()));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The value is read as a Number and narrowed with floatValue, so a double such as 0.1 is
      // stored as the nearest float.
      this.normalizationStrength = config.getNumber("normalizationStrength", FastRPStreamConfig.super.normalizationStrength()).floatValue();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", (List<String>)config.getChecked("relationshipTypes", FastRPStreamConfig.super.relationshipTypes(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", (List<String>)config.getChecked("nodeLabels", FastRPStreamConfig.super.nodeLabels(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // getOptional yields an empty Optional for an absent key; only a present string is trimmed.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", FastRPStreamConfig.super.sudo());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", FastRPStreamConfig.super.logProgress());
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
      // The key is read as a plain Object so that ConcurrencyConfig.parse decides which input
      // forms are accepted; a null parse result is reported as an error.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", FastRPStreamConfig.super.concurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Handled like concurrency: the raw object goes to JobId.parse, and a null outcome is
      // recorded as an error for "jobId".
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", FastRPStreamConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // requireInt has no fallback, so a missing "embeddingDimension" becomes one of the collected
      // errors rather than a default.
      this.embeddingDimension = config.requireInt("embeddingDimension");
      CypherMapAccess.validateIntegerRange("embeddingDimension", embeddingDimension, 1, java.lang.Integer.MAX_VALUE, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.featureProperties = CypherMapAccess.failOnNull("featureProperties", (List<String>)config.getChecked("featureProperties", FastRPStreamConfig.super.featureProperties(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The value must already be a Long; getOptional is asked for Long.class only.
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    // The interface's cross-field checks run only after every field has been read. A field whose
    // own parse failed stays null, so a NullPointerException here is ignored; that field's error
    // is already in the list, and without this catch the NPE would escape in place of the
    // collected messages.
    try {
      validate();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignored){}
    try {
      validateConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignored){}
    try {
      validateRelationshipWeightProperty();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignored){}
    // With exactly one error, the original exception is rethrown unchanged, so its own message and
    // type reach the caller.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      // For two errors with messages "a" and "b", the text becomes the header, a line separator,
      // four tabs, "a", a line separator, four tabs, "b".
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(
          System.lineSeparator() + "\t\t\t\t",
          "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
          ""
      ));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // The individual exceptions are attached as suppressed so their stack traces remain
      // reachable from the combined one.
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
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

  /**
   * Runs four checks against the graph store and the chosen labels and relationship types. Each
   * check runs even if an earlier one fails, and the failures are reported in the order the checks
   * run, using the same single-or-combined rule as the constructor.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore,
      Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    ArrayList<IllegalArgumentException> errors = new ArrayList();
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateFeatureProperties(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(
          System.lineSeparator() + "\t\t\t\t",
          "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
          ""
      ));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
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

  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    map.put("propertyRatio", propertyRatio());
    map.put("iterationWeights", iterationWeights());
    map.put("nodeSelfInfluence", nodeSelfInfluence());
    map.put("normalizationStrength", normalizationStrength());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Written under "username", matching the key the constructor reads, not the accessor name.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("embeddingDimension", embeddingDimension());
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    map.put("featureProperties", featureProperties());
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists the same eighteen keys the constructor reads, with "username" standing for
    // usernameOverride; a key added to the constructor needs adding here and in toMap.
    return Arrays.asList("propertyRatio","iterationWeights","nodeSelfInfluence","normalizationStrength","relationshipTypes","nodeLabels","username","sudo","logProgress","clientId","clientSecret","tenant","concurrency","jobId","embeddingDimension","relationshipWeightProperty","featureProperties","randomSeed"
    );
  }

  @Override
  public Optional<String> clientId() {
    return this.clientId;
  }

  @Override
  public Optional<String> clientSecret() {
    return this.clientSecret;
  }

  @Override
  public Optional<String> tenant() {
    return this.tenant;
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

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Keys here must match the constructor's key names exactly. Nothing is validated until build,
     * so a wrong value only shows up as an exception from build.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies every accessor of an existing config. The Optional overloads skip empty values, so an
     * absent optional stays absent in the new map instead of becoming a null entry.
     */
    public static Builder from(FastRPStreamConfig baseConfig) {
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

    /**
     * Stores the value even when it is null; use the Optional overload to leave the key unset.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional leaves any earlier "username" entry untouched rather than removing it.
     */
    public Builder usernameOverride(Optional<String> usernameOverride) {
      usernameOverride.ifPresent(value -> this.config.put("username", value));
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
      clientId.ifPresent(value -> this.config.put("clientId", value));
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      this.config.put("clientSecret", clientSecret);
      return this;
    }

    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(value -> this.config.put("clientSecret", value));
      return this;
    }

    public Builder tenant(String tenant) {
      this.config.put("tenant", tenant);
      return this;
    }

    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(value -> this.config.put("tenant", value));
      return this;
    }

    /**
     * Accepts any object because the constructor hands this value to ConcurrencyConfig.parse; from
     * passes a Concurrency here.
     */
    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Like concurrency, the raw object is parsed later by JobId.parse in the constructor.
     */
    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    /**
     * Must be set before build, because the constructor calls requireInt for this key and has no
     * default.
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
     * An empty Optional leaves the key unset, and the constructor then reads
     * relationshipWeightProperty as empty.
     */
    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(value -> this.config.put("relationshipWeightProperty", value));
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

    /**
     * Same rule as the other Optional overloads: only a present value is written into the map.
     */
    public Builder randomSeed(Optional<Long> randomSeed) {
      randomSeed.ifPresent(value -> this.config.put("randomSeed", value));
      return this;
    }

    /**
     * Wraps the collected map with CypherMapWrapper.create and runs the full constructor, so bad
     * or missing values surface here as a single or combined IllegalArgumentException.
     */
    public FastRPStreamConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new FastRPStreamConfigImpl(config);
    }
  }
}
