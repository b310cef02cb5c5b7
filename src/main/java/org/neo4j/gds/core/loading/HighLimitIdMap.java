package org.neo4j.gds.core.loading;

/**
 * An id map for original node ids of any size: it maps them to an intermediate id space first.
 */
public interface HighLimitIdMap {
}
