package org.neo4j.gds.ml.api;

/**
 * The kind of model a trainer produces.
 */
public enum TrainingMethod {
    LINEAR_REGRESSION,
    LOGISTIC_REGRESSION
}
