/*
 * Builds and validates the GraphSAGE mutate configuration from a Cypher-style key/value map plus a
 * model user passed in separately. The constructor reads each key into a field, each read in its
 * own try, and collects every IllegalArgumentException so a single call reports all bad arguments
 * together. graphStoreValidation applies the same collect-then-throw pattern to checks against a
 * concrete graph store. toMap and configKeys describe the keys the constructor reads, leaving out
 * modelUser. The nested Builder fills a map that build wraps and hands back to the constructor,
 * and Builder.from copies an existing config so a caller can change a few values and rebuild.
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
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.model.ModelConfig;

/**
 * Needed because getChecked with List.class yields a raw List that is assigned to the List<String>
 * fields.
 */
@SuppressWarnings("unchecked")
public final class GraphSageMutateConfigImpl implements GraphSageMutateConfig {

    /**
     * Fields are set inside separate try blocks, so a field whose read failed keeps its Java
     * default (null, false or 0). Any caught failure makes the constructor throw, so such an
     * instance is never handed out.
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
     * Comes from a constructor argument rather than the map, which is why toMap and configKeys
     * leave it out.
     */
    private String modelUser;
    private String mutateProperty;

    public GraphSageMutateConfigImpl(
        @NotNull String modelUser,
        @NotNull CypherMapAccess config
    ) {
        // A failing field read lands here instead of aborting, so a bad batchSize does not hide a
        // bad modelName. Exception types other than IllegalArgumentException are not caught and
        // skip the remaining reads.
        Collection<IllegalArgumentException> errors = new ArrayList<>();

        try {
            // The second getChecked argument is the interface's own default, reached through
            // GraphSageMutateConfig.super and used as the fallback for an absent key.
            this.relationshipTypes = CypherMapAccess.failOnNull(
                "relationshipTypes",
                config.getChecked("relationshipTypes", GraphSageMutateConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull(
                "nodeLabels",
                config.getChecked("nodeLabels", GraphSageMutateConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The map key is "username" while the accessor is usernameOverride; a present value is
            // passed through BaseConfig.trim and an absent one stays an empty Optional.
            this.usernameOverride = CypherMapAccess.failOnNull(
                "username",
                config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.sudo = config.getBool("sudo", GraphSageMutateConfig.super.sudo());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.logProgress = config.getBool("logProgress", GraphSageMutateConfig.super.logProgress());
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
            // Read as a plain Object and left to ConcurrencyConfig.parse, so the map entry need
            // not already be a Concurrency; jobId below follows the same pattern with JobId.parse.
            this.concurrency = CypherMapAccess.failOnNull(
                "concurrency",
                ConcurrencyConfig.parse(config.getChecked("concurrency", GraphSageMutateConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.jobId = CypherMapAccess.failOnNull(
                "jobId",
                JobId.parse(config.getChecked("jobId", GraphSageMutateConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.batchSize = config.getInt("batchSize", GraphSageMutateConfig.super.batchSize());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // requireString supplies no default, so a missing modelName is recorded as an error; a
            // present value then goes through ModelConfig.validateName.
            this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // Checks the constructor argument, not a map entry; Builder.build passes whatever
            // modelUser was set, which is null if it never was.
            this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // Required like modelName and then checked by
            // MutateNodePropertyConfig.validateProperty; this is the one key the stream config
            // lacks.
            this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty")));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        // Placed after every field assignment so it sees the parsed values. A NullPointerException
        // is swallowed and neither recorded nor rethrown, while an IllegalArgumentException joins
        // the list.
        try {
            validateConcurrency();
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        } catch (NullPointerException ignore) {
        }

        // A single error is rethrown unchanged. With two errors whose messages are A and B, the
        // thrown message is "Multiple errors in configuration arguments:", then a line separator,
        // four tabs and A, then another separator, four tabs and B. Both originals are attached as
        // suppressed exceptions.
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
     * Runs the node label, relationship type and mutate property checks against the store. Each
     * check is in its own try, so all three run even when an earlier one fails, and failures are
     * thrown with the constructor's single-or-merged rule.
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
        try {
            validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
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
     * Keys go into the LinkedHashMap in configKeys order. An empty username, clientId,
     * clientSecret or tenant leaves its key out rather than mapping it to null. Concurrency and
     * jobId are stored in the forms returned by ConcurrencyConfig.render and JobId.asString, not
     * as the objects.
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
        map.put("mutateProperty", mutateProperty());
        return map;
    }

    /**
     * Lists the thirteen map keys the constructor reads, in the order toMap writes them; modelUser
     * is absent because it never comes from the map.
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
            "modelName",
            "mutateProperty"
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

    @Override
    public String mutateProperty(
    ) {
        return mutateProperty;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects settings in a plain map under the same keys the constructor reads, so build yields
     * what a direct constructor call with that map would, validation errors included.
     */
    @SuppressWarnings("unused")
    public static final class Builder {

        private final Map<String, Object> config;

        /**
         * Kept outside the map because the constructor takes it as its own argument; if it is
         * never set, it stays null until build passes it on.
         */
        @NotNull
        private String modelUser;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies each accessor of an existing config into a new Builder. Empty Optionals add no
         * entry, and the already parsed Concurrency and JobId objects go into the map as they are,
         * to be parsed again on build.
         */
        public static Builder from(GraphSageMutateConfig baseConfig) {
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
            builder.mutateProperty(baseConfig.mutateProperty());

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
         * Puts a value only when present, so an empty Optional leaves any earlier "username" entry
         * in place rather than clearing it. The String overload, by contrast, stores whatever it
         * gets, null included.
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

        public Builder batchSize(int batchSize) {
            this.config.put("batchSize", batchSize);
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
         * The setters do no checking, so a missing modelName or mutateProperty, or a wrongly typed
         * entry, surfaces only here, when the constructor runs.
         */
        public GraphSageMutateConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new GraphSageMutateConfigImpl(
                modelUser,
                config
            );
        }
    }
}
