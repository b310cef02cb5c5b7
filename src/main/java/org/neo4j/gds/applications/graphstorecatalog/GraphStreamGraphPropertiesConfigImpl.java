/*
 * Holds the checked settings for an operation on one graph property of a named graph, taking a
 * positional graph name and property name plus a map-backed config, or values gathered by the
 * nested Builder. Each setting is read in its own step with every IllegalArgumentException
 * collected, and the constructor throws once at the end with one error or a combined message.
 * Builder setters other than graphName and graphProperty fill a map that build() wraps and passes
 * to the constructor, so built and user-supplied configs share parsing and defaults.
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
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;

/**
 * Every field is assigned only during construction, and a failed setting means no instance is
 * created, so the getters return values with no further checks.
 */
public final  class GraphStreamGraphPropertiesConfigImpl implements GraphStreamGraphPropertiesConfig{

    private Optional<String> graphName;

    private String graphProperty;

    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    /**
     * Separate try blocks let a bad sudo and a bad tenant, say, both be recorded and reported in
     * one exception.
     */
    public GraphStreamGraphPropertiesConfigImpl(@NotNull Optional<String> graphName,@NotNull String graphProperty,@NotNull CypherMapAccess config){List<IllegalArgumentException> errors = new ArrayList<>();
        try {

            this.graphName = CypherMapAccess.failOnNull("graphName",graphName);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {

            // Supplied positionally instead of through the config map, which is why toMap and
            // configKeys leave it out.
            this.graphProperty = CypherMapAccess.failOnNull("graphProperty",graphProperty);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {

            // The key is username, not usernameOverride; a present value is trimmed and a missing
            // one gives an empty Optional.
            this.usernameOverride = CypherMapAccess.failOnNull("username",config.getOptional("username",String.class)
                .map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {

            // Uses the interface's default via super, because this class's own sudo() would only
            // return the field still being set.
            this.sudo = config.getBool("sudo",GraphStreamGraphPropertiesConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {

            this.logProgress = config.getBool("logProgress",GraphStreamGraphPropertiesConfig.super.logProgress());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {

            this.clientId = CypherMapAccess.failOnNull("clientId",config.getOptional("clientId",String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {

            this.clientSecret = CypherMapAccess.failOnNull("clientSecret",config.getOptional("clientSecret",String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {

            this.tenant = CypherMapAccess.failOnNull("tenant",config.getOptional("tenant",String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        if (!errors.isEmpty()) {
        // Only 1 erroneous parameter, pass the exception up unharmed
          if (errors.size() == 1) {
            throw errors.get(0);
          }

          // Multiple erroneous parameters, combine error messages
          String combinedErrorMsg = errors.stream()
            .map(Throwable::getMessage)
            .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments" + ":" + System.lineSeparator() + "\t\t\t\t", ""));
          // Two errors A and B give a message of the header followed by A and B, each on a new
          // line after four tabs; both are also added as suppressed exceptions.
          IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
          errors.forEach(combinedError::addSuppressed);

    throw combinedError;
    }}

    @Override
    public  Optional<String> graphName() {
        return this.graphName;
    }

    @Override
    public  String graphProperty() {
        return this.graphProperty;
    }

    @Override
    public  Optional<String> usernameOverride() {
        return this.usernameOverride;
    }

    @Override
    public  boolean sudo() {
        return this.sudo;
    }

    @Override
    public  boolean logProgress() {
        return this.logProgress;
    }

    /**
     * Holds only map-backed settings; sudo and logProgress are always written and empty optionals
     * are omitted.
     */
    @Override
    public  Map<String, Object> toMap() {// using LinkedHashMap to preserve insertion order
        Map<String, Object> map = new LinkedHashMap<>();
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        return map;
    }

    /**
     * The config-map keys the constructor reads, with username in place of the field name; these
     * match what toMap can emit.
     */
    @Override
    public  Collection<String> configKeys() {
        return Arrays.asList("username", "sudo", "logProgress", "clientId", "clientSecret", "tenant");
    }

    @Override
    public  Optional<String> clientId() {
        return this.clientId;
    }

    @Override
    public  Optional<String> clientSecret() {
        return this.clientSecret;
    }

    @Override
    public  Optional<String> tenant() {
        return this.tenant;
    }

    public  static Builder builder() {
        return new Builder();
    }

    /**
     * Values are only stored here; validation runs when build() calls the constructor.
     */
    public  final static class Builder {
        /**
         * Uses the key names the constructor reads; the last put for a key wins and an unset key
         * takes the interface default when built.
         */
        private final Map<String,Object> config = new HashMap<>();

        @NotNull
        private  Optional<String> graphName;

        @NotNull
        private  String graphProperty;

        /**
         * Rebuilds from an existing config so single settings can be changed; the copied values
         * are parsed again, including passing the stored username through trim once more.
         */
        public  static Builder from(GraphStreamGraphPropertiesConfig baseConfig) {
            Builder builder = new Builder();
            builder.graphName(	baseConfig.graphName()	);
            builder.graphProperty(	baseConfig.graphProperty()	);
            builder.usernameOverride(	baseConfig.usernameOverride()	);
            builder.sudo(	baseConfig.sudo()	);
            builder.logProgress(	baseConfig.logProgress()	);
            builder.clientId(	baseConfig.clientId()	);
            builder.clientSecret(	baseConfig.clientSecret()	);
            builder.tenant(	baseConfig.tenant()	);
            return builder;
        }

        public  Builder graphName(Optional<String> graphName) {
            this.graphName = graphName;
            return this;
        }

        public  Builder graphProperty(String graphProperty) {
            this.graphProperty = graphProperty;
            return this;
        }

        /**
         * Puts the value exactly as given, null included.
         */
        public  Builder usernameOverride(String usernameOverride) {
            config.put(	"username",usernameOverride	);
            return this;
        }

        /**
         * The Optional overloads here and below write the key only for a present value, so an
         * empty one leaves an earlier value or the default untouched.
         */
        public  Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(	actualusernameOverride -> config.put(
              	"username",
              	actualusernameOverride
              )	);
            return this;
        }

        public  Builder sudo(boolean sudo) {
            config.put(	"sudo",sudo	);
            return this;
        }

        public  Builder logProgress(boolean logProgress) {
            config.put(	"logProgress",logProgress	);
            return this;
        }

        public  Builder clientId(String clientId) {
            config.put(	"clientId",clientId	);
            return this;
        }

        public  Builder clientId(Optional<String> clientId) {
            clientId.ifPresent(	actualclientId -> config.put(
              	"clientId",
              	actualclientId
              )	);
            return this;
        }

        public  Builder clientSecret(String clientSecret) {
            config.put(	"clientSecret",clientSecret	);
            return this;
        }

        public  Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(	actualclientSecret -> config.put(
              	"clientSecret",
              	actualclientSecret
              )	);
            return this;
        }

        public  Builder tenant(String tenant) {
            config.put(	"tenant",tenant	);
            return this;
        }

        public  Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(	actualtenant -> config.put(
              	"tenant",
              	actualtenant
              )	);
            return this;
        }

        /**
         * graphName and graphProperty go through unchanged, so one never set reaches the
         * constructor's failOnNull check as null and is reported alongside any other errors.
         */
        public  GraphStreamGraphPropertiesConfig build() {
            var cypherMapWrapper = CypherMapWrapper.create(config);  return new GraphStreamGraphPropertiesConfigImpl( this.graphName,this.graphProperty,cypherMapWrapper);
        }
    }
}
