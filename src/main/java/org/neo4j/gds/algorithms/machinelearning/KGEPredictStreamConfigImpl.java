/*
 * Turns a map of user-supplied procedure arguments into typed settings for streaming predictions
 * from node embeddings and a relationship-type embedding. The constructor reads each key on its
 * own, takes defaults from the interface's default methods where a key may be absent, and gathers
 * every parse failure so they are all reported in one exception. graphStoreValidation runs the
 * checks against a graph store, gathering errors the same way. toMap and configKeys give the
 * settings back under the same key names. Builder only collects raw values in a map, and build
 * sends them through the same constructor, so both paths share all parsing and validation.
 */
package org.neo4j.gds.algorithms.machinelearning;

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

/**
 * Fields are not final, but the shown code assigns them only in the constructor, and no setter
 * exists.
 */
@SuppressWarnings({"all"})
public final class KGEPredictStreamConfigImpl implements KGEPredictStreamConfig {
  private  NodeFilterSpec sourceNodeFilter;
  private  NodeFilterSpec targetNodeFilter;
  private  List<String> relationshipTypes;
  private  String nodeEmbeddingProperty;
  private  List<Double> relationshipTypeEmbedding;
  private  ScoreFunction scoringFunction;
  private  int topK;
  private  List<String> nodeLabels;
  private  Optional<String> usernameOverride;
  private  boolean sudo;
  private  boolean logProgress;
  private  Optional<String> clientId;
  private  Optional<String> clientSecret;
  private  Optional<String> tenant;
  private  Concurrency concurrency;
  private  JobId jobId;

  @SuppressWarnings("Unchecked")
  public KGEPredictStreamConfigImpl(
      @NotNull CypherMapAccess config
      )
      throws IllegalArgumentException {
    // Each key is parsed inside its own try block so that one bad value does not hide the others;
    // every IllegalArgumentException lands here and is thrown once at the end.
    List<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // getChecked takes the interface default when the key is absent, and
      // NodeFilterSpecFactory.create turns the raw value into a NodeFilterSpec before failOnNull
      // is applied under the key's name.
      this.sourceNodeFilter = CypherMapAccess.failOnNull("sourceNodeFilter", NodeFilterSpecFactory.create(config.getChecked("sourceNodeFilter", KGEPredictStreamConfig.super.sourceNodeFilter(), Object.class)));
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.targetNodeFilter = CypherMapAccess.failOnNull("targetNodeFilter", NodeFilterSpecFactory.create(config.getChecked("targetNodeFilter", KGEPredictStreamConfig.super.targetNodeFilter(), Object.class)));
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // The cast is unchecked: only the List type is checked here, not the type of its elements.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", (List<String>)config.getChecked("relationshipTypes", KGEPredictStreamConfig.super.relationshipTypes(), List.class));
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // This key and the next three have no default and are read with require* calls, so leaving
      // any of them out is reported as an error instead of being filled in.
      this.nodeEmbeddingProperty = CypherMapAccess.failOnNull("nodeEmbeddingProperty", config.requireString("nodeEmbeddingProperty"));
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.relationshipTypeEmbedding = CypherMapAccess.failOnNull("relationshipTypeEmbedding", (List<Double>)config.requireChecked("relationshipTypeEmbedding", List.class));
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // The raw value is read as a plain Object and turned into a ScoreFunction by
      // ScoreFunction.parse, so its accepted forms are decided there.
      this.scoringFunction = CypherMapAccess.failOnNull("scoringFunction", ScoreFunction.parse(config.requireChecked("scoringFunction", Object.class)));
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // The value is stored first and then range-checked against 1 and Integer.MAX_VALUE; for
      // example, topK 0 is read, then rejected, and the rejection joins the error list.
      this.topK = config.requireInt("topK");
      CypherMapAccess.validateIntegerRange("topK", this.topK, 1, Integer.MAX_VALUE, true, true);
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", (List<String>)config.getChecked("nodeLabels", KGEPredictStreamConfig.super.nodeLabels(), List.class));
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // The user key is "username" while the field and accessor are usernameOverride;
      // BaseConfig::trim is applied only when a value is present.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // sudo and logProgress fall back to the interface defaults when absent.
      this.sudo = config.getBool("sudo", KGEPredictStreamConfig.super.sudo());
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.logProgress = config.getBool("logProgress", KGEPredictStreamConfig.super.logProgress());
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // clientId, clientSecret and tenant have no default; they are read as optional strings.
      this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // The raw concurrency value goes through ConcurrencyConfig.parse, with the interface default
      // used when the key is missing.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", KGEPredictStreamConfig.super.concurrency(), Object.class)));
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // The jobId is parsed from a raw value or from the interface default, in the same way as
      // concurrency.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", KGEPredictStreamConfig.super.jobId(), Object.class)));
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    try {
      // Cross-field validation runs last, after every field has had its chance to be assigned; a
      // NullPointerException from it is swallowed rather than added to the list.
      this.validateConcurrency();
    }
    catch (IllegalArgumentException ex) {
      errors.add(ex);
    }
    catch (NullPointerException ignore) {}
    // A single error is rethrown unchanged, so callers see its original type and message.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      // With several errors the message is a header followed by each message on its own line,
      // indented by four tabs; for two errors it reads "Multiple errors in configuration
      // arguments:", a newline and four tabs, the first message, a newline and four tabs, then the
      // second message.
      String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // The original exceptions are attached as suppressed, so their stack traces survive in the
      // combined error.
      errors.forEach(error -> combinedError.addSuppressed(error));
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
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  @Override
  public String nodeEmbeddingProperty() {
    return nodeEmbeddingProperty;
  }

  @Override
  public List<Double> relationshipTypeEmbedding() {
    return relationshipTypeEmbedding;
  }

  @Override
  public ScoreFunction scoringFunction() {
    return scoringFunction;
  }

  @Override
  public int topK() {
    return topK;
  }

  @Override
  public List<String> nodeLabels() {
    return nodeLabels;
  }

  @Override
  @SuppressWarnings("Unchecked")
  public void graphStoreValidation(
      GraphStore graphStore,
      Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    // The four checks always run in this order (source filter, target filter, labels, relationship
    // types), and each runs even if an earlier one failed.
    List<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
    try {
      this.validateSourceNodeFilter(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException ex) {
      graphStoreErrors.add(ex);
    }
    try {
      this.validateTargetNodeFilter(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException ex) {
      graphStoreErrors.add(ex);
    }
    try {
      this.validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException ex) {
      graphStoreErrors.add(ex);
    }
    try {
      this.validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    }
    catch (IllegalArgumentException ex) {
      graphStoreErrors.add(ex);
    }
    // Errors are combined by the same rule as in the constructor: one error is rethrown as is,
    // several are merged into one message with the originals suppressed.
    if (!graphStoreErrors.isEmpty()) {
      if (graphStoreErrors.size() == 1) {
        throw graphStoreErrors.get(0);
      }
      String graphStoreErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      IllegalArgumentException graphStoreError = new IllegalArgumentException(graphStoreErrorMsg);
      graphStoreErrors.forEach(error -> graphStoreError.addSuppressed(error));
      throw graphStoreError;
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
    // A LinkedHashMap keeps insertion order, so the keys come out in the same order as configKeys
    // lists them.
    Map<String, Object> map = new LinkedHashMap<>();
    // Parsed objects are turned back into plain forms by render, toString and asString, so the map
    // holds no filter, score, concurrency or job objects.
    map.put("sourceNodeFilter", NodeFilterSpecFactory.render(sourceNodeFilter()));
    map.put("targetNodeFilter", NodeFilterSpecFactory.render(targetNodeFilter()));
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeEmbeddingProperty", nodeEmbeddingProperty());
    map.put("relationshipTypeEmbedding", relationshipTypeEmbedding());
    map.put("scoringFunction", ScoreFunction.toString(scoringFunction()));
    map.put("topK", topK());
    map.put("nodeLabels", nodeLabels());
    // Empty optionals are left out of the map entirely instead of being put as null; the user key
    // "username" is used here, not the field name.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Sixteen keys, the same ones the constructor reads and toMap may write, including "username"
    // rather than usernameOverride.
    return Arrays.asList("sourceNodeFilter", "targetNodeFilter", "relationshipTypes", "nodeEmbeddingProperty", "relationshipTypeEmbedding", "scoringFunction", "topK", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId");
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

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Values are stored raw under the user-facing keys; nothing is parsed or checked until build.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies every accessor into a new builder; parsed objects such as NodeFilterSpec,
     * ScoreFunction, Concurrency and JobId go in as plain Objects and are handed to the matching
     * parse or create call again at build.
     */
    public static Builder from(KGEPredictStreamConfig baseConfig) {
      Builder builder = new Builder();
      builder.sourceNodeFilter(baseConfig.sourceNodeFilter());
      builder.targetNodeFilter(baseConfig.targetNodeFilter());
      builder.relationshipTypes(baseConfig.relationshipTypes());
      builder.nodeEmbeddingProperty(baseConfig.nodeEmbeddingProperty());
      builder.relationshipTypeEmbedding(baseConfig.relationshipTypeEmbedding());
      builder.scoringFunction(baseConfig.scoringFunction());
      builder.topK(baseConfig.topK());
      builder.nodeLabels(baseConfig.nodeLabels());
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.clientId(baseConfig.clientId());
      builder.clientSecret(baseConfig.clientSecret());
      builder.tenant(baseConfig.tenant());
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      return builder;
    }

    /**
     * Typed as Object because the constructor hands this value to NodeFilterSpecFactory.create,
     * which receives it as an Object.
     */
    public  Builder sourceNodeFilter(Object sourceNodeFilter) {
      this.config.put("sourceNodeFilter", sourceNodeFilter);
      return this;
    }

    public  Builder targetNodeFilter(Object targetNodeFilter) {
      this.config.put("targetNodeFilter", targetNodeFilter);
      return this;
    }

    public  Builder relationshipTypes(List<String> relationshipTypes) {
      this.config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    public  Builder nodeEmbeddingProperty(String nodeEmbeddingProperty) {
      this.config.put("nodeEmbeddingProperty", nodeEmbeddingProperty);
      return this;
    }

    public  Builder relationshipTypeEmbedding(List<Double> relationshipTypeEmbedding) {
      this.config.put("relationshipTypeEmbedding", relationshipTypeEmbedding);
      return this;
    }

    public  Builder scoringFunction(Object scoringFunction) {
      this.config.put("scoringFunction", scoringFunction);
      return this;
    }

    /**
     * The value is boxed into the map and not range-checked here; a value below 1 fails only when
     * build is called.
     */
    public  Builder topK(int topK) {
      this.config.put("topK", topK);
      return this;
    }

    public  Builder nodeLabels(List<String> nodeLabels) {
      this.config.put("nodeLabels", nodeLabels);
      return this;
    }

    /**
     * Puts the value even when it is null, unlike the Optional overload below.
     */
    public  Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional leaves the key untouched, so an earlier value for "username" stays in
     * place.
     */
    public  Builder usernameOverride(Optional<String> usernameOverride) {
      usernameOverride.ifPresent(actualusernameOverride -> config.put("username", actualusernameOverride));
      return this;
    }

    public  Builder sudo(boolean sudo) {
      this.config.put("sudo", sudo);
      return this;
    }

    public  Builder logProgress(boolean logProgress) {
      this.config.put("logProgress", logProgress);
      return this;
    }

    public  Builder clientId(String clientId) {
      this.config.put("clientId", clientId);
      return this;
    }

    /**
     * Same rule as the username overload: only a present value is put.
     */
    public  Builder clientId(Optional<String> clientId) {
      clientId.ifPresent(actualclientId -> config.put("clientId", actualclientId));
      return this;
    }

    public  Builder clientSecret(String clientSecret) {
      this.config.put("clientSecret", clientSecret);
      return this;
    }

    public  Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret", actualclientSecret));
      return this;
    }

    public  Builder tenant(String tenant) {
      this.config.put("tenant", tenant);
      return this;
    }

    public  Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(actualtenant -> config.put("tenant", actualtenant));
      return this;
    }

    /**
     * Accepts any Object because parsing is deferred to ConcurrencyConfig.parse in the
     * constructor.
     */
    public  Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    public  Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    @SuppressWarnings("Unchecked")
    public KGEPredictStreamConfig build() {
      // Wraps the collected map and runs the full constructor, so a missing required key or a bad
      // value surfaces here as an IllegalArgumentException, combined as described above.
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new KGEPredictStreamConfigImpl(config);
    }
  }
}
