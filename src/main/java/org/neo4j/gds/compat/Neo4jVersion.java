package org.neo4j.gds.compat;

/**
 * The versions of the host database that the library tells apart.
 */
public enum Neo4jVersion {
    V_4,
    V_5;

    public interface MajorMinorVersion {
        int major();

        int minor();
    }
}
