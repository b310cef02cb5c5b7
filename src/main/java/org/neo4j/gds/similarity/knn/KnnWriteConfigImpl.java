/*
 * Builds an immutable KNN write configuration from a map of user arguments, checking and
 * converting each key as it reads it. The constructor reads every key in its own try block, so one
 * bad value does not hide the others. It then runs the cross-field validation hooks and throws
 * either the single failure or one combined IllegalArgumentException. Accessors return the stored
 * fields, and toMap and configKeys describe the same key set in the same order. The nested Builder
 * fills a plain map and hands it to the constructor through CypherMapWrapper, so values built in
 * code pass the same checks as user input.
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
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.config.WriteRelationshipConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Each field is written once in the constructor and only read afterwards. A field whose parse
 * failed keeps its Java default (null, 0 or false), but construction then always ends in an
 * exception, so such an instance never escapes.
 */
public final class KnnWriteConfigImpl implements KnnWriteConfig {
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
     * Read from the "username" key, not from a key named after the field; toMap, configKeys and
     * the Builder use "username" as well.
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

    private String writeProperty;

    private Concurrency writeConcurrency;

    private boolean writeToResultStore;

    private String writeRelationshipType;

    /**
     * Each step below assigns one field and adds any IllegalArgumentException to errors instead of
     * throwing at once. A call with three bad keys therefore reports all three together rather
     * than only the first.
     */
    public KnnWriteConfigImpl(@NotNull CypherMapAccess config) {
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // Unlike the getChecked reads further down, no fallback value is given here, so
            // nodeProperties has no default. The raw value is read as Object and
            // KnnNodePropertySpecParser turns it into the spec list; failOnNull rejects a null
            // parse result.
            this.nodeProperties = CypherMapAccess.failOnNull("nodeProperties", KnnNodePropertySpecParser.parse(config.requireChecked("nodeProperties", Object.class)));
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // KnnWriteConfig.super.topK() calls the interface's default method, so a missing key
            // takes that default. The result is then checked against the range 1 to
            // Integer.MAX_VALUE, and maxIterations below uses the same bounds.
            this.topK = config.getInt("topK", KnnWriteConfig.super.topK());
            CypherMapAccess.validateIntegerRange("topK", this.topK, 1, Integer.MAX_VALUE, true, true);
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.sampleRate = config.getDouble("sampleRate", KnnWriteConfig.super.sampleRate());
            // sampleRate is the only range check here whose first flag is false, so its lower
            // bound of 0 is treated differently from the lower bound of perturbationRate,
            // deltaThreshold and similarityCutoff, which all pass true, true.
            CypherMapAccess.validateDoubleRange("sampleRate", this.sampleRate, 0, 1, false, true);
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.perturbationRate = config.getDouble("perturbationRate", KnnWriteConfig.super.perturbationRate());
            CypherMapAccess.validateDoubleRange("perturbationRate", this.perturbationRate, 0, 1, true, true);
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.deltaThreshold = config.getDouble("deltaThreshold", KnnWriteConfig.super.deltaThreshold());
            CypherMapAccess.validateDoubleRange("deltaThreshold", this.deltaThreshold, 0, 1, true, true);
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.similarityCutoff = config.getDouble("similarityCutoff", KnnWriteConfig.super.similarityCutoff());
            CypherMapAccess.validateDoubleRange("similarityCutoff", this.similarityCutoff, 0, 1, true, true);
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.maxIterations = config.getInt("maxIterations", KnnWriteConfig.super.maxIterations());
            CypherMapAccess.validateIntegerRange("maxIterations", this.maxIterations, 1, Integer.MAX_VALUE, true, true);
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.randomJoins = config.getInt("randomJoins", KnnWriteConfig.super.randomJoins());
            // randomJoins is the only integer setting whose lower bound is 0 rather than 1, so
            // zero random joins passes this check while zero for topK or maxIterations does not.
            CypherMapAccess.validateIntegerRange("randomJoins", this.randomJoins, 0, Integer.MAX_VALUE, true, true);
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The value is read as Object and passed to SamplerType.parse, so a string from a user
            // map and the typed value that Builder.from stores back both go through the same
            // conversion.
            this.initialSampler = CypherMapAccess.failOnNull("initialSampler", KnnSampler.SamplerType.parse(config.getChecked("initialSampler", KnnWriteConfig.super.initialSampler(), Object.class)));
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // getChecked is given the raw List.class, so only the container type is checked; Java
            // erasure means the String element type of relationshipTypes and nodeLabels is not
            // verified by this call.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", KnnWriteConfig.super.relationshipTypes(), List.class));
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", KnnWriteConfig.super.nodeLabels(), List.class));
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // An absent "username" key gives an empty Optional, and a present value is trimmed
            // through BaseConfig::trim before it is stored.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.sudo = config.getBool("sudo", KnnWriteConfig.super.sudo());
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.logProgress = config.getBool("logProgress", KnnWriteConfig.super.logProgress());
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // concurrency and writeConcurrency both go through ConcurrencyConfig.parse, and each
            // falls back to its own interface default when its key is missing.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", KnnWriteConfig.super.concurrency(), Object.class)));
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The jobId read starts from the interface default and sends whatever value is found
            // through JobId.parse, so a raw value and a JobId object take the same path.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", KnnWriteConfig.super.jobId(), Object.class)));
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // writeProperty and writeRelationshipType are read with requireString and no default,
            // then checked by their own name validators before they are stored.
            this.writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", KnnWriteConfig.super.writeConcurrency(), Object.class)));
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.writeToResultStore = config.getBool("writeToResultStore", KnnWriteConfig.super.writeToResultStore());
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.writeRelationshipType = CypherMapAccess.failOnNull("writeRelationshipType", WriteRelationshipConfig.validateRelationshipTypeName(config.requireString("writeRelationshipType")));
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        }
        // These three hooks run only after every field has been read, because they look at several
        // fields together. A NullPointerException is swallowed because it can only come from a
        // field left null by an earlier failure that is already recorded in errors.
        try {
            this.validateConcurrency();
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        } catch(NullPointerException ignored) {
        }
        try {
            this.validate();
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        } catch(NullPointerException ignored) {
        }
        try {
            this.validateWriteConcurrency();
        } catch(IllegalArgumentException ex) {
            errors.add(ex);
        } catch(NullPointerException ignored) {
        }
        // One error is rethrown as it is, keeping its original type and stack trace. Two or more
        // are merged so the caller sees all of them in one message.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                // The messages are joined with a line separator plus four tabs, after a fixed
                // header. For errors "a" and "b" the message reads "Multiple errors in
                // configuration arguments:", then a new line with four tabs and "a", then another
                // new line with four tabs and "b".
                var combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                var combinedError = new IllegalArgumentException(combinedErrorMsg);
                // Each original error is attached as suppressed, so its stack trace stays
                // reachable behind the combined message.
                errors.forEach(error -> combinedError.addSuppressed(error));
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
     * Runs the three graph-level checks against the given store and selections, collecting their
     * failures in the same way as the constructor. A failing label check therefore does not stop
     * the relationship-type check or the write-suitability check.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
                                     Collection<RelationshipType> selectedRelationshipTypes) {
        var graphErrors = new ArrayList<IllegalArgumentException>();
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(IllegalArgumentException ex) {
            graphErrors.add(ex);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(IllegalArgumentException ex) {
            graphErrors.add(ex);
        }
        try {
            validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(IllegalArgumentException ex) {
            graphErrors.add(ex);
        }
        // Same reporting rule as the constructor: a lone failure is rethrown unchanged, and
        // several are merged with the same header and separators and attached as suppressed
        // exceptions.
        if (!graphErrors.isEmpty()) {
            if (graphErrors.size() == 1) {
                throw graphErrors.get(0);
            } else {
                var graphErrorMsg = graphErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                var graphError = new IllegalArgumentException(graphErrorMsg);
                graphErrors.forEach(error -> graphError.addSuppressed(error));
                throw graphError;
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
     * A LinkedHashMap keeps insertion order, so the keys come out in the same order as configKeys.
     * Parsed values are turned back into plain forms through render, toString and asString, and
     * empty Optionals leave their key out entirely rather than storing null.
     */
    @Override
    public Map<String, Object> toMap() {
        var map = new LinkedHashMap<String, Object>();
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
        // The Optional-backed entries are written only when present, so a config without a
        // username has no "username" key at all.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        map.put("writeProperty", writeProperty());
        map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
        map.put("writeToResultStore", writeToResultStore());
        map.put("writeRelationshipType", writeRelationshipType());
        return map;
    }

    /**
     * Lists the 24 keys the constructor reads, in the same order as toMap. It includes the
     * optional keys that toMap leaves out when they are empty.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList("nodeProperties", "topK", "sampleRate", "perturbationRate", "deltaThreshold", "similarityCutoff", "maxIterations", "randomJoins", "initialSampler", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "randomSeed", "writeProperty", "writeConcurrency", "writeToResultStore", "writeRelationshipType");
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
    public String writeProperty() {
        return this.writeProperty;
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
    public String writeRelationshipType() {
        return this.writeRelationshipType;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects raw values in a mutable map and checks nothing until build, so a bad value set here
     * only shows up as the constructor's exception.
     */
    public static final class Builder {
        /**
         * The HashMap keys are the same strings the constructor looks up, so every setter must use
         * that exact key, for example "username" rather than "usernameOverride".
         */
        private final Map<String, Object> config;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies every accessor of an existing config into a new builder. The parsed
         * nodeProperties, initialSampler, concurrency and jobId values are stored as objects, so
         * they go back through their parse calls when build runs. Empty Optionals are skipped by
         * the Optional overloads, which leaves those keys absent.
         */
        public static Builder from(KnnWriteConfig baseConfig) {
            var builder = new Builder();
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
            builder.writeProperty(baseConfig.writeProperty());
            builder.writeConcurrency(baseConfig.writeConcurrency());
            builder.writeToResultStore(baseConfig.writeToResultStore());
            builder.writeRelationshipType(baseConfig.writeRelationshipType());
            return builder;
        }

        public Builder nodeProperties(Object nodeProperties) {
            this.config.put("nodeProperties", nodeProperties);
            return this;
        }

        public Builder topK(int topK) {
            this.config.put("topK", topK);
            return this;
        }

        public Builder sampleRate(double sampleRate) {
            this.config.put("sampleRate", sampleRate);
            return this;
        }

        public Builder perturbationRate(double perturbationRate) {
            this.config.put("perturbationRate", perturbationRate);
            return this;
        }

        public Builder deltaThreshold(double deltaThreshold) {
            this.config.put("deltaThreshold", deltaThreshold);
            return this;
        }

        public Builder similarityCutoff(double similarityCutoff) {
            this.config.put("similarityCutoff", similarityCutoff);
            return this;
        }

        public Builder maxIterations(int maxIterations) {
            this.config.put("maxIterations", maxIterations);
            return this;
        }

        public Builder randomJoins(int randomJoins) {
            this.config.put("randomJoins", randomJoins);
            return this;
        }

        public Builder initialSampler(Object initialSampler) {
            this.config.put("initialSampler", initialSampler);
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
         * The String overload always writes the key, even for a null argument. The Optional
         * overload below writes it only when a value is present.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional does not remove a key that an earlier call already set, so the last
         * present value stays in the map.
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

        public Builder randomSeed(Long randomSeed) {
            this.config.put("randomSeed", randomSeed);
            return this;
        }

        /**
         * As with the other Optional setters, an empty seed leaves the map unchanged, and the
         * constructor then reads an empty Optional for randomSeed.
         */
        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
            return this;
        }

        public Builder writeProperty(String writeProperty) {
            this.config.put("writeProperty", writeProperty);
            return this;
        }

        public Builder writeConcurrency(Object writeConcurrency) {
            this.config.put("writeConcurrency", writeConcurrency);
            return this;
        }

        public Builder writeToResultStore(boolean writeToResultStore) {
            this.config.put("writeToResultStore", writeToResultStore);
            return this;
        }

        public Builder writeRelationshipType(String writeRelationshipType) {
            this.config.put("writeRelationshipType", writeRelationshipType);
            return this;
        }

        /**
         * The builder's map is not cleared, so build can be called again or after more setters,
         * and each call makes a new config validated from scratch.
         */
        public KnnWriteConfig build() {
            // Wrapping the plain map gives the constructor the same CypherMapAccess view it gets
            // for user input, so defaults and range checks apply in the same way.
            var config = CypherMapWrapper.create(this.config);
            return new KnnWriteConfigImpl(config);
        }
    }
}
