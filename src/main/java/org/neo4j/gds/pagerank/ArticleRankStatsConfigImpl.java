/*
 * Turns a map of user arguments into a typed ArticleRank stats configuration, and uses the
 * interface's default methods for any key that is absent. The constructor parses each key in its
 * own try block and then runs two cross-field checks. It reports every failure it collected at
 * once, rather than stopping at the first. graphStoreValidation applies the same
 * collect-then-throw pattern to checks that need a graph store, so it runs only after the object
 * exists. toMap and configKeys expose the parsed values under the same sixteen keys in the same
 * order, and the nested Builder assembles such a map and sends it back through the constructor.
 */
package org.neo4j.gds.pagerank;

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
import org.neo4j.gds.config.SourceNodesConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.scaling.ScalerFactory;

/**
 * Every field is written only by the constructor and read back by a plain accessor. A new key
 * therefore needs a field, a parse block, an accessor, a toMap entry, a configKeys entry and a
 * Builder setter to stay consistent.
 */
public final class ArticleRankStatsConfigImpl implements ArticleRankStatsConfig {

    /**
     * Must lie between 0.0 and 1.0, as the constructor checks, whether it came from the caller or
     * from the interface default.
     */
    private double dampingFactor;

    private double tolerance;

    private int maxIterations;

    private ScalerFactory scaler;

    private List<String> relationshipTypes;

    private List<String> nodeLabels;

    /**
     * Read from the key username, not usernameOverride, and trimmed only when present.
     */
    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    /**
     * Parsed from an arbitrary object by ConcurrencyConfig.parse, and later checked again by
     * validateConcurrency.
     */
    private Concurrency concurrency;

    private JobId jobId;

    private Optional<String> relationshipWeightProperty;

    private List<Long> sourceNodes;

    /**
     * If a key fails to parse, its field keeps the Java default (0, false or null). That state
     * never escapes, because the constructor then throws.
     */
    public ArticleRankStatsConfigImpl(@NotNull CypherMapAccess config) {
        // Holds one exception per failing key, so the caller sees every bad argument in a single
        // error instead of fixing them one run at a time.
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
            // ArticleRankStatsConfig.super.dampingFactor() calls the interface's default method,
            // which supplies the value when the key is missing. The range check runs on the
            // resolved value, so a default is validated too.
            this.dampingFactor = config.getDouble("dampingFactor", ArticleRankStatsConfig.super.dampingFactor());
            CypherMapAccess.validateDoubleRange(
                "dampingFactor",
                this.dampingFactor,
                0.0,
                1.0,
                true,
                false
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The upper bound is Double.MAX_VALUE, so only the lower end of 0.0 is a real limit in
            // practice.
            this.tolerance = config.getDouble("tolerance", ArticleRankStatsConfig.super.tolerance());
            CypherMapAccess.validateDoubleRange(
                "tolerance",
                this.tolerance,
                0.0,
                Double.MAX_VALUE,
                true,
                true
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The lower bound of 1 rules out a run with zero iterations, and Integer.MAX_VALUE
            // leaves the top open.
            this.maxIterations = config.getInt("maxIterations", ArticleRankStatsConfig.super.maxIterations());
            CypherMapAccess.validateIntegerRange(
                "maxIterations",
                this.maxIterations,
                1,
                Integer.MAX_VALUE,
                true,
                true
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The raw value is fetched as Object so that ScalerFactory.parse receives it in
            // whatever form the caller gave. failOnNull guards the parse result under the scaler
            // key, and any IllegalArgumentException it raises lands in errors like the others.
            this.scaler = CypherMapAccess.failOnNull(
                "scaler",
                ScalerFactory.parse(
                    config.getChecked(
                        "scaler",
                        ArticleRankStatsConfig.super.scaler(),
                        Object.class
                    )
                )
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The default comes from the interface's relationshipTypes(), and the value must be a
            // List.
            this.relationshipTypes = CypherMapAccess.failOnNull(
                "relationshipTypes",
                config.getChecked(
                    "relationshipTypes",
                    ArticleRankStatsConfig.super.relationshipTypes(),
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
                    ArticleRankStatsConfig.super.nodeLabels(),
                    List.class
                )
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // getOptional yields an empty Optional when the key is missing, and the map step trims
            // only a value that is present.
            this.usernameOverride = CypherMapAccess.failOnNull(
                "username",
                config.getOptional(
                    "username",
                    String.class
                ).map(BaseConfig::trim)
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.sudo = config.getBool("sudo", ArticleRankStatsConfig.super.sudo());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.logProgress = config.getBool("logProgress", ArticleRankStatsConfig.super.logProgress());
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // Unlike username, clientId, clientSecret and tenant are stored exactly as given,
            // without trimming.
            this.clientId = CypherMapAccess.failOnNull(
                "clientId",
                config.getOptional(
                    "clientId",
                    String.class
                )
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.clientSecret = CypherMapAccess.failOnNull(
                "clientSecret",
                config.getOptional(
                    "clientSecret",
                    String.class
                )
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.tenant = CypherMapAccess.failOnNull(
                "tenant",
                config.getOptional(
                    "tenant",
                    String.class
                )
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.concurrency = CypherMapAccess.failOnNull(
                "concurrency",
                ConcurrencyConfig.parse(
                    config.getChecked(
                        "concurrency",
                        ArticleRankStatsConfig.super.concurrency(),
                        Object.class
                    )
                )
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // The raw value or the interface default goes through JobId.parse, so the field holds
            // a JobId and not the caller's raw object.
            this.jobId = CypherMapAccess.failOnNull(
                "jobId",
                JobId.parse(
                    config.getChecked(
                        "jobId",
                        ArticleRankStatsConfig.super.jobId(),
                        Object.class
                    )
                )
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            this.relationshipWeightProperty = CypherMapAccess.failOnNull(
                "relationshipWeightProperty",
                config.getOptional(
                    "relationshipWeightProperty",
                    String.class
                )
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // SourceNodesConfig.parseSourceNodes turns the raw value into the List of Long that
            // sourceNodes() returns.
            this.sourceNodes = CypherMapAccess.failOnNull(
                "sourceNodes",
                SourceNodesConfig.parseSourceNodes(
                    config.getChecked(
                        "sourceNodes",
                        ArticleRankStatsConfig.super.sourceNodes(),
                        Object.class
                    )
                )
            );
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        }
        try {
            // Cross-field checks run only after every key has been attempted, because they read
            // the parsed fields. Their IllegalArgumentExceptions join the same list as the parse
            // errors.
            validateConcurrency();
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        } catch (NullPointerException npe) {
            //  skipped when a value it needs could not be parsed
        }
        try {
            validateRelationshipWeightProperty();
        } catch (IllegalArgumentException ex) {
            errors.add(ex);
        } catch (NullPointerException npe) {
            //  skipped when a value it needs could not be parsed
        }
        // With one error, the original exception is rethrown untouched. With several, the messages
        // are joined. For example, a bad dampingFactor plus a bad maxIterations gives the header
        // line, then each message on its own line, indented by four tabs.
        if (! errors.isEmpty()) {
            if (errors.size() == 1) {
                throw errors.get(0);
            } else {
                final String combinedErrorMsg = errors
                    .stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(
                        System.lineSeparator() + "\t\t\t\t",
                        "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                        ""
                    ));
                final IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
                // Each original exception is attached as suppressed, so its own stack trace
                // survives next to the combined message.
                errors.forEach(combinedError::addSuppressed);
                throw combinedError;
            }
        }
    }

    @Override
    public double dampingFactor() {
        return this.dampingFactor;
    }

    @Override
    public double tolerance() {
        return this.tolerance;
    }

    @Override
    public int maxIterations() {
        return this.maxIterations;
    }

    @Override
    public ScalerFactory scaler() {
        return this.scaler;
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
     * Runs four checks that need the graph store, each in its own try so one failure does not hide
     * the rest. It returns normally only when all four pass, and otherwise throws in the same
     * single-or-combined form as the constructor.
     */
    @Override
    public void graphStoreValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        final ArrayList<IllegalArgumentException> validationErrors = new ArrayList<>();
        try {
            validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            validationErrors.add(ex);
        }
        try {
            validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            validationErrors.add(ex);
        }
        try {
            relationshipWeightValidation(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            validationErrors.add(ex);
        }
        try {
            validateSourceLabels(graphStore, selectedLabels, selectedRelationshipTypes);
        } catch (IllegalArgumentException ex) {
            validationErrors.add(ex);
        }
        // Uses the same header text as constructor errors, so the message alone does not show
        // whether parsing or graph validation failed.
        if (! validationErrors.isEmpty()) {
            if (validationErrors.size() == 1) {
                throw validationErrors.get(0);
            } else {
                final String combinedValidationMsg = validationErrors
                    .stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(
                        System.lineSeparator() + "\t\t\t\t",
                        "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                        ""
                    ));
                final IllegalArgumentException combinedValidationError = new IllegalArgumentException(
                    combinedValidationMsg);
                validationErrors.forEach(combinedValidationError::addSuppressed);
                throw combinedValidationError;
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

    /**
     * LinkedHashMap keeps insertion order, so the keys come out in the same order as configKeys.
     */
    @Override
    public Map<String, Object> toMap() {
        final Map<String, Object> map = new LinkedHashMap<>();
        map.put("dampingFactor", dampingFactor());
        map.put("tolerance", tolerance());
        map.put("maxIterations", maxIterations());
        // scaler, concurrency and jobId are stored as rendered strings, not as their typed
        // objects.
        map.put("scaler", ScalerFactory.toString(scaler()));
        map.put("relationshipTypes", relationshipTypes());
        map.put("nodeLabels", nodeLabels());
        // An empty optional leaves its key out entirely instead of storing null; the override goes
        // under username, the key the constructor reads.
        usernameOverride().ifPresent(username -> map.put("username", username));
        map.put("sudo", sudo());
        map.put("logProgress", logProgress());
        clientId().ifPresent(clientId -> map.put("clientId", clientId));
        clientSecret().ifPresent(clientSecret -> map.put("clientSecret", clientSecret));
        tenant().ifPresent(tenant -> map.put("tenant", tenant));
        map.put("concurrency", ConcurrencyConfig.render(concurrency()));
        map.put("jobId", JobId.asString(jobId()));
        relationshipWeightProperty().ifPresent(
            relationshipWeightProperty -> map.put(
                "relationshipWeightProperty",
                relationshipWeightProperty
            )
        );
        map.put("sourceNodes", sourceNodes());
        return map;
    }

    @Override
    public Collection<String> configKeys() {
        // Lists all sixteen keys the constructor reads, including username for usernameOverride.
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(
            "dampingFactor",
            "tolerance",
            "maxIterations",
            "scaler",
            "relationshipTypes",
            "nodeLabels",
            "username",
            "sudo",
            "logProgress",
            "clientId",
            "clientSecret",
            "tenant",
            "concurrency",
            "jobId",
            "relationshipWeightProperty",
            "sourceNodes"
        );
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
    public Optional<String> relationshipWeightProperty() {
        return this.relationshipWeightProperty;
    }

    @Override
    public List<Long> sourceNodes() {
        return this.sourceNodes;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Stores raw values under the constructor's key names and checks nothing until build. Setters
     * therefore accept out-of-range numbers, and the Object-typed setters accept any value.
     */
    public static final class Builder {

        /**
         * A HashMap, so setting the same key twice keeps only the last value.
         */
        private final Map<String, Object> config = new HashMap<>();

        /**
         * Copies each accessor of an existing config so a caller can change a few values and build
         * again. Empty optionals leave their keys unset, and the typed scaler, concurrency and
         * jobId objects are stored as they are for the constructor's parse calls.
         */
        public static Builder from(ArticleRankStatsConfig baseConfig) {
            Builder builder = new Builder();
            builder.dampingFactor(baseConfig.dampingFactor());
            builder.tolerance(baseConfig.tolerance());
            builder.maxIterations(baseConfig.maxIterations());
            builder.scaler(baseConfig.scaler());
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
            builder.sourceNodes(baseConfig.sourceNodes());
            return builder;
        }

        public Builder dampingFactor(double dampingFactor) {
            this.config.put("dampingFactor", dampingFactor);
            return this;
        }

        public Builder tolerance(double tolerance) {
            this.config.put("tolerance", tolerance);
            return this;
        }

        public Builder maxIterations(int maxIterations) {
            this.config.put("maxIterations", maxIterations);
            return this;
        }

        public Builder scaler(Object scaler) {
            this.config.put("scaler", scaler);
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
         * Stores the argument directly under username. The Optional overload below writes only
         * when a value is present.
         */
        public Builder usernameOverride(String usernameOverride) {
            this.config.put("username", usernameOverride);
            return this;
        }

        /**
         * An empty Optional leaves any earlier username entry in place instead of removing it, so
         * it cannot clear a value set before.
         */
        public Builder usernameOverride(Optional<String> usernameOverride) {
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

        public Builder concurrency(Object concurrency) {
            this.config.put("concurrency", concurrency);
            return this;
        }

        public Builder jobId(Object jobId) {
            this.config.put("jobId", jobId);
            return this;
        }

        public Builder relationshipWeightProperty(String relationshipWeightProperty) {
            this.config.put("relationshipWeightProperty", relationshipWeightProperty);
            return this;
        }

        public Builder relationshipWeightProperty(Optional<String> relationshipWeightProperty) {
            relationshipWeightProperty.ifPresent(value -> this.config.put("relationshipWeightProperty", value));
            return this;
        }

        public Builder sourceNodes(Object sourceNodes) {
            this.config.put("sourceNodes", sourceNodes);
            return this;
        }

        /**
         * Wraps the collected map and runs the full constructor. Every parse and cross-field check
         * happens here, and any failure surfaces as an IllegalArgumentException from build.
         */
        public ArticleRankStatsConfig build() {
            final CypherMapWrapper config = CypherMapWrapper.create(this.config);
            return new ArticleRankStatsConfigImpl(config);
        }
    }
}
