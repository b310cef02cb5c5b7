/*
 * Builds and checks the configuration for a breadth-first traversal whose result is written back
 * as relationships of a new type. The constructor reads every setting from a CypherMapAccess,
 * falling back to the BfsMutateConfig defaults, and collects every parse failure instead of
 * stopping at the first. graphStoreValidation gathers failures in the same way once a graph store
 * and selection are known. The nested Builder fills a plain map under the same keys, and build
 * hands that map to the constructor, so every builder path goes through the same parsing and
 * checks.
 */
package org.neo4j.gds.paths.traverse;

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
import org.neo4j.gds.config.SourceNodeConfig;
import org.neo4j.gds.config.TargetNodesConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Immutable once constructed: all fields are set only in the constructor, and the accessors return
 * them unchanged.
 */
public final class BfsMutateConfigImpl implements BfsMutateConfig {
    /**
     * Read from key "maxDepth"; when the key is absent, the interface default is used.
     */
    private long maxDepth;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Filled from the user key "username", not "usernameOverride"; empty when the key is missing,
     * otherwise the value after BaseConfig::trim.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    /**
     * Holds the parsed form; toMap turns it back into user form with ConcurrencyConfig.render.
     */
    private Concurrency concurrency;

    private JobId jobId;

    /**
     * The one setting with no default besides mutateRelationshipType: requireChecked makes its
     * absence an error.
     */
    private long sourceNode;

    private List<Long> targetNodes;

    private String mutateRelationshipType;

    /**
     * Each field is parsed in its own try block, so a bad value for one key does not hide errors
     * in later keys. A field whose parse failed keeps its Java default (0, false or null), but the
     * object is never returned in that state because the constructor then throws.
     */
    public BfsMutateConfigImpl(@NotNull CypherMapAccess config) {
        // Accumulates one exception per failed key, in the order the keys are read below.
        var configErrors=new ArrayList<IllegalArgumentException>();
        try {
            this.maxDepth = config.getLong("maxDepth",BfsMutateConfig.super.maxDepth());
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            // getChecked rejects a value that is not a List; failOnNull then rejects an explicit
            // null, so the field is never null after a successful parse.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes",config.getChecked("relationshipTypes",BfsMutateConfig.super.relationshipTypes(),List.class));
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels",config.getChecked("nodeLabels",BfsMutateConfig.super.nodeLabels(),List.class));
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            // getOptional yields an empty Optional for a missing key; map only runs the trim when
            // a value is present.
            this.usernameOverride = CypherMapAccess.failOnNull("username",config.getOptional("username",String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            this.sudo = config.getBool("sudo",BfsMutateConfig.super.sudo());
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            this.logProgress = config.getBool("logProgress",BfsMutateConfig.super.logProgress());
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            this.clientId = CypherMapAccess.failOnNull("clientId",config.getOptional("clientId",String.class));
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull("clientSecret",config.getOptional("clientSecret",String.class));
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            this.tenant = CypherMapAccess.failOnNull("tenant",config.getOptional("tenant",String.class));
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            // The raw value is fetched as Object so that ConcurrencyConfig.parse can decide which
            // input forms it accepts.
            this.concurrency = CypherMapAccess.failOnNull("concurrency",ConcurrencyConfig.parse(config.getChecked("concurrency",BfsMutateConfig.super.concurrency(),Object.class)));
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            // The key may be missing, in which case the interface default jobId is passed through
            // JobId.parse.
            this.jobId = CypherMapAccess.failOnNull("jobId",JobId.parse(config.getChecked("jobId",BfsMutateConfig.super.jobId(),Object.class)));
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            // Unlike the keys above, no default is offered here, so a missing "sourceNode" adds an
            // error instead of a fallback value.
            this.sourceNode = SourceNodeConfig.parseSourceNode(config.requireChecked("sourceNode",Object.class));
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            this.targetNodes = CypherMapAccess.failOnNull("targetNodes",TargetNodesConfig.parseTargetNodes(config.getChecked("targetNodes",BfsMutateConfig.super.targetNodes(),Object.class)));
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            // Required string that is also checked by validateMutateRelationshipTypeIdentifier
            // before it is stored.
            this.mutateRelationshipType = CypherMapAccess.failOnNull("mutateRelationshipType",MutateRelationshipConfig.validateMutateRelationshipTypeIdentifier(config.requireString("mutateRelationshipType")));
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try{
            // Runs after all fields are read, so it sees the parsed concurrency value; its
            // IllegalArgumentException joins the same error list.
            validateConcurrency();
        } catch (IllegalArgumentException illegalArgumentException) {
            configErrors.add(illegalArgumentException);
        } catch (NullPointerException nullPointerException) {
        }
        if (!(configErrors.isEmpty())) {
            // A single failure is rethrown unchanged, so callers see its original message and
            // type.
            if(configErrors.size()==1){
                throw configErrors.get(0);
            }
            // Example: if maxDepth and sourceNode both fail, the message is the header line
            // followed by the two messages, each on its own indented line, in the order they were
            // collected.
            var combinedErrorMsg=configErrors.stream().map(IllegalArgumentException::getMessage).collect(Collectors.joining(System.lineSeparator()+"				","Multiple errors in configuration arguments:"+System.lineSeparator()+"				",""));
            var combinedError=new IllegalArgumentException(combinedErrorMsg);
            // Keeps every original exception, with its stack trace, reachable through
            // getSuppressed on the combined error.
            configErrors.forEach(exception->combinedError.addSuppressed(exception));
            throw combinedError;
        }
    }

    @Override
    public long maxDepth() {
        return maxDepth;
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
     * Second validation stage, run against an actual graph store and the labels and types selected
     * from it. It calls the five interface validate methods in a fixed order and reports failures
     * exactly like the constructor does.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
            Collection<RelationshipType> selectedRelationshipTypes) {
        // Each validator is isolated in its own try block, so a failed label check does not skip
        // the source, target or mutate checks.
        var configErrors=new ArrayList<IllegalArgumentException>();
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            validateSourceNode(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            validateTargetNodes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        try {
            validateMutateRelationships(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException exception) {
            configErrors.add(exception);
        }
        // Same single-versus-combined rule as in the constructor: one error is rethrown as is, two
        // or more become one exception with the others suppressed.
        if (!(configErrors.isEmpty())) {
            if(configErrors.size()==1){
                throw configErrors.get(0);
            }
            var combinedErrorMsg=configErrors.stream().map(IllegalArgumentException::getMessage).collect(Collectors.joining(System.lineSeparator()+"				","Multiple errors in configuration arguments:"+System.lineSeparator()+"				",""));
            var combinedError=new IllegalArgumentException(combinedErrorMsg);
            configErrors.forEach(exception->combinedError.addSuppressed(exception));
            throw combinedError;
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
     * Produces the user-facing form of the settings, keyed as in configKeys.
     */
    @Override
    public Map<String, Object> toMap() {
        // LinkedHashMap keeps entries in the order they are put, which matches the order in
        // configKeys.
        Map<String, Object> map=new LinkedHashMap<>();
        map.put("maxDepth",maxDepth());
        map.put("relationshipTypes",relationshipTypes());
        map.put("nodeLabels",nodeLabels());
        // Optional settings are left out entirely when empty instead of being stored as null, so
        // the map can hold fewer than fourteen entries.
        usernameOverride().ifPresent(entry->map.put("username",entry));
        map.put("sudo",sudo());
        map.put("logProgress",logProgress());
        clientId().ifPresent(entry->map.put("clientId",entry));
        clientSecret().ifPresent(entry->map.put("clientSecret",entry));
        tenant().ifPresent(entry->map.put("tenant",entry));
        // concurrency and jobId are converted back to user form rather than exposed as their
        // parsed objects.
        map.put("concurrency",ConcurrencyConfig.render(concurrency()));
        map.put("jobId",JobId.asString(jobId()));
        map.put("sourceNode",sourceNode());
        map.put("targetNodes",targetNodes());
        map.put("mutateRelationshipType",mutateRelationshipType());
        return map;
    }

    /**
     * Lists all fourteen accepted keys; note that the username setting appears as "username", the
     * key actually read, not as the accessor name.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList("maxDepth","relationshipTypes","nodeLabels","username","sudo","logProgress","clientId","clientSecret","tenant","concurrency","jobId","sourceNode","targetNodes","mutateRelationshipType");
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
    public long sourceNode() {
        return sourceNode;
    }

    @Override
    public List<Long> targetNodes() {
        return targetNodes;
    }

    @Override
    public String mutateRelationshipType() {
        return mutateRelationshipType;
    }

    /**
     * Starts an empty builder; any key it never sets falls back to its default, or fails if
     * required, when build runs.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Stores raw values by config key and defers all parsing and checking to the constructor via
     * build.
     */
    public static final class Builder {
        /**
         * A HashMap, so insertion order is not kept; order only matters in the error list, which
         * follows the constructor's fixed read order.
         */
        private final Map<String, Object> config;

        public Builder() {
            config=new HashMap<>();
        }

        /**
         * Copies every accessor of an existing config into a new builder, so a caller can change
         * some settings and rebuild. Empty Optionals are skipped by the Optional overloads,
         * leaving those keys absent.
         */
        public static Builder from(BfsMutateConfig baseConfig) {
            var builder=new Builder();
            builder.maxDepth(baseConfig.maxDepth());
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
            builder.sourceNode(baseConfig.sourceNode());
            builder.targetNodes(baseConfig.targetNodes());
            builder.mutateRelationshipType(baseConfig.mutateRelationshipType());
            return builder;
        }

        public Builder maxDepth(long maxDepth) {
            this.config.put("maxDepth",maxDepth);
            return this;
        }

        public Builder relationshipTypes(List<String> relationshipTypes) {
            this.config.put("relationshipTypes",relationshipTypes);
            return this;
        }

        public Builder nodeLabels(List<String> nodeLabels) {
            this.config.put("nodeLabels",nodeLabels);
            return this;
        }

        /**
         * Puts the value under the key the constructor reads, "username"; trimming happens later
         * in the constructor.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username",usernameOverride);
            return this;
        }

        /**
         * Only writes the key when a value is present; an empty Optional leaves any earlier value
         * in place instead of clearing it.
         */
        public Builder usernameOverride(Optional< String> usernameOverride) {
            usernameOverride.ifPresent(actualusernameOverride->this.config.put("username",actualusernameOverride));
            return this;
        }

        public Builder sudo(boolean sudo) {
            this.config.put("sudo",sudo);
            return this;
        }

        public Builder logProgress(boolean logProgress) {
            this.config.put("logProgress",logProgress);
            return this;
        }

        public Builder clientId(String clientId) {
            this.config.put("clientId",clientId);
            return this;
        }

        public Builder clientId(Optional< String> clientId) {
            clientId.ifPresent(actualclientId->this.config.put("clientId",actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.config.put("clientSecret",clientSecret);
            return this;
        }

        public Builder clientSecret(Optional< String> clientSecret) {
            clientSecret.ifPresent(actualclientSecret->this.config.put("clientSecret",actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            this.config.put("tenant",tenant);
            return this;
        }

        public Builder tenant(Optional< String> tenant) {
            tenant.ifPresent(actualtenant->this.config.put("tenant",actualtenant));
            return this;
        }

        /**
         * Typed as Object because the constructor passes whatever is stored to
         * ConcurrencyConfig.parse, so both user input and the value from an existing config can be
         * given.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency",concurrency);
            return this;
        }

        public Builder jobId(Object jobId) {
            this.config.put("jobId",jobId);
            return this;
        }

        /**
         * Also Object-typed; SourceNodeConfig.parseSourceNode in the constructor decides which
         * forms are valid.
         */
        public Builder sourceNode(Object sourceNode) {
            this.config.put("sourceNode",sourceNode);
            return this;
        }

        public Builder targetNodes(Object targetNodes) {
            this.config.put("targetNodes",targetNodes);
            return this;
        }

        public Builder mutateRelationshipType(String mutateRelationshipType) {
            this.config.put("mutateRelationshipType",mutateRelationshipType);
            return this;
        }

        /**
         * All validation happens here: any key with a bad value, or a missing sourceNode or
         * mutateRelationshipType, makes build throw the constructor's aggregated
         * IllegalArgumentException.
         */
        public BfsMutateConfig build() {
            // Wraps the builder's map so the constructor can read it through CypherMapAccess.
            var config=CypherMapWrapper.create(this.config);
            return new BfsMutateConfigImpl(config);
        }
    }
}
