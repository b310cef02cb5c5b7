/*
 * Turns a Cypher-style parameter map into the settings for a node-similarity run that writes its
 * results back as relationships with a property. The constructor reads every key, using the
 * interface's default method when a key is absent, parses and range-checks it, and then runs
 * cross-field checks. All IllegalArgumentExceptions are gathered and thrown together, so one bad
 * key does not hide another. The Builder fills a plain map and sends it through that same
 * constructor. graphStoreValidation checks a loaded graph store with the same error gathering, and
 * toMap gives the settings back under the same keys.
 */
package org.neo4j.gds.similarity.nodesim;

import com.neo4j.gds.shaded.org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.WriteConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.config.WriteRelationshipConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Holds one parsed value per accepted key. Every field is set only in the constructor and read
 * back by a getter of the same name, except usernameOverride, which is stored under the key
 * "username".
 */
public final class NodeSimilarityWriteConfigImpl implements NodeSimilarityWriteConfig {
    private double similarityCutoff;
    private MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric;
    private int degreeCutoff;
    private int upperDegreeCutoff;
    private int topK;
    private int topN;
    private int bottomK;
    private int bottomN;
    private java.util.List<java.lang.String> relationshipTypes;
    private java.util.List<java.lang.String> nodeLabels;
    private java.util.Optional<java.lang.String> usernameOverride;
    private boolean sudo;
    private boolean logProgress;
    private int concurrency;
    private JobId jobId;
    private java.util.Optional<java.lang.String> relationshipWeightProperty;
    private java.lang.String writeProperty;
    private int writeConcurrency;
    private java.util.Optional<ArrowConnectionInfo> arrowConnectionInfo;
    private java.lang.String writeRelationshipType;

    @java.lang.SuppressWarnings("unchecked")
    public NodeSimilarityWriteConfigImpl(@NotNull CypherMapAccess config) {
        // Each key is read in its own try block so a failure is recorded and reading goes on. A
        // field whose read failed keeps its Java default (null, 0 or false) until the final throw.
        java.util.ArrayList<java.lang.IllegalArgumentException> errors = new java.util.ArrayList<>();
        try {
            // The fallback comes from the interface's own default method, so defaults are defined
            // once on NodeSimilarityWriteConfig and not here.
            this.similarityCutoff = config.getDouble("similarityCutoff", NodeSimilarityWriteConfig.super.similarityCutoff());
            // The cutoff must fall between 0.0 and 1.0. For example 0.5 passes and 1.2 adds an
            // error, while the field still holds 1.2 until the constructor throws.
            CypherMapAccess.validateDoubleRange("similarityCutoff", this.similarityCutoff, 0.0D, 1.0D, true, true);
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The metric is taken as a raw Object, with the interface default as the fallback, and
            // turned into a computer builder by MetricSimilarityComputer.parse. failOnNull rejects
            // a null parse result and names the key in the error.
            this.similarityMetric = CypherMapAccess.failOnNull("similarityMetric", MetricSimilarityComputer.parse(config.getChecked("similarityMetric", (java.lang.Object)NodeSimilarityWriteConfig.super.similarityMetric(), java.lang.Object.class)));
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.degreeCutoff = config.getInt("degreeCutoff", NodeSimilarityWriteConfig.super.degreeCutoff());
            // degreeCutoff must be at least 1. A value of 0 ends up in the error list rather than
            // stopping the reading of the remaining keys.
            CypherMapAccess.validateIntegerRange("degreeCutoff", this.degreeCutoff, 1, Integer.MAX_VALUE, true, true);
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // upperDegreeCutoff has the same lower bound of 1. Nothing in this constructor
            // compares it with degreeCutoff.
            this.upperDegreeCutoff = config.getInt("upperDegreeCutoff", NodeSimilarityWriteConfig.super.upperDegreeCutoff());
            CypherMapAccess.validateIntegerRange("upperDegreeCutoff", this.upperDegreeCutoff, 1, Integer.MAX_VALUE, true, true);
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.topK = config.getInt("topK", NodeSimilarityWriteConfig.super.topK());
            // topK starts at 1, while topN and bottomN below accept 0.
            CypherMapAccess.validateIntegerRange("topK", this.topK, 1, Integer.MAX_VALUE, true, true);
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.topN = config.getInt("topN", NodeSimilarityWriteConfig.super.topN());
            CypherMapAccess.validateIntegerRange("topN", this.topN, 0, Integer.MAX_VALUE, true, true);
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.bottomK = config.getInt("bottomK", NodeSimilarityWriteConfig.super.bottomK());
            CypherMapAccess.validateIntegerRange("bottomK", this.bottomK, 1, Integer.MAX_VALUE, true, true);
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.bottomN = config.getInt("bottomN", NodeSimilarityWriteConfig.super.bottomN());
            CypherMapAccess.validateIntegerRange("bottomN", this.bottomN, 0, Integer.MAX_VALUE, true, true);
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // getChecked only ensures the value is a List. Because of erasure, the cast to
            // List<String> does not check the elements at runtime.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", (java.util.List<java.lang.String>)config.getChecked("relationshipTypes", NodeSimilarityWriteConfig.super.relationshipTypes(), java.util.List.class));
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", (java.util.List<java.lang.String>)config.getChecked("nodeLabels", NodeSimilarityWriteConfig.super.nodeLabels(), java.util.List.class));
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // "username" has no default. getOptional yields an empty Optional when the key is
            // absent, and when it is present the value is passed through BaseConfig::trim before
            // being stored.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", java.lang.String.class).map(BaseConfig::trim));
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", NodeSimilarityWriteConfig.super.sudo());
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", NodeSimilarityWriteConfig.super.logProgress());
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // concurrency gets no range check here; validateConcurrency below handles it once
            // every field is assigned.
            this.concurrency = config.getInt("concurrency", NodeSimilarityWriteConfig.super.concurrency());
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // jobId is read as an Object and converted by JobId.parse. When the key is absent, the
            // interface default goes through the same parse.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", NodeSimilarityWriteConfig.super.jobId(), java.lang.Object.class)));
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // This Optional is left empty when the key is absent.
            // validateRelationshipWeightProperty and relationshipWeightValidation work from it
            // later.
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", java.lang.String.class));
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // requireString has no fallback, so a missing "writeProperty" becomes a recorded
            // error. The name is then passed through WritePropertyConfig.validatePropertyName.
            this.writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.writeConcurrency = config.getInt("writeConcurrency", NodeSimilarityWriteConfig.super.writeConcurrency());
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The connection info is parsed only when the key is present; otherwise the field is
            // an empty Optional.
            this.arrowConnectionInfo = CypherMapAccess.failOnNull("arrowConnectionInfo", config.getOptional("arrowConnectionInfo", java.lang.Object.class).map(WriteConfig.ArrowConnectionInfo::parse));
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // writeRelationshipType is required just like writeProperty, and its value is checked
            // by validateRelationshipTypeName.
            this.writeRelationshipType = CypherMapAccess.failOnNull("writeRelationshipType", WriteRelationshipConfig.validateRelationshipTypeName(config.requireString("writeRelationshipType")));
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The cross-field checks run only after every field has been read, because they read
            // several fields at once. A NullPointerException from a field left null by an earlier
            // failed read is dropped, since that read's error is already in the list.
            this.validate();
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        } catch(java.lang.NullPointerException e) {
        }
        try {
            this.validateConcurrency();
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        } catch(java.lang.NullPointerException e) {
        }
        try {
            this.validateRelationshipWeightProperty();
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        } catch(java.lang.NullPointerException e) {
        }
        try {
            // validateWriteConcurrency runs last among the four checks. It follows the same rule:
            // an IllegalArgumentException is recorded and a NullPointerException is ignored.
            this.validateWriteConcurrency();
        } catch(java.lang.IllegalArgumentException e) {
            errors.add(e);
        } catch(java.lang.NullPointerException e) {
        }
        // A single error is rethrown unchanged. Two or more are merged: with messages "a" and "b"
        // the text is the header line, then "a" and "b", each on its own line after four tabs, and
        // the originals are attached as suppressed exceptions.
        if(!errors.isEmpty()) {
            if(errors.size() == 1) throw errors.get(0);
            java.lang.String combinedErrorMsg = errors.stream().map(java.lang.Throwable::getMessage).collect(java.util.stream.Collectors.joining(java.lang.System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + java.lang.System.lineSeparator() + "\t\t\t\t", ""));
            java.lang.IllegalArgumentException combinedError = new java.lang.IllegalArgumentException(combinedErrorMsg);
            errors.forEach((e) -> combinedError.addSuppressed(e));
            throw combinedError;
        }
    }

    @java.lang.Override
    public double similarityCutoff() {
        return this.similarityCutoff;
    }

    @java.lang.Override
    public MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric() {
        return this.similarityMetric;
    }

    @java.lang.Override
    public int degreeCutoff() {
        return this.degreeCutoff;
    }

    @java.lang.Override
    public int upperDegreeCutoff() {
        return this.upperDegreeCutoff;
    }

    @java.lang.Override
    public int topK() {
        return this.topK;
    }

    @java.lang.Override
    public int topN() {
        return this.topN;
    }

    @java.lang.Override
    public int bottomK() {
        return this.bottomK;
    }

    @java.lang.Override
    public int bottomN() {
        return this.bottomN;
    }

    @java.lang.Override
    public java.util.List<java.lang.String> relationshipTypes() {
        return this.relationshipTypes;
    }

    @java.lang.Override
    public java.util.List<java.lang.String> nodeLabels() {
        return this.nodeLabels;
    }

    @java.lang.Override
    public void graphStoreValidation(GraphStore graphStore, java.util.Collection<NodeLabel> selectedLabels, java.util.Collection<RelationshipType> selectedRelationshipTypes) {
        java.util.ArrayList<java.lang.IllegalArgumentException> errors_ = new java.util.ArrayList<>();
        try {
            this.validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(java.lang.IllegalArgumentException e) {
            errors_.add(e);
        }
        try {
            this.validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(java.lang.IllegalArgumentException e) {
            errors_.add(e);
        }
        try {
            this.relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(java.lang.IllegalArgumentException e) {
            errors_.add(e);
        }
        try {
            this.validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch(java.lang.IllegalArgumentException e) {
            errors_.add(e);
        }
        if(!errors_.isEmpty()) {
            // When exactly one check failed, its exception is thrown as it is, not wrapped, so
            // callers see its original type and message.
            if(errors_.size() == 1) throw errors_.get(0);
            java.lang.String combinedErrorMsg_ = errors_.stream().map(java.lang.Throwable::getMessage).collect(java.util.stream.Collectors.joining(java.lang.System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + java.lang.System.lineSeparator() + "\t\t\t\t", ""));
            java.lang.IllegalArgumentException combinedError_ = new java.lang.IllegalArgumentException(combinedErrorMsg_);
            errors_.forEach((e_) -> combinedError_.addSuppressed(e_));
            throw combinedError_;
        }
    }

    @java.lang.Override
    public java.util.Optional<java.lang.String> usernameOverride() {
        return this.usernameOverride;
    }

    @java.lang.Override
    public boolean sudo() {
        return this.sudo;
    }

    @java.lang.Override
    public boolean logProgress() {
        return this.logProgress;
    }

    @java.lang.Override
    public java.util.Collection<java.lang.String> configKeys() {
        // Lists the 20 map keys the constructor reads, in the order it reads them. Note "username"
        // and not "usernameOverride", and no key for any derived value.
        return java.util.Arrays.asList("similarityCutoff", "similarityMetric", "degreeCutoff", "upperDegreeCutoff", "topK", "topN", "bottomK", "bottomN", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "concurrency", "jobId", "relationshipWeightProperty", "writeProperty", "writeConcurrency", "arrowConnectionInfo", "writeRelationshipType");
    }

    @java.lang.Override
    public java.util.Map<java.lang.String, java.lang.Object> toMap() {
        // A LinkedHashMap keeps insertion order, so the output lists keys in the same order as
        // configKeys.
        java.util.Map<java.lang.String, java.lang.Object> map = new java.util.LinkedHashMap<>();
        map.put("similarityCutoff", this.similarityCutoff());
        // The metric, jobId and connection info are stored after conversion by their render,
        // asString and toMap helpers rather than as the objects held in the fields.
        map.put("similarityMetric", MetricSimilarityComputer.render(this.similarityMetric()));
        map.put("degreeCutoff", this.degreeCutoff());
        map.put("upperDegreeCutoff", this.upperDegreeCutoff());
        map.put("topK", this.topK());
        map.put("topN", this.topN());
        map.put("bottomK", this.bottomK());
        map.put("bottomN", this.bottomN());
        map.put("relationshipTypes", this.relationshipTypes());
        map.put("nodeLabels", this.nodeLabels());
        // Empty Optionals add no entry at all, so the key is missing from the map rather than
        // present with a null value.
        this.usernameOverride().ifPresent((username) -> map.put("username", username));
        map.put("sudo", this.sudo());
        map.put("logProgress", this.logProgress());
        map.put("concurrency", this.concurrency());
        map.put("jobId", JobId.asString(this.jobId()));
        // The weight property is added only when set, as with username above and
        // arrowConnectionInfo below.
        this.relationshipWeightProperty().ifPresent((relationshipWeightProperty) -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        map.put("writeProperty", this.writeProperty());
        map.put("writeConcurrency", this.writeConcurrency());
        this.arrowConnectionInfo().ifPresent((arrowConnectionInfo) -> map.put("arrowConnectionInfo", WriteConfig.ArrowConnectionInfo.toMap(arrowConnectionInfo)));
        map.put("writeRelationshipType", this.writeRelationshipType());
        return map;
    }

    @java.lang.Override
    public int concurrency() {
        return this.concurrency;
    }

    @java.lang.Override
    public JobId jobId() {
        return this.jobId;
    }

    @java.lang.Override
    public java.util.Optional<java.lang.String> relationshipWeightProperty() {
        return this.relationshipWeightProperty;
    }

    @java.lang.Override
    public java.lang.String writeProperty() {
        return this.writeProperty;
    }

    @java.lang.Override
    public int writeConcurrency() {
        return this.writeConcurrency;
    }

    @java.lang.Override
    public java.util.Optional<ArrowConnectionInfo> arrowConnectionInfo() {
        return this.arrowConnectionInfo;
    }

    @java.lang.Override
    public java.lang.String writeRelationshipType() {
        return this.writeRelationshipType;
    }

    /**
     * Returns an empty Builder. Every key not set on it falls back to the interface default at
     * build time, except writeProperty and writeRelationshipType, which have no fallback.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Values gather under the same keys the constructor reads. Nothing is parsed or validated
         * until build, so a bad value fails only there.
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every getter of an existing config into a new Builder, so a caller can change a
         * few keys and build a modified copy. The original config object is not touched.
         */
        public static Builder from(NodeSimilarityWriteConfig baseConfig) {
            Builder builder = new Builder();
            builder.similarityCutoff(baseConfig.similarityCutoff());
            // The parsed metric builder goes in as an Object. At build time the constructor hands
            // it to MetricSimilarityComputer.parse.
            builder.similarityMetric(baseConfig.similarityMetric());
            builder.degreeCutoff(baseConfig.degreeCutoff());
            builder.upperDegreeCutoff(baseConfig.upperDegreeCutoff());
            builder.topK(baseConfig.topK());
            builder.topN(baseConfig.topN());
            builder.bottomK(baseConfig.bottomK());
            builder.bottomN(baseConfig.bottomN());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.nodeLabels(baseConfig.nodeLabels());
            // This call picks the Optional overload, so an absent username adds no "username"
            // entry.
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.concurrency(baseConfig.concurrency());
            // The JobId object itself is stored and then goes through JobId.parse again at build
            // time.
            builder.jobId(baseConfig.jobId());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.writeProperty(baseConfig.writeProperty());
            builder.writeConcurrency(baseConfig.writeConcurrency());
            // The cast picks the Object overload, not the Optional one, so the Optional itself is
            // stored as the map value for "arrowConnectionInfo", even when it is empty.
            builder.arrowConnectionInfo((Object) baseConfig.arrowConnectionInfo());
            builder.writeRelationshipType(baseConfig.writeRelationshipType());
            return builder;
        }

        public Builder similarityCutoff(double similarityCutoff) {
            config.put("similarityCutoff", similarityCutoff);
            return this;
        }

        public Builder similarityMetric(Object similarityMetric) {
            config.put("similarityMetric", similarityMetric);
            return this;
        }

        public Builder degreeCutoff(int degreeCutoff) {
            config.put("degreeCutoff", degreeCutoff);
            return this;
        }

        public Builder upperDegreeCutoff(int upperDegreeCutoff) {
            config.put("upperDegreeCutoff", upperDegreeCutoff);
            return this;
        }

        public Builder topK(int topK) {
            config.put("topK", topK);
            return this;
        }

        public Builder topN(int topN) {
            config.put("topN", topN);
            return this;
        }

        public Builder bottomK(int bottomK) {
            config.put("bottomK", bottomK);
            return this;
        }

        public Builder bottomN(int bottomN) {
            config.put("bottomN", bottomN);
            return this;
        }

        public Builder relationshipTypes(java.util.List<java.lang.String> relationshipTypes) {
            config.put("relationshipTypes", relationshipTypes);
            return this;
        }

        public Builder nodeLabels(java.util.List<java.lang.String> nodeLabels) {
            config.put("nodeLabels", nodeLabels);
            return this;
        }

        /**
         * Stores under "username", the key the constructor reads, not under the method's name.
         */
        public Builder usernameOverride(java.lang.String usernameOverride) {
            config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional leaves the map unchanged. It does not remove a username set earlier on
         * this Builder.
         */
        public Builder usernameOverride(java.util.Optional<java.lang.String> usernameOverride) {
            usernameOverride.ifPresent((actualusernameOverride) -> config.put("username", actualusernameOverride));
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

        public Builder concurrency(int concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Takes an Object because the constructor parses this key with JobId.parse and does not
         * require a JobId instance.
         */
        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder relationshipWeightProperty(java.lang.String relationshipWeightProperty) {
            config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        /**
         * Sets the key only when a value is present. An empty Optional keeps any earlier entry,
         * which matches how from copies an unset weight property.
         */
        public Builder relationshipWeightProperty(
            java.util.Optional<java.lang.String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent((actualrelationshipWeightProperty) -> config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
            return this;
        }

        public Builder writeProperty(java.lang.String writeProperty) {
            config.put("writeProperty", writeProperty);
            return this;
        }

        public Builder writeConcurrency(int writeConcurrency) {
            config.put("writeConcurrency", writeConcurrency);
            return this;
        }

        /**
         * Stores whatever Object is given. The constructor later reads it with getOptional(...,
         * Object.class) and maps it through ArrowConnectionInfo.parse.
         */
        public Builder arrowConnectionInfo(Object arrowConnectionInfo) {
            config.put("arrowConnectionInfo", arrowConnectionInfo);
            return this;
        }

        /**
         * The Optional overload sets the key only when a value is present. It is not the one
         * picked by the cast in from.
         */
        public Builder arrowConnectionInfo(java.util.Optional<Object> arrowConnectionInfo) {
            arrowConnectionInfo.ifPresent((actualarrowConnectionInfo) -> config.put("arrowConnectionInfo", actualarrowConnectionInfo));
            return this;
        }

        /**
         * No default exists for this key, so a Builder that never calls this method fails at build
         * with an error naming writeRelationshipType.
         */
        public Builder writeRelationshipType(java.lang.String writeRelationshipType) {
            config.put("writeRelationshipType", writeRelationshipType);
            return this;
        }

        public NodeSimilarityWriteConfig build() {
            // Wraps the collected map and runs the full constructor, so build throws the same
            // single or merged IllegalArgumentException as direct construction. The Builder keeps
            // its map, so calling build again creates another config from the current entries.
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new NodeSimilarityWriteConfigImpl(config);
        }
    }
}
