/*
 * Turns a Cypher-style option map into the typed settings for the stream mode of approximate max
 * k-cut, and can render those settings back into a map. The constructor reads each key in its own
 * try block, falling back to the interface defaults for absent keys, and collects every
 * IllegalArgumentException. It then runs the cross-field checks and throws a single error that
 * reports everything wrong at once. graphStoreValidation applies the same collect-then-throw
 * pattern to checks that need a loaded graph. Builder gathers raw values in a map, and build sends
 * them through the same constructor, so built settings get the same defaults and validation.
 */
package org.neo4j.gds.approxmaxkcut.config;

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
 * Fields are assigned only in the constructor and exposed through the interface accessors, and no
 * setters exist in this class.
 */
public final class ApproxMaxKCutStreamConfigImpl implements ApproxMaxKCutStreamConfig {
    /**
     * Stored as a byte, but range-checked as a long before narrowing, so byteValue never wraps.
     * For example, 200 is rejected instead of silently becoming -56.
     */
    private byte k;

    private int iterations;

    private int vnsMaxNeighborhoodOrder;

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

    private Optional<String> relationshipWeightProperty;

    private Optional<Long> randomSeed;

    private Optional<Long> minCommunitySize;

    /**
     * If a key fails to parse, its field keeps the Java default (0, false or null), the error is
     * recorded, and parsing continues, so one call can report several bad options.
     */
    public ApproxMaxKCutStreamConfigImpl(@NotNull CypherMapAccess config) {
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            // getNumber accepts any numeric type, and the check runs on its long value against the
            // range 2 to 127.
            var kValue = config.getNumber("k", ApproxMaxKCutStreamConfig.super.k());
            CypherMapAccess.validateLongRange("k", kValue.longValue(), 2, 127, true, true);
            this.k = kValue.byteValue();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Must be at least 1, so at least one iteration always runs.
            this.iterations = config.getInt("iterations", ApproxMaxKCutStreamConfig.super.iterations());
            CypherMapAccess.validateIntegerRange("iterations", iterations, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Unlike iterations, zero is allowed here.
            this.vnsMaxNeighborhoodOrder = config.getInt("vnsMaxNeighborhoodOrder", ApproxMaxKCutStreamConfig.super.vnsMaxNeighborhoodOrder());
            CypherMapAccess.validateIntegerRange("vnsMaxNeighborhoodOrder", vnsMaxNeighborhoodOrder, 0, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // failOnNull rejects an explicit null instead of storing it. The raw List cast does
            // not check the element types.
            this.relationshipTypes = CypherMapAccess.<List>failOnNull("relationshipTypes", config.getChecked("relationshipTypes", ApproxMaxKCutStreamConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.<List>failOnNull("nodeLabels", config.getChecked("nodeLabels", ApproxMaxKCutStreamConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The map key is "username" while the accessor is usernameOverride, and toMap and
            // Builder use the same "username" key. A present value is trimmed, and an absent key
            // gives an empty Optional.
            this.usernameOverride =  CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", ApproxMaxKCutStreamConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", ApproxMaxKCutStreamConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // clientId, clientSecret and tenant are all optional strings with no default and no
            // further checks.
            this.clientId =  CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.clientSecret =  CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.tenant =  CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Read as a plain Object and converted by ConcurrencyConfig.parse, so the accepted
            // input forms are whatever parse accepts. The interface default is used when the key
            // is absent.
            this.concurrency = CypherMapAccess.<Concurrency>failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", ApproxMaxKCutStreamConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Handled like concurrency: any object JobId.parse accepts, falling back to the
            // interface default.
            this.jobId = CypherMapAccess.<JobId>failOnNull("jobId", JobId.parse(config.getChecked("jobId", ApproxMaxKCutStreamConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipWeightProperty =  CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Read as a Long with no range check, so any long, including negative values, is kept.
            this.randomSeed =  CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.minCommunitySize =  CypherMapAccess.failOnNull("minCommunitySize", config.getOptional("minCommunitySize", Long.class));
            // The lower bound of 1 applies only when a value is present; an absent key passes.
            this.minCommunitySize.ifPresent(minCommunitySize -> CypherMapAccess.validateLongRange("minCommunitySize", minCommunitySize, 1L, Long.MAX_VALUE, true, true));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // These checks run only after every field has been assigned. If an earlier read failed and
        // left a field null, a check may throw NullPointerException. That exception is swallowed
        // because the real cause is already in errors.
        try {
            validateMinCommunitySizes();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignore) {

        }
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignore) {

        }
        try {
            validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignore) {

        }
        try {
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignore) {

        }
        // A single error is rethrown unchanged, so its type and message reach the caller as they
        // are.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            // Example with two failures A and B: the message is the header, then a line break,
            // four tabs and A, then a line break, four tabs and B. The prefix puts the first
            // message on its own indented line.
            String combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Each original exception is attached as suppressed, so its stack trace is kept under
            // the combined one.
            errors.forEach(error -> combinedError.addSuppressed(error));
            throw combinedError;
        }
    }

    /**
     * The number of communities to group the graph's nodes into.
     */
    @Override
    public byte k() {
        return this.k;
    }

    @Override
    public int iterations() {
        return this.iterations;
    }

    @Override
    public int vnsMaxNeighborhoodOrder() {
        return this.vnsMaxNeighborhoodOrder;
    }

    /**
     * Filter the graph by these node relationships.
     */
    @Override
    public List<String> relationshipTypes() {
        return this.relationshipTypes;
    }

    /**
     * Filter the graph by these node labels.
     */
    @Override
    public List<String> nodeLabels() {
        return this.nodeLabels;
    }

    /**
     * Runs the checks that need the graph store and the selected labels and types. This is
     * separate from construction, so it must be called once a graph is available.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes) {
        // Each of the four checks gets its own try, so every failure is reported and not just the
        // first.
        ArrayList<IllegalArgumentException> validationErrors = new ArrayList<>();
        try {
            validateMinCommunitySizesSum(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            validationErrors.add(e);
        }
        try {
            validateNodeLabels(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            validationErrors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            validationErrors.add(e);
        }
        try {
            relationshipWeightValidation(graphStore,selectedLabels,selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            validationErrors.add(e);
        }
        // Same aggregation as the constructor: one error is thrown as is, and several are joined
        // under one header with the originals attached as suppressed.
        if (!validationErrors.isEmpty()) {
            if (validationErrors.size() == 1) {
                throw validationErrors.get(0);
            }
            String combinedValidationMsg = validationErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            IllegalArgumentException combinedValidationError = new IllegalArgumentException(combinedValidationMsg);
            validationErrors.forEach(validationError -> combinedValidationError.addSuppressed(validationError));
            throw combinedValidationError;
        }
    }

    /**
     * Replace the effective user for this query with this user.
     */
    @Override
    public Optional<String> usernameOverride() {
        return this.usernameOverride;
    }

    @Override
    public boolean sudo() {
        return this.sudo;
    }

    /**
     * If disabled the progress percentage will not be logged.
     */
    @Override
    public boolean logProgress() {
        return this.logProgress;
    }

    /**
     * The LinkedHashMap keeps entries in configKeys order. Empty optionals are left out rather
     * than stored as null. concurrency and jobId are stored in their rendered forms from
     * ConcurrencyConfig.render and JobId.asString, not as objects.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("k", k());
        map.put("iterations", iterations());
        map.put("vnsMaxNeighborhoodOrder", vnsMaxNeighborhoodOrder());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        minCommunitySize().ifPresent(minCommunitySize -> map.put("minCommunitySize", minCommunitySize));
        return map;
    }

    /**
     * Returns the same sixteen keys the constructor reads, including "username" rather than
     * "usernameOverride". Arrays.asList gives a fixed-size list, so add and remove throw.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList("k", "iterations", "vnsMaxNeighborhoodOrder", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty", "randomSeed", "minCommunitySize");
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

    /**
     * The property name that contains edge weights.
     */
    @Override
    public Optional<String> relationshipWeightProperty() {
        return this.relationshipWeightProperty;
    }

    @Override
    public Optional<Long> randomSeed() {
        return this.randomSeed;
    }

    /**
     * The minimum size communities are allowed to have.
     */
    @Override
    public Optional<Long> minCommunitySize() {
        return this.minCommunitySize;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds raw values under the exact keys the constructor reads. Nothing is checked until build,
     * and a key never set falls back to the interface default there.
     */
    public static final class Builder {
        private final Map<String, Object> config;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies every value from an existing config. The Optional overloads skip empty values, so
         * absent options stay absent in the copy instead of becoming null entries.
         */
        public static Builder from(ApproxMaxKCutStreamConfig baseConfig) {
            var builder = new Builder();
            builder.k(baseConfig.k());
            builder.iterations(baseConfig.iterations());
            builder.vnsMaxNeighborhoodOrder(baseConfig.vnsMaxNeighborhoodOrder());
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
            builder.randomSeed(baseConfig.randomSeed());
            builder.minCommunitySize(baseConfig.minCommunitySize());
            return builder;
        }

        /**
         * The number of communities to group the graph's nodes into.
         */
        public Builder k(byte k) {
            // Stored as a Byte, so the constructor's getNumber reads it back as a number and
            // range-checks it.
            config.put("k", k);
            return this;
        }

        public Builder iterations(int iterations) {
            config.put("iterations", iterations);
            return this;
        }

        public Builder vnsMaxNeighborhoodOrder(int vnsMaxNeighborhoodOrder) {
            config.put("vnsMaxNeighborhoodOrder", vnsMaxNeighborhoodOrder);
            return this;
        }

        /**
         * Filter the graph by these node relationships.
         */
        public Builder relationshipTypes(List<String> relationshipTypes) {
            config.put("relationshipTypes", relationshipTypes);
            return this;
        }

        /**
         * Filter the graph by these node labels.
         */
        public Builder nodeLabels(List<String> nodeLabels) {
            config.put("nodeLabels", nodeLabels);
            return this;
        }

        /**
         * Replace the effective user for this query with this user.
         */
        public Builder usernameOverride(String usernameOverride) {
            // Writes even a null argument into the map, under the "username" key the constructor
            // expects.
            config.put("username", usernameOverride);
            return this;
        }

        /**
         * Replace the effective user for this query with this user.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            // Writes only when present. An empty Optional leaves any earlier value for the key in
            // place.
            usernameOverride.ifPresent(actualusernameOverride-> config.put("username", actualusernameOverride));
            return this;
        }

        public Builder sudo(boolean sudo) {
            config.put("sudo", sudo);
            return this;
        }

        /**
         * If disabled the progress percentage will not be logged.
         */
        public Builder logProgress(boolean logProgress) {
            config.put("logProgress", logProgress);
            return this;
        }

        public Builder clientId(String clientId) {
            config.put("clientId", clientId);
            return this;
        }

        public Builder clientId(Optional<String> clientId) {
            // Like the other Optional overloads, an empty value leaves the map unchanged.
            clientId.ifPresent(actualclientId-> config.put("clientId", actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(actualclientSecret-> config.put("clientSecret", actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(actualtenant-> config.put("tenant", actualtenant));
            return this;
        }

        /**
         * Takes Object because the constructor converts the value with ConcurrencyConfig.parse.
         * from passes a Concurrency instance here.
         */
        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Also untyped, since the constructor converts it with JobId.parse.
         */
        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        /**
         * The property name that contains edge weights.
         */
        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        /**
         * The property name that contains edge weights.
         */
        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty-> config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
            return this;
        }

        /**
         * A boxed Long, so a null argument is stored as an entry rather than skipped.
         */
        public Builder randomSeed(Long randomSeed) {
            config.put("randomSeed", randomSeed);
            return this;
        }

        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(actualrandomSeed-> config.put("randomSeed", actualrandomSeed));
            return this;
        }

        /**
         * The minimum size communities are allowed to have.
         */
        public Builder minCommunitySize(Long minCommunitySize) {
            // The range check for values of at least 1 runs only at build time, not here.
            config.put("minCommunitySize", minCommunitySize);
            return this;
        }

        /**
         * The minimum size communities are allowed to have.
         */
        public Builder minCommunitySize(Optional<Long> minCommunitySize) {
            minCommunitySize.ifPresent(actualminCommunitySize-> config.put("minCommunitySize", actualminCommunitySize));
            return this;
        }

        /**
         * Wraps the collected map and runs the full constructor. An invalid combination therefore
         * fails here with the same single or combined IllegalArgumentException as direct
         * construction.
         */
        public ApproxMaxKCutStreamConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new ApproxMaxKCutStreamConfigImpl(config);
        }
    }
}
