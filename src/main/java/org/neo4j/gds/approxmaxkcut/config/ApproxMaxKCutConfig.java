package org.neo4j.gds.approxmaxkcut.config;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.LongStream;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.config.AlgoBaseConfig;
import org.neo4j.gds.config.RandomSeedConfig;
import org.neo4j.gds.config.RelationshipWeightConfig;

/**
 * The keys of approximate max k-cut shared by its modes.
 */
public interface ApproxMaxKCutConfig extends AlgoBaseConfig, RelationshipWeightConfig, RandomSeedConfig {

    /**
     * The number of communities the nodes are split into.
     */
    default byte k() {
        return 2;
    }

    default int iterations() {
        return 10;
    }

    /**
     * The largest neighborhood the local search tries after a solution stops improving; 0 turns that search off.
     */
    default int vnsMaxNeighborhoodOrder() {
        return 0;
    }

    /**
     * The least number of nodes each of the k communities holds, one entry a community; no minimum by default.
     */
    default List<Long> minCommunitySizes() {
        return Collections.nCopies(k(), 0L);
    }

    default void validateMinCommunitySizes() {
        if (minCommunitySizes().stream().anyMatch(size -> size < 0)) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "The values of `minCommunitySizes` must not be negative, but were %s.",
                minCommunitySizes()
            ));
        }
    }

    /**
     * There is one minimum community size for each of the k communities.
     */
    default void validate() {
        if (minCommunitySizes().size() != k()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "`minCommunitySizes` must have one value for each of the `k` = %d communities, but has %d: %s.",
                k(),
                minCommunitySizes().size(),
                minCommunitySizes()
            ));
        }
    }

    /**
     * The communities together need no more nodes than the selected labels hold.
     */
    default void validateMinCommunitySizesSum(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        long required = minCommunitySizes().stream().mapToLong(Long::longValue).sum();
        if (required == 0) {
            return;
        }
        long nodeCount = LongStream.range(0, graphStore.nodeCount()).filter(id -> graphStore.containsNode(id, selectedLabels)).count();
        if (required > nodeCount) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "The sum of `minCommunitySizes` %s is %d, but the graph has only %d nodes with the labels %s.",
                minCommunitySizes(),
                required,
                nodeCount,
                selectedLabels
            ));
        }
    }
}
