/*
 * Turns a Cypher parameter map into a validated influence-maximization stream configuration and
 * back into a map. The constructor reads each key in a fixed order, falls back to the interface's
 * default methods for optional keys, and range-checks numeric values. It gathers every
 * IllegalArgumentException and throws them together at the end. Getters return the parsed fields,
 * `toMap` writes them out under the keys listed by `configKeys`, and `graphStoreValidation` checks
 * labels and types against a graph store in the same gather-then-throw style. `Builder` collects
 * raw values in a map and calls the same constructor, so built configs pass the same checks.
 */
package org.neo4j.gds.influenceMaximization;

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
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * The raw `List.class` passed to `getChecked` yields an unparameterized `List` that is assigned to
 * `List<String>` fields; this annotation silences that warning.
 */
@SuppressWarnings("unchecked")
public final class InfluenceMaximizationStreamConfigImpl implements InfluenceMaximizationStreamConfig {

    /**
     * Required; the constructor accepts only values from 1 up to `Integer.MAX_VALUE`.
     */
    private int seedSetSize;
    /**
     * Must lie between 0.01 and 1; the two `true` flags passed to the range check mark both bounds
     * as allowed.
     */
    private double propagationProbability;
    private int monteCarloSimulations;
    private List<String> relationshipTypes;
    private List<String> nodeLabels;
    /**
     * Read from the key "username", not "usernameOverride", and trimmed when present.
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
     * Empty when the "randomSeed" key is absent; no default is supplied.
     */
    private Optional<Long> randomSeed;

    public InfluenceMaximizationStreamConfigImpl(@NotNull CypherMapAccess config) {
        // Errors are collected rather than thrown at once, so a caller with three bad keys sees
        // all three in one exception.
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // `requireInt` has no default, so a missing key fails here; the field then stays 0,
            // and parsing continues with the next key.
            this.seedSetSize = config.requireInt("seedSetSize");
            CypherMapAccess.validateIntegerRange(
                "seedSetSize",
                this.seedSetSize,
                1,
                Integer.MAX_VALUE,
                true,
                true
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // `InterfaceName.super.method()` calls the interface's default method, so an absent
            // key takes that default value.
            this.propagationProbability = config.getDouble(
                "propagationProbability",
                InfluenceMaximizationStreamConfig.super.propagationProbability()
            );
            CypherMapAccess.validateDoubleRange(
                "propagationProbability",
                this.propagationProbability,
                0.01,
                1,
                true,
                true
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.monteCarloSimulations = config.getInt(
                "monteCarloSimulations",
                InfluenceMaximizationStreamConfig.super.monteCarloSimulations()
            );
            CypherMapAccess.validateIntegerRange(
                "monteCarloSimulations",
                this.monteCarloSimulations,
                1,
                Integer.MAX_VALUE,
                true,
                true
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // `getChecked` rejects a value that is not a `List`, and `failOnNull` rejects an
            // explicit null.
            this.relationshipTypes = CypherMapAccess.failOnNull(
                "relationshipTypes",
                config.getChecked(
                    "relationshipTypes",
                    InfluenceMaximizationStreamConfig.super.relationshipTypes(),
                    List.class
                )
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull(
                "nodeLabels",
                config.getChecked(
                    "nodeLabels",
                    InfluenceMaximizationStreamConfig.super.nodeLabels(),
                    List.class
                )
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // `getOptional` gives an empty Optional for a missing key; `map` trims only a present
            // value.
            this.usernameOverride = CypherMapAccess.failOnNull(
                "username",
                config.getOptional("username", String.class).map(BaseConfig::trim)
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // An absent key falls back to the interface default; a value of the wrong type is
            // recorded as an error.
            this.sudo = config.getBool(
                "sudo",
                InfluenceMaximizationStreamConfig.super.sudo()
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.logProgress = config.getBool(
                "logProgress",
                InfluenceMaximizationStreamConfig.super.logProgress()
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // `clientId`, `clientSecret` and `tenant` all follow the same pattern: absent means
            // empty, and no default or trimming is applied.
            this.clientId = CypherMapAccess.failOnNull(
                "clientId",
                config.getOptional("clientId", String.class)
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull(
                "clientSecret",
                config.getOptional("clientSecret", String.class)
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.tenant = CypherMapAccess.failOnNull(
                "tenant",
                config.getOptional("tenant", String.class)
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The value is fetched as a plain `Object` so that `ConcurrencyConfig.parse` decides
            // which input forms are valid and converts them to a `Concurrency`.
            this.concurrency = CypherMapAccess.failOnNull(
                "concurrency",
                ConcurrencyConfig.parse(
                    config.getChecked(
                        "concurrency",
                        InfluenceMaximizationStreamConfig.super.concurrency(),
                        Object.class
                    )
                )
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // As with concurrency, `JobId.parse` turns whatever object was supplied, or the
            // default, into a `JobId`.
            this.jobId = CypherMapAccess.failOnNull(
                "jobId",
                JobId.parse(config.getChecked(
                        "jobId",
                        InfluenceMaximizationStreamConfig.super.jobId(),
                        Object.class
                    )
                )
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.randomSeed = CypherMapAccess.failOnNull(
                "randomSeed",
                config.getOptional("randomSeed", Long.class)
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // This check runs only after every field has been assigned. A NullPointerException is
            // dropped here because a field left null by an earlier failure already has its error
            // in the list.
            this.validateConcurrency();
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        } catch (NullPointerException ignored) {
        }
        // With no errors the constructor simply returns, and every field holds its parsed value.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                // A single error is rethrown unchanged, keeping its original message and type.
                throw errors.get(0);
            } else {
                // For example, messages "a" and "b" become "Multiple errors in configuration
                // arguments:", then a line separator and four tabs before "a", then another
                // separator and four tabs before "b"; the suffix is empty.
                String combinedErrorMsg = errors.stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(
                            System.lineSeparator() + "\t\t\t\t",
                            "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                            ""
                        )
                    );
                var combinedError = new IllegalArgumentException(
                    combinedErrorMsg
                );
                // Each original exception is attached as suppressed, so its stack trace survives
                // inside the combined one.
                errors.forEach(combinedError::addSuppressed);
                throw combinedError;
            }
        }
    }

    @Override
    public int seedSetSize() {
        return seedSetSize;
    }

    @Override
    public double propagationProbability() {
        return propagationProbability;
    }

    @Override
    public int monteCarloSimulations() {
        return monteCarloSimulations;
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
     * Runs the node-label and relationship-type checks against the given graph store and
     * selections. The second check still runs when the first fails, and failures are combined
     * exactly as in the constructor.
     */
    @Override
    public void graphStoreValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // Both validators receive the full selections; each throws IllegalArgumentException on
            // a mismatch, which is caught below.
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                String combinedErrorMsg = errors.stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(
                            System.lineSeparator() + "\t\t\t\t",
                            "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                            ""
                        )
                    );
                var combinedError = new IllegalArgumentException(
                    combinedErrorMsg
                );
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
        // `LinkedHashMap` keeps insertion order, so the output follows the order of `configKeys`.
        var map = new LinkedHashMap<String, Object>();
        map.put("seedSetSize", seedSetSize());
        map.put("propagationProbability", propagationProbability());
        map.put("monteCarloSimulations", monteCarloSimulations());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Optional values are written only when present, so an empty Optional leaves its key out
        // of the map entirely.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // Concurrency and job id are stored in their rendered forms rather than as the internal
        // objects.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists all 14 keys the constructor reads, under their map names; "username" appears here
        // even though the getter is `usernameOverride`.
        return Arrays.asList("seedSetSize", "propagationProbability", "monteCarloSimulations", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "randomSeed");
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
    public Optional<Long> randomSeed() {
        return randomSeed;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds raw values only; nothing is parsed or checked until `build`.
     */
    public static final class Builder {
        /**
         * Keyed by the same names the constructor reads; setting a key twice keeps the last value.
         */
        private final Map<String, Object> config;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies every value from an existing config. The Optional overloads skip empty values, so
         * those keys stay absent and `build` yields empty Optionals again.
         */
        public static Builder from(InfluenceMaximizationStreamConfig baseConfig) {
            var builder = new Builder();
            builder.seedSetSize(baseConfig.seedSetSize());
            builder.propagationProbability(baseConfig.propagationProbability());
            builder.monteCarloSimulations(baseConfig.monteCarloSimulations());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.nodeLabels(baseConfig.nodeLabels());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            // Passes the already parsed `Concurrency` object; the constructor runs it through
            // `ConcurrencyConfig.parse` again on `build`.
            builder.concurrency(baseConfig.concurrency());
            builder.jobId(baseConfig.jobId());
            builder.randomSeed(baseConfig.randomSeed());
            return builder;
        }

        public Builder seedSetSize(int seedSetSize) {
            this.config.put("seedSetSize", seedSetSize);
            return this;
        }

        public Builder propagationProbability(double propagationProbability) {
            this.config.put("propagationProbability", propagationProbability);
            return this;
        }

        public Builder monteCarloSimulations(int monteCarloSimulations) {
            this.config.put("monteCarloSimulations", monteCarloSimulations);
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
         * Stores the value as given, while the Optional overload below leaves the key unset when
         * the Optional is empty.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            // An empty Optional does not remove a key set earlier by the String overload.
            usernameOverride.ifPresent(value -> this.config.put("username", value));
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
            clientId.ifPresent(value -> this.config.put("clientId", value));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(value -> this.config.put("clientSecret", value));
            return this;
        }

        public Builder tenant(String tenant) {
            this.config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(value -> this.config.put("tenant", value));
            return this;
        }

        /**
         * Typed as `Object` because the constructor hands this value to `ConcurrencyConfig.parse`,
         * which chooses the accepted forms.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Typed as `Object` for the same reason; `JobId.parse` interprets it.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        /**
         * Stores the boxed value directly, so the map holds the same `Long` type that
         * `getOptional` asks for.
         */
        public Builder randomSeed(Long randomSeed) {
            this.config.put("randomSeed", randomSeed);
            return this;
        }

        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(value -> this.config.put("randomSeed", value));
            return this;
        }

        /**
         * Wraps the collected values and runs the full constructor, so invalid values throw
         * IllegalArgumentException here, combined as described above.
         */
        public InfluenceMaximizationStreamConfig build() {
            var config = CypherMapWrapper.create(this.config);
            return new InfluenceMaximizationStreamConfigImpl(config);
        }
    }
}
