/*
 * Turns a Cypher map of ArticleRank write-mode settings into typed fields, checking every key and
 * gathering all failures so the caller sees every problem in one exception. The constructor reads
 * each key, using the interface's default when the key is absent. It range-checks the numeric
 * keys, then runs three cross-field checks that depend on the fields already set.
 * graphStoreValidation uses the same gathering pattern against a concrete graph store and
 * selection. toMap and configKeys render the settings back out. Builder collects a raw map and
 * sends it through this same constructor, so configs built in code pass identical validation.
 */
package org.neo4j.gds.pagerank;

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
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.scaling.ScalerFactory;

/**
 * Immutable once constructed: every field is set only in the constructor, and the class exposes
 * only getters.
 */
public final class ArticleRankWriteConfigImpl implements ArticleRankWriteConfig {
  private double dampingFactor;

  private double tolerance;

  private int maxIterations;

  private ScalerFactory scaler;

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

  private List<Long> sourceNodes;

  private String writeProperty;

  private Concurrency writeConcurrency;

  private boolean writeToResultStore;

  /**
   * Each key is parsed inside its own try block, so one bad value does not stop the remaining keys
   * from being checked. A field whose parse fails keeps its Java default (0, false or null), but
   * the constructor then throws, so such an object never escapes.
   */
  public ArticleRankWriteConfigImpl(@NotNull final CypherMapAccess config) {
    var errors = new ArrayList<IllegalArgumentException>();
    try {
      dampingFactor = config.getDouble("dampingFactor", ArticleRankWriteConfig.super.dampingFactor());
      // The bound flags here are true, false, while tolerance and maxIterations use true, true, so
      // the 1.0 upper bound is handled differently from their upper bounds.
      CypherMapAccess.validateDoubleRange("dampingFactor", dampingFactor, 0.0d, 1.0d, true, false);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      tolerance = config.getDouble("tolerance", ArticleRankWriteConfig.super.tolerance());
      CypherMapAccess.validateDoubleRange("tolerance", tolerance, 0.0d, Double.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      maxIterations = config.getInt("maxIterations", ArticleRankWriteConfig.super.maxIterations());
      // Rejects zero and negative counts, so the algorithm always runs at least one iteration.
      CypherMapAccess.validateIntegerRange("maxIterations", maxIterations, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The raw value is fetched as Object because it may be a name from Cypher or a ScalerFactory
      // copied in through Builder.from; parse handles both, and failOnNull turns a null result
      // into a recorded error.
      scaler = CypherMapAccess.failOnNull("scaler", ScalerFactory.parse(config.getChecked("scaler", ArticleRankWriteConfig.super.scaler(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", ArticleRankWriteConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", ArticleRankWriteConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The key is "username", not the field name; when present, the value is trimmed, and when
      // absent the field becomes an empty Optional.
      usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      sudo = config.getBool("sudo", ArticleRankWriteConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      logProgress = config.getBool("logProgress", ArticleRankWriteConfig.super.logProgress());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Parsed from a raw Object for the same reason as scaler: Builder.from hands back a
      // Concurrency instance rather than a number.
      concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", ArticleRankWriteConfig.super.concurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", ArticleRankWriteConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      sourceNodes = CypherMapAccess.failOnNull("sourceNodes", SourceNodesConfig.parseSourceNodes(config.getChecked("sourceNodes", ArticleRankWriteConfig.super.sourceNodes(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // writeProperty has no default: requireString fails when the key is missing, and the name is
      // then checked by validatePropertyName.
      writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", ArticleRankWriteConfig.super.writeConcurrency(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      writeToResultStore = config.getBool("writeToResultStore", ArticleRankWriteConfig.super.writeToResultStore());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    // The cross-field checks run only after every key has been read, because they inspect several
    // fields at once. A NullPointerException is swallowed because it arises when a field they read
    // was left null by an earlier failure that is already in the error list.
    try {
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {
    }
    try {
      validateRelationshipWeightProperty();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {
    }
    try {
      validateWriteConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignored) {
    }
    // A single error is rethrown unchanged. With two or more, for example a negative tolerance and
    // a missing writeProperty, the message starts with "Multiple errors in configuration
    // arguments:", and each message follows on its own line indented by four tabs. Each original
    // exception is attached as suppressed, so its stack trace is kept.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t","Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(error -> combinedError.addSuppressed(error));
      throw combinedError;
    }
  }

  /**
   * The damping factor
   */
  @Override
  public double dampingFactor() {
    return dampingFactor;
  }

  /**
   * Minimum change in scores between iterations
   */
  @Override
  public double tolerance() {
    return tolerance;
  }

  /**
   * Maximum number of iterations to run for
   */
  @Override
  public int maxIterations() {
    return maxIterations;
  }

  /**
   * Name of the scaler to use
   */
  @Override
  public ScalerFactory scaler() {
    // toMap converts this back to text with ScalerFactory.toString, so a round trip through toMap
    // and the builder yields an equal scaler.
    return scaler;
  }

  /**
   * Filter the graph by these relationship types
   */
  @Override
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  /**
   * Filter the graph by these node labels
   */
  @Override
  public List<String> nodeLabels() {
    return nodeLabels;
  }

  /**
   * Checks the settings against an actual graph store and the chosen labels and types, which the
   * constructor cannot do because it has no store. All five checks always run, and their failures
   * are combined exactly as in the constructor.
   */
  @Override
  public void graphStoreValidation(final GraphStore graphStore,
      final Collection<NodeLabel> selectedLabels,
      final Collection<RelationshipType> selectedRelationshipTypes) {
    var graphStoreErrors = new ArrayList<IllegalArgumentException>();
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
      validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    if (!graphStoreErrors.isEmpty()) {
      if (graphStoreErrors.size() == 1) {
        throw graphStoreErrors.get(0);
      }
      String combinedGraphStoreErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t","Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",""));
      IllegalArgumentException combinedGraphStoreError = new IllegalArgumentException(combinedGraphStoreErrorMsg);
      graphStoreErrors.forEach(graphStoreError -> combinedGraphStoreError.addSuppressed(graphStoreError));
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
   * A LinkedHashMap keeps keys in the order listed here. Empty Optionals are left out rather than
   * written as null, and scaler, concurrency and jobId are rendered to their string forms, so the
   * map can be fed back into the constructor.
   */
  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("dampingFactor", dampingFactor());
    map.put("tolerance", tolerance());
    map.put("maxIterations", maxIterations());
    map.put("scaler", ScalerFactory.toString(scaler()));
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Written under "username", the key the constructor reads, not under the getter's name.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    map.put("sourceNodes", sourceNodes());
    map.put("writeProperty", writeProperty());
    map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
    map.put("writeToResultStore", writeToResultStore());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists every key the constructor can read, including optional ones such as "username" and
    // "tenant" that toMap omits when they are empty.
    return Arrays.asList("dampingFactor", "tolerance", "maxIterations", "scaler", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty", "sourceNodes", "writeProperty", "writeConcurrency", "writeToResultStore");
  }

  /**
   * The client id for authentication
   */
  @Override
  public Optional<String> clientId() {
    return clientId;
  }

  /**
   * The client secret for authentication
   */
  @Override
  public Optional<String> clientSecret() {
    return clientSecret;
  }

  /**
   * The GDS tenant
   */
  @Override
  public Optional<String> tenant() {
    return tenant;
  }

  /**
   * Controls the number of concurrent threads to use
   */
  @Override
  public Concurrency concurrency() {
    // Already checked by validateConcurrency during construction, so callers can use it without
    // re-checking.
    return concurrency;
  }

  /**
   * String identifier for tracking and controling the execution of this task.
   */
  @Override
  public JobId jobId() {
    return jobId;
  }

  @Override
  public Optional<String> relationshipWeightProperty() {
    // Empty when the key is absent. It is checked once in the constructor and again against the
    // store by relationshipWeightValidation.
    return relationshipWeightProperty;
  }

  /**
   * The nodes to use for Personalized PageRank.
   */
  @Override
  public List<Long> sourceNodes() {
    // Produced by SourceNodesConfig.parseSourceNodes from whatever raw value was supplied, so it
    // holds node ids as Long regardless of the input form.
    return sourceNodes;
  }

  /**
   * Name of the property
   */
  @Override
  public String writeProperty() {
    return writeProperty;
  }

  /**
   * Controls the number of concurrent threads to use for writing the result data to Neo4j
   */
  @Override
  public Concurrency writeConcurrency() {
    // Parsed and checked the same way as concurrency, but only for the write phase, through
    // validateWriteConcurrency.
    return writeConcurrency;
  }

  @Override
  public boolean writeToResultStore() {
    return writeToResultStore;
  }

  /**
   * Each call returns a fresh Builder with an empty map, so keys left unset fall back to the
   * interface defaults at build time.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds raw, unvalidated values keyed by config name; a HashMap is enough because order matters
   * only in toMap. No check happens until build, so setters accept any value.
   */
  public static final class Builder {
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies every setting from an existing config, so the copy can be tweaked and rebuilt. Empty
     * Optionals go to the Optional overloads, which skip them, so the key stays absent and the
     * constructor again yields an empty Optional.
     */
    public static Builder from(ArticleRankWriteConfig baseConfig) {
      Builder builder = new Builder();
      builder.dampingFactor(baseConfig.dampingFactor());
      builder.tolerance(baseConfig.tolerance());
      builder.maxIterations(baseConfig.maxIterations());
      builder.scaler(baseConfig.scaler());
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
      builder.sourceNodes(baseConfig.sourceNodes());
      builder.writeProperty(baseConfig.writeProperty());
      builder.writeConcurrency(baseConfig.writeConcurrency());
      builder.writeToResultStore(baseConfig.writeToResultStore());
      return builder;
    }

    /**
     * The damping factor
     */
    public Builder dampingFactor(double dampingFactor) {
      config.put("dampingFactor", dampingFactor);
      return this;
    }

    /**
     * Minimum change in scores between iterations
     */
    public Builder tolerance(double tolerance) {
      config.put("tolerance", tolerance);
      return this;
    }

    /**
     * Maximum number of iterations to run for
     */
    public Builder maxIterations(int maxIterations) {
      config.put("maxIterations", maxIterations);
      return this;
    }

    /**
     * Name of the scaler to use
     */
    public Builder scaler(Object scaler) {
      // Accepts Object so that either a scaler name or a ScalerFactory instance can be stored;
      // ScalerFactory.parse in the constructor handles both.
      config.put("scaler", scaler);
      return this;
    }

    /**
     * Filter the graph by these relationship types
     */
    public Builder relationshipTypes(List<String> relationshipTypes) {
      config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    /**
     * Filter the graph by these node labels
     */
    public Builder nodeLabels(List<String> nodeLabels) {
      config.put("nodeLabels", nodeLabels);
      return this;
    }

    public Builder usernameOverride(String usernameOverride) {
      // Stored under "username" to match the key the constructor reads.
      config.put("username", usernameOverride);
      return this;
    }

    public Builder usernameOverride(Optional<String> usernameOverride) {
      // Adds the key only when a value is present, leaving any earlier value for "username" in
      // place when the Optional is empty.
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

    /**
     * The client id for authentication
     */
    public Builder clientId(String clientId) {
      config.put("clientId", clientId);
      return this;
    }

    /**
     * The client id for authentication
     */
    public Builder clientId(Optional<String> clientId) {
      // The same present-only rule applies to this overload and the other Optional overloads
      // below.
      clientId.ifPresent(actualclientId -> config.put("clientId", actualclientId));
      return this;
    }

    /**
     * The client secret for authentication
     */
    public Builder clientSecret(String clientSecret) {
      config.put("clientSecret", clientSecret);
      return this;
    }

    /**
     * The client secret for authentication
     */
    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret", actualclientSecret));
      return this;
    }

    /**
     * The GDS tenant
     */
    public Builder tenant(String tenant) {
      config.put("tenant", tenant);
      return this;
    }

    /**
     * The GDS tenant
     */
    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(actualtenant -> config.put("tenant", actualtenant));
      return this;
    }

    /**
     * Controls the number of concurrent threads to use
     */
    public Builder concurrency(Object concurrency) {
      // Accepts Object so that a number or a Concurrency instance from Builder.from both reach
      // ConcurrencyConfig.parse.
      config.put("concurrency", concurrency);
      return this;
    }

    /**
     * String identifier for tracking and controling the execution of this task.
     */
    public Builder jobId(Object jobId) {
      // Accepts Object so that an existing JobId or a raw value can be given; JobId.parse converts
      // it during construction.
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

    /**
     * The nodes to use for Personalized PageRank.
     */
    public Builder sourceNodes(Object sourceNodes) {
      // Left as Object because parseSourceNodes in the constructor decides which input forms are
      // allowed.
      config.put("sourceNodes", sourceNodes);
      return this;
    }

    /**
     * Name of the property
     */
    public Builder writeProperty(String writeProperty) {
      // Must be called before build, since the constructor requires this key and fails without it.
      config.put("writeProperty", writeProperty);
      return this;
    }

    /**
     * Controls the number of concurrent threads to use for writing the result data to Neo4j
     */
    public Builder writeConcurrency(Object writeConcurrency) {
      config.put("writeConcurrency", writeConcurrency);
      return this;
    }

    public Builder writeToResultStore(boolean writeToResultStore) {
      config.put("writeToResultStore", writeToResultStore);
      return this;
    }

    /**
     * All validation happens here: build throws IllegalArgumentException, combined when several
     * keys are wrong, instead of returning a partly filled config.
     */
    public ArticleRankWriteConfig build() {
      // this.config is the builder's raw map; the local variable of the same name wraps it for the
      // constructor.
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new ArticleRankWriteConfigImpl(config);
    }

  }
}
