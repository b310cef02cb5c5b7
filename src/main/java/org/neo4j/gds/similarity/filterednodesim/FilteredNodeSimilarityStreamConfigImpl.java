/*
 * Turns a Cypher-style configuration map into typed settings for filtered node similarity
 * streaming, and can render them back to a map. The constructor reads each key, falling back to
 * the interface default when the key is absent, and parses or range-checks it. Every failure is
 * collected so that one exception can report all bad arguments together. `graphStoreValidation`
 * uses the same collect-then-throw pattern for checks against a graph store. `Builder` gathers raw
 * values into a plain map and hands it to the same constructor, so built and user-supplied configs
 * pass identical validation.
 */
package org.neo4j.gds.similarity.filterednodesim;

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
import org.neo4j.gds.similarity.filtering.NodeFilterSpec;
import org.neo4j.gds.similarity.filtering.NodeFilterSpecFactory;
import org.neo4j.gds.similarity.nodesim.ComponentSpec;
import org.neo4j.gds.similarity.nodesim.MetricSimilarityComputer;

public final class FilteredNodeSimilarityStreamConfigImpl implements FilteredNodeSimilarityStreamConfig {
  private NodeFilterSpec sourceNodeFilter;

  private NodeFilterSpec targetNodeFilter;

  private double similarityCutoff;

  /**
   * Holds the parsed builder form of the metric rather than the raw user value; `toMap` turns it
   * back into its rendered form with `MetricSimilarityComputer.render`.
   */
  private MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric;

  private int degreeCutoff;

  private int upperDegreeCutoff;

  private int topK;

  private int topN;

  private int bottomK;

  private int bottomN;

  private ComponentSpec useComponents;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  /**
   * Read from and written to the key "username", not "usernameOverride"; the builder and
   * `configKeys` use the same key.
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

  /**
   * Each key is read inside its own try block, so a bad value for one key does not stop the others
   * from being read and checked. A key whose parse fails leaves its field at the Java default
   * (null, 0 or false), and construction then throws at the end.
   */
  public FilteredNodeSimilarityStreamConfigImpl(@NotNull CypherMapAccess config) {
    List<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // The raw value is read as an untyped Object so that `NodeFilterSpecFactory.create` can
      // accept whatever shapes it supports. `failOnNull` then guards against a null result for
      // this key.
      this.sourceNodeFilter = CypherMapAccess.failOnNull("sourceNodeFilter", NodeFilterSpecFactory.create(config.getChecked("sourceNodeFilter", FilteredNodeSimilarityStreamConfig.super.sourceNodeFilter(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.targetNodeFilter = CypherMapAccess.failOnNull("targetNodeFilter", NodeFilterSpecFactory.create(config.getChecked("targetNodeFilter", FilteredNodeSimilarityStreamConfig.super.targetNodeFilter(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.similarityCutoff = config.getDouble("similarityCutoff", FilteredNodeSimilarityStreamConfig.super.similarityCutoff());
      // The check includes both ends, so 0.0 and 1.0 are accepted. For example, 1.5 is first
      // stored in the field, then the range check throws, the error is collected, and the
      // constructor fails at the end.
      CypherMapAccess.validateDoubleRange("similarityCutoff", similarityCutoff, 0D, 1D, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.similarityMetric = CypherMapAccess.failOnNull("similarityMetric", MetricSimilarityComputer.parse(config.getChecked("similarityMetric", FilteredNodeSimilarityStreamConfig.super.similarityMetric(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.degreeCutoff = config.getInt("degreeCutoff", FilteredNodeSimilarityStreamConfig.super.degreeCutoff());
      // The value must be at least 1; 0 or a negative degree cutoff is reported as an error.
      CypherMapAccess.validateIntegerRange("degreeCutoff", degreeCutoff, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.upperDegreeCutoff = config.getInt("upperDegreeCutoff", FilteredNodeSimilarityStreamConfig.super.upperDegreeCutoff());
      // Checked on its own against the same bounds as `degreeCutoff`; this block does not compare
      // the two values.
      CypherMapAccess.validateIntegerRange("upperDegreeCutoff", upperDegreeCutoff, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.topK = config.getInt("topK", FilteredNodeSimilarityStreamConfig.super.topK());
      // `topK` must be at least 1, while `topN` below accepts 0.
      CypherMapAccess.validateIntegerRange("topK", topK, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.topN = config.getInt("topN", FilteredNodeSimilarityStreamConfig.super.topN());
      // The lower bound here is 0, unlike `topK`, so 0 passes validation.
      CypherMapAccess.validateIntegerRange("topN", topN, 0, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.bottomK = config.getInt("bottomK", FilteredNodeSimilarityStreamConfig.super.bottomK());
      // Same bounds as `topK`: at least 1.
      CypherMapAccess.validateIntegerRange("bottomK", bottomK, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.bottomN = config.getInt("bottomN", FilteredNodeSimilarityStreamConfig.super.bottomN());
      // Same bounds as `topN`: 0 is accepted.
      CypherMapAccess.validateIntegerRange("bottomN", bottomN, 0, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // `ComponentSpec.parse` turns the raw value into a spec, and `toMap` reverses this with
      // `ComponentSpec.render`.
      this.useComponents = CypherMapAccess.failOnNull("useComponents", ComponentSpec.parse(config.getChecked("useComponents", FilteredNodeSimilarityStreamConfig.super.useComponents(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Only checked to be a `List`; the elements are not checked to be strings here.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", FilteredNodeSimilarityStreamConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", FilteredNodeSimilarityStreamConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Absent stays an empty Optional; a present value is trimmed via `BaseConfig::trim` before
      // it is stored.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", FilteredNodeSimilarityStreamConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", FilteredNodeSimilarityStreamConfig.super.logProgress());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The three optional string keys (`clientId`, `clientSecret`, `tenant`) have no default; an
      // absent key yields an empty Optional, and `toMap` then omits it.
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
      // The raw value goes through `ConcurrencyConfig.parse`, and `toMap` renders it back with
      // `ConcurrencyConfig.render`.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", FilteredNodeSimilarityStreamConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Parsed from the raw value or the interface default; `toMap` writes it back as a string via
      // `JobId.asString`.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", FilteredNodeSimilarityStreamConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    // The validation hooks run only after every field has been assigned, because they read the
    // settings through the accessors. If an earlier parse failed, a field may still be null and a
    // hook may throw NullPointerException. That exception is dropped, while the original parse
    // error is already in the list.
    try {
      validate();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    try {
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    try {
      validateRelationshipWeightProperty();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    // A single error is rethrown unchanged, keeping its own type and message. With two errors
    // whose messages are "a" and "b", the message becomes the header, a line separator, four tabs,
    // "a", a line separator, four tabs and "b". Each original exception is attached as suppressed.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
          throw errors.get(0);
      }
      String combinedErrorMsg = errors.stream()
              .map(Throwable::getMessage)
              .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      var combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
  }

  @Override
  public NodeFilterSpec sourceNodeFilter() {
    return sourceNodeFilter;
  }

  @Override
  public NodeFilterSpec targetNodeFilter() {
    return targetNodeFilter;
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
   * Runs four checks against the store and the selected labels and relationship types. Each check
   * runs even if an earlier one failed, and failures are combined exactly as in the constructor.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore,
      Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
    List<IllegalArgumentException> errors = new ArrayList<>();
    try {
      validateComponentProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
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
      relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
          throw errors.get(0);
      }
      String combinedErrorMsg = errors.stream()
              .map(Throwable::getMessage)
              .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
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

  /**
   * A `LinkedHashMap` keeps the entries in the same order as `configKeys`. Parsed objects are
   * turned back into their rendered forms, and empty optionals are left out entirely instead of
   * being stored as null.
   */
  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("sourceNodeFilter", NodeFilterSpecFactory.render(sourceNodeFilter()));
    map.put("targetNodeFilter", NodeFilterSpecFactory.render(targetNodeFilter()));
    map.put("similarityCutoff", similarityCutoff());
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
    // Written under "username", the key the constructor reads, so the map can be fed back through
    // `CypherMapWrapper`.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    // The job id is always present in the map, even though the user may have left it unset and
    // received the default.
    map.put("jobId", JobId.asString(jobId()));
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    return map;
  }

  /**
   * Lists the keys the constructor reads, using "username" for the username override. Adding a
   * setting means updating this list, the constructor, `toMap` and the builder together.
   */
  @Override
  public Collection<String> configKeys() {
    return Arrays.asList("sourceNodeFilter", "targetNodeFilter", "similarityCutoff", "similarityMetric", "degreeCutoff", "upperDegreeCutoff", "topK", "topN", "bottomK", "bottomN", "useComponents", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty");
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

  /**
   * Returns an empty builder; any key never set falls back to its interface default when `build`
   * runs.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Stores values under their configuration keys in an unordered map. Nothing is checked until
   * `build`, so setters accept values that the constructor will later reject.
   */
  public static final class Builder {
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies every accessor value from an existing config. The Optional overloads are used for
     * optional settings, so settings absent in the source stay absent in the builder.
     */
    public static Builder from(FilteredNodeSimilarityStreamConfig baseConfig) {
      Builder builder = new Builder();
  
      builder.sourceNodeFilter(baseConfig.sourceNodeFilter());
      builder.targetNodeFilter(baseConfig.targetNodeFilter());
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
      return builder;
    }

    /**
     * Takes an Object because the value is later given to `NodeFilterSpecFactory.create` in the
     * constructor.
     */
    public Builder sourceNodeFilter(Object sourceNodeFilter) {
      this.config.put("sourceNodeFilter", sourceNodeFilter);
      return this;
    }

    public Builder targetNodeFilter(Object targetNodeFilter) {
      this.config.put("targetNodeFilter", targetNodeFilter);
      return this;
    }

    /**
     * An out-of-range value such as -0.1 is accepted here; it fails only when `build` runs the
     * constructor.
     */
    public Builder similarityCutoff(double similarityCutoff) {
      this.config.put("similarityCutoff", similarityCutoff);
      return this;
    }

    /**
     * Takes an untyped value, which the constructor parses with `MetricSimilarityComputer.parse`.
     */
    public Builder similarityMetric(Object similarityMetric) {
      this.config.put("similarityMetric", similarityMetric);
      return this;
    }

    public Builder degreeCutoff(int degreeCutoff) {
      this.config.put("degreeCutoff", degreeCutoff);
      return this;
    }

    public Builder upperDegreeCutoff(int upperDegreeCutoff) {
      this.config.put("upperDegreeCutoff", upperDegreeCutoff);
      return this;
    }

    public Builder topK(int topK) {
      this.config.put("topK", topK);
      return this;
    }

    public Builder topN(int topN) {
      this.config.put("topN", topN);
      return this;
    }

    public Builder bottomK(int bottomK) {
      this.config.put("bottomK", bottomK);
      return this;
    }

    public Builder bottomN(int bottomN) {
      this.config.put("bottomN", bottomN);
      return this;
    }

    public Builder useComponents(Object useComponents) {
      this.config.put("useComponents", useComponents);
      return this;
    }

    /**
     * The list is stored as given; the constructor only checks that the value is a `List`.
     */
    public Builder relationshipTypes(List<String> relationshipTypes) {
      this.config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    public Builder nodeLabels(List<String> nodeLabels) {
      this.config.put("nodeLabels", nodeLabels);
      return this;
    }

    /**
     * Puts the value as given, including null, under "username". The Optional overload below
     * instead leaves the key untouched when the Optional is empty.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional does not remove a value set earlier, so a previously set username survives
     * this call.
     */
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

    /**
     * Stores the value as given, including null; the Optional overload below leaves the key unset
     * when empty.
     */
    public Builder clientId(String clientId) {
      this.config.put("clientId", clientId);
      return this;
    }

    /**
     * An empty Optional neither sets nor clears the key, so an earlier value is kept.
     */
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
     * Takes an untyped value, which the constructor parses with `ConcurrencyConfig.parse`.
     */
    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Takes an untyped value, which the constructor parses with `JobId.parse`.
     */
    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    public Builder relationshipWeightProperty(String relationshipWeightProperty) {
      this.config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    /**
     * As with the other Optional overloads, only a present value is stored.
     */
    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
      return this;
    }

    /**
     * Wraps the collected map and runs the full constructor. Any invalid value set on the builder
     * surfaces here as a single IllegalArgumentException or a combined one.
     */
    public FilteredNodeSimilarityStreamConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new FilteredNodeSimilarityStreamConfigImpl(config);
    }
  }
}
