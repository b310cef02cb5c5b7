/*
 * Turns a Cypher-style map of settings into the typed, range-checked fields of a HashGNN stream
 * configuration, and exposes them through accessors. The constructor reads every key on its own,
 * collects each IllegalArgumentException, then runs validate() and validateConcurrency() over the
 * fields it has just filled, and throws once at the end. graphStoreValidation is a separate, later
 * step that checks the same settings against a loaded graph store and reports errors the same way.
 * toMap and configKeys turn the values back into the key names the constructor reads. The nested
 * Builder gathers raw values in a map and sends them through that same constructor.
 */
package org.neo4j.gds.embeddings.hashgnn;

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
 * Fields are assigned only inside the constructor and no setters exist, so an instance keeps
 * whatever the parse produced.
 */
public final class HashGNNStreamConfigImpl implements HashGNNStreamConfig {
    private int iterations;

    private int embeddingDensity;

    /**
     * Empty when the key is absent; when present the constructor has checked it is at least 1.
     */
    private Optional<Integer> outputDimension;

    private double neighborInfluence;

    private boolean heterogeneous;

    /**
     * Holds the nested settings map already parsed by HashGNNConfig; empty when the key is absent.
     */
    private Optional<GenerateFeaturesConfig> generateFeatures;

    private Optional<BinarizeFeaturesConfig> binarizeFeatures;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Read from the key "username", not "usernameOverride", and trimmed with BaseConfig::trim
     * before storing.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    /**
     * Built by ConcurrencyConfig.parse from whatever raw value the map held, or from the interface
     * default.
     */
    private Concurrency concurrency;

    private JobId jobId;

    private List<String> featureProperties;

    private Optional<Long> randomSeed;

    /**
     * Each key is read inside its own try block, so one bad value does not hide errors in the
     * others. A field whose read fails keeps the Java default (0, false or null) until the
     * collected errors are thrown at the end.
     */
    public HashGNNStreamConfigImpl(@NotNull CypherMapAccess config) {
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            this.iterations = config.requireInt("iterations");
            // The bounds are inclusive, so the accepted range is 1 to Integer.MAX_VALUE; a value
            // of 0 adds an error for "iterations" to the list.
            CypherMapAccess.validateIntegerRange("iterations", this.iterations, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.embeddingDensity = config.requireInt("embeddingDensity");
            CypherMapAccess.validateIntegerRange("embeddingDensity", this.embeddingDensity, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // getOptional yields an empty Optional for a missing key, and failOnNull guards the
            // result before it is stored.
            this.outputDimension = CypherMapAccess.failOnNull("outputDimension", config.getOptional("outputDimension", Integer.class));
            // The range check runs only when a value was given, so an absent outputDimension never
            // fails here.
            this.outputDimension.ifPresent(outputDimension -> CypherMapAccess.validateIntegerRange("outputDimension", outputDimension, 1, Integer.MAX_VALUE, true, true));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // A missing key falls back to the interface's default method. The check is inclusive
            // from 0.0, so 0.0 is accepted and any negative value, such as -0.5, is recorded as an
            // error.
            this.neighborInfluence = config.getDouble("neighborInfluence", HashGNNStreamConfig.super.neighborInfluence());
            CypherMapAccess.validateDoubleRange("neighborInfluence", this.neighborInfluence, 0.0D, Double.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.heterogeneous = config.getBool("heterogeneous", HashGNNStreamConfig.super.heterogeneous());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw map is converted by HashGNNConfig.parseGenerateFeaturesConfig; an
            // IllegalArgumentException from that parsing lands in the same error list.
            this.generateFeatures = CypherMapAccess.failOnNull("generateFeatures", config.getOptional("generateFeatures", Map.class).map(HashGNNConfig::parseGenerateFeaturesConfig));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.binarizeFeatures = CypherMapAccess.failOnNull("binarizeFeatures", config.getOptional("binarizeFeatures", Map.class).map(HashGNNConfig::parseBinarizationConfig));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // getChecked uses the interface default when the key is absent and checks that a
            // supplied value is a List.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", HashGNNStreamConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", HashGNNStreamConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Only a supplied username is trimmed; an absent key stays empty.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", HashGNNStreamConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", HashGNNStreamConfig.super.logProgress());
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
            // The raw value is taken as Object so that ConcurrencyConfig.parse decides which forms
            // it accepts; an absent key passes the interface default through the same parse.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", HashGNNStreamConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Same pattern as concurrency: a raw Object, or the interface default, converted by
            // JobId.parse.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", HashGNNStreamConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.featureProperties = CypherMapAccess.failOnNull("featureProperties", config.getChecked("featureProperties", HashGNNStreamConfig.super.featureProperties(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // validate() runs only after every field has been read, because it works on the stored
        // values. A NullPointerException is ignored here, which covers validation touching a field
        // left null by a failed read above; that read's own error is already in the list.
        try {
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        try {
            // Runs even when validate() failed, so concurrency errors are reported alongside the
            // others.
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        // A single error is rethrown unchanged. With several, one IllegalArgumentException is
        // built whose message starts "Multiple errors in configuration arguments:" and puts each
        // message on its own line after four tabs; for errors A and B that gives the header, then
        // "\t\t\t\tA", then "\t\t\t\tB". The originals are attached as suppressed exceptions.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                String combinedErrorMsg = errors.stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                var combinedError = new IllegalArgumentException(combinedErrorMsg);
                errors.forEach(combinedError::addSuppressed);
                throw combinedError;
            }
        }
    }

    @Override
    public int iterations() {
        return this.iterations;
    }

    @Override
    public int embeddingDensity() {
        return this.embeddingDensity;
    }

    @Override
    public Optional<Integer> outputDimension() {
        return this.outputDimension;
    }

    @Override
    public double neighborInfluence() {
        return this.neighborInfluence;
    }

    @Override
    public boolean heterogeneous() {
        return this.heterogeneous;
    }

    @Override
    public Optional<GenerateFeaturesConfig> generateFeatures() {
        return this.generateFeatures;
    }

    @Override
    public Optional<BinarizeFeaturesConfig> binarizeFeatures() {
        return this.binarizeFeatures;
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
     * Runs three independent checks against the graph store for the chosen labels and relationship
     * types: node labels, relationship types, then feature properties. A failure in one does not
     * skip the rest.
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
            validateFeatureProperties(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // Same reporting as the constructor: one error is thrown as it is, and several are merged
        // into one message with the originals suppressed.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                String combinedErrorMsg = errors.stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                var combinedError = new IllegalArgumentException(combinedErrorMsg);
                errors.forEach(combinedError::addSuppressed);
                throw combinedError;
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
     * A LinkedHashMap keeps entries in the same order as configKeys. Optional values that are
     * empty are left out rather than stored as null. Nested feature configs are turned back into
     * maps, and concurrency and jobId are rendered through their helpers, so each entry uses a key
     * the constructor reads ("username" rather than usernameOverride).
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("iterations", iterations());
        map.put("embeddingDensity", embeddingDensity());
        outputDimension().ifPresent(outputDimension -> map.put("outputDimension", outputDimension));
        map.put("neighborInfluence", neighborInfluence());
        map.put("heterogeneous", heterogeneous());
        generateFeatures().ifPresent(generateFeatures -> map.put("generateFeatures", HashGNNConfig.toMapGenerateFeaturesConfig(generateFeatures)));
        binarizeFeatures().ifPresent(binarizeFeatures -> map.put("binarizeFeatures", HashGNNConfig.toMapBinarizationConfig(binarizeFeatures)));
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
        map.put("featureProperties", featureProperties());
        randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        return map;
    }

    /**
     * Lists the 19 keys the constructor reads, in the same order toMap writes them.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList("iterations", "embeddingDensity", "outputDimension", "neighborInfluence", "heterogeneous", "generateFeatures", "binarizeFeatures", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "featureProperties", "randomSeed");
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
    public List<String> featureProperties() {
        return this.featureProperties;
    }

    @Override
    public Optional<Long> randomSeed() {
        return this.randomSeed;
    }

    /**
     * Returns an empty Builder; nothing is checked until build is called.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Stores raw values under the map keys the constructor reads, so all parsing and validation
     * happens in build through the normal constructor.
     */
    public static final class Builder {
        /**
         * Backed by a HashMap, so setting the same key twice keeps only the last value.
         */
        private final Map<String, Object> config;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies each value from an existing config so individual settings can be changed before
         * rebuilding. The nested feature configs are turned back into maps because build must
         * parse them again. The Optional overloads leave empty values out, so the rebuilt config
         * sees those keys as missing.
         */
        public static Builder from(HashGNNStreamConfig baseConfig) {
            var builder = new Builder();
            builder.iterations(baseConfig.iterations());
            builder.embeddingDensity(baseConfig.embeddingDensity());
            builder.outputDimension(baseConfig.outputDimension());
            builder.neighborInfluence(baseConfig.neighborInfluence());
            builder.heterogeneous(baseConfig.heterogeneous());
            builder.generateFeatures(baseConfig.generateFeatures().map(v -> HashGNNConfig.toMapGenerateFeaturesConfig(v)));
            builder.binarizeFeatures(baseConfig.binarizeFeatures().map(v -> HashGNNConfig.toMapBinarizationConfig(v)));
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
            builder.featureProperties(baseConfig.featureProperties());
            builder.randomSeed(baseConfig.randomSeed());
            return builder;
        }

        public Builder iterations(int iterations) {
            this.config.put("iterations", iterations);
            return this;
        }

        public Builder embeddingDensity(int embeddingDensity) {
            this.config.put("embeddingDensity", embeddingDensity);
            return this;
        }

        /**
         * Stores the value as given. The Optional overload below stores only a present value and
         * otherwise leaves any earlier entry untouched.
         */
        public Builder outputDimension(Integer outputDimension) {
            this.config.put("outputDimension", outputDimension);
            return this;
        }

        public Builder outputDimension(Optional<Integer> outputDimension) {
            outputDimension.ifPresent(actualoutputDimension -> this.config.put("outputDimension", actualoutputDimension));
            return this;
        }

        public Builder neighborInfluence(double neighborInfluence) {
            this.config.put("neighborInfluence", neighborInfluence);
            return this;
        }

        public Builder heterogeneous(boolean heterogeneous) {
            this.config.put("heterogeneous", heterogeneous);
            return this;
        }

        /**
         * Expects the raw settings map, not a parsed config; build parses it with
         * HashGNNConfig.parseGenerateFeaturesConfig.
         */
        public Builder generateFeatures(Map generateFeatures) {
            this.config.put("generateFeatures", generateFeatures);
            return this;
        }

        public Builder generateFeatures(Optional<Map> generateFeatures) {
            generateFeatures.ifPresent(actualgenerateFeatures -> this.config.put("generateFeatures", actualgenerateFeatures));
            return this;
        }

        /**
         * Also a raw map; build parses it with HashGNNConfig.parseBinarizationConfig.
         */
        public Builder binarizeFeatures(Map binarizeFeatures) {
            this.config.put("binarizeFeatures", binarizeFeatures);
            return this;
        }

        public Builder binarizeFeatures(Optional<Map> binarizeFeatures) {
            binarizeFeatures.ifPresent(actualbinarizeFeatures -> this.config.put("binarizeFeatures", actualbinarizeFeatures));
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
         * Written under "username" because that is the key the constructor reads for this value.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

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
         * Typed as Object so it accepts either a Concurrency taken from an existing config or a
         * raw value; ConcurrencyConfig.parse converts it in build.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Also an Object, converted by JobId.parse during build.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        public Builder featureProperties(List<String> featureProperties) {
            this.config.put("featureProperties", featureProperties);
            return this;
        }

        public Builder randomSeed(Long randomSeed) {
            this.config.put("randomSeed", randomSeed);
            return this;
        }

        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
            return this;
        }

        /**
         * Wraps the collected map and runs the full constructor, so invalid values fail here with
         * the same combined error report as any other parse.
         */
        public HashGNNStreamConfig build() {
            var config = CypherMapWrapper.create(this.config);
            return new HashGNNStreamConfigImpl(config);
        }
    }
}
