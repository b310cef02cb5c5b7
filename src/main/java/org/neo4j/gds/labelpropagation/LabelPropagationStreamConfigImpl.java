/*
 * Turns a map of user-supplied settings into an immutable configuration object, reading each key
 * with its interface default when absent and validating it as it goes. The constructor parses
 * every field in its own try block, so one bad key does not stop the others from being checked,
 * then runs cross-field checks and throws either the single error or one combined error.
 * graphStoreValidation repeats the same collect-then-throw pattern against a concrete graph store.
 * The nested Builder gathers values into a plain map and feeds it back through the same
 * constructor, so every construction path passes the same validation.
 */
package org.neo4j.gds.labelpropagation;

import com.neo4j.gds.shaded.org.jetbrains.annotations.NotNull;
import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;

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
import org.neo4j.gds.config.NodeWeightConfig;
import org.neo4j.gds.config.SeedConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Every field is assigned once in the constructor and only read afterwards. A field whose parsing
 * failed is left at its Java default, but the constructor then throws, so such an instance never
 * escapes.
 */
public final class LabelPropagationStreamConfigImpl implements LabelPropagationStreamConfig {

    /**
     * Accepted only when at least 1: the range check in the constructor rejects 0 and negative
     * values.
     */
    private int maxIterations;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Stored trimmed; empty when the "username" key is absent, so toMap and Builder.from omit it
     * again.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    private Concurrency concurrency;

    private JobId jobId;

    /**
     * May be null when no seed property is configured, unlike the Optional-typed fields.
     */
    @Nullable
    private String seedProperty;

    private boolean consecutiveIds;

    private Optional<String> relationshipWeightProperty;

    /**
     * Nullable like seedProperty, and written to toMap even when null.
     */
    @Nullable
    private String nodeWeightProperty;

    /**
     * Empty when the key is absent; when present it must be at least 1, so 0 is rejected.
     */
    private Optional<Long> minCommunitySize;

    /**
     * Each key is parsed independently and any IllegalArgumentException is collected rather than
     * thrown at once, so a caller with three bad keys sees all three in one failure.
     */
    public LabelPropagationStreamConfigImpl(@NotNull CypherMapAccess config) {
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // The interface's own default is the fallback, keeping this parser consistent with
            // what the interface would return.
            maxIterations = config.getInt("maxIterations", LabelPropagationStreamConfig.super.maxIterations());
            CypherMapAccess.validateIntegerRange("maxIterations",maxIterations, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // getChecked checks the value against the raw List type, and failOnNull turns an
            // explicit null into an IllegalArgumentException naming the key.
            relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", LabelPropagationStreamConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", LabelPropagationStreamConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The config key is "username" while the field and accessor are usernameOverride;
            // toMap and the Builder use "username" too, so a map round-trips.
            usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            sudo = config.getBool("sudo", LabelPropagationStreamConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            logProgress = config.getBool("logProgress", LabelPropagationStreamConfig.super.logProgress());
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
            // The raw value is read as Object and handed to ConcurrencyConfig.parse, so this key
            // is not limited to a single Java type.
            concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", LabelPropagationStreamConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Parsed from an untyped value like concurrency; toMap turns it back into a string
            // with JobId.asString.
            jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", LabelPropagationStreamConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The name is passed through SeedConfig.validatePropertyName before being stored; the
            // stored value may still be null.
            seedProperty = SeedConfig.validatePropertyName(config.getString("seedProperty", LabelPropagationStreamConfig.super.seedProperty()));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            consecutiveIds = config.getBool("consecutiveIds", LabelPropagationStreamConfig.super.consecutiveIds());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            nodeWeightProperty = NodeWeightConfig.validatePropertyName(config.getString("nodeWeightProperty", LabelPropagationStreamConfig.super.nodeWeightProperty()));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            minCommunitySize = CypherMapAccess.failOnNull("minCommunitySize", config.getOptional("minCommunitySize", Long.class));
            // The range check runs only when a value was supplied, so an absent minCommunitySize
            // is never validated.
            minCommunitySize.ifPresent(minCommunitySize -> CypherMapAccess.validateLongRange("minCommunitySize", minCommunitySize, 1L, Long.MAX_VALUE, true, true));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // Cross-field checks run only after every field has been assigned, because they read the
        // parsed values rather than the raw map.
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        try {
            forbidSeedingAndConsecutiveIds();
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
        // With no errors the constructor returns normally; exactly one error is rethrown unchanged
        // so its message and type stay as the failing check produced them.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            // joining(delimiter, prefix, suffix) indents each message on its own line, e.g. errors
            // "a" and "b" give the header line, then a newline, four tabs and "a", then a newline,
            // four tabs and "b".
            var combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator()+"\t\t\t\t", "Multiple errors in configuration arguments:"+System.lineSeparator()+"\t\t\t\t", ""));
            var combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Each original exception is attached as suppressed, so its stack trace survives
            // inside the combined one.
            errors.forEach(error -> {
                combinedError.addSuppressed(error);
            });
            throw combinedError;
        }
    }

    @Override
    public int maxIterations() {
        return maxIterations;
    }

    @Override
    public List<String> relationshipTypes() {
        return relationshipTypes;
    }

    @Override
    public List<String> nodeLabels() {
        return nodeLabels;
    }

    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
        var graphErrors = new ArrayList<IllegalArgumentException>();
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        try {
            validateSeedProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        try {
            relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        try {
            nodeWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        if (!graphErrors.isEmpty()) {
            // Same single-or-combined rule as the constructor, with the same header text.
            if (graphErrors.size() == 1) {
                throw graphErrors.get(0);
            }
            var combinedGraphErrorMsg = graphErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator()+"\t\t\t\t", "Multiple errors in configuration arguments:"+System.lineSeparator()+"\t\t\t\t", ""));
            var combinedGraphError = new IllegalArgumentException(combinedGraphErrorMsg);
            graphErrors.forEach(graphError -> {
                combinedGraphError.addSuppressed(graphError);
            });
            throw combinedGraphError;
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
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("maxIterations", maxIterations());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // concurrency and jobId are rendered back to their external forms so the map can be fed to
        // the constructor again.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("seedProperty", seedProperty());
        map.put("consecutiveIds", consecutiveIds());
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        map.put("nodeWeightProperty", nodeWeightProperty());
        minCommunitySize().ifPresent(minCommunitySize -> map.put("minCommunitySize", minCommunitySize));
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists the same sixteen keys the constructor reads, using external names such as
        // "username" rather than field names.
        return Arrays.asList("maxIterations", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "seedProperty", "consecutiveIds", "relationshipWeightProperty", "nodeWeightProperty", "minCommunitySize");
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
    @Nullable
    public String seedProperty() {
        return seedProperty;
    }

    @Override
    public boolean consecutiveIds() {
        return consecutiveIds;
    }

    @Override
    public Optional<String> relationshipWeightProperty() {
        return relationshipWeightProperty;
    }

    @Override
    @Nullable
    public String nodeWeightProperty() {
        return nodeWeightProperty;
    }

    @Override
    public Optional<Long> minCommunitySize() {
        return minCommunitySize;
    }

    /**
     * Returns an empty builder; a config built from it without any setter uses the interface
     * default for every key.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * A HashMap is enough because the constructor looks values up by key, not by order.
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every accessor of an existing config into a new builder, so changing one setter
         * and calling build yields a modified copy that is validated again.
         */
        public static Builder from(LabelPropagationStreamConfig baseConfig) {
            var builder = new Builder();
            builder.maxIterations(baseConfig.maxIterations());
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
            builder.seedProperty(baseConfig.seedProperty());
            builder.consecutiveIds(baseConfig.consecutiveIds());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.nodeWeightProperty(baseConfig.nodeWeightProperty());
            builder.minCommunitySize(baseConfig.minCommunitySize());
            return builder;
        }

        public Builder maxIterations(int maxIterations) {
            this.config.put("maxIterations", maxIterations);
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

        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * The Optional overloads put a key only when a value is present; an empty Optional leaves
         * the key absent, so the constructor falls back to the default instead of receiving null.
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

        /**
         * Takes Object because the constructor reparses the value with ConcurrencyConfig.parse;
         * Builder.from passes an already-parsed Concurrency here.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Also Object for the same reason: the constructor reparses it with JobId.parse.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        public Builder seedProperty(String seedProperty) {
            this.config.put("seedProperty", seedProperty);
            return this;
        }

        public Builder consecutiveIds(boolean consecutiveIds) {
            this.config.put("consecutiveIds", consecutiveIds);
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

        public Builder nodeWeightProperty(String nodeWeightProperty) {
            this.config.put("nodeWeightProperty", nodeWeightProperty);
            return this;
        }

        /**
         * This overload stores whatever Long it gets, so a value below 1 is only rejected when
         * build runs the constructor.
         */
        public Builder minCommunitySize(Long minCommunitySize) {
            this.config.put("minCommunitySize", minCommunitySize);
            return this;
        }

        public Builder minCommunitySize(Optional<Long> minCommunitySize) {
            minCommunitySize.ifPresent(actualminCommunitySize -> this.config.put("minCommunitySize", actualminCommunitySize));
            return this;
        }

        /**
         * Wraps the collected map and runs the full constructor, so build throws the same single
         * or combined IllegalArgumentException as direct construction.
         */
        public LabelPropagationStreamConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new LabelPropagationStreamConfigImpl(config);
        }
    }}
