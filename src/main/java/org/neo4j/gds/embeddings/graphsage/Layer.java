package org.neo4j.gds.embeddings.graphsage;

/**
 * One layer of a trained GraphSage model, which turns the embeddings of a node's sampled neighbours into its next
 * embedding.
 */
public interface Layer {
}
