/*
 * Builds a validated, read-only configuration for predicting relationships from node and
 * relationship-type embeddings and writing them back under a new relationship type. The
 * constructor reads each key from a CypherMapAccess, fills optional keys from the defaults of
 * KGEPredictMutateConfig, and gathers every IllegalArgumentException before throwing, so a caller
 * sees all bad arguments at once. graphStoreValidation applies the same gather-then-throw pattern
 * to checks against a loaded graph. toMap and configKeys give the parsed values back under their
 * input key names. The nested Builder collects raw values in a map and only parses them in build,
 * by calling the constructor.
 */
package org.neo4j.gds.algorithms.machinelearning;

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
import org.neo4j.gds.config.MutateRelationshipConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.gds.similarity.filtering.NodeFilterSpec;
import org.neo4j.gds.similarity.filtering.NodeFilterSpecFactory;

public final class KGEPredictMutateConfigImpl implements KGEPredictMutateConfig {

    private String mutateProperty;

    private NodeFilterSpec sourceNodeFilter;

    private NodeFilterSpec targetNodeFilter;

    private List<String> relationshipTypes;

    private String nodeEmbeddingProperty;

    private List<Double> relationshipTypeEmbedding;

    private ScoreFunction scoringFunction;

    private int topK;

    private List<String> nodeLabels;

    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private Optional<String> clientId;

    private Optional<String> clientSecret;

    private Optional<String> tenant;

    private Concurrency concurrency;

    private JobId jobId;

    private String mutateRelationshipType;

    /**
     * Each key is parsed in its own try block, so one failure does not stop the rest from being
     * read. A field whose parse failed stays at its default Java value (null, 0 or false), but the
     * instance never escapes then, because the constructor throws.
     */
    public KGEPredictMutateConfigImpl(@NotNull CypherMapAccess config) {
        ArrayList<IllegalArgumentException> errors = new ArrayList<>();
        try {
        // Keys read with get and a super default are optional; when absent, the interface's
        // default method supplies the value. failOnNull turns a null result into an
        // IllegalArgumentException naming the key, so it joins the error list.
        this.mutateProperty =CypherMapAccess.failOnNull("mutateProperty",config.getString("mutateProperty", KGEPredictMutateConfig.super.mutateProperty()));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        // The raw value may be of any type; NodeFilterSpecFactory turns it into a NodeFilterSpec.
        // The target filter below is parsed the same way.
        this.sourceNodeFilter =CypherMapAccess.failOnNull("sourceNodeFilter",NodeFilterSpecFactory.create(config.getChecked("sourceNodeFilter", KGEPredictMutateConfig.super.sourceNodeFilter(), Object.class)));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        this.targetNodeFilter =CypherMapAccess.failOnNull("targetNodeFilter",NodeFilterSpecFactory.create(config.getChecked("targetNodeFilter", KGEPredictMutateConfig.super.targetNodeFilter(), Object.class)));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        // Only the outer type is checked here, so this and nodeLabels are taken as raw List
        // values.
        this.relationshipTypes =CypherMapAccess.failOnNull("relationshipTypes",config.getChecked("relationshipTypes", KGEPredictMutateConfig.super.relationshipTypes(), List.class));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        // The next five keys use require, so leaving any of them out adds an error instead of
        // falling back to a default.
        this.nodeEmbeddingProperty =CypherMapAccess.failOnNull("nodeEmbeddingProperty",config.requireString("nodeEmbeddingProperty"));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        // Only that the value is a List is checked here; the element type is not.
        this.relationshipTypeEmbedding =CypherMapAccess.failOnNull("relationshipTypeEmbedding",config.requireChecked("relationshipTypeEmbedding", List.class));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        // ScoreFunction.parse accepts any object type; its result becomes the stored scoring
        // function.
        this.scoringFunction =CypherMapAccess.failOnNull("scoringFunction",ScoreFunction.parse(config.requireChecked("scoringFunction", Object.class)));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        // requireInt fails on a missing or non-integer key first; the range check then rejects 0
        // and every negative topK, since the lower bound is 1.
        this.topK =config.requireInt("topK");
        CypherMapAccess.validateIntegerRange("topK", this.topK, 1 ,Integer.MAX_VALUE , true, true);
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        this.nodeLabels =CypherMapAccess.failOnNull("nodeLabels",config.getChecked("nodeLabels", KGEPredictMutateConfig.super.nodeLabels(), List.class));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        // The input key is "username" while the field and accessor are usernameOverride; a present
        // value is passed through BaseConfig::trim, and an absent key gives an empty Optional.
        this.usernameOverride =CypherMapAccess.failOnNull("username",config.getOptional("username", String.class).map(BaseConfig::trim));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        // getBool falls back to the interface default, so sudo and logProgress are false or true
        // only as those defaults say when the key is absent.
        this.sudo =config.getBool("sudo", KGEPredictMutateConfig.super.sudo());
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        this.logProgress =config.getBool("logProgress", KGEPredictMutateConfig.super.logProgress());
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        // clientId, clientSecret and tenant stay empty Optionals when their keys are absent.
        this.clientId =CypherMapAccess.failOnNull("clientId",config.getOptional("clientId", String.class));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        this.clientSecret =CypherMapAccess.failOnNull("clientSecret",config.getOptional("clientSecret", String.class));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        this.tenant =CypherMapAccess.failOnNull("tenant",config.getOptional("tenant", String.class));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        // Concurrency and jobId accept any raw type and are converted by their own parse helpers
        // before the null check.
        this.concurrency =CypherMapAccess.failOnNull("concurrency",ConcurrencyConfig.parse(config.getChecked("concurrency", KGEPredictMutateConfig.super.concurrency(), Object.class)));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        this.jobId =CypherMapAccess.failOnNull("jobId",JobId.parse(config.getChecked("jobId", KGEPredictMutateConfig.super.jobId(), Object.class)));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
        // The identifier check runs on the raw string before it is stored.
        this.mutateRelationshipType =CypherMapAccess.failOnNull("mutateRelationshipType",MutateRelationshipConfig.validateMutateRelationshipTypeIdentifier(config.requireString("mutateRelationshipType")));
        }
        catch (IllegalArgumentException e){
        errors.add(e);
        }
        try {
                // This runs after every field has been assigned, so it sees the parsed
                // concurrency. A NullPointerException it raises is swallowed, so only
                // IllegalArgumentExceptions reach the error list.
                validateConcurrency();
            }
        catch (IllegalArgumentException e) {
                errors.add(e);
            }
        catch (NullPointerException e) {
                // nop
            }
        // With one error it is rethrown unchanged. With two, messages "a" and "b" produce
        // "Multiple errors in configuration arguments:" + line separator + four tabs + "a" + line
        // separator + four tabs + "b", and the originals are attached as suppressed exceptions.
        if (!errors.isEmpty()) {
                if (errors.size() == 1) {
                    throw errors.get(0);
                }

                String combinedErrorMsg = errors
                    .stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(
                        (System.lineSeparator() + "\t\t\t\t"),
                        "Multiple errors in configuration arguments:"
                        + System.lineSeparator()
                        + "\t\t\t\t",
                    ""));

                IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
                errors.forEach(combinedError::addSuppressed);

                throw combinedError;
            }
    }
    @Override
    public String mutateProperty() {
        return mutateProperty;
    }
    @Override
    public NodeFilterSpec sourceNodeFilter() {
        return sourceNodeFilter;
    }
    @Override
    public NodeFilterSpec targetNodeFilter() {
        return targetNodeFilter;
    }
    @Override
    public List<String> relationshipTypes() {
        return relationshipTypes;
    }
    @Override
    public String nodeEmbeddingProperty() {
        return nodeEmbeddingProperty;
    }
    @Override
    public List<Double> relationshipTypeEmbedding() {
        return relationshipTypeEmbedding;
    }
    @Override
    public ScoreFunction scoringFunction() {
        return scoringFunction;
    }
    @Override
    public int topK() {
        return topK;
    }
    @Override
    public List<String> nodeLabels() {
        return nodeLabels;
    }
    @Override
    public void graphStoreValidation(GraphStore graphStore, Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes) {
            ArrayList<IllegalArgumentException> errors = new ArrayList<>();
            try {
                validateSourceNodeFilter(graphStore, selectedLabels, selectedRelationshipTypes);
            }
        catch (IllegalArgumentException e) {
                errors.add(e);
            }
            try {
                validateTargetNodeFilter(graphStore, selectedLabels, selectedRelationshipTypes);
            }
        catch (IllegalArgumentException e) {
                errors.add(e);
            }
            try {
                validateNodeLabels(graphStore, selectedLabels, selectedRelationshipTypes);
            }
        catch (IllegalArgumentException e) {
                errors.add(e);
            }
            try {
                validateRelationshipTypes(graphStore, selectedLabels, selectedRelationshipTypes);
            }
        catch (IllegalArgumentException e) {
                errors.add(e);
            }
            try {
                // This check gets the same three arguments as the others, so it can compare
                // mutateRelationshipType against the relationship types already in the store.
                validateMutateRelationships(graphStore, selectedLabels, selectedRelationshipTypes);
            }
        catch (IllegalArgumentException e) {
                errors.add(e);
            }
            if (!errors.isEmpty()) {
                if (errors.size() == 1) {
                    throw errors.get(0);
                }

                String combinedErrorMsg = errors
                    .stream()
                    .map(Throwable::getMessage)
                    .collect(Collectors.joining(
                        (System.lineSeparator() + "\t\t\t\t"),
                        "Multiple errors in configuration arguments:"
                        + System.lineSeparator()
                        + "\t\t\t\t",
                    ""));

                IllegalArgumentException combinedError = new IllegalArgumentException(combinedErrorMsg);
                errors.forEach(combinedError::addSuppressed);

                throw combinedError;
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
Map<String, Object> map=new LinkedHashMap<>();
map.put("mutateProperty", mutateProperty());map.put("sourceNodeFilter", NodeFilterSpecFactory.render(sourceNodeFilter()));map.put("targetNodeFilter", NodeFilterSpecFactory.render(targetNodeFilter()));map.put("relationshipTypes", relationshipTypes());map.put("nodeEmbeddingProperty", nodeEmbeddingProperty());map.put("relationshipTypeEmbedding", relationshipTypeEmbedding());map.put("scoringFunction", ScoreFunction.toString(scoringFunction()));map.put("topK", topK());map.put("nodeLabels", nodeLabels());usernameOverride().ifPresent(username->map.put("username", username));map.put("sudo", sudo());map.put("logProgress", logProgress());clientId().ifPresent(clientId->map.put("clientId", clientId));clientSecret().ifPresent(clientSecret->map.put("clientSecret", clientSecret));tenant().ifPresent(tenant->map.put("tenant", tenant));map.put("concurrency", ConcurrencyConfig.render(concurrency()));map.put("jobId", JobId.asString(jobId()));map.put("mutateRelationshipType", mutateRelationshipType());
        return map;
    }
    @Override
    public Collection<String> configKeys() {
        // Lists every key the constructor reads, 18 in all, under input names, so "username"
        // appears here rather than usernameOverride.
        return Arrays.asList("mutateProperty","sourceNodeFilter","targetNodeFilter","relationshipTypes","nodeEmbeddingProperty","relationshipTypeEmbedding","scoringFunction","topK","nodeLabels","username","sudo","logProgress","clientId","clientSecret","tenant","concurrency","jobId","mutateRelationshipType");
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
    public String mutateRelationshipType() {
        return mutateRelationshipType;
    }
/**
 * Values set on the returned builder are not checked until build is called.
 */
public static Builder builder() {
        return new Builder();
    }

public static final class Builder {
/**
 * Holds raw values under the same keys the constructor reads; setting a key again replaces its
 * earlier value.
 */
private final Map<String,Object> config = new HashMap<>();
/**
 * Copies every value of an existing config, so a caller can change a few settings and rebuild.
 * Already-parsed objects such as filters, scoring function, concurrency and jobId are passed back
 * as raw values, and empty Optionals are skipped, so those keys stay absent.
 */
public static Builder from(KGEPredictMutateConfig baseConfig){
Builder builder = new Builder();
builder.mutateProperty(baseConfig.mutateProperty());
builder.sourceNodeFilter(baseConfig.sourceNodeFilter());
builder.targetNodeFilter(baseConfig.targetNodeFilter());
builder.relationshipTypes(baseConfig.relationshipTypes());
builder.nodeEmbeddingProperty(baseConfig.nodeEmbeddingProperty());
builder.relationshipTypeEmbedding(baseConfig.relationshipTypeEmbedding());
builder.scoringFunction(baseConfig.scoringFunction());
builder.topK(baseConfig.topK());
builder.nodeLabels(baseConfig.nodeLabels());
builder.usernameOverride(baseConfig.usernameOverride());
builder.sudo(baseConfig.sudo());
builder.logProgress(baseConfig.logProgress());
builder.clientId(baseConfig.clientId());
builder.clientSecret(baseConfig.clientSecret());
builder.tenant(baseConfig.tenant());
builder.concurrency(baseConfig.concurrency());
builder.jobId(baseConfig.jobId());
builder.mutateRelationshipType(baseConfig.mutateRelationshipType());
return builder;
}
public Builder mutateProperty(String mutateProperty) {
this.config.put("mutateProperty", mutateProperty);
return this;
}
public Builder sourceNodeFilter(Object sourceNodeFilter) {
this.config.put("sourceNodeFilter", sourceNodeFilter);
return this;
}
public Builder targetNodeFilter(Object targetNodeFilter) {
this.config.put("targetNodeFilter", targetNodeFilter);
return this;
}
public Builder relationshipTypes(List<String> relationshipTypes) {
this.config.put("relationshipTypes", relationshipTypes);
return this;
}
public Builder nodeEmbeddingProperty(String nodeEmbeddingProperty) {
this.config.put("nodeEmbeddingProperty", nodeEmbeddingProperty);
return this;
}
public Builder relationshipTypeEmbedding(List<Double> relationshipTypeEmbedding) {
this.config.put("relationshipTypeEmbedding", relationshipTypeEmbedding);
return this;
}
public Builder scoringFunction(Object scoringFunction) {
this.config.put("scoringFunction", scoringFunction);
return this;
}
public Builder topK(int topK) {
this.config.put("topK", topK);
return this;
}
public Builder nodeLabels(List<String> nodeLabels) {
this.config.put("nodeLabels", nodeLabels);
return this;
}
/**
 * This overload stores its argument even when it is null, whereas the Optional overload below only
 * adds the key when a value is present.
 */
public Builder usernameOverride(String usernameOverride) {
this.config.put("username", usernameOverride);
return this;
}
/**
 * An empty Optional leaves any earlier "username" entry in place rather than clearing it. The
 * clientId, clientSecret and tenant overloads behave the same way.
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
public Builder jobId(Object jobId) {
this.config.put("jobId", jobId);
return this;
}
public Builder mutateRelationshipType(String mutateRelationshipType) {
this.config.put("mutateRelationshipType", mutateRelationshipType);
return this;
}
/**
 * Wraps the collected map and runs the full constructor, so defaults, required-key checks and
 * error aggregation all happen here. For example, a builder with no topK set fails in build with
 * the error from requireInt.
 */
public KGEPredictMutateConfig build() {
CypherMapWrapper config = CypherMapWrapper.create(this.config);
return new KGEPredictMutateConfigImpl(config);
}
}
}
