/*
 * Turns a Cypher-style parameter map into typed settings for an approximate max k-cut mutate run.
 * Keys not given fall back to the interface's defaults, and numeric values are range-checked.
 * Every argument error is collected before anything is thrown, so one call reports all bad keys.
 * The constructor reads each key in its own try block and then runs the inherited validation
 * hooks, and graphStoreValidation checks the settings against a graph store in the same
 * collect-then-throw way. The nested Builder fills a plain map that build() wraps and passes to
 * the same constructor, so builder-made configs go through identical parsing and checks.
 */
package org.neo4j.gds.approxmaxkcut.config;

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
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Fields are set only by the constructor, and the class exposes no setters, so an instance does
 * not change after construction.
 */
public final class ApproxMaxKCutMutateConfigImpl implements ApproxMaxKCutMutateConfig {
    /**
     * Stored as a byte, but only after the constructor has checked the wider value against 2..127,
     * a range that fits a byte without wrapping.
     */
    private byte k;

    private int iterations;

    private int vnsMaxNeighborhoodOrder;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Read from the key "username", not "usernameOverride", and trimmed when present.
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

    private Optional<Long> randomSeed;

    /**
     * The only key with no default: the constructor requires it, so a map without "mutateProperty"
     * always fails.
     */
    private String mutateProperty;

    /**
     * Each key is parsed in its own try block, so one bad value does not hide errors in the
     * others. A field whose read failed keeps its Java default (0, false or null). The validation
     * hooks below run on those defaults, which is why they may throw the NullPointerException the
     * catch blocks ignore.
     */
    public ApproxMaxKCutMutateConfigImpl(@NotNull CypherMapAccess config) {
        // Collects every IllegalArgumentException from parsing and validation; it is inspected
        // once at the end of the constructor.
        var __errors = new ArrayList<IllegalArgumentException>();
        try {
            // The range check runs on the value before it is narrowed to a byte, so
            // out-of-range input is judged and reported as given; for example 200 is
            // checked as 200 and rejected.
            var kValue = config.getNumber("k", ApproxMaxKCutMutateConfig.super.k());
            CypherMapAccess.validateLongRange("k", kValue.longValue(), 2, 127, true, true);
            this.k = kValue.byteValue();
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // The field is assigned before the range check, so a rejected value is briefly stored;
            // the constructor still throws at the end, so no instance holding it escapes.
            this.iterations = config.getInt("iterations", ApproxMaxKCutMutateConfig.super.iterations());
            // The lower bound is 1, so an iterations value of 0 or any negative number is reported
            // as an error.
            CypherMapAccess.validateIntegerRange("iterations", iterations, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.vnsMaxNeighborhoodOrder = config.getInt("vnsMaxNeighborhoodOrder", ApproxMaxKCutMutateConfig.super.vnsMaxNeighborhoodOrder());
            // Unlike iterations, 0 is accepted here because the lower bound is 0.
            CypherMapAccess.validateIntegerRange("vnsMaxNeighborhoodOrder", vnsMaxNeighborhoodOrder, 0, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // Falls back to the interface default when the key is absent; only an explicit value
            // that fails the List check or null reaches the catch.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", ApproxMaxKCutMutateConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", ApproxMaxKCutMutateConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // BaseConfig::trim is applied only when a username is present; an absent key stays
            // Optional.empty and nothing is trimmed.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", ApproxMaxKCutMutateConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", ApproxMaxKCutMutateConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // Fetched as a plain Object and handed to ConcurrencyConfig.parse, which produces the
            // Concurrency. The default comes from the interface when the key is missing, and toMap
            // writes the value back through ConcurrencyConfig.render.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", ApproxMaxKCutMutateConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // Parsed the same way as concurrency, through JobId.parse, with the interface default
            // when absent. toMap turns it back into a string with JobId.asString.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", ApproxMaxKCutMutateConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // Read as a Long, so the seed is carried as an integer.
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // requireString has no default, unlike the other reads, and the name is then checked
            // by MutateNodePropertyConfig.validateProperty before it is stored.
            this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty")));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // The cross-field checks run only after every key has been read, so they see the
            // parsed values or, for keys that failed, the Java defaults.
            this.validateMinCommunitySizes();
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        } catch (NullPointerException e) {
            // Avoid reporting NullPointerExceptions as a result of missing parameters.
        }
        try {
            this.validateConcurrency();
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        } catch (NullPointerException e) {
            // Avoid reporting NullPointerExceptions as a result of missing parameters.
        }
        try {
            this.validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        } catch (NullPointerException e) {
            // Avoid reporting NullPointerExceptions as a result of missing parameters.
        }
        try {
            this.validate();
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        } catch (NullPointerException e) {
            // Avoid reporting NullPointerExceptions as a result of missing parameters.
        }
        // Exactly one error is rethrown unchanged. With two or more, for example a k of 200 and a
        // missing mutateProperty, the messages are joined under "Multiple errors in configuration
        // arguments:", each on its own line after a line separator and four tabs. Each original
        // exception is attached as suppressed to the combined one.
        if (!__errors.isEmpty()) {
            if (__errors.size() == 1) {
                throw __errors.get(0);
            }
            var __combinedErrorMsg = __errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var __combinedError = new IllegalArgumentException(__combinedErrorMsg);
            __errors.forEach(__error -> __combinedError.addSuppressed(__error));
            throw __combinedError;
        }
    }

    /**
     * The number of partitions/components in the resulting max K-cut.
     */
    @Override
    public byte k() {
        return k;
    }

    /**
     * The number of iterations.
     */
    @Override
    public int iterations() {
        return iterations;
    }

    /**
     * The maximal neighborhood order to search for improving solutions.
     */
    @Override
    public int vnsMaxNeighborhoodOrder() {
        return vnsMaxNeighborhoodOrder;
    }

    /**
     * Filter the named graph using the given relationship types.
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
     * Checks the settings against an actual graph store and the chosen labels and relationship
     * types, using the constructor's collect-then-throw pattern. Only IllegalArgumentException is
     * caught here; unlike in the constructor, a NullPointerException from any check propagates at
     * once.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
            Collection<RelationshipType> selectedRelationshipTypes) {
        var __errors = new ArrayList<IllegalArgumentException>();
        try {
            this.validateMinCommunitySizesSum(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        if (!__errors.isEmpty()) {
            if (__errors.size() == 1) {
                throw __errors.get(0);
            }
            var __combinedErrorMsg = __errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var __combinedError = new IllegalArgumentException(__combinedErrorMsg);
            __errors.forEach(__error -> __combinedError.addSuppressed(__error));
            throw __combinedError;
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
     * A LinkedHashMap keeps entries in insertion order, which matches the order of configKeys.
     * Optional settings are written only when present, under their input key names, for example
     * "username". Concurrency and jobId are rendered back to plain forms.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("k", k());
        map.put("iterations", iterations());
        map.put("vnsMaxNeighborhoodOrder", vnsMaxNeighborhoodOrder());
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
        relationshipWeightProperty().ifPresent(
            relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty)
        );
        randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        map.put("mutateProperty", mutateProperty());
        return map;
    }

    /**
     * Lists every key the constructor reads, in the same order toMap writes them. This includes
     * the optional keys even when a given instance has no value for them.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList("k", "iterations", "vnsMaxNeighborhoodOrder", "relationshipTypes",
            "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency",
            "jobId", "relationshipWeightProperty", "randomSeed", "mutateProperty");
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
     * Seed value for the random number generator.
     */
    @Override
    public Optional<Long> randomSeed() {
        return randomSeed;
    }

    @Override
    public String mutateProperty() {
        return mutateProperty;
    }

    /**
     * Returns an empty Builder; every key not set on it takes the constructor's default when
     * build() runs, except mutateProperty, which must be set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Gathers raw values in a map keyed by the same names the constructor reads. Nothing is
     * checked until build(), so an out-of-range or missing value surfaces only there.
     */
    public static final class Builder {
        private final Map<String, Object> config;

        /**
         * Copies each value of an existing config into a new Builder. Empty Optionals leave their
         * keys unset, so the rebuilt config sees them as absent. jobId and concurrency are copied
         * as objects, so the copy keeps the original job id instead of taking the default.
         */
        public static Builder from(ApproxMaxKCutMutateConfig config) {
            Builder builder = new Builder();
            builder.k(config.k());
            builder.iterations(config.iterations());
            builder.vnsMaxNeighborhoodOrder(config.vnsMaxNeighborhoodOrder());
            builder.relationshipTypes(config.relationshipTypes());
            builder.nodeLabels(config.nodeLabels());
            builder.usernameOverride(config.usernameOverride());
            builder.sudo(config.sudo());
            builder.logProgress(config.logProgress());
            builder.clientId(config.clientId());
            builder.clientSecret(config.clientSecret());
            builder.tenant(config.tenant());
            builder.concurrency(config.concurrency());
            builder.jobId(config.jobId());
            builder.relationshipWeightProperty(config.relationshipWeightProperty());
            builder.randomSeed(config.randomSeed());
            builder.mutateProperty(config.mutateProperty());
            return builder;
        }

        public Builder() {
            // A HashMap is enough here because the constructor reads keys by name and does not
            // depend on their order.
            this.config = new HashMap<>();
        }

        /**
         * A byte cannot exceed 127, but values below 2, including negative bytes, are accepted
         * here and rejected only when build() runs the constructor's range check.
         */
        public Builder k(byte k) {
            config.put("k", k);
            return this;
        }

        public Builder iterations(int iterations) {
            config.put("iterations", iterations);
            return this;
        }

        public Builder vnsMaxNeighborhoodOrder(int vnsMaxNeighborhoodOrder) {
            config.put("vnsMaxNeighborhoodOrder", vnsMaxNeighborhoodOrder);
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
         * This overload stores its argument as given, while the Optional overload below leaves the
         * key unset when the Optional is empty.
         */
        public Builder usernameOverride(String usernameOverride) {
            config.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(
                actualusernameOverride -> config.put("username", actualusernameOverride)
            );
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
            clientId.ifPresent(
                actualclientId -> config.put("clientId", actualclientId)
            );
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(
                actualclientSecret -> config.put("clientSecret", actualclientSecret)
            );
            return this;
        }

        public Builder tenant(String tenant) {
            config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(
                actualtenant -> config.put("tenant", actualtenant)
            );
            return this;
        }

        /**
         * Typed as Object because the constructor passes whatever is stored to
         * ConcurrencyConfig.parse rather than expecting one fixed type.
         */
        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Also typed as Object; the value goes through JobId.parse at build time.
         */
        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(
                actualrelationshipWeightProperty -> config.put("relationshipWeightProperty", actualrelationshipWeightProperty)
            );
            return this;
        }

        public Builder randomSeed(Long randomSeed) {
            config.put("randomSeed", randomSeed);
            return this;
        }

        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(
                actualrandomSeed -> config.put("randomSeed", actualrandomSeed)
            );
            return this;
        }

        /**
         * Must be called before build(), since the constructor requires this key and has no
         * default for it.
         */
        public Builder mutateProperty(String mutateProperty) {
            config.put("mutateProperty", mutateProperty);
            return this;
        }

        /**
         * Wraps the collected map with CypherMapWrapper and runs it through the full constructor,
         * so any parsing or validation failure is thrown from this call as an
         * IllegalArgumentException.
         */
        public ApproxMaxKCutMutateConfig build() {
            var cypherConfig = CypherMapWrapper.create(config);
            return new ApproxMaxKCutMutateConfigImpl(cypherConfig);
        }
    }
}
