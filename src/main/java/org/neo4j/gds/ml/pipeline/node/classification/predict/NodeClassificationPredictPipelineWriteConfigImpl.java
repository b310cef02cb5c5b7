/*
 * Turns a Cypher-style map plus a separately supplied model user into a typed configuration for
 * writing node classification predictions. The constructor parses each key on its own and collects
 * the failures, so one call reports every bad argument. A single failure is rethrown unchanged;
 * several are merged into one IllegalArgumentException. The accessors return the parsed fields,
 * toMap turns them back into an ordered map, and graphStoreValidation applies the same
 * collect-then-throw scheme to checks against a graph store. The Builder gathers raw values in a
 * map and feeds them through the same constructor, so built configs get identical validation.
 */
package org.neo4j.gds.ml.pipeline.node.classification.predict;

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
import org.neo4j.gds.config.WriteConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.model.ModelConfig;

public final class NodeClassificationPredictPipelineWriteConfigImpl implements NodeClassificationPredictPipelineWriteConfig {

    /**
     * Empty when the "predictedProbabilityProperty" key is absent, since it comes from
     * getOptional.
     */
    private Optional<String> predictedProbabilityProperty;

    private List<String> targetNodeLabels;

    private List<String> relationshipTypes;

    /**
     * Read from the "username" key rather than "usernameOverride", and trimmed with
     * BaseConfig::trim only when present.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private int concurrency;

    /**
     * Built by JobId.parse from whatever object sits under "jobId", or from the interface default
     * when the key is missing.
     */
    private JobId jobId;

    private String graphName;

    private String modelName;

    /**
     * Not read from the map at all; it comes from the constructor argument, so it appears in
     * neither configKeys nor toMap.
     */
    private String modelUser;

    private String writeProperty;

    private int writeConcurrency;

    /**
     * Present only when the map has an "arrowConnectionInfo" entry, which is then converted by
     * WriteConfig.ArrowConnectionInfo.parse.
     */
    private Optional<WriteConfig.ArrowConnectionInfo> arrowConnectionInfo;

    public NodeClassificationPredictPipelineWriteConfigImpl(
        @NotNull String modelUser,
        @NotNull CypherMapAccess config
    ) {
        // Each field assignment below has its own try block, so a bad value does not stop later
        // keys from being checked; errors are kept in the order the keys are processed. A field
        // whose assignment throws keeps its Java default (null, false or 0).
        var ctorValidationErrors = new ArrayList<IllegalArgumentException>();
        try {
            this.predictedProbabilityProperty = CypherMapAccess.failOnNull("predictedProbabilityProperty", config.getOptional("predictedProbabilityProperty", String.class));
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        }
        try {
            // The defaults are taken through NodeClassificationPredictPipelineWriteConfig.super,
            // which calls the interface's default methods; calling this class's own accessors here
            // would return fields that are not yet assigned.
            this.targetNodeLabels = CypherMapAccess.failOnNull("targetNodeLabels", config.getChecked("targetNodeLabels", NodeClassificationPredictPipelineWriteConfig.super.targetNodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        }
        try {
            // The type check is against the raw List class, so the String element type of the list
            // is not enforced at this point.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", NodeClassificationPredictPipelineWriteConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        }
        try {
            // The key name differs from the field name; Builder.usernameOverride writes to this
            // same "username" key.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", NodeClassificationPredictPipelineWriteConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", NodeClassificationPredictPipelineWriteConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        }
        try {
            this.concurrency = config.getInt("concurrency", NodeClassificationPredictPipelineWriteConfig.super.concurrency());
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        }
        try {
            // The value is fetched as a plain Object, so JobId.parse decides which input forms are
            // accepted.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", NodeClassificationPredictPipelineWriteConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        }
        try {
            // requireString supplies no default, so "graphName" must be present in the map.
            this.graphName = CypherMapAccess.failOnNull("graphName", config.requireString("graphName"));
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        }
        try {
            // ModelConfig.validateName runs before the null check, so a name it rejects is
            // recorded as a normal validation error.
            this.modelName = CypherMapAccess.failOnNull("modelName", ModelConfig.validateName(config.requireString("modelName")));
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        }
        try {
            this.modelUser = CypherMapAccess.failOnNull("modelUser", modelUser);
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        }
        try {
            // The property name goes through WritePropertyConfig.validatePropertyName before it is
            // stored.
            this.writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        }
        try {
            this.writeConcurrency = config.getInt("writeConcurrency", NodeClassificationPredictPipelineWriteConfig.super.writeConcurrency());
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        }
        try {
            this.arrowConnectionInfo = CypherMapAccess.failOnNull("arrowConnectionInfo", config.getOptional("arrowConnectionInfo", Object.class).map(obj -> WriteConfig.ArrowConnectionInfo.parse(obj)));
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        }
        // Cross-field checks run only after every field has been attempted. A NullPointerException
        // is ignored here because it can come from a field left null by an earlier parse failure,
        // whose error is already in the list.
        try {
            validateWritePropertiesDiffer();
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        } catch (NullPointerException npe) {

        }
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        } catch (NullPointerException npe) {

        }
        try {
            validateWriteConcurrency();
        } catch (IllegalArgumentException e) {
            ctorValidationErrors.add(e);
        } catch (NullPointerException npe) {

        }
        // For example, two errors with messages A and B give "Multiple errors in configuration
        // arguments:", then a line separator and four tabs before A, then the same separator and
        // tabs before B. The original exceptions are also attached as suppressed exceptions.
        if (!ctorValidationErrors.isEmpty()) {
            // A lone error is rethrown as the original exception, so its message carries no
            // "Multiple errors" prefix.
            if (ctorValidationErrors.size() == 1) {
                throw ctorValidationErrors.get(0);
            }
            var combinedErrorMsg = ctorValidationErrors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var combinedError = new IllegalArgumentException(combinedErrorMsg);
            ctorValidationErrors.forEach(combinedError::addSuppressed);
            throw combinedError;
        }
    }

    @Override
    public Optional<String> predictedProbabilityProperty() {
        return this.predictedProbabilityProperty;
    }

    @Override
    public List<String> targetNodeLabels() {
        return this.targetNodeLabels;
    }

    @Override
    public List<String> relationshipTypes() {
        return this.relationshipTypes;
    }

    @Override
    public void graphStoreValidation(GraphStore graphStore,
                                     Collection<NodeLabel> selectedLabels,
                                     Collection<RelationshipType> selectedRelationshipTypes) {
        // Uses the same aggregation as the constructor. All three checks receive the same graph
        // store, labels and relationship types, and each runs even if an earlier one failed.
        var graphStoreValidationErrors_ = new ArrayList<IllegalArgumentException>();
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreValidationErrors_.add(e);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreValidationErrors_.add(e);
        }
        try {
            validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreValidationErrors_.add(e);
        }
        if (!graphStoreValidationErrors_.isEmpty()) {
            if (graphStoreValidationErrors_.size() == 1) {
                throw graphStoreValidationErrors_.get(0);
            }
            var combinedErrorMsg_ = graphStoreValidationErrors_.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var combinedError_ = new IllegalArgumentException(combinedErrorMsg_);
            graphStoreValidationErrors_.forEach(combinedError_::addSuppressed);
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

    /**
     * Lists the map keys the constructor reads, in the same order. It uses "username" rather than
     * usernameOverride and leaves out modelUser, which is not a map key.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList("predictedProbabilityProperty","targetNodeLabels","relationshipTypes","username","sudo","logProgress","concurrency","jobId","graphName","modelName","writeProperty","writeConcurrency","arrowConnectionInfo");
    }

    @Override
    public Map<String, Object> toMap() {
        // A LinkedHashMap keeps insertion order, so the output lists keys in the order of
        // configKeys. Empty optionals are skipped rather than stored as null.
        var map = new LinkedHashMap<String, Object>();
        predictedProbabilityProperty().ifPresent(predictedProbabilityProperty -> map.put("predictedProbabilityProperty", predictedProbabilityProperty));
        map.put("targetNodeLabels", targetNodeLabels());
        map.put("relationshipTypes", relationshipTypes());
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        map.put("concurrency", concurrency());
        // Stores the job id in its string form from JobId.asString, not the JobId object itself.
        map.put("jobId", JobId.asString(jobId()));
        map.put("graphName", graphName());
        map.put("modelName", modelName());
        map.put("writeProperty", writeProperty());
        map.put("writeConcurrency", writeConcurrency());
        // The parsed connection info is turned back into a plain map with
        // WriteConfig.ArrowConnectionInfo.toMap.
        arrowConnectionInfo().ifPresent(arrowConnectionInfo -> map.put("arrowConnectionInfo", WriteConfig.ArrowConnectionInfo.toMap(arrowConnectionInfo)));
        return map;
    }

    @Override
    public int concurrency() {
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
    public String modelName() {
        return this.modelName;
    }

    @Override
    public String modelUser() {
        return this.modelUser;
    }

    @Override
    public String writeProperty() {
        return this.writeProperty;
    }

    @Override
    public int writeConcurrency() {
        return this.writeConcurrency;
    }

    @Override
    public Optional<WriteConfig.ArrowConnectionInfo> arrowConnectionInfo() {
        return this.arrowConnectionInfo;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters only record raw values under their config key names; no parsing or validation
     * happens until build.
     */
    public static final class Builder {
        /**
         * Keys are the names the constructor reads, for example "username" for the user override.
         */
        private final Map<String, Object> config;

        @NotNull
        private String modelUser;

        /**
         * Copies every accessor value into a fresh builder. The Optional overloads add a key only
         * when a value is present, so empty optionals stay absent instead of becoming null
         * entries.
         */
        public static Builder from(
            NodeClassificationPredictPipelineWriteConfig baseConfig
        ) {
            var builder = new Builder();
            builder.predictedProbabilityProperty(baseConfig.predictedProbabilityProperty());
            builder.targetNodeLabels(baseConfig.targetNodeLabels());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.graphName(baseConfig.graphName());
            builder.modelName(baseConfig.modelName());
            builder.modelUser(baseConfig.modelUser());
            builder.writeProperty(baseConfig.writeProperty());
            builder.writeConcurrency(baseConfig.writeConcurrency());
            builder.arrowConnectionInfo((Object) baseConfig.arrowConnectionInfo());

            return builder;
        }

        /**
         * Starts empty; any key still unset at build time either falls back to an interface
         * default or, for graphName, modelName and writeProperty, becomes a validation error.
         */
        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Held outside the map because the constructor takes it as a separate argument; if it is
         * never set, null reaches the constructor's modelUser check.
         */
        public Builder modelUser(String modelUser) {
            this.modelUser = modelUser;
            return this;
        }
        /**
         * This overload stores the value even when it is null, unlike the Optional overload below,
         * which adds the key only when a value is present.
         */
        public Builder predictedProbabilityProperty(String predictedProbabilityProperty) {
            this.config.put("predictedProbabilityProperty", predictedProbabilityProperty);
            return this;
        }

        public Builder predictedProbabilityProperty(Optional<String> predictedProbabilityProperty) {
            predictedProbabilityProperty.ifPresent(actualpredictedProbabilityProperty ->this.config.put("predictedProbabilityProperty", actualpredictedProbabilityProperty));
            return this;
        }
        public Builder targetNodeLabels(List<String> targetNodeLabels) {
            this.config.put("targetNodeLabels", targetNodeLabels);
            return this;
        }

        public Builder relationshipTypes(List<String> relationshipTypes) {
            this.config.put("relationshipTypes", relationshipTypes);
            return this;
        }

        /**
         * Writes the "username" key that the constructor reads into usernameOverride.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(actualusernameOverride ->this.config.put("username", actualusernameOverride));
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

        public Builder concurrency(int concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Accepts any object, because conversion is left to JobId.parse in the constructor.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        public Builder graphName(String graphName) {
            this.config.put("graphName", graphName);
            return this;
        }

        public Builder modelName(String modelName) {
            this.config.put("modelName", modelName);
            return this;
        }

        public Builder writeProperty(String writeProperty) {
            this.config.put("writeProperty", writeProperty);
            return this;
        }

        public Builder writeConcurrency(int writeConcurrency) {
            this.config.put("writeConcurrency", writeConcurrency);
            return this;
        }

        /**
         * Stores the raw object; WriteConfig.ArrowConnectionInfo.parse converts it only when build
         * runs the constructor.
         */
        public Builder arrowConnectionInfo(Object arrowConnectionInfo) {
            this.config.put("arrowConnectionInfo", arrowConnectionInfo);
            return this;
        }

        public Builder arrowConnectionInfo(Optional<Object> arrowConnectionInfo) {
            arrowConnectionInfo.ifPresent(actualarrowConnectionInfo ->this.config.put("arrowConnectionInfo", actualarrowConnectionInfo));
            return this;
        }


        /**
         * Wraps the collected map with CypherMapWrapper.create and runs the constructor, so all
         * parsing, validation and error aggregation happens here, and this call can throw
         * IllegalArgumentException.
         */
        public NodeClassificationPredictPipelineWriteConfig build() {
            var config = CypherMapWrapper.create(this.config);
            return new NodeClassificationPredictPipelineWriteConfigImpl(modelUser, config);
        }
    }
}
