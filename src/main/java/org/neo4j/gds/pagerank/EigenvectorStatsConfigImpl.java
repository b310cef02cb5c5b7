/*
 * Reads a Cypher-style configuration map for an eigenvector stats run into typed fields,
 * validating each entry and reporting all failures together. The constructor reads each key in
 * turn, using the EigenvectorStatsConfig interface default where the key is absent or an empty
 * Optional for the optional string keys. It parses or range-checks each value, then runs the
 * concurrency and weight-property checks. graphStoreValidation applies the same collect-then-throw
 * pattern against a GraphStore. toMap and configKeys expose the settings under their map keys, and
 * the nested Builder fills a plain map under those same keys and passes it to the constructor
 * through CypherMapWrapper.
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
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.scaling.ScalerFactory;

public final class EigenvectorStatsConfigImpl implements EigenvectorStatsConfig {
  private double tolerance;

  private int maxIterations;

  private ScalerFactory scaler;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  /**
   * Filled from the map key "username", not "usernameOverride"; configKeys, toMap and the Builder
   * use the same key.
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

  private List<Long> sourceNodes;

  /**
   * Each key is parsed in its own try block, so one bad value does not hide errors in later keys.
   * A field whose parse failed keeps its Java default (0, false or null) until the collected
   * errors are thrown at the end.
   */
  public EigenvectorStatsConfigImpl(@NotNull CypherMapAccess config) {
    List<IllegalArgumentException> errors = new ArrayList<>();
    try {
      this.tolerance = config.getDouble("tolerance", EigenvectorStatsConfig.super.tolerance());
      // For example, a tolerance of -0.5 falls below the lower bound 0.0 and is recorded as an
      // error rather than stopping the constructor.
      CypherMapAccess.validateDoubleRange("tolerance", tolerance, 0.0D, Double.MAX_VALUE, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.maxIterations = config.getInt("maxIterations", EigenvectorStatsConfig.super.maxIterations());
      // For example, maxIterations 0 is below the lower bound 1 and is rejected.
      CypherMapAccess.validateIntegerRange("maxIterations", maxIterations, 1, Integer.MAX_VALUE, true, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The value is fetched as a plain Object so ScalerFactory.parse decides which input forms it
      // accepts; failOnNull turns a null parse result into an IllegalArgumentException naming
      // "scaler".
      this.scaler = CypherMapAccess.failOnNull("scaler", ScalerFactory.parse(config.getChecked("scaler", EigenvectorStatsConfig.super.scaler(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Only the container type is checked against List.class; the element type is not verified at
      // this point.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", EigenvectorStatsConfig.super.relationshipTypes(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", EigenvectorStatsConfig.super.nodeLabels(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // An absent key gives an empty Optional; a present value is trimmed by BaseConfig::trim
      // before it is stored.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", EigenvectorStatsConfig.super.sudo());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", EigenvectorStatsConfig.super.logProgress());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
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
      // Like scaler and jobId, the raw value goes through its type's parse method before the null
      // check, so the stored field is already the parsed type.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", EigenvectorStatsConfig.super.concurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", EigenvectorStatsConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The raw value, or the interface default, is turned into a list of node ids by
      // SourceNodesConfig.parseSourceNodes.
      this.sourceNodes = CypherMapAccess.failOnNull("sourceNodes", SourceNodesConfig.parseSourceNodes(config.getChecked("sourceNodes", EigenvectorStatsConfig.super.sourceNodes(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Cross-field checks run only after every field has been read. A NullPointerException is
      // swallowed because it can come from a field left null by an earlier failed parse, and that
      // failure is already in the error list.
      validateConcurrency();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignore) {
    }
    try {
      validateRelationshipWeightProperty();
    } catch(IllegalArgumentException e) {
      errors.add(e);
    } catch(NullPointerException ignore) {
    }
    // A single error is rethrown as it is. Several errors are merged: with errors "a" and "b", the
    // message becomes the header, then a line separator plus four tabs before "a", and the same
    // before "b". Each original error is attached as a suppressed exception so its stack trace is
    // kept.
    if (!errors.isEmpty()) {
      if (errors.size() == 1) {
        throw errors.get(0);
      } else {
        String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
        errors.forEach(combinedError::addSuppressed);
        throw combinedError;
      }
    }
  }

  @Override
  public double tolerance() {
    return tolerance;
  }

  @Override
  public int maxIterations() {
    return maxIterations;
  }

  @Override
  public ScalerFactory scaler() {
    return scaler;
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
   * Runs four checks against the graph store in a fixed order: node labels, relationship types,
   * relationship weight, then source labels. Each check is caught separately so all failures are
   * gathered, then thrown with the same single-or-merged rule as the constructor.
   */
  @Override
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
    List<IllegalArgumentException> validationErrors = new ArrayList<>();
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      validationErrors.add(e);
    }
    try {
      validateSourceLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      validationErrors.add(e);
    }
    if (!validationErrors.isEmpty()) {
      if (validationErrors.size() == 1) {
        throw validationErrors.get(0);
      } else {
        String combinedValidationMsg = validationErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
        IllegalArgumentException combinedValidationError = new IllegalArgumentException(combinedValidationMsg);
        validationErrors.forEach(combinedValidationError::addSuppressed);
        throw combinedValidationError;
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

  /**
   * A LinkedHashMap keeps the keys in the order they are put here, which matches configKeys. Empty
   * optionals are left out rather than stored as null. Scaler, concurrency and jobId are turned
   * back into map values through their types' helpers, not stored as the parsed objects.
   */
  @Override
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("tolerance", tolerance());
    map.put("maxIterations", maxIterations());
    map.put("scaler", ScalerFactory.toString(scaler()));
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    usernameOverride().ifPresent(item -> map.put("username", item));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(item -> map.put("clientId", item));
    clientSecret().ifPresent(item -> map.put("clientSecret", item));
    tenant().ifPresent(item -> map.put("tenant", item));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    relationshipWeightProperty().ifPresent(item -> map.put("relationshipWeightProperty", item));
    map.put("sourceNodes", sourceNodes());
    return map;
  }

  @Override
  public Collection<String> configKeys() {
    // Lists all 15 keys the constructor reads, whether or not they are set; toMap may return fewer
    // when optionals are empty.
    return Arrays.asList("tolerance", "maxIterations", "scaler", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty", "sourceNodes");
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
  public List<Long> sourceNodes() {
    return sourceNodes;
  }

  /**
   * Every value goes through the same parsing and validation as a map given to the constructor
   * directly.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds raw, unvalidated values in a map under the constructor's keys; nothing is checked until
   * build.
   */
  public static final class Builder {
    /**
     * Keys left unset here fall back to the interface defaults, or to an empty Optional, when
     * build runs the constructor.
     */
    private final Map<String, Object> config;

    public Builder() {
      this.config = new HashMap<>();
    }

    /**
     * Copies every setting from an existing config, so changing a single key and calling build
     * yields a modified copy. Empty optionals are skipped by the Optional overloads, so those keys
     * stay absent and read back as empty.
     */
    public static Builder from(EigenvectorStatsConfig baseConfig) {
      Builder builder = new Builder();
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

    public Builder tolerance(double tolerance) {
      this.config.put("tolerance", tolerance);
      return this;
    }

    public Builder maxIterations(int maxIterations) {
      this.config.put("maxIterations", maxIterations);
      return this;
    }

    /**
     * Takes an Object so a parsed ScalerFactory, as passed by from, or another form accepted by
     * ScalerFactory.parse can be given.
     */
    public Builder scaler(Object scaler) {
      this.config.put("scaler", scaler);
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
     * Stored under "username", the key the constructor reads for usernameOverride.
     */
    public Builder usernameOverride(String usernameOverride) {
      this.config.put("username", usernameOverride);
      return this;
    }

    /**
     * An empty Optional leaves any value set earlier for this key in place instead of removing it;
     * the other Optional overloads behave the same way.
     */
    public Builder usernameOverride(Optional<String> usernameOverride) {
      usernameOverride.ifPresent(actualusernameOverride -> {
        this.config.put("username", actualusernameOverride);
      });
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
      clientId.ifPresent(actualclientId -> {
        this.config.put("clientId", actualclientId);
      });
      return this;
    }

    public Builder clientSecret(String clientSecret) {
      this.config.put("clientSecret", clientSecret);
      return this;
    }

    public Builder clientSecret(Optional<String> clientSecret) {
      clientSecret.ifPresent(actualclientSecret -> {
        this.config.put("clientSecret", actualclientSecret);
      });
      return this;
    }

    public Builder tenant(String tenant) {
      this.config.put("tenant", tenant);
      return this;
    }

    public Builder tenant(Optional<String> tenant) {
      tenant.ifPresent(actualtenant -> {
        this.config.put("tenant", actualtenant);
      });
      return this;
    }

    /**
     * Accepts any Object because the constructor passes it through ConcurrencyConfig.parse; from
     * passes a Concurrency instance here.
     */
    public Builder concurrency(Object concurrency) {
      this.config.put("concurrency", concurrency);
      return this;
    }

    /**
     * Parsed by JobId.parse in the constructor, so an invalid value fails only at build.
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
      relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> {
        this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty);
      });
      return this;
    }

    /**
     * Converted by SourceNodesConfig.parseSourceNodes in the constructor, which decides which
     * input forms are accepted.
     */
    public Builder sourceNodes(Object sourceNodes) {
      this.config.put("sourceNodes", sourceNodes);
      return this;
    }

    /**
     * All parse, range and cross-field errors from the collected values surface here as a single
     * IllegalArgumentException, or as one merged exception with the individual errors suppressed.
     */
    public EigenvectorStatsConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new EigenvectorStatsConfigImpl(config);
    }
  }
}
