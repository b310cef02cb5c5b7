package org.neo4j.gds.api;

/**
 * Builds a graph store from a source of nodes and relationships.
 */
public abstract class GraphStoreFactory {

    /**
     * What a factory hands back: the graph store it built.
     */
    public interface ImportResult<STORE extends GraphStore> {
        STORE graphStore();
    }

    /**
     * Names where the factory of a projection config takes its graph from: the database, a query, another graph or a
     * generator.
     */
    public record Supplier(String source) {
    }
}
