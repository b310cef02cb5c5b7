package org.neo4j.gds.kmeans;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.api.nodeproperties.ValueType;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.IterationsConfig;
import org.neo4j.gds.config.RandomSeedConfig;

/**
 * The keys of k-means shared by its modes.
 */
public interface KmeansBaseConfig extends AlgoBaseConfig, IterationsConfig, RandomSeedConfig, KmeansSampler {

    /**
     * The number of clusters.
     */
    default int k() {
        return 10;
    }

    /**
     * A run stops once at most this fraction of the nodes changes its cluster in an iteration.
     */
    default double deltaThreshold() {
        return 0.05;
    }

    /**
     * The number of runs, each from other initial centroids; the best one is kept.
     */
    default int numberOfRestarts() {
        return 1;
    }

    /**
     * If set to true, the silhouette of the clustering is computed as well.
     */
    default boolean computeSilhouette() {
        return false;
    }

    /**
     * The node property holding the coordinates of each node.
     */
    String nodeProperty();

    default SamplerType initialSampler() {
        return SamplerType.UNIFORM;
    }

    /**
     * The initial centroids; none, so they are sampled, by default.
     */
    default List<List<Double>> seedCentroids() {
        return List.of();
    }

    /**
     * The node property exists on the selected labels and holds a number or an array of numbers.
     */
    default void nodePropertyTypeValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        var available = graphStore.nodePropertyKeys(selectedLabels);
        if (!available.contains(nodeProperty())) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Node property `%s` not found in graph with node properties: %s",
                nodeProperty(),
                available
            ));
        }
        var valueType = graphStore.nodePropertyType(nodeProperty());
        var numeric = EnumSet.of(ValueType.LONG, ValueType.DOUBLE, ValueType.LONG_ARRAY, ValueType.FLOAT_ARRAY, ValueType.DOUBLE_ARRAY);
        if (!numeric.contains(valueType)) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Node property `%s` has the value type `%s`, but `nodeProperty` needs a number or an array of numbers.",
                nodeProperty(),
                valueType
            ));
        }
    }

    default KmeansParameters toParameters() {
        return new KmeansParameters(
            k(),
            maxIterations(),
            deltaThreshold(),
            numberOfRestarts(),
            computeSilhouette(),
            concurrency(),
            nodeProperty(),
            initialSampler(),
            seedCentroids(),
            randomSeed()
        );
    }
}
