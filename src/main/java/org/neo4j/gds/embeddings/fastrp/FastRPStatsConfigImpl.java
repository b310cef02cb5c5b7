/*
 * Builds and validates the FastRP stats configuration from a Cypher-style map of user arguments.
 * The constructor reads each key in turn, falls back to the interface defaults where one is given,
 * and collects every parse or range failure instead of stopping at the first, then throws them
 * together. Accessors return the parsed fields, while toMap and configKeys turn them back into the
 * same external key names. graphStoreValidation runs the graph-dependent checks with the same
 * error-combining scheme. The nested Builder gathers raw values into a map and hands it to the
 * constructor, so nothing is validated until build is called.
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
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Fields are assigned only in the constructor and there are no setters, so an instance does not
 * change after it is built.
 */
public final class FastRPStatsConfigImpl implements FastRPStatsConfig {
    private double propertyRatio;

    private List<Number> iterationWeights;

    private Number nodeSelfInfluence;

    private float normalizationStrength;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Read from the key username, not usernameOverride; toMap, configKeys and the Builder all use
     * that same key.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    /**
     * Holds the parsed form produced by ConcurrencyConfig.parse; toMap renders it back to its
     * external form.
     */
    private Concurrency concurrency;

    /**
     * Holds the parsed form produced by JobId.parse; toMap writes it back as a string through
     * JobId.asString.
     */
    private JobId jobId;

    /**
     * No default value is passed when this is read, so it must come from the arguments.
     */
    private int embeddingDimension;

    private Optional<String> relationshipWeightProperty;

    private List<String> featureProperties;

    private Optional<Long> randomSeed;

    public FastRPStatsConfigImpl(@NotNull CypherMapAccess config) {
        // Each field is parsed in its own try block so one bad argument does not hide the others;
        // a field whose parsing fails stays at its Java default of null, 0 or false.
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // A missing key falls back to the interface default, and the value is then checked
            // against the range 0 to 1.
            propertyRatio = config.getDouble("propertyRatio", FastRPStatsConfig.super.propertyRatio());
            CypherMapAccess.validateDoubleRange("propertyRatio", this.propertyRatio, 0, 1, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Only the outer type is checked, against raw List.class; failOnNull turns an explicit
            // null into an error instead of leaving a null field.
            iterationWeights = CypherMapAccess.failOnNull("iterationWeights",config.getChecked("iterationWeights", FastRPStatsConfig.super.iterationWeights(),  List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Kept as a Number without conversion, so integer and floating inputs are stored as
            // given.
            nodeSelfInfluence = CypherMapAccess.failOnNull("nodeSelfInfluence",config.getNumber("nodeSelfInfluence", FastRPStatsConfig.super.nodeSelfInfluence()));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Read as any Number and narrowed to float, so a double such as 0.1 is stored as the
            // nearest float value.
            normalizationStrength = config.getNumber("normalizationStrength", FastRPStatsConfig.super.normalizationStrength()).floatValue();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes",config.getChecked("relationshipTypes", FastRPStatsConfig.super.relationshipTypes(),  List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            nodeLabels = CypherMapAccess.failOnNull("nodeLabels",config.getChecked("nodeLabels", FastRPStatsConfig.super.nodeLabels(),  List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // An absent key gives an empty Optional; a present name is trimmed through
            // BaseConfig.trim before it is kept.
            usernameOverride = CypherMapAccess.failOnNull("username",config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            sudo = config.getBool("sudo", FastRPStatsConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            logProgress = config.getBool("logProgress", FastRPStatsConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // clientId, clientSecret and tenant have no defaults, so missing keys give empty
            // Optionals that toMap later leaves out.
            clientId = CypherMapAccess.failOnNull("clientId",config.getOptional("clientId", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            clientSecret = CypherMapAccess.failOnNull("clientSecret",config.getOptional("clientSecret", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            tenant = CypherMapAccess.failOnNull("tenant",config.getOptional("tenant", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw value is fetched as a plain Object and handed to ConcurrencyConfig.parse, so
            // the accepted input forms are decided there rather than by a type check here.
            concurrency = CypherMapAccess.failOnNull("concurrency",ConcurrencyConfig.parse(config.getChecked("concurrency", FastRPStatsConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            jobId = CypherMapAccess.failOnNull("jobId",JobId.parse(config.getChecked("jobId", FastRPStatsConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Unlike the reads above, no default is supplied; a value below 1 fails the range
            // check that follows.
            embeddingDimension = config.requireInt("embeddingDimension");
            CypherMapAccess.validateIntegerRange("embeddingDimension", this.embeddingDimension, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty",config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            featureProperties = CypherMapAccess.failOnNull("featureProperties",config.getChecked("featureProperties", FastRPStatsConfig.super.featureProperties(),  List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // An absent seed gives an empty Optional; a present value must be readable as a Long.
            randomSeed = CypherMapAccess.failOnNull("randomSeed",config.getOptional("randomSeed", Long.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The cross-field checks run only after every field has been read, since they may use
            // several fields. A field left null by an earlier failure can make a check throw
            // NullPointerException, which is dropped so that the parse error already collected is
            // the one reported.
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {}
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {}
        try {
            validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {}
        // A single error is rethrown unchanged, so its type and message reach the caller exactly
        // as raised.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                // With two errors whose messages are a and b, the result is the header, then a,
                // then b, each placed after a line separator and four tabs. The originals are
                // attached as suppressed exceptions so their stack traces are kept.
                var combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                var combinedError = new IllegalArgumentException(combinedErrorMsg);
                errors.forEach((error) -> combinedError.addSuppressed(error));
                throw combinedError;
            }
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
    public void graphStoreValidation(GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes) {
        // All four graph-dependent checks run even when an earlier one fails. Failures are then
        // reported exactly as in the constructor: one error is rethrown as is, and several are
        // merged into a single message with the originals suppressed.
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
            relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        try {
            validateFeatureProperties(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        if (!graphStoreErrors.isEmpty()) {
            if (graphStoreErrors.size() == 1) {
                throw graphStoreErrors.get(0);
            } else {
                var combinedGraphStoreErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                var combinedGraphStoreError = new IllegalArgumentException(combinedGraphStoreErrorMsg);
                graphStoreErrors.forEach((graphStoreError) -> combinedGraphStoreError.addSuppressed(graphStoreError));
                throw combinedGraphStoreError;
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

    @Override
    public Map<String, Object> toMap() {
        // LinkedHashMap keeps keys in insertion order, which matches the order in which the
        // constructor reads them.
        var map = new LinkedHashMap<String, Object>();
        map.put("propertyRatio", propertyRatio());
        map.put("iterationWeights", iterationWeights());
        map.put("nodeSelfInfluence", nodeSelfInfluence());
        map.put("normalizationStrength", normalizationStrength());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Empty Optionals are left out rather than stored as null, so the map has no key at all
        // for an unset optional value.
        usernameOverride().ifPresent((username) -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent((clientId) -> map.put("clientId", clientId));
        clientSecret().ifPresent((clientSecret) -> map.put("clientSecret", clientSecret));
        tenant().ifPresent((tenant) -> map.put("tenant", tenant));
        // concurrency and jobId are stored in their rendered external forms rather than as the
        // parsed objects.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("embeddingDimension", embeddingDimension());
        relationshipWeightProperty().ifPresent((relationshipWeightProperty) -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        map.put("featureProperties", featureProperties());
        randomSeed().ifPresent((randomSeed) -> map.put("randomSeed", randomSeed));
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists all 18 keys the constructor reads, using username rather than the field name
        // usernameOverride; it is the same set of keys that toMap can emit.
        return Arrays.asList("propertyRatio", "iterationWeights", "nodeSelfInfluence", "normalizationStrength", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "embeddingDimension", "relationshipWeightProperty", "featureProperties", "randomSeed");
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

    /**
     * Starts from an empty map; keys left unset are filled from the interface defaults when build
     * runs, where a default exists.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Holds raw values keyed by their external config names. Setting the same key twice keeps
         * the last value, because each setter is a plain HashMap put.
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every value out of an existing config so a caller can change a few keys and build
         * again. Each copied value is parsed and validated once more when build runs.
         */
        public static Builder from(FastRPStatsConfig baseConfig) {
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
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.embeddingDimension(baseConfig.embeddingDimension());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.featureProperties(baseConfig.featureProperties());
            builder.randomSeed(baseConfig.randomSeed());
            return builder;
        }

        public Builder propertyRatio(double propertyRatio) {
            config.put("propertyRatio", propertyRatio);
            return this;
        }

        public Builder iterationWeights(List<Number> iterationWeights) {
            config.put("iterationWeights", iterationWeights);
            return this;
        }

        public Builder nodeSelfInfluence(Number nodeSelfInfluence) {
            config.put("nodeSelfInfluence", nodeSelfInfluence);
            return this;
        }

        public Builder normalizationStrength(float normalizationStrength) {
            config.put("normalizationStrength", normalizationStrength);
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
            config.put("username", usernameOverride);
            return this;
        }

        /**
         * The Optional overloads put the key only when a value is present. An empty Optional
         * therefore leaves the key absent, and the constructor reads an empty Optional or the
         * default for it.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent((actualusernameOverride) -> config.put("username", actualusernameOverride));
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
            clientId.ifPresent((actualclientId) -> config.put("clientId", actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent((actualclientSecret) -> config.put("clientSecret", actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent((actualtenant) -> config.put("tenant", actualtenant));
            return this;
        }

        /**
         * Takes Object so that either a raw argument or an already parsed value can be stored; the
         * constructor passes whatever is stored through ConcurrencyConfig.parse.
         */
        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Takes Object for the same reason as concurrency; the stored value goes through
         * JobId.parse when build runs.
         */
        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder embeddingDimension(int embeddingDimension) {
            config.put("embeddingDimension", embeddingDimension);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent((actualrelationshipWeightProperty) -> config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
            return this;
        }

        public Builder featureProperties(List<String> featureProperties) {
            config.put("featureProperties", featureProperties);
            return this;
        }

        public Builder randomSeed(Long randomSeed) {
            config.put("randomSeed", randomSeed);
            return this;
        }

        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent((actualrandomSeed) -> config.put("randomSeed", actualrandomSeed));
            return this;
        }

        /**
         * All parsing and validation happen here through the constructor, so an invalid value set
         * earlier surfaces only now, together with any other collected errors.
         */
        public FastRPStatsConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new FastRPStatsConfigImpl(config);
        }
    }
}
