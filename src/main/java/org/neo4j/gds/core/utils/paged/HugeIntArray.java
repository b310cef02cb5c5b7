package org.neo4j.gds.core.utils.paged;

/**
 * An array of ints that may be longer than a Java array.
 */
public final class HugeIntArray {
}
