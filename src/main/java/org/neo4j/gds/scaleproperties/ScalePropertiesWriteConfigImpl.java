/*
 * Turns a map of user-supplied arguments into a typed configuration for writing scaled node
 * properties, failing with one combined IllegalArgumentException when any argument is invalid. The
 * constructor reads every key from a CypherMapAccess, parses it into a field, then runs three
 * cross-field validators; graphStoreValidation is a separate, later step that checks the same
 * settings against a concrete graph. toMap renders the fields back into a map under the same keys
 * the constructor reads, and Builder collects raw values into a map and hands it to the
 * constructor, so a built config passes through the same parsing and validation.
 */
package org.neo4j.gds.scaleproperties;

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
import org.neo4j.gds.scaling.ScalerFactory;

/**
 * Configuration for: ScalePropertiesWriteConfig
 */
public final class ScalePropertiesWriteConfigImpl implements ScalePropertiesWriteConfig {
    /**
     * Backing fields for the accessors below; each is assigned once in the constructor, and one
     * whose parse threw is left at its Java default (null or false).
     */
    private List<String> nodeProperties;
    private ScalerFactory scaler;
    private List<String> relationshipTypes;
    private List<String> nodeLabels;
    /**
     * Read from and written to the key "username", not "usernameOverride"; both toMap and Builder
     * keep that mapping.
     */
    private Optional<String> usernameOverride;
    private boolean sudo;
    private boolean logProgress;
    private Optional<String> clientId;
    private Optional<String> clientSecret;
    private Optional<String> tenant;
    private Concurrency concurrency;
    private JobId jobId;
    private String writeProperty;
    private Concurrency writeConcurrency;
    private boolean writeToResultStore;

    /**
     * Instantiate the Config object with user input verification.
     */
    @SuppressWarnings("unchecked")
    public ScalePropertiesWriteConfigImpl(@NotNull CypherMapAccess config) {
        // Errors are collected rather than thrown at once, so one call reports every bad argument
        // instead of making the user fix them one at a time.
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            // A required key: requireChecked has no default, so an absent nodeProperties becomes
            // an error here; the raw value is then parsed into a list of property names.
            nodeProperties = CypherMapAccess.failOnNull(
                "nodeProperties",
                ScalePropertiesBaseConfig.parsePropertyNames(
                    config.requireChecked("nodeProperties", Object.class)
                )
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            scaler = CypherMapAccess.failOnNull(
                "scaler",
                ScalerFactory.parse(
                    config.requireChecked("scaler", Object.class)
                )
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The default comes from the interface's own default method via super, because this
            // class's relationshipTypes() returns the field, which is still unset at this point.
            relationshipTypes = CypherMapAccess.failOnNull(
                "relationshipTypes",
                config.getChecked("relationshipTypes", ScalePropertiesWriteConfig.super.relationshipTypes(), List.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            nodeLabels = CypherMapAccess.failOnNull(
                "nodeLabels",
                config.getChecked("nodeLabels", ScalePropertiesWriteConfig.super.nodeLabels(), List.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // An absent username stays an empty Optional; a present one is trimmed by
            // BaseConfig::trim before being stored.
            usernameOverride = CypherMapAccess.failOnNull(
                "username",
                config.getOptional("username", String.class).map(BaseConfig::trim)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Primitive booleans need no null guard; getBool falls back to the interface default
            // when the key is missing.
            sudo = config.getBool("sudo", ScalePropertiesWriteConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            logProgress = config.getBool("logProgress", ScalePropertiesWriteConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            clientId = CypherMapAccess.failOnNull(
                "clientId",
                config.getOptional("clientId", String.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            clientSecret = CypherMapAccess.failOnNull(
                "clientSecret",
                config.getOptional("clientSecret", String.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            tenant = CypherMapAccess.failOnNull(
                "tenant",
                config.getOptional("tenant", String.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw value, or the interface default when absent, is parsed by
            // ConcurrencyConfig.parse, the same path used for writeConcurrency below.
            concurrency = CypherMapAccess.failOnNull(
                "concurrency",
                ConcurrencyConfig.parse(
                    config.getChecked("concurrency", ScalePropertiesWriteConfig.super.concurrency(), Object.class)
                )
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            jobId = CypherMapAccess.failOnNull(
                "jobId",
                JobId.parse(
                    config.getChecked("jobId", ScalePropertiesWriteConfig.super.jobId(), Object.class)
                )
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // writeProperty has no default: it must be present as a string and must pass
            // validatePropertyName before it is stored.
            writeProperty = CypherMapAccess.failOnNull(
                "writeProperty",
                WritePropertyConfig.validatePropertyName(
                    config.requireString("writeProperty")
                )
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            writeConcurrency = CypherMapAccess.failOnNull(
                "writeConcurrency",
                ConcurrencyConfig.parse(
                    config.getChecked("writeConcurrency", ScalePropertiesWriteConfig.super.writeConcurrency(), Object.class)
                )
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            writeToResultStore = config.getBool("writeToResultStore", ScalePropertiesWriteConfig.super.writeToResultStore());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // These validators run only after every field has been attempted, since they may depend on
        // several parsed values at once.
        try {
            validateScaler();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {}
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {}
        try {
            validateWriteConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {}
        // A single error is rethrown unchanged, keeping its own message and stack trace.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                // For example, two errors with messages A and B produce "Multiple errors in
                // configuration arguments:", then a line break, four tabs and A, then a line
                // break, four tabs and B.
                var combinedErrorMsg = errors
                    .stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(
                        System.lineSeparator() + "\t\t\t\t",
                        "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                        ""
                    ));

                var combinedError = new IllegalArgumentException(combinedErrorMsg);

                // Each original exception is attached as suppressed so its stack trace survives
                // inside the combined one.
                errors.forEach(combinedError::addSuppressed);

                throw combinedError;
            }
        }
    }

    @Override
    public List<String> nodeProperties() {
        return nodeProperties;
    }

    @Override
    public ScalerFactory scaler() {
        return scaler;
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
     * Validate based on the GraphStore.
     */
    @Override
    public void graphStoreValidation(
        GraphStore graphStore, Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        // The four graph checks run in this fixed order and each runs even if an earlier one
        // failed; failures are combined exactly as in the constructor.
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // All four checks receive the same graph store and selections, so a caller can pass
            // whichever labels and relationship types it resolved for this run.
            validateNodeProperties(
                graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateNodeLabels(
                graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateRelationshipTypes(
                graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateGraphIsSuitableForWrite(
                graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // One failure is rethrown as is; two or more are joined into the same "Multiple errors"
        // message, with each original exception added as suppressed.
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

                errors.forEach(combinedError::addSuppressed);

                throw combinedError;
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

    /**
     * Convert the Config object into a Map.
     */
    @Override
    public Map<String, Object> toMap() {
        // A LinkedHashMap keeps entries in insertion order, which here matches the order of
        // configKeys.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("nodeProperties", nodeProperties());
        // Parsed objects are rendered back to their string or simple forms so the map holds values
        // in the shape the constructor parses.
        map.put("scaler", ScalerFactory.toString(scaler()));
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Empty optionals are left out entirely rather than stored as null, so reading this map
        // back yields an empty Optional again.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("writeProperty", writeProperty());
        map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
        map.put("writeToResultStore", writeToResultStore());
        return map;
    }

    /**
     * Return all keys used in the configuration.
     */
    @Override
    public Collection<String> configKeys() {
        // Lists all fifteen keys, including the optional ones that toMap may omit; Arrays.asList
        // returns a fixed-size list, so callers cannot add or remove keys.
        return Arrays.asList("nodeProperties", "scaler", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "writeProperty", "writeConcurrency", "writeToResultStore");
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
     * Entry point for building a config in code instead of from user input.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Holds raw values keyed by the same names the constructor reads; nothing is parsed or
         * checked until build.
         */
        private final Map<String, Object> config;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies every accessor value of an existing config into a new builder, so a caller can
         * change a few settings and build again; the copied objects are parsed and validated once
         * more by the constructor.
         */
        public static Builder from(ScalePropertiesWriteConfig baseConfig) {
            var builder = new Builder();
            builder.nodeProperties(baseConfig.nodeProperties());
            builder.scaler(baseConfig.scaler());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.nodeLabels(baseConfig.nodeLabels());
            // The Optional overloads of usernameOverride, clientId, clientSecret and tenant put a
            // key only when a value is present, so an empty value leaves the key absent.
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.writeProperty(baseConfig.writeProperty());
            builder.writeConcurrency(baseConfig.writeConcurrency());
            builder.writeToResultStore(baseConfig.writeToResultStore());
            return builder;
        }

        /**
         * Takes Object because the constructor parses whatever form it receives; the value is only
         * checked at build.
         */
        public Builder nodeProperties(Object nodeProperties) {
            this.config.put("nodeProperties", nodeProperties);
            return this;
        }

        public Builder scaler(Object scaler) {
            this.config.put("scaler", scaler);
            return this;
        }

        /**
         * Stored as given; the constructor reads it with getChecked against List, so a non-list
         * value would surface as an error at build.
         */
        public Builder relationshipTypes(List<String> relationshipTypes) {
            this.config.put("relationshipTypes", relationshipTypes);
            return this;
        }

        public Builder nodeLabels(List<String> nodeLabels) {
            this.config.put("nodeLabels", nodeLabels);
            return this;
        }

        /**
         * Writes under the key "username", matching what the constructor and toMap use.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            // An empty Optional leaves any earlier value under "username" in place rather than
            // removing it.
            usernameOverride.ifPresent(actualusernameOverride -> this.config.put("username", actualusernameOverride));
            return this;
        }

        /**
         * Booleans are boxed into the map and read back with getBool.
         */
        public Builder sudo(boolean sudo) {
            this.config.put("sudo", sudo);
            return this;
        }

        public Builder logProgress(boolean logProgress) {
            this.config.put("logProgress", logProgress);
            return this;
        }

        /**
         * The plain String overload always writes the key, while the Optional overload beside it
         * writes only when a value is present.
         */
        public Builder clientId(String clientId) {
            this.config.put("clientId", clientId);
            return this;
        }

        public Builder clientId(Optional<String> clientId) {
            // An empty Optional leaves any earlier value under "clientId" untouched.
            clientId.ifPresent(actualclientId -> this.config.put("clientId", actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            // An empty Optional leaves any earlier value under "clientSecret" untouched.
            clientSecret.ifPresent(actualclientSecret -> this.config.put("clientSecret", actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            this.config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            // An empty Optional leaves any earlier value under "tenant" untouched.
            tenant.ifPresent(actualtenant -> this.config.put("tenant", actualtenant));
            return this;
        }

        /**
         * Accepts any form ConcurrencyConfig.parse handles; an invalid value is only reported when
         * build runs the constructor.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Any form JobId.parse handles; when this key is not set, the constructor falls back to
         * the interface's default jobId.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        /**
         * Required by the constructor; a builder without it fails at build with an error for
         * writeProperty.
         */
        public Builder writeProperty(String writeProperty) {
            this.config.put("writeProperty", writeProperty);
            return this;
        }

        /**
         * Parsed and checked separately from concurrency, by validateWriteConcurrency.
         */
        public Builder writeConcurrency(Object writeConcurrency) {
            this.config.put("writeConcurrency", writeConcurrency);
            return this;
        }

        /**
         * Boxed into the map and read back with getBool.
         */
        public Builder writeToResultStore(boolean writeToResultStore) {
            this.config.put("writeToResultStore", writeToResultStore);
            return this;
        }

        /**
         * Wraps the collected map and runs the full constructor, so invalid or missing values
         * throw IllegalArgumentException here rather than when they were set.
         */
        public ScalePropertiesWriteConfig build() {
            // The wrapper gives the constructor the CypherMapAccess view it reads from, so builder
            // values go through the same parsing as user input.
            var config = CypherMapWrapper.create(this.config);
            return new ScalePropertiesWriteConfigImpl(config);
        }
    }
}
