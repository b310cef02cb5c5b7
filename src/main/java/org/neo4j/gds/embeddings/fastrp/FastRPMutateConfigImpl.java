/*
 * Holds the FastRP mutate configuration, parsed and checked from a Cypher-style map of user
 * arguments. The constructor reads every key, falling back to the interface defaults where a key
 * is optional, then runs the interface's cross-field checks. It gathers every failure and throws
 * them together, so one call reports all bad arguments at once. The nested Builder collects raw
 * values in a map and sends them through that same constructor. graphStoreValidation applies the
 * same error gathering to checks against a concrete graph store.
 */
package org.neo4j.gds.embeddings.fastrp;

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

/**
 * Immutable once built: every field is assigned only in the constructor, and no setters exist. A
 * construction that records any error throws, so a returned instance has had every field parsed
 * without error.
 */
public final class FastRPMutateConfigImpl implements FastRPMutateConfig {
    private double propertyRatio;

    private List<Number> iterationWeights;

    private Number nodeSelfInfluence;

    private float normalizationStrength;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Stored under the map key "username", not "usernameOverride"; toMap, configKeys and the
     * Builder all use that key.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    /**
     * Parsed form of the raw "concurrency" argument; toMap turns it back into its rendered form.
     */
    private Concurrency concurrency;

    private JobId jobId;

    private int embeddingDimension;

    private Optional<String> relationshipWeightProperty;

    private List<String> featureProperties;

    private Optional<Long> randomSeed;

    private String mutateProperty;

    /**
     * Each key is parsed in its own try block, so a bad value does not stop later keys from being
     * read and checked. A failing step leaves its field at the Java default (null, 0 or false).
     * That is why the three validate calls further down also swallow NullPointerException.
     */
    public FastRPMutateConfigImpl(@NotNull CypherMapAccess config) {
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // The optional ratio falls back to the interface default, then must lie between 0.0
            // and 1.0; 1.5 records an error here.
            this.propertyRatio = config.getDouble("propertyRatio", FastRPMutateConfig.super.propertyRatio());
            CypherMapAccess.validateDoubleRange("propertyRatio", this.propertyRatio, 0.0D, 1.0D, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // getChecked enforces that the value is a List but does not check element types.
            // failOnNull rejects a null result, even when the key is present.
            this.iterationWeights = CypherMapAccess.<List>failOnNull("iterationWeights", config.getChecked("iterationWeights", FastRPMutateConfig.super.iterationWeights(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeSelfInfluence = CypherMapAccess.<Number>failOnNull("nodeSelfInfluence", config.getNumber("nodeSelfInfluence", FastRPMutateConfig.super.nodeSelfInfluence()));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The number is narrowed to float, so a double argument such as 0.1 is stored as the
            // nearest float value.
            this.normalizationStrength = config.getNumber("normalizationStrength", FastRPMutateConfig.super.normalizationStrength()).floatValue();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipTypes = CypherMapAccess.<List>failOnNull("relationshipTypes", config.getChecked("relationshipTypes", FastRPMutateConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.<List>failOnNull("nodeLabels", config.getChecked("nodeLabels", FastRPMutateConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // A present username is trimmed before it is stored; an absent key yields
            // Optional.empty.
            this.usernameOverride = CypherMapAccess.<Optional>failOnNull("username", config.<String>getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", FastRPMutateConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", FastRPMutateConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.clientId = CypherMapAccess.<Optional>failOnNull("clientId", config.<String>getOptional("clientId", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.clientSecret = CypherMapAccess.<Optional>failOnNull("clientSecret", config.<String>getOptional("clientSecret", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.tenant = CypherMapAccess.<Optional>failOnNull("tenant", config.<String>getOptional("tenant", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw value is read as a plain Object and handed to ConcurrencyConfig.parse. A
            // value that parse rejects becomes one collected error rather than an immediate
            // failure.
            this.concurrency = CypherMapAccess.<Concurrency>failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", FastRPMutateConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Like concurrency, the job id is read as an Object and converted by JobId.parse, with
            // the interface default used when the key is missing.
            this.jobId = CypherMapAccess.<JobId>failOnNull("jobId", JobId.parse(config.getChecked("jobId", FastRPMutateConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // This key is required, with no default. Its absence or a value below 1 (for example 0
            // or -4) records an error.
            this.embeddingDimension = config.requireInt("embeddingDimension");
            CypherMapAccess.validateIntegerRange("embeddingDimension", this.embeddingDimension, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipWeightProperty = CypherMapAccess.<Optional>failOnNull("relationshipWeightProperty", config.<String>getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.featureProperties = CypherMapAccess.<List>failOnNull("featureProperties", config.getChecked("featureProperties", FastRPMutateConfig.super.featureProperties(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.randomSeed = CypherMapAccess.<Optional>failOnNull("randomSeed", config.<Long>getOptional("randomSeed", Long.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The key is required and goes through MutateNodePropertyConfig.validateProperty
            // before the null check. A missing key or a rejected property name is collected as an
            // error.
            this.mutateProperty = CypherMapAccess.<String>failOnNull("mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The cross-field checks read the fields through the accessors, so they must run only
            // after every field above has been attempted.
            this.validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
            // ignored: a value left unset above has already recorded its error
        }
        try {
            this.validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
            // ignored: a value left unset above has already recorded its error
        }
        try {
            this.validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
            // ignored: a value left unset above has already recorded its error
        }
        // With exactly one error the original exception is rethrown unchanged. With two or more
        // errors, each message goes on its own line after a header. For errors "a" and "b" the
        // message is the header, then a line separator plus four tabs and "a", then the same
        // separator and "b".
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            var combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));
            var combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Every original exception is attached as suppressed, so its stack trace survives
            // inside the combined error.
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
        }
    }

    @Override
    public double propertyRatio() {
        return this.propertyRatio;
    }

    @Override
    public List<Number> iterationWeights() {
        return this.iterationWeights;
    }

    @Override
    public Number nodeSelfInfluence() {
        return this.nodeSelfInfluence;
    }

    @Override
    public float normalizationStrength() {
        return this.normalizationStrength;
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
     * Checks that the given graph store fits this configuration for the selected labels and
     * relationship types. Each of the five checks runs even when an earlier one fails. Failures
     * are gathered and thrown just as in the constructor: a single error is rethrown unchanged,
     * and several become one combined error with the originals suppressed.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
            Collection<RelationshipType> selectedRelationshipTypes) {
        var validationErrors = new ArrayList<IllegalArgumentException>();
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            validationErrors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            validationErrors.add(e);
        }
        try {
            relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            validationErrors.add(e);
        }
        try {
            validateFeatureProperties(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            validationErrors.add(e);
        }
        try {
            validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            validationErrors.add(e);
        }
        if (!validationErrors.isEmpty()) {
            if (validationErrors.size() == 1) {
                throw validationErrors.get(0);
            }
            var combinedErrorMessage = validationErrors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));
            var combinedValidationError = new IllegalArgumentException(combinedErrorMessage);
            validationErrors.forEach(combinedValidationError::addSuppressed);
            throw combinedValidationError;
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
     * Builds an insertion-ordered map, so keys come out in declaration order. Optional values
     * appear only when present, so an absent username, client id, client secret, tenant, weight
     * property or seed leaves out its key. Concurrency and job id are put in their rendered string
     * forms rather than as the parsed objects.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("propertyRatio", propertyRatio());
        map.put("iterationWeights", iterationWeights());
        map.put("nodeSelfInfluence", nodeSelfInfluence());
        map.put("normalizationStrength", normalizationStrength());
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
        map.put("embeddingDimension", embeddingDimension());
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        map.put("featureProperties", featureProperties());
        randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        map.put("mutateProperty", mutateProperty());
        return map;
    }

    /**
     * Lists all 19 keys this configuration accepts, in the same order as toMap, with "username"
     * standing for usernameOverride.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList("propertyRatio", "iterationWeights", "nodeSelfInfluence", "normalizationStrength", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "embeddingDimension", "relationshipWeightProperty", "featureProperties", "randomSeed", "mutateProperty");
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
    public int embeddingDimension() {
        return this.embeddingDimension;
    }

    @Override
    public Optional<String> relationshipWeightProperty() {
        return this.relationshipWeightProperty;
    }

    @Override
    public List<String> featureProperties() {
        return this.featureProperties;
    }

    @Override
    public Optional<Long> randomSeed() {
        return this.randomSeed;
    }

    @Override
    public String mutateProperty() {
        return this.mutateProperty;
    }

    /**
     * Starts an empty builder; nothing is validated until build is called.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects raw values under their configuration keys in a mutable map. Any key never set is
     * left for the constructor to default, or to reject if it is required.
     */
    public static final class Builder {
        private final Map<String, Object> config;

        public Builder() {
            config = new HashMap<>();
        }

        /**
         * Copies every accessor of an existing configuration into a new builder so selected values
         * can be overridden before build. Concurrency and job id are passed as their parsed
         * objects, and build runs them again through ConcurrencyConfig.parse and JobId.parse.
         * Empty Optionals add no key.
         */
        public static Builder from(FastRPMutateConfig baseConfig) {
            Builder builder = new Builder();
            builder.propertyRatio(baseConfig.propertyRatio());
            builder.iterationWeights(baseConfig.iterationWeights());
            builder.nodeSelfInfluence(baseConfig.nodeSelfInfluence());
            builder.normalizationStrength(baseConfig.normalizationStrength());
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
            builder.embeddingDimension(baseConfig.embeddingDimension());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.featureProperties(baseConfig.featureProperties());
            builder.randomSeed(baseConfig.randomSeed());
            builder.mutateProperty(baseConfig.mutateProperty());
            return builder;
        }

        public Builder propertyRatio(double propertyRatio) {
            this.config.put("propertyRatio", propertyRatio);
            return this;
        }

        public Builder iterationWeights(List<Number> iterationWeights) {
            this.config.put("iterationWeights", iterationWeights);
            return this;
        }

        public Builder nodeSelfInfluence(Number nodeSelfInfluence) {
            this.config.put("nodeSelfInfluence", nodeSelfInfluence);
            return this;
        }

        public Builder normalizationStrength(float normalizationStrength) {
            this.config.put("normalizationStrength", normalizationStrength);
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
         * Puts the value under "username", the key the constructor reads.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * Only a present value is written. An empty Optional leaves any earlier value for this key
         * in place rather than removing it, and the same holds for each Optional overload below.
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

        /**
         * Takes an Object because the constructor parses whatever raw form is stored here.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Takes an Object for the same reason as concurrency: the constructor converts the stored
         * value with JobId.parse.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        public Builder embeddingDimension(int embeddingDimension) {
            this.config.put("embeddingDimension", embeddingDimension);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            this.config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
            return this;
        }

        public Builder featureProperties(List<String> featureProperties) {
            this.config.put("featureProperties", featureProperties);
            return this;
        }

        public Builder randomSeed(Long randomSeed) {
            this.config.put("randomSeed", randomSeed);
            return this;
        }

        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
            return this;
        }

        public Builder mutateProperty(String mutateProperty) {
            this.config.put("mutateProperty", mutateProperty);
            return this;
        }

        /**
         * Wraps the collected map and runs the full constructor. Every parse and validation error
         * surfaces here, combined as in the constructor, rather than in the individual setters.
         */
        public FastRPMutateConfig build() {
            var config = CypherMapWrapper.create(this.config);
            return new FastRPMutateConfigImpl(config);
        }
    }
}
