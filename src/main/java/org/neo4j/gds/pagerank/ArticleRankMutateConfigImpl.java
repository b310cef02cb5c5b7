/*
 * Builds and checks an ArticleRank mutate configuration from a Cypher-style parameter map. The
 * constructor reads each key, falling back to the interface default where one exists. Each read
 * runs in its own try block, so every bad argument is collected before one error, or a combined
 * error, is thrown. The accessors return the parsed values. graphStoreValidation repeats the same
 * collect-then-throw pattern against a graph store, and toMap turns the fields back into a key
 * map. The nested Builder gathers raw values into a map and passes it to the constructor, so all
 * checking happens when build is called.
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
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.config.SourceNodesConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.scaling.ScalerFactory;

/**
 * Fields are assigned only inside the constructor and read through the ArticleRankMutateConfig
 * accessors, so an instance does not change after it is built.
 */
public final class ArticleRankMutateConfigImpl implements ArticleRankMutateConfig {
    private double dampingFactor;

    private double tolerance;

    private int maxIterations;

    private ScalerFactory scaler;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Filled from the map key "username", not "usernameOverride"; it is an empty Optional when
     * that key is absent.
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

    private List<Long> sourceNodes;

    /**
     * The only field read with requireString and no fallback value, so a map without
     * "mutateProperty" cannot produce an instance.
     */
    private String mutateProperty;

    public ArticleRankMutateConfigImpl(@NotNull CypherMapAccess config) {
        // Holds every IllegalArgumentException from the reads and checks below, so one call
        // reports all bad arguments instead of stopping at the first.
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // A missing key falls back to the default method of ArticleRankMutateConfig via super,
            // and the range check then runs on whichever value was actually used.
            this.dampingFactor  = config.getDouble("dampingFactor", ArticleRankMutateConfig.super.dampingFactor());
            // Bounds are 0.0 and 1.0; unlike the tolerance and maxIterations checks, the last flag
            // here is false while the one before it is true.
            CypherMapAccess.validateDoubleRange("dampingFactor", this.dampingFactor, 0.0D, 1.0D, true, false);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.tolerance  = config.getDouble("tolerance", ArticleRankMutateConfig.super.tolerance());
            CypherMapAccess.validateDoubleRange("tolerance", this.tolerance, 0.0D, Double.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // With a lower bound of 1, a zero or negative iteration count is rejected here.
            this.maxIterations  = config.getInt("maxIterations", ArticleRankMutateConfig.super.maxIterations());
            CypherMapAccess.validateIntegerRange("maxIterations", this.maxIterations, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw value is read as Object and handed to ScalerFactory.parse, so the accepted
            // input forms are whatever parse handles; the default goes through the same parse
            // step.
            this.scaler  = CypherMapAccess.failOnNull("scaler", ScalerFactory.parse(config.<Object>getChecked("scaler", ArticleRankMutateConfig.super.scaler(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // getChecked is given the raw List class, so only the container type is checked here,
            // not the element types.
            this.relationshipTypes  = CypherMapAccess.failOnNull("relationshipTypes", config.<List>getChecked("relationshipTypes", ArticleRankMutateConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels  = CypherMapAccess.failOnNull("nodeLabels", config.<List>getChecked("nodeLabels", ArticleRankMutateConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Only this key is trimmed, through BaseConfig::trim; an absent key gives an empty
            // Optional and has no default.
            this.usernameOverride  = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo  = config.getBool("sudo", ArticleRankMutateConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress  = config.getBool("logProgress", ArticleRankMutateConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // clientId, clientSecret and tenant have no defaults, so absent keys leave each of
            // them as an empty Optional.
            this.clientId  = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.clientSecret  = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.tenant  = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // As with scaler, the value is read as Object and turned into a Concurrency by
            // ConcurrencyConfig.parse.
            this.concurrency  = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.<Object>getChecked("concurrency", ArticleRankMutateConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The interface default is passed through JobId.parse just like a value supplied by
            // the caller.
            this.jobId  = CypherMapAccess.failOnNull("jobId", JobId.parse(config.<Object>getChecked("jobId", ArticleRankMutateConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipWeightProperty  = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Raw input is read as Object and converted to a list of node ids by
            // SourceNodesConfig.parseSourceNodes.
            this.sourceNodes  = CypherMapAccess.failOnNull("sourceNodes", SourceNodesConfig.parseSourceNodes(config.<Object>getChecked("sourceNodes", ArticleRankMutateConfig.super.sourceNodes(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The required string goes through MutateNodePropertyConfig.validateProperty before it
            // is stored.
            this.mutateProperty  = CypherMapAccess.failOnNull("mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // These cross-field checks run only after every field read has been attempted, so they
            // see the parsed values. Fields whose read failed are still null at this point. A
            // NullPointerException is dropped instead of collected, so only
            // IllegalArgumentExceptions reach the report.
            this.validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        try {
            this.validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        // A single error is rethrown unchanged. Two or more become one new
        // IllegalArgumentException whose message lists each cause, and which also carries every
        // cause as a suppressed exception.
        if (!errors.isEmpty()) {
            if(errors.size() == 1) {
                throw errors.get(0);
            }

            // Example with messages A and B: the header line, a line separator, four tabs and A,
            // then another separator, four tabs and B. The suffix is empty.
            var combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t",  "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));

            var combinedError = new IllegalArgumentException(combinedErrorMsg);
            errors.forEach(combinedError::addSuppressed);

            throw combinedError;
        }
    }

    @Override
    public double dampingFactor() {
        return this.dampingFactor;
    }

    @Override
    public double tolerance() {
        return this.tolerance;
    }

    @Override
    public int maxIterations() {
        return this.maxIterations;
    }

    @Override
    public ScalerFactory scaler() {
        return this.scaler;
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
     * Checks the configuration against a concrete graph store and the chosen labels and
     * relationship types. All five checks run even when an earlier one fails, and their errors are
     * merged exactly as in the constructor.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
             Collection<RelationshipType> selectedRelationshipTypes) {
        var errors_ = new ArrayList<IllegalArgumentException>();
        try {
            // The order of these calls sets the order of the messages in a combined error.
            this.validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors_.add(e);
        }
        try {
            this.validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors_.add(e);
        }
        try {
            this.relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors_.add(e);
        }
        try {
            this.validateSourceLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors_.add(e);
        }
        try {
            this.validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors_.add(e);
        }
        if (!errors_.isEmpty()) {
            if(errors_.size() == 1) {
                throw errors_.get(0);
            }

            var combinedErrorMsg_ = errors_.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t",  "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));

            var combinedError_ = new IllegalArgumentException(combinedErrorMsg_);
            errors_.forEach(combinedError_::addSuppressed);

            throw combinedError_;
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
        // LinkedHashMap keeps insertion order, so the map lists its keys in the same order as
        // configKeys.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("dampingFactor", dampingFactor());
        map.put("tolerance", tolerance());
        map.put("maxIterations", maxIterations());
        // scaler, concurrency and jobId are stored in their rendered string forms, not as the
        // parsed objects.
        map.put("scaler", ScalerFactory.toString(scaler()));
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // An empty Optional is left out of the map instead of being stored as null; when the map
        // is fed back in, an absent key reads as an empty Optional again.
        if (usernameOverride().isPresent()) {
            String username = usernameOverride().get();
            map.put("username", username);
        }
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        if (clientId().isPresent()) {
            String clientId = clientId().get();
            map.put("clientId", clientId);
        }
        if (clientSecret().isPresent()) {
            String clientSecret = clientSecret().get();
            map.put("clientSecret", clientSecret);
        }
        if (tenant().isPresent()) {
            String tenant = tenant().get();
            map.put("tenant", tenant);
        }
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        if (relationshipWeightProperty().isPresent()) {
            String relationshipWeightProperty = relationshipWeightProperty().get();
            map.put("relationshipWeightProperty", relationshipWeightProperty);
        }
        map.put("sourceNodes", sourceNodes());
        map.put("mutateProperty", mutateProperty());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists all 17 keys the constructor reads, using "username" for usernameOverride. Optional
        // keys appear here even when toMap leaves them out.
        return Arrays.asList("dampingFactor", "tolerance", "maxIterations", "scaler", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty", "sourceNodes", "mutateProperty");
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
    public Optional<String> relationshipWeightProperty() {
        return this.relationshipWeightProperty;
    }

    @Override
    public List<Long> sourceNodes() {
        return this.sourceNodes;
    }

    @Override
    public String mutateProperty() {
        return this.mutateProperty;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Raw key-to-value pairs under the names the constructor reads. Setting the same key twice
         * keeps the last value, and nothing is checked until build.
         */
        private final Map<String, Object> config;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies every accessor of an existing config into a new builder. An empty Optional sets
         * nothing, so its key stays absent and reads back as empty after build.
         */
        public static Builder from(ArticleRankMutateConfig baseConfig) {
            var builder = new Builder();
            builder.dampingFactor(baseConfig.dampingFactor());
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
            builder.mutateProperty(baseConfig.mutateProperty());
            return builder;
        }

        public Builder dampingFactor(double dampingFactor) {
            config.put("dampingFactor", dampingFactor);
            return this;
        }

        public Builder tolerance(double tolerance) {
            config.put("tolerance", tolerance);
            return this;
        }

        public Builder maxIterations(int maxIterations) {
            config.put("maxIterations", maxIterations);
            return this;
        }

        /**
         * Typed as Object so the parsed ScalerFactory passed in by from, or any other raw form,
         * can be stored; ScalerFactory.parse interprets it at build time.
         */
        public Builder scaler(Object scaler) {
            config.put("scaler", scaler);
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
         * This String overload stores its argument as given, null included, while the Optional
         * overload below stores only a present value.
         */
        public Builder usernameOverride(String usernameOverride) {
            config.put("username", usernameOverride);
            return this;
        }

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
         * Accepts any object, including the Concurrency passed in by from; ConcurrencyConfig.parse
         * decides at build time whether it is valid.
         */
        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Stored as given; at build time the constructor passes it through JobId.parse.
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
         * Stored raw; SourceNodesConfig.parseSourceNodes converts it when the config is built.
         */
        public Builder sourceNodes(Object sourceNodes) {
            config.put("sourceNodes", sourceNodes);
            return this;
        }

        /**
         * The constructor reads this key with requireString and no fallback, so build fails unless
         * it has been set.
         */
        public Builder mutateProperty(String mutateProperty) {
            config.put("mutateProperty", mutateProperty);
            return this;
        }

        /**
         * Wraps the collected map with CypherMapWrapper.create and runs the full constructor, so
         * argument errors are thrown here and not by the setters.
         */
        public ArticleRankMutateConfig build() {
            var config = CypherMapWrapper.create(this.config);
            return new ArticleRankMutateConfigImpl(config);
        }
    }
}
