package org.neo4j.gds.config;

public interface MutateRelationshipPropertyConfig extends MutateRelationshipConfig {

    /**
     * The property that the new relationships carry.
     */
    String mutateProperty();

    static String validateProperty(String mutateProperty) {
        return NameValidation.requireNonBlank("mutateProperty", mutateProperty);
    }
}
