/*
 * Holds the validated settings for streaming node properties out of a named graph. The constructor
 * takes nodeProperties, graphName and nodeLabels as direct arguments and reads the remaining
 * options from a CypherMapAccess. It parses each value into its own field and gathers every
 * IllegalArgumentException, so all bad inputs are reported in one throw. Getters return the stored
 * fields, while toMap and configKeys cover only the options read from the map. The nested Builder
 * fills a HashMap and three fields, and build() passes them to the constructor, so both paths run
 * the same checks.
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

public final class GraphStreamNodePropertiesConfigImpl implements GraphStreamNodePropertiesConfig  {

    private List<String> _nodeProperties;

    private boolean _listNodeLabels;

    private Optional<String> _graphName;

    private List<String> _nodeLabels;

    private Optional<String> _usernameOverride;

    private boolean _sudo;

    private boolean _logProgress;

    private Optional<String> _clientId;

    private Optional<String> _clientSecret;

    private Optional<String> _tenant;

    private Concurrency _concurrency;

    /**
     * Each value is parsed inside its own try block, so a failure in one does not skip the others.
     * A field whose parse failed keeps its Java default (null or false), but the constructor then
     * throws, so no such instance is returned.
     */
    public GraphStreamNodePropertiesConfigImpl(
        @NotNull  Object nodeProperties,
        @NotNull  Optional<String> graphName,
        @NotNull  Object nodeLabels,
        @NotNull CypherMapAccess config
    ) {


        // Collect all validation errors so they can be reported together.
        List<IllegalArgumentException> errors = new ArrayList<>();

        try {
            // nodeProperties arrives untyped and is null-checked before parseNodeProperties
            // converts it into the list that nodeProperties() returns.
            this._nodeProperties = GraphExportNodePropertiesConfig.parseNodeProperties(CypherMapAccess.failOnNull("nodeProperties", nodeProperties));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            // The default comes from the interface's own default method through the super call, so
            // an absent key yields the interface default rather than false.
            this._listNodeLabels = config.getBool("listNodeLabels", GraphStreamNodePropertiesConfig.super.listNodeLabels());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this._graphName = CypherMapAccess.failOnNull("graphName", graphName);
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this._nodeLabels = GraphNodePropertiesConfig.parseNodeLabels(CypherMapAccess.failOnNull("nodeLabels", nodeLabels));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            // Present usernames are passed through BaseConfig.trim; an absent key stays
            // Optional.empty.
            this._usernameOverride = CypherMapAccess.failOnNull(
                "username",
                 config.getOptional("username", String.class).map(BaseConfig::trim)
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this._sudo = config.getBool("sudo", GraphStreamNodePropertiesConfig.super.sudo());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this._logProgress = config.getBool("logProgress", GraphStreamNodePropertiesConfig.super.logProgress());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this._clientId = CypherMapAccess.failOnNull("clientId", config.getOptional("clientId", String.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this._clientSecret = CypherMapAccess.failOnNull("clientSecret", config.getOptional("clientSecret", String.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            this._tenant = CypherMapAccess.failOnNull("tenant", config.getOptional("tenant", String.class));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            // The raw value is read as an Object, falling back to the interface's default
            // concurrency, and ConcurrencyConfig.parse then builds the Concurrency. failOnNull
            // turns a null result into an error that is recorded like the others.
            this._concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", GraphStreamNodePropertiesConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }

        try {
            // Runs after every field is assigned because it checks the parsed values. When
            // concurrency failed to parse, _concurrency is still null, and a NullPointerException
            // from this check is then ignored, leaving only the error already recorded.
            validateConcurrency();
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        } catch (NullPointerException ignored) {
        }

        if (!errors.isEmpty()) {
            // A single error is rethrown unchanged so its message is not wrapped.
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            // Several errors are joined under one header, each on its own line indented by four
            // tabs. For messages A and B the text is the header, a line break, four tabs, A, a
            // line break, four tabs, then B.
            var combinedErrorMsg = errors.stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var combinedError = new IllegalArgumentException(combinedErrorMsg);
            // The originals are attached as suppressed exceptions so their stack traces remain on
            // the combined error.
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
        }
    }

    @Override
    public List<String> nodeProperties() {
        return _nodeProperties;
    }

    @Override
    public boolean listNodeLabels() {
        return _listNodeLabels;
    }

    @Override
    public Optional<String> graphName() {
        return _graphName;
    }

    @Override
    public List<String> nodeLabels() {
        return _nodeLabels;
    }

    @Override
    public Optional<String> usernameOverride() {
        return _usernameOverride;
    }

    @Override
    public boolean sudo() {
        return _sudo;
    }

    @Override
    public boolean logProgress() {
        return _logProgress;
    }

    @Override
    public Map<String, Object> toMap() {
        // LinkedHashMap keeps the insertion order below, so keys always come out in the same
        // order; empty optional values add no key at all.
        Map<String, Object> map = new LinkedHashMap<>();

        map.put("listNodeLabels", listNodeLabels());
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // Concurrency is written in the form produced by ConcurrencyConfig.render rather than as
        // the Concurrency object.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists every key the constructor reads from the map, including optional ones even when
        // unset; the three direct constructor arguments are not keys here.
        return Arrays.asList("listNodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency");
    }

    @Override
    public Optional<String> clientId() {
        return _clientId;
    }

    @Override
    public Optional<String> clientSecret() {
        return _clientSecret;
    }

    @Override
    public Optional<String> tenant() {
        return _tenant;
    }

    @Override
    public Concurrency concurrency() {
        return _concurrency;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, Object> config = new HashMap<>();
        @NotNull
        private Object nodeProperties;
        @NotNull
        private Optional<String> graphName;
        @NotNull
        private Object nodeLabels;

        /**
         * Copies every value from an existing config. The Optional overloads are used, so options
         * absent there add no key, and concurrency is put in as the Concurrency value itself, to
         * be parsed again by build().
         */
        public static Builder from(GraphStreamNodePropertiesConfig baseConfig) {
            Builder builder = new Builder();
            builder.nodeProperties(baseConfig.nodeProperties());
            builder.listNodeLabels(baseConfig.listNodeLabels());
            builder.graphName(baseConfig.graphName());
            builder.nodeLabels(baseConfig.nodeLabels());
            builder.usernameOverride(baseConfig.usernameOverride());
            builder.sudo(baseConfig.sudo());
            builder.logProgress(baseConfig.logProgress());
            builder.clientId(baseConfig.clientId());
            builder.clientSecret(baseConfig.clientSecret());
            builder.tenant(baseConfig.tenant());
            builder.concurrency(baseConfig.concurrency());
            return builder;
        }

        public Builder nodeProperties(Object nodeProperties) {
            this.nodeProperties = nodeProperties;
            return this;
        }

        public Builder graphName(Optional<String> graphName) {
            this.graphName = graphName;
            return this;
        }

        public Builder nodeLabels(Object nodeLabels) {
            this.nodeLabels = nodeLabels;
            return this;
        }

        public Builder listNodeLabels(boolean listNodeLabels) {
            this.config.put("listNodeLabels", listNodeLabels);
            return this;
        }

        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        public Builder usernameOverride(Optional<String> usernameOverride) {
            // Unlike the String overload, which always puts the key, an empty Optional leaves the
            // map untouched, including any value set earlier.
            usernameOverride.ifPresent(actualusernameOverride -> config.put("username", actualusernameOverride));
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
            clientId.ifPresent(actualclientId -> config.put("clientId", actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret", actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            this.config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(actualtenant -> config.put("tenant", actualtenant));
            return this;
        }

        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Each call wraps the current map and runs the constructor afresh, so validation errors
         * surface here and the builder can be built again after changes.
         */
        public GraphStreamNodePropertiesConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new GraphStreamNodePropertiesConfigImpl(nodeProperties, graphName, nodeLabels,config);
        }
    }
}
