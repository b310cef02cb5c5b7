package org.neo4j.gds.collections;

/**
 * A set of longs that counts how often each was added.
 */
public final class LongMultiSet {
}
