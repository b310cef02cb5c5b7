/*
 * Turns a Cypher-style map of arguments for a node regression predict-pipeline mutate run into
 * typed, validated fields, and can turn them back into a map. The constructor reads each key in
 * its own try block, so one bad key does not hide the others. It gathers every failure and throws
 * one exception at the end, and it runs the concurrency check only after all fields are assigned.
 * graphStoreValidation checks the settings against a graph store with the same gather-then-throw
 * approach. The nested Builder writes raw values under the same keys and hands them to the
 * constructor, so built instances pass the same validation.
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

/**
 * Fields are assigned only in the constructor and returned unchanged by the getters. The keys read
 * here are the same thirteen listed by configKeys, and modelUser is kept apart from them.
 */
public final class NodeRegressionPredictPipelineMutateConfigImpl implements NodeRegressionPredictPipelineMutateConfig {

    private  String graphName;

    private  List<String> targetNodeLabels;

    private  List<String> relationshipTypes;

    /**
     * Filled from the "username" key rather than a key of the same name, and the value is trimmed
     * before it is stored.
     */
    private  Optional<String> usernameOverride;

    private  boolean sudo;

    private  boolean logProgress;

    private  Optional<String> clientId;

    private  Optional<String> clientSecret;

    private  Optional<String> tenant;

    private  Concurrency concurrency;

    private  JobId jobId;

    private  String modelName;

    /**
     * Comes from the constructor argument, not from the map, so it is left out of toMap and
     * configKeys.
     */
    private  String modelUser;

    private  String mutateProperty;

    /**
     * modelUser is passed separately because the map holds only user-facing keys. Any field whose
     * read throws stays at its Java default (null or false) until the collected errors are thrown
     * at the end.
     */
    public NodeRegressionPredictPipelineMutateConfigImpl( @NotNull String modelUser, @NotNull CypherMapAccess config) {
        var errors = new ArrayList<IllegalArgumentException>();

        try {
            // graphName, modelName and mutateProperty are read with requireString and have no
            // fallback, unlike the keys that take an interface default.
            this.graphName = CypherMapAccess.failOnNull("graphName", config.requireString("graphName"));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // When the key is absent, the interface's own default method supplies the value
            // through the super call, so this class does not repeat the default.
            this.targetNodeLabels = CypherMapAccess.failOnNull("targetNodeLabels", config.getChecked("targetNodeLabels", NodeRegressionPredictPipelineMutateConfig.super.targetNodeLabels(), List.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", NodeRegressionPredictPipelineMutateConfig.super.relationshipTypes(), List.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // An absent key gives an empty Optional, which is stored as is. failOnNull guards only
            // against the Optional itself being null.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.sudo = config.getBool("sudo", NodeRegressionPredictPipelineMutateConfig.super.sudo());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.logProgress = config.getBool("logProgress", NodeRegressionPredictPipelineMutateConfig.super.logProgress());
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
            // The value is fetched as a plain Object so that ConcurrencyConfig.parse, not the map
            // lookup, decides which input forms are accepted.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", NodeRegressionPredictPipelineMutateConfig.super.concurrency(), Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // Read the same way as concurrency: the raw value or the interface default goes
            // through JobId.parse before it is stored.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", NodeRegressionPredictPipelineMutateConfig.super.jobId(), Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The name goes through ModelConfig.validateName before failOnNull, so a rejected name
            // is recorded as an error like any other.
            this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // Wrapped in try so that a null modelUser is reported together with the map errors
            // instead of stopping the constructor early.
            this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty")));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // Runs last because it needs fields assigned above. A NullPointerException here is
            // dropped rather than recorded; any field whose read failed above is still null at
            // this point.
            validateConcurrency();
        } catch(IllegalArgumentException e) {
            errors.add(e);
        } catch(NullPointerException ignored) {
        }

        if (!errors.isEmpty()) {
            // A lone error is rethrown unchanged, so its message carries no "Multiple errors"
            // prefix.
            if (errors.size() == 1) {
                throw errors.get(0);
            }

            // With two errors holding messages A and B, the text becomes the prefix, then a line
            // break and four tabs, then A, a line break and four tabs, then B.
            String combinedErrorMsg = errors.stream()
                                            .map(Throwable::getMessage)
                                            .collect(Collectors.joining(
                                                System.lineSeparator() + "\t\t\t\t",
                                                "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                                                ""));
            IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            // The original exceptions are attached as suppressed so their stack traces stay
            // reachable from the combined error.
            errors.forEach(error -> combinedError.addSuppressed(error));

            throw combinedError;
        }

    }

    @Override
    public String graphName(
    ) {
        return graphName;
    }

    @Override
    public List<String> targetNodeLabels(
    ) {
        return targetNodeLabels;
    }

    @Override
    public List<String> relationshipTypes(
    ) {
        return relationshipTypes;
    }

    /**
     * The three checks run in a fixed order (node labels, relationship types, mutate property),
     * and each runs even when an earlier one failed. All three receive the same arguments.
     */
    @Override
    public void graphStoreValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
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
            validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }

        // Uses the same one-error versus combined-error rule and message format as the
        // constructor.
        if (!graphStoreErrors.isEmpty()) {
            if (graphStoreErrors.size() == 1) {
                throw graphStoreErrors.get(0);
            }

            String combinedGraphStoreErrorMsg = graphStoreErrors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));
            IllegalArgumentException combinedGraphStoreError = new IllegalArgumentException(combinedGraphStoreErrorMsg);
            graphStoreErrors.forEach(error -> combinedGraphStoreError.addSuppressed(error));

            throw combinedGraphStoreError;
        }
    }

    @Override
    public Optional<String> usernameOverride(
    ) {
        return usernameOverride;
    }

    @Override
    public boolean sudo(
    ) {
        return sudo;
    }

    @Override
    public boolean logProgress(
    ) {
        return logProgress;
    }

    @Override
    public Map<String, Object> toMap() {
        // A LinkedHashMap keeps the keys in insertion order, which matches the order used in
        // configKeys.
        var map = new LinkedHashMap<String, Object>();

        map.put("graphName", graphName());
        map.put("targetNodeLabels", targetNodeLabels());
        map.put("relationshipTypes", relationshipTypes());
        // An empty Optional leaves its key out entirely rather than storing null, so reparsing the
        // map gives an empty Optional again.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // concurrency and jobId are turned back into map-friendly values with the render and
        // asString helpers that pair with the parse calls in the constructor.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("modelName", modelName());
        map.put("mutateProperty", mutateProperty());

        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists the thirteen keys the constructor reads from the map. modelUser is not one of them
        // because it never comes from the map.
        return Arrays.asList(
            "graphName",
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
            "modelName",
            "mutateProperty");
    }

    @Override
    public Optional<String> clientId(
    ) {
        return clientId;
    }

    @Override
    public Optional<String> clientSecret(
    ) {
        return clientSecret;
    }

    @Override
    public Optional<String> tenant(
    ) {
        return tenant;
    }

    @Override
    public Concurrency concurrency(
    ) {
        return concurrency;
    }

    @Override
    public JobId jobId(
    ) {
        return jobId;
    }

    @Override
    public String modelName(
    ) {
        return modelName;
    }

    @Override
    public String modelUser() {
        return modelUser;
    }

    @Override
    public String mutateProperty(
    ) {
        return mutateProperty;
    }

    public static Builder builder(
    ) {
        return new Builder();
    }

    /**
     * Holds raw, unvalidated values. Nothing is checked until build, so a missing required key
     * such as graphName only surfaces there, as a constructor error.
     */
    public static final class Builder {

        /**
         * A HashMap is enough here because the order of keys does not matter to the constructor.
         */
        private final Map<String, Object> config;

        /**
         * Kept outside the map because the constructor takes it as a separate argument. If it is
         * never set, build fails with a modelUser error.
         */
        @NotNull private String modelUser;

        public Builder(
        ) {
            this.config = new HashMap<>();
        }

        /**
         * Copies every getter value into a fresh builder. concurrency and jobId are passed as
         * already-parsed objects and go through their parse calls again on build.
         */
        public static Builder from(NodeRegressionPredictPipelineMutateConfig baseConfig) {
            var builder = new Builder();
            builder.graphName(baseConfig.graphName());
            builder.targetNodeLabels(baseConfig.targetNodeLabels());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.modelName(baseConfig.modelName());
            builder.modelUser(baseConfig.modelUser());
            builder.mutateProperty(baseConfig.mutateProperty());
            return builder;
        }

        public Builder modelUser(String modelUser) {
            this.modelUser = modelUser;
            return this;
        }

        public Builder graphName(String graphName) {
            this.config.put("graphName", graphName);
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

        /**
         * This overload stores the value even when it is null. A null value is then seen by the
         * constructor's username read.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional leaves the map untouched, so a value set earlier for "username" is
         * kept rather than cleared.
         */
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

        /**
         * Same rule as the other Optional overloads: only a present value is written.
         */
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
         * Typed as Object so that either a raw user value or a parsed Concurrency can be stored,
         * leaving ConcurrencyConfig.parse to handle it at build.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Typed as Object for the same reason as concurrency; JobId.parse interprets the value at
         * build.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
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
         * Each call wraps the map as it is at that moment and runs the full constructor
         * validation. The builder can be changed and built again, and any validation exception
         * reaches the caller.
         */
        public NodeRegressionPredictPipelineMutateConfig build() {
            var config = CypherMapWrapper.create(this.config);
            return new NodeRegressionPredictPipelineMutateConfigImpl(modelUser, config);
        }
    }

}
