/*
 * Builds an eigenvector centrality configuration from a Cypher parameter map. Keys that are
 * missing take the defaults declared on EigenvectorConfig. Each key is parsed and range-checked on
 * its own, and the constructor throws once, after every failure has been collected. The accessors
 * return the parsed fields, toMap renders them back under the same keys that configKeys lists, and
 * Builder gathers explicit values into a map that build passes through this same constructor, so
 * built configs get identical validation. graphStoreValidation is a separate check against a
 * loaded graph store, run with the selected labels and relationship types.
 */
package org.neo4j.gds.pagerank;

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
import org.neo4j.gds.config.SourceNodesConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.scaling.ScalerFactory;

/**
 * Immutable after construction: every field is assigned once in the constructor and no setters
 * exist, so changing a value means going through Builder.from and build.
 */
public final class EigenvectorConfigImpl implements EigenvectorConfig {

    private double tolerance;

    private int maxIterations;

    private ScalerFactory scaler;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Filled from the "username" key, not from a key named after the field, and trimmed before
     * storing.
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

    /**
     * Produced by SourceNodesConfig.parseSourceNodes from the raw parameter, so the input form may
     * differ from the stored list of node ids.
     */
    private List<Long> sourceNodes;

    public EigenvectorConfigImpl(@NotNull CypherMapAccess parameters) {
        // Each key is parsed inside its own try block so that one bad value does not hide errors
        // in the keys after it; a field whose parse fails keeps its Java default (0, false or
        // null), but construction then throws, so such an object never escapes.
        List<IllegalArgumentException> __validationErrors = new ArrayList<>();
        try {
            this.tolerance = parameters.getDouble("tolerance", EigenvectorConfig.super.tolerance());
            // Both bounds are inclusive, so a tolerance of 0.0 is accepted while -0.001 is
            // rejected with an IllegalArgumentException.
            CypherMapAccess.validateDoubleRange("tolerance", this.tolerance, 0.0D, Double.MAX_VALUE, true, true);
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            this.maxIterations = parameters.getInt("maxIterations", EigenvectorConfig.super.maxIterations());
            // The lower bound of 1 rejects maxIterations of 0 or any negative value.
            CypherMapAccess.validateIntegerRange("maxIterations", this.maxIterations, 1, Integer.MAX_VALUE, true, true);
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            // The raw value is read as Object and handed to ScalerFactory.parse, so the key may
            // hold any form that parser understands, and the failOnNull wrapper covers a null
            // result.
            this.scaler = CypherMapAccess.failOnNull("scaler", ScalerFactory.parse(parameters.getChecked("scaler", EigenvectorConfig.super.scaler(), Object.class)));
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            // getChecked only checks that the value is a List; the element type is not checked
            // here, so a list of non-strings would pass this step.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", parameters.getChecked("relationshipTypes", EigenvectorConfig.super.relationshipTypes(), List.class));
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", parameters.getChecked("nodeLabels", EigenvectorConfig.super.nodeLabels(), List.class));
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            // An absent username gives an empty Optional; a present one is trimmed through
            // BaseConfig::trim before storing.
            this.usernameOverride = CypherMapAccess.failOnNull("username", parameters.getOptional("username", String.class).map(BaseConfig::trim));
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            this.sudo = parameters.getBool("sudo", EigenvectorConfig.super.sudo());
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            this.logProgress = parameters.getBool("logProgress", EigenvectorConfig.super.logProgress());
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            // clientId, clientSecret and tenant have no defaults, so a missing key simply yields
            // an empty Optional.
            this.clientId = CypherMapAccess.failOnNull("clientId", parameters.getOptional("clientId", String.class));
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull("clientSecret", parameters.getOptional("clientSecret", String.class));
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            this.tenant = CypherMapAccess.failOnNull("tenant", parameters.getOptional("tenant", String.class));
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            // Concurrency is read as Object and converted by ConcurrencyConfig.parse, and the
            // rendered form in toMap comes from the same class.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(parameters.getChecked("concurrency", EigenvectorConfig.super.concurrency(), Object.class)));
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(parameters.getChecked("jobId", EigenvectorConfig.super.jobId(), Object.class)));
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", parameters.getOptional("relationshipWeightProperty", String.class));
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            // The default comes from the interface, then parseSourceNodes converts it, so the
            // default value takes the same parsing path as a user-supplied value.
            this.sourceNodes = CypherMapAccess.failOnNull("sourceNodes", SourceNodesConfig.parseSourceNodes(parameters.getChecked("sourceNodes", EigenvectorConfig.super.sourceNodes(), Object.class)));
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        }
        try {
            // These cross-field checks run only after every field has been parsed because they
            // read those fields; a NullPointerException is swallowed since it means a field failed
            // to parse, and that failure is already recorded in the list.
            validateConcurrency();
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        } catch(NullPointerException ignored) {
        }
        try {
            validateRelationshipWeightProperty();
        } catch(IllegalArgumentException ex) {
            __validationErrors.add(ex);
        } catch(NullPointerException ignored) {
        }
        // One error is rethrown unchanged; two or more are merged so the caller sees all problems
        // at once.
        if(!__validationErrors.isEmpty()) {
            if(__validationErrors.size() == 1) {
                throw __validationErrors.get(0);
            } else {
                // Each message goes on its own line indented by four tabs after a fixed header;
                // for example, tolerance -1 together with maxIterations 0 gives the header
                // followed by two indented lines, one per key.
                String __combinedErrorMsg = __validationErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                IllegalArgumentException __combinedError = new IllegalArgumentException(__combinedErrorMsg);
                // The original exceptions are attached as suppressed, so their own stack traces
                // are kept alongside the combined message.
                __validationErrors.forEach(__combinedError::addSuppressed);
                throw __combinedError;
            }
        }
    }

    /**
     * Convergence tolerance.
     */
    @Override
    public double tolerance() {
        return tolerance;
    }

    /**
     * Maximum number of iterations.
     */
    @Override
    public int maxIterations() {
        return maxIterations;
    }

    /**
     * The feature scaler to apply.
     */
    @Override
    public ScalerFactory scaler() {
        return scaler;
    }

    /**
     * Relationship types to include.
     */
    @Override
    public List<String> relationshipTypes() {
        return relationshipTypes;
    }

    /**
     * Node labels to include.
     */
    @Override
    public List<String> nodeLabels() {
        return nodeLabels;
    }

    /**
     * Checks this configuration against an actual graph store; unlike the constructor, it does not
     * catch NullPointerException, so only IllegalArgumentException is collected.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore,
                                     Collection<NodeLabel> selectedLabels,
                                     Collection<RelationshipType> selectedRelationshipTypes) {
        List<IllegalArgumentException> __errors = new ArrayList<>();
        try {
            // All four checks always run, whatever the earlier ones found, and their failures are
            // merged in the same message format the constructor uses.
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(IllegalArgumentException ex) {
            __errors.add(ex);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(IllegalArgumentException ex) {
            __errors.add(ex);
        }
        try {
            relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(IllegalArgumentException ex) {
            __errors.add(ex);
        }
        try {
            validateSourceLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(IllegalArgumentException ex) {
            __errors.add(ex);
        }
        if(!__errors.isEmpty()) {
            if(__errors.size() == 1) {
                throw __errors.get(0);
            } else {
                String __combinedErrorMsg = __errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                IllegalArgumentException __combinedError = new IllegalArgumentException(__combinedErrorMsg);
                __errors.forEach(__combinedError::addSuppressed);
                throw __combinedError;
            }
        }
    }

    /**
     * The username override, read from the "username" key.
     */
    @Override
    public Optional<String> usernameOverride() {
        return usernameOverride;
    }

    @Override
    public boolean sudo() {
        return sudo;
    }

    /**
     * Whether or not to log progress.
     */
    @Override
    public boolean logProgress() {
        return logProgress;
    }

    /**
     * LinkedHashMap keeps insertion order, so keys come out in the same order as configKeys; empty
     * Optionals are left out entirely, not stored as null.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> __map = new LinkedHashMap<>();
        __map.put("tolerance", tolerance());
        __map.put("maxIterations", maxIterations());
        // scaler, concurrency and jobId are turned into external forms through their own types'
        // helpers, not stored as objects.
        __map.put("scaler", ScalerFactory.toString(scaler()));
        __map.put("relationshipTypes", relationshipTypes());
        __map.put("nodeLabels", nodeLabels());
        // Written under "username", the same key the constructor reads, not under the accessor's
        // name.
        usernameOverride().ifPresent(value -> __map.put("username", value));
        __map.put("sudo", sudo());
        __map.put("logProgress", logProgress());
        clientId().ifPresent(value -> __map.put("clientId", value));
        clientSecret().ifPresent(value -> __map.put("clientSecret", value));
        tenant().ifPresent(value -> __map.put("tenant", value));
        __map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        __map.put("jobId", JobId.asString(jobId()));
        relationshipWeightProperty().ifPresent(value -> __map.put("relationshipWeightProperty", value));
        __map.put("sourceNodes", sourceNodes());
        return __map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists all fifteen accepted keys, the optional ones included, even though toMap omits
        // those optional keys when they are empty.
        return Arrays.asList("tolerance", "maxIterations", "scaler", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty", "sourceNodes");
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

    /**
     * The number of concurrent threads used for running the algorithm.
     */
    @Override
    public Concurrency concurrency() {
        return concurrency;
    }

    /**
     * An ID that can be provided to track the algorithm's progress.
     */
    @Override
    public JobId jobId() {
        return jobId;
    }

    /**
     * Name of the relationship property to use as weights.
     */
    @Override
    public Optional<String> relationshipWeightProperty() {
        return relationshipWeightProperty;
    }

    /**
     * The nodes to consider for the calculation.
     */
    @Override
    public List<Long> sourceNodes() {
        return sourceNodes;
    }

    /**
     * Entry point for building a configuration in code instead of from a Cypher map.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Holds only values set explicitly; any key left out falls back to the interface default
         * when build runs the constructor.
         */
        private final Map<String, Object> __explicitParameters = new HashMap<>();

        /**
         * Copies every value of an existing configuration so that single settings can be
         * overridden before build; empty Optionals stay absent from the map and so parse back as
         * empty.
         */
        public static Builder from(EigenvectorConfig baseConfig) {
            Builder builder = new Builder();
            builder.tolerance(baseConfig.tolerance());
            builder.maxIterations(baseConfig.maxIterations());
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
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.sourceNodes(baseConfig.sourceNodes());
            return builder;
        }

        public Builder tolerance(double tolerance) {
            this.__explicitParameters.put("tolerance", tolerance);
            return this;
        }

        public Builder maxIterations(int maxIterations) {
            this.__explicitParameters.put("maxIterations", maxIterations);
            return this;
        }

        /**
         * Takes Object so that either a ScalerFactory or a raw form can be passed; conversion and
         * its failure happen only in build.
         */
        public Builder scaler(Object scaler) {
            this.__explicitParameters.put("scaler", scaler);
            return this;
        }

        public Builder relationshipTypes(List<String> relationshipTypes) {
            this.__explicitParameters.put("relationshipTypes", relationshipTypes);
            return this;
        }

        public Builder nodeLabels(List<String> nodeLabels) {
            this.__explicitParameters.put("nodeLabels", nodeLabels);
            return this;
        }

        /**
         * Stores the given value directly, whereas the Optional overload below adds the key only
         * when a value is present.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.__explicitParameters.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(actualusernameOverride -> this.__explicitParameters.put("username", actualusernameOverride));
            return this;
        }

        public Builder sudo(boolean sudo) {
            this.__explicitParameters.put("sudo", sudo);
            return this;
        }

        public Builder logProgress(boolean logProgress) {
            this.__explicitParameters.put("logProgress", logProgress);
            return this;
        }

        public Builder clientId(String clientId) {
            this.__explicitParameters.put("clientId", clientId);
            return this;
        }

        public Builder clientId(Optional<String> clientId) {
            clientId.ifPresent(actualclientId -> this.__explicitParameters.put("clientId", actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.__explicitParameters.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(actualclientSecret -> this.__explicitParameters.put("clientSecret", actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            this.__explicitParameters.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(actualtenant -> this.__explicitParameters.put("tenant", actualtenant));
            return this;
        }

        /**
         * Accepts any object; whether it is a valid concurrency is decided by
         * ConcurrencyConfig.parse during build.
         */
        public Builder concurrency(Object concurrency) {
            this.__explicitParameters.put("concurrency", concurrency);
            return this;
        }

        public Builder jobId(Object jobId) {
            this.__explicitParameters.put("jobId", jobId);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            this.__explicitParameters.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> this.__explicitParameters.put("relationshipWeightProperty", actualrelationshipWeightProperty));
            return this;
        }

        /**
         * The raw value is kept as given and converted by parseSourceNodes in the constructor.
         */
        public Builder sourceNodes(Object sourceNodes) {
            this.__explicitParameters.put("sourceNodes", sourceNodes);
            return this;
        }

        /**
         * All parsing and validation happen here, so build may throw a single or combined
         * IllegalArgumentException; the builder can be reused afterwards because its map is not
         * cleared.
         */
        public EigenvectorConfig build() {
            CypherMapWrapper __cypherMapWrapper = CypherMapWrapper.create(this.__explicitParameters);
            return new EigenvectorConfigImpl(__cypherMapWrapper);
        }
    }
}
