/*
 * Builds and holds the settings for a k-means stats run, read from a Cypher-style key/value map.
 * The constructor reads each key in turn, range-checks the numeric ones and converts the typed
 * ones (sampler, concurrency, job id). It gathers every failure so that one exception reports them
 * all. The fields are set only in the constructor and exposed through the interface's accessors.
 * toMap and configKeys turn the values back into keys, and the nested Builder gathers raw values
 * into a map that build() passes through the same constructor, so every path applies the same
 * checks.
 */
package org.neo4j.gds.kmeans;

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
 * Every field is assigned only inside the constructor, and nothing shown changes it afterwards, so
 * an instance keeps the values it was built with.
 */
public final class KmeansStatsConfigImpl implements KmeansStatsConfig {
    /**
     * The maximum number of iterations the algorithm will run
     */
    private int maxIterations;

    /**
     * The number of clusters
     */
    private int k;

    /**
     * The threshold to determine whether the algorithm has sufficiently converged
     */
    private double deltaThreshold;

    /**
     * The number of times to sample the clusters used in the algorithm
     */
    private int numberOfRestarts;

    /**
     * If set to `true`, the mean silhouette will be computed
     */
    private boolean computeSilhouette;

    /**
     * The name of the node property used for clustering
     */
    private String nodeProperty;

    /**
     * The type of algorithm to use for selecting initial centroids.
     */
    private SamplerType initialSampler;

    /**
     * Seed centroids to start convergence from
     */
    private List<List<Double> > seedCentroids;

    /**
     * Filter the named graph using the given relationship types
     */
    private List<String> relationshipTypes;

    /**
     * Filter the named graph using the given node labels
     */
    private List<String> nodeLabels;

    /**
     * Override the name of the user that is used for the operation.
     */
    private Optional<String> usernameOverride;

    /**
     * Override the access restrictions for the operation.
     */
    private boolean sudo;

    /**
     * if disabled the progress percentage will not be logged
     */
    private boolean logProgress;

    /**
     * The id that identifies the client application to the identity provider (IdP)
     */
    private Optional<String> clientId;

    /**
     * The secret for the client application when authenticating against the identity provider (IdP)
     */
    private Optional<String> clientSecret;

    /**
     * The IdP-specific ID of the tenant
     */
    private Optional<String> tenant;

    /**
     * The number of concurrent threads used for running the algorithm.
     */
    private Concurrency concurrency;

    /**
     * An ID that can be provided to more easily track the algorithm’s progress.
     */
    private JobId jobId;

    /**
     * The seed used for the random number generator.
     */
    private Optional<Long> randomSeed;

    /**
     * Reads keys from the map and falls back to the interface's default method wherever a key has
     * its own default. Each field is read in its own try block, so a bad value for one key does
     * not stop the others from being read and checked.
     */
    public KmeansStatsConfigImpl(@NotNull CypherMapAccess config) {
        // Holds one exception per failing key, in the order the keys are read, so that the error
        // message lists them in that order.
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // The interface's default value is passed as the fallback, so a missing key takes that
            // default and still goes through the range check below.
            var maxIterationsTmp = config.getInt("maxIterations", KmeansStatsConfig.super.maxIterations());
            // Values below 1 are rejected, so for example maxIterations = 0 adds an error here and
            // leaves the field unset.
            CypherMapAccess.validateIntegerRange("maxIterations", maxIterationsTmp, 1, Integer.MAX_VALUE, true, true);
            this.maxIterations = maxIterationsTmp;
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            var kTmp = config.getInt("k", KmeansStatsConfig.super.k());
            CypherMapAccess.validateIntegerRange("k", kTmp, 1, Integer.MAX_VALUE, true, true);
            this.k = kTmp;
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // deltaThreshold is checked against the range 0 to 1, so 1.5 or -0.1 each add an error
            // rather than being stored.
            var deltaThresholdTmp = config.getDouble("deltaThreshold", KmeansStatsConfig.super.deltaThreshold());
            CypherMapAccess.validateDoubleRange("deltaThreshold", deltaThresholdTmp, 0d, 1d, true, true);
            this.deltaThreshold = deltaThresholdTmp;
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            var numberOfRestartsTmp = config.getInt("numberOfRestarts", KmeansStatsConfig.super.numberOfRestarts());
            // numberOfRestarts has the same lower bound of 1 as k and maxIterations, so 0 restarts
            // is rejected.
            CypherMapAccess.validateIntegerRange("numberOfRestarts", numberOfRestartsTmp, 1, Integer.MAX_VALUE, true, true);
            this.numberOfRestarts = numberOfRestartsTmp;
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.computeSilhouette = config.getBool("computeSilhouette", KmeansStatsConfig.super.computeSilhouette());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // nodeProperty has no fallback default. requireString makes it a mandatory key, and
            // failOnNull also rejects a null value.
            this.nodeProperty = CypherMapAccess.failOnNull("nodeProperty",
                config.requireString("nodeProperty"));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw value, or the default, is read as a plain Object and handed to
            // SamplerType.parse, so the setting may arrive as any form that parse accepts.
            // failOnNull turns a null result into an error for this key.
            this.initialSampler = CypherMapAccess.failOnNull("initialSampler",
                SamplerType.parse(config.getChecked("initialSampler", KmeansStatsConfig.super.initialSampler(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // getChecked only checks that the value is a List. Because of generic type erasure,
            // the cast to List<List<Double>> does not check the element types here.
            this.seedCentroids = (List<List<Double> >) CypherMapAccess.failOnNull("seedCentroids",
                config.getChecked("seedCentroids", KmeansStatsConfig.super.seedCentroids(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // relationshipTypes and nodeLabels below use the same unchecked list cast, so their
            // element types are not checked here either.
            this.relationshipTypes = (List<String>) CypherMapAccess.failOnNull("relationshipTypes",
                config.getChecked("relationshipTypes", KmeansStatsConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = (List<String>) CypherMapAccess.failOnNull("nodeLabels",
                config.getChecked("nodeLabels", KmeansStatsConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // username has no default and becomes an Optional. When it is present, it is passed
            // through BaseConfig::trim before being stored.
            this.usernameOverride = CypherMapAccess.failOnNull("username",
                config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", KmeansStatsConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", KmeansStatsConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // clientId, clientSecret and tenant are all optional strings with no default, so an
            // absent key yields an empty Optional.
            this.clientId = CypherMapAccess.failOnNull("clientId",
                config.getOptional("clientId", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull("clientSecret",
                config.getOptional("clientSecret", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.tenant = CypherMapAccess.failOnNull("tenant",
                config.getOptional("tenant", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Like initialSampler, concurrency is read as an Object and converted by
            // ConcurrencyConfig.parse, so both the value given and the interface default go
            // through the same parser.
            this.concurrency = CypherMapAccess.failOnNull("concurrency",
                ConcurrencyConfig.parse(config.getChecked("concurrency", KmeansStatsConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // jobId follows the same pattern: it is read as an Object, falls back to the interface
            // default, and is converted by JobId.parse.
            this.jobId = CypherMapAccess.failOnNull("jobId",
                JobId.parse(config.getChecked("jobId", KmeansStatsConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // randomSeed has to be a Long when present. Absence gives an empty Optional, not a
            // default seed.
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed",
                config.getOptional("randomSeed", Long.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // Concurrency is checked only after every field has been read. An IllegalArgumentException
        // joins the collected errors, while a NullPointerException is caught and adds no error.
        try { validateConcurrency();  } catch(IllegalArgumentException e) { errors.add(e); } catch(NullPointerException npe) {}
        // If exactly one key failed, that exception is rethrown unchanged, so callers see its own
        // message with no prefix.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                // With two failures, say maxIterations = 0 and k = 0, the message is the header, a
                // line separator and four tabs, then the first message, another separator and four
                // tabs, then the second message.
                String combinedErrorMsg = errors
                    .stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(
                        System.lineSeparator() + "\t\t\t\t",
                        "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                        ""
                    ));
                // Each original exception is attached as suppressed, so their stack traces remain
                // reachable from the combined one.
                var combinedError = new IllegalArgumentException(combinedErrorMsg);
                (errors).forEach(error -> combinedError.addSuppressed(error));
                throw combinedError;
            }
        }
    }

    @Override
    public int maxIterations() {
        return this.maxIterations;
    }

    @Override
    public int k() {
        return this.k;
    }

    @Override
    public double deltaThreshold() {
        return this.deltaThreshold;
    }

    @Override
    public int numberOfRestarts() {
        return this.numberOfRestarts;
    }

    @Override
    public boolean computeSilhouette() {
        return this.computeSilhouette;
    }

    @Override
    public String nodeProperty() {
        return this.nodeProperty;
    }

    @Override
    public SamplerType initialSampler() {
        return this.initialSampler;
    }

    @Override
    public List<List<Double> > seedCentroids() {
        return this.seedCentroids;
    }

    @Override
    public List<String> relationshipTypes() {
        return this.relationshipTypes;
    }

    @Override
    public List<String> nodeLabels() {
        return this.nodeLabels;
    }

    /**
     * Checks this config against a graph store and the chosen labels and relationship types. It
     * runs three checks and reports failures in the same style as the constructor.
     */
    @Override
    public void graphStoreValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        var validationErrors = new ArrayList<IllegalArgumentException>();
        // Each check runs in its own try block, so for example a node property type failure does
        // not stop the label and relationship type checks from also reporting.
        try { nodePropertyTypeValidation(graphStore, selectedLabels, selectedRelationshipTypes);  } catch(IllegalArgumentException e) { validationErrors.add(e); }
        try { validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);  } catch(IllegalArgumentException e) { validationErrors.add(e); }
        try { validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);  } catch(IllegalArgumentException e) { validationErrors.add(e); }
        if (!validationErrors.isEmpty()) {
            // A single failure is rethrown unchanged, while several are merged under the same
            // header text the constructor uses.
            if (validationErrors.size() == 1) {
                throw validationErrors.get(0);
            } else {
                String combinedValidationMsg = validationErrors
                    .stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(
                        System.lineSeparator() + "\t\t\t\t",
                        "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                        ""
                    ));
                var combinedValidationError = new IllegalArgumentException(combinedValidationMsg);
                (validationErrors).forEach(error -> combinedValidationError.addSuppressed(error));
                throw combinedValidationError;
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

    @Override
    public Map<String, Object> toMap() {
        // A LinkedHashMap keeps insertion order, so the keys come out in the same order as
        // configKeys, minus any optional key that is absent.
        var map = new LinkedHashMap<String, Object>();
        map.put("maxIterations", this.maxIterations());
        map.put("k", this.k());
        map.put("deltaThreshold", this.deltaThreshold());
        map.put("numberOfRestarts", this.numberOfRestarts());
        map.put("computeSilhouette", this.computeSilhouette());
        map.put("nodeProperty", this.nodeProperty());
        // initialSampler, concurrency and jobId are stored in their rendered string form rather
        // than as objects. The other values are put in as held.
        map.put("initialSampler", SamplerType.toString(this.initialSampler()));
        map.put("seedCentroids", this.seedCentroids());
        map.put("relationshipTypes", this.relationshipTypes());
        map.put("nodeLabels", this.nodeLabels());
        // username, clientId, clientSecret, tenant and randomSeed are added only when present, so
        // an empty Optional leaves its key out of the map entirely.
        this.usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", this.sudo());
        map.put("logProgress", this.logProgress());
        this.clientId().ifPresent(clientId -> map.put("clientId", clientId));
        this.clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        this.tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(this.concurrency()));
        map.put("jobId", JobId.asString(this.jobId()));
        this.randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists all nineteen keys the constructor reads, including the optional ones that toMap
        // may leave out. Note that the key for usernameOverride is "username".
        return Arrays.asList("maxIterations", "k", "deltaThreshold", "numberOfRestarts", "computeSilhouette", "nodeProperty", "initialSampler", "seedCentroids", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "randomSeed");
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
    public Optional<Long> randomSeed() {
        return this.randomSeed;
    }

    /**
    * Creates a builder for {@link KmeansStatsConfig}
    * @return KmeansStatsConfigImpl.Builder
    */
    public static Builder builder() {
        // Returns an empty builder. Any key left unset falls back to the constructor's default, or
        // stays empty for optional keys, when build() runs.
        return new Builder();
    }

    /**
    * Builder for {@link KmeansStatsConfig}
    */
    public static final class Builder {
        /**
         * Raw values keyed by config key name. A later call for the same key overwrites the
         * earlier value, and nothing is checked until build().
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
        *  Fill the builder from a base config
        *  @return KmeansStatsConfigImpl.Builder
        */
        public static Builder from(KmeansStatsConfig baseConfig) {
            var builder = new Builder();
            builder.maxIterations(baseConfig.maxIterations());
            builder.k(baseConfig.k());
            builder.deltaThreshold(baseConfig.deltaThreshold());
            builder.numberOfRestarts(baseConfig.numberOfRestarts());
            builder.computeSilhouette(baseConfig.computeSilhouette());
            builder.nodeProperty(baseConfig.nodeProperty());
            // Passes the typed SamplerType as an Object. At build time the constructor sends it
            // through SamplerType.parse like any other value.
            builder.initialSampler(baseConfig.initialSampler());
            builder.seedCentroids(baseConfig.seedCentroids());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.nodeLabels(baseConfig.nodeLabels());
            // The Optional overload is chosen here, so an empty username adds no key instead of
            // storing null.
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.randomSeed(baseConfig.randomSeed());
            return builder;
        }

        public Builder maxIterations(int maxIterations) {
            config.put("maxIterations", maxIterations);
            return this;
        }

        public Builder k(int k) {
            config.put("k", k);
            return this;
        }

        public Builder deltaThreshold(double deltaThreshold) {
            config.put("deltaThreshold", deltaThreshold);
            return this;
        }

        public Builder numberOfRestarts(int numberOfRestarts) {
            config.put("numberOfRestarts", numberOfRestarts);
            return this;
        }

        public Builder computeSilhouette(boolean computeSilhouette) {
            config.put("computeSilhouette", computeSilhouette);
            return this;
        }

        public Builder nodeProperty(String nodeProperty) {
            config.put("nodeProperty", nodeProperty);
            return this;
        }

        /**
         * Takes Object so that callers can supply either a typed value or a raw form that
         * SamplerType.parse accepts in the constructor.
         */
        public Builder initialSampler(Object initialSampler) {
            config.put("initialSampler", initialSampler);
            return this;
        }

        public Builder seedCentroids(List<List<Double> > seedCentroids) {
            config.put("seedCentroids", seedCentroids);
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

        /**
         * Stores the value as given under the key "username", which is the key the constructor
         * reads for usernameOverride.
         */
        public Builder usernameOverride(String usernameOverride) {
            config.put("username", usernameOverride);
            return this;
        }

        /**
         * Adds the key only when the Optional holds a value. An empty Optional leaves any earlier
         * value for the key in place.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(
             actualusernameOverride ->  config.put("username", actualusernameOverride)
            );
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
            clientId.ifPresent(
             actualclientId ->  config.put("clientId", actualclientId)
            );
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(
             actualclientSecret ->  config.put("clientSecret", actualclientSecret)
            );
            return this;
        }

        public Builder tenant(String tenant) {
            config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(
             actualtenant ->  config.put("tenant", actualtenant)
            );
            return this;
        }

        /**
         * Takes Object for the same reason as initialSampler: the value is converted later by
         * ConcurrencyConfig.parse in the constructor.
         */
        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        /**
         * The raw job id is converted by JobId.parse during build. If the key is never set, the
         * interface default is used instead.
         */
        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder randomSeed(Long randomSeed) {
            config.put("randomSeed", randomSeed);
            return this;
        }

        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(
             actualrandomSeed ->  config.put("randomSeed", actualrandomSeed)
            );
            return this;
        }

        /**
        * Builds the KmeansStatsConfigImpl
        * @return KmeansStatsConfig
        */
        public KmeansStatsConfig build(){
            // Wraps the collected map so that the constructor reads it exactly as it would read
            // user input. The builder's map is then shadowed by this local variable of the same
            // name.
            var config = CypherMapWrapper.create(this.config);
            // All checks run here, so build() throws the same single or combined
            // IllegalArgumentException as the constructor when values are invalid.
            return new KmeansStatsConfigImpl(config);
        }
    }
}
