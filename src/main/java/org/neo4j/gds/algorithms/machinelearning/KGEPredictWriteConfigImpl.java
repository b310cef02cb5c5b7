package org.neo4j.gds.algorithms.machinelearning;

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
import org.neo4j.gds.config.WriteRelationshipConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.similarity.filtering.NodeFilterSpec;
import org.neo4j.gds.similarity.filtering.NodeFilterSpecFactory;

/**
 * Write-mode configuration for knowledge-graph-embedding prediction, built from a Cypher map.
 * Every key is read and checked once, in the constructor, and the getters only return stored
 * fields. If any key fails, the constructor throws, so no instance ever exists with a field left
 * at its Java default.
 */
public final class KGEPredictWriteConfigImpl implements KGEPredictWriteConfig {
    private String writeProperty;
    private NodeFilterSpec sourceNodeFilter;
    private NodeFilterSpec targetNodeFilter;
    private List<String> relationshipTypes;
    private String nodeEmbeddingProperty;
    private List<Double> relationshipTypeEmbedding;
    private ScoreFunction scoringFunction;
    private int topK;
    private List<String> nodeLabels;
    private Optional<String> usernameOverride;
    private boolean sudo;
    private boolean logProgress;
    private Optional<String> clientId;
    private Optional<String> clientSecret;
    private Optional<String> tenant;
    private Concurrency concurrency;
    private JobId jobId;
    private Concurrency writeConcurrency;
    private boolean writeToResultStore;
    private String writeRelationshipType;

    /**
     * Reads every key even after one fails, so the caller sees all bad arguments at once. Keys
     * without a default (nodeEmbeddingProperty, relationshipTypeEmbedding, scoringFunction, topK,
     * writeRelationshipType) must be present. The others fall back to the interface defaults.
     */
    public KGEPredictWriteConfigImpl(@NotNull CypherMapAccess config) {
        // Collects failures instead of throwing on the first one. Each try block below covers
        // exactly one key, so one failure cannot stop the later keys from being read.
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // failOnNull turns a null result into an IllegalArgumentException for the named key.
            // That is why the null case lands in the same error list as a wrong type.
            this.writeProperty = CypherMapAccess.failOnNull("writeProperty", config.getString("writeProperty", KGEPredictWriteConfig.super.writeProperty()));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sourceNodeFilter = CypherMapAccess.failOnNull("sourceNodeFilter", NodeFilterSpecFactory.create(config.getChecked("sourceNodeFilter", KGEPredictWriteConfig.super.sourceNodeFilter(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.targetNodeFilter = CypherMapAccess.failOnNull("targetNodeFilter", NodeFilterSpecFactory.create(config.getChecked("targetNodeFilter", KGEPredictWriteConfig.super.targetNodeFilter(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // List.class only checks that the value is a list. Because of erasure, the element
            // types are not verified here.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", KGEPredictWriteConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Required, with no fallback, so a missing key is reported as an error.
            this.nodeEmbeddingProperty = CypherMapAccess.failOnNull("nodeEmbeddingProperty", config.requireString("nodeEmbeddingProperty"));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Required. The elements are not checked to be Double by this read, since List.class
            // cannot carry an element type.
            this.relationshipTypeEmbedding = CypherMapAccess.failOnNull("relationshipTypeEmbedding", config.requireChecked("relationshipTypeEmbedding", List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw value is taken as Object and handed to ScoreFunction.parse. Any accepted
            // input form is therefore decided there, not here.
            this.scoringFunction = CypherMapAccess.failOnNull("scoringFunction", ScoreFunction.parse(config.requireChecked("scoringFunction", Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Required. The range check runs only if the read succeeded, so a missing key yields
            // one error, not two.
            this.topK = config.requireInt("topK");
            // Both bounds are inclusive. The valid range is 1 through Integer.MAX_VALUE, so 0 and
            // negative values are rejected.
            CypherMapAccess.validateIntegerRange("topK", this.topK, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", KGEPredictWriteConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Read from the key "username", not "usernameOverride", and trimmed when present. An
            // absent key gives an empty Optional rather than null.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", KGEPredictWriteConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", KGEPredictWriteConfig.super.logProgress());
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
            // The interface default is used when the key is absent. The raw value goes through
            // ConcurrencyConfig.parse either way.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", KGEPredictWriteConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", KGEPredictWriteConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", KGEPredictWriteConfig.super.writeConcurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.writeToResultStore = config.getBool("writeToResultStore", KGEPredictWriteConfig.super.writeToResultStore());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Required, and the name is also passed through validateRelationshipTypeName before it
            // is stored.
            this.writeRelationshipType = CypherMapAccess.failOnNull("writeRelationshipType", WriteRelationshipConfig.validateRelationshipTypeName(config.requireString("writeRelationshipType")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Runs after all keys are read, because it depends on the parsed fields. If the
            // concurrency key failed, that field is still null. The resulting NullPointerException
            // is ignored so that only the error already collected for that key is reported.
            KGEPredictWriteConfig.super.validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
            // intentional
        }
        try {
            // Same pattern as above for writeConcurrency. A null field from a failed parse must
            // not add a second, less useful error.
            KGEPredictWriteConfig.super.validateWriteConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
            // intentional
        }
        // Nothing is thrown while errors is empty, so a fully valid map always returns normally.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                // A single failure is rethrown unchanged, keeping its own message and stack trace.
                throw errors.get(0);
            }
            // Joins the messages under a header. With two errors A and B the message becomes
            // "Multiple errors in configuration arguments:", then a line separator and four tabs
            // before A, then another line separator and four tabs before B. The empty suffix adds
            // nothing at the end.
            var combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));
            var combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Each original exception is attached as suppressed, so its stack trace is not lost in
            // the combined error.
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
        }
    }

    /**
     * The property to use for the write back.
     */
    @Override
    public String writeProperty() {
        return this.writeProperty;
    }

    /**
     * The source node filter to attach tails to.
     */
    @Override
    public NodeFilterSpec sourceNodeFilter() {
        return this.sourceNodeFilter;
    }

    /**
     * The target node filter to attach heads to.
     */
    @Override
    public NodeFilterSpec targetNodeFilter() {
        return this.targetNodeFilter;
    }

    /**
     * The relation types used in the prediction algorithm
     */
    @Override
    public List<String> relationshipTypes() {
        return this.relationshipTypes;
    }

    /**
     * The node embedding property used by the prediction algorithm
     */
    @Override
    public String nodeEmbeddingProperty() {
        return this.nodeEmbeddingProperty;
    }

    /**
     * The relationship type embedding
     */
    @Override
    public List<Double> relationshipTypeEmbedding() {
        return this.relationshipTypeEmbedding;
    }

    /**
     * The energy-based scoring function
     */
    @Override
    public ScoreFunction scoringFunction() {
        return this.scoringFunction;
    }

    /**
     * The number of predictions to calculate
     */
    @Override
    public int topK() {
        return this.topK;
    }

    /**
     * The node labels to perform the prediction on
     */
    @Override
    public List<String> nodeLabels() {
        return this.nodeLabels;
    }

    /**
     * Checks the config against an actual graph store. As in the constructor, all five checks run
     * even when an earlier one fails, and the failures are reported together. One failure is
     * rethrown as is; several are combined with the same header and suppressed exceptions.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore,
            Collection<NodeLabel> selectedLabels,
            Collection<RelationshipType> selectedRelationshipTypes) {
        var errors = new ArrayList<IllegalArgumentException>();
            try {
                KGEPredictWriteConfig.super.validateSourceNodeFilter(graphStore, selectedLabels, selectedRelationshipTypes);
            } catch (IllegalArgumentException e) {
                errors.add(e);
            }
            try {
                KGEPredictWriteConfig.super.validateTargetNodeFilter(graphStore, selectedLabels, selectedRelationshipTypes);
            } catch (IllegalArgumentException e) {
                errors.add(e);
            }
            try {
                KGEPredictWriteConfig.super.validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
            } catch (IllegalArgumentException e) {
                errors.add(e);
            }
            try {
                KGEPredictWriteConfig.super.validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
            } catch (IllegalArgumentException e) {
                errors.add(e);
            }
            try {
                KGEPredictWriteConfig.super.validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
            } catch (IllegalArgumentException e) {
                errors.add(e);
            }
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            var combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));
            var combinedError = new IllegalArgumentException(combinedErrorMsg);
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
        }
    }

    /**
     * This gets set when we have been sent a prescribed user in the config.
     */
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
     * Convert configuration object to a Map.
     */
    @Override
    public Map<String, Object> toMap() {
        // Insertion order is kept, so the map lists keys in the same order as configKeys.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("writeProperty", writeProperty());
        // Filters, the scoring function, both concurrencies and the job id are stored in their
        // rendered form rather than as the parsed objects.
        map.put("sourceNodeFilter", NodeFilterSpecFactory.render(sourceNodeFilter()));
        map.put("targetNodeFilter", NodeFilterSpecFactory.render(targetNodeFilter()));
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeEmbeddingProperty", nodeEmbeddingProperty());
        map.put("relationshipTypeEmbedding", relationshipTypeEmbedding());
        map.put("scoringFunction", ScoreFunction.toString(scoringFunction()));
        map.put("topK", topK());
        map.put("nodeLabels", nodeLabels());
        // Optional values are written only when present. An empty username, clientId, clientSecret
        // or tenant leaves its key out of the map instead of mapping it to null.
        usernameOverride().ifPresent((usernameOverride) -> map.put("username", usernameOverride));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent((clientId) -> map.put("clientId", clientId));
        clientSecret().ifPresent((clientSecret) -> map.put("clientSecret", clientSecret));
        tenant().ifPresent((tenant) -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
        map.put("writeToResultStore", writeToResultStore());
        map.put("writeRelationshipType", writeRelationshipType());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // These names must match the keys the constructor reads. Note "username" here, not
        // "usernameOverride". Adding a field means updating this list, toMap and the constructor
        // together.
        return Arrays.asList("writeProperty", "sourceNodeFilter", "targetNodeFilter", "relationshipTypes", "nodeEmbeddingProperty", "relationshipTypeEmbedding", "scoringFunction", "topK", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "writeConcurrency", "writeToResultStore", "writeRelationshipType");
    }

    /**
     * Client ID to identify the client application.
     */
    @Override
    public Optional<String> clientId() {
        return this.clientId;
    }

    /**
     * Client secret to authenticate the client application.
     */
    @Override
    public Optional<String> clientSecret() {
        return this.clientSecret;
    }

    /**
     * Tenant the user belongs to.
     */
    @Override
    public Optional<String> tenant() {
        return this.tenant;
    }

    /**
     * The concurrency parameter defines the number of threads can be utilized by the algorithm.
     */
    @Override
    public Concurrency concurrency() {
        return this.concurrency;
    }

    /**
     * An ID that can be provided to more easily track the algorithm’s progress.
     */
    @Override
    public JobId jobId() {
        return this.jobId;
    }

    @Override
    public Concurrency writeConcurrency() {
        return this.writeConcurrency;
    }

    @Override
    public boolean writeToResultStore() {
        return this.writeToResultStore;
    }

    @Override
    public String writeRelationshipType() {
        return this.writeRelationshipType;
    }

    /**
     * Creates a builder for {@link KGEPredictWriteConfigImpl KGEPredictWriteConfigImpl}.
     *
     * @return A new KGEPredictWriteConfigImpl builder
     */
    public static KGEPredictWriteConfigImpl.Builder builder() {
        return new KGEPredictWriteConfigImpl.Builder();
    }

    /**
     * Builds instances of type {@link KGEPredictWriteConfigImpl KGEPredictWriteConfigImpl}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        /**
         * Values are kept raw, keyed by config name. Nothing is checked until build, so a bad
         * value set here surfaces only as an exception from build.
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
         *  Creates a builder filled with attribute values from the provided {@code org.neo4j.gds.algorithms.machinelearning.KGEPredictWriteConfig} instance.
         * @param baseConfig The instance from which to copy values
         * @return A new builder holding the copied values
         */
        public static KGEPredictWriteConfigImpl.Builder from(KGEPredictWriteConfig baseConfig) {
            // Copies every value from an existing config. Optional values that are empty are
            // skipped, so the new builder simply lacks those keys.
            Builder builder = new Builder();
            builder.writeProperty(baseConfig.writeProperty());
            builder.sourceNodeFilter(baseConfig.sourceNodeFilter());
            builder.targetNodeFilter(baseConfig.targetNodeFilter());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.nodeEmbeddingProperty(baseConfig.nodeEmbeddingProperty());
            builder.relationshipTypeEmbedding(baseConfig.relationshipTypeEmbedding());
            builder.scoringFunction(baseConfig.scoringFunction());
            builder.topK(baseConfig.topK());
            builder.nodeLabels(baseConfig.nodeLabels());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.writeConcurrency(baseConfig.writeConcurrency());
            builder.writeToResultStore(baseConfig.writeToResultStore());
            builder.writeRelationshipType(baseConfig.writeRelationshipType());
            return builder;
        }

        /**
         * Builds a new {@link KGEPredictWriteConfigImpl KGEPredictWriteConfigImpl}.
         *
         * @return An immutable instance of KGEPredictWriteConfig
         * @throws java.lang.IllegalArgumentException if any attributes are missing or invalid
         */
        public KGEPredictWriteConfig build() {
            // All validation happens here, by running the constructor on the collected map. A
            // builder missing a required key, such as topK, fails at this call.
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new KGEPredictWriteConfigImpl(config);
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#writeProperty() writeProperty} attribute.
         * @param writeProperty The value for writeProperty
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder writeProperty(String writeProperty) {
            this.config.put("writeProperty", writeProperty);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#sourceNodeFilter() sourceNodeFilter} attribute.
         * @param sourceNodeFilter The value for sourceNodeFilter
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder sourceNodeFilter(Object sourceNodeFilter) {
            this.config.put("sourceNodeFilter", sourceNodeFilter);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#targetNodeFilter() targetNodeFilter} attribute.
         * @param targetNodeFilter The value for targetNodeFilter
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder targetNodeFilter(Object targetNodeFilter) {
            this.config.put("targetNodeFilter", targetNodeFilter);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#relationshipTypes() relationshipTypes} attribute.
         * @param relationshipTypes The value for relationshipTypes
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder relationshipTypes(List<String> relationshipTypes) {
            this.config.put("relationshipTypes", relationshipTypes);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#nodeEmbeddingProperty() nodeEmbeddingProperty} attribute.
         * @param nodeEmbeddingProperty The value for nodeEmbeddingProperty
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder nodeEmbeddingProperty(String nodeEmbeddingProperty) {
            this.config.put("nodeEmbeddingProperty", nodeEmbeddingProperty);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#relationshipTypeEmbedding() relationshipTypeEmbedding} attribute.
         * @param relationshipTypeEmbedding The value for relationshipTypeEmbedding
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder relationshipTypeEmbedding(List<Double> relationshipTypeEmbedding) {
            this.config.put("relationshipTypeEmbedding", relationshipTypeEmbedding);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#scoringFunction() scoringFunction} attribute.
         * @param scoringFunction The value for scoringFunction
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder scoringFunction(Object scoringFunction) {
            this.config.put("scoringFunction", scoringFunction);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#topK() topK} attribute.
         * @param topK The value for topK
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder topK(int topK) {
            // Stored as given. Values below 1 are rejected only when build runs.
            this.config.put("topK", topK);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#nodeLabels() nodeLabels} attribute.
         * @param nodeLabels The value for nodeLabels
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder nodeLabels(List<String> nodeLabels) {
            this.config.put("nodeLabels", nodeLabels);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#usernameOverride() usernameOverride} attribute.
         * @param usernameOverride The value for usernameOverride
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder usernameOverride(String usernameOverride) {
            // Stored under "username", the key the constructor reads for usernameOverride.
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * Initializes the optional value {@link KGEPredictWriteConfig#usernameOverride() usernameOverride} to usernameOverride.
         * @param usernameOverride The value for usernameOverride
         * @return {@code this} builder for chained invocation
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            // An empty Optional writes nothing, so a value set earlier for "username" stays in
            // place rather than being cleared.
            usernameOverride.ifPresent(actualusernameOverride -> this.config.put("username", actualusernameOverride));
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#sudo() sudo} attribute.
         * @param sudo The value for sudo
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder sudo(boolean sudo) {
            this.config.put("sudo", sudo);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#logProgress() logProgress} attribute.
         * @param logProgress The value for logProgress
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder logProgress(boolean logProgress) {
            this.config.put("logProgress", logProgress);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#clientId() clientId} attribute.
         * @param clientId The value for clientId
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder clientId(String clientId) {
            this.config.put("clientId", clientId);
            return this;
        }

        /**
         * Initializes the optional value {@link KGEPredictWriteConfig#clientId() clientId} to clientId.
         * @param clientId The value for clientId
         * @return {@code this} builder for chained invocation
         */
        public Builder clientId(Optional<String> clientId) {
            // An empty Optional leaves any earlier clientId in the map untouched.
            clientId.ifPresent(actualclientId -> this.config.put("clientId", actualclientId));
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#clientSecret() clientSecret} attribute.
         * @param clientSecret The value for clientSecret
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder clientSecret(String clientSecret) {
            this.config.put("clientSecret", clientSecret);
            return this;
        }

        /**
         * Initializes the optional value {@link KGEPredictWriteConfig#clientSecret() clientSecret} to clientSecret.
         * @param clientSecret The value for clientSecret
         * @return {@code this} builder for chained invocation
         */
        public Builder clientSecret(Optional<String> clientSecret) {
            // An empty Optional leaves any earlier clientSecret in the map untouched.
            clientSecret.ifPresent(actualclientSecret -> this.config.put("clientSecret", actualclientSecret));
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#tenant() tenant} attribute.
         * @param tenant The value for tenant
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder tenant(String tenant) {
            this.config.put("tenant", tenant);
            return this;
        }

        /**
         * Initializes the optional value {@link KGEPredictWriteConfig#tenant() tenant} to tenant.
         * @param tenant The value for tenant
         * @return {@code this} builder for chained invocation
         */
        public Builder tenant(Optional<String> tenant) {
            // An empty Optional leaves any earlier tenant in the map untouched.
            tenant.ifPresent(actualtenant -> this.config.put("tenant", actualtenant));
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#concurrency() concurrency} attribute.
         * @param concurrency The value for concurrency
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#jobId() jobId} attribute.
         * @param jobId The value for jobId
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#writeConcurrency() writeConcurrency} attribute.
         * @param writeConcurrency The value for writeConcurrency
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder writeConcurrency(Object writeConcurrency) {
            this.config.put("writeConcurrency", writeConcurrency);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#writeToResultStore() writeToResultStore} attribute.
         * @param writeToResultStore The value for writeToResultStore
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder writeToResultStore(boolean writeToResultStore) {
            this.config.put("writeToResultStore", writeToResultStore);
            return this;
        }

        /**
         * Initializes the value for the {@link KGEPredictWriteConfig#writeRelationshipType() writeRelationshipType} attribute.
         * @param writeRelationshipType The value for writeRelationshipType
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder writeRelationshipType(String writeRelationshipType) {
            this.config.put("writeRelationshipType", writeRelationshipType);
            return this;
        }
    }
}
