/*
 * Turns a Cypher parameter map into the settings for a KNN run that writes its result back as a
 * relationship type and property. The constructor reads each key, falls back to the interface
 * default when the key is absent, checks ranges, then runs the cross-field checks
 * validateConcurrency and validate. Each failure goes into one list, so a caller sees every bad
 * argument at once rather than only the first. The class has no setters: toMap renders the parsed
 * values back to map form and configKeys names the accepted keys. Builder fills a raw map and
 * build() sends it through the same constructor, so built instances pass the same checks;
 * graphStoreValidation reuses the error-gathering pattern for checks against a GraphStore.
 */
package org.neo4j.gds.similarity.knn;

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
import org.neo4j.gds.config.MutateRelationshipConfig;
import org.neo4j.gds.config.MutateRelationshipPropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Defaults come from the interface through KnnMutateConfig.super calls, so changing a default
 * there changes what absent keys resolve to here.
 */
public final class KnnMutateConfigImpl implements KnnMutateConfig {
    /**
     * Has no default: the key must be present, and the value is stored only after
     * KnnNodePropertySpecParser has turned it into specs.
     */
    private List<KnnNodePropertySpec> nodeProperties;

    private int topK;

    private double sampleRate;

    private double perturbationRate;

    private double deltaThreshold;

    private double similarityCutoff;

    private int maxIterations;

    private int randomJoins;

    private KnnSampler.SamplerType initialSampler;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Filled from the key "username", not "usernameOverride"; toMap, configKeys and the Builder
     * all use that same key.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    private Concurrency concurrency;

    private JobId jobId;

    private Optional<Long> randomSeed;

    private String mutateProperty;

    private String mutateRelationshipType;

    /**
     * Each key sits in its own try block, so one bad value does not stop the others from being
     * read. A key that fails leaves its field at the Java default (null, 0 or false), and the
     * object is then never returned, because the error list is not empty.
     */
    public KnnMutateConfigImpl(@NotNull CypherMapAccess config) {
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();

        try {
            // requireChecked raises an error when the key is missing, and failOnNull turns a null
            // parse result into an error for this key.
            this.nodeProperties = CypherMapAccess.failOnNull("nodeProperties", KnnNodePropertySpecParser.parse(config.requireChecked("nodeProperties",Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.topK = config.getInt("topK", KnnMutateConfig.super.topK());
            // Both flags are true, so the range is inclusive: topK of 1 passes and 0 is rejected.
            CypherMapAccess.validateIntegerRange("topK", this.topK, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sampleRate = config.getDouble("sampleRate", KnnMutateConfig.super.sampleRate());
            // The false flag makes the lower bound exclusive, so sampleRate 0.0 is rejected while
            // 1.0 is accepted; perturbationRate below accepts 0.0.
            CypherMapAccess.validateDoubleRange("sampleRate", this.sampleRate, 0.0, 1.0, false, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.perturbationRate = config.getDouble("perturbationRate", KnnMutateConfig.super.perturbationRate());
            // Both ends inclusive: 0.0 and 1.0 are both valid.
            CypherMapAccess.validateDoubleRange("perturbationRate", this.perturbationRate, 0.0, 1.0, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.deltaThreshold = config.getDouble("deltaThreshold", KnnMutateConfig.super.deltaThreshold());
            // Same closed range [0.0, 1.0] as perturbationRate.
            CypherMapAccess.validateDoubleRange("deltaThreshold", this.deltaThreshold, 0.0, 1.0, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.similarityCutoff = config.getDouble("similarityCutoff", KnnMutateConfig.super.similarityCutoff());
            // A cutoff outside [0.0, 1.0], such as 1.5, lands in the error list.
            CypherMapAccess.validateDoubleRange("similarityCutoff", this.similarityCutoff, 0.0, 1.0, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.maxIterations = config.getInt("maxIterations", KnnMutateConfig.super.maxIterations());
            // At least one iteration is required, so 0 is rejected.
            CypherMapAccess.validateIntegerRange("maxIterations", this.maxIterations, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.randomJoins = config.getInt("randomJoins", KnnMutateConfig.super.randomJoins());
            // Unlike topK and maxIterations, the lower bound is 0, so randomJoins may be zero.
            CypherMapAccess.validateIntegerRange("randomJoins", this.randomJoins, 0, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The default is read as an Object and goes through SamplerType.parse just like a user
            // value, so both take the same parse path.
            this.initialSampler = CypherMapAccess.failOnNull("initialSampler", KnnSampler.SamplerType.parse(config.getChecked("initialSampler", KnnMutateConfig.super.initialSampler(),Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", KnnMutateConfig.super.relationshipTypes(),List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", KnnMutateConfig.super.nodeLabels(),List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Stays an empty Optional when the key is absent; a present value is trimmed by
            // BaseConfig::trim before storing.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", KnnMutateConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", KnnMutateConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // clientId, clientSecret and tenant have no defaults; each stays an empty Optional
            // when not given.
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
            // Read as Object, so ConcurrencyConfig.parse decides which input forms are accepted;
            // the default goes through the same parse.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", KnnMutateConfig.super.concurrency(),Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // jobId follows the same pattern: a default from the interface, parsed by JobId.parse,
            // with a null result reported as an error.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", KnnMutateConfig.super.jobId(),Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Optional with no default; when absent, toMap leaves the randomSeed key out entirely.
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Required: requireString fails when the key is missing, and validateProperty checks
            // the name before it is stored.
            this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateRelationshipPropertyConfig.validateProperty(config.requireString("mutateProperty")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Required in the same way; validateMutateRelationshipTypeIdentifier checks the type
            // name.
            this.mutateRelationshipType = CypherMapAccess.failOnNull("mutateRelationshipType", MutateRelationshipConfig.validateMutateRelationshipTypeIdentifier(config.requireString("mutateRelationshipType")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Runs only after every field has been read, because it may look at any of them. A
            // NullPointerException from a field left unset by an earlier error is dropped, so only
            // that earlier error is reported.
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {}
        try {
            // validate is the interface's cross-field check; it follows the same rule of catching
            // IllegalArgumentException and dropping NullPointerException.
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {}

        // With one error the original exception is rethrown unchanged, so its message and type
        // stay exactly as raised.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                // With errors "a" and "b" the message becomes the header, then a line break and
                // four tabs before "a", then a line break and four tabs before "b".
                String combinedErrorMsg = errors.stream()
                        .map(Throwable::getMessage)
                        .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
                // Each original exception is attached as suppressed, so its stack trace survives
                // inside the combined one.
                errors.forEach(combinedError::addSuppressed);
                throw combinedError;
            }
        }
    }

    @Override
    public List<KnnNodePropertySpec> nodeProperties() {
        return this.nodeProperties;
    }

    @Override
    public int topK() {
        return this.topK;
    }

    @Override
    public double sampleRate() {
        return this.sampleRate;
    }

    @Override
    public double perturbationRate() {
        return this.perturbationRate;
    }

    @Override
    public double deltaThreshold() {
        return this.deltaThreshold;
    }

    @Override
    public double similarityCutoff() {
        return this.similarityCutoff;
    }

    @Override
    public int maxIterations() {
        return this.maxIterations;
    }

    @Override
    public int randomJoins() {
        return this.randomJoins;
    }

    @Override
    public KnnSampler.SamplerType initialSampler() {
        return this.initialSampler;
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
     * Runs three checks against the graph store: node labels, relationship types and the mutate
     * target. Each runs even if an earlier one failed, and failures are combined the same way as
     * in the constructor.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore,
            Collection<NodeLabel> selectedLabels,
            Collection<RelationshipType> selectedRelationshipTypes) {
        ArrayList<IllegalArgumentException> errors_ = new ArrayList<>();

        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors_.add(e);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors_.add(e);
        }
        try {
            validateMutateRelationships(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors_.add(e);
        }

        // One failure is rethrown as is; two or more are merged into one IllegalArgumentException
        // with the originals attached as suppressed.
        if (!errors_.isEmpty()) {
            if (errors_.size() == 1) {
                throw errors_.get(0);
            } else {
                String combinedErrorMsg_ = errors_.stream()
                        .map(Throwable::getMessage)
                        .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                IllegalArgumentException combinedError_ = new IllegalArgumentException(combinedErrorMsg_);
                errors_.forEach(combinedError_::addSuppressed);
                throw combinedError_;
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
     * LinkedHashMap keeps entries in insertion order, which matches the order of configKeys.
     * Values parsed in the constructor are turned back into map form by counterpart methods:
     * render for node properties and concurrency, toString for the sampler and asString for the
     * job id.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("nodeProperties", KnnNodePropertySpecParser.render(nodeProperties()));
        map.put("topK", topK());
        map.put("sampleRate", sampleRate());
        map.put("perturbationRate", perturbationRate());
        map.put("deltaThreshold", deltaThreshold());
        map.put("similarityCutoff", similarityCutoff());
        map.put("maxIterations", maxIterations());
        map.put("randomJoins", randomJoins());
        map.put("initialSampler", KnnSampler.SamplerType.toString(initialSampler()));
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Optional values are added only when present, so an unset username, clientId,
        // clientSecret, tenant or randomSeed leaves no key rather than a null entry.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        map.put("mutateProperty", mutateProperty());
        map.put("mutateRelationshipType", mutateRelationshipType());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists 22 keys, optional ones included, in the same order as toMap writes them.
        return Arrays.asList("nodeProperties", "topK", "sampleRate", "perturbationRate", "deltaThreshold", "similarityCutoff", "maxIterations", "randomJoins", "initialSampler", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "randomSeed", "mutateProperty", "mutateRelationshipType");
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

    @Override
    public String mutateProperty() {
        return this.mutateProperty;
    }

    @Override
    public String mutateRelationshipType() {
        return this.mutateRelationshipType;
    }

    /**
     * Starts an empty Builder; any key left unset falls back to its default in the constructor,
     * and required keys such as nodeProperties fail there.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Holds raw values under their config key names; setting the same key twice keeps only the
         * last value.
         */
        private final Map<String, Object> config;

        /**
         * Copies every value from an existing config, including parsed objects such as the
         * KnnNodePropertySpec list, Concurrency and JobId; build() passes them through the parse
         * calls again.
         */
        public static Builder from(KnnMutateConfig baseConfig) {
            Builder builder = new Builder();

            builder.nodeProperties(baseConfig.nodeProperties());
            builder.topK(baseConfig.topK());
            builder.sampleRate(baseConfig.sampleRate());
            builder.perturbationRate(baseConfig.perturbationRate());
            builder.deltaThreshold(baseConfig.deltaThreshold());
            builder.similarityCutoff(baseConfig.similarityCutoff());
            builder.maxIterations(baseConfig.maxIterations());
            builder.randomJoins(baseConfig.randomJoins());
            builder.initialSampler(baseConfig.initialSampler());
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
            builder.randomSeed(baseConfig.randomSeed());
            builder.mutateProperty(baseConfig.mutateProperty());
            builder.mutateRelationshipType(baseConfig.mutateRelationshipType());

            return builder;
        }

        public Builder() {
            config = new HashMap<>();
        }

        /**
         * Typed as Object so that whatever KnnNodePropertySpecParser.parse accepts can be passed
         * through.
         */
        public Builder nodeProperties(Object nodeProperties) {
            config.put("nodeProperties", nodeProperties);
            return this;
        }

        public Builder topK(int topK) {
            config.put("topK", topK);
            return this;
        }

        public Builder sampleRate(double sampleRate) {
            config.put("sampleRate", sampleRate);
            return this;
        }

        public Builder perturbationRate(double perturbationRate) {
            config.put("perturbationRate", perturbationRate);
            return this;
        }

        public Builder deltaThreshold(double deltaThreshold) {
            config.put("deltaThreshold", deltaThreshold);
            return this;
        }

        public Builder similarityCutoff(double similarityCutoff) {
            config.put("similarityCutoff", similarityCutoff);
            return this;
        }

        public Builder maxIterations(int maxIterations) {
            config.put("maxIterations", maxIterations);
            return this;
        }

        public Builder randomJoins(int randomJoins) {
            config.put("randomJoins", randomJoins);
            return this;
        }

        /**
         * Object as well; the value is handed to SamplerType.parse at build time.
         */
        public Builder initialSampler(Object initialSampler) {
            config.put("initialSampler", initialSampler);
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
         * Stores the value as given, null included, under "username".
         */
        public Builder usernameOverride(String usernameOverride) {
            config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional leaves the key untouched, so an earlier value or the constructor's
         * empty default stays in place.
         */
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
         * concurrency and jobId take Object and are parsed only at build time, so a bad value
         * fails in build(), not here.
         */
        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder randomSeed(Long randomSeed) {
            config.put("randomSeed", randomSeed);
            return this;
        }

        /**
         * Sets the seed only when present; an empty Optional does not remove a seed set earlier.
         */
        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed", actualrandomSeed));
            return this;
        }

        public Builder mutateProperty(String mutateProperty) {
            config.put("mutateProperty", mutateProperty);
            return this;
        }

        public Builder mutateRelationshipType(String mutateRelationshipType) {
            config.put("mutateRelationshipType", mutateRelationshipType);
            return this;
        }

        /**
         * All validation happens here: build() throws the same single or combined
         * IllegalArgumentException as the constructor when any value is missing, malformed or out
         * of range.
         */
        public KnnMutateConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new KnnMutateConfigImpl(config);
        }
    }
}
