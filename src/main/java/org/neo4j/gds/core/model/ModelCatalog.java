package org.neo4j.gds.core.model;

/**
 * The trained models that the users keep, by user and model name.
 */
public interface ModelCatalog {
}
