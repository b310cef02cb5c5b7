/*
 * Pairs computed HashGNN node embeddings with their embedding dimension.
 */
package org.neo4j.gds.embeddings.hashgnn;

import org.neo4j.gds.api.properties.nodes.NodePropertyValues;

public record HashGNNResult(NodePropertyValues embeddings, int embeddingDimension) {
}
