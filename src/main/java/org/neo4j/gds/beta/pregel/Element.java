package org.neo4j.gds.beta.pregel;

import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.api.nodeproperties.ValueType;

/**
 * One node value of a {@link PregelSchema}; elements are equal when their property keys are.
 */
@ValueClass
public interface Element {

    String propertyKey();

    ValueType propertyType();

    PregelSchema.Visibility visibility();
}
