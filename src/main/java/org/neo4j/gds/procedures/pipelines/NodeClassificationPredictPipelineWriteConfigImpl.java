/*
 * Turns a map of procedure arguments into the write-mode settings for node classification
 * prediction, and renders those settings back into a map. The constructor reads each key, falling
 * back to the interface's default methods where one exists. It then runs the cross-field checks
 * and reports every failure together in one IllegalArgumentException instead of stopping at the
 * first. The nested Builder fills a plain map under the same keys and passes it to the same
 * constructor, so a config built in code is checked exactly like one parsed from a call.
 * graphStoreValidation applies the same collect-then-throw pattern to three checks against a
 * loaded graph.
 */
package org.neo4j.gds.procedures.pipelines;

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
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.model.ModelConfig;

public final class NodeClassificationPredictPipelineWriteConfigImpl implements NodeClassificationPredictPipelineWriteConfig {

    /**
     * Empty when the key is absent; toMap then leaves the key out rather than writing a null.
     */
    private Optional<String> predictedProbabilityProperty;

    private List<String> targetNodeLabels;

    private List<String> relationshipTypes;

    /**
     * Read from the key "username", not "usernameOverride", and trimmed with BaseConfig::trim only
     * when present.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    /**
     * Parsed by ConcurrencyConfig.parse from whatever object the map holds, and turned back into
     * map form by ConcurrencyConfig.render in toMap.
     */
    private Concurrency concurrency;

    private JobId jobId;

    private String graphName;

    private String modelName;

    /**
     * Supplied as a separate constructor argument, not from the map, so it appears in neither
     * toMap nor configKeys.
     */
    private String modelUser;

    private String writeProperty;

    private Concurrency writeConcurrency;

    private boolean writeToResultStore;

    public NodeClassificationPredictPipelineWriteConfigImpl(@NotNull String modelUser, @NotNull CypherMapAccess config) {
        // Every parse below catches its own IllegalArgumentException and adds it here, so one bad
        // argument does not hide the others.
        List<IllegalArgumentException> _errors = new ArrayList<>();
        try {
            this.predictedProbabilityProperty = CypherMapAccess.failOnNull(
                "predictedProbabilityProperty",
                config.getOptional("predictedProbabilityProperty",
                    String.class
                )
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            // Read as a raw List with the interface default as fallback, so the element type is
            // not checked at this point.
            this.targetNodeLabels = CypherMapAccess.failOnNull(
                "targetNodeLabels",
                config.getChecked("targetNodeLabels",
                    NodeClassificationPredictPipelineWriteConfig.super.targetNodeLabels(),
                    List.class
                )
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            this.relationshipTypes = CypherMapAccess.failOnNull(
                "relationshipTypes",
                config.getChecked("relationshipTypes",
                    NodeClassificationPredictPipelineWriteConfig.super.relationshipTypes(),
                    List.class
                )
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            // The key name differs from the field name; the Builder and toMap both use "username"
            // to match.
            this.usernameOverride = CypherMapAccess.failOnNull(
                "username",
                config.getOptional("username",
                    String.class
                ).map(BaseConfig::trim)
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            // Falls back to the interface's sudo() default when the key is missing.
            this.sudo = config.getBool("sudo",
                NodeClassificationPredictPipelineWriteConfig.super.sudo()
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress",
                NodeClassificationPredictPipelineWriteConfig.super.logProgress()
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            this.clientId = CypherMapAccess.failOnNull(
                "clientId",
                config.getOptional("clientId",
                    String.class
                )
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull(
                "clientSecret",
                config.getOptional("clientSecret",
                    String.class
                )
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            this.tenant = CypherMapAccess.failOnNull(
                "tenant",
                config.getOptional("tenant",
                    String.class
                )
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            // Read as Object so that ConcurrencyConfig.parse decides which input forms are
            // accepted.
            this.concurrency = CypherMapAccess.failOnNull(
                "concurrency",
                ConcurrencyConfig.parse(config.getChecked("concurrency",
                    NodeClassificationPredictPipelineWriteConfig.super.concurrency(),
                    Object.class
                ))
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            // The default comes from the interface's jobId(), and the raw value goes through
            // JobId.parse.
            this.jobId = CypherMapAccess.failOnNull(
                "jobId",
                JobId.parse(config.getChecked("jobId",
                    NodeClassificationPredictPipelineWriteConfig.super.jobId(),
                    Object.class
                ))
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            // There is no default here, so a missing graphName becomes one of the collected
            // errors.
            this.graphName = CypherMapAccess.failOnNull(
                "graphName",
                config.requireString("graphName")
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            // Besides being required, the name must pass ModelConfig.validateName before it is
            // stored.
            this.modelName = CypherMapAccess.failOnNull(
                "modelName",
                ModelConfig.validateName(config.requireString("modelName"))
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            // The constructor argument gets the same null check as the map values, so a null
            // modelUser is reported alongside any other argument errors.
            this.modelUser = CypherMapAccess.failOnNull(
                "modelUser",
                modelUser
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            // Required, and the name must also pass WritePropertyConfig.validatePropertyName.
            this.writeProperty = CypherMapAccess.failOnNull(
                "writeProperty",
                WritePropertyConfig.validatePropertyName(config.requireString("writeProperty"))
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            this.writeConcurrency = CypherMapAccess.failOnNull(
                "writeConcurrency",
                ConcurrencyConfig.parse(config.getChecked("writeConcurrency",
                    NodeClassificationPredictPipelineWriteConfig.super.writeConcurrency(),
                    Object.class
                ))
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        try {
            this.writeToResultStore = config.getBool("writeToResultStore",
                NodeClassificationPredictPipelineWriteConfig.super.writeToResultStore()
            );
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        }
        // Cross-field checks run only after every field is assigned, because they read those
        // fields through the getters.
        try {
            validateWritePropertiesDiffer();
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        } catch (NullPointerException ignore) {
        }
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        } catch (NullPointerException ignore) {
        }
        try {
            validateWriteConcurrency();
        } catch (IllegalArgumentException e) {
            _errors.add(e);
        } catch (NullPointerException ignore) {
        }
        // A single error is rethrown unchanged, keeping its original message and object.
        if (!_errors.isEmpty()) {
            if (_errors.size() == 1) {
                throw _errors.get(0);
            }
            // With errors "a" and "b" the message is the header, a line separator and four tabs,
            // then "a", then a line separator and four tabs, then "b"; the empty suffix adds
            // nothing after the last message.
            String _combinedErrorMsg = _errors.stream().map(Throwable::getMessage).collect(Collectors.joining(
                System.lineSeparator() + "\t\t\t\t",
                "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                ""
            ));
            IllegalArgumentException _combinedError = new IllegalArgumentException(_combinedErrorMsg);
            // The originals are attached as suppressed exceptions so that their stack traces stay
            // reachable from the combined one.
            _errors.forEach(error -> _combinedError.addSuppressed(error));
            throw _combinedError;
        }
    }

    @Override
    public Optional<String> predictedProbabilityProperty() {
        return predictedProbabilityProperty;
    }

    @Override
    public List<String> targetNodeLabels() {
        return targetNodeLabels;
    }

    @Override
    public List<String> relationshipTypes() {
        return relationshipTypes;
    }

    /**
     * All three checks receive the same arguments and run even when an earlier one fails; failures
     * are combined just as in the constructor, under the same header text.
     */
    @Override
    public void graphStoreValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        List<IllegalArgumentException> _graphStoreErrors = new ArrayList<>();
        try {
            validateNodeLabels(graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            _graphStoreErrors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            _graphStoreErrors.add(e);
        }
        try {
            validateGraphIsSuitableForWrite(graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            _graphStoreErrors.add(e);
        }
        // One failure is rethrown unchanged; two or more are joined into a single exception with
        // the originals attached as suppressed.
        if (!_graphStoreErrors.isEmpty()) {
            if (_graphStoreErrors.size() == 1) {
                throw _graphStoreErrors.get(0);
            }
            String _combinedGraphStoreErrorMsg = _graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(
                System.lineSeparator() + "\t\t\t\t",
                "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                ""
            ));
            IllegalArgumentException _combinedGraphStoreError = new IllegalArgumentException(_combinedGraphStoreErrorMsg);
            _graphStoreErrors.forEach(graphStoreError -> _combinedGraphStoreError.addSuppressed(graphStoreError));
            throw _combinedGraphStoreError;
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

    @Override
    public Map<String, Object> toMap() {
        // LinkedHashMap keeps insertion order, so the rendered keys appear in exactly this
        // sequence.
        Map<String, Object> map = new LinkedHashMap<>();
        // Optional values are added only when present, which keeps the map readable by the
        // constructor: an absent key parses back into an empty Optional.
        predictedProbabilityProperty().ifPresent(predictedProbabilityProperty -> map.put(
            "predictedProbabilityProperty",
            predictedProbabilityProperty
        ));
        map.put("targetNodeLabels",
            targetNodeLabels()
        );
        map.put("relationshipTypes",
            relationshipTypes()
        );
        // Written under "username", the key the constructor reads this value from.
        usernameOverride().ifPresent(username -> map.put(
            "username",
            username
        ));
        map.put("sudo",
            sudo()
        );
        map.put("logProgress",
            logProgress()
        );
        clientId().ifPresent(clientId -> map.put(
            "clientId",
            clientId
        ));
        clientSecret().ifPresent(clientSecret -> map.put(
            "clientSecret",
            clientSecret
        ));
        tenant().ifPresent(tenant -> map.put(
            "tenant",
            tenant
        ));
        // ConcurrencyConfig.render turns the Concurrency object back into map form, and
        // JobId.asString does the same for the job id below.
        map.put("concurrency",
            ConcurrencyConfig.render(concurrency())
        );
        map.put("jobId",
            JobId.asString(jobId())
        );
        map.put("graphName",
            graphName()
        );
        map.put("modelName",
            modelName()
        );
        map.put("writeProperty",
            writeProperty()
        );
        map.put("writeConcurrency",
            ConcurrencyConfig.render(writeConcurrency())
        );
        map.put("writeToResultStore",
            writeToResultStore()
        );
        return map;
    }

    /**
     * Lists the sixteen keys the constructor reads from the map; modelUser is not among them
     * because it is passed separately. Keep this list in step with the constructor and toMap.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList(
            "predictedProbabilityProperty",
            "targetNodeLabels",
            "relationshipTypes",
            "username",
            "sudo",
            "logProgress",
            "clientId",
            "clientSecret",
            "tenant",
            "concurrency",
            "jobId",
            "graphName",
            "modelName",
            "writeProperty",
            "writeConcurrency",
            "writeToResultStore"
        );
    }

    @Override
    public Optional<String> clientId() {
        return clientId;
    }

    @Override
    public Optional<String> clientSecret() {
        return clientSecret;
    }

    @Override
    public Optional<String> tenant() {
        return tenant;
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
    public String graphName() {
        return graphName;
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
    public String writeProperty() {
        return writeProperty;
    }

    @Override
    public Concurrency writeConcurrency() {
        return writeConcurrency;
    }

    @Override
    public boolean writeToResultStore() {
        return writeToResultStore;
    }

    /**
     * Starts with an empty map, so any key left unset takes its default, or fails in build() if it
     * is required.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The setters only store values; no parsing or validation happens until build().
     */
    public static final class Builder {

        /**
         * A HashMap keyed by config name, so calling a setter again overwrites the earlier value
         * for that key.
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Held outside the map because the constructor takes the model user as its own argument.
         */
        @NotNull
        private String modelUser;

        /**
         * Copies every getter of an existing config, modelUser included, so build() can yield an
         * equivalent config after selected setters change some values. The Optional overloads skip
         * empty values, leaving those keys absent.
         */
        public static Builder from(NodeClassificationPredictPipelineWriteConfig baseConfig) {
            Builder builder = new Builder();
            builder.predictedProbabilityProperty(baseConfig.predictedProbabilityProperty());
            builder.targetNodeLabels(baseConfig.targetNodeLabels());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            // The already-parsed Concurrency and JobId objects go into the Object-typed setters
            // and are parsed again by the constructor in build().
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.graphName(baseConfig.graphName());
            builder.modelName(baseConfig.modelName());
            builder.modelUser(baseConfig.modelUser());
            builder.writeProperty(baseConfig.writeProperty());
            builder.writeConcurrency(baseConfig.writeConcurrency());
            builder.writeToResultStore(baseConfig.writeToResultStore());
            return builder;
        }

        public Builder modelUser(String modelUser) {
            this.modelUser = modelUser;
            return this;
        }

        /**
         * Unlike the Optional overload below, this stores the key for whatever value is passed.
         */
        public Builder predictedProbabilityProperty(String predictedProbabilityProperty) {
            this.config.put("predictedProbabilityProperty",
                predictedProbabilityProperty
            );
            return this;
        }

        /**
         * An empty Optional leaves the map untouched, so an empty input neither adds the key nor
         * clears a value set earlier.
         */
        public Builder predictedProbabilityProperty(Optional<String> predictedProbabilityProperty) {
            predictedProbabilityProperty.ifPresent(v -> this.config.put("predictedProbabilityProperty",
                v
            ));
            return this;
        }

        public Builder targetNodeLabels(List<String> targetNodeLabels) {
            this.config.put("targetNodeLabels",
                targetNodeLabels
            );
            return this;
        }

        public Builder relationshipTypes(List<String> relationshipTypes) {
            this.config.put("relationshipTypes",
                relationshipTypes
            );
            return this;
        }

        /**
         * Stored under "username" so the constructor finds it.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username",
                usernameOverride
            );
            return this;
        }

        /**
         * An empty Optional changes nothing, so the result keeps any username stored earlier.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(v -> this.config.put("username",
                v
            ));
            return this;
        }

        public Builder sudo(boolean sudo) {
            this.config.put("sudo",
                sudo
            );
            return this;
        }

        public Builder logProgress(boolean logProgress) {
            this.config.put("logProgress",
                logProgress
            );
            return this;
        }

        public Builder clientId(String clientId) {
            this.config.put("clientId",
                clientId
            );
            return this;
        }

        /**
         * Like the other Optional overloads, this adds the key only when a value is present.
         */
        public Builder clientId(Optional<String> clientId) {
            clientId.ifPresent(v -> this.config.put("clientId",
                v
            ));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.config.put("clientSecret",
                clientSecret
            );
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(v -> this.config.put("clientSecret",
                v
            ));
            return this;
        }

        public Builder tenant(String tenant) {
            this.config.put("tenant",
                tenant
            );
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(v -> this.config.put("tenant",
                v
            ));
            return this;
        }

        /**
         * Typed as Object so that any form ConcurrencyConfig.parse handles can be passed through.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency",
                concurrency
            );
            return this;
        }

        /**
         * Typed as Object for the same reason; JobId.parse converts the value during build().
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId",
                jobId
            );
            return this;
        }

        /**
         * graphName, modelName and writeProperty are required keys, so build() fails if any of
         * them is never set.
         */
        public Builder graphName(String graphName) {
            this.config.put("graphName",
                graphName
            );
            return this;
        }

        public Builder modelName(String modelName) {
            this.config.put("modelName",
                modelName
            );
            return this;
        }

        public Builder writeProperty(String writeProperty) {
            this.config.put("writeProperty",
                writeProperty
            );
            return this;
        }

        /**
         * Parsed in the constructor in the same way as concurrency, with its own default and its
         * own validation.
         */
        public Builder writeConcurrency(Object writeConcurrency) {
            this.config.put("writeConcurrency",
                writeConcurrency
            );
            return this;
        }

        public Builder writeToResultStore(boolean writeToResultStore) {
            this.config.put("writeToResultStore",
                writeToResultStore
            );
            return this;
        }

        /**
         * Wraps the collected map and runs the full constructor, so every argument error surfaces
         * here as an IllegalArgumentException. If modelUser(...) was never called, the null field
         * is passed on and reported as an error.
         */
        public NodeClassificationPredictPipelineWriteConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new NodeClassificationPredictPipelineWriteConfigImpl(modelUser,
                config
            );
        }
    }
}
