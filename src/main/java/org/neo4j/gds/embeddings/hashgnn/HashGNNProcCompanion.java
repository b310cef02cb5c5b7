/*
 * Holds a shared HashGNN description string; the private constructor blocks instantiation.
 */
package org.neo4j.gds.embeddings.hashgnn;

final class HashGNNProcCompanion {

    public static final String DESCRIPTION = "HashGNN creates node embeddings by hashing and message passing.";

    private HashGNNProcCompanion() {}

}
