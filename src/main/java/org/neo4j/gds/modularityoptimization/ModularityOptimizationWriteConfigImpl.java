/*
 * Turns a Cypher parameter map into the settings for a modularity optimization run that writes its
 * result, and turns those settings back into a map. The constructor reads each key through
 * CypherMapAccess, falling back to the interface's default where there is one. It then runs four
 * cross-field checks and gathers every IllegalArgumentException, so a caller sees all bad
 * arguments at once. graphStoreValidation uses the same gather-then-throw pattern for checks
 * against a loaded graph store. toMap and configKeys render the parsed values under the keys the
 * constructor reads. The nested Builder collects raw values in a map that build feeds back through
 * the constructor, so built configs pass the same validation as user input.
 */
package org.neo4j.gds.modularityoptimization;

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
import org.neo4j.gds.config.SeedConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

/**
 * Fields are assigned only in the constructor and are only read afterwards. A field whose parse
 * threw keeps its Java default (0, false or null), but the constructor then throws, so such an
 * instance is never handed out.
 */
public final class ModularityOptimizationWriteConfigImpl implements ModularityOptimizationWriteConfig{private  double tolerance;/**
         * List of relationship types to project
         */private  List<String>relationshipTypes;/**
         * List of node labels to project
         */private  List<String>nodeLabels;
    /**
     * Read from the key "username", not "usernameOverride", and trimmed by BaseConfig::trim when
     * present; toMap and the Builder use the same key.
     */
    private  Optional<String>usernameOverride;private  boolean logProgress;
    /**
     * Optional with no default: a missing key gives Optional.empty, which toMap then leaves out of
     * its map.
     */
    private  Optional<String>clientId;
    /**
     * writeProperty has no default and must be supplied; minCommunitySize, when given, must be at
     * least 1.
     */
    private  boolean consecutiveIds;private  Concurrency concurrency;private  Optional<Long>minCommunitySize;private  String writeProperty;
    /**
     * Like clientId, written back by toMap under the same key only when present.
     */
    private  Optional<String>clientSecret;
    /**
     * Parsed and rendered the same way as clientId.
     */
    private  Optional<String>tenant;
    /**
     * writeConcurrency is parsed like concurrency, from any object ConcurrencyConfig.parse
     * accepts, and validateWriteConcurrency runs on it after all keys are read.
     */
    private  boolean sudo;private  boolean writeToResultStore;/**
         * Number of concurrent threads used to write the result to Neo4j.
         */private  Concurrency writeConcurrency;
    /**
     * relationshipWeightProperty is read as an optional String; validateRelationshipWeightProperty
     * in the constructor and relationshipWeightValidation in graphStoreValidation both run after
     * it is set. jobId is parsed by JobId.parse from whatever object was given and rendered back
     * with JobId.asString.
     */
    private  Optional<String>relationshipWeightProperty;/**
         * Custom job id
         */private  JobId jobId;private  int batchSize;private  int maxIterations;
    /**
     * Each key is read in its own try block, so one bad value does not stop the rest from being
     * checked. writeProperty uses requireString and is the one key with neither a default nor an
     * Optional. After all keys are read, validateConcurrency, forbidSeedingAndConsecutiveIds,
     * validateRelationshipWeightProperty and validateWriteConcurrency run in that order, and any
     * NullPointerException from them is discarded rather than collected. One error is rethrown
     * unchanged. Two errors with messages a and b become one IllegalArgumentException: the header,
     * then a and b each on a new line indented by four tabs, with both originals attached as
     * suppressed.
     */
    private @Nullable String seedProperty;public ModularityOptimizationWriteConfigImpl(@NotNull CypherMapAccess config){List<IllegalArgumentException>errors=new ArrayList<>();try {tolerance=config.getDouble("tolerance",ModularityOptimizationWriteConfig.super.tolerance());} catch(IllegalArgumentException e){errors.add(e);}try {maxIterations=config.getInt("maxIterations",ModularityOptimizationWriteConfig.super.maxIterations());} catch(IllegalArgumentException e){errors.add(e);}try {batchSize=config.getInt("batchSize",ModularityOptimizationWriteConfig.super.batchSize());} catch(IllegalArgumentException e){errors.add(e);}try {relationshipTypes=CypherMapAccess.failOnNull("relationshipTypes",config.getChecked("relationshipTypes",ModularityOptimizationWriteConfig.super.relationshipTypes(),List.class));} catch(IllegalArgumentException e){errors.add(e);}try {nodeLabels=CypherMapAccess.failOnNull("nodeLabels",config.getChecked("nodeLabels",ModularityOptimizationWriteConfig.super.nodeLabels(),List.class));} catch(IllegalArgumentException e){errors.add(e);}try {usernameOverride=CypherMapAccess.failOnNull("username",config.getOptional("username",String.class).map(BaseConfig::trim));} catch(IllegalArgumentException e){errors.add(e);}try {sudo=config.getBool("sudo",ModularityOptimizationWriteConfig.super.sudo());} catch(IllegalArgumentException e){errors.add(e);}try {logProgress=config.getBool("logProgress",ModularityOptimizationWriteConfig.super.logProgress());} catch(IllegalArgumentException e){errors.add(e);}try {clientId=CypherMapAccess.failOnNull("clientId",config.getOptional("clientId",String.class));} catch(IllegalArgumentException e){errors.add(e);}try {clientSecret=CypherMapAccess.failOnNull("clientSecret",config.getOptional("clientSecret",String.class));} catch(IllegalArgumentException e){errors.add(e);}try {tenant=CypherMapAccess.failOnNull("tenant",config.getOptional("tenant",String.class));} catch(IllegalArgumentException e){errors.add(e);}try {concurrency=CypherMapAccess.failOnNull("concurrency",ConcurrencyConfig.parse(config.getChecked("concurrency",ModularityOptimizationWriteConfig.super.concurrency(),Object.class)));} catch(IllegalArgumentException e){errors.add(e);}try {jobId=CypherMapAccess.failOnNull("jobId",JobId.parse(config.getChecked("jobId",ModularityOptimizationWriteConfig.super.jobId(),Object.class)));} catch(IllegalArgumentException e){errors.add(e);}try {seedProperty=SeedConfig.validatePropertyName(config.getString("seedProperty",ModularityOptimizationWriteConfig.super.seedProperty()));} catch(IllegalArgumentException e){errors.add(e);}try {consecutiveIds=config.getBool("consecutiveIds",ModularityOptimizationWriteConfig.super.consecutiveIds());} catch(IllegalArgumentException e){errors.add(e);}try {relationshipWeightProperty=CypherMapAccess.failOnNull("relationshipWeightProperty",config.getOptional("relationshipWeightProperty",String.class));} catch(IllegalArgumentException e){errors.add(e);}try {writeProperty=CypherMapAccess.failOnNull("writeProperty",WritePropertyConfig.validatePropertyName(config.requireString("writeProperty")));} catch(IllegalArgumentException e){errors.add(e);}try {writeConcurrency=CypherMapAccess.failOnNull("writeConcurrency",ConcurrencyConfig.parse(config.getChecked("writeConcurrency",ModularityOptimizationWriteConfig.super.writeConcurrency(),Object.class)));} catch(IllegalArgumentException e){errors.add(e);}try {writeToResultStore=config.getBool("writeToResultStore",ModularityOptimizationWriteConfig.super.writeToResultStore());} catch(IllegalArgumentException e){errors.add(e);}try {minCommunitySize=CypherMapAccess.failOnNull("minCommunitySize",config.getOptional("minCommunitySize",Long.class));minCommunitySize.ifPresent(minCommunitySize -> CypherMapAccess.validateLongRange("minCommunitySize",minCommunitySize,1L,Long.MAX_VALUE,true,true));} catch(IllegalArgumentException e){errors.add(e);}try {validateConcurrency();} catch(IllegalArgumentException e){errors.add(e);} catch(NullPointerException ignored){}try {forbidSeedingAndConsecutiveIds();} catch(IllegalArgumentException e){errors.add(e);} catch(NullPointerException ignored){}try {validateRelationshipWeightProperty();} catch(IllegalArgumentException e){errors.add(e);} catch(NullPointerException ignored){}try {validateWriteConcurrency();} catch(IllegalArgumentException e){errors.add(e);} catch(NullPointerException ignored){}if(!errors.isEmpty()){if(errors.size()== 1)throw errors.get(0);else {String combinedErrorMsg=errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t","Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",""));IllegalArgumentException combinedError=new IllegalArgumentException(combinedErrorMsg);errors.forEach(error -> combinedError.addSuppressed(error));throw combinedError;}}}
    /**
     * graphStoreValidation runs five checks against the graph store and the selected labels and
     * types, starting with node labels and ending with write suitability. It collects and combines
     * failures exactly as the constructor does, so one failure is rethrown as is and several
     * become a single exception.
     */
    @Override public double tolerance(){return tolerance;}/**
         * The maximum number of clustering iterations to run.
         */
    @Override public int maxIterations(){return maxIterations;}/**
         * Nodes are processed in batches by the algorithm.
         * This is the number of nodes in one batch.
         */
    @Override public int batchSize(){return batchSize;}/**
         * Relationship types to load into the graph.
         */
    @Override public List<String>relationshipTypes(){return relationshipTypes;}/**
         * Node labels to load into the graph.
         */
    @Override public List<String>nodeLabels(){return nodeLabels;}@Override public void graphStoreValidation( GraphStore graphStore,
Collection<NodeLabel>selectedLabels,
Collection<RelationshipType>selectedRelationshipTypes){List<IllegalArgumentException>errors=new ArrayList<>();try {validateNodeLabels(graphStore,selectedLabels,selectedRelationshipTypes);} catch(IllegalArgumentException e){errors.add(e);}try {validateRelationshipTypes(graphStore,selectedLabels,selectedRelationshipTypes);} catch(IllegalArgumentException e){errors.add(e);}try {validateSeedProperty(graphStore,selectedLabels,selectedRelationshipTypes);} catch(IllegalArgumentException e){errors.add(e);}try {relationshipWeightValidation(graphStore,selectedLabels,selectedRelationshipTypes);} catch(IllegalArgumentException e){errors.add(e);}try {validateGraphIsSuitableForWrite(graphStore,selectedLabels,selectedRelationshipTypes);} catch(IllegalArgumentException e){errors.add(e);}if(!errors.isEmpty()){if(errors.size()== 1)throw errors.get(0);else {String combinedErrorMsg=errors.stream().map(Throwable::getMessage).collect(Collectors.joining(System.lineSeparator() + "\t\t\t\t","Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",""));IllegalArgumentException combinedError=new IllegalArgumentException(combinedErrorMsg);errors.forEach(error -> combinedError.addSuppressed(error));throw combinedError;}}}
    /**
     * toMap fills a LinkedHashMap, so entries come out in the same order as configKeys. Empty
     * Optionals are left out, but seedProperty is put even when null; concurrency values go
     * through ConcurrencyConfig.render and jobId through JobId.asString. Builder.from copies each
     * of the 20 values listed in configKeys into a new Builder. The Optional overloads it calls
     * skip empty values, so those keys stay absent and parse back to empty.
     */
    @Override public Optional<String>usernameOverride(){return usernameOverride;}@Override public boolean sudo(){return sudo;}@Override public boolean logProgress(){return logProgress;}@Override public Map<String,Object> toMap(){Map<String,Object>map=new LinkedHashMap<>();map.put("tolerance",tolerance());map.put("maxIterations",maxIterations());map.put("batchSize",batchSize());map.put("relationshipTypes",relationshipTypes());map.put("nodeLabels",nodeLabels());usernameOverride().ifPresent(username -> map.put("username",username));map.put("sudo",sudo());map.put("logProgress",logProgress());clientId().ifPresent(clientId -> map.put("clientId",clientId));clientSecret().ifPresent(clientSecret -> map.put("clientSecret",clientSecret));tenant().ifPresent(tenant -> map.put("tenant",tenant));map.put("concurrency",ConcurrencyConfig.render(concurrency()));map.put("jobId",JobId.asString(jobId()));map.put("seedProperty",seedProperty());map.put("consecutiveIds",consecutiveIds());relationshipWeightProperty().ifPresent(relationshipWeightProperty -> map.put("relationshipWeightProperty",relationshipWeightProperty));map.put("writeProperty",writeProperty());map.put("writeConcurrency",ConcurrencyConfig.render(writeConcurrency()));map.put("writeToResultStore",writeToResultStore());minCommunitySize().ifPresent(minCommunitySize -> map.put("minCommunitySize",minCommunitySize));return map;}@Override public Collection<String>configKeys(){return Arrays.asList("tolerance","maxIterations","batchSize","relationshipTypes","nodeLabels","username","sudo","logProgress","clientId","clientSecret","tenant","concurrency","jobId","seedProperty","consecutiveIds","relationshipWeightProperty","writeProperty","writeConcurrency","writeToResultStore","minCommunitySize");}@Override public Optional<String>clientId(){return clientId;}@Override public Optional<String>clientSecret(){return clientSecret;}@Override public Optional<String>tenant(){return tenant;}@Override public Concurrency concurrency(){return concurrency;}@Override public JobId jobId(){return jobId;}@Override public @Nullable String seedProperty(){return seedProperty;}@Override public boolean consecutiveIds(){return consecutiveIds;}@Override public Optional<String>relationshipWeightProperty(){return relationshipWeightProperty;}/**
         * The name under which the result is stored in the database.
         */
    @Override public String writeProperty(){return writeProperty;}/**
         * Number of concurrent threads used for writing the result to Neo4j.
         */
    @Override public Concurrency writeConcurrency(){return writeConcurrency;}/**
         * If the result should be handed to the subsequent procedure via the result store or be written back to the database.
         */
    @Override public boolean writeToResultStore(){return writeToResultStore;}/**
         * Filters the results to only write communities that are at least of the given size.
         */
    @Override public Optional<Long>minCommunitySize(){return minCommunitySize;}public static Builder builder(){return new Builder();}public static final class Builder{private  final Map<String,Object>config=new HashMap<>();public static Builder from( ModularityOptimizationWriteConfig baseConfig){var builder=new Builder();builder.tolerance(baseConfig.tolerance());builder.maxIterations(baseConfig.maxIterations());builder.batchSize(baseConfig.batchSize());builder.relationshipTypes(baseConfig.relationshipTypes());builder.nodeLabels(baseConfig.nodeLabels());builder.usernameOverride(baseConfig.usernameOverride());builder.sudo(baseConfig.sudo());builder.logProgress(baseConfig.logProgress());builder.clientId(baseConfig.clientId());builder.clientSecret(baseConfig.clientSecret());builder.tenant(baseConfig.tenant());builder.concurrency(baseConfig.concurrency());builder.jobId(baseConfig.jobId());builder.seedProperty(baseConfig.seedProperty());builder.consecutiveIds(baseConfig.consecutiveIds());builder.relationshipWeightProperty(baseConfig.relationshipWeightProperty());builder.writeProperty(baseConfig.writeProperty());builder.writeConcurrency(baseConfig.writeConcurrency());builder.writeToResultStore(baseConfig.writeToResultStore());builder.minCommunitySize(baseConfig.minCommunitySize());return builder;}
        /**
         * Each setter stores its raw value under the constructor's key in a HashMap and overwrites
         * any earlier value; nothing is checked until build.
         */
        public Builder tolerance( double tolerance){config.put("tolerance",tolerance);return this;}
        /**
         * Stored as Integer and read back by getInt, as batchSize is.
         */
        public Builder maxIterations( int maxIterations){config.put("maxIterations",maxIterations);return this;}
        public Builder batchSize( int batchSize){config.put("batchSize",batchSize);return this;}
        public Builder relationshipTypes( List<String>relationshipTypes){config.put("relationshipTypes",relationshipTypes);return this;}
        public Builder nodeLabels( List<String>nodeLabels){config.put("nodeLabels",nodeLabels);return this;}
        /**
         * Stores under "username", the key the constructor reads for usernameOverride.
         */
        public Builder usernameOverride( String usernameOverride){config.put("username",usernameOverride);return this;}
        /**
         * An empty Optional leaves the key untouched: a value set earlier stays, and otherwise the
         * parse yields Optional.empty.
         */
        public Builder usernameOverride( Optional<String>usernameOverride){usernameOverride.ifPresent(value -> config.put("username",value));return this;}
        public Builder sudo( boolean sudo){config.put("sudo",sudo);return this;}
        public Builder logProgress( boolean logProgress){config.put("logProgress",logProgress);return this;}
        public Builder clientId( String clientId){config.put("clientId",clientId);return this;}
        public Builder clientId( Optional<String>clientId){clientId.ifPresent(value -> config.put("clientId",value));return this;}
        public Builder clientSecret( String clientSecret){config.put("clientSecret",clientSecret);return this;}
        public Builder clientSecret( Optional<String>clientSecret){clientSecret.ifPresent(value -> config.put("clientSecret",value));return this;}
        public Builder tenant( String tenant){config.put("tenant",tenant);return this;}
        public Builder tenant( Optional<String>tenant){tenant.ifPresent(value -> config.put("tenant",value));return this;}
        /**
         * Takes Object because the constructor passes the value to ConcurrencyConfig.parse; from
         * passes an already parsed Concurrency back in here.
         */
        public Builder concurrency( Object concurrency){config.put("concurrency",concurrency);return this;}
        /**
         * Also takes Object, which the constructor hands to JobId.parse.
         */
        public Builder jobId( Object jobId){config.put("jobId",jobId);return this;}
        /**
         * The name is checked by SeedConfig.validatePropertyName only when build runs the
         * constructor.
         */
        public Builder seedProperty( String seedProperty){config.put("seedProperty",seedProperty);return this;}
        public Builder consecutiveIds( boolean consecutiveIds){config.put("consecutiveIds",consecutiveIds);return this;}
        /**
         * Passing null stores a null value under the key, while the Optional overload below leaves
         * the key out.
         */
        public Builder relationshipWeightProperty( String relationshipWeightProperty){config.put("relationshipWeightProperty",relationshipWeightProperty);return this;}
        public Builder relationshipWeightProperty( Optional<String>relationshipWeightProperty){relationshipWeightProperty.ifPresent(value -> config.put("relationshipWeightProperty",value));return this;}
        /**
         * Required: build fails unless this has been set, because the constructor reads
         * writeProperty with requireString.
         */
        public Builder writeProperty( String writeProperty){config.put("writeProperty",writeProperty);return this;}
        public Builder writeConcurrency( Object writeConcurrency){config.put("writeConcurrency",writeConcurrency);return this;}
        public Builder writeToResultStore( boolean writeToResultStore){config.put("writeToResultStore",writeToResultStore);return this;}
        /**
         * A value below 1 is rejected only when build runs the constructor's range check.
         */
        public Builder minCommunitySize( Long minCommunitySize){config.put("minCommunitySize",minCommunitySize);return this;}
        public Builder minCommunitySize( Optional<Long>minCommunitySize){minCommunitySize.ifPresent(value -> config.put("minCommunitySize",value));return this;}
        /**
         * Wraps the collected map with CypherMapWrapper.create and runs the full constructor, so
         * every validation and the combined error message apply here. The map is kept, so more
         * setters followed by another build produce a new config.
         */
        public ModularityOptimizationWriteConfig build(){CypherMapWrapper config=CypherMapWrapper.create(this.config);return new ModularityOptimizationWriteConfigImpl(config);}}}
