/*
 * Reads Leiden community-detection settings for the stream mode from a Cypher-style map and checks
 * them. The constructor reads each key with a default and a range or null check. It then runs the
 * cross-field checks and reports every failure in one exception. graphStoreValidation collects
 * graph-store checks against a concrete graph in the same way. toMap and configKeys turn the
 * parsed values back into map form. The nested Builder fills a plain map and passes it through the
 * same constructor, so a config built in code is checked like one from user input.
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
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.config.SeedConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Immutable once built: all state is set in the constructor, and the class offers no setters.
 */
public final class LeidenStreamConfigImpl implements LeidenStreamConfig {
    /**
     * Each field is assigned once in the constructor. If a key fails to parse, its field keeps the
     * Java default (0, false or null), but that only matters during the constructor, because any
     * failure ends with a throw.
     */
    private double gamma;

    private double theta;

    private int maxLevels;

    private boolean includeIntermediateCommunities;

    private double tolerance;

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

    private boolean consecutiveIds;

    private Optional<String> relationshipWeightProperty;

    private Optional<Long> randomSeed;

    /**
     * Plain nullable String rather than Optional; an absent key leaves whatever the interface
     * default returns, which may be null.
     */
    private @Nullable String seedProperty;

    /**
     * Empty when the key is absent; when present the constructor has already checked it is at
     * least 1.
     */
    private Optional<Long> minCommunitySize;

    /**
     * Every key is read inside its own try block so that one bad value does not hide the next. For
     * example, a bad gamma and a negative tolerance are both reported in the same call.
     */
    public LeidenStreamConfigImpl(@NotNull CypherMapAccess config) {
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // LeidenStreamConfig.super.gamma() supplies the interface's default method value when
            // the key is missing. The same pattern gives the default for every other non-Optional
            // key below.
            this.gamma = config.getDouble("gamma", LeidenStreamConfig.super.gamma());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this.theta = config.getDouble("theta", LeidenStreamConfig.super.theta());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this.maxLevels = config.getInt("maxLevels", LeidenStreamConfig.super.maxLevels());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this.includeIntermediateCommunities = config.getBool("includeIntermediateCommunities", LeidenStreamConfig.super.includeIntermediateCommunities());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this.tolerance = config.getDouble("tolerance", LeidenStreamConfig.super.tolerance());
            // Range check after parsing, so a negative tolerance such as -0.5 parses, then fails
            // here and is collected.
            CypherMapAccess.validateDoubleRange("tolerance", this.tolerance, 0.0, Double.MAX_VALUE, true, true);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            // getChecked with the raw List.class only checks that the value is a list. failOnNull
            // then turns an explicit null into an IllegalArgumentException instead of storing it.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", LeidenStreamConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", LeidenStreamConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            // The user-facing key is "username" while the accessor is usernameOverride.
            // BaseConfig::trim runs only when the key is present.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this.sudo = config.getBool("sudo", LeidenStreamConfig.super.sudo());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this.logProgress = config.getBool("logProgress", LeidenStreamConfig.super.logProgress());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this.clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this.tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            // The value is read as Object and handed to ConcurrencyConfig.parse. The Builder may
            // pass either a raw user value or a Concurrency instance copied from another config.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", LeidenStreamConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            // Same Object-then-parse pattern as concurrency. toMap writes the id back as a string
            // via JobId.asString.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", LeidenStreamConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this.consecutiveIds = config.getBool("consecutiveIds", LeidenStreamConfig.super.consecutiveIds());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            // seedProperty is the only key not wrapped in failOnNull, so a null result is stored
            // as is.
            this.seedProperty = SeedConfig.validatePropertyName(config.getString("seedProperty", LeidenStreamConfig.super.seedProperty()));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this.minCommunitySize = CypherMapAccess.failOnNull("minCommunitySize", config.getOptional("minCommunitySize", Long.class));
            // The range check runs only when a value was given, with a lower bound of 1, so
            // minCommunitySize 0 is rejected while leaving the key out is accepted.
            this.minCommunitySize.ifPresent(minCommunitySize -> CypherMapAccess.validateLongRange("minCommunitySize", minCommunitySize, 1L, Long.MAX_VALUE, true, true));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

         // The four cross-field checks run after all keys are read because they read the fields. A
         // NullPointerException is dropped on purpose: it arises when a field they need failed to
         // parse, and that failure is already in errors.
         try {
            validate();
         } catch (IllegalArgumentException ex) {
            errors.add(ex);
         } catch (NullPointerException npe) {
         }
         try {
            validateConcurrency();
         } catch (IllegalArgumentException ex) {
            errors.add(ex);
         } catch (NullPointerException npe) {
         }
         try {
            forbidSeedingAndConsecutiveIds();
         } catch (IllegalArgumentException ex) {
            errors.add(ex);
         } catch (NullPointerException npe) {
         }
         try {
            validateRelationshipWeightProperty();
         } catch (IllegalArgumentException ex) {
            errors.add(ex);
         } catch (NullPointerException npe) {
         }
        // A single failure is rethrown unchanged, so callers see its own message and type.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                // Combine the error messages of all exceptions into a single exception.
                String combinedErrorMsg = errors.stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t",
                        "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                // Two failures A and B give "Multiple errors in configuration arguments:", a line
                // separator and four tabs, then A, a line separator and four tabs, then B.
                IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
                // Keep the individual exceptions as suppressed exceptions.
                errors.forEach(error -> combinedError.addSuppressed(error));
                // Each original exception rides along as suppressed, so its stack trace stays
                // reachable from the combined one.
                throw combinedError;
            }
        }
    }

    @Override
    public double gamma() {
        return this.gamma;
    }

    @Override
    public double theta() {
        return this.theta;
    }

    @Override
    public int maxLevels() {
        return this.maxLevels;
    }

    @Override
    public boolean includeIntermediateCommunities() {
        return this.includeIntermediateCommunities;
    }

    @Override
    public double tolerance() {
        return this.tolerance;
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
     * Runs after construction, once a graph store and the resolved label and relationship-type
     * selections are known. All four checks are tried, and their IllegalArgumentExceptions are
     * merged exactly as in the constructor.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
            Collection<RelationshipType> selectedRelationshipTypes) {
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            validateSeedProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        // Same combine rule as the constructor: one error is rethrown unchanged, and two or more
        // become one message with the originals attached as suppressed.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                // Combine the error messages of all exceptions into a single exception.
                String combinedErrorMsg = errors.stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t",
                        "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
                // Keep the individual exceptions as suppressed exceptions.
                errors.forEach(error -> combinedError.addSuppressed(error));
                throw combinedError;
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
     * LinkedHashMap keeps insertion order, so keys come out in the same order as configKeys.
     * Optional values are written only when present, so an absent clientSecret leaves no
     * "clientSecret" entry at all.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("gamma", gamma());
        map.put("theta", theta());
        map.put("maxLevels", maxLevels());
        map.put("includeIntermediateCommunities", includeIntermediateCommunities());
        map.put("tolerance", tolerance());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        this.usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        this.clientId().ifPresent(clientId -> map.put("clientId", clientId));
        this.clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        this.tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // Concurrency and JobId are converted to map-friendly forms here. The constructor's parse
        // calls accept that form, so the map can be fed back in.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("consecutiveIds", consecutiveIds());
        this.relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        this.randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        // Written even when null, unlike the Optional keys above, so the map may hold a
        // "seedProperty" entry with a null value.
        map.put("seedProperty", seedProperty());
        this.minCommunitySize().ifPresent(minCommunitySize -> map.put("minCommunitySize", minCommunitySize));
        return map;
    }

    /**
     * Lists the 20 map keys the constructor reads, using the map name "username" rather than the
     * accessor name.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList(new String[]{"gamma", "theta", "maxLevels", "includeIntermediateCommunities", "tolerance",
                "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret",
                "tenant", "concurrency", "jobId", "consecutiveIds", "relationshipWeightProperty", "randomSeed",
                "seedProperty", "minCommunitySize"});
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
    public boolean consecutiveIds() {
        return this.consecutiveIds;
    }

    @Override
    public Optional<String> relationshipWeightProperty() {
        return this.relationshipWeightProperty;
    }

    @Override
    public Optional<Long> randomSeed() {
        return this.randomSeed;
    }

    @Override
    public @Nullable String seedProperty() {
        return this.seedProperty;
    }

    @Override
    public Optional<Long> minCommunitySize() {
        return this.minCommunitySize;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects raw values in a HashMap keyed by the same names the constructor reads. Nothing is
     * checked until build, so errors surface only there.
     */
    public static final class Builder {
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every setting from an existing config so callers can change a few and rebuild.
         * Optional settings that are empty are skipped by the Optional overloads, so the rebuilt
         * config sees those keys as absent.
         */
        public static Builder from(LeidenStreamConfig baseConfig) {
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
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            // Passes the already-parsed Concurrency object, which the constructor sends through
            // ConcurrencyConfig.parse again.
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.consecutiveIds(baseConfig.consecutiveIds());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.randomSeed(baseConfig.randomSeed());
            builder.seedProperty(baseConfig.seedProperty());
            builder.minCommunitySize(baseConfig.minCommunitySize());
            return builder;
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
         * Stores under "username", the key the constructor reads. The Optional overload below
         * writes nothing when empty.
         */
        public Builder usernameOverride(String usernameOverride) {
            config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional leaves any earlier value in the map untouched rather than clearing it.
         * The other Optional overloads behave the same way.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(actualusernameOverride -> config.put("username",actualusernameOverride));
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
            clientId.ifPresent(actualclientId -> config.put("clientId",actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret",actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(actualtenant -> config.put("tenant",actualtenant));
            return this;
        }

        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder consecutiveIds(boolean consecutiveIds) {
            config.put("consecutiveIds", consecutiveIds);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> config.put("relationshipWeightProperty",actualrelationshipWeightProperty));
            return this;
        }

        public Builder randomSeed(Long randomSeed) {
            config.put("randomSeed", randomSeed);
            return this;
        }

        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(actualrandomSeed -> config.put("randomSeed",actualrandomSeed));
            return this;
        }

        /**
         * The only nullable setting with a single String overload. from passes the value straight
         * through, null included.
         */
        public Builder seedProperty(String seedProperty) {
            config.put("seedProperty", seedProperty);
            return this;
        }

        public Builder minCommunitySize(Long minCommunitySize) {
            config.put("minCommunitySize", minCommunitySize);
            return this;
        }

        public Builder minCommunitySize(Optional<Long> minCommunitySize) {
            minCommunitySize.ifPresent(actualminCommunitySize -> config.put("minCommunitySize",actualminCommunitySize));
            return this;
        }

        /**
         * Wraps the collected map and runs the full constructor. build therefore throws
         * IllegalArgumentException, possibly a combined one, for any bad or inconsistent value.
         */
        public LeidenStreamConfig build() {
            var config = CypherMapWrapper.create(this.config);
            return new LeidenStreamConfigImpl(config);
        }
    }
}
