package org.neo4j.gds.core.utils.progress.tasks;

/**
 * Reports how far a running computation has come.
 */
public interface ProgressTracker {
}
