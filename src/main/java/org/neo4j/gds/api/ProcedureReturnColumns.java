package org.neo4j.gds.api;

/**
 * The result columns that the caller of a procedure asked for.
 */
public interface ProcedureReturnColumns {
}
