/*
 * Turns a key-value map of user settings into typed, checked fields for a ranking computation, and
 * writes them back out as an ordered map. The constructor reads every key in its own try block and
 * collects each IllegalArgumentException rather than stopping at the first one. It then runs two
 * cross-field checks and throws once, either the single error or one combined error.
 * graphStoreValidation applies the same collect-then-throw pattern to four checks against a graph
 * store. The nested Builder gathers raw values in a map and hands them to the same constructor, so
 * built objects pass through identical parsing and validation.
 */
package org.neo4j.gds.pagerank;

import static org.neo4j.gds.core.CypherMapAccess.failOnNull;
import static org.neo4j.gds.core.CypherMapAccess.validateDoubleRange;
import static org.neo4j.gds.core.CypherMapAccess.validateIntegerRange;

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

@SuppressWarnings({"javadoc", "generated"})
public final class RankConfigImpl implements RankConfig {
  private double tolerance;

  // Checked against the range 1 to Integer.MAX_VALUE, so zero or a negative count is rejected.
  private int maxIterations;

  private ScalerFactory scaler;

  private List<String> relationshipTypes;

  private List<String> nodeLabels;

  // Filled from the key "username", not "usernameOverride"; toMap, configKeys and the Builder all
  // use that same key.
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

  // Reads every field before any cross-field check, so a single call can report problems in
  // several keys at once.
  public RankConfigImpl(@NotNull CypherMapAccess config) {
    ArrayList<IllegalArgumentException> errors = new ArrayList<IllegalArgumentException>();
    try {
      // The second argument is the interface's own default value, used as the fallback when the
      // key is missing.
      this.tolerance = config.getDouble("tolerance", RankConfig.super.tolerance());
      // Accepts values from 0.0 up to Double.MAX_VALUE; a negative tolerance becomes one collected
      // error.
      validateDoubleRange("tolerance", this.tolerance, 0.0D, Double.MAX_VALUE,true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.maxIterations = config.getInt("maxIterations", RankConfig.super.maxIterations());
      validateIntegerRange("maxIterations", this.maxIterations, 1, Integer.MAX_VALUE,true, true);
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The raw value is fetched as a plain Object and turned into a ScalerFactory by
      // ScalerFactory.parse. That is why the Builder's scaler setter accepts any Object.
      this.scaler = failOnNull("scaler", ScalerFactory.parse(config.getChecked("scaler", RankConfig.super.scaler(),Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The cast is unchecked: getChecked only confirms the value is a List, so the element type
      // is not verified at this point.
      this.relationshipTypes = failOnNull("relationshipTypes", (List<java.lang.String>)config.getChecked("relationshipTypes", RankConfig.super.relationshipTypes(),List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = failOnNull("nodeLabels", (List<java.lang.String>)config.getChecked("nodeLabels", RankConfig.super.nodeLabels(),List.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The optional username has surrounding whitespace trimmed through BaseConfig::trim before
      // it is stored.
      this.usernameOverride = failOnNull("username",(config.getOptional("username",String.class).map(BaseConfig::trim)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", RankConfig.super.sudo());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", RankConfig.super.logProgress());
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.clientId = failOnNull("clientId",config.getOptional("clientId",String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.clientSecret = failOnNull("clientSecret",config.getOptional("clientSecret",String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.tenant = failOnNull("tenant",config.getOptional("tenant",String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Concurrency, jobId and sourceNodes are all read as Object and then converted by their own
      // parse helpers. The Builder passes them through unchanged for this reason.
      this.concurrency = failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", RankConfig.super.concurrency(),Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.jobId = failOnNull("jobId", JobId.parse(config.getChecked("jobId", RankConfig.super.jobId(),Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipWeightProperty = failOnNull("relationshipWeightProperty",config.getOptional("relationshipWeightProperty",String.class));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sourceNodes = failOnNull("sourceNodes", SourceNodesConfig.parseSourceNodes(config.getChecked("sourceNodes", RankConfig.super.sourceNodes(),Object.class)));
    } catch (IllegalArgumentException e) {
      errors.add(e);
    }
    // Runs only after every field has been parsed, because it reads those fields. A
    // NullPointerException here means a needed field never got a value, and that failure is
    // already in errors.
    try {
      validateConcurrency();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
      // a field this check needs failed to parse; its error is already collected
    }
    try {
      validateRelationshipWeightProperty();
    } catch (IllegalArgumentException e) {
      errors.add(e);
    } catch (NullPointerException e) {
      // a field this check needs failed to parse; its error is already collected
    }
    // With one failure, that exception is rethrown unchanged. With two or more, their messages are
    // joined under a header. For example, two errors produce the header, then a line break and
    // four tabs before each of the two messages.
    if (!errors.isEmpty()) {
        if (errors.size() == 1) {
            throw errors.get(0);
        }
        var combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                System.lineSeparator() + "\t\t\t\t",
                "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                ""
        ));
        var combinedError = new IllegalArgumentException(combinedErrorMsg);
        // Each original exception is attached as suppressed, so its stack trace survives inside
        // the combined error.
        errors.forEach(combinedError::addSuppressed);
        throw combinedError;
    }
  }

  public double tolerance() {
    return this.tolerance;
  }

  public int maxIterations() {
    return this.maxIterations;
  }

  public ScalerFactory scaler() {
    return this.scaler;
  }

  public List<String> relationshipTypes() {
    return this.relationshipTypes;
  }

  public List<String> nodeLabels() {
    return this.nodeLabels;
  }

  // Runs four checks against the given graph store and selection: node labels, relationship types,
  // relationship weight, and source labels. Each check runs even if an earlier one failed. The
  // failures are reported together in the same form as the constructor's.
  public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
      Collection<RelationshipType> selectedRelationshipTypes) {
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
        if (errors.size() == 1) {
            throw errors.get(0);
        }
        var combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                System.lineSeparator() + "\t\t\t\t",
                "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                ""
        ));
        var combinedError = new IllegalArgumentException(combinedErrorMsg);
        errors.forEach(combinedError::addSuppressed);
        throw combinedError;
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

  // The LinkedHashMap keeps keys in insertion order. Optional settings that are empty are left out
  // entirely rather than stored as null.
  public Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("tolerance",tolerance());
    map.put("maxIterations",maxIterations());
    // Scaler, concurrency and jobId are converted by their helper methods instead of being stored
    // as objects.
    map.put("scaler",ScalerFactory.toString(scaler()));
    map.put("relationshipTypes",relationshipTypes());
    map.put("nodeLabels",nodeLabels());
    usernameOverride().ifPresent(username -> map.put("username",username));
    map.put("sudo",sudo());
    map.put("logProgress",logProgress());
    clientId().ifPresent(clientId -> map.put("clientId",clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret",clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant",tenant));
    map.put("concurrency",ConcurrencyConfig.render(concurrency()));
    map.put("jobId",JobId.asString(jobId()));
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty",relationshipWeightProperty));
    map.put("sourceNodes",sourceNodes());
    return map;
  }

  // Lists the same fifteen keys, in the same order, that the constructor reads and toMap writes. A
  // key added to one of those places needs adding here as well.
  public Collection<String> configKeys() {
    return Arrays.asList(
        "tolerance",
        "maxIterations",
        "scaler",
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
        "sourceNodes"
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

  public List<Long> sourceNodes() {
    return this.sourceNodes;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Collects raw values by key name, and build() sends them through the full constructor. Any
  // invalid value therefore surfaces as an IllegalArgumentException only when build() is called.
  @SuppressWarnings({"javadoc", "generated"})
  public static final class Builder {
    // Holds unparsed values. A key that is never set stays absent, so the constructor falls back
    // to the interface's default.
    private final Map<String, Object> config = new HashMap<String, Object>();

    // Copies every value from an existing config. Empty optionals are skipped by the Optional
    // overloads, so they stay absent in the copy instead of turning into null entries.
    public static Builder from(RankConfig baseConfig) {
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

    // Takes Object because the constructor parses the value itself. Either an already-parsed
    // ScalerFactory from from() or a raw user value can be stored.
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

    // The String overloads always store the argument, even when it is null.
    public Builder usernameOverride(String usernameOverride) {
        this.config.put("username", usernameOverride);
        return this;
    }

    // The Optional overloads store a value only when one is present, so an empty Optional leaves
    // the key unset.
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

    public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
        relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
        return this;
    }

    public Builder sourceNodes(Object sourceNodes) {
        this.config.put("sourceNodes", sourceNodes);
        return this;
    }

    // Wraps the collected map with CypherMapWrapper.create and runs the constructor on it. All
    // range checks and cross-field checks apply here exactly as they do for user-supplied maps.
    public RankConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new RankConfigImpl(config);
    }
  }
}
