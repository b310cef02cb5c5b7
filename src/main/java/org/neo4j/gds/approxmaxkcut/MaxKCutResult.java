package org.neo4j.gds.approxmaxkcut;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.core.utils.paged.HugeByteArray;

/**
 * A cut of the graph's nodes into k communities and its cost.
 */
@ValueClass
public interface MaxKCutResult {

    /**
     * The community of each node, by node id.
     */
    HugeByteArray candidateSolution();

    /**
     * The total weight of the relationships between nodes of different communities.
     */
    double cutCost();
}
