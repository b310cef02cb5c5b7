/*
 * Builds and holds one GraphSAGE training configuration from a Cypher-style key/value map, and
 * checks it both on its own and against a graph store. The constructor reads every key through
 * CypherMapAccess, using the interface's default methods as fallbacks and applying parsing and
 * range checks. Each failure is collected rather than thrown at once, and all of them are reported
 * together at the end. The nested Builder gathers raw values in a map under the same key names and
 * hands it to the constructor on build. toMap and configKeys turn the parsed values back into
 * those keys, and graphStoreValidation reuses the same error-merging scheme for checks against a
 * GraphStore.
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
import org.neo4j.gds.config.JobIdParser;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.JobId;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.model.ModelConfig;

/**
 * Immutable once constructed: every field is assigned only in the constructor and exposed through
 * a plain getter, so the values a caller sees are exactly those that passed parsing and
 * validation.
 */
public final class GraphSageTrainConfigImpl implements GraphSageTrainConfig {
    /**
     * @return List of strings representing the properties of the nodes that will be used as features.
     */
    @Override
    public List<String> featureProperties() {
        return this.featureProperties;
    }

    /**
     * @return Dimension of the GraphSage embeddings.
     */
    @Override
    public int embeddingDimension() {
        return this.embeddingDimension;
    }

    /**
     * @return Number of neighbours to sample in each layer.
     */
    @Override
    public List<Integer> sampleSizes() {
        return this.sampleSizes;
    }

    /**
     * @return Aggregator, i.e. type of layer, to use for GraphSAGE.
     */
    @Override
    public AggregatorType aggregator() {
        return this.aggregator;
    }

    /**
     * @return Activation function to use in the aggregation layers.
     */
    @Override
    public ActivationFunctionType activationFunction() {
        return this.activationFunction;
    }

    /**
     * @return Loss change tolerance needed to consider early stopping successful.
     */
    @Override
    public double tolerance() {
        return this.tolerance;
    }

    /**
     * @return Maximum number of training epochs without improvement before early stopping is applied.
     */
    @Override
    public int patience() {
        return this.patience;
    }

    /**
     * @return Learning rate used during training.
     */
    @Override
    public double learningRate() {
        return this.learningRate;
    }

    /**
     * @return Number of training epochs.
     */
    @Override
    public int epochs() {
        return this.epochs;
    }

    /**
     * @return Number of maximal allowed iterations.
     */
    @Override
    public int maxIterations() {
        return this.maxIterations;
    }

    /**
     * @return Ratio of the nodes in each batch relative to the number of nodes in the graph.
     */
    @Override
    public Optional<Double> maybeBatchSamplingRatio() {
        // Empty when the map had no batchSamplingRatio entry; no interface default is applied to
        // this setting, unlike most numeric settings here.
        return this.maybeBatchSamplingRatio;
    }

    /**
     * @return L2 penalty used to regularise the weights.
     */
    @Override
    public double penaltyL2() {
        return this.penaltyL2;
    }

    /**
     * @return Number of hops to use in positive node sampling.
     */
    @Override
    public int searchDepth() {
        return this.searchDepth;
    }

    /**
     * @return Weight for the sampled negative node in the loss term.
     */
    @Override
    public int negativeSampleWeight() {
        return this.negativeSampleWeight;
    }

    /**
     * @return Optional dimension of the feature dimension after running a projection step on the input properties.
     */
    @Override
    public Optional<Integer> projectedFeatureDimension() {
        return this.projectedFeatureDimension;
    }

    /**
     * Read from the storeModelToDisk key, with the interface's default value used as the fallback.
     */
    @Override
    public boolean storeModelToDisk() {
        return this.storeModelToDisk;
    }

    /**
     * @return Relationship types to filter the graph by.
     */
    @Override
    public List<String> relationshipTypes() {
        return this.relationshipTypes;
    }

    /**
     * @return Node labels to filter the graph by.
     */
    @Override
    public List<String> nodeLabels() {
        return this.nodeLabels;
    }

    /**
     * Runs five independent checks against the given store, label selection and relationship-type
     * selection, in a fixed order. Each check sits in its own try block, so a failure in one still
     * lets the later ones run and report their own problems.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
        var graphErrors = new ArrayList<IllegalArgumentException>();
        try {
            validateNonEmptyGraph(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        try {
            validateNodeLabels(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        try {
            relationshipWeightValidation(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        try {
            validateFeatureProperties(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        // Exactly one failure is rethrown unchanged, keeping its own message and stack trace; only
        // two or more failures are wrapped.
        if (!graphErrors.isEmpty()) {
            if (graphErrors.size() == 1) {
                throw graphErrors.get(0);
            }
            // Example: failures "A" and "B" produce the message "Multiple errors in configuration
            // arguments:", then a line break, four tabs, "A", another line break, four tabs, and
            // "B". The suffix is empty, so nothing follows the last message.
            var graphCombinedErrorMsg = graphErrors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var graphCombinedError = new IllegalArgumentException(graphCombinedErrorMsg);
            // Attaching every original exception as suppressed keeps their stack traces reachable
            // from the single exception that callers catch.
            graphErrors.forEach(graphError -> graphCombinedError.addSuppressed(graphError));
            throw graphCombinedError;
        }
    }

    /**
     * @return The username override of this job.
     */
    @Override
    public Optional<String> usernameOverride() {
        return this.usernameOverride;
    }

    /**
     * @return Whether permission checks are disabled.
     */
    @Override
    public boolean sudo() {
        return this.sudo;
    }

    /**
     * @return Whether internal progress messages are logged.
     */
    @Override
    public boolean logProgress() {
        return this.logProgress;
    }

    @Override
    public Map<String, Object> toMap() {
        // A LinkedHashMap keeps insertion order, so keys come out in the same sequence as the
        // blocks below, which matches the order returned by configKeys.
        var map = new LinkedHashMap<String, Object>();
        // featureProperties
        {
            var value = featureProperties();
            map.put("featureProperties", value);
        }
        // embeddingDimension
        {
            var value = embeddingDimension();
            map.put("embeddingDimension", value);
        }
        // sampleSizes
        {
            var value = sampleSizes();
            map.put("sampleSizes", value);
        }
        // aggregator
        {
            var value = aggregator();
            // The enum is stored as its string form through AggregatorType.toString, not as the
            // enum constant itself. The activation function below is handled the same way.
            map.put("aggregator", AggregatorType.toString(value));
        }
        // activationFunction
        {
            var value = activationFunction();
            map.put("activationFunction", ActivationFunctionType.toString(value));
        }
        // tolerance
        {
            var value = tolerance();
            map.put("tolerance", value);
        }
        // patience
        {
            var value = patience();
            map.put("patience", value);
        }
        // learningRate
        {
            var value = learningRate();
            map.put("learningRate", value);
        }
        // epochs
        {
            var value = epochs();
            map.put("epochs", value);
        }
        // maxIterations
        {
            var value = maxIterations();
            map.put("maxIterations", value);
        }
        // batchSamplingRatio
        maybeBatchSamplingRatio().ifPresent(value -> map.put("batchSamplingRatio", value));
        // penaltyL2
        {
            // Just above, the batch sampling ratio is written under batchSamplingRatio, not under
            // the accessor's name, and only when present. Absent optionals are therefore left out
            // of the map rather than stored as null.
            var value = penaltyL2();
            map.put("penaltyL2", value);
        }
        // searchDepth
        {
            var value = searchDepth();
            map.put("searchDepth", value);
        }
        // negativeSampleWeight
        {
            var value = negativeSampleWeight();
            map.put("negativeSampleWeight", value);
        }
        // projectedFeatureDimension
        projectedFeatureDimension().ifPresent(value -> map.put("projectedFeatureDimension", value));
        // storeModelToDisk
        {
            var value = storeModelToDisk();
            map.put("storeModelToDisk", value);
        }
        // relationshipTypes
        {
            var value = relationshipTypes();
            map.put("relationshipTypes", value);
        }
        // nodeLabels
        {
            var value = nodeLabels();
            map.put("nodeLabels", value);
        }
        // username
        usernameOverride().ifPresent(value -> map.put("username", value));
        // sudo
        {
            // The username override just above is likewise written only when present, under the
            // key username, which is the same key the constructor and Builder use.
            var value = sudo();
            map.put("sudo", value);
        }
        // logProgress
        {
            var value = logProgress();
            map.put("logProgress", value);
        }
        // concurrency
        {
            var value = concurrency();
            // Concurrency and job id are stored in rendered form through ConcurrencyConfig.render
            // and JobIdParser.asString, not as their object types.
            map.put("concurrency", ConcurrencyConfig.render(value));
        }
        // jobId
        {
            var value = jobId();
            map.put("jobId", JobIdParser.asString(value));
        }
        // modelName
        {
            var value = modelName();
            map.put("modelName", value);
        }
        // batchSize
        {
            var value = batchSize();
            map.put("batchSize", value);
        }
        // relationshipWeightProperty
        relationshipWeightProperty().ifPresent(value -> map.put("relationshipWeightProperty", value));
        // randomSeed
        randomSeed().ifPresent(value -> map.put("randomSeed", value));
        // modelUser is never written to the map, because the constructor takes it as a separate
        // argument rather than as a config key.
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists the same key names as toMap, in the same order, including the optional keys that
        // toMap may leave out. modelUser is absent here too. Arrays.asList returns a fixed-size
        // list, so callers cannot add or remove entries.
        return Arrays.asList("featureProperties","embeddingDimension","sampleSizes","aggregator","activationFunction","tolerance","patience","learningRate","epochs","maxIterations","batchSamplingRatio","penaltyL2","searchDepth","negativeSampleWeight","projectedFeatureDimension","storeModelToDisk","relationshipTypes","nodeLabels","username","sudo","logProgress","concurrency","jobId","modelName","batchSize","relationshipWeightProperty","randomSeed");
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
    public String modelName() {
        return this.modelName;
    }

    @Override
    public String modelUser() {
        return this.modelUser;
    }

    /**
     * @return Number of nodes to process in each batch.
     */
    @Override
    public int batchSize() {
        return this.batchSize;
    }

    /**
     * @return Name of the relationship weight property in the graph.
     */
    @Override
    public Optional<String> relationshipWeightProperty() {
        return this.relationshipWeightProperty;
    }

    /**
     * @return Seed for random number generation.
     */
    @Override
    public Optional<Long> randomSeed() {
        return this.randomSeed;
    }
    /**
     * Set from the required featureProperties key; it has no fallback, so a missing key is
     * reported as an error.
     */
    private List<String> featureProperties;

    private int embeddingDimension;

    /**
     * Each entry is at least 1 once construction succeeds; this is checked per element in the
     * constructor.
     */
    private List<Integer> sampleSizes;

    private AggregatorType aggregator;

    private ActivationFunctionType activationFunction;

    private double tolerance;

    private int patience;

    private double learningRate;

    private int epochs;

    private int maxIterations;

    /**
     * Filled from the key batchSamplingRatio, which is not the field's name; the Builder and toMap
     * use that key too.
     */
    private Optional<Double> maybeBatchSamplingRatio;

    private double penaltyL2;

    private int searchDepth;

    private int negativeSampleWeight;

    private Optional<Integer> projectedFeatureDimension;

    private boolean storeModelToDisk;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Filled from the key username, trimmed through BaseConfig::trim when present.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Concurrency concurrency;

    private JobId jobId;

    private String modelName;

    /**
     * Taken from the constructor argument, not from the config map, and rejected if null.
     */
    private String modelUser;

    private int batchSize;

    private Optional<String> relationshipWeightProperty;

    /**
     * The raw value is converted to a Long through RandomSeedConfig::toLong when present.
     */
    private Optional<Long> randomSeed;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects raw, unvalidated values; nothing is parsed or checked until build runs the
     * constructor. A later call for the same key overwrites the earlier value in the map.
     */
    public static final class Builder {
    /**
     * Keys here must match the names the constructor reads, such as batchSamplingRatio and
     * username, not the Java setter names.
     */
    private final Map<String, Object> config = new HashMap<>();

    /**
     * Kept outside the map because the constructor receives it as its own argument; build passes
     * it through even if it was never set, and the constructor then reports it as null.
     */
    @NotNull
    private String modelUser;

    /**
     * Copies every value of an existing config, modelUser included. The Optional overloads are
     * chosen for optional values, so settings that are empty in the source stay unset in the copy.
     */
    public static Builder from(GraphSageTrainConfig  baseConfig) {
        var builder = new Builder();
        builder.featureProperties(baseConfig.featureProperties());
        builder.embeddingDimension(baseConfig.embeddingDimension());
        builder.sampleSizes(baseConfig.sampleSizes());
        builder.aggregator(baseConfig.aggregator());
        builder.activationFunction(baseConfig.activationFunction());
        builder.tolerance(baseConfig.tolerance());
        builder.patience(baseConfig.patience());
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

    public Builder modelUser(String modelUser) {
        this.modelUser = modelUser;
        return this;
    }

    public Builder featureProperties(List<String> featureProperties) {
        this.config.put("featureProperties", featureProperties);
        return this;
    }

    public Builder embeddingDimension(int embeddingDimension) {
        this.config.put("embeddingDimension", embeddingDimension);
        return this;
    }

    /**
     * Accepts any Number list; the constructor converts it with convertToIntSamples and then
     * range-checks each element.
     */
    public Builder sampleSizes(List<? extends Number> sampleSizes) {
        this.config.put("sampleSizes", sampleSizes);
        return this;
    }

    /**
     * Takes Object so that either an AggregatorType or another form that AggregatorType.parse
     * accepts can be passed; parsing happens in the constructor.
     */
    public Builder aggregator(Object aggregator) {
        this.config.put("aggregator", aggregator);
        return this;
    }

    public Builder activationFunction(Object activationFunction) {
        this.config.put("activationFunction", activationFunction);
        return this;
    }

    public Builder tolerance(double tolerance) {
        this.config.put("tolerance", tolerance);
        return this;
    }

    public Builder patience(int patience) {
        this.config.put("patience", patience);
        return this;
    }

    public Builder learningRate(double learningRate) {
        this.config.put("learningRate", learningRate);
        return this;
    }

    public Builder epochs(int epochs) {
        this.config.put("epochs", epochs);
        return this;
    }

    public Builder maxIterations(int maxIterations) {
        this.config.put("maxIterations", maxIterations);
        return this;
    }

    /**
     * Stores the argument as given, null included, whereas the Optional overload below leaves the
     * key unset when the Optional is empty.
     */
    public Builder maybeBatchSamplingRatio(Double maybeBatchSamplingRatio) {
        this.config.put("batchSamplingRatio", maybeBatchSamplingRatio);
        return this;
    }

    /**
     * Only a present value is written, so an empty Optional leaves any earlier value for
     * batchSamplingRatio in place.
     */
    public Builder maybeBatchSamplingRatio(Optional<Double> maybeBatchSamplingRatio) {
        maybeBatchSamplingRatio.ifPresent(actualmaybeBatchSamplingRatio -> this.config.put("batchSamplingRatio", actualmaybeBatchSamplingRatio));
        return this;
    }

    public Builder penaltyL2(double penaltyL2) {
        this.config.put("penaltyL2", penaltyL2);
        return this;
    }

    public Builder searchDepth(int searchDepth) {
        this.config.put("searchDepth", searchDepth);
        return this;
    }

    public Builder negativeSampleWeight(int negativeSampleWeight) {
        this.config.put("negativeSampleWeight", negativeSampleWeight);
        return this;
    }

    public Builder projectedFeatureDimension(Integer projectedFeatureDimension) {
        this.config.put("projectedFeatureDimension", projectedFeatureDimension);
        return this;
    }

    /**
     * An empty Optional writes nothing, so the constructor later finds no
     * projectedFeatureDimension entry and the field stays empty.
     */
    public Builder projectedFeatureDimension(Optional<Integer> projectedFeatureDimension) {
        projectedFeatureDimension.ifPresent(actualprojectedFeatureDimension -> this.config.put("projectedFeatureDimension", actualprojectedFeatureDimension));
        return this;
    }

    public Builder storeModelToDisk(boolean storeModelToDisk) {
        this.config.put("storeModelToDisk", storeModelToDisk);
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
     * Stored under username, the key the constructor reads for the override.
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

    /**
     * Raw value is handed to ConcurrencyConfig.parse during construction, so anything that parser
     * accepts may be passed.
     */
    public Builder concurrency(Object concurrency) {
        this.config.put("concurrency", concurrency);
        return this;
    }

    /**
     * Parsed later by JobIdParser.parse; when the key is absent the interface's jobId default is
     * used instead.
     */
    public Builder jobId(Object jobId) {
        this.config.put("jobId", jobId);
        return this;
    }

    public Builder modelName(String modelName) {
        this.config.put("modelName", modelName);
        return this;
    }

    public Builder batchSize(int batchSize) {
        this.config.put("batchSize", batchSize);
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

    /**
     * Any object is accepted here; the constructor converts it with RandomSeedConfig::toLong,
     * which decides what is valid.
     */
    public Builder randomSeed(Object randomSeed) {
        this.config.put("randomSeed", randomSeed);
        return this;
    }

    public Builder randomSeed(Optional<Object> randomSeed) {
        randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
        return this;
    }


    /**
     * All validation happens inside the constructor called here, so invalid values surface from
     * build as an IllegalArgumentException, not from the setters.
     */
    public GraphSageTrainConfig build() {
        var config = CypherMapWrapper.create(this.config);
        return new GraphSageTrainConfigImpl(modelUser, config);
    }
    }

    /**
     * Each setting is read in its own try block so that every bad value is reported in a single
     * exception. A setting that fails keeps its Java default (null, 0 or false) until the errors
     * are thrown at the end.
     */
    public GraphSageTrainConfigImpl (@NotNull String modelUser, @NotNull CypherMapAccess config) {
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // requireChecked has no fallback, so featureProperties must be supplied as a List;
            // failOnNull also rejects a null result.
            this.featureProperties = CypherMapAccess.failOnNull("featureProperties", config.requireChecked("featureProperties", List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.embeddingDimension = config.getInt("embeddingDimension", GraphSageTrainConfig.super.embeddingDimension());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The interface default is used when the key is missing, and the list is converted to
            // Integers before each element is checked against 1..Integer.MAX_VALUE. Example: [25,
            // 0] fails on 0. If conversion throws, the check on the next line never runs.
            this.sampleSizes = CypherMapAccess.failOnNull("sampleSizes", GraphSageTrainConfig.convertToIntSamples(config.getChecked("sampleSizes", GraphSageTrainConfig.super.sampleSizes(), List.class)));
            this.sampleSizes.forEach(sampleSizes -> CypherMapAccess.validateIntegerRange("sampleSizes", sampleSizes, 1, Integer.MAX_VALUE, true,true));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The value is read as Object and then parsed, so both enum constants and other forms
            // that AggregatorType.parse accepts reach the same field.
            this.aggregator = CypherMapAccess.failOnNull("aggregator", AggregatorType.parse(config.getChecked("aggregator", GraphSageTrainConfig.super.aggregator(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.activationFunction = CypherMapAccess.failOnNull("activationFunction", ActivationFunctionType.parse(config.getChecked("activationFunction", GraphSageTrainConfig.super.activationFunction(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.tolerance = config.getDouble("tolerance", GraphSageTrainConfig.super.tolerance());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.patience = config.getInt("patience", GraphSageTrainConfig.super.patience());
            // Checked right after reading, so patience 0 is rejected and recorded as an error
            // while the field keeps the value 0.
            CypherMapAccess.validateIntegerRange("patience", this.patience, 1, Integer.MAX_VALUE, true,true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.learningRate = config.getDouble("learningRate", GraphSageTrainConfig.super.learningRate());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.epochs = config.getInt("epochs", GraphSageTrainConfig.super.epochs());
            // Epochs must be at least 1; 0 or a negative count is recorded as an error.
            CypherMapAccess.validateIntegerRange("epochs", this.epochs, 1, Integer.MAX_VALUE, true,true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.maxIterations = config.getInt("maxIterations", GraphSageTrainConfig.super.maxIterations());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // getOptional applies no default: an absent key gives an empty Optional, and only a
            // present value is range-checked.
            this.maybeBatchSamplingRatio = CypherMapAccess.failOnNull("batchSamplingRatio", config.getOptional("batchSamplingRatio", Double.class));
            // The bounds are 0 and 1. The lower-bound flag is false here, while every other range
            // check in this constructor passes true, so 0 is treated differently from the other
            // lower bounds.
            this.maybeBatchSamplingRatio.ifPresent(maybeBatchSamplingRatio -> CypherMapAccess.validateDoubleRange("batchSamplingRatio", maybeBatchSamplingRatio, 0d, 1d, false,true));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.penaltyL2 = config.getDouble("penaltyL2", GraphSageTrainConfig.super.penaltyL2());
            // penaltyL2 must lie between 0 and Double.MAX_VALUE, so a negative penalty is
            // rejected.
            CypherMapAccess.validateDoubleRange("penaltyL2", this.penaltyL2, 0d, Double.MAX_VALUE, true,true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.searchDepth = config.getInt("searchDepth", GraphSageTrainConfig.super.searchDepth());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.negativeSampleWeight = config.getInt("negativeSampleWeight", GraphSageTrainConfig.super.negativeSampleWeight());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.projectedFeatureDimension = CypherMapAccess.failOnNull("projectedFeatureDimension", config.getOptional("projectedFeatureDimension", Integer.class));
            // Only a present dimension is checked, and it must be at least 1.
            this.projectedFeatureDimension.ifPresent(projectedFeatureDimension -> CypherMapAccess.validateIntegerRange("projectedFeatureDimension", projectedFeatureDimension, 1, Integer.MAX_VALUE, true,true));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.storeModelToDisk = config.getBool("storeModelToDisk", GraphSageTrainConfig.super.storeModelToDisk());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", GraphSageTrainConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", GraphSageTrainConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The username is trimmed before it is stored; an absent key leaves the override
            // empty.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", GraphSageTrainConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", GraphSageTrainConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", GraphSageTrainConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.jobId = CypherMapAccess.failOnNull("jobId", JobIdParser.parse(config.getChecked("jobId", GraphSageTrainConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // requireString makes modelName mandatory, and ModelConfig.validateName checks the
            // text before it is stored.
            this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // modelUser comes from the argument, not the map, and is recorded as an error when
            // null.
            this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.batchSize = config.getInt("batchSize", GraphSageTrainConfig.super.batchSize());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The seed may arrive in any form RandomSeedConfig::toLong handles; the result is
            // stored as a Long.
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Object.class).map(RandomSeedConfig::toLong));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Cross-field checks run only after every field has been read. A NullPointerException
            // here, which can arise when an earlier field failed and stayed null, is dropped so
            // that only the original parse error is reported. The two checks below follow the same
            // pattern.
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
            validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        // Merged the same way as in graphStoreValidation: a single error is rethrown as is, while
        // several are joined into one message and attached as suppressed exceptions.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            var combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var combinedError = new IllegalArgumentException(combinedErrorMsg);
            errors.forEach(error -> combinedError.addSuppressed(error));
            throw combinedError;
        }
    }

}
