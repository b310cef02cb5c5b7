/*
 * Parses and validates the shared settings of a node property prediction pipeline from a Cypher
 * map, and stores each parsed value in a field behind the interface accessors. The constructor
 * reads every key in its own try block, so one bad value does not hide the others. It then runs
 * the concurrency check and throws either the single collected error or one combined error. toMap
 * and configKeys turn the parsed values back into key/value form. The nested Builder gathers raw
 * values into a map that build passes through the same constructor, so a built config gets the
 * same validation as one parsed from user input.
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
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.model.ModelConfig;

/**
 * Only the constructor assigns these private fields, and nothing reassigns them afterwards; each
 * accessor returns its field as stored.
 */
public final class NodePropertyPredictPipelineBaseConfigImpl implements NodePropertyPredictPipelineBaseConfig {

    private List<String> targetNodeLabels;

    private List<String> relationshipTypes;

    /**
     * Filled from the "username" key, not from a key named after the field; toMap and the Builder
     * use the same "username" key.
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
     * Not read from the Cypher map but passed to the constructor as its own argument, which is why
     * it appears in neither toMap nor configKeys.
     */
    private String modelUser;

    /**
     * Each key is parsed in its own try block, and any IllegalArgumentException is collected
     * rather than thrown, so a caller with three bad keys sees all three messages at once. A key
     * missing from the map falls back to the interface's default method, reached through the super
     * call.
     */
    public NodePropertyPredictPipelineBaseConfigImpl(@NotNull String modelUser, @NotNull CypherMapAccess config) {
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            // The class token is the raw List, so this call names only the container type and not
            // the String element type.
            this.targetNodeLabels = CypherMapAccess.failOnNull("targetNodeLabels", config.getChecked("targetNodeLabels", NodePropertyPredictPipelineBaseConfig.super.targetNodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", NodePropertyPredictPipelineBaseConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // An absent username becomes an empty Optional; a present one is trimmed by
            // BaseConfig.trim before it is stored.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class)

                .map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // A missing sudo key takes the interface default instead of a fixed literal.
            this.sudo = config.getBool("sudo", NodePropertyPredictPipelineBaseConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", NodePropertyPredictPipelineBaseConfig.super.logProgress());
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
            // The value is read as a plain Object and handed to ConcurrencyConfig.parse, which
            // produces the Concurrency. If the parse throws, the assignment never happens, the
            // field stays null and the error joins the list.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", NodePropertyPredictPipelineBaseConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // JobId follows the same pattern: the stored or default value is read untyped and
            // converted by JobId.parse.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", NodePropertyPredictPipelineBaseConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // graphName has no default here; it is read with requireString instead of getChecked.
            this.graphName = CypherMapAccess.failOnNull("graphName", config.requireString("graphName"));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The model name is required, and it also passes through ModelConfig.validateName
            // before it is stored.
            this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The constructor argument, not a map entry, goes through the same failOnNull check
            // and error collection as the map values.
            this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Runs last so that it sees the fields parsed above; it is an interface method, so
            // what it checks is defined there.
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
            // a value needed by the validation failed to parse; that error is already collected
        }
        // With no errors the object is complete; otherwise construction fails and no instance is
        // returned.
        if (!(errors.isEmpty())) {
            if (errors.size() == 1) {
                // A single error is rethrown unchanged, keeping its own message and stack trace.
                throw errors.get(0);
            } else {
                // Example: messages "a" and "b" become "Multiple errors in configuration
                // arguments:", then a line separator, four tabs and "a", then another line
                // separator, four tabs and "b"; the suffix is empty.
                String combinedErrorMsg = errors.stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", ("Multiple errors in configuration arguments:" + System.lineSeparator()) + "\t\t\t\t", ""));
                IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
                // Each original exception is attached as suppressed, so its stack trace survives
                // inside the combined one.
                errors.forEach(error -> combinedError.addSuppressed(error));
                throw combinedError;
            }
        }
    }

    @Override
    public List<String> targetNodeLabels() {
        return this.targetNodeLabels;
    }

    @Override
    public List<String> relationshipTypes() {
        return this.relationshipTypes;
    }

    /**
     * Runs both the node label check and the relationship type check against the given graph store
     * even if the first one fails. It then reports failures by the same single-or-combined rule as
     * the constructor.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        if (!(errors.isEmpty())) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                String combinedErrorMsg = errors.stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", ("Multiple errors in configuration arguments:" + System.lineSeparator()) + "\t\t\t\t", ""));
                IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
                errors.forEach(error -> combinedError.addSuppressed(error));
                throw combinedError;
            }
        }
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

    /**
     * Entries go into a LinkedHashMap in the same order as configKeys, so the output order is
     * stable. The four Optional values are written only when present, so an absent username,
     * clientId, clientSecret or tenant produces no key rather than a null value. modelUser is left
     * out because it never came from the map.
     */
    @Override
    public Map<String, Object> toMap() {
        var map = new LinkedHashMap<String, java.lang.Object>();
        map.put("targetNodeLabels", targetNodeLabels());
        map.put("relationshipTypes", relationshipTypes());
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // Concurrency and JobId are turned back into map form by their render and asString helpers
        // instead of being stored as objects.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("graphName", graphName());
        map.put("modelName", modelName());
        return map;
    }

    /**
     * Lists the twelve keys this config reads from the map; modelUser is absent because it is a
     * constructor argument.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList("targetNodeLabels", "relationshipTypes", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "graphName", "modelName");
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
    public JobId jobId() {
        return this.jobId;
    }

    @Override
    public String graphName() {
        return this.graphName;
    }

    @Override
    public String modelName() {
        return this.modelName;
    }

    @Override
    public String modelUser() {
        return this.modelUser;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects raw values under their map key names and leaves all parsing and validation to
     * build, so the setter calls themselves never throw. A later call for the same key replaces
     * the earlier value.
     */
    public static final class Builder {
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Kept outside the map because the constructor takes it as a separate argument; it stays
         * null until modelUser is called.
         */
        private @NotNull String modelUser;

        /**
         * Copies every value of an existing config, modelUser included, so a caller can change a
         * few keys and build again. Empty Optionals are skipped by the Optional overloads, which
         * leaves those keys out of the map.
         */
        public static Builder from(NodePropertyPredictPipelineBaseConfig baseConfig) {
            Builder builder = new Builder();
            builder.targetNodeLabels(baseConfig.targetNodeLabels());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            // The parsed Concurrency and JobId objects go in through the Object setters, so build
            // hands them back to ConcurrencyConfig.parse and JobId.parse.
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.graphName(baseConfig.graphName());
            builder.modelName(baseConfig.modelName());
            builder.modelUser(baseConfig.modelUser());
            return builder;
        }

        public Builder modelUser(String modelUser) {
            this.modelUser = modelUser;
            return this;
        }

        public Builder targetNodeLabels(List<String> targetNodeLabels) {
            config.put("targetNodeLabels", targetNodeLabels);
            return this;
        }

        public Builder relationshipTypes(List<String> relationshipTypes) {
            config.put("relationshipTypes", relationshipTypes);
            return this;
        }

        /**
         * This overload stores the value as given, null included; the Optional overload below
         * leaves the key out when the Optional is empty.
         */
        public Builder usernameOverride(String usernameOverride) {
            config.put("username",usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String>  usernameOverride) {
            usernameOverride.ifPresent((actualusernameOverride) -> this.config.put("username",  actualusernameOverride));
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
            config.put("clientId",clientId);
            return this;
        }

        public Builder clientId(Optional<String>  clientId) {
            clientId.ifPresent((actualclientId) -> this.config.put("clientId",  actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            config.put("clientSecret",clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String>  clientSecret) {
            clientSecret.ifPresent((actualclientSecret) -> this.config.put("clientSecret",  actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            config.put("tenant",tenant);
            return this;
        }

        public Builder tenant(Optional<String>  tenant) {
            tenant.ifPresent((actualtenant) -> this.config.put("tenant",  actualtenant));
            return this;
        }

        /**
         * Accepts any object because the constructor reads this key as Object and leaves the
         * conversion to ConcurrencyConfig.parse.
         */
        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder graphName(String graphName) {
            config.put("graphName", graphName);
            return this;
        }

        public Builder modelName(String modelName) {
            config.put("modelName", modelName);
            return this;
        }

        /**
         * Wraps the collected map in a CypherMapWrapper and runs the full constructor, so every
         * parse and validation error surfaces here, either alone or combined.
         */
        public NodePropertyPredictPipelineBaseConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new NodePropertyPredictPipelineBaseConfigImpl(modelUser, config);
        }
    }
}
