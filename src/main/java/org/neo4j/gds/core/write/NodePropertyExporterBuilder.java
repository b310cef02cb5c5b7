package org.neo4j.gds.core.write;

/**
 * Builds the exporters that write node properties back to the database.
 */
public interface NodePropertyExporterBuilder {
}
