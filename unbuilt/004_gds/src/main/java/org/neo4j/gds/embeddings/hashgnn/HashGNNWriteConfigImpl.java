/*
 * Turns a Cypher-style configuration map into a HashGNN write configuration. Each key is read and
 * checked on its own, and every failure is collected so all of them can be reported together.
 * Absent keys take the default methods of HashGNNWriteConfig, and the interface's validate hooks
 * run once every field is set. graphStoreValidation applies the same collect-then-throw pattern to
 * checks against a GraphStore. The nested Builder gathers raw values in a map, and build() passes
 * them back through the constructor, so configs made by the builder get the same parsing and
 * validation; toMap and configKeys use those same key names.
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
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.JobId;
import org.neo4j.gds.core.concurrency.Concurrency;

public final class HashGNNWriteConfigImpl implements HashGNNWriteConfig {
    private int iterations;

    private int embeddingDensity;

    /**
     * Empty when the "outputDimension" key is absent; when present it has already passed the range
     * check of 1 or more.
     */
    private Optional<Integer> outputDimension;

    private double neighborInfluence;

    private boolean heterogeneous;

    private Optional<GenerateFeaturesConfig> generateFeatures;

    private Optional<BinarizeFeaturesConfig> binarizeFeatures;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Read from and written under the key "username", not "usernameOverride".
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Concurrency concurrency;

    private JobId jobId;

    private List<String> featureProperties;

    private Optional<Long> randomSeed;

    private boolean resultAsVector;

    private String writeProperty;

    private Concurrency writeConcurrency;

    private boolean writeToResultStore;

    /**
     * Each key is parsed inside its own try block, so one bad value does not hide errors in the
     * others. A field whose parsing failed keeps its Java default (0, false or null), and the
     * constructor then throws before that object can be returned.
     */
    public HashGNNWriteConfigImpl(@NotNull CypherMapAccess config) {
        var errors = new ArrayList<IllegalArgumentException>();

        try {
            // requireInt throws when the key is missing, so iterations has no default. The range
            // is 1 to Integer.MAX_VALUE with both bounds inclusive: 0 is rejected and 1 is
            // accepted.
            this.iterations = config.requireInt("iterations");
            CypherMapAccess.validateIntegerRange(
                "iterations",
                this.iterations,
                1,
                Integer.MAX_VALUE,
                true,
                true
            );
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // Required like iterations, with the same inclusive range of 1 to Integer.MAX_VALUE.
            this.embeddingDensity = config.requireInt("embeddingDensity");
            CypherMapAccess.validateIntegerRange(
                "embeddingDensity",
                this.embeddingDensity,
                1,
                Integer.MAX_VALUE,
                true,
                true
            );
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // getOptional yields an empty Optional when the key is absent, and the range check
            // runs only when a value is present. For example, an outputDimension of 0 fails, while
            // leaving the key out is allowed.
            this.outputDimension = CypherMapAccess.failOnNull("outputDimension", config.getOptional("outputDimension", Integer.class));
            this.outputDimension.ifPresent(outputDimension ->
                CypherMapAccess.validateIntegerRange(
                    "outputDimension",
                    outputDimension,
                    1,
                    Integer.MAX_VALUE,
                    true,
                    true
                )
            );
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // Falls back to the interface default when absent. The lower bound 0.0 is inclusive,
            // so 0 is accepted and any negative value is rejected.
            this.neighborInfluence = config.getDouble("neighborInfluence", HashGNNWriteConfig.super.neighborInfluence());
            CypherMapAccess.validateDoubleRange(
                "neighborInfluence",
                this.neighborInfluence,
                0.0D,
                Double.MAX_VALUE,
                true,
                true
            );
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.heterogeneous = config.getBool("heterogeneous", HashGNNWriteConfig.super.heterogeneous());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The nested map is converted by HashGNNConfig.parseGenerateFeaturesConfig only when
            // the key is present. An IllegalArgumentException thrown while parsing it is collected
            // like any other error.
            this.generateFeatures = CypherMapAccess.failOnNull("generateFeatures",
                config.getOptional("generateFeatures", Map.class)
                    .map(HashGNNConfig::parseGenerateFeaturesConfig));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // Same pattern as generateFeatures, but the nested map goes through
            // parseBinarizationConfig instead.
            this.binarizeFeatures = CypherMapAccess.failOnNull("binarizeFeatures",
                config.getOptional("binarizeFeatures", Map.class)
                    .map(HashGNNConfig::parseBinarizationConfig));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // getChecked also checks that the value is a List. A value of another type raises an
            // IllegalArgumentException that is collected, and an absent key uses the interface
            // default.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", HashGNNWriteConfig.super.relationshipTypes(), List.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", HashGNNWriteConfig.super.nodeLabels(), List.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // A present username is trimmed by BaseConfig::trim before it is stored.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class)
                .map(BaseConfig::trim));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.sudo = config.getBool("sudo", HashGNNWriteConfig.super.sudo());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.logProgress = config.getBool("logProgress", HashGNNWriteConfig.super.logProgress());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The raw value may be of any type; ConcurrencyConfig.parse turns it into a
            // Concurrency, and validateConcurrency checks it after all fields are assigned.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", HashGNNWriteConfig.super.concurrency(), Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // jobId is accepted as any object and normalised by JobIdParser.parse. When the key is
            // absent, the interface default supplies the value that gets parsed.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobIdParser.parse(config.getChecked("jobId", HashGNNWriteConfig.super.jobId(), Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.featureProperties = CypherMapAccess.failOnNull("featureProperties", config.getChecked("featureProperties", HashGNNWriteConfig.super.featureProperties(), List.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // Any object type is accepted here and converted by RandomSeedConfig::toLong, so the
            // seed is stored as a Long. The Optional stays empty when the key is absent.
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed",
                config.getOptional("randomSeed", Object.class)
                    .map(RandomSeedConfig::toLong));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.resultAsVector = config.getBool("resultAsVector", HashGNNWriteConfig.super.resultAsVector());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // writeProperty is required and has no default; the name must also pass
            // WritePropertyConfig.validatePropertyName.
            this.writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // Parsed the same way as concurrency but with its own default, and checked later by
            // validateWriteConcurrency.
            this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", HashGNNWriteConfig.super.writeConcurrency(), Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.writeToResultStore = config.getBool("writeToResultStore", HashGNNWriteConfig.super.writeToResultStore());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        // A NullPointerException here stems from a value whose parsing already failed and was recorded above.
        try {
            // validate() runs only after every field has been assigned because it reads them. Its
            // IllegalArgumentException joins the parsing errors, so a user sees both kinds in one
            // report.
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }

        try {
            // Runs after parsing so that it sees the parsed Concurrency in the field.
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }

        try {
            validateWriteConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }

        // A single error is rethrown as it is, which keeps its original message and stack trace
        // without the "Multiple errors" prefix.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }

            // With two messages "a" and "b", the result is the prefix line followed by "a" and
            // then "b", each on its own line indented by four tabs.
            var combinedErrorMsg = errors
                .stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));

            var combinedError = new IllegalArgumentException(combinedErrorMsg);
            // The originals are attached as suppressed exceptions, so their stack traces survive
            // inside the combined error.
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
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
     * Runs the node-label, relationship-type, feature-property and write-suitability checks in
     * that order. Each check sits in its own try block, so all failures are gathered. Errors are
     * aggregated exactly as in the constructor: one error is rethrown as is, and several are
     * joined under a single IllegalArgumentException.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
                                     Collection<RelationshipType> selectedRelationshipTypes) {
        var graphStoreErrors = new ArrayList<IllegalArgumentException>();

        try {
            validateNodeLabels(
                graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }

        try {
            validateRelationshipTypes(
                graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }

        try {
            validateFeatureProperties(
                graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }

        try {
            validateGraphIsSuitableForWrite(
                graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }

        // Nothing is thrown when all four checks pass, and the method then simply returns.
        if (!graphStoreErrors.isEmpty()) {
            if (graphStoreErrors.size() == 1) {
                throw graphStoreErrors.get(0);
            }

            var graphStoreErrorMsg = graphStoreErrors
                .stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));

            var graphStoreError = new IllegalArgumentException(graphStoreErrorMsg);
            graphStoreErrors.forEach(graphStoreError::addSuppressed);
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

    /**
     * A LinkedHashMap keeps the keys in the order they are put here. Optional values are added
     * only when present, and nested configs, concurrency and jobId are turned back into plain map,
     * rendered and string forms. The keys match the ones the constructor reads.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("iterations", iterations());
        map.put("embeddingDensity", embeddingDensity());
        // An empty outputDimension leaves the key out entirely, rather than storing null.
        outputDimension().ifPresent(__v -> map.put("outputDimension", __v));
        map.put("neighborInfluence", neighborInfluence());
        map.put("heterogeneous", heterogeneous());
        // The parsed feature-generation config is turned back into a nested map, the same shape
        // the constructor accepts.
        generateFeatures().ifPresent(__v -> map.put("generateFeatures", HashGNNConfig.toMapGenerateFeaturesConfig(__v)));
        binarizeFeatures().ifPresent(__v -> map.put("binarizeFeatures", HashGNNConfig.toMapBinarizationConfig(__v)));
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Written under "username", the key the constructor reads, so the name differs from the
        // getter.
        usernameOverride().ifPresent(__v -> map.put("username", __v));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        // ConcurrencyConfig.render produces an external form of the parsed Concurrency instead of
        // the object itself.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobIdParser.asString(jobId()));
        map.put("featureProperties", featureProperties());
        randomSeed().ifPresent(__v -> map.put("randomSeed", __v));
        map.put("resultAsVector", resultAsVector());
        map.put("writeProperty", writeProperty());
        map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
        map.put("writeToResultStore", writeToResultStore());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists every key the constructor reads, in the same order as toMap, with "username"
        // standing for usernameOverride.
        return Arrays.asList("iterations", "embeddingDensity", "outputDimension", "neighborInfluence", "heterogeneous", "generateFeatures", "binarizeFeatures", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "concurrency", "jobId", "featureProperties", "randomSeed", "resultAsVector", "writeProperty", "writeConcurrency", "writeToResultStore");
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

    @Override
    public boolean resultAsVector() {
        return this.resultAsVector;
    }

    @Override
    public String writeProperty() {
        return this.writeProperty;
    }

    @Override
    public Concurrency writeConcurrency() {
        return this.writeConcurrency;
    }

    @Override
    public boolean writeToResultStore() {
        return this.writeToResultStore;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Stores raw, unparsed values; nothing is validated until build() runs the constructor.
     */
    public static final class Builder {
        /**
         * Maps key names to raw values, and a later call for the same key overwrites the earlier
         * value.
         */
        private final Map<String, Object> config;

        /**
         * Copies every value from an existing config. Nested configs are converted back to maps,
         * and the Optional overloads skip empty values, so keys left unset in the source stay
         * unset here.
         */
        public static Builder from(HashGNNWriteConfig baseConfig) {
            Builder builder = new Builder();
            builder.iterations(baseConfig.iterations());
            builder.embeddingDensity(baseConfig.embeddingDensity());
            builder.outputDimension(baseConfig.outputDimension());
            builder.neighborInfluence(baseConfig.neighborInfluence());
            builder.heterogeneous(baseConfig.heterogeneous());
            builder.generateFeatures(baseConfig.generateFeatures().map(__v -> HashGNNConfig.toMapGenerateFeaturesConfig(__v)));
            builder.binarizeFeatures(baseConfig.binarizeFeatures().map(__v -> HashGNNConfig.toMapBinarizationConfig(__v)));
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.nodeLabels(baseConfig.nodeLabels());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.featureProperties(baseConfig.featureProperties());
            builder.randomSeed((Object) baseConfig.randomSeed());
            builder.resultAsVector(baseConfig.resultAsVector());
            builder.writeProperty(baseConfig.writeProperty());
            builder.writeConcurrency(baseConfig.writeConcurrency());
            builder.writeToResultStore(baseConfig.writeToResultStore());
            return builder;
        }

        /**
         * A HashMap is enough because key order does not matter to the constructor.
         */
        public Builder() {
            this.config = new HashMap<>();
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
         * Puts the given value even when it is null, unlike the Optional overload.
         */
        public Builder outputDimension(Integer outputDimension) {
            this.config.put("outputDimension", outputDimension);
            return this;
        }

        /**
         * Puts a value only when one is present, so an empty Optional leaves the key absent and
         * the constructor treats it as unset.
         */
        public Builder outputDimension(Optional<Integer> outputDimension) {
            outputDimension.ifPresent(__v -> this.config.put("outputDimension", __v));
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
         * Expects the nested map form that HashGNNConfig.parseGenerateFeaturesConfig parses during
         * build().
         */
        public Builder generateFeatures(Map generateFeatures) {
            this.config.put("generateFeatures", generateFeatures);
            return this;
        }

        /**
         * An empty Optional leaves generateFeatures unset, so the parsed config will report it as
         * empty.
         */
        public Builder generateFeatures(Optional<Map> generateFeatures) {
            generateFeatures.ifPresent(__v -> this.config.put("generateFeatures", __v));
            return this;
        }

        public Builder binarizeFeatures(Map binarizeFeatures) {
            this.config.put("binarizeFeatures", binarizeFeatures);
            return this;
        }

        public Builder binarizeFeatures(Optional<Map> binarizeFeatures) {
            binarizeFeatures.ifPresent(__v -> this.config.put("binarizeFeatures", __v));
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
         * Stored under "username" so that the constructor picks it up.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(__v -> this.config.put("username", __v));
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

        /**
         * Takes any object because ConcurrencyConfig.parse interprets it at build time; an invalid
         * value fails only then.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Any object is accepted; JobIdParser.parse interprets it during build().
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        public Builder featureProperties(List<String> featureProperties) {
            this.config.put("featureProperties", featureProperties);
            return this;
        }

        /**
         * Any object is accepted because RandomSeedConfig::toLong converts it during build().
         */
        public Builder randomSeed(Object randomSeed) {
            this.config.put("randomSeed", randomSeed);
            return this;
        }

        public Builder randomSeed(Optional<Object> randomSeed) {
            randomSeed.ifPresent(__v -> this.config.put("randomSeed", __v));
            return this;
        }

        public Builder resultAsVector(boolean resultAsVector) {
            this.config.put("resultAsVector", resultAsVector);
            return this;
        }

        /**
         * No check happens here; validatePropertyName runs during build().
         */
        public Builder writeProperty(String writeProperty) {
            this.config.put("writeProperty", writeProperty);
            return this;
        }

        public Builder writeConcurrency(Object writeConcurrency) {
            this.config.put("writeConcurrency", writeConcurrency);
            return this;
        }

        public Builder writeToResultStore(boolean writeToResultStore) {
            this.config.put("writeToResultStore", writeToResultStore);
            return this;
        }

        /**
         * All parsing and validation happen here. A missing iterations, embeddingDensity or
         * writeProperty, or any invalid value, makes this throw an IllegalArgumentException, which
         * lists every problem when there is more than one.
         */
        public HashGNNWriteConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new HashGNNWriteConfigImpl(config);
        }
    }
}
