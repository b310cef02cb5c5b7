/*
 * Write config that adds relationships of a named type, whose name must not be blank.
 */
package org.neo4j.gds.config;

public interface WriteRelationshipConfig extends WriteConfig {

    String writeRelationshipType();

    static String validateRelationshipTypeName(String writeRelationshipType) {
        return NameValidation.requireNonBlank("writeRelationshipType", writeRelationshipType);
    }
}
