/*
 * Parses a Cypher-style key/value map into a typed configuration for the mutate variant of
 * property scaling, then checks it against a graph store. The constructor reads all thirteen keys
 * in a fixed order and runs the interface's scaler and concurrency checks. Every
 * IllegalArgumentException along the way is gathered and thrown as one, so a single failed build
 * lists all bad keys. graphStoreValidation repeats that collect-then-throw pattern for checks that
 * need the graph. toMap and configKeys report values under the key names the constructor reads,
 * and the nested Builder fills a plain map with those keys and passes it to the constructor on
 * build.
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
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.scaling.ScalerFactory;

/**
 * Configuration implementation for {@link ScalePropertiesMutateConfig}.
 */
public final class ScalePropertiesMutateConfigImpl implements ScalePropertiesMutateConfig {
    /**
     * Fields are not final because each is assigned inside its own try block, and Java cannot
     * prove a final field is set on a path where the catch runs. The constructor throws whenever
     * any error was caught, so every assignment succeeded in any instance that exists.
     */
    private List<String> nodeProperties;

    private ScalerFactory scaler;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    private Concurrency concurrency;

    private JobId jobId;

    private String mutateProperty;

    public ScalePropertiesMutateConfigImpl(@NotNull CypherMapAccess config) {
        // Errors are collected here instead of thrown at once. Each try below adds at most one
        // entry, so a map with a bad scaler and a bad concurrency yields two entries and one
        // combined exception.
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            // nodeProperties, scaler and mutateProperty are the only keys read without a fallback
            // value. The raw value is taken as Object and handed to the parse helper, which
            // decides which shapes are accepted.
            this.nodeProperties = CypherMapAccess.failOnNull(
                "nodeProperties",
                ScalePropertiesBaseConfig.parsePropertyNames(config.requireChecked("nodeProperties", Object.class))
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.scaler = CypherMapAccess.failOnNull(
                "scaler",
                ScalerFactory.parse(config.requireChecked("scaler", Object.class))
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // A missing key takes the value of the interface's default method, reached through
            // ScalePropertiesMutateConfig.super. A present value must be a List.
            this.relationshipTypes = CypherMapAccess.failOnNull(
                "relationshipTypes",
                config.getChecked("relationshipTypes", ScalePropertiesMutateConfig.super.relationshipTypes(), List.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull(
                "nodeLabels",
                config.getChecked("nodeLabels", ScalePropertiesMutateConfig.super.nodeLabels(), List.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The map key is "username" while the field and accessor say usernameOverride.
            // BaseConfig::trim runs only when a value is present, and a missing key leaves an
            // empty Optional.
            this.usernameOverride = CypherMapAccess.failOnNull(
                "username",
                config.getOptional("username", String.class).map(BaseConfig::trim)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // A missing key falls back to the interface's default value.
            this.sudo = config.getBool("sudo", ScalePropertiesMutateConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", ScalePropertiesMutateConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // clientId, clientSecret and tenant have no default. A missing key gives an empty
            // Optional, and toMap then leaves that key out.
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
            // Read as Object so that either a map value or the interface default is converted by
            // ConcurrencyConfig.parse; jobId below follows the same pattern with JobId.parse.
            this.concurrency = CypherMapAccess.failOnNull(
                "concurrency",
                ConcurrencyConfig.parse(config.getChecked("concurrency", ScalePropertiesMutateConfig.super.concurrency(), Object.class))
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.jobId = CypherMapAccess.failOnNull(
                "jobId",
                JobId.parse(config.getChecked("jobId", ScalePropertiesMutateConfig.super.jobId(), Object.class))
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Must be present as a string, and is passed through
            // MutateNodePropertyConfig.validateProperty before it is stored.
            this.mutateProperty = CypherMapAccess.failOnNull(
                "mutateProperty",
                MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty"))
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // These checks run only after every key has been read, so each value parsed above is
            // already in place when they execute.
            validateScaler();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException npe) {
            // skipped when an earlier parse error left a field unset
        }
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException npe) {
            // skipped when an earlier parse error left a field unset
        }
        if (!errors.isEmpty()) {
            // A single error is rethrown unchanged, keeping its own message.
            if (errors.size() == 1) throw errors.get(0);
            else {
                // Example: with messages "x" and "y", the result is the header line, then four
                // tabs and "x", then a line break, four tabs and "y". The empty suffix means no
                // trailing break.
                String combinedErrorMsg = errors
                    .stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
                // Attaching each original as suppressed keeps its stack trace, which the joined
                // message alone would lose.
                errors.forEach(error -> combinedError.addSuppressed(error));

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
     * Checks that need the graph store run here rather than in the constructor. All four run even
     * when an earlier one fails, and failures merge exactly as the constructor merges its errors.
     */
    @Override
    public void graphStoreValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        ArrayList<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
        try {
            validateNodeProperties(
                graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        try {
            validateNodeLabels(
                graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        try {
            validateRelationshipTypes(
                graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        try {
            validateMutateProperty(
                graphStore,
                selectedLabels,
                selectedRelationshipTypes
            );
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        if (!graphStoreErrors.isEmpty()) {
            if (graphStoreErrors.size() == 1) throw graphStoreErrors.get(0);
            else {
                String graphStoreErrorMsg = graphStoreErrors
                    .stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                IllegalArgumentException graphStoreError = new IllegalArgumentException(graphStoreErrorMsg);
                graphStoreErrors.forEach(error -> graphStoreError.addSuppressed(error));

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
        // LinkedHashMap keeps insertion order, so keys come out in configKeys order, with empty
        // Optionals skipped.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("nodeProperties", this.nodeProperties());
        // scaler, concurrency and jobId are stored in the form rendered by their helpers, not as
        // the objects the accessors return.
        map.put("scaler", ScalerFactory.toString(this.scaler()));
        map.put("relationshipTypes", this.relationshipTypes());
        map.put("nodeLabels", this.nodeLabels());
        // Added only when a value is present, under "username", the key the constructor reads.
        this.usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", this.sudo());
        map.put("logProgress", this.logProgress());
        this.clientId().ifPresent(clientId -> map.put("clientId", clientId));
        this.clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        this.tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(this.concurrency()));
        map.put("jobId", JobId.asString(this.jobId()));
        map.put("mutateProperty", this.mutateProperty());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // All thirteen keys, including the optional ones that toMap may leave out.
        return Arrays.asList("nodeProperties", "scaler", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "mutateProperty");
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
    public String mutateProperty() {
        return mutateProperty;
    }
    /**
     * Returns a new, empty Builder. Nothing is checked until build is called.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Raw values keyed by the names the constructor reads. HashMap accepts null values, so a
         * String setter called with null stores a null entry.
         */
        private final Map<String, Object> config;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies every accessor value of an existing config. Optional values go through the
         * Optional overloads, so empty ones add no key. The parsed ScalerFactory, Concurrency and
         * JobId objects are stored as they are, so build hands them back to the same parse
         * helpers.
         */
        public static Builder from(ScalePropertiesMutateConfig baseConfig) {
            Builder builder = new Builder();
            builder.nodeProperties(baseConfig.nodeProperties());
            builder.scaler(baseConfig.scaler());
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
            builder.mutateProperty(baseConfig.mutateProperty());
            return builder;
        }

        public Builder nodeProperties(Object nodeProperties) {
            this.config.put("nodeProperties", nodeProperties);
            return this;
        }

        public Builder scaler(Object scaler) {
            this.config.put("scaler", scaler);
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
         * Stores under "username", the key the constructor reads.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional leaves the map untouched, so it does not clear a username set earlier.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(actualusernameOverride -> this.config.put("username", actualusernameOverride));
            return this;
        }

        /**
         * The boolean is boxed into the map and read back with getBool.
         */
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

        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        public Builder mutateProperty(String mutateProperty) {
            this.config.put("mutateProperty", mutateProperty);
            return this;
        }

        /**
         * All conversion and validation happen here, because the map is wrapped and passed to the
         * constructor. A bad value surfaces as an IllegalArgumentException from build, not from
         * the setter that stored it.
         */
        public ScalePropertiesMutateConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new ScalePropertiesMutateConfigImpl(config);
        }
    }
}
