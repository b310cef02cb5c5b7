/*
 * Parses and checks the GraphSAGE stream configuration. The constructor turns a Cypher-style map
 * and a separately passed model user into typed fields, gathering each field's
 * IllegalArgumentException so all problems are reported together. It carries the same keys as the
 * mutate variant except mutateProperty, so toMap and configKeys cover twelve keys and
 * graphStoreValidation checks only node labels and relationship types. The nested Builder
 * accumulates values in a map, and build feeds that map through the constructor, so the setters do
 * no checking of their own.
 */
package org.neo4j.gds.embeddings.graphsage.algo;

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
import org.neo4j.gds.model.ModelConfig;

/**
 * Suppresses the warning from assigning the raw List returned by getChecked with List.class to the
 * List<String> fields.
 */
@SuppressWarnings("unchecked")
public final class GraphSageStreamConfigImpl implements GraphSageStreamConfig {

    /**
     * Non-final because each is set inside its own try block. A failed read leaves the Java
     * default, and the constructor then throws instead of returning the partial object.
     */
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
    private int batchSize;
    private String modelName;
    /**
     * Supplied by the caller as a constructor argument rather than looked up in the config map.
     */
    private String modelUser;

    /**
     * Field reads run in declaration order and do not depend on one another. validateConcurrency
     * follows them all, and the gathered errors are thrown at the end.
     */
    public GraphSageStreamConfigImpl(
        @NotNull String modelUser,
        @NotNull CypherMapAccess config
    ) {
        // Collects failures instead of stopping at the first, so a call with two bad values
        // reports both in one exception.
        Collection<IllegalArgumentException> errors = new ArrayList<>();

        try {
            // When the key is absent, the lookup falls back to GraphSageStreamConfig's default,
            // reached through the super call.
            this.relationshipTypes = CypherMapAccess.failOnNull(
                "relationshipTypes",
                config.getChecked("relationshipTypes", GraphSageStreamConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull(
                "nodeLabels",
                config.getChecked("nodeLabels", GraphSageStreamConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // An absent username stays an empty Optional; a present one is passed through
            // BaseConfig.trim before it is stored.
            this.usernameOverride = CypherMapAccess.failOnNull(
                "username",
                config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.sudo = config.getBool("sudo", GraphSageStreamConfig.super.sudo());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.logProgress = config.getBool("logProgress", GraphSageStreamConfig.super.logProgress());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull(
                "clientSecret",
                config.getOptional("clientSecret", String.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // Accepts any Object and leaves its interpretation to ConcurrencyConfig.parse; jobId
            // below does the same with JobId.parse.
            this.concurrency = CypherMapAccess.failOnNull(
                "concurrency",
                ConcurrencyConfig.parse(config.getChecked("concurrency", GraphSageStreamConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.jobId = CypherMapAccess.failOnNull(
                "jobId",
                JobId.parse(config.getChecked("jobId", GraphSageStreamConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.batchSize = config.getInt("batchSize", GraphSageStreamConfig.super.batchSize());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // A required key with no fallback, checked afterwards by ModelConfig.validateName.
            this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // Runs after every field assignment so the check reads parsed values. A
            // NullPointerException from it is dropped silently, and only an
            // IllegalArgumentException is added to the list.
            validateConcurrency();
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        } catch (NullPointerException ignore) {
        }

        // A lone error is thrown as it was raised. With several, say messages X, Y and Z, the
        // thrown exception reads "Multiple errors in configuration arguments:" followed by each
        // message on its own line indented by four tabs. The exceptions for X, Y and Z are
        // attached as suppressed.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.iterator().next();
            }
            var combinedErrorMsg = errors
                .stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var combinedError = new IllegalArgumentException(combinedErrorMsg);
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
        }
    }

    @Override
    public List<String> relationshipTypes(
    ) {
        return relationshipTypes;
    }

    @Override
    public List<String> nodeLabels(
    ) {
        return nodeLabels;
    }

    /**
     * Unlike the mutate config there is no property check, only node labels and relationship types
     * against the store. Both checks run even if the first fails, and the outcome follows the
     * constructor's single-or-merged rule.
     */
    @Override
    public void graphStoreValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        Collection<IllegalArgumentException> graphStoreErrors = new ArrayList<>();

        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            graphStoreErrors.add(ex);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            graphStoreErrors.add(ex);
        }
        if (!graphStoreErrors.isEmpty()) {
            if (graphStoreErrors.size() == 1) {
                throw graphStoreErrors.iterator().next();
            }
            var graphStoreErrorMsg = graphStoreErrors
                .stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var graphStoreError = new IllegalArgumentException(graphStoreErrorMsg);
            graphStoreErrors.forEach(graphStoreError::addSuppressed);
            throw graphStoreError;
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

    /**
     * Writes keys in configKeys order into a LinkedHashMap and leaves out empty Optionals
     * entirely. Concurrency and jobId are stored as produced by ConcurrencyConfig.render and
     * JobId.asString instead of as the objects.
     */
    @Override
    public Map<String, Object> toMap() {
        var map = new LinkedHashMap<String, Object>();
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
        map.put("batchSize", batchSize());
        map.put("modelName", modelName());
        return map;
    }

    /**
     * Twelve keys, matching what the constructor reads from the map; "username" stands for
     * usernameOverride, and modelUser is not listed.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList(
            "relationshipTypes",
            "nodeLabels",
            "username",
            "sudo",
            "logProgress",
            "clientId",
            "clientSecret",
            "tenant",
            "concurrency",
            "jobId",
            "batchSize",
            "modelName"
        );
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
    public int batchSize(
    ) {
        return batchSize;
    }

    @Override
    public String modelName(
    ) {
        return modelName;
    }

    @Override
    public String modelUser(
    ) {
        return modelUser;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Stores settings in a HashMap keyed exactly as the constructor expects. modelUser is held
     * apart because build passes it as a separate argument.
     */
    @SuppressWarnings("unused")
    public static final class Builder {

        private final Map<String, Object> config;

        @NotNull
        private String modelUser;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies every accessor of an existing stream config. Empty Optionals add no entry, and
         * the parsed Concurrency and JobId objects are put in the map to be parsed again when
         * build runs.
         */
        public static Builder from(GraphSageStreamConfig baseConfig) {
            var builder = new Builder();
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
            builder.batchSize(baseConfig.batchSize());
            builder.modelName(baseConfig.modelName());
            builder.modelUser(baseConfig.modelUser());

            return builder;
        }

        public Builder modelUser(String modelUser) {
            this.modelUser = modelUser;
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

        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * Adds the entry only when the Optional holds a value, so an empty one neither clears an
         * earlier username nor stores null. The String overload above stores its argument
         * unconditionally.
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

        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        /**
         * Autoboxed into the map as an Integer and read back through getInt in the constructor.
         */
        public Builder batchSize(int batchSize) {
            this.config.put("batchSize", batchSize);
            return this;
        }

        public Builder modelName(String modelName) {
            this.config.put("modelName", modelName);
            return this;
        }

        /**
         * Wraps the collected map with CypherMapWrapper.create and runs the constructor. Any bad
         * or missing value, such as an absent modelName or an unset modelUser, surfaces here as
         * that constructor's single or merged IllegalArgumentException.
         */
        public GraphSageStreamConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new GraphSageStreamConfigImpl(
                modelUser,
                config
            );
        }
    }
}
