/*
 * Parses a Cypher-style key/value map into a typed configuration for the stats variant of property
 * scaling, which carries no output property. The constructor reads all twelve keys in a fixed
 * order, then runs the interface's scaler and concurrency checks, gathering every
 * IllegalArgumentException so one failed build lists all bad keys together. graphStoreValidation
 * repeats that collect-then-throw approach for three checks that need the graph store. toMap and
 * configKeys report values under the key names the constructor reads, and the nested Builder
 * gathers raw values under those names and passes them to the constructor when build is called.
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
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.scaling.ScalerFactory;

/**
 * Configuration implementation for {@link ScalePropertiesStatsConfig}.
 */
public final class ScalePropertiesStatsConfigImpl implements ScalePropertiesStatsConfig {
    /**
     * Fields stay non-final because each is set inside a try block that may be skipped by its
     * catch. The constructor throws if any catch ran, so a finished instance had every assignment
     * succeed.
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

    public ScalePropertiesStatsConfigImpl(@NotNull CypherMapAccess config) {
        // One list for all parse and check failures. Each try block contributes at most one entry,
        // so the list size counts the bad keys plus any failed cross-field check.
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            // nodeProperties and scaler have no fallback: the raw Object is read and converted by
            // the matching parse helper, which decides which input shapes it accepts.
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
            // A missing key falls back to the interface default reached through
            // ScalePropertiesStatsConfig.super. A present value must be a List.
            this.relationshipTypes = CypherMapAccess.failOnNull(
                "relationshipTypes",
                config.getChecked("relationshipTypes", ScalePropertiesStatsConfig.super.relationshipTypes(), List.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull(
                "nodeLabels",
                config.getChecked("nodeLabels", ScalePropertiesStatsConfig.super.nodeLabels(), List.class)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Read from the "username" key, not "usernameOverride". Trimming applies only to a
            // present value, and an absent key gives an empty Optional.
            this.usernameOverride = CypherMapAccess.failOnNull(
                "username",
                config.getOptional("username", String.class).map(BaseConfig::trim)
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Falls back to the interface default when the key is absent.
            this.sudo = config.getBool("sudo", ScalePropertiesStatsConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", ScalePropertiesStatsConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // No default: a missing key becomes an empty Optional, which toMap omits.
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
            // Taken as Object so a map value and the interface default both go through
            // ConcurrencyConfig.parse; jobId is handled the same way with JobId.parse.
            this.concurrency = CypherMapAccess.failOnNull(
                "concurrency",
                ConcurrencyConfig.parse(config.getChecked("concurrency", ScalePropertiesStatsConfig.super.concurrency(), Object.class))
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.jobId = CypherMapAccess.failOnNull(
                "jobId",
                JobId.parse(config.getChecked("jobId", ScalePropertiesStatsConfig.super.jobId(), Object.class))
            );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Placed after all key reads, so each value parsed above is already assigned before
            // this check runs.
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
            // Exactly one error is rethrown as it is.
            if (errors.size() == 1) throw errors.get(0);
            else {
                // Example: messages "a" and "b" give the header, a line break, four tabs, "a", a
                // line break, four tabs, "b". The suffix is empty, so the message ends right after
                // the last entry.
                String combinedErrorMsg = errors
                    .stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
                // Each original exception is attached as suppressed, so its stack trace stays
                // reachable.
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
     * Runs three graph-dependent checks in order. A failure in one does not stop the next, and
     * failures combine with the same rules as in the constructor.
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
        // Insertion order is kept, so the output follows the configKeys order, minus any empty
        // Optionals.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("nodeProperties", this.nodeProperties());
        // scaler, concurrency and jobId go in as the helpers render them, not as the typed
        // objects.
        map.put("scaler", ScalerFactory.toString(this.scaler()));
        map.put("relationshipTypes", this.relationshipTypes());
        map.put("nodeLabels", this.nodeLabels());
        // Only a present value is added, and it is stored under "username".
        this.usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", this.sudo());
        map.put("logProgress", this.logProgress());
        this.clientId().ifPresent(clientId -> map.put("clientId", clientId));
        this.clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        this.tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(this.concurrency()));
        map.put("jobId", JobId.asString(this.jobId()));
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Twelve keys, listed even when the optional ones are absent from toMap.
        return Arrays.asList("nodeProperties", "scaler", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId");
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
    /**
     * A fresh, empty Builder. Values are only checked when build runs.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Raw values under the constructor's key names. A String setter given null stores a null
         * entry, since HashMap permits it.
         */
        private final Map<String, Object> config;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies each accessor value of an existing config. Optional values use the Optional
         * overloads, so empty ones add nothing. Typed values such as ScalerFactory, Concurrency
         * and JobId are stored directly and are parsed again on build.
         */
        public static Builder from(ScalePropertiesStatsConfig baseConfig) {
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
         * Stored under "username" to match the constructor's key.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional adds nothing, so any username already set stays in place.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(actualusernameOverride -> this.config.put("username", actualusernameOverride));
            return this;
        }

        /**
         * Boxed into the map and read back later with getBool.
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

        /**
         * Parsing and validation happen only here, by wrapping the map and running the
         * constructor. Any bad value therefore fails at build time with an
         * IllegalArgumentException.
         */
        public ScalePropertiesStatsConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new ScalePropertiesStatsConfigImpl(config);
        }
    }
}
