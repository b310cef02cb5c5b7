/*
 * Turns a Cypher-style configuration map into typed settings for an influence maximization mutate
 * run. The constructor reads each key, falling back to the interface defaults where the key is
 * optional, and checks ranges. It keeps going after a bad key, so every problem is reported in one
 * exception. graphStoreValidation uses the same collect-then-throw pattern for checks against a
 * graph store, while toMap and configKeys give the map view back. The nested Builder fills a plain
 * map and passes it through CypherMapWrapper into the constructor, so builder-made configs go
 * through the same validation as user input.
 */
package org.neo4j.gds.influenceMaximization;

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
 * Every accessor returns a value fixed by the constructor, and no public method here changes the
 * fields afterwards.
 */
public final class InfluenceMaximizationMutateConfigImpl implements InfluenceMaximizationMutateConfig {

    private int seedSetSize;
    private double propagationProbability;
    private int monteCarloSimulations;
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
    private Optional<Long> randomSeed;
    private String mutateProperty;

    public InfluenceMaximizationMutateConfigImpl(
        @NotNull CypherMapAccess config
    ) {
        // Each key is read in its own try block, and a failure is recorded here instead of ending
        // the constructor at once. A map with both a missing seedSetSize and an out-of-range
        // propagationProbability therefore reports both errors, in the order the keys are read.
        var __errors = new ArrayList<IllegalArgumentException>();
        try {
            // seedSetSize has no default, so requireInt throws when the key is absent. The range
            // check then rejects 0 and negatives, because the bounds are 1 to Integer.MAX_VALUE,
            // both inclusive.
            this.seedSetSize = config.requireInt("seedSetSize");
            CypherMapAccess.validateIntegerRange("seedSetSize", seedSetSize, 1, Integer.MAX_VALUE, /*minInclusive*/ true, /*maxInclusive*/ true);
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            try {
            // The default comes from the interface's own propagationProbability. The accepted
            // range is 0.01 to 1 inclusive: 0.005 is rejected, while 0.01 and 1.0 pass.
            this.propagationProbability = config.getDouble("propagationProbability", InfluenceMaximizationMutateConfig.super.propagationProbability());
            CypherMapAccess.validateDoubleRange("propagationProbability", propagationProbability, 0.01, 1, /*minInclusive*/ true, /*maxInclusive*/ true);
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            try {
            // At least one simulation is required, so 0 is rejected even though it is a valid int.
            this.monteCarloSimulations = config.getInt("monteCarloSimulations", InfluenceMaximizationMutateConfig.super.monteCarloSimulations());
            CypherMapAccess.validateIntegerRange("monteCarloSimulations", monteCarloSimulations, 1, Integer.MAX_VALUE, /*minInclusive*/ true, /*maxInclusive*/ true);
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            try {
            // getChecked checks the value against the raw List type only, and failOnNull turns an
            // explicit null into an error instead of a stored null.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", InfluenceMaximizationMutateConfig.super.relationshipTypes(), List.class));
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", InfluenceMaximizationMutateConfig.super.nodeLabels(), List.class));
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            try {
            // The user-facing key is "username" even though the field is usernameOverride. toMap,
            // configKeys and the Builder all use the same key. The value is trimmed through
            // BaseConfig::trim when present.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            try {
            this.sudo = config.getBool("sudo", InfluenceMaximizationMutateConfig.super.sudo());
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            try {
            this.logProgress = config.getBool("logProgress", InfluenceMaximizationMutateConfig.super.logProgress());
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            try {
            // An absent clientId gives Optional.empty; the same rule holds for clientSecret and
            // tenant below.
            this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            try {
            this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            try {
            this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            try {
            // The raw value is read as any Object and handed to ConcurrencyConfig.parse. If that
            // step fails, the field stays null, which matters for validateConcurrency below.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", InfluenceMaximizationMutateConfig.super.concurrency(), Object.class)));
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            try {
            // jobId, like concurrency, accepts any Object and relies on JobId.parse for the
            // conversion. The default comes from the interface.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", InfluenceMaximizationMutateConfig.super.jobId(), Object.class)));
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            try {
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            try {
            // mutateProperty is required and goes through
            // MutateNodePropertyConfig.validateProperty before it is stored.
            this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString("mutateProperty")));
            } catch (IllegalArgumentException e) {
                __errors.add(e);}
            // This check runs after every field has been assigned, so it sees the parsed values. A
            // NullPointerException from it is dropped rather than recorded, which covers a field
            // left null by an earlier failed step whose error is already in the list.
            try {validateConcurrency();
            } catch (NullPointerException ignored1) {}
            catch (IllegalArgumentException e) {
                __errors.add(e);}
        // One error is rethrown unchanged. Two or more are joined into one message: a header, then
        // each message on its own line indented by four tabs, e.g. "Multiple errors in
        // configuration arguments:" + newline + tabs + msgA + newline + tabs + msgB.
        if (!__errors.isEmpty()) {
            if (__errors.size() == 1) throw __errors.get(0);
            String __combinedErrorMsg = __errors.stream().map(Throwable::getMessage).collect(Collectors.joining(
                System.lineSeparator() + "\t\t\t\t",
                "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                ""
            ));
            IllegalArgumentException __combinedError = new IllegalArgumentException(__combinedErrorMsg);
            // Each original exception is attached as suppressed, so callers can still reach the
            // individual causes and their stack traces.
            __errors.forEach(__error -> __combinedError.addSuppressed(__error));
            throw __combinedError;
        }
    }

    @Override
    public int seedSetSize(){
        return this.seedSetSize;
    }

    @Override
    public double propagationProbability(){
        return this.propagationProbability;
    }

    @Override
    public int monteCarloSimulations(){
        return this.monteCarloSimulations;
    }

    /**
     * The stored list itself is returned, so callers share whatever list getChecked produced.
     */
    @Override
    public List<String> relationshipTypes(){
        return this.relationshipTypes;
    }

    @Override
    public List<String> nodeLabels(){
        return this.nodeLabels;
    }

    @Override
    public void graphStoreValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        // Node labels, relationship types and the mutate property are checked in that order. Each
        // check runs even if an earlier one failed, and the combining rules match the
        // constructor's.
        var __graphStoreErrors = new ArrayList<IllegalArgumentException>();
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            __graphStoreErrors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            __graphStoreErrors.add(e);
        }
        try {
            validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            __graphStoreErrors.add(e);
        }
        if (!__graphStoreErrors.isEmpty()) {
            if (__graphStoreErrors.size() == 1) throw __graphStoreErrors.get(0);
            String __combinedGraphStoreErrorMsg = __graphStoreErrors
                .stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));
            IllegalArgumentException __combinedGraphStoreError = new IllegalArgumentException(__combinedGraphStoreErrorMsg);
            __graphStoreErrors.forEach(graphStoreError -> __combinedGraphStoreError.addSuppressed(graphStoreError));
            throw __combinedGraphStoreError;
        }
    }

    @Override
    public Optional<String> usernameOverride(){
        return this.usernameOverride;
    }

    @Override
    public boolean sudo(){
        return this.sudo;
    }

    @Override
    public boolean logProgress(){
        return this.logProgress;
    }

    @Override
    public Map<String, Object> toMap() {
        // A LinkedHashMap keeps the keys in insertion order, which matches configKeys. Optional
        // settings that are empty are left out entirely rather than mapped to null.
        var map = new LinkedHashMap<String, Object>();
        map.put("seedSetSize", seedSetSize());
        map.put("propagationProbability", propagationProbability());
        map.put("monteCarloSimulations", monteCarloSimulations());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // concurrency and jobId are written in their rendered forms from ConcurrencyConfig.render
        // and JobId.asString, not as the parsed objects.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        map.put("mutateProperty", mutateProperty());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // The names are the map keys the constructor reads, 15 in all, including "username" rather
        // than the field name.
        return Arrays.asList(
            "seedSetSize",
            "propagationProbability",
            "monteCarloSimulations",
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
            "randomSeed",
            "mutateProperty"
        );
    }

    @Override
    public Optional<String> clientId(){
        return this.clientId;
    }

    @Override
    public Optional<String> clientSecret(){
        return this.clientSecret;
    }

    @Override
    public Optional<String> tenant(){
        return this.tenant;
    }

    @Override
    public Concurrency concurrency(){
        return this.concurrency;
    }

    @Override
    public JobId jobId(){
        return this.jobId;
    }

    @Override
    public Optional<Long> randomSeed(){
        return this.randomSeed;
    }

    @Override
    public String mutateProperty(){
        return this.mutateProperty;
    }

    public static Builder builder(){
        return new Builder();
    }

    public static final class Builder {
        /**
         * Holds raw values under the same keys the constructor reads. Nothing is validated until
         * build.
         */
        private final Map<String, Object> config;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies every setting from an existing config into a fresh builder. The Optional
         * overloads skip empty values, so those keys stay absent and the rebuilt config sees them
         * as empty again.
         */
        public static Builder from(InfluenceMaximizationMutateConfig baseConfig){
            var builder = new Builder();
            builder.seedSetSize(baseConfig.seedSetSize());
            builder.propagationProbability(baseConfig.propagationProbability());
            builder.monteCarloSimulations(baseConfig.monteCarloSimulations());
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
            return builder;
        }

        public Builder seedSetSize(int seedSetSize){
            config.put("seedSetSize", seedSetSize);
            return this;
        }

        public Builder propagationProbability(double propagationProbability){
            config.put("propagationProbability", propagationProbability);
            return this;
        }

        public Builder monteCarloSimulations(int monteCarloSimulations){
            config.put("monteCarloSimulations", monteCarloSimulations);
            return this;
        }

        public Builder relationshipTypes(List<String> relationshipTypes){
            config.put("relationshipTypes", relationshipTypes);
            return this;
        }

        public Builder nodeLabels(List<String> nodeLabels){
            config.put("nodeLabels", nodeLabels);
            return this;
        }

        /**
         * This overload stores its argument as given. The Optional overload below writes nothing
         * when the value is empty.
         */
        public Builder usernameOverride(String usernameOverride){
            config.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride){
            usernameOverride.ifPresent(actualusernameOverride -> config.put("username", actualusernameOverride));
            return this;
        }

        public Builder sudo(boolean sudo){
            config.put("sudo", sudo);
            return this;
        }

        public Builder logProgress(boolean logProgress){
            config.put("logProgress", logProgress);
            return this;
        }

        public Builder clientId(String clientId){
            config.put("clientId", clientId);
            return this;
        }

        public Builder clientId(Optional<String> clientId){
            clientId.ifPresent(actualclientId -> config.put("clientId", actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret){
            config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret){
            clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret", actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant){
            config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant){
            tenant.ifPresent(actualtenant -> config.put("tenant", actualtenant));
            return this;
        }

        /**
         * The parameter is an Object because the constructor parses whatever value is stored here
         * through ConcurrencyConfig.parse.
         */
        public Builder concurrency(Object concurrency){
            config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Also an Object, for the same reason: the constructor converts the stored value with
         * JobId.parse.
         */
        public Builder jobId(Object jobId){
            config.put("jobId", jobId);
            return this;
        }

        public Builder randomSeed(Long randomSeed){
            config.put("randomSeed", randomSeed);
            return this;
        }

        /**
         * An empty Optional leaves any earlier randomSeed entry in place, since it neither writes
         * nor removes the key.
         */
        public Builder randomSeed(Optional<Long> randomSeed){
            randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed", actualrandomSeed));
            return this;
        }

        public Builder mutateProperty(String mutateProperty){
            config.put("mutateProperty", mutateProperty);
            return this;
        }

        /**
         * Every constructor check runs here, so configuration errors appear at build time. A
         * builder without seedSetSize or mutateProperty fails, because both are read with require
         * methods.
         */
        public InfluenceMaximizationMutateConfig build() {
            // The local variable shadows the field, and this.config is the builder's raw map that
            // gets wrapped.
            var config = CypherMapWrapper.create(this.config);
            return new InfluenceMaximizationMutateConfigImpl(config);
        }
    }

}
