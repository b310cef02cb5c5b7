/*
 * Parses a map of Louvain stream settings into typed fields. Each key is read and range-checked on
 * its own, and every IllegalArgumentException is collected, so a caller sees all bad arguments at
 * once rather than just the first. The constructor then runs the interface's cross-field checks
 * and throws either the lone error or one combined error that carries the others as suppressed
 * exceptions. graphStoreValidation uses the same collect-then-throw pattern for checks against a
 * loaded graph. The nested Builder fills a plain map under the same keys that toMap writes and
 * hands it to the constructor, so built instances go through identical parsing.
 */
package org.neo4j.gds.louvain;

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
import org.neo4j.gds.config.SeedConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Fields are assigned only in the constructor and have no setters, so an instance keeps whatever
 * the input map yielded at construction time.
 */
public final class LouvainStreamConfigImpl implements LouvainStreamConfig {
    private double tolerance;

    private int maxIterations;

    private int maxLevels;

    private boolean includeIntermediateCommunities;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Filled from the key "username", not "usernameOverride", and trimmed through BaseConfig::trim
     * before it is stored.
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
     * The only optional setting held as a plain nullable String rather than an Optional; toMap
     * writes it under its key even when it is null.
     */
    @Nullable
    private String seedProperty;

    private boolean consecutiveIds;

    private Optional<String> relationshipWeightProperty;

    private Optional<Long> minCommunitySize;

    public LouvainStreamConfigImpl(@NotNull CypherMapAccess config) {
        // Each read below sits in its own try block, so one bad key does not stop the rest from
        // being read. A field whose read threw keeps its Java default (0, false or null).
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            this.tolerance = config.getDouble("tolerance", LouvainStreamConfig.super.tolerance());
            // The field is assigned on the line above before this check runs, so a rejected value
            // such as -1.0 stays in the field while its error is recorded.
            CypherMapAccess.validateDoubleRange("tolerance", this.tolerance, 0.0D, Double.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.maxIterations = config.getInt("maxIterations", LouvainStreamConfig.super.maxIterations());
            // The lower bound here is 1, so a maxIterations of 0 is rejected.
            CypherMapAccess.validateIntegerRange("maxIterations", this.maxIterations, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Unlike tolerance and maxIterations, no range is checked for maxLevels at this step.
            this.maxLevels = config.getInt("maxLevels", LouvainStreamConfig.super.maxLevels());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.includeIntermediateCommunities = config.getBool("includeIntermediateCommunities", LouvainStreamConfig.super.includeIntermediateCommunities());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The List.class check can only test the raw type because of generic erasure, so
            // element types are not verified by this call.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", LouvainStreamConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", LouvainStreamConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", LouvainStreamConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", LouvainStreamConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Read as a plain Object so that any form the caller supplied, including the
            // Concurrency object that Builder.from stores, goes through ConcurrencyConfig.parse.
            // jobId below follows the same pattern.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", LouvainStreamConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", LouvainStreamConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Read with getString rather than getOptional, so an absent key falls back to the
            // interface default, which is then passed through SeedConfig.validatePropertyName.
            this.seedProperty = SeedConfig.validatePropertyName(config.getString("seedProperty", LouvainStreamConfig.super.seedProperty()));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.consecutiveIds = config.getBool("consecutiveIds", LouvainStreamConfig.super.consecutiveIds());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.minCommunitySize = CypherMapAccess.failOnNull("minCommunitySize", config.getOptional("minCommunitySize", Long.class));
            // The range check runs only when a value is present, with a lower bound of 1, so 0 is
            // rejected. The lambda parameter shadows the field name and stands for the unwrapped
            // Long.
            minCommunitySize.ifPresent(minCommunitySize -> CypherMapAccess.validateLongRange("minCommunitySize", minCommunitySize, 1L, Long.MAX_VALUE, true, true));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // Collect the errors from the validation methods; NullPointerExceptions are ignored.
        try {
            // These checks run only after every field has been read, so they see the final parsed
            // values. If an earlier read failed and left a field null, a check may throw
            // NullPointerException. That exception is dropped because the field's own error is
            // already in the list.
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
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
        // With one error, the original exception is rethrown unchanged. With several, their
        // messages are joined after a header line. For example, messages "a" and "b" become the
        // header, a line break, four tabs and "a", then a line break, four tabs and "b". Every
        // original is attached as a suppressed exception.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) throw errors.get(0);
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

    @Override
    public double tolerance() {
        return tolerance;
    }

    @Override
    public int maxIterations() {
        return maxIterations;
    }

    @Override
    public int maxLevels() {
        return maxLevels;
    }

    @Override
    public boolean includeIntermediateCommunities() {
        return includeIntermediateCommunities;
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
     * Runs four independent checks of this configuration against the given graph store and the
     * selected labels and relationship types, collecting their errors exactly as the constructor
     * does. Unlike the constructor, it does not catch NullPointerException, so one propagates at
     * once.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes) {
        var errors = new ArrayList<IllegalArgumentException>();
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
            validateSeedProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        if (!errors.isEmpty()) {
            if (errors.size() == 1) throw errors.get(0);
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
     * Uses a LinkedHashMap, so entries come out in the same order as configKeys. Empty Optionals
     * are left out entirely, but seedProperty is always written, even as null. The "username" key
     * is used so the map matches what the constructor reads.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("tolerance", tolerance());
        map.put("maxIterations", maxIterations());
        map.put("maxLevels", maxLevels());
        map.put("includeIntermediateCommunities", includeIntermediateCommunities());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // Concurrency and JobId are written in rendered form rather than as objects. This keeps
        // the map in the input form that the constructor parses again.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("seedProperty", seedProperty());
        map.put("consecutiveIds", consecutiveIds());
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        minCommunitySize().ifPresent(minCommunitySize -> map.put("minCommunitySize", minCommunitySize));
        return map;
    }

    /**
     * Lists all 18 keys the constructor reads, including optional ones that toMap may omit when
     * they are empty.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList("tolerance", "maxIterations", "maxLevels", "includeIntermediateCommunities", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "seedProperty", "consecutiveIds", "relationshipWeightProperty", "minCommunitySize");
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
    public Optional<Long> minCommunitySize() {
        return minCommunitySize;
    }

    /**
     * Returns an empty builder; keys that are never set fall back to the interface defaults when
     * build runs the constructor.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects raw values in a map keyed by the same names the constructor reads. Nothing is
     * parsed or validated until build.
     */
    public static final class Builder {
        /**
         * Setting the same key again overwrites the earlier value.
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every value from an existing config. The Optional overloads skip empty values, so
         * settings that were absent stay absent instead of being stored as null.
         */
        public static Builder from(LouvainStreamConfig baseConfig) {
            Builder builder = new Builder();
            builder.tolerance(baseConfig.tolerance());
            builder.maxIterations(baseConfig.maxIterations());
            builder.maxLevels(baseConfig.maxLevels());
            builder.includeIntermediateCommunities(baseConfig.includeIntermediateCommunities());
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
            builder.minCommunitySize(baseConfig.minCommunitySize());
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

        public Builder maxLevels(int maxLevels) {
            this.config.put("maxLevels", maxLevels);
            return this;
        }

        public Builder includeIntermediateCommunities(boolean includeIntermediateCommunities) {
            this.config.put("includeIntermediateCommunities", includeIntermediateCommunities);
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
         * The String overload stores its argument directly, even null. The Optional overload below
         * stores only a present value. For example, usernameOverride(Optional.empty()) after
         * usernameOverride("x") leaves "x" in place. clientId, clientSecret, tenant,
         * relationshipWeightProperty and minCommunitySize follow the same pairing.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent((actualusernameOverride) -> {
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
            clientId.ifPresent((actualclientId) -> {
                this.config.put("clientId", actualclientId);
            });
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent((actualclientSecret) -> {
                this.config.put("clientSecret", actualclientSecret);
            });
            return this;
        }

        public Builder tenant(String tenant) {
            this.config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent((actualtenant) -> {
                this.config.put("tenant", actualtenant);
            });
            return this;
        }

        /**
         * Stored unparsed; conversion to a Concurrency happens in the constructor through
         * ConcurrencyConfig.parse.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Like concurrency, the value is kept as given and parsed into a JobId only by the
         * constructor.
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
            relationshipWeightProperty.ifPresent((actualrelationshipWeightProperty) -> {
                this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty);
            });
            return this;
        }

        /**
         * No range check happens here, so 0L is accepted by this setter and only fails when build
         * runs the constructor.
         */
        public Builder minCommunitySize(Long minCommunitySize) {
            this.config.put("minCommunitySize", minCommunitySize);
            return this;
        }

        public Builder minCommunitySize(Optional<Long> minCommunitySize) {
            minCommunitySize.ifPresent((actualminCommunitySize) -> {
                this.config.put("minCommunitySize", actualminCommunitySize);
            });
            return this;
        }

        /**
         * Wraps the collected map and runs the full constructor, so any IllegalArgumentException,
         * single or combined, is thrown from this call.
         */
        public LouvainStreamConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new LouvainStreamConfigImpl(config);
        }
    }
}
