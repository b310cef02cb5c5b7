package org.neo4j.gds.similarity.filtering;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.neo4j.gds.config.AlgoBaseConfig;

/**
 * Parses and renders a node filter: {@code "*"} for all nodes, a label, a node id, or a list of node ids.
 */
public final class NodeFilterSpecFactory {

    private NodeFilterSpecFactory() {}

    /**
     * Accepts a {@link NodeFilterSpec} as it is, or one of the forms that {@link #render} gives.
     */
    public static NodeFilterSpec create(Object input) {
        if (input instanceof NodeFilterSpec) {
            return (NodeFilterSpec) input;
        }
        if (input instanceof String && !((String) input).isBlank()) {
            return AlgoBaseConfig.ALL.equals(input) ? NodeFilterSpec.ALL_NODES : new NodeFilterSpec.LabelFilter((String) input);
        }
        if (isNodeId(input)) {
            return new NodeFilterSpec.NodeIdFilter(List.of(((Number) input).longValue()));
        }
        if (input instanceof Collection && !((Collection<?>) input).isEmpty()
            && ((Collection<?>) input).stream().allMatch(NodeFilterSpecFactory::isNodeId)) {
            return new NodeFilterSpec.NodeIdFilter(((Collection<?>) input).stream().map(id -> ((Number) id).longValue()).toList());
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Expected a `sourceNodeFilter` or `targetNodeFilter` as a label, a node id or a non-empty list of node ids, "
                + "but got `%s` of type `%s`.",
            input,
            input == null ? "null" : input.getClass().getSimpleName()
        ));
    }

    /**
     * {@code "*"} for all nodes, the label's name, or the list of node ids.
     */
    public static Object render(NodeFilterSpec spec) {
        if (spec instanceof NodeFilterSpec.LabelFilter) {
            return ((NodeFilterSpec.LabelFilter) spec).label();
        }
        if (spec instanceof NodeFilterSpec.NodeIdFilter) {
            return ((NodeFilterSpec.NodeIdFilter) spec).nodeIds();
        }
        return AlgoBaseConfig.ALL;
    }

    private static boolean isNodeId(Object input) {
        return (input instanceof Integer || input instanceof Long || input instanceof Short || input instanceof Byte)
            && ((Number) input).longValue() >= 0;
    }
}
