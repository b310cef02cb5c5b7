/*
 * Turns a Cypher-style map of FastRP write settings into typed, checked fields. The constructor
 * reads every key in its own try block and collects each IllegalArgumentException, so one call
 * reports every bad key rather than only the first. Missing optional keys take the defaults
 * declared on FastRPWriteConfig. The interface's validate hooks run only after all fields are
 * read. graphStoreValidation uses the same collect-then-throw scheme for checks against a graph
 * store. The nested Builder fills a map under the same keys the constructor reads, so built and
 * parsed configs pass identical checks, and toMap renders the stored values back under those keys.
 */
package org.neo4j.gds.embeddings.fastrp;

import com.neo4j.gds.shaded.org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Every field is assigned once, in the constructor, and the accessors return the stored value
 * itself, so a returned list is the very object held here.
 */
public final class FastRPWriteConfigImpl implements FastRPWriteConfig {

    /**
     * Kept within 0 to 1, both ends included, by the range check in the constructor.
     */
    private double propertyRatio;

    private List<Number> iterationWeights;

    private Number nodeSelfInfluence;

    /**
     * Read as any Number and narrowed to float, so a double input loses precision here.
     */
    private float normalizationStrength;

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
     * Required, with no default; must be at least 1.
     */
    private int embeddingDimension;

    private Optional<String> relationshipWeightProperty;

    private List<String> featureProperties;

    private Optional<Long> randomSeed;

    /**
     * Required, with no default; the name must also pass WritePropertyConfig.validatePropertyName.
     */
    private String writeProperty;

    private Concurrency writeConcurrency;

    private boolean writeToResultStore;

    public FastRPWriteConfigImpl(@NotNull CypherMapAccess config) {
        // Only IllegalArgumentException is collected; any other exception ends construction at
        // once. A field whose read failed keeps its Java default (0, false or null) until the
        // errors are thrown at the end.
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // FastRPWriteConfig.super calls the interface's default method. Calling this class's
            // own override instead would return the field that is still unset.
            this.propertyRatio = config.getDouble("propertyRatio", FastRPWriteConfig.super.propertyRatio());
            // Both bounds are inclusive, so 0 and 1 pass, while 1.5 adds an error and parsing goes
            // on with the next key.
            CypherMapAccess.validateDoubleRange("propertyRatio", this.propertyRatio, 0, 1, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The value is checked against the raw List type, and failOnNull turns an explicit
            // null into a collected error instead of a null field.
            this.iterationWeights = CypherMapAccess.failOnNull("iterationWeights", config.getChecked("iterationWeights", FastRPWriteConfig.super.iterationWeights(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeSelfInfluence = CypherMapAccess.failOnNull("nodeSelfInfluence", config.getNumber("nodeSelfInfluence", FastRPWriteConfig.super.nodeSelfInfluence()));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.normalizationStrength = config.getNumber("normalizationStrength", FastRPWriteConfig.super.normalizationStrength()).floatValue();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", FastRPWriteConfig.super.relationshipTypes(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", FastRPWriteConfig.super.nodeLabels(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The trim is applied only inside the Optional, so an absent username stays empty and
            // is never stored as an empty string.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(org.neo4j.gds.config.BaseConfig::trim));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", FastRPWriteConfig.super.sudo());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", FastRPWriteConfig.super.logProgress());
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
            // The raw value is taken as Object, so ConcurrencyConfig.parse alone decides which
            // input forms are accepted and rejects the others with an IllegalArgumentException.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", org.neo4j.gds.config.ConcurrencyConfig.parse(config.getChecked("concurrency", FastRPWriteConfig.super.concurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // As with concurrency, JobId.parse decides which raw forms become a JobId; the default
            // comes from the interface.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", FastRPWriteConfig.super.jobId(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // requireInt fails when the key is absent, because the dimension has no fallback.
            this.embeddingDimension = config.requireInt("embeddingDimension");
            // The lower bound of 1 rejects 0 and negative sizes; the upper bound is the int
            // maximum, so it never limits a parsed int.
            CypherMapAccess.validateIntegerRange("embeddingDimension", this.embeddingDimension, 1, Integer.MAX_VALUE, true, true);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.featureProperties = CypherMapAccess.failOnNull("featureProperties", config.getChecked("featureProperties", FastRPWriteConfig.super.featureProperties(), List.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Absent means no seed was given, and toMap then leaves the key out.
            this.randomSeed = CypherMapAccess.failOnNull("randomSeed", config.getOptional("randomSeed", Long.class));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // requireString fails on a missing key before the name check runs, so only one of the
            // two errors can come from this key.
            this.writeProperty = CypherMapAccess.failOnNull("writeProperty", WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.writeConcurrency = CypherMapAccess.failOnNull("writeConcurrency", org.neo4j.gds.config.ConcurrencyConfig.parse(config.getChecked("writeConcurrency", FastRPWriteConfig.super.writeConcurrency(), Object.class)));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.writeToResultStore = config.getBool("writeToResultStore", FastRPWriteConfig.super.writeToResultStore());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        // The validate hooks run after every field read, because they may need any field. A
        // NullPointerException is dropped because a field left null by a failed read can trigger
        // it, and that read's error is already in the list.
        try {
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException npe) {}
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException npe) {}
        try {
            validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException npe) {}
        try {
            validateWriteConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException npe) {}
        // With one error the original is rethrown unchanged. With several, the messages are
        // joined. For example, propertyRatio 2 plus a missing writeProperty gives the header
        // "Multiple errors in configuration arguments:" and then each message on its own line,
        // indented by four tabs.
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                String combinedErrorMsg = errors.stream()
                    .map(Throwable::getMessage)
                    .collect(java.util.stream.Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                var combinedError = new IllegalArgumentException(combinedErrorMsg);
                // The original exceptions are attached as suppressed, so their stack traces
                // survive the merged message.
                errors.forEach(combinedError::addSuppressed);
                throw combinedError;
            }
        }
    }

    /**
     * The accessors return the parsed fields, and these override the interface defaults that the
     * constructor used for fallback values.
     */
    @Override
    public double propertyRatio() {
        return this.propertyRatio;
    }

    @Override
    public List<Number> iterationWeights() {
        return this.iterationWeights;
    }

    @Override
    public Number nodeSelfInfluence() {
        return this.nodeSelfInfluence;
    }

    @Override
    public float normalizationStrength() {
        return this.normalizationStrength;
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
     * Runs five checks of the selected labels and relationship types against the store, in order.
     * A failing check does not stop the later ones; the errors are then thrown exactly as in the
     * constructor, as a single exception or one merged message with the originals suppressed.
     */
    @Override
    public void graphStoreValidation(org.neo4j.gds.api.GraphStore graphStore, java.util.Collection<org.neo4j.gds.NodeLabel> selectedLabels, java.util.Collection<org.neo4j.gds.RelationshipType> selectedRelationshipTypes) {
        var storeErrors = new ArrayList<IllegalArgumentException>();
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            storeErrors.add(e);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            storeErrors.add(e);
        }
        try {
            relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            storeErrors.add(e);
        }
        try {
            validateFeatureProperties(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            storeErrors.add(e);
        }
        try {
            validateGraphIsSuitableForWrite(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
            storeErrors.add(e);
        }
        if (!storeErrors.isEmpty()) {
            if (storeErrors.size() == 1) {
                throw storeErrors.get(0);
            } else {
                String combinedStoreErrorMsg = storeErrors.stream()
                    .map(Throwable::getMessage)
                    .collect(java.util.stream.Collectors.joining(System.lineSeparator() + "\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t", ""));
                var combinedStoreError = new IllegalArgumentException(combinedStoreErrorMsg);
                storeErrors.forEach(combinedStoreError::addSuppressed);
                throw combinedStoreError;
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

    @Override
    public Map<String, Object> toMap() {
        // A LinkedHashMap keeps insertion order, so the output lists the keys in the order written
        // below.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("propertyRatio", propertyRatio());
        map.put("iterationWeights", iterationWeights());
        map.put("nodeSelfInfluence", nodeSelfInfluence());
        map.put("normalizationStrength", normalizationStrength());
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Optional values are added only when present, so an empty username, client id, client
        // secret, tenant, weight property or seed leaves no key rather than a null entry.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        // Concurrency and job id are turned back into their external forms by render and asString,
        // which keeps the map usable as input for this constructor.
        map.put("concurrency", org.neo4j.gds.config.ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        map.put("embeddingDimension", embeddingDimension());
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        map.put("featureProperties", featureProperties());
        randomSeed().ifPresent(randomSeed -> map.put("randomSeed", randomSeed));
        map.put("writeProperty", writeProperty());
        map.put("writeConcurrency", org.neo4j.gds.config.ConcurrencyConfig.render(writeConcurrency()));
        map.put("writeToResultStore", writeToResultStore());
        return map;
    }

    @Override
    public java.util.Collection<String> configKeys() {
        // Lists all 21 keys the constructor reads, including the optional ones that toMap may
        // omit. "username" is the key for usernameOverride.
        return Arrays.asList("propertyRatio", "iterationWeights", "nodeSelfInfluence", "normalizationStrength", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "embeddingDimension", "relationshipWeightProperty", "featureProperties", "randomSeed", "writeProperty", "writeConcurrency", "writeToResultStore");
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
    public org.neo4j.gds.core.concurrency.Concurrency concurrency() {
        return this.concurrency;
    }

    @Override
    public JobId jobId() {
        return this.jobId;
    }

    @Override
    public int embeddingDimension() {
        return this.embeddingDimension;
    }

    @Override
    public Optional<String> relationshipWeightProperty() {
        return this.relationshipWeightProperty;
    }

    @Override
    public List<String> featureProperties() {
        return this.featureProperties;
    }

    @Override
    public Optional<Long> randomSeed() {
        return this.randomSeed;
    }

    @Override
    public String writeProperty() {
        return this.writeProperty;
    }

    @Override
    public org.neo4j.gds.core.concurrency.Concurrency writeConcurrency() {
        return this.writeConcurrency;
    }

    @Override
    public boolean writeToResultStore() {
        return this.writeToResultStore;
    }

    /**
     * Returns an empty builder. Unset keys fall back to the interface defaults when build runs,
     * except embeddingDimension and writeProperty, which must be set.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Holds raw values under the same key names the constructor reads. Nothing is checked
         * until build.
         */
        private final Map<String, Object> config;

        public Builder() {
            this.config = new HashMap<>();
        }

        /**
         * Copies every property of an existing config. The Optional overloads skip empty values,
         * so those keys stay absent and read back as empty after build.
         */
        public static Builder from(FastRPWriteConfig baseConfig) {
            Builder builder = new Builder();
            builder.propertyRatio(baseConfig.propertyRatio());
            builder.iterationWeights(baseConfig.iterationWeights());
            builder.nodeSelfInfluence(baseConfig.nodeSelfInfluence());
            builder.normalizationStrength(baseConfig.normalizationStrength());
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
            builder.embeddingDimension(baseConfig.embeddingDimension());
            builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());
            builder.featureProperties(baseConfig.featureProperties());
            builder.randomSeed(baseConfig.randomSeed());
            builder.writeProperty(baseConfig.writeProperty());
            builder.writeConcurrency(baseConfig.writeConcurrency());
            builder.writeToResultStore(baseConfig.writeToResultStore());
            return builder;
        }

        public Builder propertyRatio(double propertyRatio) {
            this.config.put("propertyRatio", propertyRatio);
            return this;
        }

        public Builder iterationWeights(List<Number> iterationWeights) {
            this.config.put("iterationWeights", iterationWeights);
            return this;
        }

        public Builder nodeSelfInfluence(Number nodeSelfInfluence) {
            this.config.put("nodeSelfInfluence", nodeSelfInfluence);
            return this;
        }

        public Builder normalizationStrength(float normalizationStrength) {
            this.config.put("normalizationStrength", normalizationStrength);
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
         * Stores the value under "username", the key the constructor reads for usernameOverride.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * Writes only when the Optional holds a value. An empty Optional leaves any value set
         * earlier in place, so usernameOverride("a") followed by
         * usernameOverride(Optional.empty()) still builds with "a".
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

        /**
         * Same rule as the other Optional overloads: an empty Optional is ignored and does not
         * clear an earlier value.
         */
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
         * Stored as given and only interpreted by ConcurrencyConfig.parse when build runs, so a
         * bad value surfaces there rather than here.
         */
        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        /**
         * Like concurrency, the raw value is interpreted later, by JobId.parse, inside build.
         */
        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        /**
         * The constructor has no default for this key, so build fails unless it is set to at least
         * 1.
         */
        public Builder embeddingDimension(int embeddingDimension) {
            this.config.put("embeddingDimension", embeddingDimension);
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

        public Builder featureProperties(List<String> featureProperties) {
            this.config.put("featureProperties", featureProperties);
            return this;
        }

        public Builder randomSeed(Long randomSeed) {
            this.config.put("randomSeed", randomSeed);
            return this;
        }

        /**
         * An empty Optional adds no key, and the built config then reports no seed.
         */
        public Builder randomSeed(Optional<Long> randomSeed) {
            randomSeed.ifPresent(actualrandomSeed -> this.config.put("randomSeed", actualrandomSeed));
            return this;
        }

        /**
         * Must be set before build, since the constructor requires it and checks the name.
         */
        public Builder writeProperty(String writeProperty) {
            this.config.put("writeProperty", writeProperty);
            return this;
        }

        /**
         * Parsed at build by ConcurrencyConfig.parse, as for concurrency, and checked again by
         * validateWriteConcurrency.
         */
        public Builder writeConcurrency(Object writeConcurrency) {
            this.config.put("writeConcurrency", writeConcurrency);
            return this;
        }

        public Builder writeToResultStore(boolean writeToResultStore) {
            this.config.put("writeToResultStore", writeToResultStore);
            return this;
        }

        /**
         * Each call wraps the current map and runs the full parsing constructor. It can therefore
         * throw the collected IllegalArgumentException, and it returns a new instance every time,
         * so the builder can be changed and built again.
         */
        public FastRPWriteConfig build() {
            var config = CypherMapWrapper.create(this.config);
            return new FastRPWriteConfigImpl(config);
        }
    }
}
