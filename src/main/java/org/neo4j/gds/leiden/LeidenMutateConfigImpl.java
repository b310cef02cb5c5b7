/*
 * Builds a Leiden mutate configuration from a Cypher map, taking each setting from the map or,
 * where the map lacks it, from the default that the LeidenMutateConfig interface supplies. The
 * constructor reads every field, then runs the cross-field checks, and gathers every
 * IllegalArgumentException along the way so that one call reports all bad arguments together.
 * graphStoreValidation applies the same gathering to checks against a graph store and the chosen
 * labels and types. toMap and configKeys give the settings back under their input key names.
 * Builder collects raw values in a map and sends them through the same constructor, so built
 * configs pass the same validation.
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
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.config.SeedConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Immutable after construction: every field is set once in the constructor and read only through
 * the accessors below.
 */
public final class LeidenMutateConfigImpl implements LeidenMutateConfig {
    private double gamma;

    private double theta;

    private int maxLevels;

    private boolean includeIntermediateCommunities;

    private double tolerance;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Read from and written to the key "username", not "usernameOverride", in the constructor,
     * toMap, configKeys and Builder.
     */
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
     * The only field that may stay null once construction succeeds, because its read is not
     * wrapped in failOnNull.
     */
    private @Nullable
    String seedProperty;

    private String mutateProperty;

    /**
     * Each field is read in its own try block, so one bad key does not hide errors in later keys.
     * A field whose read fails keeps its Java default (0, false or null), but the constructor then
     * throws, so such an object never reaches a caller. The config argument must not be null.
     */
    public LeidenMutateConfigImpl(@NotNull CypherMapAccess config) {
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();

        try {
            this.gamma = config.getDouble( "gamma", LeidenMutateConfig.super.gamma());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.theta = config.getDouble( "theta", LeidenMutateConfig.super.theta());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.maxLevels = config.getInt( "maxLevels", LeidenMutateConfig.super.maxLevels());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.includeIntermediateCommunities = config.getBool( "includeIntermediateCommunities", LeidenMutateConfig.super.includeIntermediateCommunities());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.tolerance = config.getDouble( "tolerance", LeidenMutateConfig.super.tolerance());
            // The range check runs right after the read in the same try block, so an out-of-range
            // tolerance is recorded like a parse error and the field keeps the read value.
            CypherMapAccess.validateDoubleRange("tolerance", tolerance, 0, Double.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The list is fetched as a raw List and failOnNull turns an explicit null into an
            // error. The default only applies when the key is absent.
            this.relationshipTypes = CypherMapAccess.failOnNull( "relationshipTypes", config.getChecked( "relationshipTypes", LeidenMutateConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.nodeLabels = CypherMapAccess.failOnNull( "nodeLabels", config.getChecked( "nodeLabels", LeidenMutateConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The username is trimmed only when present. An absent key gives an empty Optional,
            // not an error.
            this.usernameOverride = CypherMapAccess.failOnNull( "username", config.getOptional( "username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.sudo = config.getBool( "sudo", LeidenMutateConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.logProgress = config.getBool( "logProgress", LeidenMutateConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.clientId = CypherMapAccess.failOnNull( "clientId", config.getOptional( "clientId", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.clientSecret = CypherMapAccess.failOnNull( "clientSecret", config.getOptional( "clientSecret", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.tenant = CypherMapAccess.failOnNull( "tenant", config.getOptional( "tenant", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // The value is fetched as a plain Object, so the accepted input forms are whatever
            // ConcurrencyConfig.parse takes. The interface default also goes through parse, and a
            // null parse result becomes an error.
            this.concurrency = CypherMapAccess.failOnNull( "concurrency", ConcurrencyConfig.parse(config.getChecked( "concurrency", LeidenMutateConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // Handled like concurrency: the raw value or the default is passed through JobId.parse
            // before the null check.
            this.jobId = CypherMapAccess.failOnNull( "jobId", JobId.parse(config.getChecked( "jobId", LeidenMutateConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.consecutiveIds = config.getBool( "consecutiveIds", LeidenMutateConfig.super.consecutiveIds());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.relationshipWeightProperty = CypherMapAccess.failOnNull( "relationshipWeightProperty", config.getOptional( "relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.randomSeed = CypherMapAccess.failOnNull( "randomSeed", config.getOptional( "randomSeed", Long.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // getString falls back to the interface default, and validatePropertyName checks the
            // name. A null result is kept rather than rejected.
            this.seedProperty = SeedConfig.validatePropertyName(config.getString( "seedProperty", LeidenMutateConfig.super.seedProperty()));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            // requireString gives no default, so leaving out mutateProperty always adds an error,
            // even when every other key is valid.
            this.mutateProperty = CypherMapAccess.failOnNull( "mutateProperty", MutateNodePropertyConfig.validateProperty(config.requireString( "mutateProperty")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }


        // The cross-field checks run only after all fields are read because they use several
        // fields at once. A NullPointerException is ignored because it can only come from a field
        // whose read already failed and whose error is already in the list, so reporting it again
        // would add noise.
        try {
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {  }

        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {  }

        try {
            // Runs even when validate or validateConcurrency failed, so its error is added
            // alongside theirs.
            forbidSeedingAndConsecutiveIds();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {  }

        try {
            validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignored) {  }



        // With exactly one error the original exception is rethrown unchanged. That keeps its own
        // message and type without the "Multiple errors" header.
        if (! errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }

            // For two errors with messages "a" and "b", the result is the header, a line
            // separator, four tabs, "a", a line separator, four tabs, "b". The empty suffix adds
            // nothing after the last message.
            String combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));

            IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Each original exception is attached as suppressed, so its stack trace survives
            // inside the combined error.
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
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
     * Runs the five graph-store checks in a fixed order and collects their
     * IllegalArgumentExceptions, then throws them with the same single-or-combined rule as the
     * constructor. Unlike the constructor, a NullPointerException here is not caught and ends the
     * method at once.
     */
    @Override
    public void graphStoreValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        ArrayList<IllegalArgumentException> graphStoreErrors = new ArrayList<>();
        try {
            validateNodeLabels( graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }

        try {
            validateRelationshipTypes( graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }

        try {
            relationshipWeightValidation( graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }

        try {
            validateSeedProperty( graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }

        try {
            validateMutateProperty( graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            graphStoreErrors.add(e);
        }

        // The combined message uses the same header and tab-indented layout as the constructor's,
        // so callers see one format for both stages.
        if (! graphStoreErrors.isEmpty()) {
            if (graphStoreErrors.size() == 1) {
                throw graphStoreErrors.get(0);
            }

            String graphStoreErrorMsg = graphStoreErrors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(
                    System.lineSeparator() + "\t\t\t\t",
                    "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                    ""
                ));

            IllegalArgumentException graphStoreError = new IllegalArgumentException(graphStoreErrorMsg);
            graphStoreErrors.forEach(graphStoreError::addSuppressed);
            throw graphStoreError;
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
     * A LinkedHashMap keeps the keys in insertion order, which matches the order of configKeys.
     * Empty Optionals are left out entirely rather than stored as null, while seedProperty is put
     * even when it is null.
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
        usernameOverride().ifPresent(usernameOverride -> map.put("username", usernameOverride));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // concurrency and jobId are stored through ConcurrencyConfig.render and JobId.asString
        // rather than as their objects, matching the raw forms the constructor parses.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("consecutiveIds", consecutiveIds());
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        map.put("seedProperty", seedProperty());
        map.put("mutateProperty", mutateProperty());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists every key the constructor reads, under the map key names, so "username" appears
        // here instead of "usernameOverride". Adding a field means updating this list, toMap, the
        // constructor and Builder together.
        return Arrays.asList("gamma", "theta", "maxLevels", "includeIntermediateCommunities", "tolerance", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "consecutiveIds", "relationshipWeightProperty", "randomSeed", "seedProperty", "mutateProperty");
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
    public String mutateProperty() {
        return this.mutateProperty;
    }

    /**
     * Returns a new, empty Builder. Every field not set on it falls back to its interface default,
     * except mutateProperty, which build then rejects when it is missing.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds raw values keyed by the config key names. Nothing is checked until build, so a bad
     * value only shows up there as an IllegalArgumentException.
     */
    public static final class Builder  {
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every accessor of an existing config. The Optional overloads skip empty values,
         * which leaves those keys absent, so the rebuilt config reads them as empty again.
         */
        public static Builder from(LeidenMutateConfig baseConfig) {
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
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.consecutiveIds(baseConfig.consecutiveIds());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.randomSeed(baseConfig.randomSeed());
            builder.seedProperty(baseConfig.seedProperty());
            builder.mutateProperty(baseConfig.mutateProperty());
            return builder;
        }

        public Builder gamma(double gamma) {
            this.config.put("gamma", gamma);
            return this;
        }

        public Builder theta(double theta) {
            this.config.put("theta", theta);
            return this;
        }

        public Builder maxLevels(int maxLevels) {
            this.config.put("maxLevels", maxLevels);
            return this;
        }

        public Builder includeIntermediateCommunities(boolean includeIntermediateCommunities) {
            this.config.put("includeIntermediateCommunities", includeIntermediateCommunities);
            return this;
        }

        public Builder tolerance(double tolerance) {
            this.config.put("tolerance", tolerance);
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
         * This overload stores the given value as is under "username". The Optional overload below
         * adds the key only when a value is present.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional leaves any earlier "username" entry in place rather than removing it.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(actualusernameOverride -> this.config.put("username", actualusernameOverride));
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
            clientId.ifPresent(actualclientId -> this.config.put("clientId", actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(actualclientSecret -> this.config.put("clientSecret", actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            this.config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(actualtenant -> this.config.put("tenant", actualtenant));
            return this;
        }

        /**
         * Takes an Object so that both a Concurrency copied by from and a raw user value can be
         * stored. The constructor converts either one through ConcurrencyConfig.parse.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Stored as an Object for the same reason as concurrency. The constructor runs it through
         * JobId.parse.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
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
            relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> this.config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
            return this;
        }

        public Builder randomSeed(Long randomSeed) {
            this.config.put("randomSeed", randomSeed);
            return this;
        }

        /**
         * Like the other Optional overloads, it adds the key only when a seed is present. An
         * absent key makes randomSeed() empty after build.
         */
        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
            return this;
        }

        public Builder seedProperty(String seedProperty) {
            this.config.put("seedProperty", seedProperty);
            return this;
        }

        public Builder mutateProperty(String mutateProperty) {
            this.config.put("mutateProperty", mutateProperty);
            return this;
        }

        /**
         * Each call wraps the current map and runs the full constructor validation, so it throws
         * the same single or combined IllegalArgumentException. The builder stays reusable after
         * build.
         */
        public LeidenMutateConfig build() {
            final CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new LeidenMutateConfigImpl(config);
        }
    }
}
