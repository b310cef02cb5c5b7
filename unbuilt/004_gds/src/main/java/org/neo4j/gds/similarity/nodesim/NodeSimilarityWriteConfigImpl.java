/*
 * Holds the settings for a node-similarity run that writes its results back, parsed from a
 * Cypher-style map. The constructor reads each key, falling back to the interface default, then
 * parses or range-checks it. It collects every IllegalArgumentException instead of stopping at the
 * first one, runs the interface's validation hooks, and finally throws all problems together. The
 * accessors return the stored fields, and toMap and configKeys expose them again under their map
 * keys. graphStoreValidation runs the checks that need a loaded graph. The nested Builder gathers
 * raw values in a map and passes them to the same constructor, so every instance goes through the
 * same checks.
 */
package org.neo4j.gds.similarity.nodesim;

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
import org.neo4j.gds.config.JobIdParser;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.config.WriteRelationshipConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.JobId;
import org.neo4j.gds.core.concurrency.Concurrency;

public final class NodeSimilarityWriteConfigImpl implements NodeSimilarityWriteConfig {
    /**
     * Each field is assigned once, in the constructor. If a field's parse fails it keeps its Java
     * default, but the constructor then throws, so an instance with such a field is never
     * returned.
     */
    private double similarityCutoff;
    private NodeSimilaritySpec similarityMetric;
    private int degreeCutoff;
    private int upperDegreeCutoff;
    private int topK;
    private int topN;
    private int bottomK;
    private int bottomN;
    private ComponentSpec useComponents;
    private List<String> relationshipTypes;
    private List<String> nodeLabels;
    private Optional<String> usernameOverride;
    private boolean sudo;
    private boolean logProgress;
    private Concurrency concurrency;
    private JobId jobId;
    private Optional<String> relationshipWeightProperty;
    private String writeProperty;
    private Concurrency writeConcurrency;
    private boolean writeToResultStore;
    private String writeRelationshipType;

    /**
     * Every key is handled in its own try block, so one bad key does not stop the others from
     * being checked. The hooks that compare fields run only after all fields have been read.
     */
    public NodeSimilarityWriteConfigImpl(@NotNull CypherMapAccess config) {
        // Collects every argument error so the caller sees all problems in one exception rather
        // than fixing them one at a time.
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            similarityCutoff = config.getDouble("similarityCutoff", NodeSimilarityWriteConfig.super.similarityCutoff());
            // The value comes from the map or from the interface default, and either way it must
            // lie between 0.0 and 1.0.
            CypherMapAccess.validateDoubleRange("similarityCutoff", similarityCutoff, 0.0, 1.0, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw value is read as Object so the parser can take whatever form the map holds.
            // failOnNull turns a null parse result into an argument error.
            similarityMetric = CypherMapAccess.failOnNull("similarityMetric", NodeSimilarityMetricParser.parse(config.getChecked("similarityMetric", NodeSimilarityWriteConfig.super.similarityMetric(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            degreeCutoff = config.getInt("degreeCutoff", NodeSimilarityWriteConfig.super.degreeCutoff());
            // degreeCutoff, upperDegreeCutoff, topK and bottomK must be at least 1.
            CypherMapAccess.validateIntegerRange("degreeCutoff", degreeCutoff, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            upperDegreeCutoff = config.getInt("upperDegreeCutoff", NodeSimilarityWriteConfig.super.upperDegreeCutoff());
            CypherMapAccess.validateIntegerRange("upperDegreeCutoff", upperDegreeCutoff, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            topK = config.getInt("topK", NodeSimilarityWriteConfig.super.topK());
            CypherMapAccess.validateIntegerRange("topK", topK, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            topN = config.getInt("topN", NodeSimilarityWriteConfig.super.topN());
            // Unlike topK, topN and bottomN accept 0 as their lower bound.
            CypherMapAccess.validateIntegerRange("topN", topN, 0, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            bottomK = config.getInt("bottomK", NodeSimilarityWriteConfig.super.bottomK());
            CypherMapAccess.validateIntegerRange("bottomK", bottomK, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            bottomN = config.getInt("bottomN", NodeSimilarityWriteConfig.super.bottomN());
            CypherMapAccess.validateIntegerRange("bottomN", bottomN, 0, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Parsed like similarityMetric, by reading the raw Object and handing it to
            // ComponentSpec.parse. A null result is rejected.
            useComponents = CypherMapAccess.failOnNull("useComponents", ComponentSpec.parse(config.getChecked("useComponents", NodeSimilarityWriteConfig.super.useComponents(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Read with a raw List check only, so the element type is not verified here.
            relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", NodeSimilarityWriteConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", NodeSimilarityWriteConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Stored under the key "username", not "usernameOverride". A present value is trimmed
            // with BaseConfig::trim, and an absent key gives an empty Optional.
            usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            sudo = config.getBool("sudo", NodeSimilarityWriteConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            logProgress = config.getBool("logProgress", NodeSimilarityWriteConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", NodeSimilarityWriteConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            jobId = CypherMapAccess.failOnNull("jobId", JobIdParser.parse(config.getChecked("jobId", NodeSimilarityWriteConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Has no default. A missing key yields Optional.empty(), and toMap then leaves the key
            // out.
            relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // writeProperty and writeRelationshipType have no interface default and are read with
            // requireString. The name is then passed through the matching validator before it is
            // stored.
            writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", NodeSimilarityWriteConfig.super.writeConcurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            writeToResultStore = config.getBool("writeToResultStore", NodeSimilarityWriteConfig.super.writeToResultStore());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            writeRelationshipType = CypherMapAccess.failOnNull("writeRelationshipType", WriteRelationshipConfig.validateRelationshipTypeName(config.requireString("writeRelationshipType")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // These hooks run after every field has been read because they read the fields. A hook
            // that dereferences a field left null by a failed parse throws NullPointerException,
            // which is dropped, so only the parse error already in the list is reported.
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException npe) {
            // ignore
        }
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException npe) {
            // ignore
        }
        try {
            validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException npe) {
            // ignore
        }
        try {
            validateWriteConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException npe) {
            // ignore
        }
        // With one error it is rethrown unchanged. With several, they are merged into one
        // IllegalArgumentException.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                // For example, errors with messages "a" and "b" produce "Multiple errors in
                // configuration arguments:", then a line separator, four tabs and "a", then
                // another line separator, four tabs and "b".
                String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));
                var combinedError = new IllegalArgumentException(combinedErrorMsg);
                // Each original exception is attached as suppressed, so its own stack trace is
                // kept behind the merged message.
                errors.forEach(combinedError::addSuppressed);
                throw combinedError;
            }
        }
    }

    @Override
    public double similarityCutoff() {
        return similarityCutoff;
    }

    @Override
    public NodeSimilaritySpec similarityMetric() {
        return similarityMetric;
    }

    @Override
    public int degreeCutoff() {
        return degreeCutoff;
    }

    @Override
    public int upperDegreeCutoff() {
        return upperDegreeCutoff;
    }

    @Override
    public int topK() {
        return topK;
    }

    @Override
    public int topN() {
        return topN;
    }

    @Override
    public int bottomK() {
        return bottomK;
    }

    @Override
    public int bottomN() {
        return bottomN;
    }

    @Override
    public ComponentSpec useComponents() {
        return useComponents;
    }

    @Override
    public List<String> relationshipTypes() {
        return relationshipTypes;
    }

    @Override
    public List<String> nodeLabels() {
        return nodeLabels;
    }

    /**
     * Runs the five graph-dependent checks against the given store and selections in a fixed
     * order. It gathers failures exactly as the constructor does, and the order of the checks sets
     * the order of the messages.
     */
    @Override
    public void graphStoreValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            validateComponentProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));
                var combinedError = new IllegalArgumentException(combinedErrorMsg);
                errors.forEach(combinedError::addSuppressed);
                throw combinedError;
            }
        }
    }

    @Override
    public Optional<String> usernameOverride() {
        return usernameOverride;
    }

    @Override
    public boolean sudo() {
        return sudo;
    }

    @Override
    public boolean logProgress() {
        return logProgress;
    }

    @Override
    public Map<String, Object> toMap() {
        // A LinkedHashMap keeps entries in insertion order, which matches the order of configKeys.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("similarityCutoff", similarityCutoff());
        // Typed values are turned back into plain form by each parser's companion: toString for
        // the metric, render for components and concurrency, and asString for the job id.
        map.put("similarityMetric", NodeSimilarityMetricParser.toString(similarityMetric()));
        map.put("degreeCutoff", degreeCutoff());
        map.put("upperDegreeCutoff", upperDegreeCutoff());
        map.put("topK", topK());
        map.put("topN", topN());
        map.put("bottomK", bottomK());
        map.put("bottomN", bottomN());
        map.put("useComponents", ComponentSpec.render(useComponents()));
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Optional settings are added only when present, so an empty username or weight property
        // leaves no key rather than a null entry.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobIdParser.asString(jobId()));
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put(
            "relationshipWeightProperty",
            relationshipWeightProperty
        ));
        map.put("writeProperty", writeProperty());
        map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
        map.put("writeToResultStore", writeToResultStore());
        map.put("writeRelationshipType", writeRelationshipType());
        return map;
    }

    /**
     * Lists every key the constructor reads, including "username" and
     * "relationshipWeightProperty", which toMap can omit. The list is fixed, with no check against
     * this map's contents.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList(
            "similarityCutoff",
            "similarityMetric",
            "degreeCutoff",
            "upperDegreeCutoff",
            "topK",
            "topN",
            "bottomK",
            "bottomN",
            "useComponents",
            "relationshipTypes",
            "nodeLabels",
            "username",
            "sudo",
            "logProgress",
            "concurrency",
            "jobId",
            "relationshipWeightProperty",
            "writeProperty",
            "writeConcurrency",
            "writeToResultStore",
            "writeRelationshipType"
        );
    }

    @Override
    public Concurrency concurrency() {
        return concurrency;
    }

    @Override
    public JobId jobId() {
        return jobId;
    }

    @Override
    public Optional<String> relationshipWeightProperty() {
        return relationshipWeightProperty;
    }

    @Override
    public String writeProperty() {
        return writeProperty;
    }

    @Override
    public Concurrency writeConcurrency() {
        return writeConcurrency;
    }

    @Override
    public boolean writeToResultStore() {
        return writeToResultStore;
    }

    @Override
    public String writeRelationshipType() {
        return writeRelationshipType;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds raw values keyed by the same names the constructor reads. Nothing is checked until
     * build(), so errors from a bad value show up only at that point.
     */
    public static final class Builder {
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every setting of an existing config. Typed values such as the metric, components,
         * concurrency and job id go in through the Object setters, so build() sends them through
         * the same parsers again.
         */
        public static Builder from(NodeSimilarityWriteConfig baseConfig) {
            var builder = new Builder();
            builder.similarityCutoff(baseConfig.similarityCutoff());
            builder.similarityMetric(baseConfig.similarityMetric());
            builder.degreeCutoff(baseConfig.degreeCutoff());
            builder.upperDegreeCutoff(baseConfig.upperDegreeCutoff());
            builder.topK(baseConfig.topK());
            builder.topN(baseConfig.topN());
            builder.bottomK(baseConfig.bottomK());
            builder.bottomN(baseConfig.bottomN());
            builder.useComponents(baseConfig.useComponents());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.nodeLabels(baseConfig.nodeLabels());
            // The Optional overloads are chosen here, so an empty username or weight property
            // leaves its key unset. The constructor then reads it back as empty.
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.writeProperty(baseConfig.writeProperty());
            builder.writeConcurrency(baseConfig.writeConcurrency());
            builder.writeToResultStore(baseConfig.writeToResultStore());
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

        public Builder useComponents(Object useComponents) {
            config.put("useComponents", useComponents);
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
         * Stores the value as given, including null. The Optional overload below instead skips the
         * key when the value is empty.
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

        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> config.put(
                "relationshipWeightProperty",
                actualrelationshipWeightProperty
            ));
            return this;
        }

        public Builder writeProperty(String writeProperty) {
            config.put("writeProperty", writeProperty);
            return this;
        }

        public Builder writeConcurrency(Object writeConcurrency) {
            config.put("writeConcurrency", writeConcurrency);
            return this;
        }

        public Builder writeToResultStore(boolean writeToResultStore) {
            config.put("writeToResultStore", writeToResultStore);
            return this;
        }

        public Builder writeRelationshipType(String writeRelationshipType) {
            config.put("writeRelationshipType", writeRelationshipType);
            return this;
        }

        /**
         * Wraps the collected map with CypherMapWrapper.create and runs the full constructor, so
         * any argument error is thrown from here. The builder's map is not cleared, so calling
         * build again reads the same values.
         */
        public NodeSimilarityWriteConfig build() {
            var config = CypherMapWrapper.create(this.config);
            return new NodeSimilarityWriteConfigImpl(config);
        }
    }

}
