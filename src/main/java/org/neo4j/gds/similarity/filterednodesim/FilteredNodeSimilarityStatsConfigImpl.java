/*
 * Turns a map of user-supplied options into a typed configuration and checks it. The constructor
 * reads each key from a CypherMapAccess, falling back to the interface's default methods, and
 * parses or range-checks the value. It collects every IllegalArgumentException so that one call
 * reports all bad keys together. The getters return the values fixed in the constructor, and toMap
 * renders them back into map form. The nested Builder gathers raw values in a plain map and sends
 * them through that same constructor, so objects built in code get the same validation as objects
 * parsed from a map.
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

/**
 * Every field is assigned only inside the constructor and there are no setters, so an instance
 * keeps the values that passed validation. A field whose key failed stays at its Java default, but
 * then the constructor throws.
 */
public final class FilteredNodeSimilarityStatsConfigImpl implements FilteredNodeSimilarityStatsConfig {
  private NodeFilterSpec sourceNodeFilter;
  private NodeFilterSpec targetNodeFilter;
  private double similarityCutoff;
  private MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric;
  private int degreeCutoff;
  /**
   * Read and range-checked exactly like degreeCutoff, under its own key.
   */
  private int upperDegreeCutoff;
  private int topK;
  private int topN;
  private int bottomK;
  private int bottomN;
  private ComponentSpec useComponents;
  private List<String> relationshipTypes;
  private List<String> nodeLabels;
  /**
   * Stored under the map key "username", not "usernameOverride". This is the name that toMap,
   * configKeys and the Builder also use.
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
   * Each key is read in its own try block so that one bad value does not stop the others from
   * being checked. FilteredNodeSimilarityStatsConfig.super calls the interface's default methods,
   * which supply the value used when a key is absent from the map.
   */
  public FilteredNodeSimilarityStatsConfigImpl(@NotNull CypherMapAccess config) {
      // Holds the failures from every step, in the order the keys are read, so the final message
      // lists them in that order.
      ArrayList<IllegalArgumentException> errors = new ArrayList<>();
      try {
          // Object.class lets the key hold any value type. NodeFilterSpecFactory.create decides
          // what forms it accepts and turns the value into a NodeFilterSpec.
          this.sourceNodeFilter = CypherMapAccess.failOnNull("sourceNodeFilter", NodeFilterSpecFactory.create(config.getChecked("sourceNodeFilter", FilteredNodeSimilarityStatsConfig.super.sourceNodeFilter(), Object.class)));
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          this.targetNodeFilter = CypherMapAccess.failOnNull("targetNodeFilter", NodeFilterSpecFactory.create(config.getChecked("targetNodeFilter", FilteredNodeSimilarityStatsConfig.super.targetNodeFilter(), Object.class)));
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          this.similarityCutoff = config.getDouble("similarityCutoff", FilteredNodeSimilarityStatsConfig.super.similarityCutoff());
          // The value is read first and then checked against the bounds 0.0 and 1.0, so a cutoff
          // of 1.5 is rejected here. A value of the wrong type fails inside getDouble instead.
          CypherMapAccess.validateDoubleRange("similarityCutoff", this.similarityCutoff, 0.0, 1.0, true, true);
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          this.similarityMetric = CypherMapAccess.failOnNull("similarityMetric", MetricSimilarityComputer.parse(config.getChecked("similarityMetric", FilteredNodeSimilarityStatsConfig.super.similarityMetric(), Object.class)));
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          this.degreeCutoff = config.getInt("degreeCutoff", FilteredNodeSimilarityStatsConfig.super.degreeCutoff());
          // The lower bound of 1 means a degree cutoff of 0 or any negative number is added to the
          // errors.
          CypherMapAccess.validateIntegerRange("degreeCutoff", this.degreeCutoff, 1, Integer.MAX_VALUE, true, true);
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          this.upperDegreeCutoff = config.getInt("upperDegreeCutoff", FilteredNodeSimilarityStatsConfig.super.upperDegreeCutoff());
          CypherMapAccess.validateIntegerRange("upperDegreeCutoff", this.upperDegreeCutoff, 1, Integer.MAX_VALUE, true, true);
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          this.topK = config.getInt("topK", FilteredNodeSimilarityStatsConfig.super.topK());
          // topK and bottomK start their range at 1, while topN and bottomN start at 0. So topK
          // set to 0 fails here, but topN set to 0 passes this check.
          CypherMapAccess.validateIntegerRange("topK", this.topK, 1, Integer.MAX_VALUE, true, true);
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          this.topN = config.getInt("topN", FilteredNodeSimilarityStatsConfig.super.topN());
          // Same shape as topK, but with a lower bound of 0, so only negative values such as -1
          // fail.
          CypherMapAccess.validateIntegerRange("topN", this.topN, 0, Integer.MAX_VALUE, true, true);
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          this.bottomK = config.getInt("bottomK", FilteredNodeSimilarityStatsConfig.super.bottomK());
          CypherMapAccess.validateIntegerRange("bottomK", this.bottomK, 1, Integer.MAX_VALUE, true, true);
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          this.bottomN = config.getInt("bottomN", FilteredNodeSimilarityStatsConfig.super.bottomN());
          CypherMapAccess.validateIntegerRange("bottomN", this.bottomN, 0, Integer.MAX_VALUE, true, true);
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          // ComponentSpec.parse receives the raw value, or the interface default, and turns it
          // into the spec stored in useComponents.
          this.useComponents = CypherMapAccess.failOnNull("useComponents", ComponentSpec.parse(config.getChecked("useComponents", FilteredNodeSimilarityStatsConfig.super.useComponents(), Object.class)));
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          // Because of type erasure, List.class can only check that the value is a list. The
          // element types of relationshipTypes are not checked by this call.
          this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", FilteredNodeSimilarityStatsConfig.super.relationshipTypes(), List.class));
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", FilteredNodeSimilarityStatsConfig.super.nodeLabels(), List.class));
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          // The key has no interface default: getOptional yields an empty Optional when "username"
          // is missing. A present value is passed through BaseConfig::trim before it is stored.
          this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          this.sudo = config.getBool("sudo", FilteredNodeSimilarityStatsConfig.super.sudo());
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          this.logProgress = config.getBool("logProgress", FilteredNodeSimilarityStatsConfig.super.logProgress());
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          // clientId, clientSecret and tenant are all optional strings with no default. When one
          // is absent it stays an empty Optional, and toMap then leaves it out.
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
          // ConcurrencyConfig.parse turns the raw value into a Concurrency object. That object is
          // what validateConcurrency later checks.
          this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", FilteredNodeSimilarityStatsConfig.super.concurrency(), Object.class)));
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          // JobId.parse receives the supplied value, or the interface default when none is given,
          // and produces the stored JobId.
          this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", FilteredNodeSimilarityStatsConfig.super.jobId(), Object.class)));
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          // Read last among the fields because validateRelationshipWeightProperty, called below,
          // comes after it.
          this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      try {
          // The checks that span several fields run only after every field has been attempted. If
          // an earlier key failed, its field is still null and a check can throw
          // NullPointerException. That exception is dropped so the user sees only the original
          // error for that key.
          validate();
      } catch(IllegalArgumentException e) {
          errors.add(e);
      } catch (NullPointerException ignored) {}
      try {
          // Same pattern as validate(): an IllegalArgumentException is collected, and a
          // NullPointerException caused by an earlier failed field is ignored.
          validateConcurrency();
      } catch(IllegalArgumentException e) {
          errors.add(e);
      } catch (NullPointerException ignored) {}
      try {
          // Same error handling as the two checks above it.
          validateRelationshipWeightProperty();
      } catch(IllegalArgumentException e) {
          errors.add(e);
      } catch (NullPointerException ignored) {}
      // With no errors the constructor simply returns. A single error is rethrown unchanged, so
      // its exception and message reach the caller as they were.
      if(!errors.isEmpty()) {
          if(errors.size() == 1) {
              throw errors.get(0);
          } else {
              // Several errors are joined under one header line, each on its own line indented by
              // four tabs. For example, topK=0 plus bottomK=0 gives the header followed by two
              // indented messages.
              String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
              IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
              // Each original exception is attached as suppressed so its stack trace survives
              // inside the combined error.
              errors.forEach(error -> combinedError.addSuppressed(error));
              throw combinedError;
          }
      }
  }

  /**
   * This and the following getters return the values parsed in the constructor without further
   * work.
   */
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

  /**
   * Returns the list obtained from the map or the default.
   */
  @Override
  public List<String> relationshipTypes() {
    return relationshipTypes;
  }

  @Override
  public List<String> nodeLabels() {
    return nodeLabels;
  }

  /**
   * Checks the parsed values against a concrete graph store, using the labels and relationship
   * types the caller has already selected. It runs four checks, each isolated like the
   * constructor's key reads, and combines their errors the same way.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
      ArrayList<IllegalArgumentException> errors = new ArrayList<>();
      try {
          // The selected labels and relationship types are passed unchanged to every check.
          validateComponentProperty(graphStore, selectedLabels, selectedRelationshipTypes);
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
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
          // The relationship weight check runs last, but because errors are collected, its order
          // only affects where its message appears in a combined error.
          relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
      } catch(IllegalArgumentException e) {
          errors.add(e);
      }
      // The same single-or-combined error reporting as at the end of the constructor.
      if(!errors.isEmpty()) {
          if(errors.size() == 1) {
              throw errors.get(0);
          } else {
              String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
              IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
              errors.forEach(error -> combinedError.addSuppressed(error));
              throw combinedError;
          }
      }
  }

  /**
   * Empty when no "username" key was given, since this field has no default.
   */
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
    // A LinkedHashMap keeps entries in insertion order, which here follows the order of
    // configKeys.
    Map<String, Object> map = new LinkedHashMap<>();
    // Parsed values are rendered back to their map form rather than stored as objects: filters
    // through NodeFilterSpecFactory.render, and further down the metric, components, concurrency
    // and jobId through their own render functions.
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
    // Optional keys are added only when present, so an absent username, clientId, clientSecret,
    // tenant or weight property produces no entry rather than a null value.
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    // The JobId is written out as a string via JobId.asString.
    map.put("jobId", JobId.asString(jobId()));
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    return map;
  }

  /**
   * Lists 22 key names, one for each field, using "username" in place of usernameOverride. These
   * are the same names the constructor reads.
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
   * Returns a Builder with an empty map, so every key it is not given falls back to the interface
   * default when build runs.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gathers raw option values under their map key names. Nothing is parsed or validated until
   * build.
   */
  public static final class Builder {
     /**
      * Later calls for the same key overwrite the earlier value, because HashMap.put replaces it.
      */
     private final Map<String, Object> config = new HashMap<>();

     /**
      * Copies every accessor of an existing config into a new builder, so a caller can change a
      * few options and build again. Parsed values such as NodeFilterSpec are stored as they are
      * and handed back to the constructor's parse calls.
      */
     public static Builder from(FilteredNodeSimilarityStatsConfig baseConfig) {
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
        // The Optional overloads are chosen here, so an empty username, clientId, clientSecret,
        // tenant or weight property leaves its key unset instead of storing null.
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
      * Takes Object so that either a raw user value or an already parsed object can be stored. The
      * constructor's NodeFilterSpecFactory.create call interprets it.
      */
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
      * This String overload puts the value even when it is null. The Optional overload below skips
      * an empty value.
      */
     public Builder usernameOverride(String usernameOverride) {
        this.config.put("username", usernameOverride);
        return this;
      }

     public Builder usernameOverride(Optional<String> usernameOverride) {
        // An empty Optional does nothing, so a username set earlier in the chain is kept rather
        // than removed.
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

     public Builder clientId(Optional<String> clientId) {
        // Same rule as usernameOverride: an empty Optional leaves any earlier clientId in place.
        clientId.ifPresent(actualclientId -> this.config.put("clientId", actualclientId));
        return this;
      }

     public Builder clientSecret(String clientSecret) {
        this.config.put("clientSecret", clientSecret);
        return this;
      }

     public Builder clientSecret(Optional<String> clientSecret) {
        // An empty Optional keeps any clientSecret already put into the map.
        clientSecret.ifPresent(actualclientSecret -> this.config.put("clientSecret", actualclientSecret));
        return this;
      }

     public Builder tenant(String tenant) {
        this.config.put("tenant", tenant);
        return this;
      }

     public Builder tenant(Optional<String> tenant) {
        // An empty Optional keeps any tenant already put into the map.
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

     public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
        // An empty Optional leaves any earlier relationshipWeightProperty in place.
        relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
        return this;
      }

      /**
       * Wraps the collected map in a CypherMapWrapper and runs the full constructor. All parsing,
       * range checks and combined error reporting therefore happen here, and build can throw
       * IllegalArgumentException. The builder's map is not cleared, so build can be called again
       * after more changes.
       */
      public FilteredNodeSimilarityStatsConfig build() {
        CypherMapWrapper config = CypherMapWrapper.create(this.config);
        return new FilteredNodeSimilarityStatsConfigImpl(config);
      }
  }
}
