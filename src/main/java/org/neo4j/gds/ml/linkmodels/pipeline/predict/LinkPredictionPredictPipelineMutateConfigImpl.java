/*
 * Reads user-supplied settings from a CypherMapAccess into typed fields. Optional keys fall back
 * to the interface's default methods or to empty Optionals, and graphName, modelName and
 * mutateRelationshipType are read with requireString. The constructor tries each key on its own
 * and collects every IllegalArgumentException. It then runs the interface's cross-field checks and
 * throws one error that covers all problems. graphStoreValidation uses the same collect-then-throw
 * pattern for checks against a concrete graph store; the constructor does not run it, so it is a
 * separate call. toMap and configKeys expose the settings again as map keys, and the nested
 * Builder fills such a map and passes it through the same constructor, so values built in code go
 * through the same validation as user input.
 */
package org.neo4j.gds.ml.linkmodels.pipeline.predict;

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
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.model.ModelConfig;

public final class LinkPredictionPredictPipelineMutateConfigImpl implements LinkPredictionPredictPipelineMutateConfig {
    private String mutateProperty;

    /**
     * Primitive, so it stays 0.0 if its read below fails, whereas object-typed fields stay null in
     * that case.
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

    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Concurrency concurrency;

    private JobId jobId;

    private String graphName;

    private Optional<Long> randomSeed;

    private String modelName;

    private String modelUser;

    private String mutateRelationshipType;

    public LinkPredictionPredictPipelineMutateConfigImpl(@NotNull String modelUser,
        @NotNull CypherMapAccess config) {
        // Each key is read in its own try block, so one bad value does not stop the others from
        // being checked; failures go only into this list until the end of the constructor.
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            // A missing key takes the interface's default value; the result still goes through
            // failOnNull with its key name, as every object-typed field here does.
            this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", config.getString("mutateProperty", LinkPredictionPredictPipelineMutateConfig.super.mutateProperty()));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.sampleRate = config.getDouble("sampleRate", LinkPredictionPredictPipelineMutateConfig.super.sampleRate());
            // Range-checked against 0 to 1 after reading; the flags here are false then true,
            // while threshold and deltaThreshold pass true for both, so sampleRate's lower bound
            // is handled differently from theirs.
            CypherMapAccess.validateDoubleRange("sampleRate", this.sampleRate, 0.0d, 1.0d, false, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // An absent key gives an empty Optional, not a default; the same holds for every field
            // read with getOptional.
            this.sourceNodeLabel = CypherMapAccess.failOnNull("sourceNodeLabel", config.getOptional("sourceNodeLabel", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.targetNodeLabel = CypherMapAccess.failOnNull("targetNodeLabel", config.getOptional("targetNodeLabel", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // getChecked receives only the raw List class, so it is given no element type to check
            // against; the default list comes from the interface.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", LinkPredictionPredictPipelineMutateConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.topN = CypherMapAccess.failOnNull("topN", config.getOptional("topN", Integer.class));
            // The range check runs only when a value is present, so an absent topN is never
            // compared to the bounds. The lower bound is 1, so a topN of 0 is rejected here and
            // its error joins the list.
            this.topN.ifPresent(topN -> CypherMapAccess.validateIntegerRange("topN", topN, 1, Integer.MAX_VALUE, true, true));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.threshold = CypherMapAccess.failOnNull("threshold", config.getOptional("threshold", Double.class));
            // Same 0 to 1 bounds as sampleRate but with both flags set; a threshold of 1.5 fails,
            // while an absent threshold is never checked.
            this.threshold.ifPresent(threshold -> CypherMapAccess.validateDoubleRange("threshold", threshold, 0.0d, 1.0d, true, true));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.topK = CypherMapAccess.failOnNull("topK", config.getOptional("topK", Integer.class));
            // Like topN, the lower bound is 1, so topK 0 fails.
            this.topK.ifPresent(topK -> CypherMapAccess.validateIntegerRange("topK", topK, 1, Integer.MAX_VALUE, true, true));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.deltaThreshold = CypherMapAccess.failOnNull("deltaThreshold", config.getOptional("deltaThreshold", Double.class));
            // Checked the same way as threshold, only when present.
            this.deltaThreshold.ifPresent(deltaThreshold -> CypherMapAccess.validateDoubleRange("deltaThreshold", deltaThreshold, 0.0d, 1.0d, true, true));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.maxIterations = CypherMapAccess.failOnNull("maxIterations", config.getOptional("maxIterations", Integer.class));
            // At least 1 when given; an absent value stays an empty Optional.
            this.maxIterations.ifPresent(maxIterations -> CypherMapAccess.validateIntegerRange("maxIterations", maxIterations, 1, Integer.MAX_VALUE, true, true));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.randomJoins = CypherMapAccess.failOnNull("randomJoins", config.getOptional("randomJoins", Integer.class));
            // randomJoins is the one integer field here whose lower bound is 0 rather than 1.
            this.randomJoins.ifPresent(randomJoins -> CypherMapAccess.validateIntegerRange("randomJoins", randomJoins, 0, Integer.MAX_VALUE, true, true));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.initialSampler = CypherMapAccess.failOnNull("initialSampler", config.getOptional("initialSampler", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The user-facing key is username, not usernameOverride; a present value is passed
            // through BaseConfig::trim before it is stored, and toMap and the Builder write it
            // back under username.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // If reading fails, the primitive field keeps Java's default false while the error is
            // recorded.
            this.sudo = config.getBool("sudo", LinkPredictionPredictPipelineMutateConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.logProgress = config.getBool("logProgress", LinkPredictionPredictPipelineMutateConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The raw value is read as any Object and converted by ConcurrencyConfig.parse, which
            // is why the Builder's concurrency setter takes Object and toMap writes it back with
            // ConcurrencyConfig.render.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", LinkPredictionPredictPipelineMutateConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // Handled like concurrency: read as Object, converted by JobId.parse, and written back
            // in toMap with JobId.asString.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", LinkPredictionPredictPipelineMutateConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // requireString gives graphName no interface default to fall back on; modelName and
            // mutateRelationshipType are read the same way.
            this.graphName = CypherMapAccess.failOnNull("graphName", config.requireString("graphName"));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The name passes through ModelConfig.validateName before it is stored, so its
            // failures are collected like any read error.
            this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // modelUser is the only value taken from a constructor argument rather than the map,
            // which is why configKeys and toMap have no entry for it.
            this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The required string is passed through validateMutateRelationshipTypeIdentifier
            // before it is stored.
            this.mutateRelationshipType = CypherMapAccess.failOnNull("mutateRelationshipType", MutateRelationshipConfig.validateMutateRelationshipTypeIdentifier(config.requireString("mutateRelationshipType")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The three interface checks run only after every field read has been attempted,
            // because they may read several fields at once. A field whose read failed is left
            // null, or 0.0 or false for primitives, so a NullPointerException from these checks is
            // discarded and only the field's own read error stays in the list.
            validateParameterCombinations();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {}

        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {}

        try {
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {}

        // With exactly one error, that exception is rethrown unchanged, keeping its own message
        // and stack.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            // Worked example: errors with messages A and B give the text "Multiple errors in
            // configuration arguments:", then a line separator and four tabs before A, then a line
            // separator and four tabs before B; no suffix is added.
            String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Each original exception is attached as suppressed, so its stack trace stays
            // reachable from the combined one.
            errors.forEach(error -> {
                combinedError.addSuppressed(error);
            });
            throw combinedError;
        }
    }

    @Override
    public String mutateProperty() {
        return this.mutateProperty;
    }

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
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes) {
        // These five checks need the graph store and the selected labels and types, so they run
        // only when this method is called. Each gets the same three arguments, and failures are
        // collected in the fixed call order below. Unlike the constructor, this method does not
        // catch NullPointerException.
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            validateSourceNodeLabel(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateTargetNodeLabel(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateMutateRelationships(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // Throws the same way as the constructor: one error unchanged, or several combined with
        // the same message layout and suppressed exceptions.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            errors.forEach(error -> {
                combinedError.addSuppressed(error);
            });
            throw combinedError;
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
    public Collection<String> configKeys() {
        // Lists 21 keys in the order the constructor reads them; username stands for
        // usernameOverride, and modelUser is absent because it never comes from the map.
        return Arrays.asList(
"mutateProperty", "sampleRate", "sourceNodeLabel", "targetNodeLabel", "relationshipTypes", "topN", "threshold", "topK", "deltaThreshold", "maxIterations", "randomJoins", "initialSampler", "username", "sudo", "logProgress", "concurrency", "jobId", "graphName", "randomSeed", "modelName", "mutateRelationshipType"
        );
    }

    @Override
    public Map<String, Object> toMap() {
        // LinkedHashMap keeps insertion order, so keys follow configKeys' order, except that empty
        // Optional fields are left out rather than stored as null.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("mutateProperty", mutateProperty());
        map.put("sampleRate", sampleRate());
        this.sourceNodeLabel().ifPresent(sourceNodeLabel -> map.put("sourceNodeLabel", sourceNodeLabel));
        this.targetNodeLabel().ifPresent(targetNodeLabel -> map.put("targetNodeLabel", targetNodeLabel));
        map.put("relationshipTypes", relationshipTypes());
        this.topN().ifPresent(topN -> map.put("topN", topN));
        this.threshold().ifPresent(threshold -> map.put("threshold", threshold));
        this.topK().ifPresent(topK -> map.put("topK", topK));
        this.deltaThreshold().ifPresent(deltaThreshold -> map.put("deltaThreshold", deltaThreshold));
        this.maxIterations().ifPresent(maxIterations -> map.put("maxIterations", maxIterations));
        this.randomJoins().ifPresent(randomJoins -> map.put("randomJoins", randomJoins));
        this.initialSampler().ifPresent(initialSampler -> map.put("initialSampler", initialSampler));
        this.usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        // Concurrency and jobId are converted with ConcurrencyConfig.render and JobId.asString,
        // the counterparts of the parse calls the constructor applies to these keys.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("graphName", graphName());
        this.randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        map.put("modelName", modelName());
        map.put("mutateRelationshipType", mutateRelationshipType());
        return map;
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

    @Override
    public String mutateRelationshipType() {
        return this.mutateRelationshipType;
    }

    /**
     * Starts from an empty map: unset optional keys take interface defaults or empty Optionals,
     * while graphName, modelName and mutateRelationshipType are read with requireString at build
     * time.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Holds values under the same key names the constructor reads; nothing is checked until
         * build.
         */
        private final Map<String, Object> config = new HashMap<>();

        @NotNull
        private String modelUser;

        /**
         * Copies each getter of an existing config into a new builder, including modelUser, so
         * changing a setter and calling build gives a revised copy that is validated again. Empty
         * Optionals leave their keys out. The Concurrency and JobId objects are put into the map
         * as they are, and the constructor's parse calls handle them.
         */
        public static Builder from(LinkPredictionPredictPipelineMutateConfig baseConfig) {
            Builder builder = new Builder();
            builder.mutateProperty(baseConfig.mutateProperty());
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
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.graphName(baseConfig.graphName());
            builder.randomSeed(baseConfig.randomSeed());
            builder.modelName(baseConfig.modelName());
            builder.modelUser(baseConfig.modelUser());
            builder.mutateRelationshipType(baseConfig.mutateRelationshipType());
            return builder;
        }

        public Builder modelUser(String modelUser) {
            this.modelUser = modelUser;
            return this;
        }

        public Builder mutateProperty(String mutateProperty) {
            this.config.put("mutateProperty", mutateProperty);
            return this;
        }

        public Builder sampleRate(double sampleRate) {
            this.config.put("sampleRate", sampleRate);
            return this;
        }

        /**
         * The plain setters store their argument even if it is null, while the Optional overloads
         * add the key only when a value is present.
         */
        public Builder sourceNodeLabel(String sourceNodeLabel) {
            this.config.put("sourceNodeLabel", sourceNodeLabel);
            return this;
        }

        /**
         * An empty Optional adds nothing and also leaves any value set earlier for this key in
         * place, since ifPresent never removes an entry.
         */
        public Builder sourceNodeLabel(Optional<String> sourceNodeLabel) {
            sourceNodeLabel.ifPresent(actualsourceNodeLabel -> this.config.put("sourceNodeLabel", actualsourceNodeLabel));
            return this;
        }

        public Builder targetNodeLabel(String targetNodeLabel) {
            this.config.put("targetNodeLabel", targetNodeLabel);
            return this;
        }

        public Builder targetNodeLabel(Optional<String> targetNodeLabel) {
            targetNodeLabel.ifPresent(actualtargetNodeLabel -> this.config.put("targetNodeLabel", actualtargetNodeLabel));
            return this;
        }

        public Builder relationshipTypes(List<String> relationshipTypes) {
            this.config.put("relationshipTypes", relationshipTypes);
            return this;
        }

        public Builder topN(Integer topN) {
            this.config.put("topN", topN);
            return this;
        }

        public Builder topN(Optional<Integer> topN) {
            topN.ifPresent(actualtopN -> this.config.put("topN", actualtopN));
            return this;
        }

        public Builder threshold(Double threshold) {
            this.config.put("threshold", threshold);
            return this;
        }

        public Builder threshold(Optional<Double> threshold) {
            threshold.ifPresent(actualthreshold -> this.config.put("threshold", actualthreshold));
            return this;
        }

        public Builder topK(Integer topK) {
            this.config.put("topK", topK);
            return this;
        }

        public Builder topK(Optional<Integer> topK) {
            topK.ifPresent(actualtopK -> this.config.put("topK", actualtopK));
            return this;
        }

        public Builder deltaThreshold(Double deltaThreshold) {
            this.config.put("deltaThreshold", deltaThreshold);
            return this;
        }

        public Builder deltaThreshold(Optional<Double> deltaThreshold) {
            deltaThreshold.ifPresent(actualdeltaThreshold -> this.config.put("deltaThreshold", actualdeltaThreshold));
            return this;
        }

        public Builder maxIterations(Integer maxIterations) {
            this.config.put("maxIterations", maxIterations);
            return this;
        }

        public Builder maxIterations(Optional<Integer> maxIterations) {
            maxIterations.ifPresent(actualmaxIterations -> this.config.put("maxIterations", actualmaxIterations));
            return this;
        }

        public Builder randomJoins(Integer randomJoins) {
            this.config.put("randomJoins", randomJoins);
            return this;
        }

        public Builder randomJoins(Optional<Integer> randomJoins) {
            randomJoins.ifPresent(actualrandomJoins -> this.config.put("randomJoins", actualrandomJoins));
            return this;
        }

        public Builder initialSampler(String initialSampler) {
            this.config.put("initialSampler", initialSampler);
            return this;
        }

        public Builder initialSampler(Optional<String> initialSampler) {
            initialSampler.ifPresent(actualinitialSampler -> this.config.put("initialSampler", actualinitialSampler));
            return this;
        }

        public Builder usernameOverride(String usernameOverride) {
            // Stored under username, the key the constructor reads, not under the method's name.
            this.config.put("username", usernameOverride);
            return this;
        }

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

        /**
         * Takes Object because the constructor converts whatever is stored with
         * ConcurrencyConfig.parse; from passes a Concurrency instance here.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Takes Object for the same reason as concurrency, with JobId.parse doing the conversion
         * in the constructor.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        public Builder graphName(String graphName) {
            this.config.put("graphName", graphName);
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

        public Builder modelName(String modelName) {
            this.config.put("modelName", modelName);
            return this;
        }

        public Builder mutateRelationshipType(String mutateRelationshipType) {
            this.config.put("mutateRelationshipType", mutateRelationshipType);
            return this;
        }

        public LinkPredictionPredictPipelineMutateConfig build() {
            // All validation runs here: the map is wrapped and handed to the constructor, so build
            // throws the same single or combined IllegalArgumentException as direct construction.
            // The builder is not cleared, so further setter calls followed by another build reuse
            // the earlier values.
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new LinkPredictionPredictPipelineMutateConfigImpl(modelUser, config);
        }
    }
}
