/*
 * Turns a map of raw settings into a typed configuration for a depth-first traversal whose result
 * is written back under a new relationship type. The constructor reads and parses each key in
 * turn, collects every failure, and throws them all at once, so a caller sees every bad argument
 * in one pass. graphStoreValidation later checks the parsed values against a loaded graph store,
 * collecting errors the same way. toMap and configKeys expose the values and key names again. The
 * nested Builder only gathers raw values in a map, and build passes that map through the same
 * constructor, so all parsing and validation stays in one place.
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
 * Each field is set once, in the constructor, and read back by the matching accessor; a field
 * whose parse failed keeps its Java default, but such an instance is never returned because the
 * constructor then throws.
 */
public final class DfsMutateConfigImpl implements DfsMutateConfig {
    private long maxDepth;
    private List<String> relationshipTypes;
    private List<String> nodeLabels;
    private Optional<String> usernameOverride;
    private boolean sudo;
    private boolean logProgress;
    private Optional<String> clientId;
    private Optional<String> clientSecret;
    private Optional<String> tenant;
    private Concurrency concurrency;
    private JobId jobId;
    private long sourceNode;
    private List<Long> targetNodes;
    private String mutateRelationshipType;

    public DfsMutateConfigImpl(@NotNull CypherMapAccess config) {
        // Each key is parsed inside its own try block, so one bad value does not stop the later
        // keys from being read and reported.
        List<IllegalArgumentException> errors = new ArrayList<>();
        try {
            // An absent key falls back to the interface's default maxDepth; a present value that
            // cannot be read as a long adds an error instead.
            maxDepth = config.getLong("maxDepth", DfsMutateConfig.super.maxDepth());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The value must be a List; when the key is absent, the interface default is used
            // instead of null.
            relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", DfsMutateConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", DfsMutateConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The user-facing key is "username" while the field is usernameOverride; a present
            // value is trimmed through BaseConfig::trim, and an absent key gives an empty
            // Optional.
            usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            sudo = config.getBool("sudo", DfsMutateConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            logProgress = config.getBool("logProgress", DfsMutateConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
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
            // The raw value, or the interface default when the key is absent, is read as a plain
            // Object and always goes through ConcurrencyConfig.parse, so the default and user
            // input are turned into a Concurrency in the same way.
            concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", DfsMutateConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // As with concurrency, the default jobId is also passed through JobId.parse rather
            // than stored directly.
            jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", DfsMutateConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Unlike most keys, sourceNode has no default: requireChecked makes a missing key an
            // error that is added to the list.
            sourceNode = SourceNodeConfig.parseSourceNode(config.requireChecked("sourceNode", Object.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // targetNodes falls back to the interface default and is then turned into a list of
            // longs by TargetNodesConfig.parseTargetNodes.
            targetNodes = CypherMapAccess.failOnNull("targetNodes", TargetNodesConfig.parseTargetNodes(config.getChecked("targetNodes", DfsMutateConfig.super.targetNodes(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The key is required, and the string must also pass the identifier check before it is
            // stored.
            mutateRelationshipType = CypherMapAccess.failOnNull("mutateRelationshipType", MutateRelationshipConfig.validateMutateRelationshipTypeIdentifier(config.requireString("mutateRelationshipType")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // This check runs only after every field has been parsed, so it sees the final
            // concurrency value.
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ex) {
            // ignore
        }
        // A single error is rethrown unchanged so its own message and type reach the caller.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            // With two errors the message reads "Multiple errors in configuration arguments:",
            // then a line separator and four tabs before the first message, and another line
            // separator and four tabs before the second.
            final String combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            final IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Each original exception is attached as suppressed, so its stack trace is still
            // available under the combined one.
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
        }
    }

    /**
     * @return The value of the {@code maxDepth} attribute
     */
    @Override
    public long maxDepth() {
        return maxDepth;
    }

    /**
     * @return The value of the {@code relationshipTypes} attribute
     */
    @Override
    public List<String> relationshipTypes() {
        return relationshipTypes;
    }

    /**
     * @return The value of the {@code nodeLabels} attribute
     */
    @Override
    public List<String> nodeLabels() {
        return nodeLabels;
    }

    /**
     * Must be called with a graph store after construction. The five checks run in a fixed order,
     * and each is tried even if an earlier one failed, so all mismatches between the configuration
     * and the store are reported together.
     */
    @Override
    public void graphStoreValidation(
        GraphStore graphStore, Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes
    ) {
        List<IllegalArgumentException> errors = new ArrayList<>();
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes );
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateSourceNode(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateTargetNodes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateMutateRelationships(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // Uses the same rule as the constructor: one error is rethrown as it is, and several are
        // merged into one IllegalArgumentException that lists each message and carries each
        // original as suppressed.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            final String combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            final IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
        }
    }

    /**
     * @return The value of the {@code usernameOverride} attribute
     */
    @Override
    public Optional<String> usernameOverride() {
        return usernameOverride;
    }

    /**
     * @return The value of the {@code sudo} attribute
     */
    @Override
    public boolean sudo() {
        return sudo;
    }

    /**
     * @return The value of the {@code logProgress} attribute
     */
    @Override
    public boolean logProgress() {
        return logProgress;
    }

    /**
     * @return The value of the {@code clientId} attribute
     */
    @Override
    public Optional<String> clientId() {
        return clientId;
    }

    /**
     * @return The value of the {@code clientSecret} attribute
     */
    @Override
    public Optional<String> clientSecret() {
        return clientSecret;
    }

    /**
     * @return The value of the {@code tenant} attribute
     */
    @Override
    public Optional<String> tenant() {
        return tenant;
    }

    /**
     * @return The value of the {@code concurrency} attribute
     */
    @Override
    public Concurrency concurrency() {
        return concurrency;
    }

    /**
     * @return The value of the {@code jobId} attribute
     */
    @Override
    public JobId jobId() {
        return jobId;
    }

    /**
     * @return The value of the {@code sourceNode} attribute
     */
    @Override
    public long sourceNode() {
        return sourceNode;
    }

    /**
     * @return The value of the {@code targetNodes} attribute
     */
    @Override
    public List<Long> targetNodes() {
        return targetNodes;
    }

    /**
     * @return The value of the {@code mutateRelationshipType} attribute
     */
    @Override
    public String mutateRelationshipType() {
        return mutateRelationshipType;
    }

    /**
     * A LinkedHashMap keeps keys in insertion order, which matches the order of configKeys.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("maxDepth", maxDepth());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Empty optionals are left out of the map entirely rather than stored as null; the
        // username is written under "username", the key the constructor reads.
        usernameOverride().ifPresent(usernameOverride -> map.put("username", usernameOverride));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // concurrency and jobId are stored in rendered form, not as the Concurrency and JobId
        // objects the accessors return.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("sourceNode", sourceNode());
        map.put("targetNodes", targetNodes());
        map.put("mutateRelationshipType", mutateRelationshipType());
        return map;
    }

    /**
     * Lists the same fourteen keys the constructor reads, using "username" rather than the
     * accessor name; a new setting has to be added here, in the constructor, in toMap and in the
     * Builder to stay consistent.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList(
            "maxDepth",
            "relationshipTypes",
            "nodeLabels",
            "username",
            "sudo",
            "logProgress",
            "clientId",
            "clientSecret",
            "tenant",
            "concurrency",
            "jobId",
            "sourceNode",
            "targetNodes",
            "mutateRelationshipType");
    }

    /**
     * Utility method to create a builder for {@link DfsMutateConfig DfsMutateConfig}.
     * @return A new DfsMutateConfig builder
     */
    public static DfsMutateConfigImpl.Builder builder() {
        return new DfsMutateConfigImpl.Builder();
    }

    /**
     * Builds instances of {@link DfsMutateConfig DfsMutateConfig}.
     * Initialize attributes and then invoke the {@link #build()} method to create an instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        /**
         * Raw values keyed by configuration name, with nothing checked until build; setting the
         * same key twice keeps only the last value.
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Creates a new builder filled with attributes from the provided {@code DfsMutateConfig} instance.
         * Absent optional values are not set.
         * @param instance The instance from which to copy values
         * @return A new builder holding the copied values
         */
        public static Builder from(DfsMutateConfig instance) {
            // Copies every attribute through the builder's setters; the Optional overloads skip
            // empty values, so absent optionals stay absent. concurrency and jobId are handed over
            // as parsed objects and go through their parsers again in build.
            Builder builder = new Builder();
            builder.maxDepth(instance.maxDepth());
            builder.relationshipTypes(instance.relationshipTypes());
            builder.nodeLabels(instance.nodeLabels());
            builder.usernameOverride(instance.usernameOverride());
            builder.sudo(instance.sudo());
            builder.logProgress(instance.logProgress());
            builder.clientId(instance.clientId());
            builder.clientSecret(instance.clientSecret());
            builder.tenant(instance.tenant());
            builder.concurrency(instance.concurrency());
            builder.jobId(instance.jobId());
            builder.sourceNode(instance.sourceNode());
            builder.targetNodes(instance.targetNodes());
            builder.mutateRelationshipType(instance.mutateRelationshipType());
            return builder;
        }

        /**
         * The value is stored without any check; a problem surfaces only when build runs the
         * constructor.
         */
        public final Builder maxDepth(long maxDepth) {
            this.config.put("maxDepth", maxDepth);
            return this;
        }

        /** @see DfsMutateConfig#relationshipTypes() */
        public final Builder relationshipTypes(List<String> relationshipTypes) {
            this.config.put("relationshipTypes", relationshipTypes);
            return this;
        }

        /** @see DfsMutateConfig#nodeLabels() */
        public final Builder nodeLabels(List<String> nodeLabels) {
            this.config.put("nodeLabels", nodeLabels);
            return this;
        }

        /** @see DfsMutateConfig#usernameOverride() */
        public final Builder usernameOverride(String usernameOverride) {
            // Stored under "username", the key the constructor reads, not under the accessor's
            // name.
            this.config.put("username", usernameOverride);
            return this;
        }

        /** @see DfsMutateConfig#usernameOverride() */
        public final Builder usernameOverride(Optional<String> usernameOverride) {
            // Writes only when a value is present, so an empty Optional leaves any earlier
            // username in place rather than clearing it.
            usernameOverride.ifPresent(newValue -> this.config.put("username", newValue));
            return this;
        }

        /** @see DfsMutateConfig#sudo() */
        public final Builder sudo(boolean sudo) {
            this.config.put("sudo", sudo);
            return this;
        }

        /** @see DfsMutateConfig#logProgress() */
        public final Builder logProgress(boolean logProgress) {
            this.config.put("logProgress", logProgress);
            return this;
        }

        /** @see DfsMutateConfig#clientId() */
        public final Builder clientId(String clientId) {
            this.config.put("clientId", clientId);
            return this;
        }

        /** @see DfsMutateConfig#clientId() */
        public final Builder clientId(Optional<String> clientId) {
            // Like the other Optional overloads, an empty clientId keeps whatever was set before.
            clientId.ifPresent(newValue -> this.config.put("clientId", newValue));
            return this;
        }

        /** @see DfsMutateConfig#clientSecret() */
        public final Builder clientSecret(String clientSecret) {
            this.config.put("clientSecret", clientSecret);
            return this;
        }

        /** @see DfsMutateConfig#clientSecret() */
        public final Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(newValue -> this.config.put("clientSecret", newValue));
            return this;
        }

        /** @see DfsMutateConfig#tenant() */
        public final Builder tenant(String tenant) {
            this.config.put("tenant", tenant);
            return this;
        }

        /** @see DfsMutateConfig#tenant() */
        public final Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(newValue -> this.config.put("tenant", newValue));
            return this;
        }

        /** @see DfsMutateConfig#concurrency() */
        public final Builder concurrency(Object concurrency) {
            // Accepts any object; whether it is a valid concurrency is decided by
            // ConcurrencyConfig.parse inside the constructor.
            this.config.put("concurrency", concurrency);
            return this;
        }

        /** @see DfsMutateConfig#jobId() */
        public final Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        /**
         * The constructor reads this key with requireChecked, so build fails if it was never set.
         */
        public final Builder sourceNode(Object sourceNode) {
            this.config.put("sourceNode", sourceNode);
            return this;
        }

        /** @see DfsMutateConfig#targetNodes() */
        public final Builder targetNodes(Object targetNodes) {
            this.config.put("targetNodes", targetNodes);
            return this;
        }

        /** @see DfsMutateConfig#mutateRelationshipType() */
        public final Builder mutateRelationshipType(String mutateRelationshipType) {
            // Also required: if it is left unset, build throws, because the constructor uses
            // requireString for this key.
            this.config.put("mutateRelationshipType", mutateRelationshipType);
            return this;
        }

        /**
         * Builds a new {@link DfsMutateConfig DfsMutateConfig}.
         * @return A new instance of DfsMutateConfig
         * @throws IllegalArgumentException if the configuration is invalid
         */
        public DfsMutateConfig build() {
            // Wraps the collected map and runs the full constructor, so every parse or validation
            // failure surfaces here as an IllegalArgumentException, combined when there is more
            // than one.
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new DfsMutateConfigImpl(config);
        }
    }
}
