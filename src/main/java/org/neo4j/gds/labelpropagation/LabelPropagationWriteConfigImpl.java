/*
 * Parses and checks the settings for a label propagation run that writes its result back as a node
 * property, starting from a map of user-supplied keys. The constructor reads each key, falling
 * back to the interface defaults, then runs cross-field checks and throws all collected failures
 * as one exception. graphStoreValidation does the same for checks against a concrete graph store.
 * toMap and configKeys give the settings back under their map keys. The nested Builder fills such
 * a map and passes it through the same constructor, so built instances get the same validation.
 */
package org.neo4j.gds.labelpropagation;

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
import org.neo4j.gds.config.NodeWeightConfig;
import org.neo4j.gds.config.SeedConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Every field is assigned once in the constructor, and the accessors return it unchanged, so an
 * instance does not change after construction.
 */
public final class LabelPropagationWriteConfigImpl implements LabelPropagationWriteConfig {
    /**
     * At least 1 once the constructor succeeds.
     */
    private int maxIterations;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Read from the "username" key, trimmed, and empty when the key is absent.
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
     * Stays null when neither the map nor the interface default supplies a value.
     */
    @Nullable
    private String seedProperty;

    private boolean consecutiveIds;

    private Optional<String> relationshipWeightProperty;

    @Nullable
    private String nodeWeightProperty;

    /**
     * Required: there is no default, so a map without "writeProperty" fails construction.
     */
    private String writeProperty;

    private Concurrency writeConcurrency;

    private boolean writeToResultStore;

    /**
     * Empty when the key is absent; when present it is at least 1.
     */
    private Optional<Long> minCommunitySize;

    public LabelPropagationWriteConfigImpl(@NotNull CypherMapAccess config) {
        // Failures are gathered instead of thrown right away, so a caller with several bad keys
        // sees all of them in one error.
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // The interface's own default is the fallback, so an absent key gives the default
            // while a present key must still pass the range check below.
            this.maxIterations = config.getInt("maxIterations",LabelPropagationWriteConfig.super.maxIterations());
            // A value such as 0 or a negative number is rejected here with an
            // IllegalArgumentException, which lands in errors while parsing of later keys
            // continues.
            CypherMapAccess.validateIntegerRange("maxIterations", maxIterations,1, Integer.MAX_VALUE, true, true);

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            // getChecked enforces that the value is a List, and failOnNull turns an explicit null
            // into an IllegalArgumentException.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes",LabelPropagationWriteConfig.super.relationshipTypes(),List.class));

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels",LabelPropagationWriteConfig.super.nodeLabels(),List.class));

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            // The value is stored under the key "username", not "usernameOverride", and is trimmed
            // only when present, so an absent key yields an empty Optional.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.<String>getOptional("username",String.class).map(BaseConfig::trim));

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            this.sudo = config.getBool("sudo",LabelPropagationWriteConfig.super.sudo());

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            this.logProgress = config.getBool("logProgress",LabelPropagationWriteConfig.super.logProgress());

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            // For these optional strings an absent key gives an empty Optional; a value of the
            // wrong type is expected to fail inside getOptional and be collected below.
            this.clientId = CypherMapAccess.failOnNull("clientId", config.<String>getOptional("clientId",String.class));

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull("clientSecret", config.<String>getOptional("clientSecret",String.class));

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            this.tenant = CypherMapAccess.failOnNull("tenant", config.<String>getOptional("tenant",String.class));

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            // The raw value is read as Object because ConcurrencyConfig.parse decides which forms
            // are accepted and turns them into a Concurrency.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency",LabelPropagationWriteConfig.super.concurrency(),Object.class)));

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            // As with concurrency, the value is taken as Object and turned into a JobId by
            // JobId.parse, with the interface default used when the key is absent.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId",LabelPropagationWriteConfig.super.jobId(),Object.class)));

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            // Not wrapped in failOnNull, so a null here is allowed and stored as null; only the
            // property-name check can reject it.
            this.seedProperty = SeedConfig.validatePropertyName(config.getString("seedProperty",LabelPropagationWriteConfig.super.seedProperty()));

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            this.consecutiveIds = config.getBool("consecutiveIds",LabelPropagationWriteConfig.super.consecutiveIds());

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.<String>getOptional("relationshipWeightProperty",String.class));

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            // Handled like seedProperty: nullable, with only the name check applied.
            this.nodeWeightProperty = NodeWeightConfig.validatePropertyName(config.getString("nodeWeightProperty",LabelPropagationWriteConfig.super.nodeWeightProperty()));

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            // requireString makes this key mandatory, so an absent writeProperty adds an error
            // instead of picking a default.
            this.writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            // Parsed the same way as concurrency but kept separately, so the write phase can use a
            // different level than the computation.
            this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", ConcurrencyConfig.parse(config.getChecked("writeConcurrency",LabelPropagationWriteConfig.super.writeConcurrency(),Object.class)));

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            this.writeToResultStore = config.getBool("writeToResultStore",LabelPropagationWriteConfig.super.writeToResultStore());

        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            // The range check only runs when a value is present; an empty Optional skips it.
            this.minCommunitySize = CypherMapAccess.failOnNull("minCommunitySize", config.<Long>getOptional("minCommunitySize",Long.class));

            // Example: 0 fails the lower bound of 1 and adds an error, while 5 passes and is kept.
            minCommunitySize.ifPresent(minCommunitySize -> CypherMapAccess.validateLongRange("minCommunitySize", minCommunitySize,1L, Long.MAX_VALUE, true, true));
        } catch(IllegalArgumentException e) {
            errors.add(e);

        }
        try {
            // The cross-field checks run only after every key has been parsed, since they are
            // methods on this instance. A NullPointerException from any of them is discarded, so
            // only IllegalArgumentExceptions reach the combined error.
            validateConcurrency();
        } catch(IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignore) {
            //ignore
        }

        try {
            // Its IllegalArgumentException is collected like the parse errors, so a seeding and
            // consecutiveIds conflict is reported together with any bad keys.
            forbidSeedingAndConsecutiveIds();
        } catch(IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignore) {
            //ignore
        }

        try {
            validateRelationshipWeightProperty();
        } catch(IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignore) {
            //ignore
        }

        try {
            validateWriteConcurrency();
        } catch(IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException ignore) {
            //ignore
        }


        // A single error is rethrown as it is, which keeps its original type and message.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            // Example with messages "a" and "b": the text is the header line, then each message on
            // its own line indented by four tabs.
            var combinedErrorMsg = errors
                .stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var combinedError  = new IllegalArgumentException(combinedErrorMsg);
            // The original exceptions are attached as suppressed, so each one's stack trace is
            // kept under the combined one.
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
        }
    }

    @Override
    public int maxIterations() {
        return maxIterations;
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
     * Checks the settings against a graph store and the chosen labels and relationship types. Each
     * of the six checks runs even if an earlier one fails, and the failures are combined exactly
     * as in the constructor.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
            Collection<RelationshipType> selectedRelationshipTypes) {
        var errors = new ArrayList<IllegalArgumentException>();
    try {
        // Check order only sets the order of messages in the combined error; no check relies on an
        // earlier one having passed.
        validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
        errors.add(e);
    }
    try {
        validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
        errors.add(e);
    }
    try {
        validateSeedProperty(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
        errors.add(e);
    }
    try {
        relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
        errors.add(e);
    }
    try {
        nodeWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
        errors.add(e);
    }
    try {
        validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
    } catch(IllegalArgumentException e) {
        errors.add(e);
    }
        // One failure is rethrown unchanged; two or more are joined under the shared header with
        // the originals attached as suppressed.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            }
            var combinedErrorMsg = errors
                .stream()
                .map(Throwable::getMessage)
                .collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
            var combinedError  = new IllegalArgumentException(combinedErrorMsg);
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
        }    }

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

    /**
     * Rebuilds a key-to-value map using the keys the constructor reads, in the same order as
     * configKeys.
     */
    @Override
    public Map<String, Object> toMap() {
        var map = new LinkedHashMap<String, Object>();
        map.put("maxIterations", maxIterations());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Empty optional values are left out instead of stored as null, so reading the map back
        // gives the same empty Optionals.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // Concurrency objects are rendered back to a plain value through ConcurrencyConfig.render,
        // and the job id becomes a string, so the map holds simple values.
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        // Unlike the optional fields, the two nullable property names are always put, with a null
        // value when unset.
        map.put("seedProperty", seedProperty());
        map.put("consecutiveIds", consecutiveIds());
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        map.put("nodeWeightProperty", nodeWeightProperty());
        map.put("writeProperty", writeProperty());
        map.put("writeConcurrency", ConcurrencyConfig.render(writeConcurrency()));
        map.put("writeToResultStore", writeToResultStore());
        minCommunitySize().ifPresent(minCommunitySize -> map.put("minCommunitySize", minCommunitySize));
        return map;
    }

    /**
     * Lists the same 19 keys as toMap, including optional keys that toMap omits when their value
     * is empty.
     */
    @Override
    public Collection<String> configKeys() {
        return Arrays.asList("maxIterations", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "seedProperty", "consecutiveIds", "relationshipWeightProperty", "nodeWeightProperty", "writeProperty", "writeConcurrency", "writeToResultStore", "minCommunitySize");
    }

    @Override
    public Optional<String> clientId(
    ) {
    return clientId;
}

    @Override
    public Optional<String> clientSecret(
    ) {
    return clientSecret;
}

    @Override
    public Optional<String> tenant(
    ) {
    return tenant;
}

    @Override
    public Concurrency concurrency(
    ) {
    return concurrency;
}

    @Override
    public JobId jobId(
    ) {
    return jobId;
}

    @Override
    @Nullable
    public String seedProperty(
    ) {
    return seedProperty;
}

    @Override
    public boolean consecutiveIds(
    ) {
    return consecutiveIds;
}

    @Override
    public Optional<String> relationshipWeightProperty(
    ) {
    return relationshipWeightProperty;
}

    @Override
    @Nullable
    public String nodeWeightProperty(
    ) {
    return nodeWeightProperty;
}

    @Override
    public String writeProperty(
    ) {
    return writeProperty;
}

    @Override
    public Concurrency writeConcurrency(
    ) {
    return writeConcurrency;
}

    @Override
    public boolean writeToResultStore(
    ) {
    return writeToResultStore;
}

    @Override
    public Optional<Long> minCommunitySize(
    ) {
    return minCommunitySize;
}

    /**
     * Starts from an empty map, so every key left unset falls back to the defaults the constructor
     * applies.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects raw values under the constructor's map keys; nothing is checked until build runs
     * the constructor.
     */
    public static final class Builder {
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies every accessor of an existing config, including values already filled in from
         * defaults, so changing one key and calling build keeps all the others.
         */
        public static Builder from(LabelPropagationWriteConfig baseConfig) {
            Builder builder = new Builder();
            builder.maxIterations(baseConfig.maxIterations());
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
            builder.seedProperty(baseConfig.seedProperty());
            builder.consecutiveIds(baseConfig.consecutiveIds());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.nodeWeightProperty(baseConfig.nodeWeightProperty());
            builder.writeProperty(baseConfig.writeProperty());
            builder.writeConcurrency(baseConfig.writeConcurrency());
            builder.writeToResultStore(baseConfig.writeToResultStore());
            builder.minCommunitySize(baseConfig.minCommunitySize());
            return builder;
        }

        public Builder maxIterations(int maxIterations) {
            this.config.put("maxIterations", maxIterations);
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
         * Stores the value under "username", the key the constructor reads, and overwrites any
         * earlier value.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional leaves the map untouched, so the key stays absent and the constructor
         * sees no username; an earlier value set through the String overload is kept.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(masqueComp -> this.config.put("username", masqueComp));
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
            clientId.ifPresent(masqueComp -> this.config.put("clientId", masqueComp));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(masqueComp -> this.config.put("clientSecret", masqueComp));
            return this;
        }

        public Builder tenant(String tenant) {
            this.config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(masqueComp -> this.config.put("tenant", masqueComp));
            return this;
        }

        /**
         * Takes Object so both a Concurrency from an existing config and a raw value can be
         * passed; ConcurrencyConfig.parse in the constructor sorts out which is given.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Also takes Object, left for JobId.parse in the constructor to interpret.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        /**
         * A null argument is put into the map as a null value, which differs from never calling
         * this method.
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
            relationshipWeightProperty.ifPresent(masqueComp -> this.config.put("relationshipWeightProperty", masqueComp));
            return this;
        }

        public Builder nodeWeightProperty(String nodeWeightProperty) {
            this.config.put("nodeWeightProperty", nodeWeightProperty);
            return this;
        }

        /**
         * Must be set, either directly or through from, or build fails because the constructor
         * requires this key.
         */
        public Builder writeProperty(String writeProperty) {
            this.config.put("writeProperty", writeProperty);
            return this;
        }

        public Builder writeConcurrency(Object writeConcurrency) {
            this.config.put("writeConcurrency", writeConcurrency);
            return this;
        }

        public Builder writeToResultStore(boolean writeToResultStore) {
            this.config.put("writeToResultStore", writeToResultStore);
            return this;
        }

        public Builder minCommunitySize(Long minCommunitySize) {
            this.config.put("minCommunitySize", minCommunitySize);
            return this;
        }

        /**
         * An empty Optional adds nothing, so the config keeps minCommunitySize empty instead of
         * getting a null entry.
         */
        public Builder minCommunitySize(Optional<Long> minCommunitySize) {
            minCommunitySize.ifPresent(masqueComp -> this.config.put("minCommunitySize", masqueComp));
            return this;
        }

        /**
         * All validation happens here: invalid values throw the constructor's single or combined
         * IllegalArgumentException from build, not from the setters.
         */
        public LabelPropagationWriteConfig build() {
            CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new LabelPropagationWriteConfigImpl(config);
        }
    }
}
