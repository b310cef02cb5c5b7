package org.neo4j.gds.similarity.nodesim;

import java.util.Collection;
import java.util.Locale;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.annotation.Configuration;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;
import org.neo4j.gds.config.SimilarityCutoffConfig;
import org.neo4j.gds.config.TopKConfig;
import org.neo4j.gds.core.CypherMapWrapper;

/**
 * The keys of node similarity shared by its modes.
 */
@Configuration
public interface NodeSimilarityBaseConfig extends AlgoBaseConfig, RelationshipWeightConfig, TopKConfig, SimilarityCutoffConfig {

    static NodeSimilarityBaseConfig of(CypherMapWrapper config) {
        return new NodeSimilarityBaseConfigImpl(config);
    }

    default MetricSimilarityComputer.MetricSimilarityComputerBuilder similarityMetric() {
        return new MetricSimilarityComputer.MetricSimilarityComputerBuilder(NodeSimilarityMetric.JACCARD);
    }

    /**
     * Nodes with fewer neighbours are not compared.
     */
    default int degreeCutoff() {
        return 1;
    }

    /**
     * Nodes with more neighbours are not compared.
     */
    default int upperDegreeCutoff() {
        return Integer.MAX_VALUE;
    }

    /**
     * The most similar pairs kept over all nodes; {@code 0} keeps all.
     */
    default int topN() {
        return 0;
    }

    /**
     * The least similar neighbours kept for each node.
     */
    default int bottomK() {
        return 10;
    }

    /**
     * The least similar pairs kept over all nodes; {@code 0} keeps all.
     */
    default int bottomN() {
        return 0;
    }

    default ComponentSpec useComponents() {
        return ComponentSpec.UNUSED;
    }

    default void validate() {
        if (upperDegreeCutoff() < degreeCutoff()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "The value of `upperDegreeCutoff` must be at least `degreeCutoff` (%d), but was `%d`.",
                degreeCutoff(),
                upperDegreeCutoff()
            ));
        }
    }

    /**
     * A node property given as {@code useComponents} must exist on the selected labels.
     */
    default void validateComponentProperty(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        String componentProperty = useComponents().componentProperty();
        var available = graphStore.nodePropertyKeys(selectedLabels);
        if (componentProperty != null && !available.contains(componentProperty)) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Component property `%s` not found in graph with node properties: %s",
                componentProperty,
                available
            ));
        }
    }
}
