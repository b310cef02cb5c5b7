package org.neo4j.gds.core.model;

/**
 * The name later code gives to {@link Model}; every typed model is a model.
 */
public interface TypedModel<DATA, CONFIG, INFO> extends Model<DATA, CONFIG, INFO> {
}
