/*
 * Names a relationship type, with "*" folded into the shared ALL_RELATIONSHIPS instance; equality
 * and hashing use only the name.
 */
package org.neo4j.gds;

/**
 * A relationship type by name; {@code "*"} stands for all types.
 */
public final class RelationshipType {

    public static final RelationshipType ALL_RELATIONSHIPS = new RelationshipType("*");

    private final String name;

    private RelationshipType(String name) {
        this.name = name;
    }

    public static RelationshipType of(String name) {
        // Any name but "*", say "KNOWS", gets a new instance that equals every other "KNOWS" type.
        return "*".equals(name) ? ALL_RELATIONSHIPS : new RelationshipType(name);
    }

    public String name() {
        return name;
    }

    /**
     * The name that {@link #of} reads back.
     */
    public static String toString(RelationshipType relationshipType) {
        // Because equality goes by name, of(toString(t)) equals t; for ALL_RELATIONSHIPS this
        // gives "*", which of turns back into the same instance.
        return relationshipType.name();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RelationshipType && name.equals(((RelationshipType) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
