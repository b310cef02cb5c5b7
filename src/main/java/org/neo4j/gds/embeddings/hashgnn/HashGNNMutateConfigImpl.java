/*
 * Turns a Cypher-style key/value map into the settings for a HashGNN run whose embeddings are
 * written back as a node property. Each key is read and range-checked on its own, and every
 * IllegalArgumentException is collected before one error is thrown, so a caller sees all bad
 * arguments at once. Once every key has been read, the constructor runs the interface's validate
 * and validateConcurrency checks on the filled fields. graphStoreValidation uses the same
 * collect-then-throw pattern for checks against a graph store. toMap and configKeys expose the
 * settings under the key names the constructor reads, and the nested Builder gathers values into a
 * map and sends it through that same constructor.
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
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Holds one parsed value per configuration key; the fields are filled once, by the constructor,
 * and only read afterwards through the accessors.
 */
public final class HashGNNMutateConfigImpl implements HashGNNMutateConfig {
    private int iterations;

    private int embeddingDensity;

    /**
     * Empty when the key is absent; when present, the constructor has checked it against the range
     * 1 to Integer.MAX_VALUE.
     */
    private Optional<Integer> outputDimension;

    private double neighborInfluence;

    private boolean heterogeneous;

    /**
     * Empty when the "generateFeatures" key is absent; otherwise holds the nested map as parsed by
     * HashGNNConfig.
     */
    private Optional<GenerateFeaturesConfig> generateFeatures;

    private Optional<BinarizeFeaturesConfig> binarizeFeatures;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Read from the key "username" rather than "usernameOverride", and trimmed through
     * BaseConfig::trim before it is stored.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    private Concurrency concurrency;

    private JobId jobId;

    private List<String> featureProperties;

    private Optional<Long> randomSeed;

    /**
     * One of three required keys, with iterations and embeddingDensity; none of the three has an
     * interface default to fall back on.
     */
    private String mutateProperty;

    /**
     * Each key is handled in its own try block so that one bad key does not stop the others from
     * being read. If the read itself throws, the field keeps its Java default (null, 0 or false).
     * The collected errors are thrown together at the end.
     */
    public HashGNNMutateConfigImpl(@NotNull CypherMapAccess config) {
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // requireInt takes no default, unlike the getters further down, which fall back to the
            // interface's default methods.
            this.iterations = config.requireInt("iterations");
            // The range check runs after the assignment, so a rejected value stays in the field.
            // For example, iterations 0 lies outside 1 to Integer.MAX_VALUE and is recorded as an
            // error, while 1 passes.
            CypherMapAccess.validateIntegerRange("iterations", iterations, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.embeddingDensity = config.requireInt("embeddingDensity");
            CypherMapAccess.validateIntegerRange("embeddingDensity", embeddingDensity, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.outputDimension = CypherMapAccess.failOnNull("outputDimension", config.getOptional("outputDimension", Integer.class));
            // The range check runs only when a value is present, so leaving out outputDimension is
            // never an error here.
            this.outputDimension.ifPresent(outputDimension -> CypherMapAccess.validateIntegerRange("outputDimension", outputDimension, 1, Integer.MAX_VALUE, true, true));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // HashGNNMutateConfig.super calls the interface's default method, which supplies the
            // value used when the key is missing.
            this.neighborInfluence = config.getDouble("neighborInfluence", HashGNNMutateConfig.super.neighborInfluence());
            // The lower bound is 0.0, so a value such as -0.5 is recorded as an error.
            CypherMapAccess.validateDoubleRange("neighborInfluence", neighborInfluence, 0.0D, Double.MAX_VALUE, true, true);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.heterogeneous = config.getBool("heterogeneous", HashGNNMutateConfig.super.heterogeneous());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The nested map is passed to HashGNNConfig.parseGenerateFeaturesConfig only when the
            // key is present; an IllegalArgumentException from that parser is collected like any
            // other.
            this.generateFeatures = CypherMapAccess.failOnNull("generateFeatures", config.getOptional("generateFeatures", Map.class).map(HashGNNConfig::parseGenerateFeaturesConfig));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.binarizeFeatures = CypherMapAccess.failOnNull("binarizeFeatures", config.getOptional("binarizeFeatures", Map.class).map(HashGNNConfig::parseBinarizationConfig));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // getChecked with List.class checks only that the value is a list; the element type is
            // not checked here.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", HashGNNMutateConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", HashGNNMutateConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.sudo = config.getBool("sudo", HashGNNMutateConfig.super.sudo());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.logProgress = config.getBool("logProgress", HashGNNMutateConfig.super.logProgress());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The raw value is read as Object and turned into a Concurrency by
            // ConcurrencyConfig.parse, so the default from the interface also goes through that
            // parser.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", HashGNNMutateConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // jobId follows the same pattern as concurrency: a raw Object, or the interface
            // default, is handed to JobId.parse.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", HashGNNMutateConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.featureProperties = CypherMapAccess.failOnNull("featureProperties", config.getChecked("featureProperties", HashGNNMutateConfig.super.featureProperties(), List.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The seed is read as a Long and stays empty when the key is absent.
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The required string goes through MutateNodePropertyConfig.validateProperty before it
            // is stored, so a rejected name leaves the field null.
            this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty")));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // Runs only after every field has had its turn, so it works on the parsed values. Its
            // error is added after all per-key errors.
            validate();
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        } catch (NullPointerException ex) {
        }
        try {
            // Same handling as validate(): an IllegalArgumentException is collected, and a
            // NullPointerException is caught and not recorded.
            validateConcurrency();
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        } catch (NullPointerException ex) {
        }
        if (!errors.isEmpty()) {
            // A single error is rethrown unchanged, keeping its own message and type.
            if (errors.size() == 1) throw errors.get(0);
            // Messages are joined with a line separator and four tabs. For the errors "a" and "b"
            // the result is the header, a newline, four tabs and "a", then a newline, four tabs
            // and "b".
            String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Each original exception is attached as suppressed, so its stack trace survives
            // inside the combined error.
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
        }
    }

    /** The number of iterations the algorithm runs */
    public int iterations() {
        return iterations;
    }

    public int embeddingDensity() {
        return embeddingDensity;
    }

    /** Dimension of the computed embeddings. */
    public Optional<Integer> outputDimension() {
        return outputDimension;
    }

    /** Influence of neighborhood features in relation to the nodes own features. */
    public double neighborInfluence() {
        return neighborInfluence;
    }

    public boolean heterogeneous() {
        return heterogeneous;
    }

    /** The parameters of how to generate initial node features */
    public Optional<GenerateFeaturesConfig> generateFeatures() {
        return generateFeatures;
    }

    /** The parameters of how to binarize the node features */
    public Optional<BinarizeFeaturesConfig> binarizeFeatures() {
        return binarizeFeatures;
    }

    public List<String> relationshipTypes() {
        return relationshipTypes;
    }

    public List<String> nodeLabels() {
        return nodeLabels;
    }

    /**
     * Each of the four graph-store checks runs even when an earlier one fails. All of them receive
     * the same store, labels and relationship types, and their errors are combined the same way as
     * in the constructor.
     */
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
            Collection<RelationshipType> selectedRelationshipTypes) {
        var graphStoreErrors = new ArrayList<IllegalArgumentException>();
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            graphStoreErrors.add(ex);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            graphStoreErrors.add(ex);
        }
        try {
            validateFeatureProperties(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            graphStoreErrors.add(ex);
        }
        try {
            validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            graphStoreErrors.add(ex);
        }
        if (!graphStoreErrors.isEmpty()) {
            // Uses the same one-error and many-errors rules, and the same message layout, as the
            // end of the constructor.
            if (graphStoreErrors.size() == 1) throw graphStoreErrors.get(0);
            String combinedGraphStoreErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedGraphStoreError = new IllegalArgumentException(combinedGraphStoreErrorMsg);
            graphStoreErrors.forEach(combinedGraphStoreError::addSuppressed);
            throw combinedGraphStoreError;
        }
    }

    public Optional<String> usernameOverride() {
        return usernameOverride;
    }

    public boolean sudo() {
        return sudo;
    }

    /** If set to true, the progress of the algorithm will be logged */
    public boolean logProgress() {
        return logProgress;
    }

    /**
     * LinkedHashMap keeps entries in insertion order, which follows the order of configKeys. Keys
     * are named as the constructor reads them, for example "username" for usernameOverride.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("iterations", iterations());
        map.put("embeddingDensity", embeddingDensity());
        // Absent optionals are left out of the map entirely rather than stored as null.
        outputDimension().ifPresent(outputDimension -> map.put("outputDimension", outputDimension));
        map.put("neighborInfluence", neighborInfluence());
        map.put("heterogeneous", heterogeneous());
        // Nested settings are turned back into maps by the HashGNNConfig helpers instead of being
        // stored as objects.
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
        // concurrency and jobId are rendered through their own helpers rather than stored as the
        // parsed objects.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("featureProperties", featureProperties());
        randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        map.put("mutateProperty", mutateProperty());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists the same 20 keys the constructor reads, in the same order, including "username".
        return Arrays.asList("iterations", "embeddingDensity", "outputDimension", "neighborInfluence", "heterogeneous", "generateFeatures", "binarizeFeatures", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "featureProperties", "randomSeed", "mutateProperty");
    }

    public Optional<String> clientId() {
        return clientId;
    }

    public Optional<String> clientSecret() {
        return clientSecret;
    }

    public Optional<String> tenant() {
        return tenant;
    }

    /** The number of concurrent threads used for running the algorithm. */
    public Concurrency concurrency() {
        return concurrency;
    }

    /** An ID that can be provided to more easily track the algorithm’s progress. */
    public JobId jobId() {
        return jobId;
    }

    public List<String> featureProperties() {
        return featureProperties;
    }

    public Optional<Long> randomSeed() {
        return randomSeed;
    }

    /** The node property in the GDS graph to which the embedding is written */
    public String mutateProperty() {
        return mutateProperty;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Gathers raw values into a HashMap; nothing is checked until build() hands the map to the
     * constructor.
     */
    public static final class Builder {
        private final Map<String, Object> config;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies every accessor value of an existing config into a new builder. Optional values go
         * through the Optional overloads, so absent values add no key.
         */
        public static Builder from(HashGNNMutateConfig baseConfig) {
            Builder builder = new Builder();
            builder.iterations(baseConfig.iterations());
            builder.embeddingDensity(baseConfig.embeddingDensity());
            builder.outputDimension(baseConfig.outputDimension());
            builder.neighborInfluence(baseConfig.neighborInfluence());
            builder.heterogeneous(baseConfig.heterogeneous());
            // The nested settings are turned back into maps because the constructor expects the
            // "generateFeatures" and "binarizeFeatures" keys to hold maps it can parse.
            builder.generateFeatures(baseConfig.generateFeatures().map((v) -> HashGNNConfig.toMapGenerateFeaturesConfig(v)));
            builder.binarizeFeatures(baseConfig.binarizeFeatures().map((v) -> HashGNNConfig.toMapBinarizationConfig(v)));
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
            builder.mutateProperty(baseConfig.mutateProperty());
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
         * Stores the argument under the key exactly as given; the Optional overload below is the
         * one that can leave the key untouched.
         */
        public Builder outputDimension(Integer outputDimension) {
            this.config.put("outputDimension", outputDimension);
            return this;
        }

        public Builder outputDimension(Optional<Integer> outputDimension) {
            // An empty Optional leaves any earlier value in place. For example,
            // outputDimension(64) followed by outputDimension(Optional.empty()) keeps 64.
            outputDimension.ifPresent(value -> this.config.put("outputDimension",value));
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

        public Builder generateFeatures(Map generateFeatures) {
            this.config.put("generateFeatures", generateFeatures);
            return this;
        }

        public Builder generateFeatures(Optional<Map> generateFeatures) {
            generateFeatures.ifPresent(value -> this.config.put("generateFeatures",value));
            return this;
        }

        public Builder binarizeFeatures(Map binarizeFeatures) {
            this.config.put("binarizeFeatures", binarizeFeatures);
            return this;
        }

        public Builder binarizeFeatures(Optional<Map> binarizeFeatures) {
            binarizeFeatures.ifPresent(value -> this.config.put("binarizeFeatures",value));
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
         * Writes to the key "username", matching the key the constructor reads.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(value -> this.config.put("username",value));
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
            clientId.ifPresent(value -> this.config.put("clientId",value));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(value -> this.config.put("clientSecret",value));
            return this;
        }

        public Builder tenant(String tenant) {
            this.config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(value -> this.config.put("tenant",value));
            return this;
        }

        /**
         * Takes Object so that either a raw value or an existing Concurrency can be stored; the
         * constructor turns it into a Concurrency through ConcurrencyConfig.parse.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Takes Object for the same reason as concurrency; JobId.parse in the constructor does the
         * conversion.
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
            randomSeed.ifPresent(value -> this.config.put("randomSeed",value));
            return this;
        }

        public Builder mutateProperty(String mutateProperty) {
            this.config.put("mutateProperty", mutateProperty);
            return this;
        }

        /**
         * Each call wraps the current map and runs the full constructor, so a built config passes
         * the same checks as a parsed one, and bad values surface as an IllegalArgumentException
         * here.
         */
        public HashGNNMutateConfig build() {
            var config = CypherMapWrapper.create(this.config);
            return new HashGNNMutateConfigImpl(config);
        }
    }
}
