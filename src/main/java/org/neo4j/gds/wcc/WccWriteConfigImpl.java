/*
 * Turns a Cypher configuration map into a write configuration for weakly connected components.
 * Each key is parsed in its own try block, and every IllegalArgumentException is collected so that
 * one bad value does not hide the others. Cross-field validations then run on the parsed fields.
 * The collected errors are thrown either alone or as one combined exception. The accessors return
 * the parsed fields, and toMap writes them back out under their map keys. The nested Builder
 * gathers raw values under those same keys, and build feeds them through the constructor.
 * graphStoreValidation applies the same collect-and-combine pattern to checks made against a graph
 * store.
 */
package org.neo4j.gds.wcc;

import com.neo4j.gds.shaded.org.jetbrains.annotations.NotNull;
import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;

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
import org.neo4j.gds.config.SeedConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Each field holds one parsed key. If any parse or validation fails, the constructor throws, so a
 * partly filled instance is never returned to the caller.
 */
public final class WccWriteConfigImpl implements WccWriteConfig {
    /**
     * Read from the map key "minComponentSize", not "minCommunitySize". toMap, configKeys and the
     * Builder all use that key as well.
     */
    private Optional<Long> minCommunitySize;
    private double threshold;
    private List<String> relationshipTypes;
    private List<String> nodeLabels;
    /**
     * Read from the map key "username". The value is trimmed with BaseConfig::trim before it is
     * stored.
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
     * This is the only field that may hold null. Its assignment skips failOnNull, so a null
     * default or null value is accepted as long as validatePropertyName lets it through.
     */
    @Nullable
    private String seedProperty;
    private boolean consecutiveIds;
    private Optional<String> relationshipWeightProperty;
    /**
     * Required, with no default. requireString fails when the key is absent, and that failure is
     * collected like any other.
     */
    private String writeProperty;
    private Concurrency writeConcurrency;
    private boolean writeToResultStore;

    /**
     * Defaults come from the WccWriteConfig default methods, reached through WccWriteConfig.super.
     * Every parse step runs even after an earlier one fails, so the user sees all bad keys in a
     * single exception.
     */
    public WccWriteConfigImpl(@NotNull CypherMapAccess config) {
        List<IllegalArgumentException> errors = new ArrayList<>();
        try {
            // getOptional gives an empty Optional when the key is absent. failOnNull then rejects
            // a null result, so the field is never a null Optional.
            this.minCommunitySize = CypherMapAccess.failOnNull("minComponentSize", config.getOptional("minComponentSize", Long.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // A missing key falls back to the interface's threshold default. A value of the wrong
            // type raises IllegalArgumentException, which is collected.
            this.threshold = config.getDouble("threshold", WccWriteConfig.super.threshold());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // getChecked is given only List.class, so the element type String is not passed to it.
            // The outer value must be a List and must not be null.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", WccWriteConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", WccWriteConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The Optional is mapped through trim before failOnNull. An absent username therefore
            // stays empty, and a present one is stored trimmed.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.sudo = config.getBool("sudo", WccWriteConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.logProgress = config.getBool("logProgress", WccWriteConfig.super.logProgress());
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
            // The raw value is read as Object and converted by ConcurrencyConfig.parse. This lets
            // the map hold whatever forms parse accepts, not only a Concurrency instance.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", WccWriteConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // Same pattern as concurrency: the Object is read with the interface default,
            // converted by JobId.parse, and a null result is rejected.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", WccWriteConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // Unlike most fields, there is no failOnNull here. A missing key yields the interface
            // default, which may be null, and that value goes straight to validatePropertyName.
            this.seedProperty = SeedConfig.validatePropertyName(config.getString("seedProperty", WccWriteConfig.super.seedProperty()));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.consecutiveIds = config.getBool("consecutiveIds", WccWriteConfig.super.consecutiveIds());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // Absent gives an empty Optional, meaning no weight property. Any value present must
            // be a String.
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // requireString fails before validatePropertyName runs, so a missing key produces
            // exactly one error for this field.
            this.writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // Parsed independently of concurrency, with its own default. A bad concurrency value
            // does not affect this field.
            this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency", WccWriteConfig.super.writeConcurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.writeToResultStore = config.getBool("writeToResultStore", WccWriteConfig.super.writeToResultStore());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        // A NullPointerException here stems from a field that failed to parse; that error is already collected.
        try {
            // The cross-field checks are called on this and read the accessors. They therefore
            // must run after every field has been assigned, and each one runs even if an earlier
            // check failed.
            this.validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
        }

        try {
            this.validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
        }

        try {
            // Both fields this check involves, seedProperty and consecutiveIds, are assigned
            // above. A failure here is collected like a parse error.
            this.forbidSeedingAndConsecutiveIds();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
        }

        try {
            this.validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
        }

        try {
            this.validateWriteConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
        }

        // With zero errors the constructor returns normally. With one, that exception is rethrown
        // unchanged, keeping its own message and type.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                // Example: two errors with messages "a" and "b" give the text "Multiple errors in
                // configuration arguments:", a line separator, four tabs and "a", then a line
                // separator, four tabs and "b". The empty suffix adds nothing after the last
                // message.
                String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
                // Each original exception is attached as suppressed, so its stack trace stays
                // reachable from the combined error.
                errors.forEach((error) -> {
                    combinedError.addSuppressed(error);
                });
                throw combinedError;
            }
        }
    }

    @Override
    public Optional<Long> minCommunitySize() {
        return this.minCommunitySize;
    }

    @Override
    public double threshold() {
        return this.threshold;
    }

    @Override
    public List<String> relationshipTypes() {
        return this.relationshipTypes;
    }

    @Override
    public List<String> nodeLabels() {
        return this.nodeLabels;
    }

    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels, Collection<RelationshipType> selectedRelationshipTypes) {
        List<IllegalArgumentException> storeErrors = new ArrayList<>();

        try {
            this.validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            storeErrors.add(e);
        }

        try {
            this.validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            storeErrors.add(e);
        }

        try {
            this.validateSeedProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            storeErrors.add(e);
        }

        try {
            this.relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            storeErrors.add(e);
        }

        try {
            this.validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            storeErrors.add(e);
        }

        // Uses the same rule as the constructor. A single failure is rethrown as is, and several
        // are joined into one message with the originals suppressed.
        if (!storeErrors.isEmpty()) {
            if (storeErrors.size() == 1) {
                throw storeErrors.get(0);
            } else {
                String combinedStoreErrorMsg = storeErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                IllegalArgumentException combinedStoreError = new IllegalArgumentException(combinedStoreErrorMsg);
                storeErrors.forEach((storeError) -> {
                    combinedStoreError.addSuppressed(storeError);
                });
                throw combinedStoreError;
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

    @Override
    public Map<String, Object> toMap() {
        // LinkedHashMap keeps insertion order, so keys come out in the order written below. Empty
        // optionals are left out entirely rather than stored as null.
        Map<String, Object> map = new LinkedHashMap<>();
        this.minCommunitySize().ifPresent((minComponentSize) -> {
            map.put("minComponentSize", minComponentSize);
        });
        map.put("threshold", this.threshold());
        map.put("relationshipTypes", this.relationshipTypes());
        map.put("nodeLabels", this.nodeLabels());
        this.usernameOverride().ifPresent((username) -> {
            map.put("username", username);
        });
        map.put("sudo", this.sudo());
        map.put("logProgress", this.logProgress());
        this.clientId().ifPresent((clientId) -> {
            map.put("clientId", clientId);
        });
        this.clientSecret().ifPresent((clientSecret) -> {
            map.put("clientSecret", clientSecret);
        });
        this.tenant().ifPresent((tenant) -> {
            map.put("tenant", tenant);
        });
        // The concurrency and jobId values are rendered through ConcurrencyConfig.render and
        // JobId.asString instead of being stored as objects.
        map.put("concurrency", ConcurrencyConfig.render(this.concurrency()));
        map.put("jobId", JobId.asString(this.jobId()));
        // Put even when null. Because the key is always present, a null seed property appears as
        // an explicit null entry.
        map.put("seedProperty", this.seedProperty());
        map.put("consecutiveIds", this.consecutiveIds());
        this.relationshipWeightProperty().ifPresent((relationshipWeightProperty) -> {
            map.put("relationshipWeightProperty", relationshipWeightProperty);
        });
        map.put("writeProperty", this.writeProperty());
        map.put("writeConcurrency", ConcurrencyConfig.render(this.writeConcurrency()));
        map.put("writeToResultStore", this.writeToResultStore());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists all 18 keys the constructor reads, spelled as they appear in the map, including
        // "minComponentSize" and "username".
        return Arrays.asList("minComponentSize", "threshold", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "seedProperty", "consecutiveIds", "relationshipWeightProperty", "writeProperty", "writeConcurrency", "writeToResultStore");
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
    @Nullable
    public String seedProperty() {
        return this.seedProperty;
    }

    @Override
    public boolean consecutiveIds() {
        return this.consecutiveIds;
    }

    @Override
    public Optional<String> relationshipWeightProperty() {
        return this.relationshipWeightProperty;
    }

    @Override
    public String writeProperty() {
        return this.writeProperty;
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
     * Holds raw values in a HashMap under the same keys the constructor reads. Nothing is
     * validated until build, and setting a key again overwrites the earlier value.
     */
    public static final class Builder {
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every accessor of the base config into a new builder. The Optional overloads skip
         * empty values, so absent optionals stay absent and the constructor's defaults apply again
         * at build.
         */
        public static Builder from(WccWriteConfig baseConfig) {
            Builder builder = new Builder();
            builder.minCommunitySize(baseConfig.minCommunitySize());
            builder.threshold(baseConfig.threshold());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.nodeLabels(baseConfig.nodeLabels());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            // The Concurrency and JobId objects are stored as they are. At build they are read
            // back as Object and go through the same parse calls as map input.
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.seedProperty(baseConfig.seedProperty());
            builder.consecutiveIds(baseConfig.consecutiveIds());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.writeProperty(baseConfig.writeProperty());
            builder.writeConcurrency(baseConfig.writeConcurrency());
            builder.writeToResultStore(baseConfig.writeToResultStore());
            return builder;
        }

        /**
         * Stores the value even if it is null. The constructor's failOnNull then reports it,
         * rather than the key being treated as absent.
         */
        public Builder minCommunitySize(Long minCommunitySize) {
            this.config.put("minComponentSize", minCommunitySize);
            return this;
        }

        /**
         * Writes only when the value is present, leaving any earlier entry in place. Example:
         * minCommunitySize(5L) followed by minCommunitySize(Optional.empty()) still builds with 5.
         */
        public Builder minCommunitySize(Optional<Long> minCommunitySize) {
            minCommunitySize.ifPresent((actualminCommunitySize) -> {
                this.config.put("minComponentSize", actualminCommunitySize);
            });
            return this;
        }

        public Builder threshold(double threshold) {
            this.config.put("threshold", threshold);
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

        /**
         * Only a present value is stored. Trimming is not done here; the constructor applies it
         * when the config is built.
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
         * Typed as Object so that any form ConcurrencyConfig.parse reads can be passed in.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        /**
         * Takes a plain String with no Optional overload. from passes the base config's value even
         * when it is null.
         */
        public Builder seedProperty(String seedProperty) {
            this.config.put("seedProperty", seedProperty);
            return this;
        }

        public Builder consecutiveIds(boolean consecutiveIds) {
            this.config.put("consecutiveIds", consecutiveIds);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            this.config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent((actualrelationshipWeightProperty) -> {
                this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty);
            });
            return this;
        }

        public Builder writeProperty(String writeProperty) {
            this.config.put("writeProperty", writeProperty);
            return this;
        }

        /**
         * Stored raw like concurrency and parsed separately at build.
         */
        public Builder writeConcurrency(Object writeConcurrency) {
            this.config.put("writeConcurrency", writeConcurrency);
            return this;
        }

        public Builder writeToResultStore(boolean writeToResultStore) {
            this.config.put("writeToResultStore", writeToResultStore);
            return this;
        }

        /**
         * Wraps the collected map and runs the full constructor. Every missing or invalid value is
         * thrown here as IllegalArgumentException; for example, building without writeProperty
         * fails in requireString.
         */
        public WccWriteConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new WccWriteConfigImpl(config);
        }
    }
}
