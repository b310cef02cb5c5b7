/*
 * Holds the settings for a node-property write on a named graph, taking the property specs, graph
 * name and node labels as direct arguments and every other setting from a Cypher-style map. The
 * constructor parses each value in its own try block and collects IllegalArgumentExceptions. It
 * then runs both the concurrency and write-concurrency checks before throwing a single error or
 * one combined error. toMap and configKeys cover only the ten map-backed settings. The nested
 * Builder keeps those settings in a HashMap and builds through the same constructor, and
 * Builder.from lets an existing config be copied, changed and rebuilt.
 */
package org.neo4j.gds.applications.graphstorecatalog;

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

import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

public final class GraphWriteNodePropertiesConfigImpl implements GraphWriteNodePropertiesConfig {
    private List<UserInputWriteProperties.PropertySpec> nodeProperties;

    private Optional<String> graphName;

    private List<String> nodeLabels;

    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    private Concurrency concurrency;

    private Concurrency writeConcurrency;

    private boolean writeToResultStore;

    private JobId jobId;

    /**
     * The three required inputs come first as their own arguments; the map supplies the rest, and
     * any missing key takes the GraphWriteNodePropertiesConfig default.
     */
    public GraphWriteNodePropertiesConfigImpl(@NotNull Object nodeProperties,
        @NotNull Optional<String> graphName, @NotNull Object nodeLabels,
        @NotNull CypherMapAccess config) {
        // Each step records its failure here and carries on, so one bad value never hides another;
        // a failed field keeps its null or false default until the throw below.
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            // The raw value is turned into PropertySpec entries by this interface's
            // parseNodeProperties.
            this.nodeProperties = GraphWriteNodePropertiesConfig.parseNodeProperties(CypherMapAccess.failOnNull("nodeProperties", nodeProperties));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.graphName = CypherMapAccess.failOnNull("graphName", graphName);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Labels are parsed by GraphNodePropertiesConfig.parseNodeLabels, a helper on a
            // different interface from the one that parses the properties.
            this.nodeLabels = GraphNodePropertiesConfig.parseNodeLabels(CypherMapAccess.failOnNull("nodeLabels", nodeLabels));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // A missing username gives an empty Optional; a present one is trimmed by
            // BaseConfig::trim.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", GraphWriteNodePropertiesConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", GraphWriteNodePropertiesConfig.super.logProgress());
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
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", GraphWriteNodePropertiesConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // writeConcurrency is read and parsed separately from concurrency, each with its own
            // interface default, so setting one key leaves the other at its default.
            this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", GraphWriteNodePropertiesConfig.super.writeConcurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // When the key is absent, the value comes from the interface's writeToResultStore()
            // default.
            this.writeToResultStore = config.getBool("writeToResultStore", GraphWriteNodePropertiesConfig.super.writeToResultStore());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // jobId follows the same raw-then-parse route through JobId.parse, defaulting to the
            // interface's jobId(); toMap converts it back with JobId.asString.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", GraphWriteNodePropertiesConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // Both checks run only after every field is assigned. Each sits in its own try, so a
        // failure in the first still lets the second run. A NullPointerException from either is
        // dropped, which leaves earlier parse errors as the ones reported.
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        catch (NullPointerException ignored) {
        }
        try {
            validateWriteConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        catch (NullPointerException ignored) {
        }
        if (!errors.isEmpty()) {
            // A single error is rethrown as is, keeping its original message.
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            // With two or more errors, the messages go under a header, each on a new line indented
            // by four tabs; errors "x" and "y" give the header, a line break, four tabs and x,
            // then a line break, four tabs and y.
            var combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var combinedError = new IllegalArgumentException(combinedErrorMsg);
            // The individual exceptions become suppressed exceptions of the combined one, so their
            // stack traces are not lost.
            errors.forEach(error -> combinedError.addSuppressed(error));
            throw combinedError;
        }
    }

    @Override
    public List<UserInputWriteProperties.PropertySpec> nodeProperties() {
        return this.nodeProperties;
    }

    @Override
    public Optional<String> graphName() {
        return this.graphName;
    }

    @Override
    public List<String> nodeLabels() {
        return this.nodeLabels;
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
        // Keys are inserted in the same order configKeys lists them. Empty optionals are skipped,
        // while sudo, logProgress, both concurrencies, writeToResultStore and jobId are always
        // written.
        Map<String, Object> map = new LinkedHashMap<>();
        this.usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", this.sudo());
        map.put("logProgress", this.logProgress());
        this.clientId().ifPresent(clientId -> map.put("clientId", clientId));
        this.clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        this.tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // Both concurrency values go through ConcurrencyConfig.render, so the map holds rendered
        // forms rather than Concurrency objects.
        map.put("concurrency", ConcurrencyConfig.render(this.concurrency()));
        map.put("writeConcurrency", ConcurrencyConfig.render(this.writeConcurrency()));
        map.put("writeToResultStore", this.writeToResultStore());
        map.put("jobId", JobId.asString(this.jobId()));
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // The same ten keys as toMap, in the same order; nodeProperties, graphName and nodeLabels
        // are constructor arguments, not map keys.
        return Arrays.asList("username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "writeConcurrency", "writeToResultStore", "jobId");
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
    public Concurrency writeConcurrency() {
        return this.writeConcurrency;
    }

    @Override
    public boolean writeToResultStore() {
        return this.writeToResultStore;
    }

    @Override
    public JobId jobId() {
        return this.jobId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Holds map-backed settings under the names the constructor reads; a key never put stays
         * absent, so its interface default applies at build time.
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
         * These three required inputs stay null until set and are then passed straight to the
         * constructor.
         */
        private @NotNull Object nodeProperties;

        private @NotNull Optional<String> graphName;

        private @NotNull Object nodeLabels;

        /**
         * Copies all thirteen values. The parsed specs and labels, the Concurrency objects and the
         * JobId go back in as raw input and are parsed again when build runs.
         */
        public static Builder from(GraphWriteNodePropertiesConfig baseConfig) {
            Builder builder = new Builder();
            builder.nodeProperties(baseConfig.nodeProperties());
            builder.graphName(baseConfig.graphName());
            builder.nodeLabels(baseConfig.nodeLabels());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            builder.concurrency(baseConfig.concurrency());
            builder.writeConcurrency(baseConfig.writeConcurrency());
            builder.writeToResultStore(baseConfig.writeToResultStore());
            builder.jobId(baseConfig.jobId());
            return builder;
        }

        public Builder nodeProperties(Object nodeProperties) {
            this.nodeProperties = nodeProperties;
            return this;
        }

        public Builder graphName(Optional<String> graphName) {
            this.graphName = graphName;
            return this;
        }

        public Builder nodeLabels(Object nodeLabels) {
            this.nodeLabels = nodeLabels;
            return this;
        }

        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional leaves the map untouched, so an earlier value for the key survives.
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

        /**
         * Takes any Object because the constructor parses it with ConcurrencyConfig.parse; a value
         * that parser rejects fails at build time, not here.
         */
        public Builder writeConcurrency(Object writeConcurrency) {
            this.config.put("writeConcurrency", writeConcurrency);
            return this;
        }

        public Builder writeToResultStore(boolean writeToResultStore) {
            this.config.put("writeToResultStore", writeToResultStore);
            return this;
        }

        /**
         * Stored raw and handed to JobId.parse during build, so an unparseable value is reported
         * only then.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        /**
         * Wraps the current map afresh on every call, so later setter calls do not affect a config
         * that was already built, and the constructor's checks run again each time.
         */
        public GraphWriteNodePropertiesConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new GraphWriteNodePropertiesConfigImpl(nodeProperties, graphName, nodeLabels, config);
        }
    }
}
