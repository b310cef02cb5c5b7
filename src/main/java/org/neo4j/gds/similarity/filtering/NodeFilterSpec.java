/*
 * A sealed set of three node filters, each checking itself against a graph store before a
 * computation uses it. AllNodes accepts any graph, LabelFilter needs its label among the labels
 * the selection can reach, and NodeIdFilter needs each id present under the selected labels. A
 * failure throws IllegalArgumentException naming the key passed in, so one check serves both
 * source and target filters.
 */
package org.neo4j.gds.similarity.filtering;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.api.GraphStore;

/**
 * Selects the nodes a similarity computation starts from or ends at: all nodes, the nodes of one label, or the
 * given node ids.
 */
public sealed interface NodeFilterSpec {

    NodeFilterSpec ALL_NODES = new AllNodes();

    /**
     * Checks that the filter, given under {@code key}, names what the selected part of the graph holds.
     */
    void validate(GraphStore graphStore, Collection<NodeLabel> selectedLabels, String key);

    record AllNodes() implements NodeFilterSpec {

        @Override
        public void validate(GraphStore graphStore, Collection<NodeLabel> selectedLabels, String key) {
        }
    }

    record LabelFilter(String label) implements NodeFilterSpec {

        @Override
        public void validate(GraphStore graphStore, Collection<NodeLabel> selectedLabels, String key) {
            // With ALL_NODES selected, every graph label counts; otherwise only the selected
            // labels the graph has, e.g. selecting [A, C] on a graph with A and B leaves {A}.
            var available = selectedLabels.contains(NodeLabel.ALL_NODES)
                ? graphStore.nodeLabels()
                : selectedLabels.stream().filter(graphStore.nodeLabels()::contains).collect(Collectors.toSet());
            if (!available.contains(NodeLabel.of(label))) {
                // Label names are sorted so the message does not depend on set iteration order.
                throw new IllegalArgumentException(String.format(
                    Locale.ENGLISH,
                    "Invalid `%s`: the label `%s` is not among the labels %s of the selected graph.",
                    key,
                    label,
                    available.stream().map(NodeLabel::name).sorted().toList()
                ));
            }
        }
    }

    record NodeIdFilter(List<Long> nodeIds) implements NodeFilterSpec {

        public NodeIdFilter {
            // The copy keeps later changes to the caller's list out; List.copyOf also throws on a
            // null id.
            nodeIds = List.copyOf(nodeIds);
        }

        @Override
        public void validate(GraphStore graphStore, Collection<NodeLabel> selectedLabels, String key) {
            // Gathers every missing id rather than stopping at the first, so one error names them
            // all.
            var missing = nodeIds.stream().filter(id -> !graphStore.containsNode(id, selectedLabels)).toList();
            if (!missing.isEmpty()) {
                throw new IllegalArgumentException(String.format(
                    Locale.ENGLISH,
                    "Invalid `%s`: the nodes %s are not in the graph with the labels %s.",
                    key,
                    missing,
                    selectedLabels
                ));
            }
        }
    }
}
