package org.neo4j.gds.ml.decisiontree;

import org.neo4j.gds.annotation.ValueClass;

/**
 * The two groups a split divides its examples into.
 */
@ValueClass
interface Groups {

    Group left();

    Group right();
}
