package org.neo4j.gds.beta.generator;

/**
 * How a random graph spreads its relationships over the nodes.
 */
public enum RelationshipDistribution {
    UNIFORM,
    RANDOM,
    POWER_LAW
}
