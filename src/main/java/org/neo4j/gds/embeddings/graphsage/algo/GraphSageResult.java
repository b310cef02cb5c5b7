package org.neo4j.gds.embeddings.graphsage.algo;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.core.utils.paged.HugeObjectArray;

/**
 * The embedding of each node that a GraphSage model computed.
 */
@ValueClass
public interface GraphSageResult {

    HugeObjectArray<double[]> embeddings();
}
