package org.neo4j.gds.core.write;

/**
 * Builds the exporters that write relationships back to the database.
 */
public interface RelationshipExporterBuilder {
}
