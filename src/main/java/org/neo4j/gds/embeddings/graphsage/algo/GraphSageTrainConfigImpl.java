/*
 * Parses a GraphSage training configuration from a Cypher-style key/value map and validates it,
 * keeping each parsed value in a field that the interface accessors return. The constructor reads
 * every key in turn, using interface defaults where a key may be absent, and runs range checks and
 * then the interface's cross-field validations. It reports all collected IllegalArgumentExceptions
 * together. graphStoreValidation uses the same collect-then-throw pattern for checks against a
 * concrete graph store. toMap and configKeys turn the parsed values back into map form. The nested
 * Builder fills a plain map that build() wraps and passes to the same constructor, so every
 * instance goes through the same parsing and checks.
 */
package org.neo4j.gds.embeddings.graphsage.algo;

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
import org.neo4j.gds.embeddings.graphsage.ActivationFunction;
import org.neo4j.gds.embeddings.graphsage.Aggregator;
import org.neo4j.gds.model.ModelConfig;

/**
 * Fields are assigned only in the constructor and no setters exist, so an instance keeps the
 * values it was built with.
 */
public final class GraphSageTrainConfigImpl implements GraphSageTrainConfig {

    
    private List<String> featureProperties;
    
    private int embeddingDimension;
    
    private List<Integer> sampleSizes;
    
    private Aggregator.AggregatorType aggregator;
    
    private ActivationFunction activationFunction;
    
    private double tolerance;
    
    private double learningRate;
    
    private int epochs;
    
    private int maxIterations;
    
    /**
     * Read from and written back under the map key batchSamplingRatio, not the field name; empty
     * when that key is absent.
     */
    private Optional< Double > maybeBatchSamplingRatio;
    
    private double penaltyL2;
    
    private int searchDepth;
    
    private int negativeSampleWeight;
    
    /**
     * Empty when the key is absent; when present it has passed the range check in the constructor.
     */
    private Optional< Integer > projectedFeatureDimension;
    
    private boolean storeModelToDisk;
    
    private List<String> relationshipTypes;
    
    private List<String> nodeLabels;
    
    /**
     * Read from and written back under the map key username, and stored trimmed.
     */
    private Optional< String > usernameOverride;
    
    private boolean sudo;
    
    private boolean logProgress;
    
    private Concurrency concurrency;
    
    private JobId jobId;
    
    private String modelName;
    
    /**
     * Not read from the config map: it comes from the constructor argument, and it is left out of
     * configKeys and toMap.
     */
    private String modelUser;
    
    private int batchSize;
    
    private Optional< String > relationshipWeightProperty;
    
    private Optional< Long > randomSeed;

    /**
     * Each key is parsed in its own try block, so one bad value does not stop the remaining keys
     * from being read. Every IllegalArgumentException is kept in errors and thrown together at the
     * end. A field whose parse failed stays at its Java default (null, 0 or false), which matters
     * for the validation calls near the end.
     */
    public GraphSageTrainConfigImpl(@NotNull String modelUser, @NotNull CypherMapAccess config) {
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // requireChecked gives featureProperties no fallback. Most other keys here pass an
            // interface default to getInt, getDouble, getBool or getChecked, so only
            // featureProperties and modelName are mandatory map entries.
            this.featureProperties = CypherMapAccess.failOnNull("featureProperties", config.requireChecked("featureProperties", List.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.embeddingDimension = config.getInt("embeddingDimension", GraphSageTrainConfig.super.embeddingDimension());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw list, or the interface default when the key is absent, goes through
            // convertToIntSamples before the null check, so the stored list holds Integers.
            this.sampleSizes = CypherMapAccess.failOnNull("sampleSizes", GraphSageTrainConfig.convertToIntSamples(config.getChecked("sampleSizes", GraphSageTrainConfig.super.sampleSizes(), List.class)));
            // Values below 1 are rejected. The first bad element throws out of forEach, so at most
            // one sampleSizes error is recorded: for [0, -3] only the 0 is reported.
            this.sampleSizes.forEach((sampleSizes) -> CypherMapAccess.validateIntegerRange("sampleSizes", sampleSizes, 1, Integer.MAX_VALUE, true, true));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Read as Object and handed to AggregatorType.parse. Builder.from feeds the already
            // parsed aggregator back through this same path.
            this.aggregator = CypherMapAccess.failOnNull("aggregator", Aggregator.AggregatorType.parse(config.getChecked("aggregator", GraphSageTrainConfig.super.aggregator(), Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Same Object-then-parse pattern as aggregator, using ActivationFunction.parse.
            this.activationFunction = CypherMapAccess.failOnNull("activationFunction", ActivationFunction.parse(config.getChecked("activationFunction", GraphSageTrainConfig.super.activationFunction(), Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.tolerance = config.getDouble("tolerance", GraphSageTrainConfig.super.tolerance());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.learningRate = config.getDouble("learningRate", GraphSageTrainConfig.super.learningRate());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.epochs = config.getInt("epochs", GraphSageTrainConfig.super.epochs());
            // epochs below 1 are rejected. The check runs after the assignment, so a failing value
            // is still left in the field.
            CypherMapAccess.validateIntegerRange("epochs", epochs, 1, Integer.MAX_VALUE, true, true);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.maxIterations = config.getInt("maxIterations", GraphSageTrainConfig.super.maxIterations());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // getOptional yields an empty Optional when batchSamplingRatio is absent, and the
            // range check below runs only when a value is present.
            this.maybeBatchSamplingRatio = CypherMapAccess.failOnNull("batchSamplingRatio", config.getOptional("batchSamplingRatio", Double.class));
            // Bounds are 0 and 1. Unlike every other range check in this constructor, the first
            // flag is false, which sets how the lower bound 0 is treated.
            this.maybeBatchSamplingRatio.ifPresent((maybeBatchSamplingRatio) -> CypherMapAccess.validateDoubleRange("batchSamplingRatio", maybeBatchSamplingRatio, 0, 1, false, true));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.penaltyL2 = config.getDouble("penaltyL2", GraphSageTrainConfig.super.penaltyL2());
            // Values below 0 are rejected; the upper bound is Double.MAX_VALUE.
            CypherMapAccess.validateDoubleRange("penaltyL2", penaltyL2, 0, Double.MAX_VALUE, true, true);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.searchDepth = config.getInt("searchDepth", GraphSageTrainConfig.super.searchDepth());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.negativeSampleWeight = config.getInt("negativeSampleWeight", GraphSageTrainConfig.super.negativeSampleWeight());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.projectedFeatureDimension = CypherMapAccess.failOnNull("projectedFeatureDimension", config.getOptional("projectedFeatureDimension", Integer.class));
            // When present the value must be at least 1; an absent key skips the check.
            this.projectedFeatureDimension.ifPresent((projectedFeatureDimension) -> CypherMapAccess.validateIntegerRange("projectedFeatureDimension", projectedFeatureDimension, 1, Integer.MAX_VALUE, true, true));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.storeModelToDisk = config.getBool("storeModelToDisk", GraphSageTrainConfig.super.storeModelToDisk());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // relationshipTypes and nodeLabels fall back to the interface defaults when their keys
            // are absent.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", GraphSageTrainConfig.super.relationshipTypes(), List.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", GraphSageTrainConfig.super.nodeLabels(), List.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // An absent username stays an empty Optional; a present one is trimmed through
            // BaseConfig::trim before it is stored.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", GraphSageTrainConfig.super.sudo());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", GraphSageTrainConfig.super.logProgress());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // concurrency and jobId are read as Object and converted by their parse methods. toMap
            // reverses this with ConcurrencyConfig.render and JobId.asString.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", GraphSageTrainConfig.super.concurrency(), Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", GraphSageTrainConfig.super.jobId(), Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // requireString supplies no default, and ModelConfig.validateName checks the name
            // before it is stored.
            this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // modelUser comes from the constructor argument, not the map. A Builder whose
            // modelUser was never set reaches this line with null.
            this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.batchSize = config.getInt("batchSize", GraphSageTrainConfig.super.batchSize());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Empty when absent. validateRelationshipWeightProperty below runs only after this
            // field has been assigned.
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Read as Long; an absent key leaves the Optional empty, and toMap then writes no
            // randomSeed entry.
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The interface validations run only after every field has been assigned, so they see
            // the parsed values. A NullPointerException, which can arise when an earlier parse
            // failed and left a field null, is dropped so that the parse error already in errors
            // is the one reported.
            validate();
        } catch(IllegalArgumentException e) {
            errors.add(e);
        } catch(NullPointerException ignored) {
        }

        try {
            // Each of the three validations has its own try, so one failing does not stop the next
            // from running and adding its error.
            validateConcurrency();
        } catch(IllegalArgumentException e) {
            errors.add(e);
        } catch(NullPointerException ignored) {
        }

        try {
            validateRelationshipWeightProperty();
        } catch(IllegalArgumentException e) {
            errors.add(e);
        } catch(NullPointerException ignored) {
        }

        // No errors means construction succeeds. A single error is rethrown unchanged, keeping its
        // own message with no header.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                // With several errors the messages are joined under a header, each on its own line
                // indented by four tabs. For errors A and B the message is the header, a line
                // break, four tabs, A, then a line break, four tabs, B.
                final var combinedErrorMsg = errors.stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                var combinedError = new IllegalArgumentException(combinedErrorMsg);
                // The originals are attached as suppressed exceptions, so their stack traces stay
                // reachable from the combined error.
                errors.forEach(combinedError::addSuppressed);
                throw combinedError;
            }
        }
    }

    
    @Override
    public List<String> featureProperties() {
        return featureProperties;
    }

    
    @Override
    public int embeddingDimension() {
        return embeddingDimension;
    }

    
    @Override
    public List<Integer> sampleSizes() {
        return sampleSizes;
    }

    
    @Override
    public Aggregator.AggregatorType aggregator() {
        return aggregator;
    }

    
    @Override
    public ActivationFunction activationFunction() {
        return activationFunction;
    }

    
    @Override
    public double tolerance() {
        return tolerance;
    }

    
    @Override
    public double learningRate() {
        return learningRate;
    }

    
    @Override
    public int epochs() {
        return epochs;
    }

    
    @Override
    public int maxIterations() {
        return maxIterations;
    }

    
    @Override
    public Optional< Double > maybeBatchSamplingRatio() {
        return maybeBatchSamplingRatio;
    }

    
    @Override
    public double penaltyL2() {
        return penaltyL2;
    }

    
    @Override
    public int searchDepth() {
        return searchDepth;
    }

    
    @Override
    public int negativeSampleWeight() {
        return negativeSampleWeight;
    }

    
    @Override
    public Optional< Integer > projectedFeatureDimension() {
        return projectedFeatureDimension;
    }

    
    @Override
    public boolean storeModelToDisk() {
        return storeModelToDisk;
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
     * Checks the config against a concrete graph store and the selected labels and types. The
     * checks run in order: non-empty graph, node labels, relationship types, relationship weight,
     * feature properties. Each has its own try so all failures are gathered. Unlike in the
     * constructor, a NullPointerException here is not caught and propagates at once.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore,
                                     Collection<NodeLabel> selectedLabels,
                                     Collection<RelationshipType> selectedRelationshipTypes) {
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            validateNonEmptyGraph(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateFeatureProperties(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        // Reports errors exactly as the constructor does: one error is rethrown as is, several are
        // combined under the header, with the originals added as suppressed.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                final var combinedErrorMsg = errors.stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                var combinedError = new IllegalArgumentException(combinedErrorMsg);
                errors.forEach(combinedError::addSuppressed);
                throw combinedError;
            }
        }
    }

    
    @Override
    public Optional< String > usernameOverride() {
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
     * Lists the map keys the constructor reads, in the order it reads them. modelUser is absent
     * because it is not a map key, and Optional fields appear under their key names, such as
     * batchSamplingRatio and username.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList("featureProperties", "embeddingDimension", "sampleSizes", "aggregator", "activationFunction", "tolerance", "learningRate", "epochs", "maxIterations", "batchSamplingRatio", "penaltyL2", "searchDepth", "negativeSampleWeight", "projectedFeatureDimension", "storeModelToDisk", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "concurrency", "jobId", "modelName", "batchSize", "relationshipWeightProperty", "randomSeed");
    }

    
    @Override
    public Map<String, Object> toMap() {
        // LinkedHashMap keeps the entries in insertion order, which matches configKeys.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("featureProperties", featureProperties());
        map.put("embeddingDimension", embeddingDimension());
        map.put("sampleSizes", sampleSizes());
        // The aggregator and activation function are written back as strings through their types'
        // toString helpers, not as enum objects.
        map.put("aggregator", Aggregator.AggregatorType.toString(aggregator()));
        map.put("activationFunction", ActivationFunction.toString(activationFunction()));
        map.put("tolerance", tolerance());
        map.put("learningRate", learningRate());
        map.put("epochs", epochs());
        map.put("maxIterations", maxIterations());
        // Empty Optionals add no entry: with no batchSamplingRatio the key is missing rather than
        // mapped to null. modelUser is never written, so this map alone cannot rebuild a config
        // through the Builder.
        maybeBatchSamplingRatio().ifPresent((batchSamplingRatio) -> map.put("batchSamplingRatio", batchSamplingRatio));
        map.put("penaltyL2", penaltyL2());
        map.put("searchDepth", searchDepth());
        map.put("negativeSampleWeight", negativeSampleWeight());
        projectedFeatureDimension().ifPresent((projectedFeatureDimension) -> map.put("projectedFeatureDimension", projectedFeatureDimension));
        map.put("storeModelToDisk", storeModelToDisk());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        usernameOverride().ifPresent((username) -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        // concurrency and jobId are rendered through ConcurrencyConfig.render and JobId.asString,
        // the counterparts of the parse calls in the constructor.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("modelName", modelName());
        map.put("batchSize", batchSize());
        relationshipWeightProperty().ifPresent((relationshipWeightProperty) -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        randomSeed().ifPresent((randomSeed) -> map.put("randomSeed", randomSeed));
        return map;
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
    public String modelName() {
        return modelName;
    }

    
    @Override
    public String modelUser() {
        return modelUser;
    }

    @Override
    public int batchSize() {
        return batchSize;
    }

    @Override
    public Optional< String > relationshipWeightProperty() {
        return relationshipWeightProperty;
    }

    @Override
    public Optional< Long > randomSeed() {
        return randomSeed;
    }

    
    public static Builder builder() {
        return new Builder();
    }

    
    /**
     * Collects values in a plain map keyed by the names the constructor reads, so nothing is
     * checked until build() runs the full parsing and validation. Setting a key again replaces its
     * earlier value.
     */
    public static final class Builder {
        /**
         * A HashMap is enough here because the constructor looks each key up by name and does not
         * depend on entry order.
         */
        private final Map<String, Object> config = new HashMap<>();
        @NotNull
        private String modelUser;

        /**
         * Copies each accessor value of an existing config into a new builder, for example to
         * change a few values afterwards. Empty Optionals go through the Optional overloads and
         * leave their keys unset, so the rebuilt config sees them as absent too.
         */
        public static Builder from(GraphSageTrainConfig baseConfig) {
            var builder = new Builder();
            builder.featureProperties(baseConfig.featureProperties());
            builder.embeddingDimension(baseConfig.embeddingDimension());
            builder.sampleSizes(baseConfig.sampleSizes());
            builder.aggregator(baseConfig.aggregator());
            builder.activationFunction(baseConfig.activationFunction());
            builder.tolerance(baseConfig.tolerance());
            builder.learningRate(baseConfig.learningRate());
            builder.epochs(baseConfig.epochs());
            builder.maxIterations(baseConfig.maxIterations());
            builder.maybeBatchSamplingRatio(baseConfig.maybeBatchSamplingRatio());
            builder.penaltyL2(baseConfig.penaltyL2());
            builder.searchDepth(baseConfig.searchDepth());
            builder.negativeSampleWeight(baseConfig.negativeSampleWeight());
            builder.projectedFeatureDimension(baseConfig.projectedFeatureDimension());
            builder.storeModelToDisk(baseConfig.storeModelToDisk());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.nodeLabels(baseConfig.nodeLabels());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.modelName(baseConfig.modelName());
            builder.modelUser(baseConfig.modelUser());
            builder.batchSize(baseConfig.batchSize());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.randomSeed(baseConfig.randomSeed());
            return builder;
        }

        /**
         * Kept outside the map because the constructor takes modelUser as a separate argument.
         */
        public Builder modelUser(String modelUser) {
            this.modelUser = modelUser;
            return this;
        }

        public Builder featureProperties(List<String> featureProperties) {
            config.put("featureProperties", featureProperties);
            return this;
        }

        public Builder embeddingDimension(int embeddingDimension) {
            config.put("embeddingDimension", embeddingDimension);
            return this;
        }

        public Builder sampleSizes(List<? extends Number> sampleSizes) {
            config.put("sampleSizes", sampleSizes);
            return this;
        }

        public Builder aggregator(Object aggregator) {
            config.put("aggregator", aggregator);
            return this;
        }

        public Builder activationFunction(Object activationFunction) {
            config.put("activationFunction", activationFunction);
            return this;
        }

        public Builder tolerance(double tolerance) {
            config.put("tolerance", tolerance);
            return this;
        }

        public Builder learningRate(double learningRate) {
            config.put("learningRate", learningRate);
            return this;
        }

        public Builder epochs(int epochs) {
            config.put("epochs", epochs);
            return this;
        }

        public Builder maxIterations(int maxIterations) {
            config.put("maxIterations", maxIterations);
            return this;
        }

        /**
         * Puts the value as given, including null, under the key batchSamplingRatio that the
         * constructor reads.
         */
        public Builder maybeBatchSamplingRatio(Double maybeBatchSamplingRatio) {
            config.put("batchSamplingRatio", maybeBatchSamplingRatio);
            return this;
        }

        /**
         * An empty Optional puts nothing, so it leaves any value set earlier for
         * batchSamplingRatio in place rather than clearing it. The other Optional overloads below
         * behave the same way.
         */
        public Builder maybeBatchSamplingRatio(Optional<Double> maybeBatchSamplingRatio) {
            maybeBatchSamplingRatio
                .ifPresent((actualmaybeBatchSamplingRatio) -> this.config.put("batchSamplingRatio", actualmaybeBatchSamplingRatio));
            return this;
        }

        public Builder penaltyL2(double penaltyL2) {
            config.put("penaltyL2", penaltyL2);
            return this;
        }

        public Builder searchDepth(int searchDepth) {
            config.put("searchDepth", searchDepth);
            return this;
        }

        public Builder negativeSampleWeight(int negativeSampleWeight) {
            config.put("negativeSampleWeight", negativeSampleWeight);
            return this;
        }

        public Builder projectedFeatureDimension(Integer projectedFeatureDimension) {
            config.put("projectedFeatureDimension", projectedFeatureDimension);
            return this;
        }

        public Builder projectedFeatureDimension(Optional<Integer> projectedFeatureDimension) {
            projectedFeatureDimension
                .ifPresent((actualprojectedFeatureDimension) -> this.config.put("projectedFeatureDimension", actualprojectedFeatureDimension));
            return this;
        }

        public Builder storeModelToDisk(boolean storeModelToDisk) {
            config.put("storeModelToDisk", storeModelToDisk);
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
         * Stored under the key username, the name the constructor reads and toMap writes.
         */
        public Builder usernameOverride(String usernameOverride) {
            config.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent((actualusernameOverride) -> this.config.put("username", actualusernameOverride));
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

        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder modelName(String modelName) {
            config.put("modelName", modelName);
            return this;
        }

        public Builder batchSize(int batchSize) {
            config.put("batchSize", batchSize);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty
                .ifPresent((actualrelationshipWeightProperty) -> this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
            return this;
        }

        public Builder randomSeed(Long randomSeed) {
            config.put("randomSeed", randomSeed);
            return this;
        }

        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent((actualrandomSeed) -> this.config.put("randomSeed", actualrandomSeed));
            return this;
        }

        /**
         * Wraps the collected map and runs the constructor. Any missing or invalid value surfaces
         * here as an IllegalArgumentException, with several problems combined into one.
         */
        public GraphSageTrainConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new GraphSageTrainConfigImpl(modelUser, config);
        }
    }
}
