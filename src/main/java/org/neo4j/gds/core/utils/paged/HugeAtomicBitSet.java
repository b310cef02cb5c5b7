package org.neo4j.gds.core.utils.paged;

/**
 * A set of bits, one per node, that many threads set concurrently; a Pregel computation keeps its votes to halt in one.
 */
public final class HugeAtomicBitSet {
}
