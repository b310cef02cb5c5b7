/*
 * Turns a map of user-supplied settings into a typed configuration object and can turn it back
 * into a map. The constructor reads each key on its own, using the interface's default methods as
 * fallbacks. It collects every IllegalArgumentException and throws them together, so one call
 * reports all bad arguments. graphStoreValidation uses the same collect-then-throw approach for
 * checks against a GraphStore. The nested Builder gathers raw values in a map and passes it
 * through the same constructor, so built instances go through identical parsing and validation.
 */
package org.neo4j.gds.modularityoptimization;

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

public final class ModularityOptimizationStreamConfigImpl implements ModularityOptimizationStreamConfig {
    private double tolerance;

    private int maxIterations;

    private int batchSize;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Read from the key "username", not "usernameOverride"; empty when the key is absent.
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
     * Unlike the Optional fields, this can hold null, either as the interface default or as the
     * stored value; toMap writes it out either way.
     */
    @Nullable
    private String seedProperty;

    private boolean consecutiveIds;

    private Optional<String> relationshipWeightProperty;

    /**
     * Empty when the key is absent; when present it has passed the range check in the constructor.
     */
    private Optional<Long> minCommunitySize;

    /**
     * Each key is parsed in its own try block, so a bad value for one key does not stop the others
     * from being read. The errors are then reported together at the end.
     */
    public ModularityOptimizationStreamConfigImpl(@NotNull CypherMapAccess config) {
        // Holds every parse and validation failure in order, so the combined message lists them in
        // the order the keys are read.
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // ModularityOptimizationStreamConfig.super.tolerance() calls the interface's default
            // method, so a missing key falls back to that default and is not treated as an error.
            this.tolerance = config.getDouble("tolerance", ModularityOptimizationStreamConfig.super.tolerance());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.maxIterations = config.getInt("maxIterations", ModularityOptimizationStreamConfig.super.maxIterations());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.batchSize = config.getInt("batchSize", ModularityOptimizationStreamConfig.super.batchSize());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The List.class argument can only check the raw type, so the element types are not
            // checked on this line.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", ModularityOptimizationStreamConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", ModularityOptimizationStreamConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Each present username is passed through BaseConfig::trim before it is stored; an
            // absent key leaves an empty Optional.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", ModularityOptimizationStreamConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", ModularityOptimizationStreamConfig.super.logProgress());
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
            // The value is fetched as a plain Object and only then handed to
            // ConcurrencyConfig.parse, so parse decides which input forms are accepted.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", ModularityOptimizationStreamConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Parsed the same way as concurrency: fetched as an Object with the interface default
            // as fallback, then passed to JobId.parse.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", ModularityOptimizationStreamConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The default may be null, so a missing seedProperty reaches validatePropertyName as
            // null rather than failing here.
            this.seedProperty = SeedConfig.validatePropertyName(config.getString("seedProperty", ModularityOptimizationStreamConfig.super.seedProperty()));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.consecutiveIds = config.getBool("consecutiveIds", ModularityOptimizationStreamConfig.super.consecutiveIds());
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
            // Runs only when a value is present and rejects anything below 1, for example 0 or -5,
            // with an error naming "minCommunitySize".
            minCommunitySize.ifPresent(minCommunitySize -> CypherMapAccess.validateLongRange("minCommunitySize", minCommunitySize, 1L, Long.MAX_VALUE, true, true));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // These cross-field checks run only after all fields are assigned, so they see the
            // parsed values. If a field failed to parse it keeps its Java default, such as null.
            // Any resulting NullPointerException is swallowed so that the parse error already in
            // the list is what gets reported.
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignore) {

        }
        try {
            forbidSeedingAndConsecutiveIds();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignore) {

        }
        try {
            validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignore) {

        }

        // With no errors the constructor returns normally. With exactly one error, that exception
        // is rethrown unchanged, keeping its own message and type.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }

            // For two errors with messages "a" and "b", the result is the header line, then a line
            // separator plus four tabs before "a", then the same separator before "b", with
            // nothing appended after the last message.
            var combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Each original exception is attached as suppressed, so its stack trace stays
            // reachable from the combined one.
            errors.forEach(error -> combinedError.addSuppressed(error));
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
    public int batchSize() {
        return batchSize;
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
     * Runs four checks against the graph store and the selected labels and relationship types.
     * Each check runs even if an earlier one failed. Unlike the constructor, this method does not
     * catch NullPointerException.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes) {
        var graphStoreErrors = new ArrayList<IllegalArgumentException>();
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        try {
            validateSeedProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        try {
            relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }

        // Uses the same rule as the constructor: one failure is rethrown as is, and several are
        // merged under the same header with the originals added as suppressed.
        if (!graphStoreErrors.isEmpty()) {
            if (graphStoreErrors.size() == 1) {
                throw graphStoreErrors.get(0);
            }

            var combinedGraphStoreErrorMsg = graphStoreErrors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var combinedGraphStoreError = new IllegalArgumentException(combinedGraphStoreErrorMsg);
            graphStoreErrors.forEach(graphStoreError -> combinedGraphStoreError.addSuppressed(graphStoreError));
            throw combinedGraphStoreError;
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
        // A LinkedHashMap keeps insertion order, so the entries come out in the same order as the
        // keys in configKeys.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("tolerance", tolerance());
        map.put("maxIterations", maxIterations());
        map.put("batchSize", batchSize());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Empty optionals add no entry at all. A map built from this one therefore leaves those
        // keys absent, and the constructor reads them back as empty.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // Concurrency and jobId are converted with ConcurrencyConfig.render and JobId.asString
        // rather than stored as objects.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        // Written even when null, unlike the Optional-backed entries above and below.
        map.put("seedProperty", seedProperty());
        map.put("consecutiveIds", consecutiveIds());
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        minCommunitySize().ifPresent(minCommunitySize -> map.put("minCommunitySize", minCommunitySize));
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists 17 keys, using the map key names the constructor reads ("username", not
        // "usernameOverride"), in the same order as toMap.
        return Arrays.asList("tolerance", "maxIterations", "batchSize", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "seedProperty", "consecutiveIds", "relationshipWeightProperty", "minCommunitySize");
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
     * Returns a new Builder with an empty map, so every key not set on it takes its default when
     * build runs.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Accumulates raw values under the same keys the constructor reads. A key set twice keeps only
     * the last value, because each setter is a HashMap put.
     */
    public static final class Builder {
        /**
         * Raw, unvalidated values; nothing is checked until build passes them to the constructor.
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every value of an existing config into a new builder. Optional-valued settings
         * that are empty are skipped, so their keys stay unset and come back empty after build.
         */
        public static Builder from(ModularityOptimizationStreamConfig baseConfig) {
            var builder = new Builder();
            builder.tolerance(baseConfig.tolerance());
            builder.maxIterations(baseConfig.maxIterations());
            builder.batchSize(baseConfig.batchSize());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.nodeLabels(baseConfig.nodeLabels());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            // Concurrency and jobId are stored as Object, so the constructor parses them again
            // with ConcurrencyConfig.parse and JobId.parse.
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.seedProperty(baseConfig.seedProperty());
            builder.consecutiveIds(baseConfig.consecutiveIds());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.minCommunitySize(baseConfig.minCommunitySize());
            return builder;
        }

        public Builder tolerance(double tolerance) {
            config.put("tolerance", tolerance);
            return this;
        }

        public Builder maxIterations(int maxIterations) {
            config.put("maxIterations", maxIterations);
            return this;
        }

        public Builder batchSize(int batchSize) {
            config.put("batchSize", batchSize);
            return this;
        }

        public Builder relationshipTypes(List<String> relationshipTypes) {
            config.put("relationshipTypes", relationshipTypes);
            return this;
        }

        public Builder nodeLabels(List<String> nodeLabels) {
            config.put("nodeLabels", nodeLabels);
            return this;
        }

        /**
         * Stores the value under "username" as given, while the Optional overload below adds it
         * only when present. Trimming happens later in the constructor.
         */
        public Builder usernameOverride(String usernameOverride) {
            config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional leaves any earlier "username" value in the map untouched rather than
         * clearing it.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(actualusernameOverride -> config.put("username", actualusernameOverride));
            return this;
        }

        public Builder sudo(boolean sudo) {
            config.put("sudo", sudo);
            return this;
        }

        public Builder logProgress(boolean logProgress) {
            config.put("logProgress", logProgress);
            return this;
        }

        public Builder clientId(String clientId) {
            config.put("clientId", clientId);
            return this;
        }

        public Builder clientId(Optional<String> clientId) {
            clientId.ifPresent(actualclientId -> config.put("clientId", actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret", actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(actualtenant -> config.put("tenant", actualtenant));
            return this;
        }

        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder seedProperty(String seedProperty) {
            config.put("seedProperty", seedProperty);
            return this;
        }

        public Builder consecutiveIds(boolean consecutiveIds) {
            config.put("consecutiveIds", consecutiveIds);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
            return this;
        }

        /**
         * Stores the value as given; the range check to at least 1 happens only when build runs
         * the constructor.
         */
        public Builder minCommunitySize(Long minCommunitySize) {
            config.put("minCommunitySize", minCommunitySize);
            return this;
        }

        public Builder minCommunitySize(Optional<Long> minCommunitySize) {
            minCommunitySize.ifPresent(actualminCommunitySize -> config.put("minCommunitySize", actualminCommunitySize));
            return this;
        }

        /**
         * Wraps the map with CypherMapWrapper.create and runs the full constructor, so any invalid
         * value set on the builder surfaces here as an IllegalArgumentException, combined if there
         * are several.
         */
        public ModularityOptimizationStreamConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new ModularityOptimizationStreamConfigImpl(config);
        }
    }
}
