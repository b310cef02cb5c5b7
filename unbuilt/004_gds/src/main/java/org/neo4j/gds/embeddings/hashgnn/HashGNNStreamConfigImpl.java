/*
 * Turns a map of procedure arguments into a validated HashGNN stream configuration, keeping each
 * parsed value in a field that its accessor returns. The constructor reads every key, falling back
 * to the interface's default methods where a key is absent, and checks ranges. It then runs
 * validate() and validateConcurrency(), collecting every failure and throwing either the single
 * error or one combined error. graphStoreValidation uses the same collect-then-throw pattern for
 * checks against a graph store. toMap and configKeys render the values back out, and the nested
 * Builder assembles a raw map that build() sends through this same constructor, so built configs
 * pass identical checks.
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
import org.neo4j.gds.config.JobIdParser;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.JobId;
import org.neo4j.gds.core.concurrency.Concurrency;

/**
 * Fields are assigned only in the constructor; a field whose parsing failed keeps its Java
 * default, but the constructor then throws, so such an instance is never returned.
 */
public final class HashGNNStreamConfigImpl implements HashGNNStreamConfig {
    private int iterations;

    private int embeddingDensity;

    /**
     * Empty when the caller gave no outputDimension; present values have already passed the range
     * check.
     */
    private Optional<Integer> outputDimension;

    private double neighborInfluence;

    private boolean heterogeneous;

    /**
     * Empty when the key is absent; otherwise the nested map has already been converted by
     * HashGNNConfig.parseGenerateFeaturesConfig.
     */
    private Optional<GenerateFeaturesConfig> generateFeatures;

    private Optional<BinarizeFeaturesConfig> binarizeFeatures;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Concurrency concurrency;

    private JobId jobId;

    private List<String> featureProperties;

    /**
     * Held as a Long whatever numeric form the caller passed, because RandomSeedConfig::toLong
     * converts it during parsing.
     */
    private Optional<Long> randomSeed;

    private boolean resultAsVector;

    public HashGNNStreamConfigImpl(@NotNull CypherMapAccess config) {
        // Every parse or validation failure is collected so all of them can be reported at once.
        ArrayList<IllegalArgumentException> __errors = new ArrayList<>();
        // Each key is parsed in its own try block, so a bad value for one key does not stop the
        // remaining keys from being read and checked.
        try {
            // requireInt has no default, so a missing iterations key is reported as an error
            // rather than replaced.
            this.iterations = config.requireInt("iterations");
            // The lower bound of 1 rejects zero or negative iteration counts, while any positive
            // int passes.
            CypherMapAccess.validateIntegerRange("iterations", this.iterations, 1, java.lang.Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.embeddingDensity = config.requireInt("embeddingDensity");
            CypherMapAccess.validateIntegerRange("embeddingDensity", this.embeddingDensity, 1, java.lang.Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // getOptional yields an empty Optional for an absent key, so the range check on the
            // next line runs only when a value was supplied.
            this.outputDimension = CypherMapAccess.failOnNull("outputDimension", config.getOptional("outputDimension", Integer.class));
            this.outputDimension.ifPresent(outputDimension -> CypherMapAccess.validateIntegerRange("outputDimension", outputDimension, 1, java.lang.Integer.MAX_VALUE, true, true));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // When the key is absent the interface's default neighborInfluence is used; a negative
            // value is rejected by the range check with lower bound 0.0.
            this.neighborInfluence = config.getDouble("neighborInfluence", HashGNNStreamConfig.super.neighborInfluence());
            CypherMapAccess.validateDoubleRange("neighborInfluence", this.neighborInfluence, 0.0D, Double.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.heterogeneous = config.getBool("heterogeneous", HashGNNStreamConfig.super.heterogeneous());
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // The map is converted to a GenerateFeaturesConfig only when present; an
            // IllegalArgumentException from that parser is collected like any other key's error.
            this.generateFeatures = CypherMapAccess.failOnNull("generateFeatures", config.getOptional("generateFeatures", Map.class).map(HashGNNConfig::parseGenerateFeaturesConfig));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.binarizeFeatures = CypherMapAccess.failOnNull("binarizeFeatures", config.getOptional("binarizeFeatures", Map.class).map(HashGNNConfig::parseBinarizationConfig));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // getChecked falls back to the interface's default list and requires the supplied
            // value to be a List.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", HashGNNStreamConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", HashGNNStreamConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // The user-facing key is "username" although the field is usernameOverride; the value
            // is trimmed with BaseConfig::trim before being stored.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", HashGNNStreamConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", HashGNNStreamConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // The raw value is read as a plain Object and handed to ConcurrencyConfig.parse, which
            // produces the Concurrency stored here.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", HashGNNStreamConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // An absent jobId falls back to the interface default before JobIdParser.parse turns
            // it into a JobId.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobIdParser.parse(config.getChecked("jobId", HashGNNStreamConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.featureProperties = CypherMapAccess.failOnNull("featureProperties", config.getChecked("featureProperties", HashGNNStreamConfig.super.featureProperties(), List.class));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Object.class).map(RandomSeedConfig::toLong));
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            this.resultAsVector = config.getBool("resultAsVector", HashGNNStreamConfig.super.resultAsVector());
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            // validate() runs only after every field has been assigned, so it sees the parsed
            // values; a NullPointerException is swallowed because it comes from a field left unset
            // by a failure that is already in the error list.
            validate();
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        } catch (NullPointerException ignored) {
        }
        try {
            // Runs even when validate() failed, so concurrency problems are reported in the same
            // pass.
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        } catch (NullPointerException ignored) {
        }
        // One error is rethrown unchanged. For two or more, e.g. bad iterations and bad
        // embeddingDensity, the message starts with "Multiple errors in configuration arguments:",
        // puts each original message on its own line indented by four tabs, and attaches the
        // originals as suppressed exceptions.
        if (!__errors.isEmpty()) {
            if (__errors.size() == 1) {
                throw __errors.get(0);
            } else {
                String combinedErrorMsg = __errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System. lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System. lineSeparator() + "\t\t\t\t", ""));
                IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
                __errors.forEach(error -> combinedError.addSuppressed(error));
                throw combinedError;
            }
        }
    }

    @Override
    public int iterations() {
        return iterations;
    }

    @Override
    public int embeddingDensity() {
        return embeddingDensity;
    }

    @Override
    public Optional<Integer> outputDimension() {
        return outputDimension;
    }

    @Override
    public double neighborInfluence() {
        return neighborInfluence;
    }

    @Override
    public boolean heterogeneous() {
        return heterogeneous;
    }

    @Override
    public Optional<GenerateFeaturesConfig> generateFeatures() {
        return generateFeatures;
    }

    @Override
    public Optional<BinarizeFeaturesConfig> binarizeFeatures() {
        return binarizeFeatures;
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
     * Checks the configured labels, relationship types and feature properties against the given
     * graph store and selection.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
            Collection<RelationshipType> selectedRelationshipTypes) {
        ArrayList<IllegalArgumentException> __errors = new ArrayList<>();
        // All three checks always run, even after an earlier one fails, so the caller learns about
        // every mismatch at once.
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        try {
            validateFeatureProperties(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            __errors.add(e);
        }
        // Same reporting rule as the constructor: a single failure is rethrown as is, several are
        // merged into one exception with the originals suppressed.
        if (!__errors.isEmpty()) {
            if (__errors.size() == 1) {
                throw __errors.get(0);
            } else {
                String combinedErrorMsg = __errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System. lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System. lineSeparator() + "\t\t\t\t", ""));
                IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
                __errors.forEach(error -> combinedError.addSuppressed(error));
                throw combinedError;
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
     * Writes the values back under the same keys the constructor reads, so the map can be parsed
     * again.
     */
    @Override
    public Map<String, Object> toMap() {
        // A LinkedHashMap keeps the keys in insertion order, which follows the order of
        // configKeys.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("iterations", iterations());
        map.put("embeddingDensity", embeddingDensity());
        // Empty optionals are left out instead of being written as null, so re-parsing yields the
        // same empty Optional.
        this.outputDimension().ifPresent(outputDimension -> map.put("outputDimension", outputDimension));
        map.put("neighborInfluence", neighborInfluence());
        map.put("heterogeneous", heterogeneous());
        // The sub-configs are turned back into plain maps, the form that HashGNNConfig's parsers
        // accept.
        this.generateFeatures().ifPresent(generateFeatures -> map.put("generateFeatures", HashGNNConfig.toMapGenerateFeaturesConfig(generateFeatures)));
        this.binarizeFeatures().ifPresent(binarizeFeatures -> map.put("binarizeFeatures", HashGNNConfig.toMapBinarizationConfig(binarizeFeatures)));
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        this.usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        // concurrency and jobId are rendered through their helpers rather than put as objects,
        // matching what ConcurrencyConfig.parse and JobIdParser.parse read.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobIdParser.asString(jobId()));
        map.put("featureProperties", featureProperties());
        this.randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        map.put("resultAsVector", resultAsVector());
        return map;
    }

    @Override
    public Collection<String> configKeys(
    ) {
        // Lists every key the constructor reads, including optional ones, whether or not a value
        // was supplied.
        return Arrays.asList("iterations", "embeddingDensity", "outputDimension", "neighborInfluence", "heterogeneous", "generateFeatures", "binarizeFeatures", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "concurrency", "jobId", "featureProperties", "randomSeed", "resultAsVector");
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
    public List<String> featureProperties() {
        return featureProperties;
    }

    @Override
    public Optional<Long> randomSeed() {
        return randomSeed;
    }

    @Override
    public boolean resultAsVector() {
        return resultAsVector;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Raw, unvalidated values keyed exactly as the constructor reads them; nothing is checked
         * until build().
         */
        private final Map<String, Object> config;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies every value of an existing config so the caller can change a few and rebuild.
         */
        public static Builder from(HashGNNStreamConfig baseConfig) {
            Builder builder = new Builder();
            builder.iterations(baseConfig.iterations());
            builder.embeddingDensity(baseConfig.embeddingDensity());
            builder.outputDimension(baseConfig.outputDimension());
            builder.neighborInfluence(baseConfig.neighborInfluence());
            builder.heterogeneous(baseConfig.heterogeneous());
            // Parsed sub-configs are converted back to maps so the constructor can parse them
            // again on build().
            builder.generateFeatures(baseConfig.generateFeatures().map(v -> HashGNNConfig.toMapGenerateFeaturesConfig(v)));
            builder.binarizeFeatures(baseConfig.binarizeFeatures().map(v -> HashGNNConfig.toMapBinarizationConfig(v)));
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.nodeLabels(baseConfig.nodeLabels());
            // Uses the Optional overload, so an absent username leaves the key unset rather than
            // storing null.
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.featureProperties(baseConfig.featureProperties());
            builder.randomSeed(baseConfig.randomSeed());
            builder.resultAsVector(baseConfig.resultAsVector());
            return builder;
        }

        public Builder iterations(int iterations) {
            config.put("iterations", iterations);
            return this;
        }

        public Builder embeddingDensity(int embeddingDensity) {
            config.put("embeddingDensity", embeddingDensity);
            return this;
        }

        public Builder outputDimension(Integer outputDimension) {
            config.put("outputDimension", outputDimension);
            return this;
        }

        /**
         * An empty Optional leaves any earlier value for the key in place instead of clearing it.
         */
        public Builder outputDimension(Optional<Integer> outputDimension) {
            outputDimension.ifPresent(value -> config.put("outputDimension", value));
            return this;
        }

        public Builder neighborInfluence(double neighborInfluence) {
            config.put("neighborInfluence", neighborInfluence);
            return this;
        }

        public Builder heterogeneous(boolean heterogeneous) {
            config.put("heterogeneous", heterogeneous);
            return this;
        }

        public Builder generateFeatures(
                Map generateFeatures) {
            config.put("generateFeatures", generateFeatures);
            return this;
        }

        public Builder generateFeatures(
                Optional<Map> generateFeatures) {
            generateFeatures.ifPresent(value -> config.put("generateFeatures", value));
            return this;
        }

        public Builder binarizeFeatures(
                Map binarizeFeatures) {
            config.put("binarizeFeatures", binarizeFeatures);
            return this;
        }

        public Builder binarizeFeatures(
                Optional<Map> binarizeFeatures) {
            binarizeFeatures.ifPresent(value -> config.put("binarizeFeatures", value));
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

        public Builder usernameOverride(String usernameOverride) {
            // Stored under "username", the key the constructor reads, not under the method's name.
            config.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(value -> config.put("username", value));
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

        /**
         * Typed as Object so both the Concurrency copied by from() and a raw caller value reach
         * ConcurrencyConfig.parse unchanged.
         */
        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder featureProperties(List<String> featureProperties) {
            config.put("featureProperties", featureProperties);
            return this;
        }

        /**
         * Any object is accepted here; conversion to a Long happens in the constructor through
         * RandomSeedConfig::toLong.
         */
        public Builder randomSeed(Object randomSeed) {
            config.put("randomSeed", randomSeed);
            return this;
        }

        /**
         * Like the other Optional overloads, an empty value adds nothing to the map.
         */
        public Builder randomSeed(Optional<Object> randomSeed) {
            randomSeed.ifPresent(value -> config.put("randomSeed", value));
            return this;
        }

        public Builder resultAsVector(boolean resultAsVector) {
            config.put("resultAsVector", resultAsVector);
            return this;
        }

        /**
         * Throws the constructor's IllegalArgumentException on invalid input; iterations and
         * embeddingDensity must have been set, since requireInt gives them no default.
         */
        public HashGNNStreamConfig build() {
            // Wrapping the map gives the constructor the same CypherMapAccess view it gets for
            // procedure calls.
            CypherMapWrapper config =  CypherMapWrapper.create(this.config);
            return new HashGNNStreamConfigImpl(config);
        }
    }
}
