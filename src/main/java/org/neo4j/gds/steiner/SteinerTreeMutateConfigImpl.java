/*
 * Turns a map of procedure arguments into the settings for a Steiner tree mutate run, and reports
 * every bad argument at once rather than stopping at the first. The constructor reads each key on
 * its own, taking defaults from the interface's default methods. It then runs the cross-field
 * checks and throws one exception that gathers all failures. graphStoreValidation applies the same
 * gathering to checks against a loaded graph store. toMap and configKeys give the settings back as
 * a map, and Builder collects raw values that go through the same constructor, so built configs
 * are checked the same way.
 */
package org.neo4j.gds.steiner;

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
import org.neo4j.gds.config.MutateRelationshipConfig;
import org.neo4j.gds.config.MutateRelationshipPropertyConfig;
import org.neo4j.gds.config.SourceNodeConfig;
import org.neo4j.gds.config.TargetNodesConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

public final class SteinerTreeMutateConfigImpl implements SteinerTreeMutateConfig {
  private boolean applyRerouting;

  private double delta;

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

  private long sourceNode;

  private List<Long> targetNodes;

  private Optional<String> relationshipWeightProperty;

  private String mutateRelationshipType;

  private String mutateProperty;

  /**
   * Each key is parsed inside its own try block, so a bad value is added to errors and the
   * remaining keys are still read. The error list is checked only at the end. A key that fails
   * leaves its field at the Java default: null for object fields, false or 0 for primitives.
   */
  public SteinerTreeMutateConfigImpl(@NotNull final CypherMapAccess config) {
    ArrayList<IllegalArgumentException> errors = new ArrayList<>();
    try {
      this.applyRerouting = config.getBool("applyRerouting", SteinerTreeMutateConfig.super.applyRerouting());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.delta = config.getDouble("delta", SteinerTreeMutateConfig.super.delta());
      // delta is read first, with the interface default if the key is absent, then checked against
      // the range 0.0 to Double.MAX_VALUE; a value outside it throws here and lands in errors like
      // a parse failure.
      CypherMapAccess.validateDoubleRange("delta", this.delta, 0.0, Double.MAX_VALUE, false, true);
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // getChecked with List.class checks only the raw type, because of erasure, so list elements
      // are not confirmed to be strings at this point; failOnNull reports a null result under the
      // key name.
      this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", SteinerTreeMutateConfig.super.relationshipTypes(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", SteinerTreeMutateConfig.super.nodeLabels(), List.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // The user-facing key is "username" while the field and accessor use usernameOverride; a
      // present value is trimmed by BaseConfig::trim, and an absent key gives an empty Optional.
      this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.sudo = config.getBool("sudo", SteinerTreeMutateConfig.super.sudo());
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.logProgress = config.getBool("logProgress", SteinerTreeMutateConfig.super.logProgress());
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
      // The raw value is taken as Object because ConcurrencyConfig.parse turns it into a
      // Concurrency; the interface default is passed through the same parse.
      this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", SteinerTreeMutateConfig.super.concurrency(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // jobId follows the same pattern: the raw or default value is handed to JobId.parse.
      this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", SteinerTreeMutateConfig.super.jobId(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // requireChecked has no default, so a missing sourceNode becomes an error in the list
      // instead of a fallback value; SourceNodeConfig.parseSourceNode reduces the accepted input
      // to a long.
      this.sourceNode = SourceNodeConfig.parseSourceNode(config.requireChecked("sourceNode", Object.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // targetNodes has an interface default and is normalized to a List<Long> by
      // TargetNodesConfig.parseTargetNodes.
      this.targetNodes = CypherMapAccess.failOnNull("targetNodes", TargetNodesConfig.parseTargetNodes(config.getChecked("targetNodes", SteinerTreeMutateConfig.super.targetNodes(), Object.class)));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      // Required with no default; the string must also pass the relationship-type identifier check
      // before it is stored.
      this.mutateRelationshipType = CypherMapAccess.failOnNull("mutateRelationshipType", MutateRelationshipConfig.validateMutateRelationshipTypeIdentifier(config.requireString("mutateRelationshipType")));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }
    try {
      this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateRelationshipPropertyConfig.validateProperty(config.requireString("mutateProperty")));
    } catch(IllegalArgumentException e) {
      errors.add(e);
    }

    // The cross-field checks run only after every field has been attempted. A NullPointerException
    // is swallowed because it means a field they read failed to parse, and that failure is already
    // in errors.
    try{ validateConcurrency(); }
    catch (IllegalArgumentException e) { errors.add(e); }
    catch( NullPointerException ignored) {}
    try{ validateRelationshipWeightProperty(); }
    catch (IllegalArgumentException e) { errors.add(e); }
    catch( NullPointerException ignored) {}

    // No errors means construction succeeds; exactly one is rethrown unchanged so callers see its
    // original type and message; two or more are merged below.
    if (!errors.isEmpty())
      if (errors.size()==1)
        throw errors.get(0);
      else {
        // With two errors whose messages are "a" and "b", the message becomes the header, a line
        // break, four tabs, "a", a line break, four tabs, "b". Each original exception is then
        // attached as suppressed so its stack trace survives.
        String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining((System.lineSeparator()+"\t\t\t\t"),"Multiple errors in configuration arguments:"+System.lineSeparator()+"\t\t\t\t",""));
        IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
        errors.forEach(error -> combinedError.addSuppressed(error));
        throw combinedError;
      }
  }

  @Override
  public boolean applyRerouting() {
    return this.applyRerouting;
  }

  @Override
  public double delta() {
    return this.delta;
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
   * Checks the parsed settings against an actual graph store and the selected labels and
   * relationship types, so it can run only after construction and once a store is loaded. Each of
   * the six checks has its own try, so all of them run even if an earlier one fails. The errors
   * are then merged exactly as in the constructor.
   */
  @Override
  public void graphStoreValidation(@NotNull final GraphStore graphStore,
      @NotNull final Collection<NodeLabel> selectedLabels,
      @NotNull final Collection<RelationshipType> selectedRelationshipTypes) {
    ArrayList<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
    try {
      validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }
    try {
      validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
      graphStoreErrors.add(e);
    }

    try { validateSourceNode(graphStore, selectedLabels, selectedRelationshipTypes); }
    catch (IllegalArgumentException e) { graphStoreErrors.add(e); }

    try { validateTargetNodes(graphStore, selectedLabels, selectedRelationshipTypes); }
    catch (IllegalArgumentException e) { graphStoreErrors.add(e); }

    try { relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes); }
    catch (IllegalArgumentException e) { graphStoreErrors.add(e); }

    try { validateMutateRelationships(graphStore, selectedLabels, selectedRelationshipTypes); }
    catch (IllegalArgumentException e) { graphStoreErrors.add(e); }

    if (!graphStoreErrors.isEmpty())
      if (graphStoreErrors.size()==1)
        throw graphStoreErrors.get(0);
      else {
        String combinedGraphStoreErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining((System.lineSeparator()+"\t\t\t\t"),"Multiple errors in configuration arguments:"+System.lineSeparator()+"\t\t\t\t",""));
        IllegalArgumentException combinedGraphStoreError = new IllegalArgumentException(combinedGraphStoreErrorMsg);
        graphStoreErrors.forEach(error -> combinedGraphStoreError.addSuppressed(error));
        throw combinedGraphStoreError;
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
   * A LinkedHashMap keeps keys in insertion order, which matches configKeys. Empty optionals are
   * left out instead of being written as null. Concurrency and jobId are turned back into plain
   * values through ConcurrencyConfig.render and JobId.asString rather than stored as objects.
   */
  @Override
  public Map<String, Object> toMap() {
    final Map<String, Object> map = new LinkedHashMap<>();
    map.put("applyRerouting", applyRerouting());
    map.put("delta", delta());
    map.put("relationshipTypes", relationshipTypes());
    map.put("nodeLabels", nodeLabels());
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    clientId().ifPresent(clientId -> map.put("clientId", clientId));
    clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
    tenant().ifPresent(tenant -> map.put("tenant", tenant));
    map.put("concurrency", ConcurrencyConfig.render(concurrency()));
    map.put("jobId", JobId.asString(jobId()));
    map.put("sourceNode", sourceNode());
    map.put("targetNodes", targetNodes());
    relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
    map.put("mutateRelationshipType", mutateRelationshipType());
    map.put("mutateProperty", mutateProperty());
    return map;
  }

  /**
   * The key list must match the constructor, toMap and Builder; adding a setting means updating
   * all four. The key is "username", not the accessor name usernameOverride.
   */
  @Override
  public Collection<String> configKeys() {
    return Arrays.asList("applyRerouting", "delta", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "sourceNode", "targetNodes", "relationshipWeightProperty", "mutateRelationshipType", "mutateProperty");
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
  public long sourceNode() {
    return this.sourceNode;
  }

  @Override
  public List<Long> targetNodes() {
    return this.targetNodes;
  }

  @Override
  public Optional<String> relationshipWeightProperty() {
    return this.relationshipWeightProperty;
  }

  @Override
  public String mutateRelationshipType() {
    return this.mutateRelationshipType;
  }

  @Override
  public String mutateProperty() {
    return this.mutateProperty;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds raw, unparsed values in a HashMap under the same keys the constructor reads. Nothing is
   * checked until build, so invalid or missing values show up only as the IllegalArgumentException
   * thrown there.
   */
  public static final class Builder {
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Copies every value of an existing config into a new builder. Empty optionals are skipped by
     * the Optional overloads, so those keys stay absent and the constructor again falls back to an
     * empty Optional.
     */
    public static Builder from(@NotNull final SteinerTreeMutateConfig baseConfig) {
      Builder builder = new Builder();
      builder.applyRerouting(baseConfig.applyRerouting());
      builder.delta(baseConfig.delta());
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
      builder.sourceNode(baseConfig.sourceNode());
      builder.targetNodes(baseConfig.targetNodes());
      builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
      builder.mutateRelationshipType(baseConfig.mutateRelationshipType());
      builder.mutateProperty(baseConfig.mutateProperty());
      return builder;
    }

    public Builder applyRerouting(final boolean applyRerouting) {
      config.put("applyRerouting", applyRerouting);
      return this;
    }

    public Builder delta(final double delta) {
      config.put("delta", delta);
      return this;
    }

    public Builder relationshipTypes(final List<String> relationshipTypes) {
      config.put("relationshipTypes", relationshipTypes);
      return this;
    }

    public Builder nodeLabels(final List<String> nodeLabels) {
      config.put("nodeLabels", nodeLabels);
      return this;
    }

    /**
     * The String overload stores the value as given, even null, while the Optional overload below
     * writes only when a value is present; an empty Optional leaves any earlier value in place.
     */
    public Builder usernameOverride(final String usernameOverride) {
      config.put("username", usernameOverride);
      return this;
    }

    public Builder usernameOverride(final Optional<String> usernameOverride) {
      usernameOverride.ifPresent(value -> config.put("username", value));
      return this;
    }

    public Builder sudo(final boolean sudo) {
      config.put("sudo", sudo);
      return this;
    }

    public Builder logProgress(final boolean logProgress) {
      config.put("logProgress", logProgress);
      return this;
    }

    public Builder clientId(final String clientId) {
      config.put("clientId", clientId);
      return this;
    }

    /**
     * Same present-only rule as the username overload: an empty Optional writes nothing.
     */
    public Builder clientId(final Optional<String> clientId) {
      clientId.ifPresent(value -> config.put("clientId", value));
      return this;
    }

    public Builder clientSecret(final String clientSecret) {
      config.put("clientSecret", clientSecret);
      return this;
    }

    public Builder clientSecret(final Optional<String> clientSecret) {
      clientSecret.ifPresent(value -> config.put("clientSecret", value));
      return this;
    }

    public Builder tenant(final String tenant) {
      config.put("tenant", tenant);
      return this;
    }

    public Builder tenant(final Optional<String> tenant) {
      tenant.ifPresent(value -> config.put("tenant", value));
      return this;
    }

    /**
     * Accepts Object because the constructor runs the value through ConcurrencyConfig.parse
     * instead of expecting a Concurrency.
     */
    public Builder concurrency(final Object concurrency) {
      config.put("concurrency", concurrency);
      return this;
    }

    public Builder jobId(final Object jobId) {
      config.put("jobId", jobId);
      return this;
    }

    /**
     * sourceNode is required by the constructor, so build throws if this setter was never called.
     */
    public Builder sourceNode(final Object sourceNode) {
      config.put("sourceNode", sourceNode);
      return this;
    }

    public Builder targetNodes(final Object targetNodes) {
      config.put("targetNodes", targetNodes);
      return this;
    }

    public Builder relationshipWeightProperty(final String relationshipWeightProperty) {
      config.put("relationshipWeightProperty", relationshipWeightProperty);
      return this;
    }

    /**
     * Present-only write, so an absent weight property leaves the key missing and yields an empty
     * Optional after build.
     */
    public Builder relationshipWeightProperty(final Optional<String> relationshipWeightProperty) {
      relationshipWeightProperty.ifPresent(value -> config.put("relationshipWeightProperty", value));
      return this;
    }

    /**
     * mutateRelationshipType and mutateProperty are both read with requireString, so build fails
     * unless both are set.
     */
    public Builder mutateRelationshipType(final String mutateRelationshipType) {
      config.put("mutateRelationshipType", mutateRelationshipType);
      return this;
    }

    public Builder mutateProperty(final String mutateProperty) {
      config.put("mutateProperty", mutateProperty);
      return this;
    }

    /**
     * Each call wraps the current map in a new CypherMapWrapper and constructs a new instance, so
     * the builder can be changed and built again. All constructor validation and error merging
     * happen here.
     */
    public SteinerTreeMutateConfig build() {
      CypherMapWrapper config = CypherMapWrapper.create(this.config);
      return new SteinerTreeMutateConfigImpl(config);
    }
  }
}
