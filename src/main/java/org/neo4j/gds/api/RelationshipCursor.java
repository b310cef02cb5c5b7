package org.neo4j.gds.api;

/**
 * One relationship: its source and target node and its property value.
 */
public interface RelationshipCursor {

    long sourceId();

    long targetId();

    double property();
}
