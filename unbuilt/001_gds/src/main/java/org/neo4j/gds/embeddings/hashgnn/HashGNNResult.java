/*
 * Carries node embedding property values, keeping the given reference in a final field and handing
 * back that same object, with no copy or null check.
 */
package org.neo4j.gds.embeddings.hashgnn;

import org.neo4j.gds.api.properties.nodes.NodePropertyValues;

public class HashGNNResult {
    private final NodePropertyValues embeddings;

    public HashGNNResult(NodePropertyValues embeddings) {
        this.embeddings = embeddings;
    }

    public NodePropertyValues embeddings() {
        return embeddings;
    }

}
