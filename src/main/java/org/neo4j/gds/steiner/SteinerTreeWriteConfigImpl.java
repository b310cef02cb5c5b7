/*
 * Turns a map of Cypher configuration values into the typed settings of a Steiner tree write run.
 * Each key is read with a default from the SteinerTreeWriteConfig interface, or is required, and
 * is then checked; every failure is gathered so one exception can report them all.
 * graphStoreValidation applies the same gather-then-throw pattern to checks against a graph store
 * and the chosen labels and types. toMap and configKeys expose the parsed values and the accepted
 * key names. The Builder collects raw values in a map, and build passes that map back through the
 * constructor, so built objects get the same validation.
 */
package org.neo4j.gds.steiner;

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
import org.neo4j.gds.config.SourceNodeConfig;
import org.neo4j.gds.config.TargetNodesConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.config.WriteRelationshipConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Every field is set only in the constructor and has no setter, so an instance does not change
 * after it is built; most getters return the stored field directly.
 */
public final class SteinerTreeWriteConfigImpl implements SteinerTreeWriteConfig {
    private boolean applyRerouting;

    private double delta;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Filled from the "username" key, not from a key named after the field; toMap and the Builder
     * use "username" too.
     */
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

    private Optional<String> relationshipWeightProperty;

    private String writeRelationshipType;

    private Concurrency writeConcurrency;

    private boolean writeToResultStore;

    private String writeProperty;

    public SteinerTreeWriteConfigImpl(@NotNull CypherMapAccess config) {
        // Each key is parsed in its own try block, so one bad value does not stop the rest from
        // being read; all failures land in this list and are thrown together at the end.
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();

        try {
            // When "applyRerouting" is absent, the interface's default value is used; a value of
            // the wrong type raises IllegalArgumentException, which is collected.
            this.applyRerouting = config.getBool("applyRerouting",
                SteinerTreeWriteConfig.super.applyRerouting());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.delta = config.getDouble("delta", SteinerTreeWriteConfig.super.delta());
            // Checks delta against the bounds 0 and Double.MAX_VALUE; if getDouble above already
            // failed, this check is skipped because both share one try block.
            CypherMapAccess.validateDoubleRange("delta", this.delta, 0d, Double.MAX_VALUE, false, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // getChecked verifies the value is a List before it is stored, and failOnNull wraps
            // the result; only the container type is checked here, not the element type.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes",
                SteinerTreeWriteConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels",
                SteinerTreeWriteConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The username is optional and is trimmed with BaseConfig::trim only when present;
            // when the key is missing, the field holds an empty Optional.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", SteinerTreeWriteConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", SteinerTreeWriteConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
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
            // concurrency is read as a plain Object and converted by ConcurrencyConfig.parse, so
            // the accepted input forms are decided there; writeConcurrency below goes through the
            // same parse.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency",
                SteinerTreeWriteConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // jobId is also read as an Object, with the interface default as fallback, and
            // converted by JobId.parse.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", SteinerTreeWriteConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // sourceNode has no default: requireChecked makes the key mandatory, and a missing key
            // becomes one of the collected errors.
            this.sourceNode = SourceNodeConfig.parseSourceNode(config.requireChecked("sourceNode", Object.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // targetNodes falls back to the interface default and is converted to a list of longs
            // by TargetNodesConfig.parseTargetNodes.
            this.targetNodes = CypherMapAccess.failOnNull("targetNodes", TargetNodesConfig.parseTargetNodes(config.getChecked("targetNodes",
                SteinerTreeWriteConfig.super.targetNodes(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // writeRelationshipType is mandatory and must pass the relationship type name check
            // before it is stored.
            this.writeRelationshipType = CypherMapAccess.failOnNull("writeRelationshipType", WriteRelationshipConfig.validateRelationshipTypeName(config.requireString("writeRelationshipType")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency",
                SteinerTreeWriteConfig.super.writeConcurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.writeToResultStore = config.getBool("writeToResultStore", SteinerTreeWriteConfig.super.writeToResultStore());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // writeProperty is mandatory and must pass the property name check; like the other
            // required keys, its absence is reported along with any other errors.
            this.writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The cross-field checks run only after every field has been attempted. A
            // NullPointerException is ignored because a field left unset by a failed parse above
            // may be read here, and that parse error is already in the list.
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {}
        try {
            validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {}
        try {
            validateWriteConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {}

        if (!errors.isEmpty()) {
            // A single error is rethrown unchanged, so its message and stack trace stay exactly as
            // the failing check produced them.
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            // Two errors with messages "a" and "b" yield the header, a line separator, four tabs
            // and "a", then a line separator, four tabs and "b"; the empty suffix adds nothing
            // after the last message.
            String combinedErrorMsg = errors
                .stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));

            IllegalArgumentException combinedError= new IllegalArgumentException(combinedErrorMsg);
            // Each original exception is attached as suppressed, so callers can still inspect them
            // one by one under the combined message.
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
        }
    }

    @Override
    public boolean applyRerouting() {
        return applyRerouting;
    }

    @Override
    public double delta() {
        return delta;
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
     * Runs six graph-store checks in a fixed order against the given store and selection, using
     * the same collect-then-throw scheme as the constructor; the checks themselves are inherited
     * interface methods.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes) {
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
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
            relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        // Same reporting rule as in the constructor: one failure is rethrown as is, while several
        // are merged into one message with each original kept as suppressed.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            String combinedErrorMsg = errors
                .stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));

            IllegalArgumentException combinedError= new IllegalArgumentException(combinedErrorMsg);
            errors.forEach(combinedError::addSuppressed);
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

    @Override
    public Map<String, Object> toMap() {
        // A LinkedHashMap keeps insertion order, so entries come out in the same order as
        // configKeys lists them.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("applyRerouting", applyRerouting());
        map.put("delta", delta());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Optional settings are added only when present, so an absent username, clientId,
        // clientSecret, tenant or relationshipWeightProperty leaves no key in the map at all.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // concurrency and writeConcurrency are rendered through ConcurrencyConfig.render, and
        // jobId through JobId.asString, instead of being stored as objects.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("sourceNode", sourceNode());
        map.put("targetNodes", targetNodes());
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        map.put("writeRelationshipType", writeRelationshipType());
        map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
        map.put("writeToResultStore", writeToResultStore());
        map.put("writeProperty", writeProperty());
        return map;
    }

    /**
     * Lists all 19 keys the constructor reads, optional ones included, whether or not they were
     * set; Arrays.asList gives a fixed-size list, so callers cannot add or remove keys.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList(
            "applyRerouting",
            "delta",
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
            "relationshipWeightProperty",
            "writeRelationshipType",
            "writeConcurrency",
            "writeToResultStore",
            "writeProperty"
        );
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
    public Optional<String> relationshipWeightProperty() {
        return relationshipWeightProperty;
    }

    @Override
    public String writeRelationshipType() {
        return writeRelationshipType;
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
    public String writeProperty() {
        return writeProperty;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds raw, unparsed values in a HashMap under the same key names the constructor reads;
     * nothing is validated until build is called.
     */
    public static final class Builder {
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every value of an existing config into a new builder, so single settings can be
         * overridden before build; empty Optionals go through the Optional overloads and leave
         * their keys unset.
         */
        public static Builder from(SteinerTreeWriteConfig baseConfig) {
            Builder builder = new Builder();

            builder.applyRerouting(baseConfig.applyRerouting());
            builder.delta(baseConfig.delta());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.nodeLabels(baseConfig.nodeLabels());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            // A parsed Concurrency and JobId are stored as objects here and are handed to
            // ConcurrencyConfig.parse and JobId.parse again at build time.
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.sourceNode(baseConfig.sourceNode());
            builder.targetNodes(baseConfig.targetNodes());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.writeRelationshipType(baseConfig.writeRelationshipType());
            builder.writeConcurrency(baseConfig.writeConcurrency());
            builder.writeToResultStore(baseConfig.writeToResultStore());
            builder.writeProperty(baseConfig.writeProperty());

            return builder;
        }

        public Builder applyRerouting(boolean applyRerouting) {
            config.put("applyRerouting", applyRerouting);
            return this;
        }

        public Builder delta(double delta) {
            config.put("delta", delta);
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
         * The String overload always stores the key, even for a null argument, while the Optional
         * overload below stores it only when a value is present.
         */
        public Builder usernameOverride(String usernameOverride) {
            config.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            // An empty Optional leaves the map unchanged, so any username set earlier on this
            // builder is kept rather than cleared.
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

        public Builder clientId(String clientId) {
            config.put("clientId", clientId);
            return this;
        }

        public Builder clientId(Optional<String> clientId) {
            // Same present-only rule as the username overload; it also applies to clientSecret,
            // tenant and relationshipWeightProperty.
            clientId.ifPresent(actualclientId -> config.put("clientId", actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret", actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(actualtenant -> config.put("tenant", actualtenant));
            return this;
        }

        /**
         * Accepts any Object because conversion and checking are left to ConcurrencyConfig.parse
         * inside the constructor.
         */
        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        /**
         * Stored raw; SourceNodeConfig.parseSourceNode turns it into a long at build time, and a
         * builder without it fails there because the key is required.
         */
        public Builder sourceNode(Object sourceNode) {
            config.put("sourceNode", sourceNode);
            return this;
        }

        /**
         * Stored raw and converted by TargetNodesConfig.parseTargetNodes when built; leaving it
         * unset lets the interface default apply.
         */
        public Builder targetNodes(Object targetNodes) {
            config.put("targetNodes", targetNodes);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
            return this;
        }

        /**
         * Required at build time, like writeProperty; the name check runs only then, not when the
         * value is set here.
         */
        public Builder writeRelationshipType(String writeRelationshipType) {
            config.put("writeRelationshipType", writeRelationshipType);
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

        public Builder writeProperty(String writeProperty) {
            config.put("writeProperty", writeProperty);
            return this;
        }

        /**
         * Each call builds a fresh instance from the current map, so the builder can be changed
         * and built again. Any parse or validation failure surfaces here as
         * IllegalArgumentException from the constructor.
         */
        public SteinerTreeWriteConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new SteinerTreeWriteConfigImpl(config);
        }
    }
}
