/*
 * Turns a map of user arguments into a checked configuration for filtered node similarity that
 * writes its results back as relationships. The constructor reads each key, falls back to a
 * default for most keys, and parses or range-checks the value. It gathers every
 * IllegalArgumentException, then runs the cross-field checks and throws one error that reports all
 * problems together. The accessors return the stored fields, and toMap renders them back under the
 * same keys. The Builder only collects raw values in a map, and build() sends that map through the
 * constructor, so built configs get the same checks. graphStoreValidation runs a second round of
 * checks against a graph store and reports errors the same way.
 */
package org.neo4j.gds.similarity.filterednodesim;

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
import org.neo4j.gds.similarity.filtering.NodeFilterSpec;
import org.neo4j.gds.similarity.filtering.NodeFilterSpecFactory;
import org.neo4j.gds.similarity.nodesim.ComponentSpec;
import org.neo4j.gds.similarity.nodesim.MetricSimilarityComputer;

public final class FilteredNodeSimilarityMutateConfigImpl implements FilteredNodeSimilarityMutateConfig {
    /**
     * Parsed by NodeFilterSpecFactory.create from whatever object was supplied, and turned back
     * into a map value by NodeFilterSpecFactory.render in toMap.
     */
    private NodeFilterSpec sourceNodeFilter;

    private NodeFilterSpec targetNodeFilter;

    private double similarityCutoff;

    /**
     * Holds the builder returned by MetricSimilarityComputer.parse, not a finished computer, and
     * is rendered back with MetricSimilarityComputer.render.
     */
    private MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric;

    private int degreeCutoff;

    private int upperDegreeCutoff;

    private int topK;

    private int topN;

    private int bottomK;

    private int bottomN;

    private ComponentSpec useComponents;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Read from and written to the key "username", not "usernameOverride", in the constructor,
     * toMap, configKeys and the Builder.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    /**
     * Parsed by ConcurrencyConfig.parse and rendered back by ConcurrencyConfig.render.
     */
    private Concurrency concurrency;

    /**
     * Parsed by JobId.parse from the raw value or its default, and written out by JobId.asString.
     */
    private JobId jobId;

    private Optional<String> relationshipWeightProperty;

    /**
     * This field and mutateRelationshipType are the only ones filled with requireString and given
     * no default, so a config map without these keys always ends with an error.
     */
    private String mutateProperty;

    private String mutateRelationshipType;

    /**
     * Each key is read in its own try block, so one bad value does not stop the checks on the
     * rest. A field whose read fails keeps its Java default (null, 0 or false) until the combined
     * error is thrown at the end.
     */
    public FilteredNodeSimilarityMutateConfigImpl(@NotNull CypherMapAccess config) {
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // The default comes from the interface's own default method through
            // FilteredNodeSimilarityMutateConfig.super, not from this class's override, because
            // the override would return the field that is still unset here. failOnNull turns a
            // null parse result into an error for this key.
            this.sourceNodeFilter = CypherMapAccess.failOnNull("sourceNodeFilter", NodeFilterSpecFactory.create(config.getChecked("sourceNodeFilter", FilteredNodeSimilarityMutateConfig.super.sourceNodeFilter(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.targetNodeFilter = CypherMapAccess.failOnNull("targetNodeFilter", NodeFilterSpecFactory.create(config.getChecked("targetNodeFilter", FilteredNodeSimilarityMutateConfig.super.targetNodeFilter(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // A supplied value such as 1.5 is above the 1.0 bound and adds an error. A missing key
            // takes the interface default.
            this.similarityCutoff = config.getDouble("similarityCutoff", FilteredNodeSimilarityMutateConfig.super.similarityCutoff());
            CypherMapAccess.validateDoubleRange("similarityCutoff", this.similarityCutoff, 0.0, 1.0, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.similarityMetric = CypherMapAccess.failOnNull("similarityMetric", MetricSimilarityComputer.parse(config.getChecked("similarityMetric", FilteredNodeSimilarityMutateConfig.super.similarityMetric(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // A degreeCutoff of 0 or less falls below the lower bound of 1 and is recorded as an
            // error.
            this.degreeCutoff = config.getInt("degreeCutoff", FilteredNodeSimilarityMutateConfig.super.degreeCutoff());
            CypherMapAccess.validateIntegerRange("degreeCutoff", this.degreeCutoff, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // This has the same lower bound as degreeCutoff. No check in this constructor compares
            // the two cutoffs with each other.
            this.upperDegreeCutoff = config.getInt("upperDegreeCutoff", FilteredNodeSimilarityMutateConfig.super.upperDegreeCutoff());
            CypherMapAccess.validateIntegerRange("upperDegreeCutoff", this.upperDegreeCutoff, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // topK and bottomK use a lower bound of 1, while topN and bottomN below use a lower
            // bound of 0.
            this.topK = config.getInt("topK", FilteredNodeSimilarityMutateConfig.super.topK());
            CypherMapAccess.validateIntegerRange("topK", this.topK, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.topN = config.getInt("topN", FilteredNodeSimilarityMutateConfig.super.topN());
            CypherMapAccess.validateIntegerRange("topN", this.topN, 0, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.bottomK = config.getInt("bottomK", FilteredNodeSimilarityMutateConfig.super.bottomK());
            CypherMapAccess.validateIntegerRange("bottomK", this.bottomK, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.bottomN = config.getInt("bottomN", FilteredNodeSimilarityMutateConfig.super.bottomN());
            CypherMapAccess.validateIntegerRange("bottomN", this.bottomN, 0, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw value goes through ComponentSpec.parse, and ComponentSpec.render turns it
            // back into a map value in toMap.
            this.useComponents = CypherMapAccess.failOnNull("useComponents", ComponentSpec.parse(config.getChecked("useComponents", FilteredNodeSimilarityMutateConfig.super.useComponents(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The value is checked only against List.class, so the element types are not checked
            // here. The list is stored as the one returned by getChecked.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", FilteredNodeSimilarityMutateConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", FilteredNodeSimilarityMutateConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // This key has no default. When it is absent the Optional is empty, and when it is
            // present the string is passed through BaseConfig::trim before it is stored.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", FilteredNodeSimilarityMutateConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", FilteredNodeSimilarityMutateConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // clientId, clientSecret and tenant are plain optional strings with no default and no
            // further checks.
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
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", FilteredNodeSimilarityMutateConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", FilteredNodeSimilarityMutateConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The property name is only read here. Whether it fits the other settings is left to
            // validateRelationshipWeightProperty below and to relationshipWeightValidation against
            // the graph store.
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The string must be present, and it is then passed through
            // MutateRelationshipPropertyConfig.validateProperty before it is stored.
            this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", MutateRelationshipPropertyConfig.validateProperty(config.requireString("mutateProperty")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Required in the same way as mutateProperty, and checked by
            // validateMutateRelationshipTypeIdentifier.
            this.mutateRelationshipType = CypherMapAccess.failOnNull("mutateRelationshipType", MutateRelationshipConfig.validateMutateRelationshipTypeIdentifier(config.requireString("mutateRelationshipType")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // The cross-field checks run only after every field has been assigned, because they read
        // several fields at once. Their NullPointerException is swallowed since the field that
        // caused it has already added its own error above.
        try {
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
            // skipped when values could not be read above
        }
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
            // skipped when values could not be read above
        }
        try {
            validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
            // skipped when values could not be read above
        }
        // One error is rethrown unchanged. For two errors with messages A and B, the new message
        // reads "Multiple errors in configuration arguments:", then A and B each on its own line
        // indented by four tabs. Each original error is attached as suppressed so its stack trace
        // is kept.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                var combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                var combinedError = new IllegalArgumentException(combinedErrorMsg);
                errors.forEach(combinedError::addSuppressed);
                throw combinedError;
            }
        }
    }

    @Override
    public NodeFilterSpec sourceNodeFilter() {
        return sourceNodeFilter;
    }

    @Override
    public NodeFilterSpec targetNodeFilter() {
        return targetNodeFilter;
    }

    @Override
    public double similarityCutoff() {
        return similarityCutoff;
    }

    @Override
    public MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric() {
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
     * Runs checks that need the loaded graph, given the chosen node labels and relationship types.
     * Each of the five checks sits in its own try block so that all of them run. Only
     * IllegalArgumentException is collected, and any other exception escapes at once.
     */
    @Override
    public void graphStoreValidation(final GraphStore graphStore, final Collection<NodeLabel> selectedLabels,
                                     final Collection<RelationshipType> selectedRelationshipTypes) {
        var graphStoreErrors = new ArrayList<IllegalArgumentException>();
        try {
            validateComponentProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        try {
            relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        try {
            validateMutateRelationships(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }
        // Uses the same rule as the constructor: one error is thrown as is, and several are merged
        // into one message with the originals attached as suppressed.
        if (!graphStoreErrors.isEmpty()) {
            if (graphStoreErrors.size() == 1) {
                throw graphStoreErrors.get(0);
            } else {
                var combinedErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                var combinedError = new IllegalArgumentException(combinedErrorMsg);
                graphStoreErrors.forEach(combinedError::addSuppressed);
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

    /**
     * LinkedHashMap keeps the insertion order, so keys come out in the same order as configKeys.
     * Empty Optionals are left out, not written as null, and parsed objects are turned back into
     * map values by their render or asString helpers.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("sourceNodeFilter", NodeFilterSpecFactory.render(sourceNodeFilter()));
        map.put("targetNodeFilter", NodeFilterSpecFactory.render(targetNodeFilter()));
        map.put("similarityCutoff", similarityCutoff());
        map.put("similarityMetric", MetricSimilarityComputer.render(similarityMetric()));
        map.put("degreeCutoff", degreeCutoff());
        map.put("upperDegreeCutoff", upperDegreeCutoff());
        map.put("topK", topK());
        map.put("topN", topN());
        map.put("bottomK", bottomK());
        map.put("bottomN", bottomN());
        map.put("useComponents", ComponentSpec.render(useComponents()));
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // This is written under "username" to match the key that the constructor reads.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        map.put("mutateProperty", mutateProperty());
        map.put("mutateRelationshipType", mutateRelationshipType());
        return map;
    }

    /**
     * Lists all 24 keys in the same order toMap uses, including "username" in place of the
     * accessor name usernameOverride.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList("sourceNodeFilter","targetNodeFilter","similarityCutoff","similarityMetric","degreeCutoff","upperDegreeCutoff","topK","topN","bottomK","bottomN","useComponents","relationshipTypes","nodeLabels","username","sudo","logProgress","clientId","clientSecret","tenant","concurrency","jobId","relationshipWeightProperty","mutateProperty","mutateRelationshipType");
    }

    @Override
    public Optional<String> clientId() {
        return clientId;
    }

    @Override
    public Optional<String> clientSecret() {
        return clientSecret;
    }

    @Override
    public Optional<String> tenant() {
        return tenant;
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
    public String mutateProperty() {
        return mutateProperty;
    }

    @Override
    public String mutateRelationshipType() {
        return mutateRelationshipType;
    }

    /**
     * Returns an empty Builder. Nothing is checked until build() is called.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects raw values in a HashMap keyed by the config names. A setter called twice for the
     * same key keeps only the last value, and type checks and parsing happen only in build().
     */
    public static final class Builder {
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every accessor of an existing config into a new Builder. Parsed values such as
         * NodeFilterSpec or Concurrency go to the Object-typed setters, so build() passes them
         * through the same parse functions again. Empty Optionals leave their keys unset.
         */
        public static Builder from(FilteredNodeSimilarityMutateConfig baseConfig) {
            var builder = new Builder();
            builder.sourceNodeFilter(baseConfig.sourceNodeFilter());
            builder.targetNodeFilter(baseConfig.targetNodeFilter());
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
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.mutateProperty(baseConfig.mutateProperty());
            builder.mutateRelationshipType(baseConfig.mutateRelationshipType());
            return builder;
        }

        /**
         * This takes Object because the constructor parses this value with
         * NodeFilterSpecFactory.create, not by a fixed Java type.
         */
        public Builder sourceNodeFilter(Object sourceNodeFilter) {
            config.put("sourceNodeFilter", sourceNodeFilter);
            return this;
        }

        public Builder targetNodeFilter(Object targetNodeFilter) {
            config.put("targetNodeFilter", targetNodeFilter);
            return this;
        }

        /**
         * Stored as a boxed Double. The range check against 0.0 to 1.0 happens only when build()
         * calls the constructor.
         */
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
         * Puts the value as given under "username", even when it is null.
         */
        public Builder usernameOverride(String usernameOverride) {
            config.put("username", usernameOverride);
            return this;
        }

        /**
         * Writes only when the Optional is present. An empty Optional leaves any value set earlier
         * for "username" as it was, and does not remove it.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(actualusernameOverride -> this.config.put("username", actualusernameOverride));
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

        /**
         * Like the other Optional overloads, an empty argument leaves the key as it was, so
         * passing Optional.empty() cannot clear a clientId that was already set.
         */
        public Builder clientId(Optional<String> clientId) {
            clientId.ifPresent(actualclientId -> this.config.put("clientId", actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(actualclientSecret -> this.config.put("clientSecret", actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(actualtenant -> this.config.put("tenant", actualtenant));
            return this;
        }

        /**
         * This takes Object because the constructor sends the value through
         * ConcurrencyConfig.parse.
         */
        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        /**
         * This takes Object because the constructor sends the value through JobId.parse and falls
         * back to the interface default when the key is missing.
         */
        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        /**
         * Passing Optional.empty() leaves the key unset, so the constructor reads an empty
         * Optional for the weight property.
         */
        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
            return this;
        }

        /**
         * Required at build time. Leaving it out makes the constructor record an error for
         * mutateProperty.
         */
        public Builder mutateProperty(String mutateProperty) {
            config.put("mutateProperty", mutateProperty);
            return this;
        }

        public Builder mutateRelationshipType(String mutateRelationshipType) {
            config.put("mutateRelationshipType", mutateRelationshipType);
            return this;
        }

        /**
         * Wraps the collected map with CypherMapWrapper.create and runs the full constructor.
         * Every range, parse and cross-field error therefore shows up here as an
         * IllegalArgumentException, merged into one when there are several.
         */
        public FilteredNodeSimilarityMutateConfig build() {
            var config = CypherMapWrapper.create(this.config);
            return new FilteredNodeSimilarityMutateConfigImpl(config);
        }
    }
}
