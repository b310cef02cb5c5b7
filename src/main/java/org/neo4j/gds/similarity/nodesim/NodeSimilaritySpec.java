package org.neo4j.gds.similarity.nodesim;

/**
 * A metric of node similarity together with the parameters it takes.
 */
public interface NodeSimilaritySpec {

    NodeSimilarityMetric metric();
}
