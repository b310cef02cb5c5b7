/*
 * Holds the checked settings for dropping node properties from a named graph, built from a
 * positional graph name, a raw node-properties value and a map-backed config, or through the
 * nested Builder. The constructor reads each setting in turn, collecting every
 * IllegalArgumentException instead of stopping at the first, then throws once with a single or
 * combined error. Builder setters for everything except graphName and nodeProperties write into a
 * map that build() wraps and hands to the constructor, so builder input gets the same parsing and
 * defaults as user input.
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

/**
 * Fields are assigned only in the constructor, and an instance exists only if no setting failed,
 * so the getters return parsed values without further checks.
 */
public final  class GraphDropNodePropertiesConfigImpl implements GraphDropNodePropertiesConfig{

    private Optional<String> graphName;

    private List<String> nodeProperties;

    private boolean failIfMissing;

    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    private Concurrency concurrency;

    /**
     * Each setting has its own try block so one bad value does not hide the others; for example a
     * non-boolean sudo and a bad concurrency both land in errors and are reported together.
     */
    public GraphDropNodePropertiesConfigImpl(@NotNull Optional<String> graphName,@NotNull Object nodeProperties,@NotNull CypherMapAccess config){List<IllegalArgumentException> errors = new ArrayList<>();
        try {

            this.graphName = CypherMapAccess.failOnNull("graphName",graphName);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {

            // The raw value is null-checked first and then turned into a list of names by
            // parseNodeProperties, so the getter returns that parsed list rather than the caller's
            // object.
            this.nodeProperties = GraphDropNodePropertiesConfig.parseNodeProperties(CypherMapAccess.failOnNull("nodeProperties",nodeProperties));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {

            // The fallback comes from the interface's default method via super, not from this
            // class's override, which would only return the still-unset field.
            this.failIfMissing = config.getBool("failIfMissing",GraphDropNodePropertiesConfig.super.failIfMissing());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {

            // Read under the key username, not usernameOverride, and trimmed when present; a
            // missing key gives an empty Optional.
            this.usernameOverride = CypherMapAccess.failOnNull("username",config.getOptional("username",String.class)
                .map(BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {

            this.sudo = config.getBool("sudo",GraphDropNodePropertiesConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {

            this.logProgress = config.getBool("logProgress",GraphDropNodePropertiesConfig.super.logProgress());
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

        try {

            // Read as a raw Object so ConcurrencyConfig.parse can take its accepted forms, with
            // the interface default used when the key is missing; toMap turns it back with render.
            this.concurrency = CypherMapAccess.failOnNull("concurrency",ConcurrencyConfig.parse(config.getChecked("concurrency",GraphDropNodePropertiesConfig.super.concurrency(),Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {

            // Runs after concurrency is parsed because it checks that value; only its
            // IllegalArgumentException is collected, and a NullPointerException is dropped so the
            // errors already gathered are still reported.
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        catch (NullPointerException e) {}

        if (!errors.isEmpty()) {
        // Only 1 erroneous parameter, pass the exception up unharmed
          if (errors.size() == 1) {
            throw errors.get(0);
          }

          // Multiple erroneous parameters, combine error messages
          String combinedErrorMsg = errors.stream()
            .map(Throwable::getMessage)
            .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments" + ":" + System.lineSeparator() + "\t\t\t\t", ""));
          // With two errors A and B the message is the header line, then A and B each on its own
          // line indented by four tabs; both originals are attached as suppressed exceptions so
          // their stack traces survive.
          IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
          errors.forEach(combinedError::addSuppressed);

    throw combinedError;
    }}

    @Override
    public  Optional<String> graphName() {
        return this.graphName;
    }

    @Override
    public  List<String> nodeProperties() {
        return this.nodeProperties;
    }

    @Override
    public  boolean failIfMissing() {
        return this.failIfMissing;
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
     * Emits only settings read from the config map, so graphName and nodeProperties never appear;
     * empty optionals are left out while the two booleans, sudo and the rendered concurrency are
     * always present.
     */
    @Override
    public  Map<String, Object> toMap() {// using LinkedHashMap to preserve insertion order
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("failIfMissing", failIfMissing());
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        return map;
    }

    /**
     * Lists the config-map keys the constructor reads, using the key username rather than the
     * field name; these are the keys toMap can emit.
     */
    @Override
    public  Collection<String> configKeys() {
        return Arrays.asList("failIfMissing", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency");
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

    @Override
    public  Concurrency concurrency() {
        return this.concurrency;
    }

    public  static Builder builder() {
        return new Builder();
    }

    /**
     * Gathers settings without checking them; all validation happens when build() calls the
     * constructor.
     */
    public  final static class Builder {
        /**
         * Keyed by the names the constructor reads; setting a key twice keeps the last value, and
         * a key never set falls back to the interface default at build time.
         */
        private final Map<String,Object> config = new HashMap<>();

        @NotNull
        private  Optional<String> graphName;

        @NotNull
        private  Object nodeProperties;

        /**
         * Copies an existing config so single settings can be changed before rebuilding; every
         * value goes through parsing again, so the node-properties list is reparsed and the stored
         * username is passed through trim again.
         */
        public  static Builder from(GraphDropNodePropertiesConfig baseConfig) {
            Builder builder = new Builder();
            builder.graphName(	baseConfig.graphName()	);
            builder.nodeProperties(	baseConfig.nodeProperties()	);
            builder.failIfMissing(	baseConfig.failIfMissing()	);
            builder.usernameOverride(	baseConfig.usernameOverride()	);
            builder.sudo(	baseConfig.sudo()	);
            builder.logProgress(	baseConfig.logProgress()	);
            builder.clientId(	baseConfig.clientId()	);
            builder.clientSecret(	baseConfig.clientSecret()	);
            builder.tenant(	baseConfig.tenant()	);
            builder.concurrency(	baseConfig.concurrency()	);
            return builder;
        }

        public  Builder graphName(Optional<String> graphName) {
            this.graphName = graphName;
            return this;
        }

        public  Builder nodeProperties(Object nodeProperties) {
            this.nodeProperties = nodeProperties;
            return this;
        }

        public  Builder failIfMissing(boolean failIfMissing) {
            config.put(	"failIfMissing",failIfMissing	);
            return this;
        }

        /**
         * Stores the value as given, null included, under the key username.
         */
        public  Builder usernameOverride(String usernameOverride) {
            config.put(	"username",usernameOverride	);
            return this;
        }

        /**
         * Like the clientId, clientSecret and tenant overloads below, puts the key only when a
         * value is present, so an empty Optional leaves any earlier value or the default in place.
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
         * Stored unparsed; the constructor hands whatever is here to ConcurrencyConfig.parse.
         */
        public  Builder concurrency(Object concurrency) {
            config.put(	"concurrency",concurrency	);
            return this;
        }

        /**
         * graphName and nodeProperties are passed as they stand, so one never set reaches the
         * constructor's failOnNull check as null and is reported with any other errors.
         */
        public  GraphDropNodePropertiesConfig build() {
            var cypherMapWrapper = CypherMapWrapper.create(config);  return new GraphDropNodePropertiesConfigImpl( this.graphName,this.nodeProperties,cypherMapWrapper);
        }
    }
}
