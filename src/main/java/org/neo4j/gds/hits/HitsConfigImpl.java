/*
 * Turns a Cypher-style map of HITS settings into typed values, falling back to the defaults
 * declared on HitsConfig for any key left out. The constructor reads each key in its own try
 * block, then runs three cross-field validators, and only then throws: one failure is rethrown as
 * is, and several are merged into a single IllegalArgumentException. graphStoreValidation applies
 * the same gather-then-throw pattern to checks that need a GraphStore, so it has to be called
 * separately once a graph is at hand. toMap and configKeys describe the settings as map keys
 * again, and the nested Builder fills a plain map that build hands back to this same constructor.
 */
package org.neo4j.gds.hits;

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
import org.neo4j.gds.beta.pregel.Partitioning;
import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Fields are written only by the constructor, and each accessor returns the stored value, so an
 * instance does not change after construction.
 */
public final class HitsConfigImpl implements HitsConfig {
    private int hitsIterations;
    private String hubProperty;
    private String authProperty;
    private Partitioning partitioning;
    private String writeProperty;
    private String mutateProperty;
    private List<String> relationshipTypes;
    private List<String> nodeLabels;
    /**
     * Read from the map key "username", not "usernameOverride"; toMap, configKeys and the Builder
     * use that same key.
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
    /**
     * Held apart from concurrency so that writing results can use a different thread count from
     * the computation.
     */
    private Concurrency writeConcurrency;
    private boolean writeToResultStore;

    /**
     * If a read fails, its field keeps the Java default (0, false or null) and the failure is
     * recorded. The next read still runs, so a map with three bad keys yields all three messages
     * in one exception instead of only the first.
     */
    public HitsConfigImpl(@NotNull CypherMapAccess config) {
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // HitsConfig.super.hitsIterations() supplies the interface's default body as the
            // fallback when the key is absent.
            this.hitsIterations = config.getInt("hitsIterations", HitsConfig.super.hitsIterations());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The fallback default passes through validateHubProperty just like a value the user
            // supplied, so the default is checked by the same rule.
            this.hubProperty = CypherMapAccess.failOnNull("hubProperty", HitsConfig.validateHubProperty(config.getString("hubProperty", HitsConfig.super.hubProperty())));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.authProperty = CypherMapAccess.failOnNull("authProperty", HitsConfig.validateAuthProperty(config.getString("authProperty", HitsConfig.super.authProperty())));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw value is fetched as Object, not String, and Partitioning.parse turns it into
            // the enum value. The interface default also passes through parse.
            this.partitioning = CypherMapAccess.failOnNull("partitioning", Partitioning.parse(config.getChecked("partitioning", HitsConfig.super.partitioning(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.writeProperty = CypherMapAccess.failOnNull("writeProperty", config.getString("writeProperty", HitsConfig.super.writeProperty()));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.mutateProperty = CypherMapAccess.failOnNull("mutateProperty", config.getString("mutateProperty", HitsConfig.super.mutateProperty()));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // getChecked checks only that the value is a List; its elements are handed on
            // unchanged under the declared List<String> type.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", HitsConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", HitsConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // No default exists here. An absent key gives an empty Optional, and a present one is
            // trimmed with BaseConfig::trim before it is stored.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", HitsConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", HitsConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Like the username read, this optional key has no interface default, so leaving it
            // out gives Optional.empty() and not null.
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
            // As with partitioning, the value is read as Object and ConcurrencyConfig.parse
            // converts it. writeConcurrency below uses the same parser with its own default.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", HitsConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // JobId.parse receives either the supplied value or the interface's default jobId and
            // produces the stored JobId.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", HitsConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", HitsConfig.super.writeConcurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.writeToResultStore = config.getBool("writeToResultStore", HitsConfig.super.writeToResultStore());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The validators run after every field has been read because they depend on those
            // fields. A NullPointerException is swallowed: it can come from a field left null by a
            // failed read above, and that read's IllegalArgumentException is already in errors.
            this.validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        try {
            this.validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        try {
            this.validateWriteConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {
        }
        // With one error, the original exception is rethrown unchanged. With errors "a" and "b",
        // the message becomes "Multiple errors in configuration arguments:", then a line
        // separator, four tabs and "a", then a line separator, four tabs and "b".
        if (!errors.isEmpty()) {
            if (errors.size() == 1) throw errors.get(0);
            String combinedErrorMsg = errors
                .stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Each original exception is attached as suppressed, so its stack trace survives even
            // though only its message appears in the combined text.
            errors.forEach(error -> combinedError.addSuppressed(error));
            throw combinedError;
        }
    }

    @Override
    public int hitsIterations() {
        return this.hitsIterations;
    }

    @Override
    public String hubProperty() {
        return this.hubProperty;
    }

    @Override
    public String authProperty() {
        return this.authProperty;
    }

    @Override
    public Partitioning partitioning() {
        return this.partitioning;
    }

    @Override
    public String writeProperty() {
        return this.writeProperty;
    }

    @Override
    public String mutateProperty() {
        return this.mutateProperty;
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
     * Runs six checks against the store and the chosen labels and relationship types, each wrapped
     * on its own so that every failure is gathered. Unlike the constructor, no
     * NullPointerException is caught here. The combining and its message prefix match the
     * constructor's.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
        var graphErrors = new ArrayList<IllegalArgumentException>();
        try {
            this.validateTargetRelIsUndirected(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        try {
            this.validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        try {
            this.validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        try {
            this.validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        try {
            this.relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        try {
            this.validateMutateProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphErrors.add(e);
        }
        if (!graphErrors.isEmpty()) {
            // One graph error is rethrown as is. Two or more are joined with a line separator and
            // four tabs, and each is attached as suppressed.
            if (graphErrors.size() == 1) throw graphErrors.get(0);
            String combinedGraphErrorMsg = graphErrors
                .stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedGraphError = new IllegalArgumentException(combinedGraphErrorMsg);
            graphErrors.forEach(graphError -> combinedGraphError.addSuppressed(graphError));
            throw combinedGraphError;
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

    @Override
    public Map<String, Object> toMap() {
        // LinkedHashMap keeps the insertion order, which follows the order of the keys in
        // configKeys.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("hitsIterations", this.hitsIterations());
        map.put("hubProperty", this.hubProperty());
        map.put("authProperty", this.authProperty());
        // Partitioning, concurrency and jobId are converted back with their helper methods instead
        // of being stored as objects.
        map.put("partitioning", Partitioning.toString(this.partitioning()));
        map.put("writeProperty", this.writeProperty());
        map.put("mutateProperty", this.mutateProperty());
        map.put("relationshipTypes", this.relationshipTypes());
        map.put("nodeLabels", this.nodeLabels());
        // An empty Optional adds no entry, so the key is absent from the map rather than mapped to
        // null. clientId, clientSecret, tenant and relationshipWeightProperty follow the same
        // rule.
        this.usernameOverride().ifPresent((usernameOverride) -> map.put("username", usernameOverride));
        map.put("sudo", this.sudo());
        map.put("logProgress", this.logProgress());
        this.clientId().ifPresent((clientId) -> map.put("clientId", clientId));
        this.clientSecret().ifPresent((clientSecret) -> map.put("clientSecret", clientSecret));
        this.tenant().ifPresent((tenant) -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(this.concurrency()));
        map.put("jobId", JobId.asString(this.jobId()));
        this.relationshipWeightProperty().ifPresent((relationshipWeightProperty) -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        map.put("writeConcurrency", ConcurrencyConfig.render(this.writeConcurrency()));
        map.put("writeToResultStore", this.writeToResultStore());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Names the 19 keys the constructor reads, one per field. The user name appears as
        // "username", the key actually read, not as the accessor name usernameOverride.
        return Arrays.asList("hitsIterations", "hubProperty", "authProperty", "partitioning", "writeProperty", "mutateProperty", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty", "writeConcurrency", "writeToResultStore");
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

    @Override
    public Concurrency writeConcurrency() {
        return this.writeConcurrency;
    }

    @Override
    public boolean writeToResultStore() {
        return this.writeToResultStore;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds raw values in a HashMap and checks nothing until build. Setting the same key twice
     * keeps the last value, and keys never set fall back to the interface defaults when the
     * constructor runs.
     */
    public static final class Builder {
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every accessor value of an existing config. Optional values go through the
         * Optional overloads, so empty ones stay absent. Partitioning, concurrency and jobId are
         * passed as already-parsed objects, which the constructor's parse helpers receive on
         * build.
         */
        public static Builder from(HitsConfig baseConfig) {
            Builder builder = new Builder();
            builder.hitsIterations(baseConfig.hitsIterations());
            builder.hubProperty(baseConfig.hubProperty());
            builder.authProperty(baseConfig.authProperty());
            builder.partitioning(baseConfig.partitioning());
            builder.writeProperty(baseConfig.writeProperty());
            builder.mutateProperty(baseConfig.mutateProperty());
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
            builder.writeConcurrency(baseConfig.writeConcurrency());
            builder.writeToResultStore(baseConfig.writeToResultStore());
            return builder;
        }

        public Builder hitsIterations(int hitsIterations) {
            this.config.put("hitsIterations", hitsIterations);
            return this;
        }

        public Builder hubProperty(String hubProperty) {
            this.config.put("hubProperty", hubProperty);
            return this;
        }

        public Builder authProperty(String authProperty) {
            this.config.put("authProperty", authProperty);
            return this;
        }

        /**
         * Typed as Object because the constructor reads this key as Object and leaves the
         * conversion to Partitioning.parse.
         */
        public Builder partitioning(Object partitioning) {
            this.config.put("partitioning", partitioning);
            return this;
        }

        public Builder writeProperty(String writeProperty) {
            this.config.put("writeProperty", writeProperty);
            return this;
        }

        public Builder mutateProperty(String mutateProperty) {
            this.config.put("mutateProperty", mutateProperty);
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

        /**
         * Stores the argument exactly as given, unlike the Optional overload, which skips empty
         * values.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional does nothing, so a value put earlier under "username" is kept, not
         * removed. The other Optional overloads behave the same way.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent((actualusernameOverride) -> {
                this.config.put("username", actualusernameOverride);
            });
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

        /**
         * Stored under the same "clientId" key that the constructor reads with getOptional.
         */
        public Builder clientId(String clientId) {
            this.config.put("clientId", clientId);
            return this;
        }

        public Builder clientId(Optional<String> clientId) {
            clientId.ifPresent((actualclientId) -> {
                this.config.put("clientId", actualclientId);
            });
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent((actualclientSecret) -> {
                this.config.put("clientSecret", actualclientSecret);
            });
            return this;
        }

        public Builder tenant(String tenant) {
            this.config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent((actualtenant) -> {
                this.config.put("tenant", actualtenant);
            });
            return this;
        }

        /**
         * Typed as Object so that a Concurrency or another raw form can be stored.
         * ConcurrencyConfig.parse in the constructor decides what it accepts.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Stored raw and converted by JobId.parse during build. Without it, the constructor uses
         * the interface's default jobId.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            this.config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        /**
         * When empty, nothing is stored and the constructor's getOptional gives Optional.empty().
         */
        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent((actualrelationshipWeightProperty) -> {
                this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty);
            });
            return this;
        }

        /**
         * Parsed separately from concurrency during build, with the interface's writeConcurrency
         * default when not set.
         */
        public Builder writeConcurrency(Object writeConcurrency) {
            this.config.put("writeConcurrency", writeConcurrency);
            return this;
        }

        /**
         * Stored as a Boolean and read back with getBool. The interface default applies when this
         * is never called.
         */
        public Builder writeToResultStore(boolean writeToResultStore) {
            this.config.put("writeToResultStore", writeToResultStore);
            return this;
        }

        /**
         * Every parse and validation error surfaces here as an IllegalArgumentException thrown by
         * the constructor. graphStoreValidation is not run and must be called later with a
         * GraphStore. The builder's map is not cleared, so later calls to build reuse the values
         * already set.
         */
        public HitsConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new HitsConfigImpl(config);
        }
    }
}
