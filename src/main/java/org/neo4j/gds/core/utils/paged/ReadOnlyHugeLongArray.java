package org.neo4j.gds.core.utils.paged;

/**
 * A huge array of longs that is only read.
 */
public final class ReadOnlyHugeLongArray {
}
