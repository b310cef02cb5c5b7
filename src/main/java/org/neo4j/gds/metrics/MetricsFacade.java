package org.neo4j.gds.metrics;

/**
 * Where the library reports what it measures about its runs.
 */
public interface MetricsFacade {
}
