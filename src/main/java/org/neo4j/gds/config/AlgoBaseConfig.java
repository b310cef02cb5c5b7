package org.neo4j.gds.config;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;

/**
 * The keys of every algorithm: which part of the graph it runs on, with how many threads, under which job.
 */
public interface AlgoBaseConfig extends BaseConfig, ConcurrencyConfig, JobIdConfig {

    String ALL = "*";

    /**
     * Relationships with any of the given types are included; {@code "*"} stands for all types.
     */
    default List<String> relationshipTypes() {
        return List.of(ALL);
    }

    /**
     * Nodes with any of the given labels are included; {@code "*"} stands for all labels.
     */
    default List<String> nodeLabels() {
        return List.of(ALL);
    }

    default void validateNodeLabels(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        requireKnownLabels(graphStore, selectedLabels);
    }

    default void validateRelationshipTypes(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        requireKnownTypes(graphStore, selectedRelationshipTypes);
    }

    /**
     * The label checks of {@link #validateNodeLabels}, for configs outside this chain.
     */
    static void requireKnownLabels(GraphStore graphStore, Collection<NodeLabel> selectedLabels) {
        requireKnown("nodeLabels", "labels", selectedLabels, NodeLabel.ALL_NODES, graphStore.nodeLabels(), NodeLabel::name);
    }

    /**
     * The type checks of {@link #validateRelationshipTypes}, for configs outside this chain.
     */
    static void requireKnownTypes(GraphStore graphStore, Collection<RelationshipType> selectedRelationshipTypes) {
        requireKnown(
            "relationshipTypes",
            "types",
            selectedRelationshipTypes,
            RelationshipType.ALL_RELATIONSHIPS,
            graphStore.relationshipTypes(),
            RelationshipType::name
        );
    }

    /**
     * Every selected relationship type is undirected; the message starts with what needs that, such as
     * {@code "Articulation points require"}.
     */
    static void requireUndirected(GraphStore graphStore, Collection<RelationshipType> selectedRelationshipTypes, String needs) {
        var directed = graphStore.directedRelationshipTypes(selectedRelationshipTypes);
        if (!directed.isEmpty()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "%s undirected relationships, but the relationship types %s are directed.",
                needs,
                directed
            ));
        }
    }

    private static <T> void requireKnown(
        String key,
        String kind,
        Collection<T> selected,
        T all,
        Set<T> available,
        Function<T, String> name
    ) {
        var missing = selected.stream().filter(element -> !element.equals(all) && !available.contains(element)).map(name).sorted().toList();
        if (!missing.isEmpty()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Could not find the specified `%s` of %s. Available %s are %s.",
                key,
                missing,
                kind,
                available.stream().map(name).sorted().toList()
            ));
        }
    }
}
