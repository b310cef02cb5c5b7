/*
 * Holds the settings for streaming a graph's relationships, taking the graph name and relationship
 * types as direct arguments and every other setting from a Cypher-style map. The constructor
 * parses each value in its own try block and collects IllegalArgumentExceptions instead of
 * stopping at the first. It then runs the concurrency check and throws either the single error or
 * one combined error. toMap and configKeys describe only the map-backed settings, never the name
 * or types. The nested Builder gathers those settings in a HashMap and passes them, wrapped by
 * CypherMapWrapper, to the same constructor, so built configs get the same parsing and checks.
 */
package org.neo4j.gds.applications.graphstorecatalog;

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

import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;

public final class GraphStreamRelationshipsConfigImpl implements GraphStreamRelationshipsConfig {
    private Optional<String> graphName;

    private List<String> relationshipTypes;

    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    private Concurrency concurrency;

    /**
     * The name and types are not keys in config, so they arrive as separate arguments; any map key
     * that is absent falls back to the interface default reached through
     * GraphStreamRelationshipsConfig.super.
     */
    public GraphStreamRelationshipsConfigImpl(@NotNull Optional<String> graphName,
        @NotNull Object relationshipTypes, @NotNull CypherMapAccess config) {
        // Failures are gathered rather than thrown at once, so a caller with several bad settings
        // sees all of them together; a field whose parse fails keeps its Java default (null or
        // false) until the throw below.
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            this.graphName = CypherMapAccess.failOnNull("graphName", graphName);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipTypes = GraphStreamRelationshipsConfig.parseRelationshipTypes(CypherMapAccess.failOnNull("relationshipTypes", relationshipTypes));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // A missing username yields an empty Optional; a present one is trimmed by
            // BaseConfig::trim before it is stored.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // getBool returns the interface's own sudo value when the key is missing, so an empty
            // map gives the same result as the non-overridden interface method.
            this.sudo = config.getBool("sudo", GraphStreamRelationshipsConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", GraphStreamRelationshipsConfig.super.logProgress());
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
            // The raw value, or the interface default when the key is absent, becomes a
            // Concurrency through ConcurrencyConfig.parse; Builder.from feeds an existing
            // Concurrency object back in through this same path.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", GraphStreamRelationshipsConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // Runs after every field has been assigned. A NullPointerException from it is dropped,
        // which leaves any earlier parse error as the one that gets reported.
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        catch (NullPointerException ignored) {
        }
        if (!errors.isEmpty()) {
            // A lone error is rethrown unchanged, with its own message.
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            // Several messages are joined under a header, each on a new line indented by four
            // tabs; errors "a" and "b" give the header, a line break, four tabs and a, then a line
            // break, four tabs and b.
            var combinedErrorMsg = errors.stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Each original exception is attached as suppressed, so its stack trace is kept inside
            // the combined one.
            errors.forEach(error -> combinedError.addSuppressed(error));
            throw combinedError;
        }
    }

    @Override
    public Optional<String> graphName() {
        return this.graphName;
    }

    @Override
    public List<String> relationshipTypes() {
        return this.relationshipTypes;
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
        // The LinkedHashMap keeps insertion order, which matches configKeys. Absent optionals are
        // left out rather than stored as null, while sudo, logProgress and concurrency are always
        // present.
        Map<String, Object> map = new LinkedHashMap<>();
        this.usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", this.sudo());
        map.put("logProgress", this.logProgress());
        this.clientId().ifPresent(clientId -> map.put("clientId", clientId));
        this.clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        this.tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // Concurrency is stored as the value rendered by ConcurrencyConfig.render, not as the
        // object itself.
        map.put("concurrency", ConcurrencyConfig.render(this.concurrency()));
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists only the map-backed keys; graphName and relationshipTypes are constructor
        // arguments and are not included.
        return Arrays.asList("username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency");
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

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Holds the map-backed settings under the same key names the constructor reads; a key that
         * is never set stays absent, so the constructor's default applies.
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
         * If never set, graphName and relationshipTypes stay null and reach the constructor as
         * null.
         */
        private @NotNull Optional<String> graphName;

        private @NotNull Object relationshipTypes;

        /**
         * Copies every value from an existing config. The parsed type list and the Concurrency
         * object go back in as raw input and are parsed again by build.
         */
        public static Builder from(GraphStreamRelationshipsConfig baseConfig) {
            Builder builder = new Builder();
            builder.graphName(baseConfig.graphName());
            builder.relationshipTypes(baseConfig.relationshipTypes());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            builder.concurrency(baseConfig.concurrency());
            return builder;
        }

        public Builder graphName(Optional<String> graphName) {
            this.graphName = graphName;
            return this;
        }

        public Builder relationshipTypes(Object relationshipTypes) {
            this.relationshipTypes = relationshipTypes;
            return this;
        }

        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional puts nothing, so a value set earlier for the same key is kept rather
         * than cleared.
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

        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Each call wraps the current map afresh and runs the full constructor, so invalid
         * settings surface here as IllegalArgumentException.
         */
        public GraphStreamRelationshipsConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new GraphStreamRelationshipsConfigImpl(graphName, relationshipTypes, config);
        }
    }
}
