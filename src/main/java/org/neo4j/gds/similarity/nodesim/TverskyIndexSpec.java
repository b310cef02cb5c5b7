/*
 * Carries the alpha and beta weights of the Tversky index metric and prints them after the
 * metric's name.
 */
package org.neo4j.gds.similarity.nodesim;

public record TverskyIndexSpec(double alpha, double beta)
    implements NodeSimilaritySpec {

    @Override
    public NodeSimilarityMetric metric() {
        return NodeSimilarityMetric.TVERSKY_INDEX;
    }

    @Override
    public String toString() {
        return metric().toString() +"{alpha: " + alpha + ", beta: " + beta + "}";
    }

}
