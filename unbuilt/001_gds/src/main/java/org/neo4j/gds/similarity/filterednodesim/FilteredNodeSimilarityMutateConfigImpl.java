/*
 * Holds the settings for a filtered node-similarity run whose results are stored under a
 * relationship type and property. The constructor reads each key from a CypherMapAccess, falls
 * back to the interface's default where a key is missing, then converts and range-checks the
 * value. Every IllegalArgumentException is collected so that all bad keys are reported together
 * rather than one at a time. graphStoreValidation uses the same collect-then-throw pattern for
 * checks against a graph store. The Builder only gathers raw values in a map and hands them to
 * this constructor, so built objects pass the same parsing and checks as user input.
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

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.MutateRelationshipConfig;
import org.neo4j.gds.config.MutateRelationshipPropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.similarity.filtering.NodeFilterSpec;
import org.neo4j.gds.similarity.filtering.NodeFilterSpecFactory;
import org.neo4j.gds.similarity.nodesim.MetricSimilarityComputer;

/**
 * Instances are fully populated by the constructor and expose values only through getters, so a
 * successfully built object has already passed every per-key and cross-field check below.
 */
public final class FilteredNodeSimilarityMutateConfigImpl implements FilteredNodeSimilarityMutateConfig {
  /**
   * Parsed from the raw "sourceNodeFilter" value by NodeFilterSpecFactory.create; toMap turns it
   * back into its rendered form with NodeFilterSpecFactory.render.
   */
  private  NodeFilterSpec sourceNodeFilter;

  private  NodeFilterSpec targetNodeFilter;

  private  double similarityCutoff;

  /**
   * Holds the result of MetricSimilarityComputer.parse rather than the raw user value; toMap
   * converts it back with MetricSimilarityComputer.render.
   */
  private  MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric;

  private  int degreeCutoff;

  private  int upperDegreeCutoff;

  private  int topK;

  private  int topN;

  private  int bottomK;

  private  int bottomN;

  private  List<String> relationshipTypes;

  private  List<String> nodeLabels;

  /**
   * Read from the key "username", not "usernameOverride", and trimmed when present; empty when
   * that key is absent, because no default is supplied.
   */
  private  Optional<String> usernameOverride;

  private  boolean sudo;

  private  boolean logProgress;

  private  int concurrency;

  /**
   * Parsed with JobId.parse from the raw value or the interface default, and written back by toMap
   * as JobId.asString.
   */
  private  JobId jobId;

  /**
   * Empty when the key is absent; no default is read for this key.
   */
  private  Optional<String> relationshipWeightProperty;

  private  String mutateProperty;

  private  String mutateRelationshipType;

  /**
   * Each key is handled in its own try block so that one bad value does not stop the remaining
   * keys from being read and checked. A field whose block fails keeps its Java default (null, 0 or
   * false), and the constructor throws before returning in that case.
   */
  public FilteredNodeSimilarityMutateConfigImpl(@NotNull CypherMapAccess config) {
    // Collects every failure so the caller sees all problems in one exception.
    var errors_ = new ArrayList<IllegalArgumentException>();
    try {
      // getChecked falls back to the interface default when the key is missing, and failOnNull
      // turns a null result from the factory into an IllegalArgumentException that this block then
      // collects.
      this.sourceNodeFilter = CypherMapAccess.failOnNull("sourceNodeFilter", org.neo4j.gds.similarity.filtering.NodeFilterSpecFactory.create(config.getChecked("sourceNodeFilter", FilteredNodeSimilarityMutateConfig.super.sourceNodeFilter(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      this.targetNodeFilter = CypherMapAccess.failOnNull("targetNodeFilter", org.neo4j.gds.similarity.filtering.NodeFilterSpecFactory.create(config.getChecked("targetNodeFilter", FilteredNodeSimilarityMutateConfig.super.targetNodeFilter(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      this.similarityCutoff = config.getDouble("similarityCutoff", FilteredNodeSimilarityMutateConfig.super.similarityCutoff());
      // Values outside 0 to 1 are rejected, so for example 1.5 adds an error naming
      // "similarityCutoff" while the other keys are still processed.
      org.neo4j.gds.core.CypherMapAccess.validateDoubleRange("similarityCutoff", this.similarityCutoff, 0D, 1D,true, true);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      this.similarityMetric = CypherMapAccess.failOnNull("similarityMetric", org.neo4j.gds.similarity.nodesim.MetricSimilarityComputer.parse(config.getChecked("similarityMetric", FilteredNodeSimilarityMutateConfig.super.similarityMetric(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      this.degreeCutoff = config.getInt("degreeCutoff", FilteredNodeSimilarityMutateConfig.super.degreeCutoff());
      // The lower bound is 1, so a degreeCutoff of 0 or any negative number is reported as an
      // error.
      org.neo4j.gds.core.CypherMapAccess.validateIntegerRange("degreeCutoff", this.degreeCutoff, 1, Integer.MAX_VALUE,true, true);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      this.upperDegreeCutoff = config.getInt("upperDegreeCutoff", FilteredNodeSimilarityMutateConfig.super.upperDegreeCutoff());
      org.neo4j.gds.core.CypherMapAccess.validateIntegerRange("upperDegreeCutoff", this.upperDegreeCutoff, 1, Integer.MAX_VALUE,true, true);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      this.topK = config.getInt("topK", FilteredNodeSimilarityMutateConfig.super.topK());
      org.neo4j.gds.core.CypherMapAccess.validateIntegerRange("topK", this.topK, 1, Integer.MAX_VALUE,true, true);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      this.topN = config.getInt("topN", FilteredNodeSimilarityMutateConfig.super.topN());
      // Unlike topK, which must be at least 1, topN accepts 0.
      org.neo4j.gds.core.CypherMapAccess.validateIntegerRange("topN", this.topN, 0, Integer.MAX_VALUE,true, true);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      this.bottomK = config.getInt("bottomK", FilteredNodeSimilarityMutateConfig.super.bottomK());
      // bottomK shares topK's minimum of 1, while bottomN below accepts 0 like topN.
      org.neo4j.gds.core.CypherMapAccess.validateIntegerRange("bottomK", this.bottomK, 1, Integer.MAX_VALUE,true, true);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      this.bottomN = config.getInt("bottomN", FilteredNodeSimilarityMutateConfig.super.bottomN());
      org.neo4j.gds.core.CypherMapAccess.validateIntegerRange("bottomN", this.bottomN, 0, Integer.MAX_VALUE,true, true);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      // Only checks that the value is a List; the element types are not checked here.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", FilteredNodeSimilarityMutateConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", FilteredNodeSimilarityMutateConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      // The trimmed value is kept only when the key is present, so a config without "username"
      // yields Optional.empty().
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", FilteredNodeSimilarityMutateConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", FilteredNodeSimilarityMutateConfig.super.logProgress());
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      // No range check is done here; validateConcurrency below runs the bound checks after all
      // fields are set.
      this.concurrency = config.getInt("concurrency", FilteredNodeSimilarityMutateConfig.super.concurrency());
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      this.jobId = CypherMapAccess.failOnNull("jobId", org.neo4j.gds.core.utils.progress.JobId.parse(config.getChecked("jobId", FilteredNodeSimilarityMutateConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      // requireString gives this key no default, so a missing "mutateProperty" is always collected
      // as an error; the name is then checked by validateProperty.
      this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateRelationshipPropertyConfig.validateProperty(config.requireString("mutateProperty")));
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      // Also required, with no default; the type name is checked by
      // validateMutateRelationshipTypeIdentifier before it is stored.
      this.mutateRelationshipType = CypherMapAccess.failOnNull("mutateRelationshipType", MutateRelationshipConfig.validateMutateRelationshipTypeIdentifier(config.requireString("mutateRelationshipType")));
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    // The cross-field checks run only after every key has been read. A field left null by an
    // earlier failure can make them throw NullPointerException; that is swallowed so only the
    // original parse error is reported.
    try {
      validate();
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    } catch (NullPointerException ignored) {
    }
    try {
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    } catch (NullPointerException ignored) {
    }
    try {
      validateRelationshipWeightProperty();
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    } catch (NullPointerException ignored) {
    }

    // A single failure is rethrown unchanged, so its message and type stay exactly as the failing
    // check produced them.
    if (!errors_.isEmpty()) {
      if (errors_.size() == 1) {
        throw errors_.get(0);
      } else {

        // With errors "a" and "b" the message is the header, a line separator, four tabs and "a",
        // then a line separator, four tabs and "b".
        var combinedErrorMsg_ = errors_.stream()
            .map(Throwable::getMessage)
            .collect(java.util.stream.Collectors.joining(
                System.lineSeparator() + "\t\t\t\t",
                "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                ""
                )
            );

        var combinedError_ = new IllegalArgumentException(combinedErrorMsg_);

        // Attaching each original exception as suppressed keeps its own stack trace reachable from
        // the combined one.
        errors_.forEach(combinedError_::addSuppressed);

        throw combinedError_;
      }
    }
  }

  @Override
  public NodeFilterSpec sourceNodeFilter() {
    return this.sourceNodeFilter;
  }

  @Override
  public NodeFilterSpec targetNodeFilter() {
    return this.targetNodeFilter;
  }

  @Override
  public double similarityCutoff() {
    return this.similarityCutoff;
  }

  @Override
  public MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric() {
    return this.similarityMetric;
  }

  @Override
  public int degreeCutoff() {
    return this.degreeCutoff;
  }

  @Override
  public int upperDegreeCutoff() {
    return this.upperDegreeCutoff;
  }

  @Override
  public int topK() {
    return this.topK;
  }

  @Override
  public int topN() {
    return this.topN;
  }

  @Override
  public int bottomK() {
    return this.bottomK;
  }

  @Override
  public int bottomN() {
    return this.bottomN;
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
   * Runs four checks against the graph store and the selected labels and types, each one
   * independent of the others. Failures are gathered and thrown with the same single-or-combined
   * rule used by the constructor.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {


    var errors_ = new ArrayList<IllegalArgumentException>();
    try {
      // Each check is wrapped separately so that, for example, a bad node label does not hide a
      // bad relationship type or weight property.
      validateNodeLabels(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      validateRelationshipTypes(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      relationshipWeightValidation(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }
    try {
      validateMutateRelationships(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors_.add(e);
    }

    // One failure is rethrown as is; two or more become one IllegalArgumentException with a
    // multi-line message and the originals attached as suppressed.
    if (!errors_.isEmpty()) {
      if (errors_.size() == 1) {
        throw errors_.get(0);
      } else {

        var combinedErrorMsg_ = errors_.stream()
            .map(Throwable::getMessage)
            .collect(java.util.stream.Collectors.joining(
                System.lineSeparator() + "\t\t\t\t",
                "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                ""
                )
            );

        var combinedError_ = new IllegalArgumentException(combinedErrorMsg_);

        errors_.forEach(combinedError_::addSuppressed);

        throw combinedError_;
      }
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
   * Lists each key the constructor reads, including "username" for usernameOverride. The order
   * matches the order in which the constructor reads them.
   */
  @Override
  public Collection<String> configKeys() {
    return Arrays.asList("sourceNodeFilter","targetNodeFilter","similarityCutoff","similarityMetric","degreeCutoff","upperDegreeCutoff","topK","topN","bottomK","bottomN","relationshipTypes","nodeLabels","username","sudo","logProgress","concurrency","jobId","relationshipWeightProperty","mutateProperty","mutateRelationshipType"
    );
  }

  /**
   * Builds an insertion-ordered map using the same keys the constructor reads. Parsed values are
   * rendered back into their map form, and empty optionals are left out entirely.
   */
  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    // Filters and the metric are stored in rendered form rather than as the parsed objects held in
    // the fields.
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
    map.put("relationshipTypes",relationshipTypes());
    map.put("nodeLabels",nodeLabels());
    // When no username was given the key is left out, which reads back as an empty Optional.
    usernameOverride().ifPresent(username -> map.put("username",username));
    map.put("sudo",sudo());
    map.put("logProgress",logProgress());
    map.put("concurrency",concurrency());
    map.put("jobId",JobId.asString(jobId()));
    // Left out when empty, matching the constructor, which reads this key with no default.
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty",relationshipWeightProperty));
    map.put("mutateProperty",mutateProperty());
    map.put("mutateRelationshipType",mutateRelationshipType());
    return map;
  }

  @Override
  public int concurrency() {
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
  public String mutateProperty() {
    return this.mutateProperty;
  }

  @Override
  public String mutateRelationshipType() {
    return this.mutateRelationshipType;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Values are stored raw and nothing is checked until build, so a setter accepts any value,
   * including one the constructor will later reject.
   */
  public static final class Builder {
    /**
     * A HashMap, so a later call for the same key replaces the earlier value.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies each value from an existing config through the setters below. Optionals that are
     * empty leave their keys unset, so the rebuilt config sees them as absent.
     */
    public static Builder from(FilteredNodeSimilarityMutateConfig baseConfig) {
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
      builder.relationshipTypes(baseConfig.relationshipTypes());
      builder.nodeLabels(baseConfig.nodeLabels());
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
      builder.mutateProperty(baseConfig.mutateProperty());
      builder.mutateRelationshipType(baseConfig.mutateRelationshipType());
      return builder;
    }

    /**
     * Takes an Object because the constructor runs the value through NodeFilterSpecFactory.create.
     */
    public Builder sourceNodeFilter(Object sourceNodeFilter) {
      config.put("sourceNodeFilter",sourceNodeFilter);
      return this;
    }

    public Builder targetNodeFilter(Object targetNodeFilter) {
      config.put("targetNodeFilter",targetNodeFilter);
      return this;
    }

    public Builder similarityCutoff(double similarityCutoff) {
      config.put("similarityCutoff",similarityCutoff);
      return this;
    }

    /**
     * Takes an Object because the constructor converts it with MetricSimilarityComputer.parse.
     */
    public Builder similarityMetric(Object similarityMetric) {
      config.put("similarityMetric",similarityMetric);
      return this;
    }

    public Builder degreeCutoff(int degreeCutoff) {
      config.put("degreeCutoff",degreeCutoff);
      return this;
    }

    public Builder upperDegreeCutoff(int upperDegreeCutoff) {
      config.put("upperDegreeCutoff",upperDegreeCutoff);
      return this;
    }

    public Builder topK(int topK) {
      config.put("topK",topK);
      return this;
    }

    public Builder topN(int topN) {
      config.put("topN",topN);
      return this;
    }

    public Builder bottomK(int bottomK) {
      config.put("bottomK",bottomK);
      return this;
    }

    public Builder bottomN(int bottomN) {
      config.put("bottomN",bottomN);
      return this;
    }

    public Builder relationshipTypes(List<String> relationshipTypes) {
      config.put("relationshipTypes",relationshipTypes);
      return this;
    }

    public Builder nodeLabels(List<String> nodeLabels) {
      config.put("nodeLabels",nodeLabels);
      return this;
    }

    /**
     * Stores under "username", the key the constructor reads; a null argument is put into the map
     * as is.
     */
    public Builder usernameOverride(String usernameOverride) {
      config.put("username",usernameOverride);
      return this;
    }

    /**
     * An empty Optional leaves the "username" key untouched, so the built config keeps an empty
     * usernameOverride unless another value was already set.
     */
    public Builder usernameOverride(Optional<String> usernameOverride) {
      usernameOverride.ifPresent(actualusernameOverride -> config.put("username",actualusernameOverride));
      return this;
    }

    public Builder sudo(boolean sudo) {
      config.put("sudo",sudo);
      return this;
    }

    public Builder logProgress(boolean logProgress) {
      config.put("logProgress",logProgress);
      return this;
    }

    public Builder concurrency(int concurrency) {
      config.put("concurrency",concurrency);
      return this;
    }

    /**
     * Takes an Object because the constructor runs it through JobId.parse.
     */
    public Builder jobId(Object jobId) {
      config.put("jobId",jobId);
      return this;
    }

    public Builder relationshipWeightProperty(String relationshipWeightProperty) {
      config.put("relationshipWeightProperty",relationshipWeightProperty);
      return this;
    }

    /**
     * An empty Optional adds no entry, so the key stays absent and the constructor yields
     * Optional.empty().
     */
    public Builder relationshipWeightProperty(
        Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> config.put("relationshipWeightProperty",actualrelationshipWeightProperty));
      return this;
    }

    /**
     * Must be set before build, since the constructor requires this key and has no default for it.
     */
    public Builder mutateProperty(String mutateProperty) {
      config.put("mutateProperty",mutateProperty);
      return this;
    }

    public Builder mutateRelationshipType(String mutateRelationshipType) {
      config.put("mutateRelationshipType",mutateRelationshipType);
      return this;
    }

    /**
     * Wraps the collected map with CypherMapWrapper.create and runs the full constructor. Every
     * parse and validation error therefore surfaces here as an IllegalArgumentException, for
     * example when mutateProperty or mutateRelationshipType was never set.
     */
    public FilteredNodeSimilarityMutateConfig build() {
      var config = CypherMapWrapper.create(this.config);
      return new FilteredNodeSimilarityMutateConfigImpl(config);
    }

  }
}
