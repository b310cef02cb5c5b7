/*
 * Parses a Cypher-style configuration map into the settings for a random-walk-with-restarts graph
 * sampling run, then serves them through the interface's accessors. The constructor reads every
 * key, falling back to the interface defaults when a key is absent. It then runs the interface's
 * validation hooks and collects every IllegalArgumentException, so that one call reports all bad
 * arguments together. graphStoreValidation repeats that collect-then-throw scheme for checks
 * against a concrete graph store. toMap and configKeys expose the same sixteen keys the
 * constructor reads. The nested Builder gathers raw values in a map that build hands to the
 * constructor, so parsing and validation run only at build time.
 */
package org.neo4j.gds.graphsampling.config;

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
 * Fields are assigned only in the constructor and have no setters. An instance is returned only
 * when every parse and check succeeded, so no accessor ever sees a half-built object.
 */
public final class RandomWalkWithRestartsConfigImpl implements RandomWalkWithRestartsConfig {

    /**
     * Holds the result of the interface's parseStartNodes applied to the raw value, so the
     * accepted input shapes are decided there; a null result is rejected.
     */
    private List<Long> startNodes;

    private double restartProbability;

    private double samplingRatio;

    private boolean nodeLabelStratification;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Read from the map key username, not usernameOverride; a present value has been trimmed.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    private Concurrency concurrency;

    private JobId jobId;

    private Optional<String> relationshipWeightProperty;

    private Optional<Long> randomSeed;

    public RandomWalkWithRestartsConfigImpl(@NotNull CypherMapAccess config) {
        // Each field is read in its own try block so one bad key doesn't stop the others from
        // being parsed; failures pile up here and are thrown together at the end.
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // super.startNodes() is the interface default, used when the key is absent; failOnNull
            // turns a null result into an IllegalArgumentException naming the key.
            this.startNodes = CypherMapAccess.failOnNull(
                "startNodes",
                RandomWalkWithRestartsConfig.parseStartNodes(config.getChecked("startNodes", RandomWalkWithRestartsConfig.super.startNodes(), Object.class))
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.restartProbability = config.getDouble("restartProbability", RandomWalkWithRestartsConfig.super.restartProbability());
            // Checked against the range 0.0 to 1.0. The last boolean flag differs from the one
            // used for samplingRatio below, so the two settings treat the bound 1.0 differently.
            CypherMapAccess.validateDoubleRange("restartProbability", this.restartProbability, 0.0, 1.0, false, false);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.samplingRatio = config.getDouble("samplingRatio", RandomWalkWithRestartsConfig.super.samplingRatio());
            CypherMapAccess.validateDoubleRange("samplingRatio", this.samplingRatio, 0.0, 1.0, false, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabelStratification = config.getBool("nodeLabelStratification", RandomWalkWithRestartsConfig.super.nodeLabelStratification());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Only the List type is checked here, not the types of its elements.
            this.relationshipTypes = CypherMapAccess.failOnNull(
                "relationshipTypes",
                config.getChecked("relationshipTypes", RandomWalkWithRestartsConfig.super.relationshipTypes(), List.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull(
                "nodeLabels",
                config.getChecked("nodeLabels", RandomWalkWithRestartsConfig.super.nodeLabels(), List.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // An absent username gives Optional.empty(); a present one is trimmed by
            // BaseConfig::trim before it is stored.
            this.usernameOverride = CypherMapAccess.failOnNull(
                "username",
                config.getOptional("username", String.class).map(BaseConfig::trim)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", RandomWalkWithRestartsConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", RandomWalkWithRestartsConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.clientId = CypherMapAccess.failOnNull(
                "clientId",
                config.getOptional("clientId", String.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull(
                "clientSecret",
                config.getOptional("clientSecret", String.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.tenant = CypherMapAccess.failOnNull(
                "tenant",
                config.getOptional("tenant", String.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw value goes through ConcurrencyConfig.parse into a Concurrency; toMap
            // converts it back with ConcurrencyConfig.render.
            this.concurrency = CypherMapAccess.failOnNull(
                "concurrency",
                ConcurrencyConfig.parse(config.getChecked("concurrency", RandomWalkWithRestartsConfig.super.concurrency(), Object.class))
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // JobId.parse turns the raw value, or the interface default when the key is absent,
            // into a JobId; toMap converts it back with JobId.asString.
            this.jobId = CypherMapAccess.failOnNull(
                "jobId",
                JobId.parse(config.getChecked("jobId", RandomWalkWithRestartsConfig.super.jobId(), Object.class))
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipWeightProperty = CypherMapAccess.failOnNull(
                "relationshipWeightProperty",
                config.getOptional("relationshipWeightProperty", String.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // An absent key gives Optional.empty(); a present value is read with Long as its
            // expected type.
            this.randomSeed = CypherMapAccess.failOnNull(
                "randomSeed",
                config.getOptional("randomSeed", Long.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // The cross-field hooks run only after every field has been read, since they use the
        // accessors above. A NullPointerException, as can follow when a field stayed null because
        // its own parse failed, is dropped because that field's failure is already in errors.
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
        try {
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        // A single error is rethrown unchanged. Several are merged: with errors "a" and "b", the
        // message is the header, then a line separator plus four tabs before "a", and the same
        // before "b".
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                var combinedErrorMsg = errors
                    .stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(
                        System.lineSeparator() + "\t\t\t\t",
                        "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                        ""
                    ));
                var combinedError = new IllegalArgumentException(combinedErrorMsg);
                // Each original exception is attached as suppressed, so its own stack trace
                // survives inside the merged one.
                errors.forEach(combinedError::addSuppressed);
                throw combinedError;
            }
        }
    }

    @Override
    public List<Long> startNodes() {
        return startNodes;
    }

    @Override
    public double restartProbability() {
        return restartProbability;
    }

    @Override
    public double samplingRatio() {
        return samplingRatio;
    }

    @Override
    public boolean nodeLabelStratification() {
        return nodeLabelStratification;
    }

    @Override
    public List<String> relationshipTypes() {
        return relationshipTypes;
    }

    @Override
    public List<String> nodeLabels() {
        return nodeLabels;
    }

    @Override
    public void graphStoreValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        // Uses the same collect-then-throw scheme as the constructor: the node label, relationship
        // type and relationship weight checks each run even when an earlier one failed.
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
        // One failure is rethrown as is; several are merged with the same header, four-tab layout
        // and suppressed originals as the constructor uses.
        if (!graphStoreErrors.isEmpty()) {
            if (graphStoreErrors.size() == 1) {
                throw graphStoreErrors.get(0);
            } else {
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
        // A LinkedHashMap keeps the keys in insertion order, matching the order in configKeys.
        // Empty optionals are left out rather than stored as null, and concurrency and jobId are
        // stored in rendered form instead of as parsed objects.
        var map = new LinkedHashMap<String, Object>();
        map.put("startNodes", startNodes());
        map.put("restartProbability", restartProbability());
        map.put("samplingRatio", samplingRatio());
        map.put("nodeLabelStratification", nodeLabelStratification());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Sixteen keys, the same set the constructor reads and toMap writes; username is the map
        // key behind usernameOverride().
        return Arrays.asList("startNodes", "restartProbability", "samplingRatio", "nodeLabelStratification", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty", "randomSeed");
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
    public Optional<String> relationshipWeightProperty() {
        return relationshipWeightProperty;
    }

    @Override
    public Optional<Long> randomSeed() {
        return randomSeed;
    }

    /**
     * Returns an empty builder; any key left unset gets its interface default, or Optional.empty()
     * for the optional settings, when build runs the constructor.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Raw, unvalidated values stored under the same keys the constructor reads; a later setter
         * call for the same key overwrites the earlier value.
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every accessor of an existing config so that single values can be changed before
         * build. Empty optionals go through the Optional overloads, which write nothing, so those
         * keys stay unset.
         */
        public static Builder from(RandomWalkWithRestartsConfig baseConfig) {
            var builder = new Builder();
            builder.startNodes(baseConfig.startNodes());
            builder.restartProbability(baseConfig.restartProbability());
            builder.samplingRatio(baseConfig.samplingRatio());
            builder.nodeLabelStratification(baseConfig.nodeLabelStratification());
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
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.randomSeed(baseConfig.randomSeed());
            return builder;
        }

        public Builder startNodes(Object startNodes) {
            // Stored as given; the constructor's parseStartNodes decides which shapes are
            // accepted, which is why the parameter is Object.
            config.put("startNodes", startNodes);
            return this;
        }

        public Builder restartProbability(double restartProbability) {
            config.put("restartProbability", restartProbability);
            return this;
        }

        public Builder samplingRatio(double samplingRatio) {
            config.put("samplingRatio", samplingRatio);
            return this;
        }

        public Builder nodeLabelStratification(boolean nodeLabelStratification) {
            config.put("nodeLabelStratification", nodeLabelStratification);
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
         * Unlike the String overload, an empty Optional writes nothing, so any earlier value for
         * username stays in place.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(actualusernameOverride -> config.put("username", actualusernameOverride));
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
            clientId.ifPresent(actualclientId -> config.put("clientId", actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret", actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(actualtenant -> config.put("tenant", actualtenant));
            return this;
        }

        /**
         * Takes Object because the constructor passes the value through ConcurrencyConfig.parse
         * rather than reading a fixed type.
         */
        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Takes Object because the constructor passes the value through JobId.parse.
         */
        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
            return this;
        }

        /**
         * A null passed here is put into the map under randomSeed, unlike the Optional overload,
         * which stores nothing when the Optional is empty.
         */
        public Builder randomSeed(Long randomSeed) {
            config.put("randomSeed", randomSeed);
            return this;
        }

        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed", actualrandomSeed));
            return this;
        }

        /**
         * All parsing and validation happen here through the constructor, so build throws the same
         * single or merged IllegalArgumentException on bad values. Each call creates a new
         * instance.
         */
        public RandomWalkWithRestartsConfig build() {
            var config = CypherMapWrapper.create(this.config);
            return new RandomWalkWithRestartsConfigImpl(config);
        }
    }
}
