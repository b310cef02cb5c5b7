package org.neo4j.gds.api.schema;

import org.neo4j.gds.api.DefaultValue;
import org.neo4j.gds.api.PropertyState;
import org.neo4j.gds.api.nodeproperties.ValueType;

/**
 * The key, value type, default value and state of one property.
 */
public interface PropertySchema {

    String key();

    ValueType valueType();

    DefaultValue defaultValue();

    PropertyState state();
}
