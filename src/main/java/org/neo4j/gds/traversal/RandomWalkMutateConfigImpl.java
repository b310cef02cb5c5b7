/*
 * Turns a map of named options into a checked random-walk mutate configuration held in typed
 * fields. Most keys fall back to defaults from RandomWalkMutateConfig when absent, and
 * mutateProperty must be given. The constructor gathers every per-field IllegalArgumentException
 * and then runs two cross-field checks. It throws either the single error or one combined error
 * that carries all the others as suppressed. graphStoreValidation applies the same
 * gather-and-combine pattern to checks against a GraphStore. toMap and configKeys use the key
 * names the constructor reads, and the nested Builder fills a plain map under those names and
 * passes it through the constructor.
 */
package org.neo4j.gds.traversal;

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
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.config.SourceNodesConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * A field whose parse failed keeps its Java default value, but the constructor then throws, so no
 * instance is returned holding such a value.
 */
public final class RandomWalkMutateConfigImpl implements RandomWalkMutateConfig {
  private int walkLength;

  private int walksPerNode;

  private int walkBufferSize;

  private double inOutFactor;

  private double returnFactor;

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

  private Optional<String> relationshipWeightProperty;

  private Optional<Long> randomSeed;

  private List<Long> sourceNodes;

  private String mutateProperty;

  /**
   * Each field is read in its own try block, so one bad value does not hide the others. For
   * example, walkLength 1 together with walksPerNode 0 yields two errors, and the caller receives
   * one combined exception listing both.
   */
  public RandomWalkMutateConfigImpl(@NotNull CypherMapAccess config) {
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // The lower bound 2 is inclusive, so a walk covers at least two nodes: 2 passes and 1 is
      // rejected.
      this.walkLength = config.getInt("walkLength", RandomWalkMutateConfig.super.walkLength());
      CypherMapAccess.validateIntegerRange("walkLength", this.walkLength, 2, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // At least one walk is started per node; 0 or any negative value adds an error.
      this.walksPerNode = config.getInt("walksPerNode", RandomWalkMutateConfig.super.walksPerNode());
      CypherMapAccess.validateIntegerRange("walksPerNode", this.walksPerNode, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.walkBufferSize = config.getInt("walkBufferSize", RandomWalkMutateConfig.super.walkBufferSize());
      // The buffer size must be at least 1; the upper end is open to Integer.MAX_VALUE.
      CypherMapAccess.validateIntegerRange("walkBufferSize", this.walkBufferSize, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Both factors must be above 0.0. Using Double.MAX_VALUE as the upper bound keeps
      // positive infinity out.
      this.inOutFactor = config.getDouble("inOutFactor", RandomWalkMutateConfig.super.inOutFactor());
      CypherMapAccess.validateDoubleRange("inOutFactor", this.inOutFactor, 0.0D, Double.MAX_VALUE, false, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Uses the same exclusive-zero range as inOutFactor, so 0.0 is rejected and 0.25 is
      // accepted.
      this.returnFactor = config.getDouble("returnFactor", RandomWalkMutateConfig.super.returnFactor());
      CypherMapAccess.validateDoubleRange("returnFactor", this.returnFactor, 0.0D, Double.MAX_VALUE, false, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Passing List.class can only check the raw type, so a list is accepted here whatever its
      // elements are.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", RandomWalkMutateConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", RandomWalkMutateConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The key is "username" while the field is usernameOverride; a present value is trimmed by
      // BaseConfig::trim, and an absent key gives an empty Optional.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", RandomWalkMutateConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", RandomWalkMutateConfig.super.logProgress());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // clientId, clientSecret and tenant have no default; each one is an empty Optional unless
      // its key is present.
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
      // The raw value is read as Object and converted by ConcurrencyConfig.parse; toMap turns it
      // back with ConcurrencyConfig.render.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", RandomWalkMutateConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Like concurrency, the raw jobId is parsed here, and toMap writes it back out with
      // JobId.asString.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", RandomWalkMutateConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The seed is read as a Long; when it is absent the Optional stays empty and toMap leaves
      // the key out.
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The raw value goes through SourceNodesConfig.parseSourceNodes, which yields the List<Long>
      // of node ids stored here.
      this.sourceNodes = CypherMapAccess.failOnNull("sourceNodes", SourceNodesConfig.parseSourceNodes(config.getChecked("sourceNodes", RandomWalkMutateConfig.super.sourceNodes(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // This key has no default because requireString is used, so leaving out mutateProperty adds
      // an error. The name is also checked by MutateNodePropertyConfig.validateProperty.
      this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    // Cross-field checks are skipped when a field they depend on failed to parse
    try {
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {
    }
    try {
      // This check runs even if validateConcurrency failed, since each check has its own try
      // block; its error is added to the same list.
      validateRelationshipWeightProperty();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {
    }
    // A lone error is rethrown unchanged, which keeps its original message and stack trace.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      // With several errors, the messages follow a header and each sits on its own line with a
      // four-tab indent, e.g. "Multiple errors in configuration arguments:", then a tabbed message
      // for walkLength, then a tabbed one for walksPerNode.
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "				", "Multiple errors in configuration arguments:" + System.lineSeparator() + "				", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // Attaching each original as suppressed keeps every individual stack trace reachable from
      // the combined exception.
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
  }

  public int walkLength() {
    return this.walkLength;
  }

  public int walksPerNode() {
    return this.walksPerNode;
  }

  public int walkBufferSize() {
    return this.walkBufferSize;
  }

  public double inOutFactor() {
    return this.inOutFactor;
  }

  public double returnFactor() {
    return this.returnFactor;
  }

  public List<String> relationshipTypes() {
    return this.relationshipTypes;
  }

  public List<String> nodeLabels() {
    return this.nodeLabels;
  }

  /**
   * This method is not called by the constructor. It runs five graph-dependent checks (labels,
   * relationship types, weight property, source nodes, mutate property), each isolated so that all
   * failures are reported together.
   */
  public void graphStoreValidation(GraphStore graphStore,
      Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
    ArrayList<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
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
      relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    try {
      validateSourceLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    try {
      validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    // Errors are combined exactly as in the constructor: one error is rethrown as-is, and several
    // are joined under the same header with the originals suppressed.
    if (!graphStoreErrors.isEmpty()) {
      if (graphStoreErrors.size() == 1) {
        throw graphStoreErrors.get(0);
      }
      String graphStoreErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "				", "Multiple errors in configuration arguments:" + System.lineSeparator() + "				", ""));
      IllegalArgumentException graphStoreError = new IllegalArgumentException(graphStoreErrorMsg);
      graphStoreErrors.forEach(graphStoreError::addSuppressed);
      throw graphStoreError;
    }
  }

  public Optional<String> usernameOverride() {
    return this.usernameOverride;
  }

  public boolean sudo() {
    return this.sudo;
  }

  public boolean logProgress() {
    return this.logProgress;
  }

  /**
   * A LinkedHashMap keeps the entries in insertion order, which matches configKeys. Empty
   * Optionals are left out rather than stored as null, and usernameOverride is written under
   * "username".
   */
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("walkLength", this.walkLength());
    map.put("walksPerNode", this.walksPerNode());
    map.put("walkBufferSize", this.walkBufferSize());
    map.put("inOutFactor", this.inOutFactor());
    map.put("returnFactor", this.returnFactor());
    map.put("relationshipTypes", this.relationshipTypes());
    map.put("nodeLabels", this.nodeLabels());
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", this.sudo());
    map.put("logProgress", this.logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // Concurrency and JobId are stored in rendered form rather than as the objects themselves.
    map.put("concurrency", ConcurrencyConfig.render(this.concurrency()));
    map.put("jobId", JobId.asString(this.jobId()));
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    map.put("sourceNodes", this.sourceNodes());
    map.put("mutateProperty", this.mutateProperty());
    return map;
  }

  /**
   * These are the 19 keys the constructor reads, in the same order that toMap writes them.
   */
  public Collection<String> configKeys() {
    return Arrays.asList(
        "walkLength",
        "walksPerNode",
        "walkBufferSize",
        "inOutFactor",
        "returnFactor",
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
        "randomSeed",
        "sourceNodes",
        "mutateProperty"
    );
  }

  public Optional<String> clientId() {
    return this.clientId;
  }

  public Optional<String> clientSecret() {
    return this.clientSecret;
  }

  public Optional<String> tenant() {
    return this.tenant;
  }

  public Concurrency concurrency() {
    return this.concurrency;
  }

  public JobId jobId() {
    return this.jobId;
  }

  public Optional<String> relationshipWeightProperty() {
    return this.relationshipWeightProperty;
  }

  public Optional<Long> randomSeed() {
    return this.randomSeed;
  }

  public List<Long> sourceNodes() {
    return this.sourceNodes;
  }

  public String mutateProperty() {
    return this.mutateProperty;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Values are collected raw in a HashMap under the same keys the constructor reads; nothing is
   * checked until build.
   */
  public static final class Builder {
    private final Map<String, Object> config;

    public Builder() {
      this.config = new HashMap<>();
    }

    /**
     * Copies every accessor of an existing config. Empty Optionals pass through the Optional
     * overloads, which skip them, so those keys stay absent in the new map.
     */
    public static Builder from(RandomWalkMutateConfig baseConfig) {
      Builder builder = new Builder();
      builder.walkLength(baseConfig.walkLength());
      builder.walksPerNode(baseConfig.walksPerNode());
      builder.walkBufferSize(baseConfig.walkBufferSize());
      builder.inOutFactor(baseConfig.inOutFactor());
      builder.returnFactor(baseConfig.returnFactor());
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
      builder.randomSeed(baseConfig.randomSeed());
      builder.sourceNodes(baseConfig.sourceNodes());
      builder.mutateProperty(baseConfig.mutateProperty());
      return builder;
    }

    public Builder walkLength(int walkLength) {
      config.put("walkLength", walkLength);
      return this;
    }

    public Builder walksPerNode(int walksPerNode) {
      config.put("walksPerNode", walksPerNode);
      return this;
    }

    public Builder walkBufferSize(int walkBufferSize) {
      config.put("walkBufferSize", walkBufferSize);
      return this;
    }

    public Builder inOutFactor(double inOutFactor) {
      config.put("inOutFactor", inOutFactor);
      return this;
    }

    public Builder returnFactor(double returnFactor) {
      config.put("returnFactor", returnFactor);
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
     * Stores the value under "username", the key the constructor reads for usernameOverride.
     */
    public Builder usernameOverride(String usernameOverride) {
      config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional does nothing here, so any value put earlier under "username" is kept
     * rather than cleared; the other Optional overloads behave the same way.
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

    public Builder clientId(Optional<String> clientId) {
      clientId.ifPresent(actualclientId -> config.put("clientId", actualclientId));
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      config.put("clientSecret", clientSecret);
      return this;
    }

    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret", actualclientSecret));
      return this;
    }

    public Builder tenant(String tenant) {
      config.put("tenant", tenant);
      return this;
    }

    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(actualtenant -> config.put("tenant", actualtenant));
      return this;
    }

    /**
     * Takes any Object because the constructor hands the stored value to ConcurrencyConfig.parse.
     */
    public Builder concurrency(Object concurrency) {
      config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Also accepts any Object; the value is handed to JobId.parse during build.
     */
    public Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    public Builder relationshipWeightProperty(String relationshipWeightProperty) {
      config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
      return this;
    }

    public Builder randomSeed(Long randomSeed) {
      config.put("randomSeed", randomSeed);
      return this;
    }

    public Builder randomSeed(Optional<Long> randomSeed) {
      randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed", actualrandomSeed));
      return this;
    }

    /**
     * Stored raw; SourceNodesConfig.parseSourceNodes turns it into node ids during build.
     */
    public Builder sourceNodes(Object sourceNodes) {
      config.put("sourceNodes", sourceNodes);
      return this;
    }

    public Builder mutateProperty(String mutateProperty) {
      config.put("mutateProperty", mutateProperty);
      return this;
    }

    /**
     * The map goes through the full constructor, so a missing mutateProperty or an out-of-range
     * value makes build throw IllegalArgumentException.
     */
    public RandomWalkMutateConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new RandomWalkMutateConfigImpl(config);
    }
  }
}
