/*
 * Turns user-supplied node ids into longs and checks that they exist in a graph store. The source
 * and target configs call parseNodeId or parseNodeIds while parsing, then call requireNodesInGraph
 * with the selected labels during graph validation.
 */
package org.neo4j.gds.config;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.api.GraphStore;

/**
 * Parses the node ids that the source and target configs read, and checks them against a graph.
 */
public final class NodeIds {

    private NodeIds() {}

    public static long parseNodeId(String key, Object input) {
        // Only boxed integral types pass, so 3.0 or the string "3" fails, while a Short 7 becomes
        // 7L.
        if (input instanceof Integer || input instanceof Long || input instanceof Short || input instanceof Byte) {
            return ((Number) input).longValue();
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Expected `%s` as an integer, but got `%s` of type `%s`.",
            key,
            input,
            input == null ? "null" : input.getClass().getSimpleName()
        ));
    }

    /**
     * A single id, or a list of them.
     */
    public static List<Long> parseNodeIds(String key, Object input) {
        if (input instanceof Collection) {
            // Each element is parsed on its own, so one bad element fails the whole list, and the
            // order is kept; an empty collection gives an empty list.
            return ((Collection<?>) input).stream().map(id -> parseNodeId(key, id)).collect(Collectors.toList());
        }
        return List.of(parseNodeId(key, input));
    }

    static void requireNodesInGraph(String kind, Collection<Long> nodeIds, GraphStore graphStore, Collection<NodeLabel> labels) {
        // All missing ids are gathered before failing, so the message lists every one, such as [5,
        // 9], not only the first.
        var missing = nodeIds.stream().filter(id -> !graphStore.containsNode(id, labels)).collect(Collectors.toList());
        if (!missing.isEmpty()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "%s nodes %s do not exist in the graph with the labels %s.",
                kind,
                missing,
                labels
            ));
        }
    }
}
