/*
 * Turns a Cypher-style configuration map plus a separately supplied model user into an immutable
 * settings object for mutate-mode node classification prediction, and can render it back to a map.
 * The constructor reads every key, falling back to the interface's default methods where a key may
 * be omitted, and collects all parse failures before throwing. graphStoreValidation runs a second
 * set of checks against a concrete graph store, reporting failures the same way. The nested
 * Builder stores values in a plain map under the same keys, and build() sends them through the
 * constructor, so every check runs only at build time.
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
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.model.ModelConfig;

public final class NodeClassificationPredictPipelineMutateConfigImpl implements NodeClassificationPredictPipelineMutateConfig {
    /**
     * Empty when the key is absent; toMap then leaves the key out.
     */
    private Optional<String> predictedProbabilityProperty;

    private List<String> targetNodeLabels;

    private List<String> relationshipTypes;

    /**
     * Read from the "username" key rather than a key matching the field name, and trimmed with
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

    private String graphName;

    private String modelName;

    /**
     * Comes from the constructor argument, not from the config map, so it is never listed in
     * configKeys or written by toMap.
     */
    private String modelUser;

    private String mutateProperty;

    /**
     * Every assignment below has its own try block, so one bad key does not hide errors in later
     * keys. A field whose parse throws stays null, and the errors list collects each failure in
     * key order.
     */
    public NodeClassificationPredictPipelineMutateConfigImpl(@NotNull String modelUser, @NotNull CypherMapAccess config) {
        List<IllegalArgumentException> errors = new ArrayList<>();
        try {
            this.predictedProbabilityProperty = CypherMapAccess.failOnNull("predictedProbabilityProperty", config.getOptional("predictedProbabilityProperty", String.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The interface's default method supplies the fallback passed to getChecked, so an
            // absent key yields the interface default rather than an error.
            this.targetNodeLabels = CypherMapAccess.failOnNull("targetNodeLabels", config.getChecked("targetNodeLabels", NodeClassificationPredictPipelineMutateConfig.super.targetNodeLabels(),  List.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", NodeClassificationPredictPipelineMutateConfig.super.relationshipTypes(),  List.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The Optional is trimmed only when present; an absent "username" stays empty.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.sudo = config.getBool("sudo", NodeClassificationPredictPipelineMutateConfig.super.sudo());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.logProgress = config.getBool("logProgress", NodeClassificationPredictPipelineMutateConfig.super.logProgress());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The raw value is read as Object and handed to ConcurrencyConfig.parse, so callers
            // may pass any form that parser accepts, including the interface default.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", NodeClassificationPredictPipelineMutateConfig.super.concurrency(), Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // JobId.parse receives either the caller's value or the interface's default jobId; the
            // parsed JobId is what gets stored.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", NodeClassificationPredictPipelineMutateConfig.super.jobId(), Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // requireString gives graphName no fallback, so a missing key is recorded as an error
            // here.
            this.graphName = CypherMapAccess.failOnNull("graphName", config.requireString("graphName"));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The name is checked by ModelConfig.validateName after requireString; a failure in
            // either lands in the same catch.
            this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The property name must pass MutateNodePropertyConfig.validateProperty before it is
            // stored.
            this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty")));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // These cross-field checks run only after every field assignment because they may read
            // those fields. If an earlier key failed, its field is still null and the resulting
            // NullPointerException is ignored, since that key's own error is already in the list.
            validateMutatePropertiesDiffer();
        } catch(NullPointerException npe) {
            // do nothing. null values are checked by generated code
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            validateConcurrency();
        } catch(NullPointerException npe) {
            // do nothing. null values are checked by generated code
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        // A single failure is rethrown unchanged so its original type and message reach the
        // caller; only two or more failures are merged.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }

            // Messages are joined with a line separator plus four tabs after a fixed header. For
            // two failures "a" and "b", the message is the header, then a line "\t\t\t\ta", then a
            // line "\t\t\t\tb".
            String combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Each original exception is attached as suppressed, so its stack trace survives
            // inside the combined one.
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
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
     * Runs four checks against the given graph store and selection, each in its own try, and
     * reports failures with the same rule as the constructor: one error is rethrown as is, and
     * several are merged under the same header with suppressed causes.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes) {
        List<IllegalArgumentException> validationErrors = new ArrayList<>();
        try {
            validatePredictedProbabilityPropertyDoesNotExist(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            validationErrors.add(e);
        }

        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            validationErrors.add(e);
        }

        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            validationErrors.add(e);
        }

        try {
            validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            validationErrors.add(e);
        }

        if (!validationErrors.isEmpty()) {
            if (validationErrors.size() == 1) {
                throw validationErrors.get(0);
            }

            String combinedValidationMsg = validationErrors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedValidationError = new IllegalArgumentException(combinedValidationMsg);
            validationErrors.forEach(combinedValidationError::addSuppressed);
            throw combinedValidationError;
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
        // A LinkedHashMap keeps insertion order, so keys come out in the same order configKeys
        // lists them.
        Map<String, Object> map = new LinkedHashMap<>();
        // Empty Optionals are skipped instead of being written as null, so the map holds only keys
        // that had a value.
        predictedProbabilityProperty().ifPresent(predictedProbabilityProperty -> map.put("predictedProbabilityProperty", predictedProbabilityProperty));
        map.put("targetNodeLabels", targetNodeLabels());
        map.put("relationshipTypes", relationshipTypes());
        // Written under "username", the key the constructor reads, so the map can be fed back into
        // a new instance.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // Concurrency and JobId are turned back into plain values with ConcurrencyConfig.render
        // and JobId.asString rather than stored as objects.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("graphName", graphName());
        map.put("modelName", modelName());
        map.put("mutateProperty", mutateProperty());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists all fourteen keys the constructor reads from the map; modelUser is not among them
        // because it never comes from the map.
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
            "mutateProperty"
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
    public String mutateProperty() {
        return mutateProperty;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects values in a mutable map keyed by the constructor's key names, keeping modelUser
     * apart because the constructor takes it as its own argument.
     */
    public static final class Builder {
        @NotNull
        private String modelUser;

        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every value, modelUser included, from an existing config. Empty Optionals are
         * skipped by the overloads below, so the rebuilt config falls back to defaults for them
         * exactly as the source did.
         */
        public static Builder from(NodeClassificationPredictPipelineMutateConfig baseConfig) {
            var builder = new Builder();

            builder.predictedProbabilityProperty(baseConfig.predictedProbabilityProperty());
            builder.targetNodeLabels(baseConfig.targetNodeLabels());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            // Already-parsed Concurrency and JobId objects go into the map as is and pass through
            // ConcurrencyConfig.parse and JobId.parse again in build.
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.graphName(baseConfig.graphName());
            builder.modelName(baseConfig.modelName());
            builder.modelUser(baseConfig.modelUser());
            builder.mutateProperty(baseConfig.mutateProperty());

            return builder;
        }

        public Builder modelUser(String modelUser) {
            this.modelUser = modelUser;
            return this;
        }

        /**
         * This overload puts the value even when it is null, unlike the Optional overload that
         * follows, which puts it only when present.
         */
        public Builder predictedProbabilityProperty(String predictedProbabilityProperty) {
            this.config.put("predictedProbabilityProperty", predictedProbabilityProperty);
            return this;
        }

        /**
         * An empty Optional leaves any earlier value for this key untouched instead of removing
         * it.
         */
        public Builder predictedProbabilityProperty(Optional<String> predictedProbabilityProperty) {
            predictedProbabilityProperty.ifPresent(actualpredictedProbabilityProperty -> this.config.put("predictedProbabilityProperty", actualpredictedProbabilityProperty));
            return this;
        }

        public Builder targetNodeLabels(List<String> targetNodeLabels) {
            this.config.put("targetNodeLabels", targetNodeLabels);
            return this;
        }

        public Builder relationshipTypes(List<String> relationshipTypes) {
            this.config.put("relationshipTypes", relationshipTypes);
            return this;
        }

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
         * Typed as Object because the constructor parses this value itself; any type
         * ConcurrencyConfig.parse accepts can be stored.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Also typed as Object, since the constructor runs this value through JobId.parse.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        public Builder graphName(String graphName) {
            this.config.put("graphName", graphName);
            return this;
        }

        public Builder modelName(String modelName) {
            this.config.put("modelName", modelName);
            return this;
        }

        public Builder mutateProperty(String mutateProperty) {
            this.config.put("mutateProperty", mutateProperty);
            return this;
        }

        /**
         * All parsing and validation happens here. An invalid or missing key makes build throw the
         * constructor's IllegalArgumentException, single or combined, instead of returning an
         * instance.
         */
        public NodeClassificationPredictPipelineMutateConfig build() {
            // The builder's live map is wrapped at this point, so values set later are not seen by
            // the instance returned here.
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new NodeClassificationPredictPipelineMutateConfigImpl(modelUser, config);
        }
    }
}
