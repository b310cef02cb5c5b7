package org.neo4j.gds.embeddings.hashgnn;

import org.neo4j.gds.annotation.ValueClass;

final class HashGNNCompanion {

    private HashGNNCompanion() {}

    /**
     * The coefficients of one hash function {@code x -> (a * x + b) mod c}.
     */
    @ValueClass
    interface HashTriple {
        int a();

        int b();

        int c();
    }
}
