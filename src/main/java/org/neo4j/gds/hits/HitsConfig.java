package org.neo4j.gds.hits;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.beta.pregel.Partitioning;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.MutateNodePropertyConfig;
import org.neo4j.gds.config.NameValidation;
import org.neo4j.gds.config.RelationshipWeightConfig;
import org.neo4j.gds.config.WritePropertyConfig;
import org.neo4j.gds.core.CypherMapWrapper;

/**
 * One config for every mode of HITS. Each node gets two scores, stored under {@link #hubProperty()} and
 * {@link #authProperty()}; the write or mutate property is a prefix put before both names.
 */
@Configuration
public interface HitsConfig extends AlgoBaseConfig, RelationshipWeightConfig, WritePropertyConfig, MutateNodePropertyConfig {

    /**
     * The number of rounds, each updating first the authority scores and then the hub scores.
     */
    default int hitsIterations() {
        return 20;
    }

    default String hubProperty() {
        return "hub";
    }

    default String authProperty() {
        return "auth";
    }

    default Partitioning partitioning() {
        return Partitioning.AUTO;
    }

    /**
     * The prefix of the written property names; none by default.
     */
    @Override
    default String writeProperty() {
        return "";
    }

    /**
     * The prefix of the added property names; none by default.
     */
    @Override
    default String mutateProperty() {
        return "";
    }

    static String validateHubProperty(String hubProperty) {
        return NameValidation.requireNonBlank("hubProperty", hubProperty);
    }

    static String validateAuthProperty(String authProperty) {
        return NameValidation.requireNonBlank("authProperty", authProperty);
    }

    /**
     * Neither of the two properties to add, the prefix put before each name, may exist yet on the selected labels.
     */
    @Override
    default void validateMutateProperty(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        var available = graphStore.nodePropertyKeys(selectedLabels);
        var existing = List.of(mutateProperty() + hubProperty(), mutateProperty() + authProperty()).stream()
            .filter(available::contains)
            .toList();
        if (!existing.isEmpty()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Node properties %s already exist in the in-memory graph; choose another `mutateProperty` prefix than `%s`.",
                existing,
                mutateProperty()
            ));
        }
    }

    /**
     * None of the selected relationship types may be undirected: there the hub and authority scores are always equal.
     */
    default void validateTargetRelIsUndirected(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        var undirected = graphStore.undirectedRelationshipTypes(selectedRelationshipTypes);
        if (!undirected.isEmpty()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "HITS requires directed relationships, but the relationship types %s are undirected.",
                undirected
            ));
        }
    }

    static HitsConfig of(CypherMapWrapper config) {
        return new HitsConfigImpl(config);
    }
}
