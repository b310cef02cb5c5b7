/*
 * Turns a Cypher-style parameter map into node-similarity settings by reading each key (falling
 * back to the interface defaults), parsing or range-checking it, and gathering every failure
 * before throwing. The constructor fills all fields first, then runs the interface's cross-field
 * checks, then throws either the lone error or one combined error. graphStoreValidation applies
 * the same collect-then-throw scheme to checks against a graph store. toMap renders the parsed
 * values back under the same keys the constructor reads. The nested Builder only records raw
 * values in a map, and build() routes them through the constructor so that defaults and validation
 * apply.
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
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Fields are written only by the constructor, and every getter returns the stored value unchanged,
 * so the parsing done at construction is never repeated on access.
 */
public final class NodeSimilarityBaseConfigImpl implements NodeSimilarityBaseConfig {

    /**
     * The constructor checks this against the range 0 to 1.0. A failure is recorded in the error
     * list while the read value stays in the field.
     */
    private double similarityCutoff;

    /**
     * Holds the object produced by MetricSimilarityComputer.parse, not the raw user input; toMap
     * turns it back into a map value with MetricSimilarityComputer.render.
     */
    private MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric;

    /**
     * Range-checked with a lower bound of 1 and an upper bound of Integer.MAX_VALUE, so 0 or
     * negative values are rejected.
     */
    private int degreeCutoff;

    private int upperDegreeCutoff;

    /**
     * topK and bottomK share a lower bound of 1, while topN and bottomN accept 0 as their lower
     * bound.
     */
    private int topK;

    private int topN;

    private int bottomK;

    private int bottomN;

    private ComponentSpec useComponents;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Read from the key "username", not "usernameOverride", and trimmed with BaseConfig::trim when
     * present.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    /**
     * clientId, clientSecret and tenant have no defaults: each is an empty Optional when its key
     * is missing, and toMap writes it only when present.
     */
    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    /**
     * Parsed from a raw value by ConcurrencyConfig.parse and rendered back by
     * ConcurrencyConfig.render in toMap.
     */
    private Concurrency concurrency;

    private JobId jobId;

    private Optional<String> relationshipWeightProperty;

    public NodeSimilarityBaseConfigImpl(@NotNull CypherMapAccess config) {
        // Every key gets its own try block that appends to this list, so one call reports all bad
        // arguments together instead of stopping at the first.
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        // When a block fails, its field keeps the Java default (0, false or null) and reading
        // moves on to the next key.
        try {
            //similarityCutoff
            this.similarityCutoff = config.getDouble("similarityCutoff", NodeSimilarityBaseConfig.super.similarityCutoff());
            // Example: similarityCutoff = 1.5 reads fine but fails here, so the error is added and
            // the constructor throws at the end.
            CypherMapAccess.validateDoubleRange("similarityCutoff", this.similarityCutoff, 0, 1.0, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // getChecked with Object.class takes the value in whatever type it arrived, and parse
        // converts it; failOnNull then raises an error, naming the key, if the parse result is
        // null.
        try {
            //similarityMetric
            this.similarityMetric = CypherMapAccess.failOnNull("similarityMetric", MetricSimilarityComputer.parse(config.getChecked("similarityMetric", NodeSimilarityBaseConfig.super.similarityMetric(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            //degreeCutoff
            this.degreeCutoff = config.getInt("degreeCutoff", NodeSimilarityBaseConfig.super.degreeCutoff());
            // Example: degreeCutoff = 0 is below the lower bound of 1 and adds an error.
            CypherMapAccess.validateIntegerRange("degreeCutoff", this.degreeCutoff, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            //upperDegreeCutoff
            this.upperDegreeCutoff = config.getInt("upperDegreeCutoff", NodeSimilarityBaseConfig.super.upperDegreeCutoff());
            // Shares degreeCutoff's bounds; no check here compares the two cutoffs.
            CypherMapAccess.validateIntegerRange("upperDegreeCutoff", this.upperDegreeCutoff, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            //topK
            this.topK = config.getInt("topK", NodeSimilarityBaseConfig.super.topK());
            CypherMapAccess.validateIntegerRange("topK", this.topK, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            //topN
            this.topN = config.getInt("topN", NodeSimilarityBaseConfig.super.topN());
            // topN = 0 passes, because its lower bound is 0, whereas topK = 0 would fail at the
            // check above.
            CypherMapAccess.validateIntegerRange("topN", this.topN, 0, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            //bottomK
            this.bottomK = config.getInt("bottomK", NodeSimilarityBaseConfig.super.bottomK());
            CypherMapAccess.validateIntegerRange("bottomK", this.bottomK, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            //bottomN
            this.bottomN = config.getInt("bottomN", NodeSimilarityBaseConfig.super.bottomN());
            CypherMapAccess.validateIntegerRange("bottomN", this.bottomN, 0, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // Parsed by ComponentSpec.parse, the same way the metric, concurrency and job id are
        // parsed from a raw Object.
        try {
            //useComponents
            this.useComponents = CypherMapAccess.failOnNull("useComponents", ComponentSpec.parse(config.getChecked("useComponents", NodeSimilarityBaseConfig.super.useComponents(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // The list is taken as stored in the map; no element types are checked here.
        try {
            //relationshipTypes
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", NodeSimilarityBaseConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            //nodeLabels
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", NodeSimilarityBaseConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // Reads the "username" key; map applies the trim only when a value is present, so an
        // absent key gives an empty Optional.
        try {
            //usernameOverride
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // Boolean keys fall back to the interface defaults when missing.
        try {
            //sudo
            this.sudo = config.getBool("sudo", NodeSimilarityBaseConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            //logProgress
            this.logProgress = config.getBool("logProgress", NodeSimilarityBaseConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // Uses getOptional rather than a default, so a missing key yields an empty Optional
        // instead of an error.
        try {
            //clientId
            this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            //clientSecret
            this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            //tenant
            this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            //concurrency
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", NodeSimilarityBaseConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // JobId.parse converts the raw value or the interface default into a JobId; toMap writes
        // it back via JobId.asString.
        try {
            //jobId
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", NodeSimilarityBaseConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            //relationshipWeightProperty
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // The cross-field checks run only after every field has been assigned, because they read
        // values through the getters. A NullPointerException here, for example from a field left
        // null by a failed parse above, is dropped, and the error recorded earlier is what gets
        // reported.
        try {
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        try {
            // Same handling as validate(): IllegalArgumentException is collected and
            // NullPointerException is dropped.
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        try {
            validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        // With one error, that exception is rethrown as is. With several, their messages are
        // joined under a header line, each on its own line indented by four tabs, and each
        // original is attached as suppressed. Example: topK = 0 and bottomK = 0 give the header
        // followed by two indented messages.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                var combinedErrorMsg = errors.stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(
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
    public double similarityCutoff() {
        return this.similarityCutoff;
    }

    @Override
    public MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric() {
        return this.similarityMetric;
    }

    @Override
    public int degreeCutoff() {
        return this.degreeCutoff;
    }

    @Override
    public int upperDegreeCutoff() {
        return this.upperDegreeCutoff;
    }

    @Override
    public int topK() {
        return this.topK;
    }

    @Override
    public int topN() {
        return this.topN;
    }

    @Override
    public int bottomK() {
        return this.bottomK;
    }

    @Override
    public int bottomN() {
        return this.bottomN;
    }

    @Override
    public ComponentSpec useComponents() {
        return this.useComponents;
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
     * Runs four checks against the graph store and the chosen labels and relationship types, each
     * in its own try, so all of them run even after one fails. Messages appear in call order. Only
     * IllegalArgumentException is collected; other exceptions propagate at once.
     */
    @Override
    public void graphStoreValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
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
        // Same single-or-combined rule as the constructor, including the header text and the
        // suppressed originals.
        if (!graphStoreErrors.isEmpty()) {
            if (graphStoreErrors.size() == 1) {
                throw graphStoreErrors.get(0);
            } else {
                var graphStoreErrorMsg = graphStoreErrors.stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(
                        System.lineSeparator() + "\t\t\t\t",
                        "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                        ""
                    ));
                var graphStoreError = new IllegalArgumentException(graphStoreErrorMsg);
                graphStoreErrors.forEach(graphStoreError::addSuppressed);
                throw graphStoreError;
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
     * LinkedHashMap keeps insertion order, so keys come out in the listed order. Parsed values are
     * rendered back with render or asString, so the map holds the same kind of raw values the
     * constructor reads.
     */
    @Override
    public Map<String, Object> toMap() {
        var map = new LinkedHashMap<String, Object>();
        map.put("similarityCutoff", this.similarityCutoff());
        map.put("similarityMetric", MetricSimilarityComputer.render(this.similarityMetric()));
        map.put("degreeCutoff", this.degreeCutoff());
        map.put("upperDegreeCutoff", this.upperDegreeCutoff());
        map.put("topK", this.topK());
        map.put("topN", this.topN());
        map.put("bottomK", this.bottomK());
        map.put("bottomN", this.bottomN());
        map.put("useComponents", ComponentSpec.render(this.useComponents()));
        map.put("relationshipTypes", this.relationshipTypes());
        map.put("nodeLabels", this.nodeLabels());
        // The username goes out under "username", the key the constructor reads, and is left out
        // entirely when empty.
        this.usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", this.sudo());
        map.put("logProgress", this.logProgress());
        this.clientId().ifPresent(clientId -> map.put("clientId", clientId));
        this.clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        this.tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(this.concurrency()));
        map.put("jobId", JobId.asString(this.jobId()));
        // Like the other Optionals, this key is missing from the map when no weight property was
        // given.
        this.relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        return map;
    }

    /**
     * Lists the twenty keys the constructor reads, including "username" rather than the field name
     * usernameOverride.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList("similarityCutoff", "similarityMetric", "degreeCutoff", "upperDegreeCutoff", "topK", "topN", "bottomK", "bottomN", "useComponents", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty");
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
    public Optional<String> relationshipWeightProperty() {
        return this.relationshipWeightProperty;
    }


    /**
     * Holds raw values in a HashMap under the configuration key names. Nothing is parsed or
     * validated until build(), and a key set twice keeps the last value.
     */
    public static final class Builder {
        private final Map<String, Object> config;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies each value of an existing config into a new builder. For the four Optional
         * values, the Optional overloads skip absent ones, so those keys stay unset and build()
         * again yields empty Optionals.
         */
        public static Builder from(NodeSimilarityBaseConfig baseConfig) {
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
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            return builder;
        }

        /**
         * Set similarityCutoff to builder
         */
        public Builder similarityCutoff(double similarityCutoff) {
            // The value is boxed into the map; its range is checked only when build() calls the
            // constructor.
            this.config.put("similarityCutoff", similarityCutoff);
            return this;
        }

        /**
         * Set similarityMetric to builder
         */
        public Builder similarityMetric(Object similarityMetric) {
            // Takes Object so that either raw input or a value meant for
            // MetricSimilarityComputer.parse can be stored; conversion happens in the constructor.
            this.config.put("similarityMetric", similarityMetric);
            return this;
        }

        /**
         * Set degreeCutoff to builder
         */
        public Builder degreeCutoff(int degreeCutoff) {
            this.config.put("degreeCutoff", degreeCutoff);
            return this;
        }

        /**
         * Set upperDegreeCutoff to builder
         */
        public Builder upperDegreeCutoff(int upperDegreeCutoff) {
            this.config.put("upperDegreeCutoff", upperDegreeCutoff);
            return this;
        }

        /**
         * Set topK to builder
         */
        public Builder topK(int topK) {
            this.config.put("topK", topK);
            return this;
        }

        /**
         * Set topN to builder
         */
        public Builder topN(int topN) {
            this.config.put("topN", topN);
            return this;
        }

        /**
         * Set bottomK to builder
         */
        public Builder bottomK(int bottomK) {
            this.config.put("bottomK", bottomK);
            return this;
        }

        /**
         * Set bottomN to builder
         */
        public Builder bottomN(int bottomN) {
            this.config.put("bottomN", bottomN);
            return this;
        }

        /**
         * Set useComponents to builder
         */
        public Builder useComponents(Object useComponents) {
            // Stored raw; ComponentSpec.parse runs only inside the constructor.
            this.config.put("useComponents", useComponents);
            return this;
        }

        /**
         * Set relationshipTypes to builder
         */
        public Builder relationshipTypes(List<String> relationshipTypes) {
            this.config.put("relationshipTypes", relationshipTypes);
            return this;
        }

        /**
         * Set nodeLabels to builder
         */
        public Builder nodeLabels(List<String> nodeLabels) {
            this.config.put("nodeLabels", nodeLabels);
            return this;
        }

        /**
         * Set usernameOverride to builder
         */
        public Builder usernameOverride(String usernameOverride) {
            // Writes under "username", the key the constructor reads. This String overload always
            // writes the key.
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * Set usernameOverride to builder
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            // Writes only when present, so an empty Optional leaves any earlier value in place:
            // usernameOverride("a") followed by usernameOverride(Optional.empty()) still builds
            // with "a".
            usernameOverride.ifPresent((usernameOverride_value) -> this.config.put("username", usernameOverride_value));
            return this;
        }

        /**
         * Set sudo to builder
         */
        public Builder sudo(boolean sudo) {
            this.config.put("sudo", sudo);
            return this;
        }

        /**
         * Set logProgress to builder
         */
        public Builder logProgress(boolean logProgress) {
            this.config.put("logProgress", logProgress);
            return this;
        }

        /**
         * Set clientId to builder
         */
        public Builder clientId(String clientId) {
            this.config.put("clientId", clientId);
            return this;
        }

        /**
         * Set clientId to builder
         */
        public Builder clientId(Optional<String> clientId) {
            // Same rule as the other Optional overloads: an empty Optional neither writes nor
            // clears the key.
            clientId.ifPresent((clientId_value) -> this.config.put("clientId", clientId_value));
            return this;
        }

        /**
         * Set clientSecret to builder
         */
        public Builder clientSecret(String clientSecret) {
            this.config.put("clientSecret", clientSecret);
            return this;
        }

        /**
         * Set clientSecret to builder
         */
        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent((clientSecret_value) -> this.config.put("clientSecret", clientSecret_value));
            return this;
        }

        /**
         * Set tenant to builder
         */
        public Builder tenant(String tenant) {
            this.config.put("tenant", tenant);
            return this;
        }

        /**
         * Set tenant to builder
         */
        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent((tenant_value) -> this.config.put("tenant", tenant_value));
            return this;
        }

        /**
         * Set concurrency to builder
         */
        public Builder concurrency(Object concurrency) {
            // Stored raw and converted by ConcurrencyConfig.parse in the constructor.
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Set jobId to builder
         */
        public Builder jobId(Object jobId) {
            // Stored raw; JobId.parse runs in the constructor.
            this.config.put("jobId", jobId);
            return this;
        }

        /**
         * Set relationshipWeightProperty to builder
         */
        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            this.config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        /**
         * Set relationshipWeightProperty to builder
         */
        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            // An empty Optional leaves the key unset, which the constructor turns into an empty
            // Optional.
            relationshipWeightProperty.ifPresent((relationshipWeightProperty_value) -> this.config.put("relationshipWeightProperty", relationshipWeightProperty_value));
            return this;
        }

        /**
         * Wraps the current map with CypherMapWrapper.create and runs the full constructor, so
         * defaults, range checks and cross-field checks all apply. Bad values surface here as an
         * IllegalArgumentException, and later build() calls read the map as it stands at that
         * moment.
         */
        public NodeSimilarityBaseConfig build() {
            var config = CypherMapWrapper.create(this.config);
            return new NodeSimilarityBaseConfigImpl(config);
        }
    }

    /**
     * Gives a builder with an empty map; every key it doesn't set falls back to its interface
     * default at build().
     */
    public static Builder builder() {
        return new Builder();
    }
}
