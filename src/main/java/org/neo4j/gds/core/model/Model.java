package org.neo4j.gds.core.model;

/**
 * A trained model: its data, the config it was trained with and what was learned about it.
 */
public interface Model<DATA, CONFIG, INFO> {
}
