/*
 * Turns a map of Leiden write settings into a typed configuration object and rejects bad input.
 * The constructor reads twenty keys, falling back to the interface's defaults, then runs checks
 * that span several keys. It gathers every IllegalArgumentException before throwing, so a caller
 * sees all bad arguments in one exception. The nested Builder fills a plain map, and build()
 * passes it to the constructor, so nothing is validated until build() runs. graphStoreValidation
 * is a separate second round of checks against a graph store, and toMap and configKeys report the
 * accepted settings in one fixed key order.
 */
package org.neo4j.gds.leiden;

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
import org.neo4j.gds.config.SeedConfig;
import org.neo4j.gds.config.WriteConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Each field is set once in the constructor and then only read through its accessor. There are no
 * setters, so to get a changed copy, go through Builder.from.
 */
public final class LeidenWriteConfigImpl implements LeidenWriteConfig {
    private double gamma;

    private double theta;

    private int maxLevels;

    private boolean includeIntermediateCommunities;

    private double tolerance;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Read from the key "username", not "usernameOverride". It is empty when the key is absent.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private int concurrency;

    private JobId jobId;

    private boolean consecutiveIds;

    /**
     * Can stay null when neither the input map nor the interface default supplies a seed property.
     * The accessor and toMap pass that null on unchanged.
     */
    @Nullable
    private String seedProperty;

    private Optional<String> relationshipWeightProperty;

    private Optional<Long> randomSeed;

    private String writeProperty;

    private int writeConcurrency;

    private Optional<WriteConfig.ArrowConnectionInfo> arrowConnectionInfo;

    /**
     * Empty when the key is absent. When present, it has passed the range check whose lower bound
     * is 1.
     */
    private Optional<Long> minCommunitySize;

    /**
     * Each key is read in its own try block, and its IllegalArgumentException is added to errors
     * instead of stopping the constructor. A field whose read failed keeps its Java default (0,
     * false or null) until the final throw. Because of this, the cross-key checks further down can
     * meet null fields.
     */
    public LeidenWriteConfigImpl(@NotNull CypherMapAccess config) {
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            // LeidenWriteConfig.super.gamma() calls the interface's default method. A key missing
            // from the map therefore takes the same value the interface would return on its own.
            // The other keys with defaults follow the same pattern.
            gamma = config.getDouble("gamma", LeidenWriteConfig.super.gamma());
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            theta = config.getDouble("theta", LeidenWriteConfig.super.theta());
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            maxLevels = config.getInt("maxLevels", LeidenWriteConfig.super.maxLevels());
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            includeIntermediateCommunities = config.getBool("includeIntermediateCommunities", LeidenWriteConfig.super.includeIntermediateCommunities());
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            tolerance = config.getDouble("tolerance", LeidenWriteConfig.super.tolerance());
            // The range check runs only after a successful read, so one bad tolerance adds one
            // error, either a type error or a range error, never both.
            CypherMapAccess.validateDoubleRange("tolerance", tolerance, 0, Double.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", LeidenWriteConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", LeidenWriteConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            // Trimming is applied only when a username is present. An absent key gives
            // Optional.empty and never reaches BaseConfig::trim.
            usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            sudo = config.getBool("sudo", LeidenWriteConfig.super.sudo());
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            logProgress = config.getBool("logProgress", LeidenWriteConfig.super.logProgress());
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            concurrency = config.getInt("concurrency", LeidenWriteConfig.super.concurrency());
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            // The raw value, or the interface default, is read as a plain Object and handed to
            // JobId.parse. Any parse failure that is an IllegalArgumentException is collected like
            // the others.
            jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", LeidenWriteConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            consecutiveIds = config.getBool("consecutiveIds", LeidenWriteConfig.super.consecutiveIds());
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            // The default here may be null, which is why the field is @Nullable. Whatever is read,
            // null included, passes through SeedConfig.validatePropertyName.
            seedProperty = SeedConfig.validatePropertyName(config.getString("seedProperty", LeidenWriteConfig.super.seedProperty()));
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            // This is the only key read without any fallback. A map lacking writeProperty
            // therefore always produces an error here, even when every other key is fine.
            writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            writeConcurrency = config.getInt("writeConcurrency", LeidenWriteConfig.super.writeConcurrency());
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            // Only a value that is present is passed to ArrowConnectionInfo::parse. An absent key
            // leaves an empty Optional and skips parsing.
            arrowConnectionInfo = CypherMapAccess.failOnNull("arrowConnectionInfo", config.getOptional("arrowConnectionInfo", Object.class).map(ArrowConnectionInfo::parse));
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        try {
            minCommunitySize = CypherMapAccess.failOnNull("minCommunitySize", config.getOptional("minCommunitySize", Long.class));
            // The lambda parameter shadows the field of the same name; inside it, minCommunitySize
            // is the unwrapped Long. For example, a value of 0 fails the check against the lower
            // bound 1, and an absent value is not checked at all.
            minCommunitySize.ifPresent(minCommunitySize -> {
                CypherMapAccess.validateLongRange("minCommunitySize", minCommunitySize, 1, Long.MAX_VALUE, true, true);
            });
        } catch (IllegalArgumentException e){
            errors.add(e);
        }
        // Cross-property checks; a NullPointerException from an earlier invalid property is ignored
        try {
            // These checks run only after every key has been attempted, because they read the
            // fields through the accessors. Their errors join the same list as the per-key errors
            // above.
            validate();
        } catch (IllegalArgumentException e){
            errors.add(e);
        } catch (NullPointerException e) {
        }
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e){
            errors.add(e);
        } catch (NullPointerException e) {
        }
        try {
            forbidSeedingAndConsecutiveIds();
        } catch (IllegalArgumentException e){
            errors.add(e);
        } catch (NullPointerException e) {
        }
        try {
            validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e){
            errors.add(e);
        } catch (NullPointerException e) {
        }
        try {
            validateWriteConcurrency();
        } catch (IllegalArgumentException e){
            errors.add(e);
        } catch (NullPointerException e) {
        }
        // An empty list means construction succeeded. No exception is thrown and the object is
        // fully populated.
        if (!errors.isEmpty()) {
            // A single error is rethrown as it is, so its own message and stack trace reach the
            // caller unwrapped.
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            // With two errors whose messages are A and B, the result is the heading "Multiple
            // errors in configuration arguments:", a line separator, four tabs and A, then a line
            // separator, four tabs and B. The suffix is empty.
            String combinedErrorMsg = errors
                .stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t",
                "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""
                ));
            IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Each original exception is attached as suppressed, so the stack traces survive
            // behind the combined message.
            errors.forEach(error -> combinedError.addSuppressed(error));
            throw combinedError;
        }
    }

    @Override
    public double gamma() {
        return gamma;
    }

    @Override
    public double theta() {
        return theta;
    }

    @Override
    public int maxLevels() {
        return maxLevels;
    }

    @Override
    public boolean includeIntermediateCommunities() {
        return includeIntermediateCommunities;
    }

    @Override
    public double tolerance() {
        return tolerance;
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
     * Not called by the constructor. It checks this configuration against a given graph store and
     * selection. The five checks run in a fixed order, and their IllegalArgumentExceptions are
     * collected, so a failing node label check does not hide a failing seed property or weight
     * check.
     */
    @Override
    public void graphStoreValidation(final GraphStore graphStore, final Collection<NodeLabel> selectedLabels,
        final Collection<RelationshipType> selectedRelationshipTypes) {
            ArrayList<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
            try {
                LeidenWriteConfig.super.validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
            } catch (IllegalArgumentException e){
                graphStoreErrors.add(e);
            }
            try {
                LeidenWriteConfig.super.validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
            } catch (IllegalArgumentException e){
                graphStoreErrors.add(e);
            }
            try {
                LeidenWriteConfig.super.validateSeedProperty(graphStore, selectedLabels, selectedRelationshipTypes);
            } catch (IllegalArgumentException e){
                graphStoreErrors.add(e);
            }
            try {
                LeidenWriteConfig.super.relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
            } catch (IllegalArgumentException e){
                graphStoreErrors.add(e);
            }
            try {
                LeidenWriteConfig.super.validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
            } catch (IllegalArgumentException e){
                graphStoreErrors.add(e);
            }
            // The same aggregation as in the constructor: one error is rethrown unchanged, and two
            // or more are joined under the same heading and attached as suppressed.
            if (!graphStoreErrors.isEmpty()) {
                if (graphStoreErrors.size() == 1) {
                    throw graphStoreErrors.get(0);
                }
                String graphStoreErrorMsg = graphStoreErrors
                    .stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""
                    ));
                IllegalArgumentException graphStoreError = new IllegalArgumentException(graphStoreErrorMsg);
                graphStoreErrors.forEach(error -> graphStoreError.addSuppressed(error));
                throw graphStoreError;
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
    public Collection<String> configKeys() {
        // The twenty names are the map keys the constructor reads. The user name appears as
        // "username", the key actually read, not as the accessor name.
        return Arrays.asList("gamma", "theta", "maxLevels", "includeIntermediateCommunities", "tolerance", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "concurrency", "jobId", "consecutiveIds", "seedProperty", "relationshipWeightProperty", "randomSeed", "writeProperty", "writeConcurrency", "arrowConnectionInfo", "minCommunitySize");
    }

    @Override
    public Map<String, Object> toMap() {
        // A LinkedHashMap keeps insertion order, so the map lists keys in the same order as
        // configKeys, minus any that are left out below.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("gamma", gamma());
        map.put("theta", theta());
        map.put("maxLevels", maxLevels());
        map.put("includeIntermediateCommunities", includeIntermediateCommunities());
        map.put("tolerance", tolerance());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Empty optionals are left out of the map rather than stored as null. Absent keys stay
        // absent instead of showing up with a null value.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        map.put("concurrency", concurrency());
        // The job id is stored in string form through JobId.asString, not as the JobId object.
        map.put("jobId", JobId.asString(jobId()));
        map.put("consecutiveIds", consecutiveIds());
        // This is put even when seedProperty() is null. The key is then present with a null value,
        // unlike the optional keys, which are dropped.
        map.put("seedProperty", seedProperty());
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        map.put("writeProperty", writeProperty());
        map.put("writeConcurrency", writeConcurrency());
        // The connection info is converted with ArrowConnectionInfo.toMap, so the output holds a
        // nested map rather than the info object.
        arrowConnectionInfo().ifPresent(arrowConnectionInfo -> map.put("arrowConnectionInfo", ArrowConnectionInfo.toMap(arrowConnectionInfo)));
        minCommunitySize().ifPresent(minCommunitySize -> map.put("minCommunitySize", minCommunitySize));
        return map;
    }

    @Override
    public int concurrency() {
        return concurrency;
    }

    @Override
    public JobId jobId() {
        return jobId;
    }

    @Override
    public boolean consecutiveIds() {
        return consecutiveIds;
    }

    @Override
    @Nullable
    public String seedProperty() {
        return seedProperty;
    }

    @Override
    public Optional<String> relationshipWeightProperty() {
        return relationshipWeightProperty;
    }

    @Override
    public Optional<Long> randomSeed() {
        return randomSeed;
    }

    @Override
    public String writeProperty() {
        return writeProperty;
    }

    @Override
    public int writeConcurrency() {
        return writeConcurrency;
    }

    @Override
    public Optional<WriteConfig.ArrowConnectionInfo> arrowConnectionInfo() {
        return arrowConnectionInfo;
    }

    @Override
    public Optional<Long> minCommunitySize() {
        return minCommunitySize;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects raw values in a mutable map and checks nothing itself. All parsing, defaults and
     * validation happen in the constructor that build() calls, so invalid values surface only
     * there.
     */
    public static final class Builder {
        /**
         * Each setter calls put, so a later call for the same key replaces the earlier value. Keys
         * never set fall back to the interface defaults when built.
         */
        private final Map<String, Object> config;

        /**
         * Copies every setting from an existing configuration, ready for selective overrides
         * before build(). The Optional overloads used for the optional settings leave those keys
         * unset when empty, so they stay absent in the new configuration.
         */
        public static Builder from(LeidenWriteConfig baseConfig) {
            Builder builder = new Builder();
            builder.gamma(baseConfig.gamma());
            builder.theta(baseConfig.theta());
            builder.maxLevels(baseConfig.maxLevels());
            builder.includeIntermediateCommunities(baseConfig.includeIntermediateCommunities());
            builder.tolerance(baseConfig.tolerance());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.nodeLabels(baseConfig.nodeLabels());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.consecutiveIds(baseConfig.consecutiveIds());
            builder.seedProperty(baseConfig.seedProperty());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.randomSeed(baseConfig.randomSeed());
            builder.writeProperty(baseConfig.writeProperty());
            builder.writeConcurrency(baseConfig.writeConcurrency());
            // The cast is needed because Optional<ArrowConnectionInfo> is not an Optional<Object>.
            // The call therefore resolves to the arrowConnectionInfo(Object) overload.
            builder.arrowConnectionInfo((Object) baseConfig.arrowConnectionInfo());
            builder.minCommunitySize(baseConfig.minCommunitySize());
            return builder;
        }

        public Builder() {
            config = new HashMap<>();
        }

        public Builder gamma(double gamma) {
            config.put("gamma", gamma);
            return this;
        }

        public Builder theta(double theta) {
            config.put("theta", theta);
            return this;
        }

        public Builder maxLevels(int maxLevels) {
            config.put("maxLevels", maxLevels);
            return this;
        }

        public Builder includeIntermediateCommunities(boolean includeIntermediateCommunities) {
            config.put("includeIntermediateCommunities", includeIntermediateCommunities);
            return this;
        }

        public Builder tolerance(double tolerance) {
            config.put("tolerance", tolerance);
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
         * The value is stored under "username", the key the constructor reads, not under the
         * method's name.
         */
        public Builder usernameOverride(String usernameOverride) {
            config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional leaves the map untouched. Any username set earlier stays, and if none
         * was set the key stays absent. The other Optional overloads below behave the same way.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(
                actualusernameOverride -> config.put("username", actualusernameOverride)
            );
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

        public Builder concurrency(int concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Typed as Object because the constructor hands whatever is stored to JobId.parse.
         */
        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder consecutiveIds(boolean consecutiveIds) {
            config.put("consecutiveIds", consecutiveIds);
            return this;
        }

        /**
         * A null argument is stored as a null value under the key, unlike the Optional overloads,
         * which skip empty values.
         */
        public Builder seedProperty(String seedProperty) {
            config.put("seedProperty", seedProperty);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(
                actualrelationshipWeightProperty -> config.put("relationshipWeightProperty", actualrelationshipWeightProperty)
            );
            return this;
        }

        /**
         * Stores the boxed value directly, a null included. The Optional overload that follows
         * stores nothing for an empty Optional.
         */
        public Builder randomSeed(Long randomSeed) {
            config.put("randomSeed", randomSeed);
            return this;
        }

        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(
                actualrandomSeed -> config.put("randomSeed", actualrandomSeed)
            );
            return this;
        }

        public Builder writeProperty(String writeProperty) {
            config.put("writeProperty", writeProperty);
            return this;
        }

        public Builder writeConcurrency(int writeConcurrency) {
            config.put("writeConcurrency", writeConcurrency);
            return this;
        }

        public Builder arrowConnectionInfo(Object arrowConnectionInfo) {
            config.put("arrowConnectionInfo", arrowConnectionInfo);
            return this;
        }

        public Builder arrowConnectionInfo(Optional<Object> arrowConnectionInfo) {
            arrowConnectionInfo.ifPresent(
                actualarrowConnectionInfo -> config.put("arrowConnectionInfo", actualarrowConnectionInfo)
            );
            return this;
        }

        public Builder minCommunitySize(Long minCommunitySize) {
            config.put("minCommunitySize", minCommunitySize);
            return this;
        }

        public Builder minCommunitySize(Optional<Long> minCommunitySize) {
            minCommunitySize.ifPresent(
                actualminCommunitySize -> config.put("minCommunitySize", actualminCommunitySize)
            );
            return this;
        }

        /**
         * Wraps the collected map with CypherMapWrapper.create and runs the full constructor. This
         * call throws the aggregated IllegalArgumentException when any setting is missing or
         * invalid, for example when writeProperty was never set.
         */
        public LeidenWriteConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new LeidenWriteConfigImpl(config);
        }
    }
}
