/*
 * Marker config for removing graph properties; it adds nothing to
 * GraphAccessGraphPropertiesConfig.
 */
package org.neo4j.gds.config;

import org.neo4j.gds.annotation.ValueClass;

@ValueClass
public interface GraphRemoveGraphPropertiesConfig extends GraphAccessGraphPropertiesConfig {
}
