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
import org.neo4j.gds.config.WriteConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.config.WriteRelationshipConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.similarity.filtering.NodeFilterSpec;
import org.neo4j.gds.similarity.filtering.NodeFilterSpecFactory;
import org.neo4j.gds.similarity.nodesim.MetricSimilarityComputer;

/**
 * Configuration for the filtered node similarity write mode, read from a Cypher map. All parsing
 * and validation happen in the constructor, which throws if any key is invalid, so an existing
 * instance has passed every check below.
 */
@SuppressWarnings("all")
public final class FilteredNodeSimilarityWriteConfigImpl implements FilteredNodeSimilarityWriteConfig {
  /**
   * Fields are not final because each one is assigned inside its own try block, and a final field
   * must be assigned on every path. If a parse fails, its field keeps the Java default (null, 0 or
   * false), but the constructor then throws, so such an instance is never returned.
   */
  private NodeFilterSpec sourceNodeFilter;
  private NodeFilterSpec targetNodeFilter;
  private double similarityCutoff;
  private MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric;
  private int degreeCutoff;
  private int upperDegreeCutoff;
  private int topK;
  private int topN;
  private int bottomK;
  private int bottomN;
  private List<String> relationshipTypes;
  private List<String> nodeLabels;
  private Optional<String> usernameOverride;
  private boolean sudo;
  private boolean logProgress;
  private int concurrency;
  private JobId jobId;
  private Optional<String> relationshipWeightProperty;
  private String writeProperty;
  private int writeConcurrency;
  private Optional<WriteConfig.ArrowConnectionInfo> arrowConnectionInfo;
  private String writeRelationshipType;

  /**
   * Constructor for the {@code FilteredNodeSimilarityWriteConfig}-object.
   * @param config config map object containing the needed parameters
   */
  @SuppressWarnings({"unchecked", "deprecation"})
  public FilteredNodeSimilarityWriteConfigImpl(
      final @NotNull CypherMapAccess config) {
    // Errors are collected rather than thrown at once, so that one call reports every bad key
    // together instead of one per attempt.
    final ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      // When the key is absent, the interface default is used. The raw value may be any Object and
      // is turned into a spec by the factory.
      this.sourceNodeFilter = CypherMapAccess.failOnNull("sourceNodeFilter", NodeFilterSpecFactory.create(config.getChecked("sourceNodeFilter", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.sourceNodeFilter(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.targetNodeFilter = CypherMapAccess.failOnNull("targetNodeFilter", NodeFilterSpecFactory.create(config.getChecked("targetNodeFilter", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.targetNodeFilter(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The range check runs only after a successful read, so a value of the wrong type reports
      // one error for this key, not two.
      this.similarityCutoff = config.getDouble("similarityCutoff", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.similarityCutoff());
      // Both bounds are inclusive: 0.0 and 1.0 are accepted, while -0.1 and 1.5 are rejected.
      CypherMapAccess.validateDoubleRange("similarityCutoff", this.similarityCutoff, 0.0, 1.0, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.similarityMetric = CypherMapAccess.failOnNull("similarityMetric", MetricSimilarityComputer.parse(config.getChecked("similarityMetric", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.similarityMetric(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.degreeCutoff = config.getInt("degreeCutoff", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.degreeCutoff());
      // The lower bound of 1 applies to degreeCutoff, upperDegreeCutoff, topK and bottomK. The
      // ordering between degreeCutoff and upperDegreeCutoff is not checked here.
      CypherMapAccess.validateIntegerRange("degreeCutoff", this.degreeCutoff, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.upperDegreeCutoff = config.getInt("upperDegreeCutoff", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.upperDegreeCutoff());
      CypherMapAccess.validateIntegerRange("upperDegreeCutoff", this.upperDegreeCutoff, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.topK = config.getInt("topK", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.topK());
      CypherMapAccess.validateIntegerRange("topK", this.topK, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.topN = config.getInt("topN", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.topN());
      // topN and bottomN accept 0, while topK and bottomK require at least 1.
      CypherMapAccess.validateIntegerRange("topN", this.topN, 0, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.bottomK = config.getInt("bottomK", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.bottomK());
      CypherMapAccess.validateIntegerRange("bottomK", this.bottomK, 1, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.bottomN = config.getInt("bottomN", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.bottomN());
      CypherMapAccess.validateIntegerRange("bottomN", this.bottomN, 0, Integer.MAX_VALUE, true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The List.class token checks only that the value is a list. Because of erasure, the element
      // types are not verified here.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.relationshipTypes(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.nodeLabels(), List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The map key is "username", not "usernameOverride". The value is trimmed on read, and an
      // absent key gives an empty Optional rather than a default.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.<String>getOptional("username", String.class).map(BaseConfig::trim));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.logProgress());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // concurrency has no range check at this point. validateConcurrency runs on it after every
      // field has been read.
      this.concurrency = config.getInt("concurrency", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.concurrency());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.jobId(), Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // No default applies here: an absent key means the relationships are treated as unweighted
      // by this config, i.e. the Optional stays empty.
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.<String>getOptional("relationshipWeightProperty", String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // writeProperty has no default. A missing key or an invalid property name is reported as an
      // error.
      this.writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.writeConcurrency = config.getInt("writeConcurrency", org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig.super.writeConcurrency());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.arrowConnectionInfo = CypherMapAccess.failOnNull("arrowConnectionInfo", config.<Object>getOptional("arrowConnectionInfo", Object.class).map(WriteConfig.ArrowConnectionInfo::parse));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // writeRelationshipType is also required, and its name is checked by
      // WriteRelationshipConfig.
      this.writeRelationshipType = CypherMapAccess.failOnNull("writeRelationshipType", WriteRelationshipConfig.validateRelationshipTypeName(config.requireString("writeRelationshipType")));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The cross-field validators run only after every field assignment has been attempted,
      // because they read those fields. A field left null by an earlier failure can make them
      // throw NullPointerException. That exception is dropped, since the parse error for that
      // field is already in the list.
      this.validate();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignore) {
      // we have already caught that problem
    }
    try {
      this.validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignore) {
      // we have already caught that problem
    }
    try {
      this.validateRelationshipWeightProperty();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignore) {
      // we have already caught that problem
    }
    try {
      this.validateWriteConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException ignore) {
      // we have already caught that problem
    }
    // With no errors the constructor returns normally. With exactly one error, that exception is
    // rethrown unchanged, keeping its own message and stack trace.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      // The messages are joined under one header, each on its own line indented by four tabs. For
      // example, errors "a" and "b" give "Multiple errors in configuration arguments:" + newline +
      // four tabs + "a" + newline + four tabs + "b".
      final String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      final IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      // The original exceptions are attached as suppressed, so their stack traces are not lost in
      // the combined error.
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
  }

  /**
   * Node filtering of source node candidates for creating relationships
   * @return A spec to select all nodes satisfying the given label and/or property filter
   */
  @Override
  public NodeFilterSpec sourceNodeFilter() {
    return sourceNodeFilter;
  }

  /**
   * Node filtering of target node candidates for creating relationships
   * @return A spec to select all nodes satisfying the given label and/or property filter
   */
  @Override
  public NodeFilterSpec targetNodeFilter() {
    return targetNodeFilter;
  }

  /**
   * Lower limit for the similarity score for node pairs to be considered
   * @return cut-off value
   */
  @Override
  public double similarityCutoff() {
    return similarityCutoff;
  }

  /**
   * Metric used to compare the neighborhoods of two nodes.
   * @return builder for the metric's similarity computer
   */
  @Override
  public MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric() {
    return similarityMetric;
  }

  /**
   * Minimum number of neighbours a node must have in order to be a valid candidate
   * @return Must be positive
   */
  @Override
  public int degreeCutoff() {
    return degreeCutoff;
  }

  /**
   * Maximum number of neighbours a node can have in order to be a valid candidate
   * @return Must be positive
   */
  @Override
  public int upperDegreeCutoff() {
    return upperDegreeCutoff;
  }

  /**
   * The upper bound on the number of similar nodes to be computed for each node
   * @return Must be positive
   */
  @Override
  public int topK() {
    return topK;
  }

  /**
   * The upper bound on the number of similar nodes
   * @return Must not be negative
   */
  @Override
  public int topN() {
    return topN;
  }

  /**
   * The upper bound on the number of dissimilar nodes to be computed for each node
   * @return Must be positive
   */
  @Override
  public int bottomK() {
    return bottomK;
  }

  /**
   * The upper bound on the number of dissimilar nodes
   * @return Must not be negative
   */
  @Override
  public int bottomN() {
    return bottomN;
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
   * Additional graphStore validation on the loaded graphStore
   * @param graphStore graphStore to validate
   * @param selectedLabels labels used for loading
   * @param selectedRelationshipTypes RelationshipTypes used for loading
   */
  @Override
  public void graphStoreValidation(final GraphStore graphStore,
      final Collection<NodeLabel> selectedLabels,
      final Collection<RelationshipType> selectedRelationshipTypes) {
    // The four graph-store checks use the same scheme as the constructor: every check runs even if
    // an earlier one fails, and one or many errors are thrown the same way. Unlike the
    // constructor, these checks do not catch NullPointerException.
    final ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      this.validateNodeLabels(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.validateRelationshipTypes(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipWeightValidation(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.validateGraphIsSuitableForWrite(graphStore,selectedLabels,selectedRelationshipTypes);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      }
      final String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
      final IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
      errors.forEach(combinedError::addSuppressed);
      throw combinedError;
    }
  }

  /**
   * An override for the username, read from the {@code username} key and trimmed.
   * @return override for the username as String
   */
  @Override
  public Optional<String> usernameOverride() {
    return usernameOverride;
  }

  /**
   * @return the sudo flag
   */
  @Override
  public boolean sudo() {
    return sudo;
  }

  /**
   * Flags whether progress logging should be done or not.
   * @return logging flag
   */
  @Override
  public boolean logProgress() {
    return logProgress;
  }

  /**
   * This list must name exactly the keys the constructor reads. Note that "username" is used here,
   * not "usernameOverride". A key added to the constructor but not listed here would be out of
   * step with toMap and the builder.
   */
  @Override
  public Collection<String> configKeys() {
    return Arrays.asList("sourceNodeFilter", "targetNodeFilter", "similarityCutoff", "similarityMetric", "degreeCutoff", "upperDegreeCutoff", "topK", "topN", "bottomK", "bottomN", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "concurrency", "jobId", "relationshipWeightProperty", "writeProperty", "writeConcurrency", "arrowConnectionInfo", "writeRelationshipType");
  }

  @Override
  public Map<String, Object> toMap() {
    // LinkedHashMap keeps the keys in the same order as configKeys.
    Map<String, Object> map = new LinkedHashMap<>();
    // The filters and the metric are stored in their rendered form, not as the parsed objects.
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
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    // Empty Optionals are left out of the map instead of being stored as null. Reading such a map
    // back leaves those keys absent, which again yields empty Optionals.
    usernameOverride().ifPresent(value -> map.put("username", value));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    map.put("concurrency", concurrency());
    // The jobId is written as a string through JobId.asString, not as the JobId object.
    map.put("jobId", JobId.asString(jobId()));
    relationshipWeightProperty().ifPresent(value -> map.put("relationshipWeightProperty", value));
    map.put("writeProperty", writeProperty());
    map.put("writeConcurrency", writeConcurrency());
    arrowConnectionInfo().ifPresent(value -> map.put("arrowConnectionInfo", WriteConfig.ArrowConnectionInfo.toMap(value)));
    map.put("writeRelationshipType", writeRelationshipType());
    return map;
  }

  /**
   * The number of concurrent threads used for running the algorithm.
   * @return concurrency value
   */
  @Override
  public int concurrency() {
    return concurrency;
  }

  /**
   * An ID that can be provided to more easily track the algorithm's progress.
   * @return ID value
   */
  @Override
  public JobId jobId() {
    return jobId;
  }

  /**
   * The property containing a numeric relationship weight.
   * @return property name
   */
  @Override
  public Optional<String> relationshipWeightProperty() {
    return relationshipWeightProperty;
  }

  /**
   * The name of the property that the algorithm will write scores into
   */
  @Override
  public String writeProperty() {
    return writeProperty;
  }

  /**
   * The number of concurrent threads used for writing the result.
   * @return concurrency value
   */
  @Override
  public int writeConcurrency() {
    return writeConcurrency;
  }

  /**
   * The configuration for the Arrow Connection
   * @return the {@code ArrowConnectionInfo}, if one was configured
   */
  @Override
  public Optional<WriteConfig.ArrowConnectionInfo> arrowConnectionInfo() {
    return arrowConnectionInfo;
  }

  /**
   * The relationship type used for the computed relationships.
   * @return relationship type string
   */
  @Override
  public String writeRelationshipType() {
    return writeRelationshipType;
  }

  /**
   * Creates a builder for {@code org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig}.
   * @return builder for {@code org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig}
   */
  public static FilteredNodeSimilarityWriteConfigImpl.Builder builder() {
    return new FilteredNodeSimilarityWriteConfigImpl.Builder();
  }

  @SuppressWarnings("all")
  public static final class Builder {
    /**
     * The builder only records raw values under their config keys. It validates nothing, and
     * setting a key again overwrites the earlier value.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Fill a builder with attribute values from the provided {@code org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig} instance.
     * @param baseConfig instance to copy the attributes from.
     * @return builder with attribute values
     */
    @SuppressWarnings("deprecation")
    public static FilteredNodeSimilarityWriteConfigImpl.Builder from(
        final org.neo4j.gds.similarity.filterednodesim.FilteredNodeSimilarityWriteConfig baseConfig) {
      FilteredNodeSimilarityWriteConfigImpl.Builder builder = new FilteredNodeSimilarityWriteConfigImpl.Builder();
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
      // usernameOverride and relationshipWeightProperty go through the Optional overloads, so an
      // absent value leaves the key unset and is not stored as null.
      builder.usernameOverride(baseConfig.usernameOverride());
      builder.sudo(baseConfig.sudo());
      builder.logProgress(baseConfig.logProgress());
      builder.concurrency(baseConfig.concurrency());
      builder.jobId(baseConfig.jobId());
      builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
      builder.writeProperty(baseConfig.writeProperty());
      builder.writeConcurrency(baseConfig.writeConcurrency());
      builder.arrowConnectionInfo((Object)baseConfig.arrowConnectionInfo());
      builder.writeRelationshipType(baseConfig.writeRelationshipType());
      return builder;
    }

    /**
     * Set attribute value.
     * @param sourceNodeFilter value for attribute
     * @see FilteredNodeSimilarityWriteConfig#sourceNodeFilter()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder sourceNodeFilter(Object sourceNodeFilter) {
      config.put("sourceNodeFilter", sourceNodeFilter);
      return this;
    }

    /**
     * Set attribute value.
     * @param targetNodeFilter value for attribute
     * @see FilteredNodeSimilarityWriteConfig#targetNodeFilter()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder targetNodeFilter(Object targetNodeFilter) {
      config.put("targetNodeFilter", targetNodeFilter);
      return this;
    }

    /**
     * Set attribute value.
     * @param similarityCutoff value for attribute
     * @see FilteredNodeSimilarityWriteConfig#similarityCutoff()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder similarityCutoff(double similarityCutoff) {
      config.put("similarityCutoff", Double.valueOf(similarityCutoff));
      return this;
    }

    /**
     * Set attribute value.
     * @param similarityMetric value for attribute
     * @see FilteredNodeSimilarityWriteConfig#similarityMetric()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder similarityMetric(Object similarityMetric) {
      config.put("similarityMetric", similarityMetric);
      return this;
    }

    /**
     * Set attribute value.
     * @param degreeCutoff value for attribute
     * @see FilteredNodeSimilarityWriteConfig#degreeCutoff()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder degreeCutoff(int degreeCutoff) {
      config.put("degreeCutoff", Integer.valueOf(degreeCutoff));
      return this;
    }

    /**
     * Set attribute value.
     * @param upperDegreeCutoff value for attribute
     * @see FilteredNodeSimilarityWriteConfig#upperDegreeCutoff()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder upperDegreeCutoff(int upperDegreeCutoff) {
      config.put("upperDegreeCutoff", Integer.valueOf(upperDegreeCutoff));
      return this;
    }

    /**
     * Set attribute value.
     * @param topK value for attribute
     * @see FilteredNodeSimilarityWriteConfig#topK()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder topK(int topK) {
      config.put("topK", Integer.valueOf(topK));
      return this;
    }

    /**
     * Set attribute value.
     * @param topN value for attribute
     * @see FilteredNodeSimilarityWriteConfig#topN()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder topN(int topN) {
      config.put("topN", Integer.valueOf(topN));
      return this;
    }

    /**
     * Set attribute value.
     * @param bottomK value for attribute
     * @see FilteredNodeSimilarityWriteConfig#bottomK()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder bottomK(int bottomK) {
      config.put("bottomK", Integer.valueOf(bottomK));
      return this;
    }

    /**
     * Set attribute value.
     * @param bottomN value for attribute
     * @see FilteredNodeSimilarityWriteConfig#bottomN()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder bottomN(int bottomN) {
      config.put("bottomN", Integer.valueOf(bottomN));
      return this;
    }

    /**
     * Set attribute value.
     * @param relationshipTypes value for attribute
     * @see FilteredNodeSimilarityWriteConfig#relationshipTypes()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder relationshipTypes(
        List<String> relationshipTypes) {
      config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    /**
     * Set attribute value.
     * @param nodeLabels value for attribute
     * @see FilteredNodeSimilarityWriteConfig#nodeLabels()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder nodeLabels(List<String> nodeLabels) {
      config.put("nodeLabels", nodeLabels);
      return this;
    }

    /**
     * Set attribute value.
     * @param usernameOverride value for attribute
     * @see FilteredNodeSimilarityWriteConfig#usernameOverride()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder usernameOverride(String usernameOverride) {
      // This overload stores its argument even when it is null, whereas the Optional overload
      // below skips an empty value.
      config.put("username", usernameOverride);
      return this;
    }

    /**
     * Set attribute value.
     * @param usernameOverride value for attribute
     * @see FilteredNodeSimilarityWriteConfig#usernameOverride()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder usernameOverride(Optional<String> usernameOverride) {
      // An empty Optional changes nothing, so a value set earlier stays in place.
      usernameOverride.ifPresent(actualusernameOverride -> config.put("username", actualusernameOverride));
      return this;
    }

    /**
     * Set attribute value.
     * @param sudo value for attribute
     * @see FilteredNodeSimilarityWriteConfig#sudo()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder sudo(boolean sudo) {
      config.put("sudo", Boolean.valueOf(sudo));
      return this;
    }

    /**
     * Set attribute value.
     * @param logProgress value for attribute
     * @see FilteredNodeSimilarityWriteConfig#logProgress()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder logProgress(boolean logProgress) {
      config.put("logProgress", Boolean.valueOf(logProgress));
      return this;
    }

    /**
     * Set attribute value.
     * @param concurrency value for attribute
     * @see FilteredNodeSimilarityWriteConfig#concurrency()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder concurrency(int concurrency) {
      config.put("concurrency", Integer.valueOf(concurrency));
      return this;
    }

    /**
     * Set attribute value.
     * @param jobId value for attribute
     * @see FilteredNodeSimilarityWriteConfig#jobId()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder jobId(Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    /**
     * Set attribute value.
     * @param relationshipWeightProperty value for attribute
     * @see FilteredNodeSimilarityWriteConfig#relationshipWeightProperty()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder relationshipWeightProperty(
        String relationshipWeightProperty) {
      config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    /**
     * Set attribute value.
     * @param relationshipWeightProperty value for attribute
     * @see FilteredNodeSimilarityWriteConfig#relationshipWeightProperty()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder relationshipWeightProperty(
        Optional<String> relationshipWeightProperty) {
      // An empty Optional leaves the key untouched, so an earlier value or the interface default
      // still applies.
      relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
      return this;
    }

    /**
     * Set attribute value.
     * @param writeProperty value for attribute
     * @see FilteredNodeSimilarityWriteConfig#writeProperty()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder writeProperty(String writeProperty) {
      config.put("writeProperty", writeProperty);
      return this;
    }

    /**
     * Set attribute value.
     * @param writeConcurrency value for attribute
     * @see FilteredNodeSimilarityWriteConfig#writeConcurrency()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder writeConcurrency(int writeConcurrency) {
      config.put("writeConcurrency", Integer.valueOf(writeConcurrency));
      return this;
    }

    /**
     * Set attribute value.
     * @param arrowConnectionInfo value for attribute
     * @see FilteredNodeSimilarityWriteConfig#arrowConnectionInfo()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder arrowConnectionInfo(
        Object arrowConnectionInfo) {
      config.put("arrowConnectionInfo", arrowConnectionInfo);
      return this;
    }

    /**
     * Set attribute value.
     * @param arrowConnectionInfo value for attribute
     * @see FilteredNodeSimilarityWriteConfig#arrowConnectionInfo()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder arrowConnectionInfo(
        Optional<Object> arrowConnectionInfo) {
      // An empty Optional leaves the key untouched.
      arrowConnectionInfo.ifPresent(actualarrowConnectionInfo -> config.put("arrowConnectionInfo", actualarrowConnectionInfo));
      return this;
    }

    /**
     * Set attribute value.
     * @param writeRelationshipType value for attribute
     * @see FilteredNodeSimilarityWriteConfig#writeRelationshipType()
     * @return {@code this} builder for chained calls
     */
    public FilteredNodeSimilarityWriteConfigImpl.Builder writeRelationshipType(
        String writeRelationshipType) {
      config.put("writeRelationshipType", writeRelationshipType);
      return this;
    }

    /**
     * Builds the instance.
     * @return the result instance
     */
    public FilteredNodeSimilarityWriteConfig build() {
      // All validation happens in the constructor called here. build therefore throws
      // IllegalArgumentException, listing every invalid key, when the recorded values do not
      // parse, and required keys such as writeProperty must have been set beforehand.
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new FilteredNodeSimilarityWriteConfigImpl(config);
    }
  }
}
