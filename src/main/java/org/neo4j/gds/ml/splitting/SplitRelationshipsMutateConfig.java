/*
 * Configures splitting relationships into a holdout type and a remaining type, and both types must
 * be new to the graph store. The node label selection combines the source and target labels. Three
 * validation hooks receive the graph store along with the selected labels and types, but they
 * check only relationship types. The holdout and remaining types must not exist yet, and every
 * listed non-negative type must exist. Any failure throws IllegalArgumentException, with the key
 * or the type names in the message.
 */
package org.neo4j.gds.ml.splitting;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;
import org.neo4j.gds.core.CypherMapWrapper;

/**
 * The keys of splitting the selected relationships into a held-out and a remaining set, each added to the graph as a
 * new relationship type, with sampled non-existing relationships as negative examples.
 */
@Configuration
public interface SplitRelationshipsMutateConfig extends AlgoBaseConfig, RandomSeedConfig, RelationshipWeightConfig {

    double holdoutFraction();

    double negativeSamplingRatio();

    default List<String> sourceNodeLabels() {
        return List.of(ALL);
    }

    default List<String> targetNodeLabels() {
        return List.of(ALL);
    }

    RelationshipType holdoutRelationshipType();

    RelationshipType remainingRelationshipType();

    /**
     * Empty by default, so the existence check has nothing to look up and passes.
     */
    default List<String> nonNegativeRelationshipTypes() {
        return List.of();
    }

    /**
     * The split runs on the source and the target nodes.
     */
    @Override
    default List<String> nodeLabels() {
        // Concatenating and then keeping distinct entries preserves first-occurrence order:
        // sources [A, B] and targets [B, C] give [A, B, C].
        var labels = Stream.concat(sourceNodeLabels().stream(), targetNodeLabels().stream()).distinct().toList();
        // If ALL appears anywhere, the list collapses to ALL alone, so [A, ALL] becomes [ALL].
        return labels.contains(ALL) ? List.of(ALL) : labels;
    }

    default void validateRemainingRelType(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        requireNewType("remainingRelationshipType", remainingRelationshipType(), graphStore);
    }

    default void validateHoldOutRelType(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        requireNewType("holdoutRelationshipType", holdoutRelationshipType(), graphStore);
    }

    default void validateNonNegativeRelTypesExist(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        // Each name is wrapped with RelationshipType.of and looked up among the store's types. The
        // error lists every missing name, along with the available types sorted by name.
        var missing = nonNegativeRelationshipTypes().stream()
            .filter(type -> !graphStore.relationshipTypes().contains(RelationshipType.of(type)))
            .toList();
        if (!missing.isEmpty()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Could not find the specified `nonNegativeRelationshipTypes` of %s. Available types are %s.",
                missing,
                graphStore.relationshipTypes().stream().map(RelationshipType::name).sorted().toList()
            ));
        }
    }

    private static void requireNewType(String key, RelationshipType type, GraphStore graphStore) {
        // Rejects a type the store already holds, and names the offending key in the message.
        if (graphStore.relationshipTypes().contains(type)) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "The `%s` `%s` already exists in the in-memory graph.",
                key,
                type.name()
            ));
        }
    }

    static SplitRelationshipsMutateConfig of(CypherMapWrapper config) {
        return new SplitRelationshipsMutateConfigImpl(config);
    }
}
