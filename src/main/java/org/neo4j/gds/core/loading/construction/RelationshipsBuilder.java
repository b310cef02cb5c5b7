package org.neo4j.gds.core.loading.construction;

/**
 * Collects relationships for a new relationship type.
 */
public final class RelationshipsBuilder {
}
