package org.neo4j.gds.api;

/**
 * One relationship property: its values, how many there are, and the value that stands in for a missing one.
 */
public interface Properties {

    AdjacencyProperties propertiesList();

    long elementCount();

    double defaultPropertyValue();
}
