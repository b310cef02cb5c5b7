/*
 * Turns a Cypher-style parameter map into a typed k-means stream configuration, checking each
 * parameter as it is read. Absent keys fall back to the defaults declared on KmeansStreamConfig.
 * Each parameter is parsed in its own try block, so every bad value is collected before anything
 * is thrown. A lone error is rethrown unchanged, while several are merged into one
 * IllegalArgumentException with the originals attached as suppressed exceptions. The Builder fills
 * a plain map under the same keys and routes it through the constructor, so built instances pass
 * the same checks; toMap and configKeys use those keys too, and graphStoreValidation uses the same
 * collect-then-throw pattern for graph store checks.
 */
package org.neo4j.gds.kmeans;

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

/**
 * Only the constructor assigns these fields, and each accessor returns its field as stored,
 * without copying or re-validating it.
 */
public final class KmeansStreamConfigImpl implements KmeansStreamConfig {

    private int maxIterations;

    private int k;

    private double deltaThreshold;

    private int numberOfRestarts;

    private boolean computeSilhouette;

    private String nodeProperty;

    private SamplerType initialSampler;

    private List<List<Double>> seedCentroids;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Filled from the map key "username" rather than "usernameOverride", and trimmed only when a
     * value is present.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    private Concurrency concurrency;

    private JobId jobId;

    private Optional<Long> randomSeed;

    public KmeansStreamConfigImpl(@NotNull CypherMapAccess config) {
        // Collecting errors instead of failing fast lets one call report every bad parameter. A
        // field whose parse failed keeps its Java default, but the constructor then throws, so
        // such an instance is never returned.
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            // KmeansStreamConfig.super supplies the interface default when the key is missing, and
            // the range check runs on the resolved value. For example, maxIterations 0 fails the
            // lower bound of 1, and parsing continues with k.
            this.maxIterations = config.getInt("maxIterations", KmeansStreamConfig.super.maxIterations());
            CypherMapAccess.validateIntegerRange("maxIterations", this.maxIterations, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // k shares the same lower bound of 1 as maxIterations and numberOfRestarts.
            this.k = config.getInt("k", KmeansStreamConfig.super.k());
            CypherMapAccess.validateIntegerRange("k", this.k, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // deltaThreshold is checked against the interval 0 to 1, so a value such as 1.5 is
            // recorded as an error.
            this.deltaThreshold = config.getDouble("deltaThreshold", KmeansStreamConfig.super.deltaThreshold());
            CypherMapAccess.validateDoubleRange("deltaThreshold", this.deltaThreshold, 0, 1, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.numberOfRestarts = config.getInt("numberOfRestarts", KmeansStreamConfig.super.numberOfRestarts());
            CypherMapAccess.validateIntegerRange("numberOfRestarts", this.numberOfRestarts, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.computeSilhouette = config.getBool("computeSilhouette", KmeansStreamConfig.super.computeSilhouette());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // nodeProperty has no default: requireString is used instead of a getter with a
            // fallback, so a map without this key yields an error.
            this.nodeProperty = CypherMapAccess.failOnNull("nodeProperty", config.requireString("nodeProperty"));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The raw value is read as Object and handed to SamplerType.parse. The interface
            // default also passes through parse, so both paths yield the same SamplerType form.
            this.initialSampler = CypherMapAccess.failOnNull("initialSampler", SamplerType.parse(config.getChecked("initialSampler", KmeansStreamConfig.super.initialSampler(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // seedCentroids, relationshipTypes and nodeLabels are read with getChecked against
            // List.class, which checks the outer type only and not the element types.
            this.seedCentroids = CypherMapAccess.failOnNull("seedCentroids", config.getChecked("seedCentroids", KmeansStreamConfig.super.seedCentroids(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", KmeansStreamConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", KmeansStreamConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The Optional is mapped through BaseConfig::trim, so surrounding whitespace is
            // removed before storage, and an absent key stays Optional.empty().
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.sudo = config.getBool("sudo", KmeansStreamConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.logProgress = config.getBool("logProgress", KmeansStreamConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // clientId, clientSecret and tenant have no defaults: each stays an empty Optional
            // unless the map supplies a String.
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
            // Concurrency is accepted as any object and converted by ConcurrencyConfig.parse.
            // toMap later writes it back through ConcurrencyConfig.render.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", KmeansStreamConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // jobId is parsed from any object, with the interface default used when the key is
            // absent, and is rendered back with JobId.asString in toMap.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", KmeansStreamConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // randomSeed must be a Long when present. An absent key leaves an empty Optional, and
            // toMap omits the key.
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // validateConcurrency runs after every field has been assigned, so it sees the parsed
            // values, and its IllegalArgumentException joins the same error list.
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
            // noop
        }

        if (!(errors.isEmpty())) {
            // A single error is rethrown as is, so callers see its original message and type
            // without the "Multiple errors" wrapper.
            if (errors.size() == 1) {
                throw errors.get(0);
            }

            // Two errors with messages "a" and "b" become the header line, then a line separator
            // plus four tabs before "a", then another separator plus four tabs before "b". The
            // empty suffix adds nothing after the last message.
            String combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));
            IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Attaching each collected exception as suppressed keeps its own stack trace next to
            // the combined message.
            errors.forEach(error -> combinedError.addSuppressed(error));
            throw combinedError;
        }
    }

    @Override
    public int maxIterations() {
        return this.maxIterations;
    }

    @Override
    public int k() {
        return this.k;
    }

    @Override
    public double deltaThreshold() {
        return this.deltaThreshold;
    }

    @Override
    public int numberOfRestarts() {
        return this.numberOfRestarts;
    }

    @Override
    public boolean computeSilhouette() {
        return this.computeSilhouette;
    }

    @Override
    public String nodeProperty() {
        return this.nodeProperty;
    }

    @Override
    public SamplerType initialSampler() {
        return this.initialSampler;
    }

    @Override
    public List<List<Double>> seedCentroids() {
        return this.seedCentroids;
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
     * Runs three graph store checks in a fixed order: node property type, node labels, then
     * relationship types. Each runs in its own try block, so a failure in one does not skip the
     * others.
     */
    @Override
    public void graphStoreValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        ArrayList<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
        try {
            nodePropertyTypeValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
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
        // Mirrors the constructor: one failure is rethrown directly, and several are joined under
        // the same header with suppressed originals.
        if (!(graphStoreErrors.isEmpty())) {
            if (graphStoreErrors.size() == 1) {
                throw graphStoreErrors.get(0);
            }

            String graphStoreErrorMsg = graphStoreErrors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));
            IllegalArgumentException graphStoreError = new IllegalArgumentException(graphStoreErrorMsg);
            graphStoreErrors.forEach(error -> graphStoreError.addSuppressed(error));
            throw graphStoreError;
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

    @Override
    public Map<String, Object> toMap() {
        // LinkedHashMap keeps insertion order, so the rendered map lists parameters in the same
        // order as configKeys.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("maxIterations", maxIterations());
        map.put("k", k());
        map.put("deltaThreshold", deltaThreshold());
        map.put("numberOfRestarts", numberOfRestarts());
        map.put("computeSilhouette", computeSilhouette());
        map.put("nodeProperty", nodeProperty());
        // initialSampler, concurrency and jobId go through their helper renderers rather than
        // being stored as the typed objects the accessors return.
        map.put("initialSampler", SamplerType.toString(initialSampler()));
        map.put("seedCentroids", seedCentroids());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Optional parameters are written only when present, so an empty value leaves its key
        // absent instead of mapping it to null.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists all 19 accepted keys, including optional ones that toMap may omit. It uses
        // "username", the map key, rather than the accessor name usernameOverride.
        return Arrays.asList("maxIterations", "k", "deltaThreshold", "numberOfRestarts", "computeSilhouette", "nodeProperty", "initialSampler", "seedCentroids", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "randomSeed");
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
    public Optional<Long> randomSeed() {
        return this.randomSeed;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Keys here must match the names the constructor reads. HashMap semantics mean a repeated
         * setter call for the same key replaces the earlier value.
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every value from an existing config through the setters. The Optional overloads
         * skip empty values, so those keys stay absent and resolve to empty again in build.
         */
        public static Builder from(KmeansStreamConfig baseConfig) {
            Builder builder = new Builder();
            builder.maxIterations(baseConfig.maxIterations());
            builder.k(baseConfig.k());
            builder.deltaThreshold(baseConfig.deltaThreshold());
            builder.numberOfRestarts(baseConfig.numberOfRestarts());
            builder.computeSilhouette(baseConfig.computeSilhouette());
            builder.nodeProperty(baseConfig.nodeProperty());
            builder.initialSampler(baseConfig.initialSampler());
            builder.seedCentroids(baseConfig.seedCentroids());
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
            builder.randomSeed(baseConfig.randomSeed());
            return builder;
        }

        public Builder maxIterations(int maxIterations) {
            config.put("maxIterations", maxIterations);
            return this;
        }

        public Builder k(int k) {
            config.put("k", k);
            return this;
        }

        public Builder deltaThreshold(double deltaThreshold) {
            config.put("deltaThreshold", deltaThreshold);
            return this;
        }

        public Builder numberOfRestarts(int numberOfRestarts) {
            config.put("numberOfRestarts", numberOfRestarts);
            return this;
        }

        public Builder computeSilhouette(boolean computeSilhouette) {
            config.put("computeSilhouette", computeSilhouette);
            return this;
        }

        public Builder nodeProperty(String nodeProperty) {
            config.put("nodeProperty", nodeProperty);
            return this;
        }

        /**
         * initialSampler is typed Object because build hands the stored value to
         * SamplerType.parse, so whatever is stored here must be a form that parse accepts.
         */
        public Builder initialSampler(Object initialSampler) {
            config.put("initialSampler", initialSampler);
            return this;
        }

        public Builder seedCentroids(List<List<Double>> seedCentroids) {
            config.put("seedCentroids", seedCentroids);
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
         * Stores under "username", the key the constructor reads for usernameOverride.
         */
        public Builder usernameOverride(String usernameOverride) {
            config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional leaves the map untouched, so a value set earlier through either
         * overload is kept rather than cleared.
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

        /**
         * concurrency and jobId take Object because build runs them through
         * ConcurrencyConfig.parse and JobId.parse.
         */
        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder randomSeed(Long randomSeed) {
            config.put("randomSeed", randomSeed);
            return this;
        }

        /**
         * An empty Optional writes nothing, so the constructor yields an empty randomSeed unless a
         * value was set earlier.
         */
        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed", actualrandomSeed));
            return this;
        }

        public KmeansStreamConfig build() {
            // Nothing is validated while setters are called. All checks run here, inside the
            // constructor, so a bad or missing value such as an absent nodeProperty only surfaces
            // as an IllegalArgumentException from build.
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new KmeansStreamConfigImpl(config);
        }
    }
}
