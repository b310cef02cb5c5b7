/*
 * Reads the stream-mode node similarity settings from a Cypher map, checks each value, and returns
 * them through the interface's accessor methods. The constructor reads every key in its own try
 * block, using the interface's default method for any absent key that has one, so one bad value
 * does not stop the other keys from being read. It gathers every IllegalArgumentException and
 * throws them together at the end. Three cross-field checks run after all fields are read, and
 * graphStoreValidation later applies graph-dependent checks, gathering errors the same way. toMap
 * and configKeys report the settings under their map keys, and the nested Builder fills a map with
 * those same keys and passes it to the constructor, so every built instance goes through the same
 * validation.
 */
package org.neo4j.gds.similarity.nodesim;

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
 * Fields are set only in the constructor, and the class offers no setters, so an instance keeps
 * the values it was built with.
 */
public final class NodeSimilarityStreamConfigImpl implements NodeSimilarityStreamConfig{
    private double similarityCutoff;

    /**
     * Holds the parsed metric object rather than the raw map value; toMap turns it back into a
     * plain value with MetricSimilarityComputer.render.
     */
    private MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric;

    private int degreeCutoff;

    private int upperDegreeCutoff;

    private int topK;

    private int topN;

    private int bottomK;

    private int bottomN;

    /**
     * Parsed from the raw useComponents value; toMap renders it back with ComponentSpec.render.
     */
    private ComponentSpec useComponents;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Filled from the map key username, not usernameOverride, and the value is trimmed before it
     * is stored.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    private Concurrency concurrency;

    private JobId jobId;

    private Optional<String> relationshipWeightProperty;

    public NodeSimilarityStreamConfigImpl(@NotNull CypherMapAccess config) {
        // Holds one exception per failing key, so a caller sees every problem in one error instead
        // of only the first.
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // getDouble falls back to the interface default when the key is absent, and the range
            // check then runs on whichever value was chosen, with bounds 0.0 and 1.0.
            this.similarityCutoff = config.getDouble("similarityCutoff", NodeSimilarityStreamConfig.super.similarityCutoff());
            CypherMapAccess.validateDoubleRange("similarityCutoff", this.similarityCutoff, 0.0, 1.0, true, true);

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The raw value is fetched as Object and handed to MetricSimilarityComputer.parse, and
            // failOnNull guards the result under the key's name. Any IllegalArgumentException
            // lands in errors like the other keys' failures.
            this.similarityMetric = CypherMapAccess.failOnNull("similarityMetric", MetricSimilarityComputer.parse(config.getChecked("similarityMetric", NodeSimilarityStreamConfig.super.similarityMetric(), Object.class)));

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.degreeCutoff = config.getInt("degreeCutoff", NodeSimilarityStreamConfig.super.degreeCutoff());
            // degreeCutoff and upperDegreeCutoff each have a lower bound of 1 here, but this
            // constructor does not compare them with each other.
            CypherMapAccess.validateIntegerRange("degreeCutoff", this.degreeCutoff, 1, Integer.MAX_VALUE, true, true);

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.upperDegreeCutoff = config.getInt("upperDegreeCutoff", NodeSimilarityStreamConfig.super.upperDegreeCutoff());
            CypherMapAccess.validateIntegerRange("upperDegreeCutoff", this.upperDegreeCutoff, 1, Integer.MAX_VALUE, true, true);

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // topK and bottomK use a lower bound of 1, while topN and bottomN use a lower bound of
            // 0.
            this.topK = config.getInt("topK", NodeSimilarityStreamConfig.super.topK());
            CypherMapAccess.validateIntegerRange("topK", this.topK, 1, Integer.MAX_VALUE, true, true);

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.topN = config.getInt("topN", NodeSimilarityStreamConfig.super.topN());
            CypherMapAccess.validateIntegerRange("topN", this.topN, 0, Integer.MAX_VALUE, true, true);

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.bottomK = config.getInt("bottomK", NodeSimilarityStreamConfig.super.bottomK());
            CypherMapAccess.validateIntegerRange("bottomK", this.bottomK, 1, Integer.MAX_VALUE, true, true);

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.bottomN = config.getInt("bottomN", NodeSimilarityStreamConfig.super.bottomN());
            CypherMapAccess.validateIntegerRange("bottomN", this.bottomN, 0, Integer.MAX_VALUE, true, true);

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.useComponents = CypherMapAccess.failOnNull("useComponents", ComponentSpec.parse(config.getChecked("useComponents", NodeSimilarityStreamConfig.super.useComponents(), Object.class)));

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // getChecked with the raw List class checks only that the value is a list; because of
            // erasure, the element type is not checked, even though the field is declared
            // List<String>.
            this.relationshipTypes = CypherMapAccess.failOnNull("relationshipTypes", config.getChecked("relationshipTypes", NodeSimilarityStreamConfig.super.relationshipTypes(), List.class));

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = CypherMapAccess.failOnNull("nodeLabels", config.getChecked("nodeLabels", NodeSimilarityStreamConfig.super.nodeLabels(), List.class));

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // getOptional gives an empty Optional when the key is absent. A present value is
            // trimmed with BaseConfig::trim before it is stored.
            this.usernameOverride = CypherMapAccess.failOnNull("username", config.getOptional("username", String.class).map(BaseConfig::trim));

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.sudo = config.getBool("sudo", NodeSimilarityStreamConfig.super.sudo());

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.logProgress = config.getBool("logProgress", NodeSimilarityStreamConfig.super.logProgress());

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // clientId, clientSecret and tenant have no default. Each stays an empty Optional when
            // its key is absent.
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
            // The raw value, or the interface default when the key is missing, is turned into a
            // Concurrency by ConcurrencyConfig.parse.
            this.concurrency = CypherMapAccess.failOnNull("concurrency", ConcurrencyConfig.parse(config.getChecked("concurrency", NodeSimilarityStreamConfig.super.concurrency(), Object.class)));

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // When no jobId key is given, the interface's jobId default is what gets parsed, so
            // the field is set even without caller input.
            this.jobId = CypherMapAccess.failOnNull("jobId", JobId.parse(config.getChecked("jobId", NodeSimilarityStreamConfig.super.jobId(), Object.class)));

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // Like the other optional strings, this stays empty when the key is absent, and toMap
            // then leaves the key out.
            this.relationshipWeightProperty = CypherMapAccess.failOnNull("relationshipWeightProperty", config.getOptional("relationshipWeightProperty", String.class));

        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // The cross-field checks run only after every field above has been attempted, so they
            // see the values just read. Each check has its own try block, so a failure in one does
            // not skip the next. A NullPointerException from any of them ends that check without
            // adding to errors.
            validate();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
        }
        try {
            validateConcurrency();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
        }
        try {
            validateRelationshipWeightProperty();
        } catch (IllegalArgumentException e) {
            errors.add(e);
        } catch (NullPointerException e) {
        }
        // Nothing is thrown until every key and check has been tried, so the full set of errors is
        // known here.
        if(!errors.isEmpty()) {
            // A single error is rethrown unchanged, so its own type and message reach the caller.
            if(errors.size() == 1) throw errors.get(0);
            // Two errors with messages a and b become the header "Multiple errors in configuration
            // arguments:", then a line break and four tabs before a, then another line break and
            // four tabs before b. No trailing suffix is added.
            var combinedErrorMsg = errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator()+"\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator()+"\t\t\t\t", ""));
            var combinedError = new IllegalArgumentException(combinedErrorMsg);
            // Each original exception is attached as suppressed, so its stack trace is kept
            // alongside the combined message.
            errors.forEach(combinedError::addSuppressed);
            throw combinedError;
        }
    }

    @Override
    public double similarityCutoff(

    ) {
        return similarityCutoff;
    }

    @Override
    public MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric(

    ) {
        return similarityMetric;
    }

    @Override
    public int degreeCutoff(

    ) {
        return degreeCutoff;
    }

    @Override
    public int upperDegreeCutoff(

    ) {
        return upperDegreeCutoff;
    }

    @Override
    public int topK(

    ) {
        return topK;
    }

    @Override
    public int topN(

    ) {
        return topN;
    }

    @Override
    public int bottomK(

    ) {
        return bottomK;
    }

    @Override
    public int bottomN(

    ) {
        return bottomN;
    }

    @Override
    public ComponentSpec useComponents(

    ) {
        return useComponents;
    }

    @Override
    public List<String> relationshipTypes(

    ) {
        return relationshipTypes;
    }

    @Override
    public List<String> nodeLabels(

    ) {
        return nodeLabels;
    }

    /**
     * Runs four graph-dependent checks against the store and the selected labels and relationship
     * types, each in its own try block so all four run. The errors are combined just as in the
     * constructor, including the same message prefix, and a single error is rethrown unchanged.
     */
    @Override
    public void graphStoreValidation(GraphStore graphStore,Collection<NodeLabel> selectedLabels,Collection<RelationshipType> selectedRelationshipTypes){
       var graphStoreErrors =  new ArrayList<IllegalArgumentException>();
       try {
        validateComponentProperty(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
           graphStoreErrors.add(e);
        }
       try {
        validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
           graphStoreErrors.add(e);
        }
       try {
        validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
           graphStoreErrors.add(e);
        }
       try {
        relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException e) {
           graphStoreErrors.add(e);
        }
       if(!graphStoreErrors.isEmpty()){
           if(graphStoreErrors.size() == 1) throw graphStoreErrors.get(0);
           var graphStoreErrorMsg = graphStoreErrors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator()+"\t\t\t\t", "Multiple errors in configuration arguments:" + System.lineSeparator()+"\t\t\t\t", ""));
           var graphStoreError = new IllegalArgumentException(graphStoreErrorMsg);
           graphStoreErrors.forEach(graphStoreError::addSuppressed);
           throw graphStoreError;
       }
    }

    @Override
    public Optional<String> usernameOverride(

    ) {
        return usernameOverride;
    }

    @Override
    public boolean sudo(

    ) {
        return sudo;
    }

    @Override
    public boolean logProgress(

    ) {
        return logProgress;
    }

    @Override
    public Map<String, Object> toMap() {
        // LinkedHashMap keeps insertion order, so the map lists the settings in the order they are
        // put below.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("similarityCutoff", similarityCutoff());
        // Parsed objects are turned back into plain values by each type's render method, or by
        // JobId.asString for the job id.
        map.put("similarityMetric", MetricSimilarityComputer.render(similarityMetric()));
        map.put("degreeCutoff", degreeCutoff());
        map.put("upperDegreeCutoff", upperDegreeCutoff());
        map.put("topK", topK());
        map.put("topN", topN());
        map.put("bottomK", bottomK());
        map.put("bottomN", bottomN());
        map.put("useComponents", ComponentSpec.render(useComponents()));
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // Optional settings are added only when present, so an absent username, clientId,
        // clientSecret, tenant or relationshipWeightProperty leaves no key instead of a null
        // entry.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty", relationshipWeightProperty));
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists the twenty keys the constructor reads, in the same order as toMap, with the user
        // name under username rather than the accessor's name.
        return Arrays.asList("similarityCutoff", "similarityMetric", "degreeCutoff", "upperDegreeCutoff", "topK", "topN", "bottomK", "bottomN", "useComponents", "relationshipTypes", "nodeLabels", "username", "sudo", "logProgress", "clientId", "clientSecret", "tenant", "concurrency", "jobId", "relationshipWeightProperty");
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
    public Optional<String> relationshipWeightProperty(

    ) {
        return relationshipWeightProperty;
    }

    public static Builder builder(

    ) {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Raw values are stored under the same key names the constructor reads. Nothing is parsed
         * or checked until build().
         */
        private final Map<String, Object> config;

        public Builder() {
            config = new HashMap<>();
        }

        /**
         * Copies each setting of an existing config. Parsed objects such as the metric builder,
         * ComponentSpec, Concurrency and JobId are stored as they are, so build() passes them
         * through the same parse calls used for user input. Optional settings are copied only when
         * present.
         */
        public static Builder from(NodeSimilarityStreamConfig baseConfig) {
            var builder = new Builder();
            builder.similarityCutoff(baseConfig.similarityCutoff());
            builder.similarityMetric(baseConfig.similarityMetric());
            builder.degreeCutoff(baseConfig.degreeCutoff());
            builder.upperDegreeCutoff(baseConfig.upperDegreeCutoff());
            builder.topK(baseConfig.topK());
            builder.topN(baseConfig.topN());
            builder.bottomK(baseConfig.bottomK());
            builder.bottomN(baseConfig.bottomN());
            builder.useComponents(baseConfig.useComponents());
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
            return builder;
        }

        public Builder similarityCutoff(double similarityCutoff) {
            config.put("similarityCutoff", similarityCutoff);
            return this;
        }

        /**
         * Takes Object because whatever is stored here is later handed to
         * MetricSimilarityComputer.parse by the constructor.
         */
        public Builder similarityMetric(Object similarityMetric) {
            config.put("similarityMetric", similarityMetric);
            return this;
        }

        public Builder degreeCutoff(int degreeCutoff) {
            config.put("degreeCutoff", degreeCutoff);
            return this;
        }

        public Builder upperDegreeCutoff(int upperDegreeCutoff) {
            config.put("upperDegreeCutoff", upperDegreeCutoff);
            return this;
        }

        public Builder topK(int topK) {
            config.put("topK", topK);
            return this;
        }

        public Builder topN(int topN) {
            config.put("topN", topN);
            return this;
        }

        public Builder bottomK(int bottomK) {
            config.put("bottomK", bottomK);
            return this;
        }

        public Builder bottomN(int bottomN) {
            config.put("bottomN", bottomN);
            return this;
        }

        public Builder useComponents(Object useComponents) {
            config.put("useComponents", useComponents);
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
         * Writes under the key username, which is where the constructor looks for it.
         */
        public Builder usernameOverride(String usernameOverride) {
            config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional leaves the key as it was. It does not remove a value set earlier, and
         * if none was set, the built config reports no username.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
            usernameOverride.ifPresent(actualusernameOverride -> config.put("username", actualusernameOverride));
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

        /**
         * As with the other Optional overloads, only a present value is written, so an empty
         * argument keeps any earlier clientId.
         */
        public Builder clientId(Optional<String> clientId) {
            clientId.ifPresent(actualclientId -> config.put("clientId", actualclientId));
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            config.put("clientSecret", clientSecret);
            return this;
        }

        public Builder clientSecret(Optional<String> clientSecret) {
            clientSecret.ifPresent(actualclientSecret -> config.put("clientSecret", actualclientSecret));
            return this;
        }

        public Builder tenant(String tenant) {
            config.put("tenant", tenant);
            return this;
        }

        public Builder tenant(Optional<String> tenant) {
            tenant.ifPresent(actualtenant -> config.put("tenant", actualtenant));
            return this;
        }

        /**
         * Takes Object so either a raw user value or an already parsed Concurrency can be stored
         * for ConcurrencyConfig.parse to handle in the constructor.
         */
        public Builder concurrency(Object concurrency) {
            config.put("concurrency", concurrency);
            return this;
        }

        /**
         * If this is never called, the key stays absent and the constructor parses the interface's
         * jobId default instead.
         */
        public Builder jobId(Object jobId) {
            config.put("jobId", jobId);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        /**
         * An empty Optional writes nothing, so the built config's relationshipWeightProperty stays
         * empty unless a value was set earlier.
         */
        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(actualrelationshipWeightProperty -> config.put("relationshipWeightProperty", actualrelationshipWeightProperty));
            return this;
        }

        /**
         * Wraps the collected map with CypherMapWrapper.create and runs the full constructor. Any
         * invalid value therefore surfaces here as an IllegalArgumentException, and keys never set
         * take their interface defaults where one exists.
         */
        public NodeSimilarityStreamConfig build() {
            var config = CypherMapWrapper.create(this.config);
            return new NodeSimilarityStreamConfigImpl(config);
        }
    }
}
