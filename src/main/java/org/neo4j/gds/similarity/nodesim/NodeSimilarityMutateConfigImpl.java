/*
 * Turns a Cypher-style parameter map into a typed node-similarity mutate configuration. The
 * constructor reads each key, falling back to the interface's default when one exists. It
 * range-checks or parses each value and gathers every IllegalArgumentException, so that all bad
 * arguments are reported in one throw. The accessors hand back the parsed fields, and toMap
 * renders them back into a map keyed like the input. Builder collects raw values in a map and
 * feeds them through the same constructor. graphStoreValidation runs the checks that need a graph
 * store, using the same error aggregation.
 */
package org.neo4j.gds.similarity.nodesim;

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
import org.neo4j.gds.config.MutateRelationshipPropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Fields are assigned only in the constructor; no method in this class changes them afterwards.
 */
public final class NodeSimilarityMutateConfigImpl implements NodeSimilarityMutateConfig {
  /**
   * Accepted range is 0 to 1 with both ends included, so 0.0 and 1.0 pass while 1.01 is rejected.
   */
  private double similarityCutoff;

  /**
   * Holds the result of MetricSimilarityComputer.parse on the raw value, not the raw value itself;
   * toMap turns it back with render.
   */
  private MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric;

  /**
   * Must be at least 1; the upper bound is Integer.MAX_VALUE, so any positive int passes.
   */
  private int degreeCutoff;

  private int upperDegreeCutoff;

  private int topK;

  /**
   * Unlike topK, zero is allowed here, because its range check starts at 0.
   */
  private int topN;

  private int bottomK;

  /**
   * Like topN, zero passes the range check, while bottomK must be at least 1.
   */
  private int bottomN;

  private ComponentSpec useComponents;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  /**
   * Filled from the key "username", not "usernameOverride", and trimmed through BaseConfig::trim
   * when present.
   */
  private Optional<String> usernameOverride;

  private boolean sudo;

  private boolean logProgress;

  private Optional<String> clientId;

  private Optional<String> clientSecret;

  private Optional<String> tenant;

  private Concurrency concurrency;

  private JobId jobId;

  private Optional<String> relationshipWeightProperty;

  private String mutateProperty;

  private String mutateRelationshipType;

  /**
   * Each key is read inside its own try block, so one bad value does not stop the others from
   * being checked. All failures end up in one list that is thrown at the end.
   */
  public NodeSimilarityMutateConfigImpl(@NotNull CypherMapAccess config) {
    var errors = new ArrayList<IllegalArgumentException>();
    try {
      // When the key is absent, the interface's default is used. If the value is out of range, the
      // field keeps the value it was given but the error is still recorded, so the constructor
      // throws anyway.
      this.similarityCutoff = config.getDouble("similarityCutoff", NodeSimilarityMutateConfig.super.similarityCutoff());
      CypherMapAccess.validateDoubleRange(
          "similarityCutoff",
          this.similarityCutoff,
          (double)0,
          (double)1,
          true,
          true
      );
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      // The raw value may be any object and goes through parse. failOnNull then turns a null parse
      // result into an IllegalArgumentException, which is collected like any other error.
      this.similarityMetric = CypherMapAccess.failOnNull("similarityMetric", MetricSimilarityComputer.parse(config.getChecked("similarityMetric", NodeSimilarityMutateConfig.super.similarityMetric(), Object.class)));
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      this.degreeCutoff = config.getInt("degreeCutoff", NodeSimilarityMutateConfig.super.degreeCutoff());
      CypherMapAccess.validateIntegerRange(
          "degreeCutoff",
          this.degreeCutoff,
          1,
          Integer.MAX_VALUE,
          true,
          true
      );
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      this.upperDegreeCutoff = config.getInt("upperDegreeCutoff", NodeSimilarityMutateConfig.super.upperDegreeCutoff());
      CypherMapAccess.validateIntegerRange(
          "upperDegreeCutoff",
          this.upperDegreeCutoff,
          1,
          Integer.MAX_VALUE,
          true,
          true
      );
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      this.topK = config.getInt("topK", NodeSimilarityMutateConfig.super.topK());
      CypherMapAccess.validateIntegerRange(
          "topK",
          this.topK,
          1,
          Integer.MAX_VALUE,
          true,
          true
      );
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      this.topN = config.getInt("topN", NodeSimilarityMutateConfig.super.topN());
      // topN = 0 is inside the inclusive range [0, Integer.MAX_VALUE] and is therefore accepted.
      CypherMapAccess.validateIntegerRange(
          "topN",
          this.topN,
          0,
          Integer.MAX_VALUE,
          true,
          true
      );
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      this.bottomK = config.getInt("bottomK", NodeSimilarityMutateConfig.super.bottomK());
      CypherMapAccess.validateIntegerRange(
          "bottomK",
          this.bottomK,
          1,
          Integer.MAX_VALUE,
          true,
          true
      );
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      this.bottomN = config.getInt("bottomN", NodeSimilarityMutateConfig.super.bottomN());
      CypherMapAccess.validateIntegerRange(
          "bottomN",
          this.bottomN,
          0,
          Integer.MAX_VALUE,
          true,
          true
      );
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      this.useComponents = CypherMapAccess.failOnNull("useComponents", ComponentSpec.parse(config.getChecked("useComponents", NodeSimilarityMutateConfig.super.useComponents(), Object.class)));
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      // The cast to List<String> is unchecked in Java, so this line verifies only that the value
      // is a List, not the type of its elements.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", (List<String>) config.getChecked("relationshipTypes", NodeSimilarityMutateConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", (List<String>) config.getChecked("nodeLabels", NodeSimilarityMutateConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      // There is no default. An absent key gives an empty Optional, and a present one is trimmed
      // before it is stored.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      this.sudo = config.getBool("sudo", NodeSimilarityMutateConfig.super.sudo());
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      this.logProgress = config.getBool("logProgress", NodeSimilarityMutateConfig.super.logProgress());
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      // clientId, clientSecret and tenant have no defaults and stay empty Optionals when their
      // keys are absent.
      this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", NodeSimilarityMutateConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      // The jobId default comes from the interface when the key is absent. The raw value is parsed
      // into a JobId, and toMap renders it back with JobId.asString.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", NodeSimilarityMutateConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      // Read with requireString rather than a getter with a default, so this key has no fallback.
      // The value must also pass validateProperty before it is stored.
      this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateRelationshipPropertyConfig.validateProperty(config.requireString("mutateProperty")));
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      // Read the same way as mutateProperty, but checked by the relationship-type identifier
      // validator.
      this.mutateRelationshipType = CypherMapAccess.failOnNull("mutateRelationshipType", MutateRelationshipConfig.validateMutateRelationshipTypeIdentifier(config.requireString("mutateRelationshipType")));
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } 
    try {
      // The cross-field checks run only after every field has been attempted. A
      // NullPointerException is swallowed, so a field left null by an earlier failed parse does
      // not add a second, unrelated error.
      validate();
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } catch (NullPointerException ignored) {
    } 
    try {
      validateConcurrency();
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } catch (NullPointerException ignored) {
    } 
    try {
      validateRelationshipWeightProperty();
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    } catch (NullPointerException ignored) {
    } 
    // With exactly one error, that exception is rethrown unchanged. With two errors "a" and "b",
    // the message becomes "Multiple errors in configuration arguments:" + line separator +
    // "\t\t\t\ta" + line separator + "\t\t\t\tb".
    if (!errors.isEmpty()) {
      if (errors.size()==1) {
        throw errors.get(0);
      }
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator()+"\t\t\t\t","Multiple errors in configuration arguments:"+System.lineSeparator()+"\t\t\t\t",""));
      var combinedError = new IllegalArgumentException(combinedErrorMsg);
      // The originals are attached as suppressed exceptions, so their stack traces stay reachable
      // from the combined error.
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
  }

  @Override
  public double similarityCutoff() {
    return similarityCutoff;
  }

  @Override
  public MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric() {
    return similarityMetric;
  }

  @Override
  public int degreeCutoff() {
    return degreeCutoff;
  }

  @Override
  public int upperDegreeCutoff() {
    return upperDegreeCutoff;
  }

  @Override
  public int topK() {
    return topK;
  }

  @Override
  public int topN() {
    return topN;
  }

  @Override
  public int bottomK() {
    return bottomK;
  }

  @Override
  public int bottomN() {
    return bottomN;
  }

  @Override
  public ComponentSpec useComponents() {
    return useComponents;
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
   * All five checks always run, each in its own try, so every mismatch with the graph store is
   * reported together. Aggregation works as in the constructor: a single error is rethrown as is,
   * and several are joined into one message with the originals suppressed.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore,
      Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    var errors = new ArrayList<IllegalArgumentException>();
    try {
      validateComponentProperty(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      validateNodeLabels(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      validateRelationshipTypes(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      relationshipWeightValidation(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      validateMutateRelationships(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    if (!errors.isEmpty()) {
      if (errors.size()==1) {
        throw errors.get(0);
      }
      // The prefix and tab indentation match the constructor's combined message, so both kinds of
      // failure look alike to a caller.
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator()+"\t\t\t\t","Multiple errors in configuration arguments:"+System.lineSeparator()+"\t\t\t\t",""));
      var combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(combinedError::addSuppressed);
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

  @Override
  public Map<String, Object> toMap() {
    // A LinkedHashMap keeps insertion order, so the output keys follow the order of the put calls
    // below.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("similarityCutoff", similarityCutoff());
    // render converts the parsed metric back to a map-friendly form, so the map can be fed into
    // the constructor again.
    map.put("similarityMetric", MetricSimilarityComputer.render(similarityMetric()));
    map.put("degreeCutoff", degreeCutoff());
    map.put("upperDegreeCutoff", upperDegreeCutoff());
    map.put("topK", topK());
    map.put("topN", topN());
    map.put("bottomK", bottomK());
    map.put("bottomN", bottomN());
    map.put("useComponents", ComponentSpec.render(useComponents()));
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Empty Optionals add no key at all rather than a null value. Feeding the map back therefore
    // reads those keys as absent, which gives empty Optionals again.
    usernameOverride().ifPresent(s -> map.put("username", s));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(s -> map.put("clientId", s));
    clientSecret().ifPresent(s -> map.put("clientSecret", s));
    tenant().ifPresent(s -> map.put("tenant", s));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    // The parsed JobId is turned back into its string form, matching the raw form the constructor
    // parses.
    map.put("jobId", JobId.asString(jobId()));
    relationshipWeightProperty().ifPresent(s -> map.put("relationshipWeightProperty", s));
    map.put("mutateProperty", mutateProperty());
    map.put("mutateRelationshipType", mutateRelationshipType());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists all 22 keys this configuration reads, using the map key "username" rather than the
    // accessor name usernameOverride. Arrays.asList returns a fixed-size list, so callers cannot
    // add to or remove from it.
    return Arrays.asList(
        "similarityCutoff",
        "similarityMetric",
        "degreeCutoff",
        "upperDegreeCutoff",
        "topK",
        "topN",
        "bottomK",
        "bottomN",
        "useComponents",
        "relationshipTypes",
        "nodeLabels",
        "username",
        "sudo",
        "logProgress",
        "clientId",
        "clientSecret",
        "tenant",
        "concurrency",
        "jobId",
        "relationshipWeightProperty",
        "mutateProperty",
        "mutateRelationshipType"
    );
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
  public Optional<String> relationshipWeightProperty() {
    return relationshipWeightProperty;
  }

  @Override
  public String mutateProperty() {
    return mutateProperty;
  }

  @Override
  public String mutateRelationshipType() {
    return mutateRelationshipType;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects raw values only; nothing is parsed or validated until build runs the constructor.
   */
  public static final class Builder {
    /**
     * Keyed by the same strings the constructor reads. Setting the same key twice keeps only the
     * last value.
     */
    private final Map<String, Object> config;

    public Builder() {
      this.config = new HashMap<>();
    }

    /**
     * Copies every value from an existing configuration, with parsed values such as the metric
     * builder, concurrency and jobId passed as they are. Optional overloads are used for the
     * optional fields, so their empty values leave the keys unset.
     */
    public static Builder from(NodeSimilarityMutateConfig baseConfig) {
      Builder builder = new Builder();
      builder.similarityCutoff(baseConfig.similarityCutoff());
      builder.similarityMetric(baseConfig.similarityMetric());
      builder.degreeCutoff(baseConfig.degreeCutoff());
      builder.upperDegreeCutoff(baseConfig.upperDegreeCutoff());
      builder.topK(baseConfig.topK());
      builder.topN(baseConfig.topN());
      builder.bottomK(baseConfig.bottomK());
      builder.bottomN(baseConfig.bottomN());
      builder.useComponents(baseConfig.useComponents());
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
      builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
      builder.mutateProperty(baseConfig.mutateProperty());
      builder.mutateRelationshipType(baseConfig.mutateRelationshipType());
      return builder;
    }

    public Builder similarityCutoff(double similarityCutoff) {
      config.put("similarityCutoff", similarityCutoff);
      return this;
    }

    /**
     * Takes Object because the constructor accepts any raw form that
     * MetricSimilarityComputer.parse can handle.
     */
    public Builder similarityMetric(Object similarityMetric) {
      config.put("similarityMetric", similarityMetric);
      return this;
    }

    public Builder degreeCutoff(int degreeCutoff) {
      config.put("degreeCutoff", degreeCutoff);
      return this;
    }

    public Builder upperDegreeCutoff(int upperDegreeCutoff) {
      config.put("upperDegreeCutoff", upperDegreeCutoff);
      return this;
    }

    public Builder topK(int topK) {
      config.put("topK", topK);
      return this;
    }

    public Builder topN(int topN) {
      config.put("topN", topN);
      return this;
    }

    public Builder bottomK(int bottomK) {
      config.put("bottomK", bottomK);
      return this;
    }

    public Builder bottomN(int bottomN) {
      config.put("bottomN", bottomN);
      return this;
    }

    public Builder useComponents(Object useComponents) {
      config.put("useComponents", useComponents);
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
     * This overload stores the given string even when it is null. The Optional overload below
     * instead stores nothing for an empty value.
     */
    public Builder usernameOverride(String usernameOverride) {
      config.put("username", usernameOverride);
      return this;
    }

    /**
     * Only a present value is written; an empty Optional leaves any earlier value for "username"
     * in place.
     */
    public Builder usernameOverride(Optional<String> usernameOverride) {
      usernameOverride.ifPresent(actualusernameOverride ->  config.put("username", actualusernameOverride));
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
     * Same pattern as the username overload: an empty Optional does not clear a previously set
     * clientId.
     */
    public Builder clientId(Optional<String> clientId) {
      clientId.ifPresent(actualclientId ->  config.put("clientId", actualclientId));
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      config.put("clientSecret", clientSecret);
      return this;
    }

    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(actualclientSecret ->  config.put("clientSecret", actualclientSecret));
      return this;
    }

    public Builder tenant(String tenant) {
      config.put("tenant", tenant);
      return this;
    }

    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(actualtenant ->  config.put("tenant", actualtenant));
      return this;
    }

    /**
     * Stored raw and later passed to ConcurrencyConfig.parse by the constructor.
     */
    public Builder concurrency(Object concurrency) {
      config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    public Builder relationshipWeightProperty(String relationshipWeightProperty) {
      config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    /**
     * An empty Optional leaves the key absent, so the constructor reads relationshipWeightProperty
     * as an empty Optional.
     */
    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty ->  config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
      return this;
    }

    /**
     * No default is applied for this key, so leaving it unset makes build fail when the
     * constructor calls requireString.
     */
    public Builder mutateProperty(String mutateProperty) {
      config.put("mutateProperty", mutateProperty);
      return this;
    }

    public Builder mutateRelationshipType(String mutateRelationshipType) {
      config.put("mutateRelationshipType", mutateRelationshipType);
      return this;
    }

    /**
     * Every validation error surfaces here, because the constructor throws the single or combined
     * IllegalArgumentException. For example, a builder with topK(0) and no mutateRelationshipType
     * fails with two aggregated errors.
     */
    public NodeSimilarityMutateConfig build() {
      var config = CypherMapWrapper.create(this.config);
      return new NodeSimilarityMutateConfigImpl(config);
    }
  }
}
