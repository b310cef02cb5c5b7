package org.neo4j.gds.core.utils.paged;

/**
 * A byte for each node of a graph, such as the community a max k-cut puts it in. Equal only to itself.
 */
public final class HugeByteArray {
}
