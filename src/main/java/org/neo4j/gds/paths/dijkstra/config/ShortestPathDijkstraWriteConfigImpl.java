/*
 * Turns a Cypher-style map of procedure arguments into a typed settings object for a Dijkstra
 * shortest-path run that writes relationships back. The constructor reads every key and applies
 * defaults from the interface's default methods. It records each parse or validation failure
 * instead of stopping at the first, then throws once at the end. graphStoreValidation repeats the
 * same collect-then-throw pattern for checks that need a graph store. toMap and configKeys expose
 * the parsed values under the same key names the constructor reads, and the nested Builder fills a
 * plain map and hands it to that constructor, so built objects get the same parsing and
 * validation.
 */
package org.neo4j.gds.paths.dijkstra.config;

import com.neo4j.gds.shaded.org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.config.SourceNodeConfig;
import org.neo4j.gds.config.TargetNodeConfig;
import org.neo4j.gds.config.TargetNodesConfig;
import org.neo4j.gds.config.WriteRelationshipConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

public final class ShortestPathDijkstraWriteConfigImpl implements ShortestPathDijkstraWriteConfig {
    /**
     * Empty when the "targetNode" key is absent; otherwise the raw value is converted by
     * TargetNodeConfig.parseTargetNode.
     */
    private Optional<Long> targetNode;

    /**
     * Parsed by TargetNodesConfig.parseTargetNodes from the given raw value, or from the interface
     * default when the key is absent.
     */
    private List<Long> targetNodes;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Filled from the "username" key, not "usernameOverride", with the value passed through
     * BaseConfig.trim.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    private Concurrency concurrency;

    private JobId jobId;

    /**
     * Primitive and required: a missing "sourceNode" key is recorded as an error by requireChecked
     * rather than replaced by a default.
     */
    private long sourceNode;

    private Optional<String> relationshipWeightProperty;

    /**
     * Required key; the name is also passed through
     * WriteRelationshipConfig.validateRelationshipTypeName before it is stored.
     */
    private String writeRelationshipType;

    private Concurrency writeConcurrency;

    private boolean writeToResultStore;

    private boolean writeNodeIds;

    private boolean writeCosts;

    public ShortestPathDijkstraWriteConfigImpl(@NotNull CypherMapAccess config) {
        // Every field below is parsed in its own try block, so one bad argument does not hide the
        // others; all IllegalArgumentExceptions gather in this list and are thrown together after
        // the last validation step.
        java.util.ArrayList<java.lang.IllegalArgumentException> errors = new java.util.ArrayList<java.lang.IllegalArgumentException>();
        try {
            this.targetNode = CypherMapAccess.failOnNull("targetNode", config.getOptional("targetNode",java.lang.Object.class).map(TargetNodeConfig::parseTargetNode));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Defaults come from the interface's own default methods, reached through
            // ShortestPathDijkstraWriteConfig.super, so changing a default means changing the
            // interface, not this class.
            this.targetNodes = CypherMapAccess.failOnNull("targetNodes", TargetNodesConfig.parseTargetNodes(config.getChecked("targetNodes", ShortestPathDijkstraWriteConfig.super.targetNodes(), java.lang.Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", ShortestPathDijkstraWriteConfig.super.relationshipTypes(), java.util.List.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", ShortestPathDijkstraWriteConfig.super.nodeLabels(), java.util.List.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username",java.lang.String.class).map(BaseConfig::trim));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", ShortestPathDijkstraWriteConfig.super.sudo());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", ShortestPathDijkstraWriteConfig.super.logProgress());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId",java.lang.String.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret",java.lang.String.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant",java.lang.String.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw value, user-given or default, is turned into a Concurrency by
            // ConcurrencyConfig.parse; toMap reverses this with ConcurrencyConfig.render.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", ShortestPathDijkstraWriteConfig.super.concurrency(), java.lang.Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Falls back to the interface default when the key is absent and is converted by
            // JobId.parse; toMap writes it back as a string through JobId.asString.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", ShortestPathDijkstraWriteConfig.super.jobId(), java.lang.Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // requireChecked makes this key mandatory, unlike the getChecked calls above that take
            // a default.
            this.sourceNode = SourceNodeConfig.parseSourceNode(config.requireChecked("sourceNode",java.lang.Object.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty",java.lang.String.class));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // requireString makes this key mandatory, and the type name check runs on the value
            // before failOnNull wraps it.
            this.writeRelationshipType = CypherMapAccess.failOnNull("writeRelationshipType", WriteRelationshipConfig.validateRelationshipTypeName(config.requireString("writeRelationshipType")));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", ShortestPathDijkstraWriteConfig.super.writeConcurrency(), java.lang.Object.class)));
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.writeToResultStore = config.getBool("writeToResultStore", ShortestPathDijkstraWriteConfig.super.writeToResultStore());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.writeNodeIds = config.getBool("writeNodeIds", ShortestPathDijkstraWriteConfig.super.writeNodeIds());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.writeCosts = config.getBool("writeCosts", ShortestPathDijkstraWriteConfig.super.writeCosts());
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        // The validation hooks run only after all fields are assigned, because they read the
        // parsed values. A NullPointerException here is dropped without being recorded, so when a
        // field above failed to parse and stayed null, only its parse error is reported.
        try {
            this.validate();
        } catch(IllegalArgumentException e) {
            errors.add(e);
        } catch(java.lang.NullPointerException e) {
        }
        try {
            this.validateConcurrency();
        } catch(IllegalArgumentException e) {
            errors.add(e);
        } catch(java.lang.NullPointerException e) {
        }
        try {
            this.validateRelationshipWeightProperty();
        } catch(IllegalArgumentException e) {
            errors.add(e);
        } catch(java.lang.NullPointerException e) {
        }
        try {
            this.validateWriteConcurrency();
        } catch(IllegalArgumentException e) {
            errors.add(e);
        } catch(java.lang.NullPointerException e) {
        }
        // One error is rethrown unchanged. Two or more are merged: messages "a" and "b" give
        // "Multiple errors in configuration arguments:", a line separator, four tabs, "a", a line
        // separator, four tabs, "b". Each original exception is attached as a suppressed
        // exception.
        if(!errors.isEmpty()) {
            if(errors.size() == 1) {
                throw errors.get(0);
            }
            String combinedErrorMsg = errors.stream().map(java.lang.Throwable::getMessage).collect(java.util.stream.Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            errors.forEach(error -> combinedError.addSuppressed(error));
            throw combinedError;
        }
    }

    @java.lang.Override
    public Optional<Long> targetNode() {
        return this.targetNode;
    }

    @java.lang.Override
    public List<Long> targetNodes() {
        return this.targetNodes;
    }

    @java.lang.Override
    public List<String> relationshipTypes() {
        return this.relationshipTypes;
    }

    @java.lang.Override
    public List<String> nodeLabels() {
        return this.nodeLabels;
    }

    /**
     * Checks that need the actual graph: the target node or nodes, source node, labels,
     * relationship types, weight property and write suitability are each tested against graphStore
     * and the selected labels and types. The constructor never calls this, so these checks happen
     * only when a caller supplies a graph store.
     */
    @java.lang.Override
    public void graphStoreValidation(GraphStore graphStore,
            Collection<NodeLabel> selectedLabels,
            Collection<RelationshipType> selectedRelationshipTypes) {
        // Unlike the constructor, only IllegalArgumentException is caught here; any other
        // exception from a check propagates at once and skips the checks after it.
        java.util.ArrayList<java.lang.IllegalArgumentException> errors = new java.util.ArrayList<java.lang.IllegalArgumentException>();
        try {
            this.validateTargetNode(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.validateTargetNodes(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.validateNodeLabels(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.validateRelationshipTypes(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.validateSourceNode(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipWeightValidation(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.validateGraphIsSuitableForWrite(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch(IllegalArgumentException e) {
            errors.add(e);
        }
        // Same merge rule as the constructor: a single error is thrown as is, and several become
        // one combined exception with the originals suppressed.
        if(!errors.isEmpty()) {
            if(errors.size() == 1) {
                throw errors.get(0);
            }
            String combinedErrorMsg = errors.stream().map(java.lang.Throwable::getMessage).collect(java.util.stream.Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            errors.forEach(error -> combinedError.addSuppressed(error));
            throw combinedError;
        }
    }

    @java.lang.Override
    public Optional<String> usernameOverride() {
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
    public Map<String, Object> toMap() {
        // LinkedHashMap keeps insertion order, so keys come out in the order listed below, which
        // matches configKeys.
        Map<String, Object> map = new java.util.LinkedHashMap<java.lang.String, java.lang.Object>();
        // Absent optional values are left out of the map entirely rather than stored as null or as
        // an empty Optional.
        targetNode().ifPresent(targetNode -> map.put("targetNode", targetNode));
        map.put("targetNodes", targetNodes());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Stored under "username", the key the constructor reads, not under the getter's name.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // Concurrency and JobId are rendered back to plain values rather than put in as objects.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("sourceNode", sourceNode());
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        map.put("writeRelationshipType", writeRelationshipType());
        // writeConcurrency is rendered the same way as concurrency and is held separately from it.
        map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
        map.put("writeToResultStore", writeToResultStore());
        map.put("writeNodeIds", writeNodeIds());
        map.put("writeCosts", writeCosts());
        return map;
    }

    @java.lang.Override
    public Collection<String> configKeys() {
        // Lists the 19 accepted argument keys; "username" appears in place of the usernameOverride
        // getter name.
        return java.util.Arrays.asList("targetNode", "targetNodes", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "sourceNode", "relationshipWeightProperty", "writeRelationshipType", "writeConcurrency", "writeToResultStore", "writeNodeIds", "writeCosts");
    }

    @java.lang.Override
    public Optional<String> clientId() {
        return this.clientId;
    }

    @java.lang.Override
    public Optional<String> clientSecret() {
        return this.clientSecret;
    }

    @java.lang.Override
    public Optional<String> tenant() {
        return this.tenant;
    }

    @java.lang.Override
    public Concurrency concurrency() {
        return this.concurrency;
    }

    @java.lang.Override
    public JobId jobId() {
        return this.jobId;
    }

    @java.lang.Override
    public long sourceNode() {
        return this.sourceNode;
    }

    @java.lang.Override
    public Optional<String> relationshipWeightProperty() {
        return this.relationshipWeightProperty;
    }

    @java.lang.Override
    public String writeRelationshipType() {
        return this.writeRelationshipType;
    }

    @java.lang.Override
    public Concurrency writeConcurrency() {
        return this.writeConcurrency;
    }

    @java.lang.Override
    public boolean writeToResultStore() {
        return this.writeToResultStore;
    }

    @java.lang.Override
    public boolean writeNodeIds() {
        return this.writeNodeIds;
    }

    @java.lang.Override
    public boolean writeCosts() {
        return this.writeCosts;
    }

    /**
     * Entry point for building a config in code rather than from a procedure's argument map; see
     * Builder.
     */
    public static Builder builder() {
        return new ShortestPathDijkstraWriteConfigImpl.Builder();
    }

    /**
     * Collects raw argument values by key name in a HashMap. Nothing is parsed or checked until
     * build, so setter order does not matter, and a later call for the same key overwrites an
     * earlier one.
     */
    public static final class Builder {
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every value of an existing config into a new builder so a caller can change a few
         * keys and build again. Parsed values such as Concurrency, JobId and the long source node
         * go into the map as they are, and pass through the constructor's parse methods once more
         * on build.
         */
        public static Builder from(ShortestPathDijkstraWriteConfig baseConfig) {

            Builder builder = new Builder();

            builder.targetNode((baseConfig.targetNode()));

            builder.targetNodes((baseConfig.targetNodes()));

            builder.relationshipTypes((baseConfig.relationshipTypes()));

            builder.nodeLabels((baseConfig.nodeLabels()));

            builder.usernameOverride((baseConfig.usernameOverride()));

            builder.sudo((baseConfig.sudo()));

            builder.logProgress((baseConfig.logProgress()));

            builder.clientId((baseConfig.clientId()));

            builder.clientSecret((baseConfig.clientSecret()));

            builder.tenant((baseConfig.tenant()));

            builder.concurrency((baseConfig.concurrency()));

            builder.jobId((baseConfig.jobId()));

            builder.sourceNode((baseConfig.sourceNode()));

            builder.relationshipWeightProperty((baseConfig.relationshipWeightProperty()));

            builder.writeRelationshipType((baseConfig.writeRelationshipType()));

            builder.writeConcurrency((baseConfig.writeConcurrency()));

            builder.writeToResultStore((baseConfig.writeToResultStore()));

            builder.writeNodeIds((baseConfig.writeNodeIds()));

            builder.writeCosts((baseConfig.writeCosts()));

            return builder;
        }

        /**
         * The plain overloads store the value as given, including null, replacing any earlier
         * value for the key.
         */
        public Builder targetNode(Object targetNode) {
            this.config.put("targetNode", targetNode);
            return this;
        }

        /**
         * Optional overloads put the key only when a value is present. An empty Optional leaves
         * any earlier value in place; otherwise the key stays absent and the constructor applies
         * its default or treats it as missing.
         */
        public Builder targetNode(Optional<Object> targetNode) {
            targetNode.ifPresent(value -> config.put("targetNode", value));
            return this;
        }

        public Builder targetNodes(Object targetNodes) {
            this.config.put("targetNodes", targetNodes);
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

        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(value -> config.put("username", value));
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
            clientId.ifPresent(value -> config.put("clientId", value));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(value -> config.put("clientSecret", value));
            return this;
        }

        public Builder tenant(String tenant) {
            this.config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(value -> config.put("tenant", value));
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

        /**
         * Mandatory at build time: without a call to this method, or to from, build fails on the
         * missing key.
         */
        public Builder sourceNode(Object sourceNode) {
            this.config.put("sourceNode", sourceNode);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            this.config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(value -> config.put("relationshipWeightProperty", value));
            return this;
        }

        /**
         * Also mandatory at build time, and the name must pass the relationship type name check in
         * the constructor.
         */
        public Builder writeRelationshipType(String writeRelationshipType) {
            this.config.put("writeRelationshipType", writeRelationshipType);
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

        public Builder writeNodeIds(boolean writeNodeIds) {
            this.config.put("writeNodeIds", writeNodeIds);
            return this;
        }

        public Builder writeCosts(boolean writeCosts) {
            this.config.put("writeCosts", writeCosts);
            return this;
        }

        /**
         * Wraps the collected map and runs the full constructor, so any invalid or missing
         * argument surfaces here as an IllegalArgumentException; graphStoreValidation is not run
         * by build.
         */
        public ShortestPathDijkstraWriteConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new ShortestPathDijkstraWriteConfigImpl(config);
        }
    }
}
