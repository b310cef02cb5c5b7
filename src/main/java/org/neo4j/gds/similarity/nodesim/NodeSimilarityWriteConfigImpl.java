/*
 * Reads the write-mode settings for node similarity from a Cypher-style map, checks them, and
 * exposes them through read-only accessors. The constructor reads each key in turn and falls back
 * to the interface default where one exists. It range-checks or parses each value and collects
 * every IllegalArgumentException instead of stopping at the first, so one call reports all bad
 * arguments at once. After the per-key reads it runs the cross-field checks, then throws either
 * the single error or one combined error. toMap and configKeys cover the same 24 keys in one
 * order, and the nested Builder gathers raw values in a map and hands them to this constructor, so
 * each way of making an instance goes through the same checks.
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
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.config.WriteRelationshipConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Each field is assigned only in the constructor, and the constructor throws on any recorded
 * error, so a returned instance never carries a field whose read failed.
 */
public final class NodeSimilarityWriteConfigImpl implements NodeSimilarityWriteConfig {

    private double similarityCutoff;

    /**
     * Holds the parsed form of the metric setting; toMap turns it back into map form with
     * MetricSimilarityComputer.render rather than storing this object.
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

    private Optional<String> relationshipWeightProperty;

    private String writeProperty;

    private Concurrency writeConcurrency;

    private boolean writeToResultStore;

    private String writeRelationshipType;

    public NodeSimilarityWriteConfigImpl(@NotNull CypherMapAccess config) {
        // Each read below sits in its own try, so a bad key adds to this list and the remaining
        // keys are still read; a field whose read threw keeps its zero or null value until the
        // throw at the end.
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // A missing key takes the interface default; the value is assigned before the range
            // check, so 1.5 stays in the field while the error is recorded.
            similarityCutoff = config.getDouble("similarityCutoff", NodeSimilarityWriteConfig.super.similarityCutoff());
            // Checked against 0.0 to 1.0 with both end flags set to true, so values such as -0.1
            // or 1.5 become one entry in the error list.
            CypherMapAccess.validateDoubleRange("similarityCutoff", similarityCutoff, 0.0D, 1.0D, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw value may be any object; parse turns it into a computer builder, and
            // failOnNull turns a null result into an argument error named after the key.
            similarityMetric = CypherMapAccess.failOnNull("similarityMetric", MetricSimilarityComputer.parse(config.getChecked("similarityMetric", NodeSimilarityWriteConfig.super.similarityMetric(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            degreeCutoff = config.getInt("degreeCutoff", NodeSimilarityWriteConfig.super.degreeCutoff());
            // The lower bound here is 1, so a degreeCutoff of 0 is reported as an error.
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
            // Unlike topK, topN has 0 as its lower bound, so 0 passes this check while a topK of 0
            // does not.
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
            // Same bounds as topN: 0 passes here, while bottomK needs at least 1.
            CypherMapAccess.validateIntegerRange("bottomN", bottomN, 0, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Parsed the same way as the metric: any raw object goes through ComponentSpec.parse,
            // and a null result becomes an error under "useComponents".
            useComponents = CypherMapAccess.failOnNull("useComponents", ComponentSpec.parse(config.getChecked("useComponents", NodeSimilarityWriteConfig.super.useComponents(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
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
            // Has no interface default: an absent key leaves an empty Optional, and a present
            // value is trimmed through BaseConfig::trim before it is stored.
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
            // clientId, clientSecret and tenant follow the same optional pattern without a
            // default, so each stays empty unless its key is given.
            clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw value goes through ConcurrencyConfig.parse; writeConcurrency below is read
            // the same way but has its own default.
            concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", NodeSimilarityWriteConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", NodeSimilarityWriteConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Only read here; how the weight property relates to the graph is checked later by
            // relationshipWeightValidation in graphStoreValidation.
            relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // No default is passed, unlike most keys above; requireString reads the key as
            // mandatory, and validatePropertyName checks the name before it is stored.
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
            // Read as mandatory like writeProperty, with the name checked by
            // validateRelationshipTypeName.
            writeRelationshipType = CypherMapAccess.failOnNull("writeRelationshipType", WriteRelationshipConfig.validateRelationshipTypeName(config.requireString("writeRelationshipType")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The cross-field checks run only after every key has been read, so they see all
            // fields. A NullPointerException from any of them is dropped rather than added to the
            // list, which covers a check reaching a field left null by a failed read above, whose
            // own error is already recorded.
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        try {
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
        try {
            validateWriteConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        // With no errors the instance is complete; with one error that exception is rethrown as it
        // is, so its type and message reach the caller unchanged.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                // Joins the messages after a header, each on a new line indented by four tabs;
                // with messages "A" and "B" the result is the header, then a line break, four tabs
                // and "A", then a line break, four tabs and "B".
                String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                var combinedError = new IllegalArgumentException(combinedErrorMsg);
                // The original exceptions are attached as suppressed, so their stack traces stay
                // reachable behind the joined message.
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
     * Checks the settings against a concrete graph store and the chosen labels and types. All five
     * checks always run, and their errors are combined just as in the constructor. Unlike the
     * constructor, this method does not catch NullPointerException, so one escapes directly.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
            Collection<RelationshipType> selectedRelationshipTypes) {
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // Each check gets the same three arguments and its own try, so a failure in one does
            // not hide errors from the later ones.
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

        // A single error is rethrown as it is; several become one combined exception, with the
        // same header and indentation as in the constructor and the originals attached as
        // suppressed.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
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
        // LinkedHashMap keeps insertion order, so the map lists keys in the order of configKeys,
        // minus any optional keys left out below.
        var map = new LinkedHashMap<String, Object>();
        map.put("similarityCutoff", similarityCutoff());
        // Parsed settings are written back through their render or asString helpers, so the map
        // holds those rendered forms rather than the parsed objects.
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
        // Optional keys are written only when present, so an instance built without "username",
        // "clientId", "clientSecret", "tenant" or "relationshipWeightProperty" has no such entry
        // at all.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        map.put("writeProperty", writeProperty());
        map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
        map.put("writeToResultStore", writeToResultStore());
        map.put("writeRelationshipType", writeRelationshipType());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists the same 24 keys the constructor reads, in the order toMap writes them; the
        // username entry is "username", matching the map key rather than the accessor name.
        return Arrays.asList("similarityCutoff", "similarityMetric", "degreeCutoff", "upperDegreeCutoff", "topK", "topN", "bottomK", "bottomN", "useComponents", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty", "writeProperty", "writeConcurrency", "writeToResultStore", "writeRelationshipType");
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

    /**
     * Gives an empty builder; mandatory keys such as writeProperty and writeRelationshipType must
     * be set before build, or the constructor reports them as errors.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Holds raw values under the exact key names the constructor reads; nothing is checked
         * until build, and setting a key twice keeps the last value.
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every setting of an existing config into a new builder. Parsed values such as the
         * metric, component spec, concurrency and job id go in as objects, and at build the
         * constructor passes them to the same parse helpers as raw input. Empty optionals add no
         * key.
         */
        public static Builder from(NodeSimilarityWriteConfig baseConfig) {
            Builder builder = new Builder();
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

        /**
         * Takes Object so either a raw user value or an already parsed metric can be stored; the
         * constructor's parse call decides whether it is accepted.
         */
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

        /**
         * Stored raw like the metric, and turned into a ComponentSpec only when build runs the
         * constructor.
         */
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
         * Stores the value under "username" unconditionally, even when it is null, replacing any
         * earlier value.
         */
        public Builder usernameOverride(String usernameOverride) {
            config.put("username", usernameOverride);
            return this;
        }

        /**
         * Adds the key only when a value is present, so passing an empty Optional leaves any value
         * set earlier in place; for example, calling this with "x" and then with an empty Optional
         * keeps "x".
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
         * Same present-only rule as the username overload: an empty Optional neither adds nor
         * clears "clientId".
         */
        public Builder clientId(Optional<String> clientId) {
            clientId.ifPresent(actualclientId -> this.config.put("clientId", actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            config.put("clientSecret", clientSecret);
            return this;
        }

        /**
         * An empty Optional leaves "clientSecret" as it was; the String overload above always
         * writes the key.
         */
        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(actualclientSecret -> this.config.put("clientSecret", actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            config.put("tenant", tenant);
            return this;
        }

        /**
         * An empty Optional leaves "tenant" untouched rather than removing it.
         */
        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(actualtenant -> this.config.put("tenant", actualtenant));
            return this;
        }

        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Takes Object because the constructor runs the value through JobId.parse; from passes the
         * parsed JobId of the source config here.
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
         * Present-only like the other optional overloads; without the key the built config reports
         * an empty weight property.
         */
        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
            return this;
        }

        /**
         * writeProperty has no default in the constructor, so a builder that never calls this
         * fails at build.
         */
        public Builder writeProperty(String writeProperty) {
            config.put("writeProperty", writeProperty);
            return this;
        }

        /**
         * Stored raw and parsed at build with ConcurrencyConfig.parse, separately from the general
         * concurrency key.
         */
        public Builder writeConcurrency(Object writeConcurrency) {
            config.put("writeConcurrency", writeConcurrency);
            return this;
        }

        public Builder writeToResultStore(boolean writeToResultStore) {
            config.put("writeToResultStore", writeToResultStore);
            return this;
        }

        /**
         * Mandatory like writeProperty: if this key is never set, build throws.
         */
        public Builder writeRelationshipType(String writeRelationshipType) {
            config.put("writeRelationshipType", writeRelationshipType);
            return this;
        }

        /**
         * Wraps the collected map in a CypherMapWrapper and runs the full constructor, so every
         * per-key and cross-field check happens here and may throw the combined error.
         */
        public NodeSimilarityWriteConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new NodeSimilarityWriteConfigImpl(config);
        }
    }
}
