package org.neo4j.gds.core.utils.progress;

/**
 * Makes the registries in which running tasks report their progress.
 */
public interface TaskRegistryFactory {
}
