/*
 * Turns a Cypher-style map of user arguments into a typed FastRP stream configuration. Each key is
 * read with its interface default, some are range-checked, and every failure is collected so that
 * one exception reports them all. The constructor parses all fields first, then runs the
 * interface's cross-field checks, and the accessors only return the stored values.
 * graphStoreValidation applies the same collect-then-throw pattern against a graph store. The
 * nested Builder fills a plain map under the same keys the constructor reads and passes it through
 * CypherMapWrapper to the constructor, so every build re-runs full parsing and validation.
 */
package org.neo4j.gds.embeddings.fastrp;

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
 * Fields are assigned only in the constructor and have no setters, so once construction succeeds
 * the references never change.
 */
public final class FastRPStreamConfigImpl implements FastRPStreamConfig {
    private double propertyRatio;

    private List<Number> iterationWeights;

    private Number nodeSelfInfluence;

    private float normalizationStrength;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Read from and written to the key "username", not "usernameOverride"; empty when the key is
     * absent.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    /**
     * Holds the value returned by ConcurrencyConfig.parse; toMap turns it back into its external
     * form with ConcurrencyConfig.render.
     */
    private Concurrency concurrency;

    private JobId jobId;

    private int embeddingDimension;

    private Optional<String> relationshipWeightProperty;

    private List<String> featureProperties;

    private Optional<Long> randomSeed;

    private boolean resultAsVector;

    public FastRPStreamConfigImpl(@NotNull CypherMapAccess config) {
        // Every field parse below sits in its own try block, so a bad value for one key does not
        // stop the later keys from being checked, and the caller sees all problems at once.
        List<IllegalArgumentException> errors = new ArrayList<>();
        try {
            // The default comes from the interface's own method, reached with
            // FastRPStreamConfig.super because this class overrides the accessor.
            this.propertyRatio = config.getDouble("propertyRatio", FastRPStreamConfig.super.propertyRatio());
            // The ratio must lie between 0 and 1; for example 1.5 is recorded as an error and
            // parsing continues.
            CypherMapAccess.validateDoubleRange("propertyRatio", this.propertyRatio, 0d, 1d, true, true);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // getChecked only checks that the value is a List, and failOnNull turns a null result
            // into a recorded error.
            this.iterationWeights = CypherMapAccess.failOnNull("iterationWeights", config.getChecked("iterationWeights", FastRPStreamConfig.super.iterationWeights(), List.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.nodeSelfInfluence = CypherMapAccess.failOnNull("nodeSelfInfluence", config.getNumber("nodeSelfInfluence", FastRPStreamConfig.super.nodeSelfInfluence()));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The number is narrowed to float, so a double such as 0.1 is stored at float
            // precision.
            this.normalizationStrength = config.getNumber("normalizationStrength", FastRPStreamConfig.super.normalizationStrength()).floatValue();
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", FastRPStreamConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", FastRPStreamConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The name is trimmed through BaseConfig::trim only when the key is present; otherwise
            // the field is an empty Optional.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.sudo = config.getBool("sudo", FastRPStreamConfig.super.sudo());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.logProgress = config.getBool("logProgress", FastRPStreamConfig.super.logProgress());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The raw value is read as Object so that ConcurrencyConfig.parse alone decides which
            // input shapes are accepted.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", FastRPStreamConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // As with concurrency, the value is read as Object and JobIdParser.parse converts it.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobIdParser.parse(config.getChecked("jobId", FastRPStreamConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // requireInt has no default, so a map without "embeddingDimension" always fails. The
            // range check then rejects values below 1, for example 0.
            this.embeddingDimension = config.requireInt("embeddingDimension");
            CypherMapAccess.validateIntegerRange("embeddingDimension", this.embeddingDimension, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.featureProperties = CypherMapAccess.failOnNull("featureProperties", config.getChecked("featureProperties", FastRPStreamConfig.super.featureProperties(), List.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // RandomSeedConfig::toLong runs only when the key is present, so an absent seed stays
            // an empty Optional.
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Object.class).map(RandomSeedConfig::toLong));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.resultAsVector = config.getBool("resultAsVector", FastRPStreamConfig.super.resultAsVector());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        // a NullPointerException here means a field failed to parse above and its error is already recorded
        try {
            // The interface validations run only after every field has been parsed, so they read
            // parsed values, and their failures join the same error list.
            validate();
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        } catch(NullPointerException e) {
        }
        try {
            validateConcurrency();
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        } catch(NullPointerException e) {
        }
        try {
            validateRelationshipWeightProperty();
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        } catch(NullPointerException e) {
        }
        // With exactly one error, the original exception is rethrown unchanged, keeping its own
        // message and type.
        if(!errors.isEmpty()) {
            if(errors.size() == 1) {
                throw errors.get(0);
            }
            // Two messages A and B become a header line, then a new line with four tabs and A,
            // then another such line with B.
            String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            // The individual exceptions are attached as suppressed, so their stack traces stay
            // available under the combined one.
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
        }
    }

    @Override
    public double propertyRatio() {
        return this.propertyRatio;
    }

    @Override
    public List<Number> iterationWeights() {
        return this.iterationWeights;
    }

    @Override
    public Number nodeSelfInfluence() {
        return this.nodeSelfInfluence;
    }

    @Override
    public float normalizationStrength() {
        return this.normalizationStrength;
    }

    @Override
    public List<String> relationshipTypes() {
        return this.relationshipTypes;
    }

    @Override
    public List<String> nodeLabels() {
        return this.nodeLabels;
    }

    @Override
    public void graphStoreValidation(final GraphStore graphStore,
            final Collection<NodeLabel> selectedLabels,
            final Collection<RelationshipType> selectedRelationshipTypes) {
        // Runs the four graph-store checks against the selected labels and relationship types. A
        // failure in one check does not skip the others, and the results are combined the same way
        // as in the constructor.
        List<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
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
            relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            graphStoreErrors.add(ex);
        }
        try {
            validateFeatureProperties(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            graphStoreErrors.add(ex);
        }
        if(!graphStoreErrors.isEmpty()) {
            if(graphStoreErrors.size() == 1) {
                throw graphStoreErrors.get(0);
            }
            String graphStoreErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException graphStoreError = new IllegalArgumentException(graphStoreErrorMsg);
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

    @Override
    public Map<String, Object> toMap() {
        // LinkedHashMap keeps insertion order, so the keys always come out in the order written
        // here.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("propertyRatio", this.propertyRatio());
        map.put("iterationWeights", this.iterationWeights());
        map.put("nodeSelfInfluence", this.nodeSelfInfluence());
        map.put("normalizationStrength", this.normalizationStrength());
        map.put("relationshipTypes", this.relationshipTypes());
        map.put("nodeLabels", this.nodeLabels());
        // Optional values are added only when present, so an unset username, weight property or
        // seed leaves no key rather than a null.
        this.usernameOverride().ifPresent(__value -> map.put("username", __value));
        map.put("sudo", this.sudo());
        map.put("logProgress", this.logProgress());
        // Concurrency and jobId are written back in their external forms, so the keys in this map
        // match the ones the constructor reads.
        map.put("concurrency", ConcurrencyConfig.render(this.concurrency()));
        map.put("jobId", JobIdParser.asString(this.jobId()));
        map.put("embeddingDimension", this.embeddingDimension());
        this.relationshipWeightProperty().ifPresent(__value -> map.put("relationshipWeightProperty", __value));
        map.put("featureProperties", this.featureProperties());
        this.randomSeed().ifPresent(__value -> map.put("randomSeed", __value));
        map.put("resultAsVector", this.resultAsVector());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists every key the constructor reads, including the optional ones even when they are
        // unset. The username key appears as "username".
        return Arrays.asList("propertyRatio", "iterationWeights", "nodeSelfInfluence", "normalizationStrength", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "concurrency", "jobId", "embeddingDimension", "relationshipWeightProperty", "featureProperties", "randomSeed", "resultAsVector");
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
    public int embeddingDimension() {
        return this.embeddingDimension;
    }

    @Override
    public Optional<String> relationshipWeightProperty() {
        return this.relationshipWeightProperty;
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

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects raw values in a map keyed exactly as the constructor expects. No setter checks
     * anything; all validation happens in build.
     */
    public static final class Builder {
        private final Map<String, Object> config;

        /**
         * Copies every value of an existing configuration. Empty Optionals leave their key unset,
         * so the constructor's handling of an absent key applies.
         */
        public static Builder from(FastRPStreamConfig baseConfig) {
            Builder builder = new Builder();
            builder.propertyRatio(baseConfig.propertyRatio());
            builder.iterationWeights(baseConfig.iterationWeights());
            builder.nodeSelfInfluence(baseConfig.nodeSelfInfluence());
            builder.normalizationStrength(baseConfig.normalizationStrength());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.nodeLabels(baseConfig.nodeLabels());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.embeddingDimension(baseConfig.embeddingDimension());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.featureProperties(baseConfig.featureProperties());
            // The cast selects the randomSeed(Object) overload, because an Optional<Long> does not
            // match the Optional<Object> parameter.
            builder.randomSeed((Object) baseConfig.randomSeed());
            builder.resultAsVector(baseConfig.resultAsVector());
            return builder;
        }

        public Builder() {
            // A HashMap is enough because the constructor looks values up by key and never depends
            // on their order.
            this.config = new HashMap<>();
        }

        public Builder propertyRatio(double propertyRatio) {
            this.config.put("propertyRatio", propertyRatio);
            return this;
        }

        public Builder iterationWeights(List<Number> iterationWeights) {
            this.config.put("iterationWeights", iterationWeights);
            return this;
        }

        public Builder nodeSelfInfluence(Number nodeSelfInfluence) {
            this.config.put("nodeSelfInfluence", nodeSelfInfluence);
            return this;
        }

        public Builder normalizationStrength(float normalizationStrength) {
            this.config.put("normalizationStrength", normalizationStrength);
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
         * This overload stores the argument even when it is null. The Optional overload below adds
         * the key only when a value is present.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(__value -> this.config.put("username", __value));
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
         * Accepts any Object, since the constructor hands this value to ConcurrencyConfig.parse.
         * from passes an already parsed Concurrency.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Like concurrency, the value is stored raw and converted by JobIdParser.parse during
         * build.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        /**
         * Must be set before build, because the constructor requires this key and rejects values
         * below 1.
         */
        public Builder embeddingDimension(int embeddingDimension) {
            this.config.put("embeddingDimension", embeddingDimension);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            this.config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(__value -> this.config.put("relationshipWeightProperty", __value));
            return this;
        }

        public Builder featureProperties(List<String> featureProperties) {
            this.config.put("featureProperties", featureProperties);
            return this;
        }

        /**
         * Stores the value as given; RandomSeedConfig::toLong converts it when build runs.
         */
        public Builder randomSeed(Object randomSeed) {
            this.config.put("randomSeed", randomSeed);
            return this;
        }

        public Builder randomSeed(Optional<Object> randomSeed) {
            randomSeed.ifPresent(__value -> this.config.put("randomSeed", __value));
            return this;
        }

        public Builder resultAsVector(boolean resultAsVector) {
            this.config.put("resultAsVector", resultAsVector);
            return this;
        }

        public FastRPStreamConfig build() {
            // All parsing and validation happen here, so a missing or out-of-range value surfaces
            // as an IllegalArgumentException from build, not from the setter calls.
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new FastRPStreamConfigImpl(config);
        }
    }
}
