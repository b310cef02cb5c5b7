/*
 * Parses and validates the arguments of a link-prediction stream call from a Cypher map into typed
 * fields, then exposes them through the config interface. The constructor reads every key in its
 * own try block and collects each IllegalArgumentException. It runs the cross-field checks last,
 * then throws either the single error or one combined error that carries the rest as suppressed
 * exceptions. graphStoreValidation repeats that gathering pattern for checks against a loaded
 * graph store. toMap and configKeys report the parsed values under their map keys, and the nested
 * Builder assembles such a map and routes it through the same constructor, so built configs get
 * the same checks as parsed ones.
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
 * Representing the arguments used for streaming of link predictions.
 */
public final class LinkPredictionPredictPipelineStreamConfigImpl implements LinkPredictionPredictPipelineStreamConfig {
    /**
     * Read from "sampleRate" with the interface default passed as the fallback, then range-checked
     * against bounds 0.0 and 1.0.
     */
    private double sampleRate;

    private Optional<String> sourceNodeLabel;

    private Optional<String> targetNodeLabel;

    private List<String> relationshipTypes;

    private Optional<Integer> topN;

    private Optional<Double> threshold;

    private Optional<Integer> topK;

    private Optional<Double> deltaThreshold;

    private Optional<Integer> maxIterations;

    private Optional<Integer> randomJoins;

    private Optional<String> initialSampler;

    /**
     * Filled from the "username" key rather than a key named after the field; toMap and the
     * Builder also use "username".
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    /**
     * Holds the result of ConcurrencyConfig.parse applied to the raw "concurrency" entry; toMap
     * turns it back through ConcurrencyConfig.render.
     */
    private Concurrency concurrency;

    private JobId jobId;

    private String graphName;

    private Optional<Long> randomSeed;

    private String modelName;

    /**
     * Comes from the constructor argument, not from the map, so it appears in neither configKeys
     * nor toMap and has its own setter on the Builder.
     */
    private String modelUser;

    public LinkPredictionPredictPipelineStreamConfigImpl(@NotNull String modelUser,
            @NotNull CypherMapAccess config) {
        // Every parse and validation failure lands here, so the caller sees all bad arguments from
        // one call instead of only the first.
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            this.sampleRate = config.getDouble("sampleRate", LinkPredictionPredictPipelineStreamConfig.super.sampleRate());
            CypherMapAccess.validateDoubleRange("sampleRate",sampleRate,0.0D,1.0D,false,true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // Each key sits in its own try block: a failure records the error, leaves that field at
        // its Java default (null for object fields), and parsing moves on to the next key.
        try {
            this.sourceNodeLabel = CypherMapAccess.failOnNull("sourceNodeLabel", config.getOptional("sourceNodeLabel",String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.targetNodeLabel = CypherMapAccess.failOnNull("targetNodeLabel", config.getOptional("targetNodeLabel",String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", LinkPredictionPredictPipelineStreamConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.topN = CypherMapAccess.failOnNull("topN", config.getOptional("topN",Integer.class));
            // The range check runs only when topN is present; an absent topN is never validated.
            // Its lower bound is 1, as for topK and maxIterations.
            this.topN.ifPresent( topN  -> {
                CypherMapAccess.validateIntegerRange("topN",topN,1,Integer.MAX_VALUE,true,true);
            });
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.threshold = CypherMapAccess.failOnNull("threshold", config.getOptional("threshold",Double.class));
            this.threshold.ifPresent( threshold  -> {
                // Same bounds as sampleRate, 0.0 and 1.0, but the first flag passed here is true
                // where sampleRate passes false.
                CypherMapAccess.validateDoubleRange("threshold",threshold,0.0D,1.0D,true,true);
            });
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.topK = CypherMapAccess.failOnNull("topK", config.getOptional("topK",Integer.class));
            this.topK.ifPresent( topK  -> {
                CypherMapAccess.validateIntegerRange("topK",topK,1,Integer.MAX_VALUE,true,true);
            });
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.deltaThreshold = CypherMapAccess.failOnNull("deltaThreshold", config.getOptional("deltaThreshold",Double.class));
            this.deltaThreshold.ifPresent( deltaThreshold  -> {
                CypherMapAccess.validateDoubleRange("deltaThreshold",deltaThreshold,0.0D,1.0D,true,true);
            });
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.maxIterations = CypherMapAccess.failOnNull("maxIterations", config.getOptional("maxIterations",Integer.class));
            this.maxIterations.ifPresent( maxIterations  -> {
                CypherMapAccess.validateIntegerRange("maxIterations",maxIterations,1,Integer.MAX_VALUE,true,true);
            });
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.randomJoins = CypherMapAccess.failOnNull("randomJoins", config.getOptional("randomJoins",Integer.class));
            this.randomJoins.ifPresent( randomJoins  -> {
                // randomJoins uses lower bound 0, where topN, topK and maxIterations use 1.
                CypherMapAccess.validateIntegerRange("randomJoins",randomJoins,0,Integer.MAX_VALUE,true,true);
            });
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.initialSampler = CypherMapAccess.failOnNull("initialSampler", config.getOptional("initialSampler",String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // BaseConfig::trim is mapped over the Optional, so it runs only when a username was
            // supplied.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username",String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", LinkPredictionPredictPipelineStreamConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", LinkPredictionPredictPipelineStreamConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId",String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret",String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant",String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw entry is fetched as Object, with the interface default as fallback, and
            // handed to ConcurrencyConfig.parse; an IllegalArgumentException from parse is
            // recorded like any other.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", LinkPredictionPredictPipelineStreamConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Same pattern as concurrency: fetched as Object with the interface default as
            // fallback, then converted by JobId.parse.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", LinkPredictionPredictPipelineStreamConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // graphName and modelName are read with requireString and get no default; modelName
            // also passes through ModelConfig.validateName before it is stored.
            this.graphName = CypherMapAccess.failOnNull("graphName", config.requireString("graphName"));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed",Long.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // modelUser is the constructor argument rather than a map entry, but it goes through
            // the same failOnNull call and the same error recording.
            this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // The cross-field checks run only after every field has been attempted, because they read
        // several parsed fields together. A field whose parsing failed is still null, so these
        // checks can throw a NullPointerException; that exception is dropped unrecorded, and the
        // field's own parse error stays the reported one.
        try {
            validateParameterCombinations();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
        }
        // Attempted even when the combination check above failed, so both kinds of problem can be
        // reported together.
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
        }
        try {
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
        }
        if (!errors.isEmpty()) {
            // A lone error is rethrown unchanged, so it keeps its own message and stack trace.
            if (errors.size() == 1) throw errors.get(0);
            // With two errors "a" and "b" the message reads the header, a line separator and four
            // tabs, then "a", another separator and four tabs, then "b"; the final joining
            // argument is empty, so no text follows the last message.
            String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            // The originals are attached as suppressed exceptions, so each one's stack trace can
            // still be reached from the combined exception.
            errors.forEach(error  -> combinedError.addSuppressed(error));
            throw combinedError;
        }
    }

    /**
     * Every getter returns the value fixed by the constructor; no method in this class assigns
     * these fields afterwards.
     */
    @Override
    public double sampleRate() {
        return this.sampleRate;
    }

    @Override
    public Optional<String> sourceNodeLabel() {
        return this.sourceNodeLabel;
    }

    @Override
    public Optional<String> targetNodeLabel() {
        return this.targetNodeLabel;
    }

    @Override
    public List<String> relationshipTypes() {
        return this.relationshipTypes;
    }

    @Override
    public Optional<Integer> topN() {
        return this.topN;
    }

    @Override
    public Optional<Double> threshold() {
        return this.threshold;
    }

    @Override
    public Optional<Integer> topK() {
        return this.topK;
    }

    @Override
    public Optional<Double> deltaThreshold() {
        return this.deltaThreshold;
    }

    @Override
    public Optional<Integer> maxIterations() {
        return this.maxIterations;
    }

    @Override
    public Optional<Integer> randomJoins() {
        return this.randomJoins;
    }

    @Override
    public Optional<String> initialSampler() {
        return this.initialSampler;
    }

    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
        // Collects failures the same way the constructor does, so one call reports every mismatch
        // between the arguments and the given graph store, labels and relationship types.
        ArrayList<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
        // The four checks run in a fixed order: source label, target label, relationship types,
        // node labels. Each one is attempted even when an earlier one failed. Only
        // IllegalArgumentException is caught, so any other exception type propagates at once.
        try {
            this.validateSourceNodeLabel(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        try {
            this.validateTargetNodeLabel(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        try {
            this.validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        try {
            this.validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        if (!graphStoreErrors.isEmpty()) {
            // Uses the same header and layout as the constructor, so the message text alone does
            // not show which of the two phases failed.
            if (graphStoreErrors.size() == 1) throw graphStoreErrors.get(0);
            String combinedGraphStoreErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedGraphStoreError = new IllegalArgumentException(combinedGraphStoreErrorMsg);
            graphStoreErrors.forEach(error  -> combinedGraphStoreError.addSuppressed(error));
            throw combinedGraphStoreError;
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
        // LinkedHashMap keeps insertion order, so keys come out in the order configKeys lists
        // them, and absent optional values are left out rather than written as null.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("sampleRate",sampleRate());
        sourceNodeLabel().ifPresent( sourceNodeLabel  -> map.put("sourceNodeLabel",sourceNodeLabel));
        targetNodeLabel().ifPresent( targetNodeLabel  -> map.put("targetNodeLabel",targetNodeLabel));
        map.put("relationshipTypes",relationshipTypes());
        topN().ifPresent( topN  -> map.put("topN",topN));
        threshold().ifPresent( threshold  -> map.put("threshold",threshold));
        topK().ifPresent( topK  -> map.put("topK",topK));
        deltaThreshold().ifPresent( deltaThreshold  -> map.put("deltaThreshold",deltaThreshold));
        maxIterations().ifPresent( maxIterations  -> map.put("maxIterations",maxIterations));
        randomJoins().ifPresent( randomJoins  -> map.put("randomJoins",randomJoins));
        initialSampler().ifPresent( initialSampler  -> map.put("initialSampler",initialSampler));
        // Written under "username", the key the constructor reads, not under the getter's name.
        usernameOverride().ifPresent( username  -> map.put("username",username));
        map.put("sudo",sudo());
        map.put("logProgress",logProgress());
        clientId().ifPresent( clientId  -> map.put("clientId",clientId));
        clientSecret().ifPresent( clientSecret  -> map.put("clientSecret",clientSecret));
        tenant().ifPresent( tenant  -> map.put("tenant",tenant));
        // concurrency and jobId are written in the rendered forms produced by
        // ConcurrencyConfig.render and JobId.asString, not as the stored objects.
        map.put("concurrency",ConcurrencyConfig.render(concurrency()));
        map.put("jobId",JobId.asString(jobId()));
        map.put("graphName",graphName());
        randomSeed().ifPresent( randomSeed  -> map.put("randomSeed",randomSeed));
        // modelUser is not written, since it never came from the map.
        map.put("modelName",modelName());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // The 22 keys the constructor reads from the map, in the same order toMap writes them;
        // modelUser is not among them.
        return Arrays.asList("sampleRate","sourceNodeLabel","targetNodeLabel","relationshipTypes","topN","threshold","topK","deltaThreshold","maxIterations","randomJoins","initialSampler","username","sudo","logProgress","clientId","clientSecret","tenant","concurrency","jobId","graphName","randomSeed","modelName");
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
    public Optional<Long> randomSeed() {
        return this.randomSeed;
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
     * Collects argument values in a map under the keys the constructor reads. Nothing is validated
     * until build runs the whole constructor, so a bad value shows up only then, as the
     * constructor's exception.
     */
    public static final class Builder {
        private final Map<String, Object> config;

        /**
         * Kept outside the map because the constructor takes it as a separate argument; it stays
         * null until modelUser is called.
         */
        @NotNull
        private String modelUser;

        /**
         * Copies every value of an existing config, modelUser included, so a caller can change a
         * few settings and build again. Optional-typed values go through the Optional overloads,
         * so empty ones leave their keys unset.
         */
        public static Builder from(LinkPredictionPredictPipelineStreamConfig baseConfig) {
            Builder builder = new Builder();
            builder.sampleRate(baseConfig.sampleRate());
            builder.sourceNodeLabel(baseConfig.sourceNodeLabel());
            builder.targetNodeLabel(baseConfig.targetNodeLabel());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.topN(baseConfig.topN());
            builder.threshold(baseConfig.threshold());
            builder.topK(baseConfig.topK());
            builder.deltaThreshold(baseConfig.deltaThreshold());
            builder.maxIterations(baseConfig.maxIterations());
            builder.randomJoins(baseConfig.randomJoins());
            builder.initialSampler(baseConfig.initialSampler());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.graphName(baseConfig.graphName());
            builder.randomSeed(baseConfig.randomSeed());
            builder.modelName(baseConfig.modelName());
            builder.modelUser(baseConfig.modelUser());
            return builder;
        }

        public Builder() {
            // A key set twice keeps only the last value put, because each setter simply overwrites
            // its map entry.
            this.config = new HashMap<>();
        }

        public Builder modelUser(String modelUser) {
            this.modelUser = modelUser;
            return this;
        }

        public Builder sampleRate(double sampleRate) {
            config.put("sampleRate",sampleRate);
            return this;
        }

        public Builder sourceNodeLabel(String sourceNodeLabel) {
            config.put("sourceNodeLabel",sourceNodeLabel);
            return this;
        }

        /**
         * Writes only when a value is present, so an empty Optional leaves any earlier value in
         * place: topN(5) followed by topN(Optional.empty()) still builds with topN 5.
         */
        public Builder sourceNodeLabel(Optional<String> sourceNodeLabel) {
            sourceNodeLabel.ifPresent(actualsourceNodeLabel -> config.put("sourceNodeLabel", actualsourceNodeLabel));
            return this;
        }

        public Builder targetNodeLabel(String targetNodeLabel) {
            config.put("targetNodeLabel",targetNodeLabel);
            return this;
        }

        public Builder targetNodeLabel(Optional<String> targetNodeLabel) {
            targetNodeLabel.ifPresent(actualtargetNodeLabel -> config.put("targetNodeLabel", actualtargetNodeLabel));
            return this;
        }

        public Builder relationshipTypes(List<String> relationshipTypes) {
            config.put("relationshipTypes",relationshipTypes);
            return this;
        }

        /**
         * The plain overloads put their argument as given, null included, which stores the key
         * with a null value, unlike the Optional overloads, which leave the key out.
         */
        public Builder topN(Integer topN) {
            config.put("topN",topN);
            return this;
        }

        public Builder topN(Optional<Integer> topN) {
            topN.ifPresent(actualtopN -> config.put("topN", actualtopN));
            return this;
        }

        public Builder threshold(Double threshold) {
            config.put("threshold",threshold);
            return this;
        }

        public Builder threshold(Optional<Double> threshold) {
            threshold.ifPresent(actualthreshold -> config.put("threshold", actualthreshold));
            return this;
        }

        public Builder topK(Integer topK) {
            config.put("topK",topK);
            return this;
        }

        public Builder topK(Optional<Integer> topK) {
            topK.ifPresent(actualtopK -> config.put("topK", actualtopK));
            return this;
        }

        public Builder deltaThreshold(Double deltaThreshold) {
            config.put("deltaThreshold",deltaThreshold);
            return this;
        }

        public Builder deltaThreshold(Optional<Double> deltaThreshold) {
            deltaThreshold.ifPresent(actualdeltaThreshold -> config.put("deltaThreshold", actualdeltaThreshold));
            return this;
        }

        public Builder maxIterations(Integer maxIterations) {
            config.put("maxIterations",maxIterations);
            return this;
        }

        public Builder maxIterations(Optional<Integer> maxIterations) {
            maxIterations.ifPresent(actualmaxIterations -> config.put("maxIterations", actualmaxIterations));
            return this;
        }

        public Builder randomJoins(Integer randomJoins) {
            config.put("randomJoins",randomJoins);
            return this;
        }

        public Builder randomJoins(Optional<Integer> randomJoins) {
            randomJoins.ifPresent(actualrandomJoins -> config.put("randomJoins", actualrandomJoins));
            return this;
        }

        public Builder initialSampler(String initialSampler) {
            config.put("initialSampler",initialSampler);
            return this;
        }

        public Builder initialSampler(Optional<String> initialSampler) {
            initialSampler.ifPresent(actualinitialSampler -> config.put("initialSampler", actualinitialSampler));
            return this;
        }

        public Builder usernameOverride(String usernameOverride) {
            // Stored under "username", the key the constructor reads to fill usernameOverride.
            config.put("username",usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(actualusernameOverride -> config.put("username", actualusernameOverride));
            return this;
        }

        public Builder sudo(boolean sudo) {
            config.put("sudo",sudo);
            return this;
        }

        public Builder logProgress(boolean logProgress) {
            config.put("logProgress",logProgress);
            return this;
        }

        public Builder clientId(String clientId) {
            config.put("clientId",clientId);
            return this;
        }

        public Builder clientId(Optional<String> clientId) {
            clientId.ifPresent(actualclientId -> config.put("clientId", actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            config.put("clientSecret",clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret", actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            config.put("tenant",tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(actualtenant -> config.put("tenant", actualtenant));
            return this;
        }

        /**
         * Typed as Object because the constructor fetches this entry as Object and leaves
         * conversion to ConcurrencyConfig.parse.
         */
        public Builder concurrency(Object concurrency) {
            config.put("concurrency",concurrency);
            return this;
        }

        /**
         * Typed as Object for the same reason: the constructor hands the raw entry to JobId.parse.
         */
        public Builder jobId(Object jobId) {
            config.put("jobId",jobId);
            return this;
        }

        public Builder graphName(String graphName) {
            config.put("graphName",graphName);
            return this;
        }

        public Builder randomSeed(Long randomSeed) {
            config.put("randomSeed",randomSeed);
            return this;
        }

        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed", actualrandomSeed));
            return this;
        }

        public Builder modelName(String modelName) {
            config.put("modelName",modelName);
            return this;
        }

        public LinkPredictionPredictPipelineStreamConfig build() {
            // The map is wrapped as CypherMapAccess and passed to the constructor together with
            // modelUser, so built configs go through every check of the parsing path.
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new LinkPredictionPredictPipelineStreamConfigImpl(
                this.modelUser,
                config
            );
        }
    }
}
