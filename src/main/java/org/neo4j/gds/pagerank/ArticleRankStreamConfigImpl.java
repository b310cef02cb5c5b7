/*
 * Reads ArticleRank stream settings from a Cypher-style map, checks each one, and serves them back
 * through the ArticleRankStreamConfig accessors. The constructor parses every key in its own try
 * block and uses the interface default when a key is absent. It gathers each
 * IllegalArgumentException, runs two cross-field checks, then throws once with every problem.
 * graphStoreValidation uses the same collect-then-throw pattern for checks against a graph store.
 * toMap and configKeys report the parsed values under the same keys the constructor reads, and the
 * nested Builder fills a plain map with those keys and passes it through CypherMapWrapper into the
 * constructor, so built instances go through identical parsing.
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
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.config.SourceNodesConfig;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.scaling.ScalerFactory;

/**
 * Holds values fixed at construction: fields are assigned only in the constructor and exposed only
 * through getters, with no setters.
 */
public final class ArticleRankStreamConfigImpl implements ArticleRankStreamConfig {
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

  /**
   * Each key is parsed on its own so that one bad value does not hide errors in later keys. A
   * field whose parse throws keeps its Java default (0, false or null) until the constructor
   * finally throws.
   */
  public ArticleRankStreamConfigImpl(@NotNull org.neo4j.gds.core.CypherMapAccess config) {
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      this.dampingFactor = config.getDouble("dampingFactor", ArticleRankStreamConfig.super.dampingFactor());
      // The range is 0.0 to 1.0, but the last flag is false here, while tolerance and
      // maxIterations pass true for both bounds, so the upper end 1.0 is handled differently from
      // theirs.
      org.neo4j.gds.core.CypherMapAccess.validateDoubleRange("dampingFactor", this.dampingFactor, 0.0d, 1.0d, true, false);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.tolerance = config.getDouble("tolerance", ArticleRankStreamConfig.super.tolerance());
      org.neo4j.gds.core.CypherMapAccess.validateDoubleRange("tolerance", this.tolerance, 0.0d, Double.MAX_VALUE, true, true);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.maxIterations = config.getInt("maxIterations", ArticleRankStreamConfig.super.maxIterations());
      // The lower bound of 1 keeps zero and negative iteration counts out.
      org.neo4j.gds.core.CypherMapAccess.validateIntegerRange("maxIterations", this.maxIterations, 1, Integer.MAX_VALUE, true, true);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The value is read as a plain Object so ScalerFactory.parse can take whatever form the
      // caller supplied. Builder.from stores an already parsed ScalerFactory under this key, so a
      // rebuilt config also reaches this parse call.
      this.scaler = org.neo4j.gds.core.CypherMapAccess.failOnNull("scaler", ScalerFactory.parse(config.getChecked("scaler", ArticleRankStreamConfig.super.scaler(), Object.class)));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Read as a raw List, so the element type is not checked here; the default comes from the
      // interface when the key is absent.
      this.relationshipTypes = org.neo4j.gds.core.CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", ArticleRankStreamConfig.super.relationshipTypes(), List.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = org.neo4j.gds.core.CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", ArticleRankStreamConfig.super.nodeLabels(), List.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The map key is "username" even though the field is usernameOverride. The value is trimmed
      // via BaseConfig::trim, and an absent key gives an empty Optional rather than a default.
      this.usernameOverride = org.neo4j.gds.core.CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(org.neo4j.gds.config.BaseConfig::trim));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", ArticleRankStreamConfig.super.sudo());
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", ArticleRankStreamConfig.super.logProgress());
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // clientId, clientSecret and tenant are optional strings with no default; an absent key
      // leaves an empty Optional, which toMap later omits.
      this.clientId = org.neo4j.gds.core.CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.clientSecret = org.neo4j.gds.core.CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.tenant = org.neo4j.gds.core.CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // ConcurrencyConfig.parse turns the raw value into a Concurrency; toMap converts it back
      // with ConcurrencyConfig.render.
      this.concurrency = org.neo4j.gds.core.CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", ArticleRankStreamConfig.super.concurrency(), Object.class)));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // JobId.parse accepts the raw value or the interface default; toMap writes it back as a
      // string through JobId.asString.
      this.jobId = org.neo4j.gds.core.CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", ArticleRankStreamConfig.super.jobId(), Object.class)));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipWeightProperty = org.neo4j.gds.core.CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // SourceNodesConfig.parseSourceNodes converts the raw value into a list of Long ids.
      this.sourceNodes = org.neo4j.gds.core.CypherMapAccess.failOnNull("sourceNodes", SourceNodesConfig.parseSourceNodes(config.getChecked("sourceNodes", ArticleRankStreamConfig.super.sourceNodes(), Object.class)));
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    // Validations may hit fields left unset by failed parsing above; those errors are already recorded.
    try {
      // Runs only after all parsing because it reads fields set above; an IllegalArgumentException
      // joins the collected errors, not thrown at once.
      validateConcurrency();
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    catch (NullPointerException npe) {
    }
    try {
      // Relies on relationshipWeightProperty having been parsed above, so it must stay after that
      // block.
      validateRelationshipWeightProperty();
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    catch (NullPointerException npe) {
    }
    // One error is rethrown unchanged, keeping its own message. Several are merged: errors "a" and
    // "b" give "Multiple errors in configuration arguments:", a line separator, four tabs, "a",
    // another separator, four tabs, "b".
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // Each original is attached as suppressed so its stack trace survives inside the combined
      // exception.
      errors.forEach(error -> {
        combinedError.addSuppressed(error);
      });
      throw combinedError;
    }
  }

  @Override
  public double dampingFactor() {
    return this.dampingFactor;
  }

  @Override
  public double tolerance() {
    return this.tolerance;
  }

  @Override
  public int maxIterations() {
    return this.maxIterations;
  }

  @Override
  public ScalerFactory scaler() {
    return this.scaler;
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
   * Runs four graph-store checks in a fixed order and collects their IllegalArgumentExceptions.
   * Unlike the constructor, it does not catch NullPointerException, so any other exception type
   * leaves at once and skips the later checks.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore,
      Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateSourceLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException e) {
      errors.add(e);
    }
    // Same merging as in the constructor: a single error is rethrown as is, several are joined
    // into one message with the originals suppressed.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(error -> {
        combinedError.addSuppressed(error);
      });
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

  /**
   * Builds the output in a LinkedHashMap so entries keep the insertion order below. Optional
   * settings that are empty are left out entirely rather than written as null.
   */
  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> __DIGEST_INTERNAL_DO_NOT_USE_outputMap = new LinkedHashMap<>();
    __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("dampingFactor", dampingFactor());
    __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("tolerance", tolerance());
    __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("maxIterations", maxIterations());
    // Values parsed into objects (scaler, concurrency, jobId) are converted back to their rendered
    // form rather than stored as the objects themselves.
    __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("scaler", ScalerFactory.toString(scaler()));
    __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("relationshipTypes", relationshipTypes());
    __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("nodeLabels", nodeLabels());
    // usernameOverride is written under "username", the same key the constructor reads it from.
    usernameOverride().ifPresent(username -> __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("username", username));
    __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("sudo", sudo());
    __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("tenant", tenant));
    __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("concurrency", ConcurrencyConfig.render(concurrency()));
    __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("jobId", JobId.asString(jobId()));
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("relationshipWeightProperty", relationshipWeightProperty));
    __DIGEST_INTERNAL_DO_NOT_USE_outputMap.put("sourceNodes", sourceNodes());
    return __DIGEST_INTERNAL_DO_NOT_USE_outputMap;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists all sixteen keys whether or not they were set. toMap can emit only these keys but
    // leaves out the empty optional ones.
    return Arrays.asList("dampingFactor", "tolerance", "maxIterations", "scaler", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty", "sourceNodes");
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
  public Optional<String> relationshipWeightProperty() {
    return this.relationshipWeightProperty;
  }

  @Override
  public List<Long> sourceNodes() {
    return this.sourceNodes;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gathers raw values in a HashMap keyed by the config names. Nothing is checked until build(),
   * so a bad value only fails there.
   */
  public static final class Builder {
    private final Map<String, Object> config;

    /**
     * Copies every accessor of an existing config. The Optional overloads skip empty values, so
     * absent options stay absent and the constructor leaves them empty again. Already parsed
     * objects such as the ScalerFactory, Concurrency and JobId go into the Object-typed setters
     * and are parsed again on build.
     */
    public static Builder from(ArticleRankStreamConfig baseConfig) {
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
      return builder;
    }

    public Builder() {
      this.config = new HashMap<>();
    }

    public Builder dampingFactor(double dampingFactor) {
      config.put("dampingFactor", dampingFactor);
      return this;
    }

    public Builder tolerance(double tolerance) {
      config.put("tolerance", tolerance);
      return this;
    }

    public Builder maxIterations(int maxIterations) {
      config.put("maxIterations", maxIterations);
      return this;
    }

    /**
     * Takes Object so either a raw user value or a parsed ScalerFactory can be stored, matching
     * the Object read in the constructor.
     */
    public Builder scaler(Object scaler) {
      config.put("scaler", scaler);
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
     * Stores the value as given, null included. The Optional overload below writes the key only
     * when a value is present.
     */
    public Builder usernameOverride(String usernameOverride) {
      config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional leaves any value already stored under "username" in place instead of
     * removing it.
     */
    public Builder usernameOverride(Optional<String> usernameOverride) {
      usernameOverride.ifPresent(actualusernameOverride -> this.config.put("username", actualusernameOverride));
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
     * Same pattern as usernameOverride: the String overload always writes the key, while this one
     * writes it only when a value is present.
     */
    public Builder clientId(Optional<String> clientId) {
      clientId.ifPresent(actualclientId -> this.config.put("clientId", actualclientId));
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      config.put("clientSecret", clientSecret);
      return this;
    }

    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(actualclientSecret -> this.config.put("clientSecret", actualclientSecret));
      return this;
    }

    public Builder tenant(String tenant) {
      config.put("tenant", tenant);
      return this;
    }

    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(actualtenant -> this.config.put("tenant", actualtenant));
      return this;
    }

    /**
     * Takes Object so both a raw value and a parsed Concurrency reach ConcurrencyConfig.parse in
     * the constructor.
     */
    public Builder concurrency(Object concurrency) {
      config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Takes Object so that Builder.from can pass an existing JobId for JobId.parse to handle.
     */
    public Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    public Builder relationshipWeightProperty(String relationshipWeightProperty) {
      config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    /**
     * An empty Optional leaves the key absent, so the constructor yields an empty
     * relationshipWeightProperty.
     */
    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
      return this;
    }

    /**
     * Any form accepted by SourceNodesConfig.parseSourceNodes may be stored here; it is only
     * converted in the constructor.
     */
    public Builder sourceNodes(Object sourceNodes) {
      config.put("sourceNodes", sourceNodes);
      return this;
    }

    /**
     * Wraps the collected map and runs the full constructor, so every range check and cross-field
     * check happens here. Any invalid setting surfaces as an IllegalArgumentException from this
     * call.
     */
    public ArticleRankStreamConfig build() {
      org.neo4j.gds.core.CypherMapWrapper config = org.neo4j.gds.core.CypherMapWrapper.create(this.config);
      return new ArticleRankStreamConfigImpl(config);
    }
  }
}
