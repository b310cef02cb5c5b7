/*
 * Reads a random-walk stats configuration from a Cypher map into typed fields, checks each value,
 * and reports every failure at once instead of stopping at the first. The constructor reads each
 * key in its own try block, taking defaults from the interface's default methods, then runs two
 * cross-field checks and throws either the single error or one combined error.
 * graphStoreValidation repeats the same collect-then-throw pattern for checks that need a graph
 * store. toMap and configKeys describe the parsed values and accepted keys. Builder gathers raw
 * values in a map and passes them through the same constructor, so built configs get the same
 * validation.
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
import org.neo4j.gds.config.SourceNodesConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Defaults for absent keys come from RandomWalkStatsConfig.super calls, so changing a default in
 * the interface changes what this class stores when the key is missing.
 */
public final class RandomWalkStatsConfigImpl implements RandomWalkStatsConfig {
  /**
   * Holds a value of at least 2 once construction succeeds.
   */
  private int walkLength;

  /**
   * At least 1 after successful construction.
   */
  private int walksPerNode;

  /**
   * At least 1 after successful construction.
   */
  private int walkBufferSize;

  private double inOutFactor;

  private double returnFactor;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  /**
   * Filled from the map key "username", not "usernameOverride"; toMap and the Builder use the same
   * key.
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

  private Optional<Long> randomSeed;

  private List<Long> sourceNodes;

  /**
   * A key that fails leaves its field at the Java default (0, false or null), but the object is
   * never returned then, because any recorded error is thrown at the end.
   */
  public RandomWalkStatsConfigImpl(@NotNull CypherMapAccess config) {
    ArrayList<IllegalArgumentException> errors = new ArrayList<IllegalArgumentException>();
    try {
      // When "walkLength" is absent, the interface default is used and is still range-checked on
      // the next line.
      this.walkLength = config.getInt("walkLength", RandomWalkStatsConfig.super.walkLength());
      // With a lower bound of 2, walkLength 1 is reported as an error and 2 is accepted.
      CypherMapAccess.validateIntegerRange("walkLength", this.walkLength, 2, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    try {
      this.walksPerNode = config.getInt("walksPerNode", RandomWalkStatsConfig.super.walksPerNode());
      CypherMapAccess.validateIntegerRange("walksPerNode", this.walksPerNode, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    try {
      this.walkBufferSize = config.getInt("walkBufferSize", RandomWalkStatsConfig.super.walkBufferSize());
      CypherMapAccess.validateIntegerRange("walkBufferSize", this.walkBufferSize, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    try {
      // Both factors must be above 0.0. The upper bound is Double.MAX_VALUE, so any finite
      // positive value passes.
      this.inOutFactor = config.getDouble("inOutFactor", RandomWalkStatsConfig.super.inOutFactor());
      CypherMapAccess.validateDoubleRange("inOutFactor", this.inOutFactor, 0.0, Double.MAX_VALUE, false, true);
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    try {
      this.returnFactor = config.getDouble("returnFactor", RandomWalkStatsConfig.super.returnFactor());
      CypherMapAccess.validateDoubleRange("returnFactor", this.returnFactor, 0.0, Double.MAX_VALUE, false, true);
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    try {
      // getChecked against the raw List.class checks only that the value is a List; generic
      // erasure means the element types are not checked here.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", RandomWalkStatsConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", RandomWalkStatsConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    try {
      // The trim is applied only when a username is present; an absent key stays Optional.empty.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", RandomWalkStatsConfig.super.sudo());
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", RandomWalkStatsConfig.super.logProgress());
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
      // The value is fetched as a plain Object and turned into a Concurrency by
      // ConcurrencyConfig.parse, so the map may hold whatever forms that parser accepts, and the
      // Builder may pass a Concurrency object back in.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", RandomWalkStatsConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    try {
      // Like concurrency, jobId is taken as a raw Object and converted by JobId.parse.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", RandomWalkStatsConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    try {
      // The seed is requested as a Long, so a value of another type is reported against
      // "randomSeed".
      this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    try {
      // The raw value is converted to a List<Long> by SourceNodesConfig.parseSourceNodes, which is
      // why the Builder setter accepts any Object.
      this.sourceNodes = CypherMapAccess.failOnNull("sourceNodes", SourceNodesConfig.parseSourceNodes(config.getChecked("sourceNodes", RandomWalkStatsConfig.super.sourceNodes(), Object.class)));
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    try {
      // Cross-field checks run only after every field has been read. A NullPointerException is
      // dropped because a field that failed to parse is still null, and its own error is already
      // in the list.
      validateConcurrency();
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }catch (NullPointerException ignore) {}
    try {
      validateRelationshipWeightProperty();
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }catch (NullPointerException ignore) {}
    // One error is rethrown unchanged, so callers see the original message and type without the
    // combined header.
    if (!errors.isEmpty()) {
      if(errors.size() == 1) {
        throw errors.get(0);
      }
      // For two messages "a" and "b", the result is the header, a line separator, four tabs, "a",
      // a line separator, four tabs and "b"; the trailing suffix is empty.
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // Each original exception is kept as suppressed, so its stack trace still appears under the
      // combined error.
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
  }

  @Override
  public int walkLength() {
    return walkLength;
  }

  @Override
  public int walksPerNode() {
    return walksPerNode;
  }

  @Override
  public int walkBufferSize() {
    return walkBufferSize;
  }

  @Override
  public double inOutFactor() {
    return inOutFactor;
  }

  @Override
  public double returnFactor() {
    return returnFactor;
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
   * Runs four checks that need a concrete graph store and the selected labels and types. As in the
   * constructor, every failure is collected before anything is thrown. Unlike the constructor, no
   * NullPointerException is caught here.
   */
  @Override
  public void graphStoreValidation(
      GraphStore graphStore,
      Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    // Gathers every check's failure so all four checks run even when an earlier one fails.
    ArrayList<IllegalArgumentException> errors = new ArrayList<IllegalArgumentException>();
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
    try {
      validateSourceLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
        errors.add(e);
    }
    if (!errors.isEmpty()) {
      if(errors.size() == 1) {
        throw errors.get(0);
      }
      // The combined message uses the same header and tab layout as the constructor, so both
      // phases report errors the same way.
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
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
    // LinkedHashMap keeps insertion order, so keys come out in the same order as configKeys lists
    // them.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("walkLength", walkLength());
    map.put("walksPerNode", walksPerNode());
    map.put("walkBufferSize", walkBufferSize());
    map.put("inOutFactor", inOutFactor());
    map.put("returnFactor", returnFactor());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Optional values are written only when present, so an empty Optional leaves its key out of
    // the map entirely rather than mapping it to null.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // Concurrency and JobId are written in their rendered forms, not as the objects held in the
    // fields.
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
    // sourceNodes is always written, even when the list is empty.
    map.put("sourceNodes", sourceNodes());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists all 18 keys the constructor reads, including "username", the key behind
    // usernameOverride.
    return Arrays.asList("walkLength", "walksPerNode", "walkBufferSize", "inOutFactor", "returnFactor", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty", "randomSeed", "sourceNodes");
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
  public Optional<Long> randomSeed() {
    return randomSeed;
  }

  @Override
  public List<Long> sourceNodes() {
    return sourceNodes;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Values are stored raw and unchecked in a HashMap keyed by config key; nothing is validated
   * until build.
   */
  public static final class Builder {
    private final Map<String, Object> config;

    public Builder() {
      this.config = new HashMap<>();
    }

    /**
     * Copies every value of an existing config. The Optional overloads skip empty values, so those
     * keys stay absent and the constructor sees them as not given.
     */
    public static Builder from(RandomWalkStatsConfig baseConfig) {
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
      return builder;
    }

    public Builder walkLength(int walkLength) {
      this.config.put("walkLength", walkLength);
      return this;
    }

    public Builder walksPerNode(int walksPerNode) {
      this.config.put("walksPerNode", walksPerNode);
      return this;
    }

    public Builder walkBufferSize(int walkBufferSize) {
      this.config.put("walkBufferSize", walkBufferSize);
      return this;
    }

    public Builder inOutFactor(double inOutFactor) {
      this.config.put("inOutFactor", inOutFactor);
      return this;
    }

    public Builder returnFactor(double returnFactor) {
      this.config.put("returnFactor", returnFactor);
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
     * The String overload stores its argument under "username" as given, without trimming; the
     * constructor trims it when reading.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional leaves the map untouched, so a username set by an earlier call is kept
     * rather than cleared.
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

    public Builder clientId(String clientId) {
      this.config.put("clientId", clientId);
      return this;
    }

    /**
     * Same rule as usernameOverride: only a present value is written, and an empty Optional keeps
     * any earlier entry.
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
     * Takes Object because the constructor runs the value through ConcurrencyConfig.parse; from
     * passes the parsed Concurrency back in this way.
     */
    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Takes Object for the same reason: the constructor converts it with JobId.parse.
     */
    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    public Builder relationshipWeightProperty(String relationshipWeightProperty) {
      this.config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
      return this;
    }

    /**
     * A null Long is stored as given; the Optional overload below writes only present seeds.
     */
    public Builder randomSeed(Long randomSeed) {
      this.config.put("randomSeed", randomSeed);
      return this;
    }

    public Builder randomSeed(Optional<Long> randomSeed) {
      randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
      return this;
    }

    /**
     * Any form accepted by SourceNodesConfig.parseSourceNodes may be stored; from passes the
     * already parsed List<Long>.
     */
    public Builder sourceNodes(Object sourceNodes) {
      this.config.put("sourceNodes", sourceNodes);
      return this;
    }

    /**
     * Every call wraps the current map and runs the full constructor, so invalid values surface
     * here as an IllegalArgumentException, and later setter calls do not affect configs already
     * built.
     */
    public RandomWalkStatsConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new RandomWalkStatsConfigImpl(config);
    }
  }
}
