/*
 * Turns a Cypher-style parameter map into a typed, validated configuration for filtered node
 * similarity in write mode, and supplies a builder that produces the same object from individual
 * values. The constructor reads every key through CypherMapAccess, applies the interface default
 * when a key is absent, and converts the raw values with the matching parse or factory helpers. It
 * then runs the interface's validation hooks once all fields are assigned. Errors from every key
 * and hook are gathered and thrown together, so one call reports all bad arguments at once. toMap
 * and configKeys describe the same 26 keys in the same order, and the Builder feeds a plain map
 * back through the constructor, so built objects pass the same checks.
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
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.config.WriteRelationshipConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.similarity.filtering.NodeFilterSpec;
import org.neo4j.gds.similarity.filtering.NodeFilterSpecFactory;
import org.neo4j.gds.similarity.nodesim.ComponentSpec;
import org.neo4j.gds.similarity.nodesim.MetricSimilarityComputer;

@SuppressWarnings({"unchecked", "CheckReturnValue"})
public final class FilteredNodeSimilarityWriteConfigImpl implements FilteredNodeSimilarityWriteConfig {
  // Both node filters hold the result of NodeFilterSpecFactory.create, not the raw user value;
  // toMap turns them back into user form with NodeFilterSpecFactory.render.
  private NodeFilterSpec sourceNodeFilter;
  private NodeFilterSpec targetNodeFilter;
  private double similarityCutoff;
  // Holds the parsed metric as a builder object rather than a computed metric; toMap converts it
  // back with MetricSimilarityComputer.render.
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
  // Filled from the key "username", not "usernameOverride", which is why toMap, configKeys and the
  // Builder all use "username".
  private Optional<String> usernameOverride;
  private boolean sudo;
  private boolean logProgress;
  private Optional<String> clientId;
  private Optional<String> clientSecret;
  private Optional<String> tenant;
  // concurrency and writeConcurrency are parsed separately by ConcurrencyConfig.parse, each with
  // its own default, so one may differ from the other.
  private Concurrency concurrency;
  private JobId jobId;
  private Optional<String> relationshipWeightProperty;
  private String writeProperty;
  private Concurrency writeConcurrency;
  private boolean writeToResultStore;
  private String writeRelationshipType;

  public FilteredNodeSimilarityWriteConfigImpl(
      @NotNull CypherMapAccess config) {
    // Failures are collected here instead of thrown at once; each key sits in its own try block so
    // a bad key does not stop the others from being read and checked.
    java.util.ArrayList<IllegalArgumentException> errors = new java.util.ArrayList<>();
    try {
      // The raw value is fetched as Object, with the interface default when the key is absent, and
      // NodeFilterSpecFactory.create converts it; failOnNull turns a null result into an
      // IllegalArgumentException that names the key.
      this.sourceNodeFilter = CypherMapAccess.failOnNull("sourceNodeFilter",NodeFilterSpecFactory.create(config.getChecked("sourceNodeFilter",FilteredNodeSimilarityWriteConfig.super.sourceNodeFilter(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.targetNodeFilter = CypherMapAccess.failOnNull("targetNodeFilter",NodeFilterSpecFactory.create(config.getChecked("targetNodeFilter",FilteredNodeSimilarityWriteConfig.super.targetNodeFilter(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // getDouble falls back to the interface default when the key is missing; the range check
      // then rejects values outside 0.0 to 1.0, so 1.5 or -0.1 become errors.
      this.similarityCutoff = config.getDouble("similarityCutoff", FilteredNodeSimilarityWriteConfig.super.similarityCutoff());
      CypherMapAccess.validateDoubleRange("similarityCutoff",this.similarityCutoff,0.0,1.0,true,true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The metric arrives as an untyped value and MetricSimilarityComputer.parse maps it to a
      // computer builder; a parse failure that throws IllegalArgumentException is recorded like
      // any other key error.
      this.similarityMetric = CypherMapAccess.failOnNull("similarityMetric",MetricSimilarityComputer.parse(config.getChecked("similarityMetric",FilteredNodeSimilarityWriteConfig.super.similarityMetric(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.degreeCutoff = config.getInt("degreeCutoff", FilteredNodeSimilarityWriteConfig.super.degreeCutoff());
      // The lower bound is 1, so a degreeCutoff of 0 is reported as an error.
      CypherMapAccess.validateIntegerRange("degreeCutoff",this.degreeCutoff,1,Integer.MAX_VALUE,true,true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.upperDegreeCutoff = config.getInt("upperDegreeCutoff", FilteredNodeSimilarityWriteConfig.super.upperDegreeCutoff());
      // Checked only against its own range here, with the same lower bound of 1 as degreeCutoff.
      CypherMapAccess.validateIntegerRange("upperDegreeCutoff",this.upperDegreeCutoff,1,Integer.MAX_VALUE,true,true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.topK = config.getInt("topK", FilteredNodeSimilarityWriteConfig.super.topK());
      // topK and bottomK must be at least 1, while topN and bottomN below accept 0; for example
      // topK 0 fails and topN 0 passes.
      CypherMapAccess.validateIntegerRange("topK",this.topK,1,Integer.MAX_VALUE,true,true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.topN = config.getInt("topN", FilteredNodeSimilarityWriteConfig.super.topN());
      CypherMapAccess.validateIntegerRange("topN",this.topN,0,Integer.MAX_VALUE,true,true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Same bounds as topK, applied to the bottom variant.
      this.bottomK = config.getInt("bottomK", FilteredNodeSimilarityWriteConfig.super.bottomK());
      CypherMapAccess.validateIntegerRange("bottomK",this.bottomK,1,Integer.MAX_VALUE,true,true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Same bounds as topN, so 0 passes here as well.
      this.bottomN = config.getInt("bottomN", FilteredNodeSimilarityWriteConfig.super.bottomN());
      CypherMapAccess.validateIntegerRange("bottomN",this.bottomN,0,Integer.MAX_VALUE,true,true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // ComponentSpec.parse converts the raw value; failOnNull rejects a null parse result under
      // the key "useComponents".
      this.useComponents = CypherMapAccess.failOnNull("useComponents",ComponentSpec.parse(config.getChecked("useComponents",FilteredNodeSimilarityWriteConfig.super.useComponents(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // getChecked only verifies that the value is a List; the element type is not checked by this
      // call.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes",config.getChecked("relationshipTypes",FilteredNodeSimilarityWriteConfig.super.relationshipTypes(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels",config.getChecked("nodeLabels",FilteredNodeSimilarityWriteConfig.super.nodeLabels(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // An absent "username" key gives Optional.empty; a present value is trimmed by
      // BaseConfig::trim before it is stored.
      this.usernameOverride = CypherMapAccess.failOnNull("username",config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", FilteredNodeSimilarityWriteConfig.super.sudo());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", FilteredNodeSimilarityWriteConfig.super.logProgress());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // clientId, clientSecret and tenant have no interface default: an absent key gives an empty
      // Optional, and toMap then leaves the key out.
      this.clientId = CypherMapAccess.failOnNull("clientId",config.getOptional("clientId", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.clientSecret = CypherMapAccess.failOnNull("clientSecret",config.getOptional("clientSecret", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.tenant = CypherMapAccess.failOnNull("tenant",config.getOptional("tenant", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The raw concurrency value goes through ConcurrencyConfig.parse, and the interface default
      // is used when the key is absent.
      this.concurrency = CypherMapAccess.failOnNull("concurrency",ConcurrencyConfig.parse(config.getChecked("concurrency",FilteredNodeSimilarityWriteConfig.super.concurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // JobId.parse converts the raw value or the interface default; toMap renders it back with
      // JobId.asString.
      this.jobId = CypherMapAccess.failOnNull("jobId",JobId.parse(config.getChecked("jobId",FilteredNodeSimilarityWriteConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Absent means no weight property; toMap then omits the key.
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty",config.getOptional("relationshipWeightProperty", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // requireString gives no default, so a missing writeProperty becomes a collected error; the
      // name is then checked by WritePropertyConfig.validatePropertyName.
      this.writeProperty = CypherMapAccess.failOnNull("writeProperty",WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency",ConcurrencyConfig.parse(config.getChecked("writeConcurrency",FilteredNodeSimilarityWriteConfig.super.writeConcurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Plain boolean with an interface default, read like sudo and logProgress.
      this.writeToResultStore = config.getBool("writeToResultStore", FilteredNodeSimilarityWriteConfig.super.writeToResultStore());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Like writeProperty, this key is required, and its value must pass
      // WriteRelationshipConfig.validateRelationshipTypeName.
      this.writeRelationshipType = CypherMapAccess.failOnNull("writeRelationshipType",WriteRelationshipConfig.validateRelationshipTypeName(config.requireString("writeRelationshipType")));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The hooks run only after every field has been assigned because they read those fields. A
      // field whose parse failed keeps null or its zero value, so a hook may throw
      // NullPointerException; that exception is discarded, and only the parse error for that key
      // is reported.
      validate();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    try {
      // Same pattern for the concurrency hook: an IllegalArgumentException is recorded and a
      // NullPointerException is dropped.
      validateConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    try {
      // Same pattern for the relationship weight property hook.
      validateRelationshipWeightProperty();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    try {
      // Same pattern for the write concurrency hook, the last check before errors are reported.
      validateWriteConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
    }
    // A single error is rethrown unchanged so its own message and type reach the caller; only two
    // or more are merged.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      } else {
        // With messages "a" and "b" the result is the header, a line break, four tabs, "a", a line
        // break, four tabs, "b"; the empty suffix adds nothing after the last message.
        String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
        // Each original exception is attached as suppressed, so its stack trace stays available
        // under the combined error.
        errors.forEach(error -> combinedError.addSuppressed(error));
        throw combinedError;
      }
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

  // Runs five checks against the given graph store and the selected labels and types, collecting
  // their IllegalArgumentExceptions and merging them the same way the constructor does. Unlike the
  // constructor, it does not catch NullPointerException, so one would propagate straight away.
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    java.util.ArrayList<IllegalArgumentException> errors = new java.util.ArrayList<>();
    try {
      validateComponentProperty(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateNodeLabels(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      relationshipWeightValidation(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      validateGraphIsSuitableForWrite(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    // Same single-versus-combined rule as the constructor: one error is rethrown as is, two or
    // more are merged into one.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      } else {
        String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
        errors.forEach(error -> combinedError.addSuppressed(error));
        throw combinedError;
      }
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
    // LinkedHashMap keeps insertion order, so the keys come out in the same order as configKeys.
    // Parsed values are rendered back into user form, so the map can be fed to the constructor
    // again.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("sourceNodeFilter",NodeFilterSpecFactory.render(sourceNodeFilter()));
    map.put("targetNodeFilter",NodeFilterSpecFactory.render(targetNodeFilter()));
    map.put("similarityCutoff",similarityCutoff());
    map.put("similarityMetric",MetricSimilarityComputer.render(similarityMetric()));
    map.put("degreeCutoff",degreeCutoff());
    map.put("upperDegreeCutoff",upperDegreeCutoff());
    map.put("topK",topK());
    map.put("topN",topN());
    map.put("bottomK",bottomK());
    map.put("bottomN",bottomN());
    map.put("useComponents",ComponentSpec.render(useComponents()));
    map.put("relationshipTypes",relationshipTypes());
    map.put("nodeLabels",nodeLabels());
    // Empty optionals add no entry, so a config without a username yields a map without the
    // "username" key.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo",sudo());
    map.put("logProgress",logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    // Rendered through ConcurrencyConfig.render so the map holds a plain value rather than a
    // Concurrency object; writeConcurrency below is handled the same way.
    map.put("concurrency",ConcurrencyConfig.render(concurrency()));
    map.put("jobId",JobId.asString(jobId()));
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    map.put("writeProperty",writeProperty());
    map.put("writeConcurrency",ConcurrencyConfig.render(writeConcurrency()));
    map.put("writeToResultStore",writeToResultStore());
    map.put("writeRelationshipType",writeRelationshipType());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists all 26 accepted keys, including the optional ones that toMap may leave out, in the
    // same order toMap inserts them.
    return Arrays.asList("sourceNodeFilter","targetNodeFilter","similarityCutoff","similarityMetric","degreeCutoff","upperDegreeCutoff","topK","topN","bottomK","bottomN","useComponents","relationshipTypes","nodeLabels","username","sudo","logProgress","clientId","clientSecret","tenant","concurrency","jobId","relationshipWeightProperty","writeProperty","writeConcurrency","writeToResultStore","writeRelationshipType");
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

  @Override
  public String writeRelationshipType() {
    return writeRelationshipType;
  }

  // Returns an empty builder; until build is called, nothing is parsed or checked.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Raw values keyed by their config key names. Setting the same key twice keeps only the last
     * value, and a key never set is absent, so the constructor falls back to the default or
     * reports it as missing if it is required.
     */
    private final Map<String, Object> config = new HashMap<>();

    @SuppressWarnings({"unchecked", "CheckReturnValue"})
    public static Builder from(
        FilteredNodeSimilarityWriteConfig baseConfig) {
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
      builder.writeProperty(baseConfig.writeProperty());
      builder.writeConcurrency(baseConfig.writeConcurrency());
      builder.writeToResultStore(baseConfig.writeToResultStore());
      builder.writeRelationshipType(baseConfig.writeRelationshipType());
      return builder;
    }

    public Builder sourceNodeFilter(Object sourceNodeFilter) {
      this.config.put("sourceNodeFilter", sourceNodeFilter);
      return this;
    }

    public Builder targetNodeFilter(Object targetNodeFilter) {
      this.config.put("targetNodeFilter", targetNodeFilter);
      return this;
    }

    public Builder similarityCutoff(double similarityCutoff) {
      this.config.put("similarityCutoff", similarityCutoff);
      return this;
    }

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

    public Builder relationshipTypes(List<String> relationshipTypes) {
      this.config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    public Builder nodeLabels(List<String> nodeLabels) {
      this.config.put("nodeLabels", nodeLabels);
      return this;
    }

    /**
     * Stores the value under "username", the key the constructor reads; passing null stores a null
     * entry in the map.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * The Optional overloads write the key only when a value is present; an empty Optional leaves
     * any earlier value for that key in place.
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
     * Empty leaves "clientId" unset, so the built config reports Optional.empty unless a value was
     * set earlier.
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

    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(Object jobId) {
      this.config.put("jobId", jobId);
      return this;
    }

    public Builder relationshipWeightProperty(String relationshipWeightProperty) {
      this.config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    /**
     * Same present-only rule as the other Optional overloads, here for the weight property key.
     */
    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
      return this;
    }

    public Builder writeProperty(String writeProperty) {
      this.config.put("writeProperty", writeProperty);
      return this;
    }

    public Builder writeConcurrency(Object writeConcurrency) {
      this.config.put("writeConcurrency", writeConcurrency);
      return this;
    }

    public Builder writeToResultStore(boolean writeToResultStore) {
      this.config.put("writeToResultStore", writeToResultStore);
      return this;
    }

    public Builder writeRelationshipType(String writeRelationshipType) {
      this.config.put("writeRelationshipType", writeRelationshipType);
      return this;
    }

    public FilteredNodeSimilarityWriteConfig build() {
      // Wraps the collected map and hands it to the constructor, so a builder missing
      // writeProperty or writeRelationshipType fails at this point with the same collected errors
      // a Cypher call would get.
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new FilteredNodeSimilarityWriteConfigImpl(config);
    }
  }
}
