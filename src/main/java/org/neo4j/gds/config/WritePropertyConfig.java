/*
 * Write config that adds a single named property, whose name must not be blank.
 */
package org.neo4j.gds.config;

public interface WritePropertyConfig extends WriteConfig {

    String writeProperty();

    static String validatePropertyName(String writeProperty) {
        return NameValidation.requireNonBlank("writeProperty", writeProperty);
    }
}
